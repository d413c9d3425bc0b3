// Stand-in for MPAndroidChart 3.0.x YAxis: labelCount labels spread evenly over the value range.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class YAxis extends AxisBase {
    public void draw(Canvas canvas, Matrix matrix, RectF content, float min, float max, boolean left, Paint text, Paint line) {
        if (!mEnabled) return;
        float d = Resources.getSystem().getDisplayMetrics().density, x = left ? content.left : content.right;
        int count = Math.max(mLabelCount, 2);
        text.setColor(mTextColor);
        text.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels fall at exact even steps (count 3 over 0..10 gives 0, 5, 10), unlike the
            // library, which rounds the step unless labelCount is forced.
            float value = min + (max - min) * i / (count - 1);
            float[] pt = {0, value};
            matrix.mapPoints(pt);
            if (mDrawGridLines) {
                linePaint(line, true);
                canvas.drawLine(content.left, pt[1], content.right, pt[1], line);
            }
            canvas.drawText(format(value), left ? x - 4 * d : x + 4 * d, pt[1] + text.getTextSize() / 3, text);
        }
        linePaint(line, false);
        canvas.drawLine(x, content.top, x, content.bottom, line);
    }
}
