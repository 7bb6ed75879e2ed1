/*
 * A LinearLayout that lays out as usual and writes a log line after each measure, layout and size
 * change, showing the values it received.
 */
package com.priravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.priravex.utils.log.LogUtil;

public class ResizeLayout extends LinearLayout {

    /**
     * Static, so all instances share one counter. Each logged callback takes the next number,
     * giving one running sequence across every ResizeLayout.
     */
    private static int count = 0;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Logged after super returns, so the logged sizes are the ones just applied.
        LogUtil.writeLog("onSizeChanged " + count++ + "=>onResize called! " + "w=" + w + ",h=" + h
                + ",oldw=" + oldw + ",oldh=" + oldh);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        LogUtil.writeLog("onLayout " + count++ + "=>OnLayout called! l=" + l + ", t=" + t + ",r=" + r + ",b=" + b);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.writeLog("onMeasure " + count++ + "=>onMeasure called! widthMeasureSpec=" + widthMeasureSpec + ", heightMeasureSpec=" + heightMeasureSpec);
    }
}
