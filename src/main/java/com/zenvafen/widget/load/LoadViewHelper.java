/*
 * Swaps placeholder views into the target's slot in its parent. mCurrent tracks which view holds
 * the slot; show() removes it and inserts the next view at the same index with the same layout
 * params. The loading and message views are inflated on first use and then reused, with showEmpty
 * and showError sharing one message view that is refilled each time.
 */
package com.zenvafen.widget.load;

import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.base.R;

/**
 * Shows a loading, empty or error view in place of the target view (same parent, index and layout
 * params); restore() puts the target back. A tap on the empty or error view runs the retry
 * listener.
 */
public class LoadViewHelper {
    private final View mTarget;
    /**
     * Whichever view currently holds the slot; starts as the target.
     */
    private View mCurrent;
    private View mLoadingView;
    private View mMessageView;

    public LoadViewHelper(View target) {
        mTarget = target;
        mCurrent = target;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = inflate(R.layout.widget_load_loading);
        }
        show(mLoadingView);
    }

    public void showEmpty(String msg, View.OnClickListener retry) {
        showEmpty(msg, R.drawable.ic_empty_list, retry);
    }

    public void showEmpty(String msg, @DrawableRes int icon, View.OnClickListener retry) {
        showMessage(msg, icon, retry);
    }

    public void showError(String msg, View.OnClickListener retry) {
        showMessage(msg, android.R.drawable.ic_dialog_alert, retry);
    }

    public void restore() {
        show(mTarget);
    }

    private void showMessage(String msg, int icon, View.OnClickListener retry) {
        if (mMessageView == null) {
            mMessageView = inflate(R.layout.widget_load_empty);
        }
        ((ImageView) mMessageView.findViewById(R.id.load_icon)).setImageResource(icon);
        ((TextView) mMessageView.findViewById(R.id.load_text)).setText(msg);
        // A null retry hides the retry hint and clears the click listener, so a message shown
        // earlier with a retry does not keep its old listener.
        mMessageView.findViewById(R.id.load_retry).setVisibility(retry == null ? View.GONE : View.VISIBLE);
        mMessageView.setOnClickListener(retry);
        show(mMessageView);
    }

    private View inflate(int layout) {
        // Inflated without a parent; show() gives the view the replaced view's layout params.
        return LayoutInflater.from(mTarget.getContext()).inflate(layout, null);
    }

    private void show(View view) {
        ViewGroup parent = (ViewGroup) mCurrent.getParent();
        // Showing the view already in place does nothing, and so does any call while the current
        // view has no parent, e.g. before the target is attached; mCurrent then stays unchanged.
        if (view == mCurrent || parent == null) {
            return;
        }
        int index = parent.indexOfChild(mCurrent);
        // The params are taken from the view being removed, so each swap passes the target's
        // original params along.
        ViewGroup.LayoutParams params = mCurrent.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        mCurrent = view;
    }
}
