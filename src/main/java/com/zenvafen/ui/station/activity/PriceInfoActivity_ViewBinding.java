/*
 * Binds PriceInfoActivity's list and toolbar fields from a root view, which defaults to the
 * window's decor view, and clears them again in unbind. A missing or wrongly typed view throws
 * during binding.
 */
package com.zenvafen.ui.station.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class PriceInfoActivity_ViewBinding implements Unbinder {
  private PriceInfoActivity target;

  @UiThread
  public PriceInfoActivity_ViewBinding(PriceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceInfoActivity_ViewBinding(PriceInfoActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceInfoActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.myToolBar = null;
  }
}
