// Stand-in for NewbieGuide 2.x HighLight: a view cut out of the guide's dim layer.
package com.app.hubert.guide.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {CIRCLE, ROUND_RECTANGLE}

    private final View mView;
    private final Shape mShape;
    private final int mRound, mPadding;

    HighLight(View view, Shape shape, int round, int padding) {
        mView = view;
        mShape = shape;
        mRound = round;
        mPadding = padding;
    }

    /** Adds the cut-out, in the coordinates of host, to path. */
    void addTo(Path path, View host) {
        int[] at = new int[2], origin = new int[2];
        mView.getLocationInWindow(at);
        host.getLocationInWindow(origin);
        RectF r = new RectF(at[0] - origin[0] - mPadding, at[1] - origin[1] - mPadding,
                at[0] - origin[0] + mView.getWidth() + mPadding, at[1] - origin[1] + mView.getHeight() + mPadding);
        if (mShape == Shape.CIRCLE) path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
        else path.addRoundRect(r, mRound, mRound, Path.Direction.CW);
    }
}
