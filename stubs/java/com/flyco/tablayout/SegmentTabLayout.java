// Stand-in for FlycoTabLayout SegmentTabLayout: outlined segment bar of text tabs, the selected one filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {
    private static final int COLOR = 0xff3a8cf3;
    private final TabStrip mStrip;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        outline.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(outline);
        mStrip = new TabStrip(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty array just clears the bar here, and the colours are fixed; the library throws on
     * null or empty titles and reads colours from attributes.
     */
    public void setTabData(String[] titles) {
        mStrip.removeAllViews();
        for (String title : titles) {
            TextView tab = mStrip.addTab(title, 0xffffffff, COLOR);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(COLOR));
            tab.setBackground(background);
        }
    }

    public void setCurrentTab(int currentTab) {
        mStrip.setCurrent(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mStrip.listener = listener;
    }
}
