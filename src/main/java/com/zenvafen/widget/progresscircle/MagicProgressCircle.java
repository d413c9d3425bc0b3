/*
 * Draws a grey full ring with a green arc over it, sized to the view. setSmoothPercent animates
 * mPercent from its current value to the new one over 600 ms, and each frame stores the value and
 * invalidates so that onDraw repaints the arc.
 */
package com.zenvafen.widget.progresscircle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvafen.utils.SizeUtil;

/**
 * Ring filled clockwise from the top by a percent from 0 to 1, animated to each new value.
 */
public class MagicProgressCircle extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private ValueAnimator mAnimator;

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(SizeUtil.dp2px(context, 8));
    }

    public void setSmoothPercent(float percent) {
        // Cancelling first and starting from the current mPercent makes a new target continue from
        // wherever the previous animation stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mPercent, percent);
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke width so the 8dp stroke stays inside the view instead
        // of being cut off at the edges.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#4ACE4F"));
        // Starts at -90 degrees, which is 12 o'clock; the sweep is 360 times the percent, so 0.25
        // draws a quarter ring to 3 o'clock. Values outside 0 to 1 are not clamped.
        canvas.drawArc(mRect, -90, 360 * mPercent, false, mPaint);
    }
}
