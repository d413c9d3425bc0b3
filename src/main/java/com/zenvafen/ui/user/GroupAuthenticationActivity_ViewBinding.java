/*
 * Binds the authentication screen's views and clicks. The constructor finds the toolbar, licence
 * image and upload button in a root view (the window's decor view by default). It assigns them to
 * the activity's fields and sends both clicks to onViewClicked through debouncing listeners.
 * unbind undoes this, and it may be called once.
 */
package com.zenvafen.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.RoundedImageView;

public class GroupAuthenticationActivity_ViewBinding implements Unbinder {
  private GroupAuthenticationActivity target;

  private View ivDrivingLicenseView;

  private View tvUploadView;

  @UiThread
  public GroupAuthenticationActivity_ViewBinding(GroupAuthenticationActivity target) {
    // With no root given, views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAuthenticationActivity_ViewBinding(final GroupAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The message names the field that
    // needed it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolBar.class);
    view = Utils.findRequiredView(source, R.id.iv_driving_license, "field 'ivDrivingLicense' and method 'onViewClicked'");
    target.ivDrivingLicense = Utils.castView(view, R.id.iv_driving_license, "field 'ivDrivingLicense'", RoundedImageView.class);
    // Kept so that unbind can remove this view's click listener.
    ivDrivingLicenseView = view;
    // The debouncing listener drops a repeat click until the first one has been handled, so a
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", Button.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivDrivingLicense = null;
    target.tvUpload = null;

    // Clearing the listeners drops their references to the activity.
    ivDrivingLicenseView.setOnClickListener(null);
    ivDrivingLicenseView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
