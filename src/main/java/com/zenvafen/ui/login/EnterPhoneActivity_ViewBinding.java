/*
 * Attaches EnterPhoneActivity's annotated fields to its layout views and sends clicks on the next
 * button and the agreement text to onViewClicked through debouncing listeners. unbind reverses
 * this once: it nulls the fields, detaches both listeners and refuses a second call.
 */
package com.zenvafen.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.ClearEditText;

public class EnterPhoneActivity_ViewBinding implements Unbinder {
  private EnterPhoneActivity target;

  /**
   * Held so unbind can detach the listeners set in the constructor.
   */
  private View viewBtnNext;
  private View viewTvAgreement;

  @UiThread
  public EnterPhoneActivity_ViewBinding(EnterPhoneActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPhoneActivity_ViewBinding(final EnterPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    // A missing id or a wrong view type fails here, with the quoted field and method names in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegist = Utils.findRequiredViewAsType(source, R.id.ll_regist, "field 'llRegist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPhoneActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than act on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.etPhone = null;
    target.btnNext = null;
    target.tvAgreement = null;
    target.llRegist = null;

    // Detaching the listeners matters because each anonymous listener holds the activity through
    // target.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
