/*
 * Wires SettingActivity's annotated fields and its click handler to the views under a root view.
 * Each clickable row is found, cast, stored on the target and given a debouncing listener that
 * forwards to onViewClicked, while the version text and toolbar are bound without listeners. The
 * one-argument constructor uses the window's decor view as root, so the activity's content view
 * must already be set when it runs. unbind undoes this once: it nulls the target's fields,
 * detaches each listener and drops the kept views, and a second call throws.
 */
package com.zenvafen.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each view field keeps one clicked row so unbind can detach its listener; the pairing is set
   * only by assignment in the constructor, for example view2131296746 holds the password row.
   */
  private View view2131296746;

  private View view2131296721;

  private View view2131296706;

  private View view2131296747;

  private View view2131296710;

  private View view2131296727;

  private View view2131296716;

  private View view2131296737;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view makes the whole window the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws if
    // the view is not a RelativeLayout, so a layout mismatch fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.rl_update_password, "field 'rlUpdatePassword' and method 'onViewClicked'");
    target.rlUpdatePassword = Utils.castView(view, R.id.rl_update_password, "field 'rlUpdatePassword'", RelativeLayout.class);
    view2131296746 = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click until its re-enable has been
    // posted to the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onViewClicked'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy' and method 'onViewClicked'");
    target.rlPrivacyPolicy = Utils.castView(view, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and keeps
    // no extra view reference.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "field 'rlCleanCache' and method 'onViewClicked'");
    target.rlCleanCache = Utils.castView(view, R.id.rl_clean_cache, "field 'rlCleanCache'", RelativeLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_update, "field 'rlAppUpdate' and method 'onViewClicked'");
    target.rlAppUpdate = Utils.castView(view, R.id.rl_app_update, "field 'rlAppUpdate'", RelativeLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The null check makes unbind one-shot: after the first call target is null, so calling again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.rlUpdatePassword = null;
    target.rlAboutUs = null;
    target.rlUserAgreement = null;
    target.rlPrivacyPolicy = null;
    target.rlLogout = null;
    target.rlFeedback = null;
    target.tvVersion = null;
    target.rlCleanCache = null;
    target.rlAppUpdate = null;
    target.myToolBar = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped;
    // otherwise the view would still keep the activity reachable.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
