/*
 * Binds the station details screen's views into fields of StationDetailsActivity and clears them
 * again. The constructor looks up each view by id under a root view and stores it in the activity;
 * unbind nulls those fields and drops the activity reference, so it must follow construction and
 * run only once.
 */
package com.zenvafen.ui.station.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MySwipeRefreshLayout;

public class StationDetailsActivity_ViewBinding implements Unbinder {
    private StationDetailsActivity target;

    @UiThread
    public StationDetailsActivity_ViewBinding(StationDetailsActivity target) {
        // With no root given, the activity window's decor view is searched, which holds the whole
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationDetailsActivity_ViewBinding(StationDetailsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted field name
        // appears in the exception thrown when the view is missing or has another type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationDetailsActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.ivBack = null;
        target.ivFavorite = null;
        target.tvTitle = null;
        target.mySwipeRefreshLayout = null;
    }
}
