// Stand-in for JPush's JPushInterface (cn.jpush.android.api): the push service is outside, so init does nothing and setAlias keeps the alias and reports success (0) on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static String alias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    /** The alias last set (not in the JPush API; for reading back what was kept). */
    public static String getAlias() {
        return alias;
    }
}
