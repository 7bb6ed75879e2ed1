/*
 * Makes an EditText read-only by turning off focus in both key and touch modes, hiding the cursor
 * and removing its key listener.
 */
package com.priravex.utils;

import android.widget.EditText;

public class EditTextViewUtil {
    /**
     * The text can still be set from code but not typed or focused.
     */
    public static void setEditTextReadOnly(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
    }
}
