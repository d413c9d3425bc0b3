// Stand-in for MPAndroidChart 3.0.x ILineDataSet: what LineData and LineChart need from a line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    boolean isHighlightEnabled();

    /** Draws the line; matrix maps values to pixels, phaseY scales y for the entry animation. */
    void draw(Canvas canvas, Matrix matrix, RectF content, float phaseY, int index, ViewPortHandler handler, Paint paint);

    void drawHighlight(Canvas canvas, float x, RectF content, Paint paint);
}
