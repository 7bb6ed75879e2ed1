/*
 * PullToRefreshLayout asks these before claiming a drag.
 */
package com.priravex.widget.refresh_load;

/**
 * Content of a PullToRefreshLayout: whether it is at its top / bottom edge.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
