// Stand-in for NewbieGuide 2.x GuidePage: dim layer with highlighted views plus the page layout; a click moves on.
package com.app.hubert.guide.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> mHighLights = new ArrayList<>();
    private int mLayoutResId;
    private int[] mClickIds;
    private Animation mEnterAnimation, mExitAnimation;
    private boolean mEverywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        return addHighLight(view, shape, round, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        // relativeGuide is ignored in this stub, while NewbieGuide uses it to place an extra
        // layout next to the highlighted view.
        mHighLights.add(new HighLight(view, shape, round, padding));
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... id) {
        mLayoutResId = resId;
        mClickIds = id;
        return this;
    }

    public GuidePage setEnterAnimation(Animation enterAnimation) {
        mEnterAnimation = enterAnimation;
        return this;
    }

    public GuidePage setExitAnimation(Animation exitAnimation) {
        mExitAnimation = exitAnimation;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public Animation getExitAnimation() {
        return mExitAnimation;
    }

    /** Builds this page's overlay; next runs when the page is clicked away. */
    public View createView(Activity activity, final Runnable next) {
        GuideLayout layout = new GuideLayout(activity);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.run();
            }
        };
        if (mLayoutResId != 0) {
            View content = LayoutInflater.from(activity).inflate(mLayoutResId, layout, true);
            if (mClickIds != null) for (int id : mClickIds) {
                View target = content.findViewById(id);
                if (target != null) target.setOnClickListener(onClick);
            }
        }
        // consumes touches so the screen below stays untouched while the guide shows
        layout.setClickable(true);
        if (mEverywhereCancelable) layout.setOnClickListener(onClick);
        if (mEnterAnimation != null) layout.startAnimation(mEnterAnimation);
        return layout;
    }

    private class GuideLayout extends FrameLayout {
        private final Path mPath = new Path();

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            for (HighLight highLight : mHighLights) highLight.addTo(mPath, this);
            canvas.save();
            canvas.clipOutPath(mPath);
            canvas.drawColor(0xb2000000);
            canvas.restore();
        }
    }
}
