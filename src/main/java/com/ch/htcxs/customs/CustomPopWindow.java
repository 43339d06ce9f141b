/*
 * Wraps a PopupWindow whose settings are collected by PopupWindowBuilder and applied once in
 * build(), which create() calls. Showing the popup can dim the host Activity's window to half
 * opacity, and the internal dismiss listener restores full opacity before forwarding to the
 * caller's listener. create() must come before any show call, because popupWindow stays null until
 * build() runs.
 */
package com.ch.htcxs.customs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口：用 PopupWindowBuilder 设置内容、大小、背景变暗和关闭监听
 */
public class CustomPopWindow {

    private Context context;
    private View contentView;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Dimming only takes effect when this is true and the context is an Activity; otherwise
     * setAlpha does nothing.
     */
    private boolean backgroundDark;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        // Focusable is passed as true. Size and content are read here once, so builder calls made
        // after create() no longer change the window.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A transparent background is set together with outside-touchable so that taps outside the
        // popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window before the caller's listener runs, so that listener sees the
                // normal alpha.
                setAlpha(1f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    private void setAlpha(float alpha) {
        if (backgroundDark && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // Dims first, then shows; the dismiss listener later undoes the dim.
        setAlpha(0.5f);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setAlpha(0.5f);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Does nothing before create(), when no PopupWindow exists yet.
     */
    public void dissmiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            popWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            popWindow.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            popWindow.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return popWindow.build();
        }
    }
}
