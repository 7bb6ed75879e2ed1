/*
 * Turns a password string into Base64 text.
 */
package com.priravex.base;

import android.util.Base64;

public class Base64Utils {
    /**
     * DEFAULT ends with a line break, so it contains the NO_WRAP value LoginActivity stores.
     */
    public static String PwdtoBase64(String pwd) {
        // The bytes use the platform default charset; a null pwd throws NullPointerException.
        return Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT);
    }
}
