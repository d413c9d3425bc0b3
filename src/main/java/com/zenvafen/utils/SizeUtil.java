/*
 * Converts dp to pixels and reads screen and view sizes from the display metrics.
 */
package com.zenvafen.utils;

import android.content.Context;
import android.view.View;

public class SizeUtil {

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The view's measured width, measuring it first when it has not been laid out.
     */
    public static int getMeasuredWidth(View view) {
        if (view.getMeasuredWidth() == 0) {
            // Measuring with UNSPECIFIED gives the view's natural size. A view that really is 0
            // wide is measured again on every call.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        return view.getMeasuredWidth();
    }

    public static int getMeasuredHeight(View view) {
        if (view.getMeasuredHeight() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        return view.getMeasuredHeight();
    }
}
