// Stand-in for NewbieGuide 2.x Builder: shows the guide pages one after another over the activity content, at most showCounts times per label (counted in SharedPreferences "NewbieGuide").
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity mActivity;
    private final List<GuidePage> mPages = new ArrayList<>();
    private String mLabel;
    private int mShowCounts = 1;

    public Builder(Activity activity) {
        mActivity = activity;
    }

    public Builder setLabel(String label) {
        mLabel = label;
        return this;
    }

    public Builder setShowCounts(int count) {
        mShowCounts = count;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        mPages.add(page);
        return this;
    }

    /**
     * Returns nothing, unlike NewbieGuide, whose show returns a Controller. It also does not check
     * the label first, while NewbieGuide throws IllegalArgumentException when setLabel was never
     * called or the label is empty.
     */
    public void show() {
        SharedPreferences prefs = mActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int shown = prefs.getInt(mLabel, 0);
        if (shown >= mShowCounts || mPages.isEmpty()) return;
        prefs.edit().putInt(mLabel, shown + 1).apply();
        showPage((ViewGroup) mActivity.findViewById(android.R.id.content), 0);
    }

    private void showPage(final ViewGroup root, final int index) {
        if (index >= mPages.size()) return;
        final GuidePage page = mPages.get(index);
        final View[] view = new View[1];
        view[0] = page.createView(mActivity, new Runnable() {
            boolean done;

            @Override
            public void run() {
                if (done) return;
                done = true;
                Runnable next = new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(view[0]);
                        showPage(root, index + 1);
                    }
                };
                Animation exit = page.getExitAnimation();
                if (exit == null) next.run();
                else {
                    view[0].startAnimation(exit);
                    view[0].postDelayed(next, exit.getDuration());
                }
            }
        });
        root.addView(view[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
