/*
 * Checksum test for 18-character identity numbers; only the format and the check character are
 * tested, not the date or region digits.
 */
package com.priravex.utils;

public class CheckUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18-character resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character.
     */
    public static boolean cardCodeVerify(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 indexes CHECK_CODES, so a remainder of 2 requires X, and a lower-case x is
        // accepted.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
