/*
 * An AppCompat EditText that controls where the cursor sits. The three-argument constructor puts
 * the cursor after any existing text. Each later selection change collapses a range to its end
 * point, or moves the cursor to the end of the text when the field is not enabled, focused and
 * focusable.
 */
package com.ch.htcxs.activitys.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.ch.htcxs.R;

/**
 * 光标始终在末尾的editText
 */

public class LastInputEditText  extends AppCompatEditText {

    public LastInputEditText(Context context) {
        this(context,null);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        // The one- and two-argument constructors chain here, with the app's editTextStyle
        // attribute as the default style.
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelection(getText().length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if(isEnabled() && hasFocus() && hasFocusable()) {
            setSelection(selEnd);
        } else {
            setSelection(getText().length());
        }
    }

}
