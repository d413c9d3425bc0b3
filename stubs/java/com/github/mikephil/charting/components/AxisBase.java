// Stand-in for MPAndroidChart 3.0.x AxisBase: label, grid and axis-line settings shared by the axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    /**
     * In this stub granularity always applies and is 1 by default; in the library it has no effect
     * until setGranularity is called.
     */
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mAxisLineColor = Color.GRAY, mGridColor = Color.GRAY;
    protected DashPathEffect mGridDashPathEffect;
    protected float mAxisMinimum = Float.NaN;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** Labels are always spread evenly here, so force changes nothing. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** NaN when not set. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    protected String format(float value) {
        // With no formatter, values show at most two decimals; the library's default formatter
        // picks the decimal count from the axis range.
        return mAxisValueFormatter != null ? mAxisValueFormatter.getFormattedValue(value, this) : new DecimalFormat("0.##").format(value);
    }

    protected void linePaint(Paint paint, boolean grid) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(grid ? mGridColor : mAxisLineColor);
        paint.setPathEffect(grid ? mGridDashPathEffect : null);
    }
}
