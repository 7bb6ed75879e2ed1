/*
 * Checks that an accepted order's detail screen shows a countdown to its expected arrival time,
 * and that the countdown advances with the main looper's clock. `seconds` turns the timer's digit
 * views back into a total in seconds, so the shown value can be compared against the server's
 * `expectArriveTime`.
 */
package com.priravex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.order.view.OrderDetailActivity;

import org.junit.Test;

import java.time.Duration;

public class CountdownTest extends OrderScreens {

    @Test
    public void anAcceptedOrderCountsDownToTheExpectedArrival() {
        MainActivity main = main("13800000000");
        OrderDetailActivity detail = detailFromRow(main, 2, "111");
        // `left` is computed after the screen has loaded, so the timer shown may be a few seconds
        // higher than `left`. The assertion below allows a slack of 0 to 5 seconds.
        long left = ((Long) server.order("wo111").get("expectArriveTime") - System.currentTimeMillis()) / 1000;
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_CountDownTimer).getVisibility());
        ViewGroup timer = (ViewGroup) detail.findViewById(R.id.timerView);
        long shown = seconds(timer);
        assertTrue(shown + " for " + left, shown >= left && shown <= left + 5);
        // Idling the main looper for three seconds runs the timer's pending ticks, so the display
        // must drop by exactly 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown - 3, seconds(timer));
    }

    /**
     * Reads children 0, 2, 4 and so on, skipping the odd ones between them, and folds them base
     * 60. For example, children "01", ":", "02", ":", "03" give (1*60+2)*60+3 = 3723.
     */
    private static long seconds(ViewGroup timer) {
        long seconds = 0;
        for (int i = 0; i < timer.getChildCount(); i += 2) {
            seconds = seconds * 60 + Long.parseLong(((TextView) timer.getChildAt(i)).getText().toString());
        }
        return seconds;
    }
}
