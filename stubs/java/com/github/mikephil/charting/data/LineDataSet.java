// Stand-in for MPAndroidChart 3.0.x LineDataSet: entries plus line, circle, fill, value and highlight styling; draws itself plainly.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> mValues;
    private float mLineWidth = 1f, mHighlightLineWidth = 0.5f;
    private int[] mColors = {0xff8ceaff};
    private int mCircleColor = 0xff8ceaff, mHighLightColor = 0xffbb7373, mFillColor = 0xff8ceaff;
    private boolean mDrawValues = true, mHighlightEnabled = true, mDrawFilled;
    private IValueFormatter mValueFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        // The label is dropped, so there is no legend text; the library keeps it for getLabel and
        // the legend.
        mValues = yVals;
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    public void setValues(List<Entry> values) {
        mValues = values;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }

    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, RectF content, float phaseY, int index, ViewPortHandler handler, Paint paint) {
        if (mValues == null || mValues.isEmpty()) return;
        float d = Resources.getSystem().getDisplayMetrics().density;
        float[] pts = new float[mValues.size() * 2];
        for (int i = 0; i < mValues.size(); i++) {
            pts[2 * i] = mValues.get(i).getX();
            pts[2 * i + 1] = mValues.get(i).getY() * phaseY;
        }
        matrix.mapPoints(pts);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) line.lineTo(pts[i], pts[i + 1]);
        paint.setPathEffect(null);
        if (mDrawFilled) {
            Path fill = new Path(line);
            fill.lineTo(pts[pts.length - 2], content.bottom);
            fill.lineTo(pts[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mFillColor);
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mLineWidth * d);
        // Only the first colour is used for the whole line; the library colours each segment from
        // the list when several colours are set.
        paint.setColor(mColors[0]);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pts.length; i += 2) {
            paint.setColor(mCircleColor);
            canvas.drawCircle(pts[i], pts[i + 1], 4 * d, paint);
            paint.setColor(0xffffffff);
            canvas.drawCircle(pts[i], pts[i + 1], 2 * d, paint);
        }
        if (!mDrawValues) return;
        paint.setColor(0xff333333);
        paint.setTextSize(9 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        DecimalFormat format = new DecimalFormat("0.#");
        for (int i = 0; i < mValues.size(); i++) {
            Entry e = mValues.get(i);
            String text = mValueFormatter != null ? mValueFormatter.getFormattedValue(e.getY(), e, index, handler) : format.format(e.getY());
            canvas.drawText(text, pts[2 * i], pts[2 * i + 1] - 6 * d, paint);
        }
    }

    @Override
    public void drawHighlight(Canvas canvas, float x, RectF content, Paint paint) {
        if (!mHighlightEnabled) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(mHighLightColor);
        paint.setStrokeWidth(mHighlightLineWidth * Resources.getSystem().getDisplayMetrics().density);
        // Only the vertical highlight line is drawn; the library also draws a horizontal one
        // through the value by default.
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }
}
