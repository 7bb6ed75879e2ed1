/*
 * Date formatting and comparison helpers, with patterns applied under a Chinese locale and the
 * device's default time zone. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.priravex.utils.AdapterUtils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    private static final String FORMAT_ALL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Millisecond timestamp text in the given format; "" for empty or "null" text.
     */
    public static String timeStamp2Date(String millis, String format) {
        if (TextUtils.isEmpty(millis) || "null".equals(millis)) {
            return "";
        }
        // Text that is not a number throws NumberFormatException; only empty text and the literal
        // "null" are screened out.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * The timestamp cut to the precision of the format.
     */
    public static Date timeStampToDate(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            // Formatting and then parsing drops every field the pattern omits; e.g. with
            // "yyyy-MM-dd" the result is midnight of that day in the default zone.
            return sdf.parse(sdf.format(new Date(millis)));
        } catch (ParseException e) {
            return new Date(millis);
        }
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String getTimeAll(Date date) {
        return new SimpleDateFormat(FORMAT_ALL, Locale.CHINA).format(date);
    }

    /**
     * Time left until the target: [days, hours, minutes, seconds], all 0 once it has passed.
     */
    public static List<Integer> DateToCompare(long target) {
        // Counts whole seconds, with negative differences clamped to 0; e.g. 90061 seconds gives 1
        // day, 1 hour, 1 minute and 1 second.
        long left = Math.max(0, (target - System.currentTimeMillis()) / 1000);
        List<Integer> time = new ArrayList<>();
        time.add((int) (left / 86400));
        // Reads as (left % 86400) / 3600, because % and / have equal precedence and group left to
        // right.
        time.add((int) (left % 86400 / 3600));
        time.add((int) (left % 3600 / 60));
        time.add((int) (left % 60));
        return time;
    }

    /**
     * True when start <= mid <= end, all "yyyy-MM-dd HH:mm:ss".
     */
    public static boolean DateTocompare(String start, String mid, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ALL, Locale.CHINA);
        try {
            Date m = sdf.parse(mid);
            // Both ends are inclusive, since an equal time passes both !before and !after; any
            // string that fails to parse gives false.
            return !m.before(sdf.parse(start)) && !m.after(sdf.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
