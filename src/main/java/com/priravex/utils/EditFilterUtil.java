/*
 * Installs input filters on an EditText, each call replacing any filters set before. Each pairs a
 * character filter with a length cap; the character filter runs first, so the cap counts only the
 * characters it kept.
 */
package com.priravex.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditFilterUtil {
    /**
     * Drops emoji (surrogate pairs and symbol characters) and limits the length.
     */
    public static void setEmojiFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Works per UTF-16 char, so each half of a surrogate pair is dropped on its
                    // own, and OTHER_SYMBOL characters such as many pictographs are dropped too.
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                        sb.append(c);
                    }
                }
                // Returning null accepts the input unchanged and keeps any spans; otherwise the
                // kept characters replace it as plain text.
                return sb.length() == end - start ? null : sb.toString();
            }
        }, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Keeps Chinese characters, letters, digits, spaces and the name dot, and limits the length.
     */
    public static void stringFilter2(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Keeps the CJK range 4E00 to 9FA5, ASCII letters and digits, space and the middle
                // dot; e.g. "ab-1!" becomes "ab1".
                String kept = text.replaceAll("[^\\u4e00-\\u9fa5a-zA-Z0-9 ·]", "");
                return kept.equals(text) ? null : kept;
            }
        }, new InputFilter.LengthFilter(maxLength)});
    }
}
