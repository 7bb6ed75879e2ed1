/*
 * Two fixed date patterns over one shared routine that reads the text as epoch milliseconds.
 */
package com.priravex.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond timestamps (as text) to dates; empty input gives "".
 */
public class DataUtil {
    public static String msConvert2Str(String ms) {
        return format(ms, "yyyy-MM-dd");
    }

    public static String msConvertStr(String ms) {
        return format(ms, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(String ms, String pattern) {
        if (TextUtils.isEmpty(ms)) {
            return "";
        }
        // Unlike DateUtils.timeStamp2Date, the text "null" is not screened out here and throws
        // NumberFormatException, as does any other non-numeric input.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(ms)));
    }
}
