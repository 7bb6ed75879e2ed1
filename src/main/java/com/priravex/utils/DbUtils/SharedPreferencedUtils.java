/*
 * Static wrappers around one private SharedPreferences file, reopened by name from the given
 * context on every call. Writes use apply, which updates the in-memory copy at once, so a read
 * right after sees the new value, and saves to disk in the background.
 */
package com.priravex.utils.DbUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store; SPUtil reads the same file.
 */
public class SharedPreferencedUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string rather than null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Reading a key that was stored as another type, such as a string, throws ClassCastException.
     */
    public static Integer getInteger(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInteger(Context context, String key, Integer value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reads the same "workerid" key that the order list sends as workerId; empty when unset.
     */
    public static String getWordId(Context context) {
        return getString(context, "workerid");
    }
}
