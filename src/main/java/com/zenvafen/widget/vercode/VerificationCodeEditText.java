/*
 * Replaces EditText's own drawing, since onDraw never calls super, with a row of six underlines
 * and one centred digit above each. The constructor limits input to six numeric characters, hides
 * the cursor and background and disables long-press; onSelectionChanged pins the caret to the end,
 * and onTextChanged forwards each change to the listener.
 */
package com.zenvafen.widget.vercode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.zenvafen.utils.SizeUtil;

/**
 * Six-digit SMS code input drawn as six underlined boxes; the listener hears every change and
 * onInputCompleted once all six digits are in.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    private static final int COUNT = 6;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter is what keeps the text at most COUNT characters, so onDraw and the
        // completion check never see a seventh digit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        mLinePaint.setStrokeWidth(SizeUtil.dp2px(context, 1));
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With no listener set, changes are not reported, and none are kept for later.
        if (mListener != null) {
            mListener.onVerCodeChanged(text, start, lengthBefore, lengthAfter);
            // Fires on each change that leaves exactly six characters, so deleting the sixth digit
            // and typing it again reports completion a second time.
            if (text.length() == COUNT) {
                mListener.onInputCompleted(text);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only typed or deleted at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != selStart)) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into six equal boxes, and each underline is inset by an eighth of a
        // box on each side; a 600 px view gives 100 px boxes, with the first line running from
        // 12.5 to 87.5 px.
        float boxWidth = getWidth() / (float) COUNT;
        float gap = boxWidth / 8;
        // Lifts the underline by its stroke width so that it stays inside the view's bottom edge.
        float bottom = getHeight() - mLinePaint.getStrokeWidth();
        // Copies the EditText's own paint for its text size and typeface, then centres the text
        // horizontally in each box.
        mTextPaint.set(getPaint());
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically on the view's middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        CharSequence text = getText();
        for (int i = 0; i < COUNT; i++) {
            float left = i * boxWidth + gap;
            float right = (i + 1) * boxWidth - gap;
            canvas.drawLine(left, bottom, right, bottom, mLinePaint);
            if (text != null && i < text.length()) {
                canvas.drawText(text, i, i + 1, (left + right) / 2, baseline, mTextPaint);
            }
        }
    }
}
