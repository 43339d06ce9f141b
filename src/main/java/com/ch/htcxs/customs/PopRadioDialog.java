/*
 * Builds a gender-choice dialog on the shared popup layout. create preselects a radio button, and
 * the confirm button copies the checked button's label into a static field before it runs the
 * caller's listener. The base class then dismisses the dialog after either button is clicked.
 */
package com.ch.htcxs.customs;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ch.htcxs.R;

/**
 * 性别选择框：男/女，确定时选中的值在 sexStr 中
 */
public class PopRadioDialog extends PopupDialog {

    /**
     * Static, so every instance shares the last confirmed choice, and it stays readable after the
     * dialog is gone. It is empty until the first confirm click.
     */
    public static String sexStr = "";
    private RadioGroup sexRadioGroup;

    protected PopRadioDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.layout.dialog_radio_popup, cancelable, canceledOnTouchOutside);
        sexRadioGroup = (RadioGroup) getView().findViewById(R.id.sexRadioGroup);
    }

    public static PopRadioDialog create(Context context, String title, String msg, String confirmValue,
                                        final View.OnClickListener confirmListener, String cancelValue, View.OnClickListener cancelListener, boolean cancelable,
                                        boolean canceledOnTouchOutside, boolean isShowClose, String selected) {
        final PopRadioDialog dialog = new PopRadioDialog(context, cancelable, canceledOnTouchOutside);
        dialog.setDialogTitle(title, isShowClose);
        dialog.setDialogMessage(msg);
        // Any value other than exactly "女", null included, preselects the man button.
        dialog.sexRadioGroup.check("女".equals(selected) ? R.id.womanRB : R.id.manRB);
        dialog.setDialogButton(confirmValue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton checked = (RadioButton) dialog.sexRadioGroup.findViewById(dialog.sexRadioGroup.getCheckedRadioButtonId());
                // Set before confirmListener runs, so that listener already sees the new choice.
                sexStr = checked.getText().toString();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        }, cancelValue, cancelListener);
        return dialog;
    }
}
