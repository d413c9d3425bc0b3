// Stand-in for MPAndroidChart 3.0.x XAxis: labels at whole steps of granularity along the top or bottom.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class XAxis extends AxisBase {
    /**
     * Unlike MPAndroidChart, there are no BOTH_SIDED, TOP_INSIDE or BOTTOM_INSIDE positions.
     */
    public enum XAxisPosition {TOP, BOTTOM}

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * In MPAndroidChart, XAxisRenderer draws the axis, and XAxis has no draw method.
     */
    public void draw(Canvas canvas, Matrix matrix, RectF content, float min, float max, Paint text, Paint line) {
        if (!mEnabled) return;
        float d = Resources.getSystem().getDisplayMetrics().density, step = mGranularity;
        while ((max - min) / step + 1 > Math.max(mLabelCount, 2)) step += mGranularity;
        boolean bottom = mPosition == XAxisPosition.BOTTOM;
        float y = bottom ? content.bottom : content.top;
        text.setColor(mTextColor);
        text.setTextAlign(Paint.Align.CENTER);
        for (float value = (float) Math.ceil(min / step) * step; value <= max; value += step) {
            float[] pt = {value, 0};
            matrix.mapPoints(pt);
            if (mDrawGridLines) {
                linePaint(line, true);
                canvas.drawLine(pt[0], content.top, pt[0], content.bottom, line);
            }
            canvas.drawText(format(value), pt[0], bottom ? y + text.getTextSize() + 4 * d : y - 4 * d, text);
        }
        linePaint(line, false);
        canvas.drawLine(content.left, y, content.right, y, line);
    }
}
