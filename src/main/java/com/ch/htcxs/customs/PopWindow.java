/*
 * Shows a popup that spans the screen's width and holds two text items from popup_window. Taps on
 * either item go to one listener the caller supplies. The constructor inflates the layout and init
 * configures the window and wires the items, so the popup is ready as soon as it is built.
 * showPopupWindow then toggles it open or shut below an anchor view.
 */
package com.ch.htcxs.customs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ch.htcxs.R;

public class PopWindow extends PopupWindow {

    private View conentView;
    private Activity mContext;
    private TextView tv1,tv2;

    public PopWindow(Activity context, View.OnClickListener listener) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout size attributes are not applied; the
        // width and height set in init decide the popup's size.
        conentView = inflater.inflate(R.layout.popup_window, null);
        init(listener);
    }

    private void init(View.OnClickListener listener) {
        int h = mContext.getWindowManager().getDefaultDisplay().getHeight();
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusability, this lets a touch outside the popup or the back key close
        // it.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Both items share one listener, so its onClick must tell them apart by the clicked view,
        // for example by comparing its id with R.id.tv1 or R.id.tv2.
        tv1= (TextView) conentView.findViewById(R.id.tv1);
        tv2= (TextView) conentView.findViewById(R.id.tv2);
        tv1.setOnClickListener(listener);
        tv2.setOnClickListener(listener);

    }

    /**
     * Acts as a toggle: a call while the popup is showing dismisses it instead. The x offset is
     * half the anchor's layout width, e.g. 200 px gives 100 px, and the drop sits 5 px below the
     * anchor.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent,parent.getLayoutParams().width/2, 5);
        } else {
            this.dismiss();
        }
    }

}
