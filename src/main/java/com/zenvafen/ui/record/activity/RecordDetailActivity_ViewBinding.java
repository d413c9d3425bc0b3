/*
 * Connects RecordDetailActivity's seventeen view fields to the views of its layout and releases
 * them again. Each constructor resolves every id in the source view and assigns the result to the
 * matching field. The single-argument form uses the activity's window decor view as the source, so
 * the layout must already be in the window. A missing id or a view of another type makes the
 * lookup fail with an exception whose message names the field. unbind may run only once: it takes
 * the target, clears the stored reference and then nulls all the fields, so a second call finds
 * the reference null and throws.
 */
package com.zenvafen.ui.record.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    // The field names in these messages match the activity's own field names, so a failure points
    // straight at the field to check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvNodeName = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'tvNodeName'", TextView.class);
    target.tvOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_original_cost, "field 'tvOriginalCost'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvPowerWaste = Utils.findRequiredViewAsType(source, R.id.tv_power_waste, "field 'tvPowerWaste'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStopReason = Utils.findRequiredViewAsType(source, R.id.tv_stop_reason, "field 'tvStopReason'", TextView.class);
    target.tvRandomReduce = Utils.findRequiredViewAsType(source, R.id.tv_random_reduce, "field 'tvRandomReduce'", TextView.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.rlRedPackage = Utils.findRequiredViewAsType(source, R.id.rl_red_package, "field 'rlRedPackage'", RelativeLayout.class);
    target.rlRandomReduce = Utils.findRequiredViewAsType(source, R.id.rl_random_reduce, "field 'rlRandomReduce'", RelativeLayout.class);
    // The recycler is typed as the support library RecyclerView, so the layout must use that class
    // for this lookup to succeed.
    target.periodRecycler = Utils.findRequiredViewAsType(source, R.id.period_recycler, "field 'periodRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what lets the check above detect a repeated unbind.
    this.target = null;

    target.scrollView = null;
    target.tvNodeName = null;
    target.tvOriginalCost = null;
    target.tvDiscount = null;
    target.tvCost = null;
    target.tvActualPayment = null;
    target.tvOrderDesc = null;
    target.tvPowerWaste = null;
    target.tvDuration = null;
    target.tvOrderNo = null;
    target.tvStopReason = null;
    target.tvRandomReduce = null;
    target.rlReason = null;
    target.rlDiscount = null;
    target.rlRedPackage = null;
    target.rlRandomReduce = null;
    target.periodRecycler = null;
  }
}
