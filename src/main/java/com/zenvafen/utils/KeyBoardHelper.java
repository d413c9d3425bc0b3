/*
 * Watches every global layout of the activity's decor view and turns the hidden part of the window
 * into a keyboard height. The listener is called only when that height changes. onCreate starts
 * the watching and onDestory stops it. keyboardHeight keeps the last height between layouts,
 * including layouts before a listener is set.
 */
package com.zenvafen.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window can still show.
 */
public class KeyBoardHelper {
    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    private int keyboardHeight;

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyboardHeight);

        void OnKeyBoardClose(int oldKeyboardHeight);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = activity.getWindow().getDecorView();
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            // Example: with a root 2000 px tall and rect.bottom at 1200, hidden is 800, which is
            // over 500, so the height is 800; 130 px hidden counts as 0.
            int hidden = root.getHeight() - rect.bottom;
            // Less than a quarter of the screen is only the navigation bar.
            int height = hidden > root.getHeight() / 4 ? hidden : 0;
            if (height == keyboardHeight) {
                return;
            }
            // Going from 800 to 0 passes the old 800 to OnKeyBoardClose. A resize from 800 to 900
            // calls OnKeyBoardPop again.
            int old = keyboardHeight;
            keyboardHeight = height;
            if (listener != null) {
                if (height > 0) {
                    listener.OnKeyBoardPop(height);
                } else {
                    listener.OnKeyBoardClose(old);
                }
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestory() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }
}
