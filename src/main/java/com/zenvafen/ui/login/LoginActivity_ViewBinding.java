/*
 * Binds LoginActivity's view fields by looking up each id under a given root view, and routes
 * clicks on the four clickable views to onViewClicked. Each clicked view is also kept in a field
 * here so that unbind can remove its listener. unbind then nulls every bound field and the target,
 * so a second call throws.
 */
package com.zenvafen.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivShowPwdView;
  private View btnLoginView;
  private View tvRegistView;
  private View tvForgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view has the wrong
    // type, so a mismatched layout fails here, not later as a null field.
    target.rootView = Utils.findRequiredView(source, R.id.root_View, "field 'rootView'");
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is bound with the same pattern, so it is also kept for unbind and
    // debounced.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.question, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Rejects a second unbind, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of its old layout.
    target.rootView = null;
    target.rlRegister = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ivShowPwd = null;
    target.btnLogin = null;
    target.tvRegist = null;
    target.tvForget = null;
    target.layoutBottom = null;

    // Removes each listener before forgetting the view, so no click can reach the released target.
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
