/*
 * Binds each @BindView field of VipActivity to its view by id and clears those fields again on
 * unbind. The one-argument constructor searches under the activity's window decor view, while the
 * two-argument one accepts any root. Fields are assigned once in the constructor, and unbind may
 * run only once per binding instance.
 */
package com.zenvafen.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.PowerWasteProgressView;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as spent.
     */
    private VipActivity target;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // An activity has no root view parameter, so the decor view serves as the search root for
        // every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(VipActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // layout or the view is not the declared type. A layout change that drops or retypes one
        // of these ids therefore breaks here at bind time, not later as a null view.
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
        target.powerWasteProgressBar = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'powerWasteProgressBar'", PowerWasteProgressView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvVaildData = Utils.findRequiredViewAsType(source, R.id.tv_vaild_data, "field 'tvVaildData'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.discountRecyclerview = Utils.findRequiredViewAsType(source, R.id.discount_recyclerview, "field 'discountRecyclerview'", RecyclerView.class);
        target.levelRecyclerview = Utils.findRequiredViewAsType(source, R.id.level_recyclerview, "field 'levelRecyclerview'", RecyclerView.class);
        target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
        target.tvNextGrade = Utils.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tvNextGrade'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the view tree, and any later use
        // of these fields in VipActivity sees null.
        target.myToolBar = null;
        target.powerWasteProgressBar = null;
        target.tvLevel = null;
        target.tvVaildData = null;
        target.tvGrade = null;
        target.discountRecyclerview = null;
        target.levelRecyclerview = null;
        target.tvNextLevel = null;
        target.tvNextGrade = null;
        target.swipeRefreshLayout = null;
        target.tvRule = null;
    }
}
