/*
 * Binds HotNodeActivity's three annotated view fields to views found by id, and nulls them again
 * in unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and names the field
 * in its message.
 */
package com.zenvafen.ui.mainpile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class HotNodeActivity_ViewBinding implements Unbinder {
  private HotNodeActivity target;

  @UiThread
  public HotNodeActivity_ViewBinding(HotNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotNodeActivity_ViewBinding(HotNodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
    target.rvHotNode = Utils.findRequiredViewAsType(source, R.id.rv_hot_node, "field 'rvHotNode'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotNodeActivity target = this.target;
    // unbind may run only once: target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvHotNode = null;
    target.swipeRefreshLayout = null;
  }
}
