/*
 * A TextView subclass that only forwards the two standard constructors, so text lays out exactly
 * as in TextView.
 */
package com.priravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for long addresses; wraps as a plain TextView.
 */
public class AutoSplitTextView extends TextView {
    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
