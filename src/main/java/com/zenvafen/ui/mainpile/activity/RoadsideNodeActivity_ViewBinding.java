/*
 * Connects RoadsideNodeActivity's view fields to the views in its layout and releases them
 * afterward. A constructor looks up each id under a root view, checks its type and writes it into
 * the matching activity field, and unbind sets those same fields back to null. The activity is
 * held only until unbind, and a second unbind call fails.
 */
package com.zenvafen.ui.mainpile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;
import com.github.mikephil.charting.charts.LineChart;

public class RoadsideNodeActivity_ViewBinding implements Unbinder {
  private RoadsideNodeActivity target;

  @UiThread
  public RoadsideNodeActivity_ViewBinding(RoadsideNodeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadsideNodeActivity_ViewBinding(RoadsideNodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field.
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    target.rvTotal = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rvTotal'", RecyclerView.class);
    target.tvStatisticalInterval = Utils.findRequiredViewAsType(source, R.id.tv_statistical_interval, "field 'tvStatisticalInterval'", TextView.class);
    target.llHotNode = Utils.findRequiredViewAsType(source, R.id.ll_hot_node, "field 'llHotNode'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadsideNodeActivity target = this.target;
    // Clearing target first means any repeated unbind throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.rvTotal = null;
    target.tvStatisticalInterval = null;
    target.llHotNode = null;
    target.lineChart = null;
    target.scrollView = null;
  }
}
