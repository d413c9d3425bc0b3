/*
 * Counts down on a main-thread Handler: mLeft holds the seconds still to show, and mTick shows one
 * and schedules the next. start must run on the main thread, because it calls the first tick
 * directly.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Splash "skip" countdown: start() shows 3, 2, 1 a second apart, then calls onCountdownEnd.
 * stop() cancels without calling it.
 */
public class CountDownTextView extends AppCompatTextView {
    private static final int SECONDS = 3;
    /**
     * Ticks posted here run on the main thread, so mTick may call setText.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLeft;
    private OnCountdownListener mCountdownListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft <= 0) {
                if (mCountdownListener != null) {
                    mCountdownListener.onCountdownEnd();
                }
                return;
            }
            // Timeline: start shows 3 at once, 2 after one second and 1 after two, and the
            // listener fires after three seconds.
            setText("跳过 " + mLeft + "s");
            mLeft--;
            mHandler.postDelayed(this, 1000);
        }
    };

    public interface OnCountdownListener {
        void onCountdownEnd();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCountdownListener(OnCountdownListener countdownListener) {
        this.mCountdownListener = countdownListener;
    }

    public void start() {
        // Clearing any pending tick first keeps a second start from running two tick chains at
        // once.
        stop();
        mLeft = SECONDS;
        mTick.run();
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A screen closed mid-countdown must not be moved on by a late tick.
        stop();
        super.onDetachedFromWindow();
    }
}
