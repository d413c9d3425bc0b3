/*
 * Binds NodeStateForDayActivity's list, toolbar and swipe layout fields to views found by id, and
 * nulls them in unbind. The one-argument constructor searches the activity window's decor view. A
 * missing or wrongly typed view fails the lookup, with the field name in the message.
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

public class NodeStateForDayActivity_ViewBinding implements Unbinder {
  private NodeStateForDayActivity target;

  @UiThread
  public NodeStateForDayActivity_ViewBinding(NodeStateForDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NodeStateForDayActivity_ViewBinding(NodeStateForDayActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeStateForDayActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.myToolBar = null;
    target.swipeRefreshLayout = null;
  }
}
