// Stand-in for Android-PickerView 4.x OptionsPickerBuilder: collects the style and builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    // divider, centre text, title background, cancel, submit colours; content and title text sizes (sp); x offsets (dp)
    private final int[] mStyle = {0xffd5d5d5, 0xff2a2a2a, 0xfff5f5f5, 0xff057dff, 0xff057dff, 18, 17, 0, 0, 0};

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        mStyle[0] = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mStyle[1] = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int titleBgColor) {
        mStyle[2] = titleBgColor;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        mStyle[3] = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        mStyle[4] = submitColor;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        mStyle[5] = textSizeContent;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        mStyle[6] = textSizeSubmitCancel;
        return this;
    }

    public OptionsPickerBuilder setTextXOffset(int xOffsetOne, int xOffsetTwo, int xOffsetThree) {
        mStyle[7] = xOffsetOne;
        mStyle[8] = xOffsetTwo;
        mStyle[9] = xOffsetThree;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mStyle.clone());
    }
}
