// Stand-in for the MMA tracking SDK's Logger (cn.com.mma.mobile.tracking.util): debug logging through android.util.Log.
package cn.com.mma.mobile.tracking.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
