// Stand-in helper for FlycoTabLayout: a row of equal-width tab TextViews; the selected one has state_selected.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

final class TabStrip extends LinearLayout {
    OnTabSelectListener listener;
    private int mCurrent;

    TabStrip(Context context) {
        super(context);
    }

    TextView addTab(String title, int selectedColor, int normalColor) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean reselect = index == mCurrent;
                setCurrent(index);
                if (listener == null) return;
                if (reselect) listener.onTabReselect(index);
                else listener.onTabSelect(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        setCurrent(mCurrent);
        return tab;
    }

    void setCurrent(int index) {
        mCurrent = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
    }
}
