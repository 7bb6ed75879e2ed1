/*
 * Moves the first Pullable child by half the finger's travel and calls a refresh or load-more
 * callback when the finger lifts. onInterceptTouchEvent claims a gesture only after it passes the
 * touch slop in a direction the content allows. onTouchEvent then shifts the content and, on lift,
 * snaps it back and compares the travel with triggerDistance.
 */
package com.priravex.widget.refresh_load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a Pullable content view. Pulling it down at its top calls onRefresh, pulling it up at its
 * bottom calls onLoadMore, once the finger has moved past a threshold and is lifted.
 */
public class PullToRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private final int touchSlop;
    /**
     * This converts 80dp to pixels: on a density 3 screen, a pull must travel more than 240 px.
     */
    private final float triggerDistance;
    /**
     * Set on ACTION_DOWN in either touch method; all travel is measured from it.
     */
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * @param refreshResult 0 success, 1 failure; the content is already back in place
     */
    public void refreshFinish(int refreshResult) {
        setContentOffset(0);
    }

    /**
     * @param refreshResult 0 success, 1 failure, 2 no more data
     */
    public void loadmoreFinish(int refreshResult) {
        setContentOffset(0);
    }

    private View pullable() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setContentOffset(float offset) {
        View content = pullable();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here because a down event that a child takes never reaches onTouchEvent.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = pullable();
            float dy = ev.getY() - downY;
            if (content != null) {
                // With a touchSlop of 24, moving 30 px down at the content's top claims the
                // gesture; the same move mid-list leaves it to the child.
                return dy > touchSlop && ((Pullable) content).canPullDown()
                        || dy < -touchSlop && ((Pullable) content).canPullUp();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses half the travel, so a 200 px drag shifts the content 100 px.
                setContentOffset(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
                setContentOffset(0);
                // A release below triggerDistance, or with no listener set, only snaps the content
                // back.
                if (listener != null && dy > triggerDistance) {
                    listener.onRefresh(this);
                } else if (listener != null && dy < -triggerDistance) {
                    listener.onLoadMore(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setContentOffset(0);
                break;
        }
        // Returning true keeps the rest of the gesture here.
        return true;
    }
}
