// Stand-in for MPAndroidChart 3.0.x LineChart: holds data, axes, legend, formatters and marker and draws the lines plainly; no zoom or drag.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends Chart {
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG), mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mContent = new RectF();
    private final float mDensity;
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true, mDrawGridBackground;
    private float mPhaseY = 1;
    private IMarker mMarker;
    private Entry mHighlighted;
    private ILineDataSet mHighlightedSet;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10 * mDensity);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Zooming is not supported, so disabling it changes nothing. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Dragging is not supported, so disabling it changes nothing. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Scaling is not supported, so disabling it changes nothing. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        mHighlighted = null;
        if (mData != null) mData.notifyDataChanged();
    }

    public void clear() {
        setData(null);
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub any touch event (down, move or up) moves the highlight to the entry nearest
        // in x, and touching it again keeps it; the library highlights on a tap, matches on x and
        // y, and clears the highlight when the same entry is tapped again.
        if (!mTouchEnabled || mData == null) return false;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getValues() == null) continue;
            for (Entry e : set.getValues()) {
                float[] pt = {e.getX(), 0};
                mMatrix.mapPoints(pt);
                if (Math.abs(pt[0] - event.getX()) < best) {
                    best = Math.abs(pt[0] - event.getX());
                    mHighlighted = e;
                    mHighlightedSet = set;
                }
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getXMin() > mData.getXMax()) {
            mTextPaint.setColor(0xfff7bd51);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        boolean xTop = mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        boolean xBottom = mXAxis.isEnabled() && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        // Margins are fixed here: 40 or 10 dp at the sides and 24 or 10 dp at the top and bottom.
        // The library measures them from the label sizes and the legend.
        mContent.set((mAxisLeft.isEnabled() ? 40 : 10) * mDensity, (xTop ? 24 : 10) * mDensity,
                getWidth() - (mAxisRight.isEnabled() ? 40 : 10) * mDensity, getHeight() - (xBottom ? 24 : 10) * mDensity);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xfff0f0f0);
            canvas.drawRect(mContent, mPaint);
        }
        // Both axes share one range, built from the data and the left axis minimum, so a minimum
        // set on the right axis is ignored; the library keeps a range for each axis.
        float xMin = mData.getXMin(), xMax = mData.getXMax(), yMin = mAxisLeft.getAxisMinimum(), yMax = mData.getYMax();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        boolean fixedMin = !Float.isNaN(yMin);
        if (!fixedMin) yMin = mData.getYMin();
        if (yMax <= yMin) yMax = yMin + 1;
        float space = (yMax - yMin) * 0.1f;
        yMax += space;
        if (!fixedMin) yMin -= space;
        mMatrix.setTranslate(-xMin, -yMin);
        mMatrix.postScale(mContent.width() / (xMax - xMin), -mContent.height() / (yMax - yMin));
        mMatrix.postTranslate(mContent.left, mContent.bottom);
        mAxisLeft.draw(canvas, mMatrix, mContent, yMin, yMax, true, mTextPaint, mPaint);
        mAxisRight.draw(canvas, mMatrix, mContent, yMin, yMax, false, mTextPaint, mPaint);
        mXAxis.draw(canvas, mMatrix, mContent, xMin, xMax, mTextPaint, mPaint);
        for (int i = 0; i < mData.getDataSetCount(); i++)
            mData.getDataSetByIndex(i).draw(canvas, mMatrix, mContent, mPhaseY, i, mViewPortHandler, mPaint);
        if (mHighlighted == null) return;
        float[] pt = {mHighlighted.getX(), mHighlighted.getY() * mPhaseY};
        mMatrix.mapPoints(pt);
        mHighlightedSet.drawHighlight(canvas, pt[0], mContent, mPaint);
        if (mMarker == null) return;
        mMarker.refreshContent(mHighlighted, new Highlight(mHighlighted.getX(), mHighlighted.getY()));
        mMarker.draw(canvas, pt[0], pt[1]);
    }
}
