/*
 * Manages the parent's intercept permission across a touch gesture: each down forbids the
 * ancestors from intercepting, so horizontal swipes stay with the pager, and a move that has
 * travelled farther vertically than horizontally lifts the ban so the enclosing list can scroll.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager inside a vertical list: keeps horizontal drags from its parents and hands vertical
 * ones back.
 */
public class MyViewPager extends ViewPager {
    private float mStartX;
    private float mStartY;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares against the down point, not the previous move; a tie keeps the ban.
                if (Math.abs(ev.getY() - mStartY) > Math.abs(ev.getX() - mStartX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
