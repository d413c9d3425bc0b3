/*
 * Keeps one Toast built on the application context and changes its text, gravity and offset for
 * each message.
 */
package com.zenvafen.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.zenvafen.core.MyApplication;

/**
 * One Toast reused for every message, so a new message replaces the one on screen.
 */
public class ToastUtil {
    private static Toast toast;
    /**
     * The gravity and y offset the Toast had when first built. makeToast without a gravity
     * restores them after a call that set its own.
     */
    private static int defaultGravity;
    private static int defaultYOffset;

    public static void makeToast(Context context, String msg) {
        toast(context, msg).setGravity(defaultGravity, 0, defaultYOffset);
        toast.show();
    }

    public static void makeToast(Context context, String msg, int gravity) {
        toast(context, msg).setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(String msg) {
        makeToast(MyApplication.getContext(), msg);
    }

    public static void show(@StringRes int resId) {
        show(MyApplication.getContext().getString(resId));
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Dropping the reference makes the next message build a new Toast and take its
            // defaults again.
            toast = null;
        }
    }

    private static Toast toast(Context context, String msg) {
        if (toast == null) {
            // The application context keeps the shared Toast from holding on to a caller's
            // Activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            defaultGravity = toast.getGravity();
            defaultYOffset = toast.getYOffset();
        } else {
            toast.setText(msg);
        }
        return toast;
    }
}
