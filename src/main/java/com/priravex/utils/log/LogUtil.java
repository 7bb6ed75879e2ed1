/*
 * Logs debug messages under one fixed tag; a null message is logged as "null".
 */
package com.priravex.utils.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "priravex";

    public static void writeLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
