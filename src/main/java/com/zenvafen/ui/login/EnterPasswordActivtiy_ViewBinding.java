/*
 * Connects EnterPasswordActivtiy's annotated fields to the views of its layout and routes clicks
 * on the two visibility toggles and the confirm button to onViewClicked. The constructor resolves
 * every view by id and keeps the clickable ones separately so that unbind can detach their
 * listeners. unbind then nulls the target's fields and may run only once per binding.
 */
package com.zenvafen.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.ClearEditText;

public class EnterPasswordActivtiy_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private EnterPasswordActivtiy target;

  /**
   * Kept only so unbind can remove the click listener attached to each view.
   */
  private View viewIvNewPwd;
  private View viewIvShowPwd;
  private View viewBtnConfirm;

  @UiThread
  public EnterPasswordActivtiy_ViewBinding(EnterPasswordActivtiy target) {
    // Binding against the window's decor view lets lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPasswordActivtiy_ViewBinding(final EnterPasswordActivtiy target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent or the view
    // has another type, so a layout change surfaces at bind time.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", TextView.class);
    // The clickable views are fetched untyped first so the same instance can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_new_pwd, "field 'ivNewPwd' and method 'onViewClicked'");
    target.ivNewPwd = Utils.castView(view, R.id.iv_new_pwd, "field 'ivNewPwd'", ImageView.class);
    viewIvNewPwd = view;
    // The debouncing listener drops a further click that arrives before the current one is
    // handled, so a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    viewIvShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_hint, "field 'tvPwdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", ClearEditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_View, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPasswordActivtiy target = this.target;
    // A second unbind throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvHint = null;
    target.newPwd = null;
    target.ivNewPwd = null;
    target.pwd = null;
    target.ivShowPwd = null;
    target.tvPwdHint = null;
    target.btnConfirm = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.rootView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    viewIvNewPwd.setOnClickListener(null);
    viewIvNewPwd = null;
    viewIvShowPwd.setOnClickListener(null);
    viewIvShowPwd = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
