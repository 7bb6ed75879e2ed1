// Stand-in for ViewPagerIndicator's FixedIndicatorView (com.shizhefei.view.indicator): a LinearLayout of the tab (dot) views; the current one is selected and fully opaque.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private int currentItem;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        setCurrentItem(currentItem);
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            // Dimming the other tabs to 0.4 alpha is this stub's own; the library only marks the
            // tab selected unless a transition listener is set.
            tab.setAlpha(i == item ? 1f : 0.4f);
        }
    }
}
