/*
 * Recolours an EditText's cursor by reading private TextView fields through reflection: it reads
 * the cursor drawable resource id, loads two copies of that drawable, tints both with the given
 * colour, and stores the pair into the editor's cursor drawable array. Any exception is caught and
 * ignored, and the cursor keeps its old look when a step before the final set fails.
 */
package com.ch.htcxs.activitys.custom;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EditTextUtil {
    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);

            Field drawableForCursorField = editor.getClass().getDeclaredField("mCursorDrawable");
            drawableForCursorField.setAccessible(true);
            //获得光标的Drawable[横竖两个]
            Drawable[] drawables = {editText.getContext().getResources().getDrawable(drawableResId),
                    editText.getContext().getResources().getDrawable(drawableResId)};
            // SRC_IN keeps each drawable's shape and alpha but paints it in the given colour, so
            // the cursor keeps its outline.
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawableForCursorField.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }
}
