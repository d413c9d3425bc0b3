/*
 * Binds RedPacketsListActivity's swipe layout, recycler view and toolbar fields to views found by
 * id, and sets them back to null on unbind.
 */
package com.zenvafen.ui.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class RedPacketsListActivity_ViewBinding implements Unbinder {
  private RedPacketsListActivity target;

  @UiThread
  public RedPacketsListActivity_ViewBinding(RedPacketsListActivity target) {
    // With no source view given, the lookups run on the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketsListActivity_ViewBinding(RedPacketsListActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketsListActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.myToolBar = null;
  }
}
