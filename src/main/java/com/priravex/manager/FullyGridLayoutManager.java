/*
 * A plain GridLayoutManager exposing the four-argument constructor; it adds no behaviour of its
 * own.
 */
package com.priravex.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for photo lists inside scrolling screens; GridLayoutManager's auto-measure gives the
 * RecyclerView its full height under wrap_content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
