// Stand-in for WaveLoadingView: a circle filled by a moving wave up to progressValue percent, with centerTitle in the middle.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveLoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mCenterTitle;
    private int mProgressValue;
    private float mShift;
    private ValueAnimator mAnimator;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        // No XML attributes are read, so progress, title and colours change only through the
        // setters; the library applies its wlv_ attributes here.
        super(context, attrs);
    }

    public String getCenterTitle() {
        return mCenterTitle;
    }

    public void setCenterTitle(String centerTitle) {
        mCenterTitle = centerTitle;
        invalidate();
    }

    public int getProgressValue() {
        return mProgressValue;
    }

    public void setProgressValue(int progressValue) {
        mProgressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void startAnimation() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(1500);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mShift = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!mAnimator.isStarted()) mAnimator.start();
    }

    public void endAnimation() {
        if (mAnimator != null) mAnimator.end();
    }

    public void cancelAnimation() {
        if (mAnimator != null) mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2, stroke = r / 20;
        mPath.reset();
        mPath.addCircle(w / 2, h / 2, r - stroke, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xff7fd8a4);
        float level = h / 2 + r - 2 * r * mProgressValue / 100f, amplitude = r / 12;
        mPath.reset();
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4)
            mPath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / (2 * r) + mShift)));
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xff3cb371);
        canvas.drawCircle(w / 2, h / 2, r - stroke / 2, mPaint);
        if (mCenterTitle != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xff333333);
            mPaint.setTextSize(r / 2.5f);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mCenterTitle, w / 2, h / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }
}
