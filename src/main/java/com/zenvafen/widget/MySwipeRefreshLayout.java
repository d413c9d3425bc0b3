/*
 * Decides per gesture whether a pull may start: the down event records the start point, and once a
 * move has gone farther sideways than both the touch slop and its vertical travel, the rest of the
 * gesture is left to the children; otherwise SwipeRefreshLayout's own intercept logic runs.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves horizontal drags to its children, so pagers inside the list
 * still swipe.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /**
     * Set on the first mainly horizontal move and cleared on each down, so one horizontal gesture
     * never turns into a refresh pull.
     */
    private boolean mDragX;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDragX = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragX) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // Example: with a slop of 16 px, a move of 20 px across and 10 px down counts as
                // horizontal; 20 across and 25 down does not.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mDragX = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
