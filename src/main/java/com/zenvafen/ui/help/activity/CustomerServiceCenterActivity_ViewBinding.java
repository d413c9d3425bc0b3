/*
 * Links the activity's annotated fields and click handler to views in its layout, and releases
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor assigns the text view and the RecyclerView and attaches the click listener. unbind
 * may run once; it nulls the fields and removes the listener, so the view tree no longer refers to
 * the activity.
 */
package com.zenvafen.ui.help.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;

public class CustomerServiceCenterActivity_ViewBinding implements Unbinder {
  private CustomerServiceCenterActivity target;

  private View tvCustomeServiceMobileView;

  @UiThread
  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceCenterActivity_ViewBinding(final CustomerServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_custome_service_mobile, "field 'tvCustomeServiceMobile' and method 'onViewClicked'");
    target.tvCustomeServiceMobile = Utils.castView(view, R.id.tv_custome_service_mobile, "field 'tvCustomeServiceMobile'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has already been nulled.
    tvCustomeServiceMobileView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens the dialer only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceCenterActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomeServiceMobile = null;
    target.recyclerView = null;

    tvCustomeServiceMobileView.setOnClickListener(null);
    tvCustomeServiceMobileView = null;
  }
}
