// Stand-in for ImmersionBar: draws the activity under a coloured status bar, with dark font, keyboard resize and title-bar top padding.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private boolean mKeyboardEnable, mDarkFont;
    private int mTitleBarId, mStatusBarColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    /** darkModeAlpha only matters where the system has no dark status-bar font (before API 23). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float darkModeAlpha) {
        // darkModeAlpha is ignored, so before API 23 nothing darkens the bar; the library darkens
        // the status bar by that alpha where dark font is unsupported.
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mStatusBarColor);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (mDarkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        if (mKeyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View titleBar = mTitleBarId == 0 ? null : mActivity.findViewById(mTitleBarId);
        if (titleBar != null && titleBar.getTag(mTitleBarId) == null) {
            titleBar.setTag(mTitleBarId, Boolean.TRUE);
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id == 0 ? 0 : mActivity.getResources().getDimensionPixelSize(id);
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) lp.height += height;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
