/*
 * Binds NearRecommendActivity's progress bar, sliding layout, toolbar and WebView fields to views
 * found by id, and sets them back to null on unbind.
 */
package com.zenvafen.ui.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.SlidingLayout;

public class NearRecommendActivity_ViewBinding implements Unbinder {
  private NearRecommendActivity target;

  @UiThread
  public NearRecommendActivity_ViewBinding(NearRecommendActivity target) {
    // With no explicit source view, the lookups use the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearRecommendActivity_ViewBinding(NearRecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // expected type, so the layout must contain all four views.
    target.pbWebLoadProgress = Utils.findRequiredViewAsType(source, R.id.pb_web_load_progress, "field 'pbWebLoadProgress'", ProgressBar.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", SlidingLayout.class);
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearRecommendActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWebLoadProgress = null;
    target.slidingLayout = null;
    target.myToolBar = null;
    target.mWebView = null;
  }
}
