/*
 * Puts the clear icon in the end compound drawable slot only while the box has focus and text,
 * refreshing it on each text or focus change. A touch that ends on the icon's strip is consumed
 * here and empties the text.
 */
package com.zenvafen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Edit box with a clear icon at the end, shown while it has focus and text. Tapping the icon
 * empties the text and then tells the listener.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private OnClearClickListener onClearClickListener;

    public interface OnClearClickListener {
        void onClick();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the relative drawables is the end slot, so a drawableEnd set in the layout
        // becomes the icon; otherwise the platform delete icon is used.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        }
        // setCompoundDrawablesRelative draws with the bounds as they are set, so without this line
        // the icon would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The other three slots are passed back unchanged, so a start, top or bottom drawable from
        // the layout stays.
        setCompoundDrawablesRelative(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before mClearDrawable is set.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip runs from the start of the total right padding to the start of the plain right
        // padding. Example: with width 600, total right padding 80 and padding 20, x from 520 to
        // 580 counts. Only ACTION_UP is checked; every other action goes to the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // Emptying the text first hides the icon through onTextChanged before the listener
            // runs.
            setText("");
            if (onClearClickListener != null) {
                onClearClickListener.onClick();
            }
            // Returning true keeps the superclass from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
