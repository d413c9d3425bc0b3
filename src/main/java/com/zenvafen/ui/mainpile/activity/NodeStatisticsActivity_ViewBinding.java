/*
 * Connects NodeStatisticsActivity's view fields to views looked up by id, and routes clicks on the
 * history TextView to onViewClicked. unbind reverses both. The click listener is the only binding
 * that needs extra state, kept in tvHistoryView.
 */
package com.zenvafen.ui.mainpile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class NodeStatisticsActivity_ViewBinding implements Unbinder {
  private NodeStatisticsActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View tvHistoryView;

  @UiThread
  public NodeStatisticsActivity_ViewBinding(NodeStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NodeStatisticsActivity_ViewBinding(final NodeStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: cast for the field and used untyped for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    // Butterknife's debouncing listener ignores a click that arrives immediately after one it has
    // just handled, so a quick double tap opens the history screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayWaste = Utils.findRequiredViewAsType(source, R.id.tv_today_waste, "field 'tvTodayWaste'", TextView.class);
    target.tvMonetCount = Utils.findRequiredViewAsType(source, R.id.tv_monet_count, "field 'tvMonetCount'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.tvMoneyWaste = Utils.findRequiredViewAsType(source, R.id.tv_money_waste, "field 'tvMoneyWaste'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeStatisticsActivity target = this.target;
    // target is nulled below, so a second unbind call throws here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.tvTodayCount = null;
    target.tvTodayMoney = null;
    target.tvTodayWaste = null;
    target.tvMonetCount = null;
    target.tvMonthMoney = null;
    target.tvMoneyWaste = null;
    target.recyclerview = null;
    target.myToolBar = null;
    target.swipeRefreshLayout = null;

    // Detaching the listener removes the anonymous class's reference to the activity that the view
    // held. It must come before tvHistoryView is cleared on the next line.
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
