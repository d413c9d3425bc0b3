/*
 * Assigns the help list activity's RecyclerView and toolbar fields from its layout and clears them
 * on unbind. Both views are required: a missing id or wrong type makes construction throw. A
 * second unbind call throws instead of clearing the fields again.
 */
package com.zenvafen.ui.help.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views once the layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.myToolBar = null;
  }
}
