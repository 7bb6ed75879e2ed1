package com.priravex.widget.refresh_load;

import android.support.v7.widget.RecyclerView;

/**
 * The wrapper to wrap the original {@link RecyclerView.Adapter}
 */
public interface WrapperAdapter {
    public RecyclerView.Adapter getWrappedAdapter();
}
