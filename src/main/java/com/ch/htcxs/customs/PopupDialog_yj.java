/*
 * Makes a popup dialog the same way PopupDialog.create does, on the common layout. The only change
 * is that the message text gravity is set to start, so multi-line text lines up on the leading
 * edge.
 */
package com.ch.htcxs.customs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ch.htcxs.R;

/**
 * 押金减免规则框：和 PopupDialog 一样，多行内容左对齐
 */
public class PopupDialog_yj extends PopupDialog {

    protected PopupDialog_yj(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.layout.dialog_popup, cancelable, canceledOnTouchOutside);
    }

    public static PopupDialog_yj create(Context context, String title, String msg, String confirmValue,
                                        View.OnClickListener confirmListener, String cancelValue, View.OnClickListener cancelListener, boolean cancelable,
                                        boolean canceledOnTouchOutside, boolean isShowClose) {
        PopupDialog_yj dialog = new PopupDialog_yj(context, cancelable, canceledOnTouchOutside);
        dialog.setDialogTitle(title, isShowClose);
        dialog.setDialogMessage(msg);
        ((TextView) dialog.getView().findViewById(R.id.common_dialog_message_tv)).setGravity(Gravity.START);
        dialog.setDialogButton(confirmValue, confirmListener, cancelValue, cancelListener);
        return dialog;
    }
}
