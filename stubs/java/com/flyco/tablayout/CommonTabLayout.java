// Stand-in for FlycoTabLayout CommonTabLayout: tabs of icon and title, icon switching with the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final TabStrip mStrip;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrip = new TabStrip(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mStrip.removeAllViews();
        for (CustomTabEntity entity : tabEntities) {
            // Colours are fixed and the icon always sits left of the title; the library reads
            // colours from attributes and puts the icon above the title by default.
            TextView tab = mStrip.addTab(entity.getTabTitle(), 0xff333333, 0xff999999);
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, getContext().getDrawable(entity.getTabSelectedIcon()));
            icon.addState(new int[]{}, getContext().getDrawable(entity.getTabUnselectedIcon()));
            tab.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tab.setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mStrip.listener = listener;
    }
}
