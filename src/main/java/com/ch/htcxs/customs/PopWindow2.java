/*
 * Shows a full-width drop-down popup from popup_window2 that holds four clickable rows, all
 * reporting to one listener the caller supplies. The constructor inflates the layout and calls
 * init. init sets the window's size, focus, outside-touch closing, transparent background and
 * animation style, then wires the rows. showPopupWindow opens the popup below an anchor or closes
 * it if it is already showing.
 */
package com.ch.htcxs.customs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ch.htcxs.R;

public class PopWindow2 extends PopupWindow {

    private View conentView;
    private Activity mContext;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;

    public PopWindow2(Activity context, View.OnClickListener listener) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the window's width and height from init, not the layout
        // root, define the size.
        conentView = inflater.inflate(R.layout.popup_window2, null);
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
        // With focusability on, a touch outside the popup closes it.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The enter and exit motion comes from the AnimationPreview style. Besides the layout and
        // its views, this is the only setup that differs from PopWindow.
        this.setAnimationStyle(R.style.AnimationPreview);
        // The four row containers themselves are the click targets, so the shared listener must
        // tell them apart by view id, such as R.id.linearLayout1 through R.id.linearLayout4.
        linearLayout1 = (LinearLayout) conentView.findViewById(R.id.linearLayout1);
        linearLayout2 = (LinearLayout) conentView.findViewById(R.id.linearLayout2);
        linearLayout3 = (LinearLayout) conentView.findViewById(R.id.linearLayout3);
        linearLayout4 = (LinearLayout) conentView.findViewById(R.id.linearLayout4);
        linearLayout1.setOnClickListener(listener);
        linearLayout2.setOnClickListener(listener);
        linearLayout3.setOnClickListener(listener);
        linearLayout4.setOnClickListener(listener);

    }

    /**
     * Toggles the popup: a call while it is showing dismisses it. The horizontal offset is half
     * the anchor's layout width, e.g. 300 px gives 150, with a 5 px drop below the anchor.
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
