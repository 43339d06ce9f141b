package com.rich.library.gunlun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Replacement of the calendar module (not served by any registry): a one-line picker; each tap shows the next value. */
public class MPickerView2 extends TextView {
    private List<String> data = new ArrayList<>();
    private int selected;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(View v, String selectText);
    }

    public MPickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data.isEmpty()) {
                    selected = (selected + 1) % data.size();
                    setText(data.get(selected));
                    if (listener != null) {
                        listener.onSelect(MPickerView2.this, data.get(selected));
                    }
                }
            }
        });
    }

    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        setText(data.isEmpty() ? "" : data.get(0));
    }

    public void setDefaultValue(String value) {
        for (int i = 0; i < data.size(); i++) {
            if (Integer.valueOf(data.get(i)).equals(Integer.valueOf(value))) {
                selected = i;
                setText(data.get(i));
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
