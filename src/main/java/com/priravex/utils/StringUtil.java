/*
 * Null-tolerant string helpers: bracket removal, null to empty, a Luhn check on bank card numbers,
 * and cutting out the text between two markers.
 */
package com.priravex.utils;

public class StringUtil {
    /**
     * Strips the brackets of a List.toString(); null gives "".
     */
    public static String replaceZhongKuoHu(String str) {
        return str == null ? "" : str.replace("[", "").replace("]", "");
    }

    public static String nullConvert(String str) {
        return str == null ? "" : str;
    }

    /**
     * 15 to 19 digits whose last digit is the Luhn check digit.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                // Doubling starts at the second digit from the right; a doubled 7 is 14, and minus
                // 9 that gives 5, its digit sum.
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * The text between the first "from" and the next "to"; "" when either is missing.
     */
    public static String subString(String src, String from, String to) {
        // src, from and to must be non-null.
        int start = src.indexOf(from);
        if (start < 0) {
            return "";
        }
        start += from.length();
        // The search for to starts after from, so for "a]b[c]d" with from "[" and to "]" the
        // result is "c".
        int end = src.indexOf(to, start);
        return end < 0 ? "" : src.substring(start, end);
    }
}
