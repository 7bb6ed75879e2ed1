/*
 * Counts down from a time given in hours, minutes and seconds and shows it as three two-digit
 * fields joined by colons, all built in code. setTime stops any pending tick, stores the total
 * seconds and draws them. start then posts a tick each second on the main looper, which decrements
 * and redraws until zero. Detaching removes any pending tick.
 */
package com.priravex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown as hours:minutes:seconds, ticking once a second down to zero. The caller folds
 * the days into the hours, so the day count is not shown on its own.
 */
public class RushBuyCountDownTimerView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView txtHour, txtMin, txtSec;
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick at zero does nothing, and reaching zero posts no further tick, so the count
            // stops on its own.
            if (secondsLeft > 0) {
                secondsLeft--;
                show();
                if (secondsLeft > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
        init(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        txtHour = addText(context, "00");
        addText(context, ":");
        txtMin = addText(context, "00");
        addText(context, ":");
        txtSec = addText(context, "00");
    }

    private TextView addText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    /**
     * @param day  not shown: hour already holds the whole hours left
     * @param hour hours left (may exceed 23)
     */
    public void setTime(int day, int hour, int min, int sec) {
        stop();
        // Long arithmetic is used here; 2 h 5 min 9 s gives 7509 seconds.
        secondsLeft = hour * 3600L + min * 60L + sec;
        show();
    }

    public void start() {
        // Stopping first keeps repeated start calls from queueing two ticks that would count twice
        // as fast.
        stop();
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        // 7509 seconds shows as 02:05:09, since 7509/3600 = 2, 7509%3600/60 = 5 and 7509%60 = 9.
        txtHour.setText(String.format(Locale.CHINA, "%02d", secondsLeft / 3600));
        txtMin.setText(String.format(Locale.CHINA, "%02d", secondsLeft % 3600 / 60));
        txtSec.setText(String.format(Locale.CHINA, "%02d", secondsLeft % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
