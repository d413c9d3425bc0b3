/*
 * Connects TradingRecordActivity's list, toolbar and refresh layout fields to the views with the
 * matching ids, using the window decor view when only the activity is given. A missing id or a
 * wrong view type fails with an exception naming the field. unbind drops the activity reference
 * and nulls the three fields, and a second call throws because the reference is already null.
 */
package com.zenvafen.ui.record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TradingRecordActivity_ViewBinding implements Unbinder {
  private TradingRecordActivity target;

  @UiThread
  public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingRecordActivity_ViewBinding(TradingRecordActivity target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.ecpandable, "field 'expandableListView'", ExpandableListView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.myToolBar = null;
    target.refreshLayout = null;
  }
}
