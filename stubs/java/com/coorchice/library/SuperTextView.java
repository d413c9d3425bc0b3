// Stand-in for SuperTextView 3.x: a TextView whose setSolid fills a rounded background with the colour.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setSolid(int color) {
        GradientDrawable solid = new GradientDrawable();
        solid.setColor(color);
        solid.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        setBackground(solid);
        return this;
    }
}
