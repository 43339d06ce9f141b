package com.rich.library.gunlun;

import android.content.Context;
import android.util.AttributeSet;

/** Replacement of the calendar module (not served by any registry): the older picker, the same one-line picker. */
public class MPickerView extends MPickerView2 {
    public MPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
