/*
 * Animates the text from one decimal value to another over one second with a 0-to-1 ValueAnimator,
 * building each frame's value with BigDecimal arithmetic so no precision is lost between the two
 * strings.
 */
package com.zenvafen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text that counts from one number to another, keeping the decimals of the target. Text that is
 * not a number is shown at once.
 */
public class NumberAnimTextView extends AppCompatTextView {
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String from, final String to) {
        // Cancelling the running animation stops its updates from overwriting the new text.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal start;
        final BigDecimal end;
        try {
            start = new BigDecimal(from);
            end = new BigDecimal(to);
        } catch (NumberFormatException | NullPointerException e) {
            setText(to);
            return;
        }
        // Decimal places follow the target: "12.50" gives 2 and "100" gives 0, and a negative
        // scale such as that of "1E+3" is clamped to 0.
        final int scale = Math.max(end.scale(), 0);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // The last frame shows to exactly as given; before it, the value is start plus the
                // fraction of the difference, e.g. from 0 to 10.00 at f 0.25 gives 2.50.
                setText(f >= 1f ? to : start.add(end.subtract(start).multiply(BigDecimal.valueOf(f)))
                        .setScale(scale, RoundingMode.HALF_UP).toPlainString());
            }
        });
        mAnimator.start();
    }
}
