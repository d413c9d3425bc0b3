/*
 * Builds a custom title bar inside a Toolbar: the constructor inflates widget_toolbar into itself,
 * finds the child views, applies the MyToolBar styled attributes, paints the tip dot and wires the
 * left button to finish the enclosing Activity. After construction, the public setters change the
 * title, the right text and the tip.
 */
package com.zenvafen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.base.R;

/**
 * Title bar: centred title, left button (finishes the hosting Activity until a caller sets its own
 * listener), right text, right image with a red tip dot, and a search box. Attributes are in
 * attrs_widget.xml.
 */
public class MyToolBar extends Toolbar {
    public ImageView mLeftButton;
    public ImageView mRightImgButton;
    public TextView mSearch;
    public TextView tvRightText;
    private TextView mTitleView;
    private View mTip;

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the Toolbar's default start and end insets so the inflated layout spans the full
        // width.
        setContentInsetsAbsolute(0, 0);
        // Passing this as root with attachToRoot true adds the layout's views as children of the
        // toolbar, which is why the findViewById calls below work on this.
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar, this, true);
        mLeftButton = findViewById(R.id.tb_left);
        mTitleView = findViewById(R.id.tb_title);
        tvRightText = findViewById(R.id.tb_right_text);
        mRightImgButton = findViewById(R.id.tb_right_img);
        mTip = findViewById(R.id.tb_tip);
        mSearch = findViewById(R.id.tb_search);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        // A missing title attribute yields null, which leaves the title empty.
        mTitleView.setText(a.getText(R.styleable.MyToolBar_title));
        Drawable leftIcon = a.getDrawable(R.styleable.MyToolBar_leftIcon);
        if (leftIcon != null) {
            mLeftButton.setImageDrawable(leftIcon);
        }
        // The left button shows unless showLeft is false; the search box below stays hidden unless
        // showSearch is true.
        mLeftButton.setVisibility(a.getBoolean(R.styleable.MyToolBar_showLeft, true) ? VISIBLE : GONE);
        CharSequence rightText = a.getText(R.styleable.MyToolBar_rightText);
        if (rightText != null) {
            setRightButtonText(rightText.toString());
        }
        // The right image keeps its layout visibility unless a rightIcon is given, which makes it
        // visible.
        Drawable rightIcon = a.getDrawable(R.styleable.MyToolBar_rightIcon);
        if (rightIcon != null) {
            mRightImgButton.setImageDrawable(rightIcon);
            mRightImgButton.setVisibility(VISIBLE);
        }
        mSearch.setVisibility(a.getBoolean(R.styleable.MyToolBar_showSearch, false) ? VISIBLE : GONE);
        // The TypedArray must be recycled only after every read; no attribute may be read from a
        // after this line.
        a.recycle();

        // Paints the tip view as a red oval; its size and initial visibility come from the layout.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mTip.setBackground(dot);

        // Default behaviour only: a caller that sets its own listener on the public mLeftButton
        // replaces this one.
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper, such as a themed ContextWrapper, around the
                // Activity, so base contexts are unwrapped until an Activity turns up or the chain
                // ends; if none is found, the click does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    /**
     * Toolbar's constructor calls this for its own title attribute before the views exist; that
     * call is skipped and the title is read again above.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Also makes the right text visible, so after hideRightText a later call shows it again.
     */
    public void setRightButtonText(String text) {
        tvRightText.setText(text);
        tvRightText.setVisibility(VISIBLE);
    }

    public void hideRightText() {
        tvRightText.setVisibility(GONE);
    }

    public void showTip() {
        mTip.setVisibility(VISIBLE);
    }

    public void hideTip() {
        mTip.setVisibility(GONE);
    }
}
