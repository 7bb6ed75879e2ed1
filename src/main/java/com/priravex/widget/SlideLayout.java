/*
 * A LinearLayout subclass that only forwards the two standard constructors and adds no layout or
 * touch behaviour.
 */
package com.priravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row holding the bank card label and its delete action side by side.
 */
public class SlideLayout extends LinearLayout {
    public SlideLayout(Context context) {
        super(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
