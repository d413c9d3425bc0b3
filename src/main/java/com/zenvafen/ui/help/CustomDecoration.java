/*
 * getItemOffsets reserves space below each row equal to the drawable's intrinsic height. onDraw
 * then paints the drawable into that space for each laid-out child. Both use the same height, so
 * the painted divider exactly fills the reserved gap.
 */
package com.zenvafen.ui.help;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawn from a drawable under every row of a vertical list, inset by the
 * given pixels on the left and right.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mInset;

    public CustomDecoration(Context context, int orientation, int drawableRes, int inset) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mInset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so a gap and divider follow the last row too.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mInset;
        int right = parent.getWidth() - parent.getPaddingRight() - mInset;
        // Only children currently attached are drawn. Each divider starts below the child's bottom
        // margin, so it sits in the gap rather than over the row.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
