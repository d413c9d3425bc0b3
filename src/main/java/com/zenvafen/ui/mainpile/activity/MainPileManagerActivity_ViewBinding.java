/*
 * Binds MainPileManagerActivity's three views and routes their clicks to onViewClicked. Each view
 * is looked up once, cast to its field type and kept in a private field here. Each also gets a
 * DebouncingOnClickListener that forwards to the activity. unbind nulls the activity fields and
 * then detaches the listeners, using the kept references because the activity's own fields are
 * already null by then.
 */
package com.zenvafen.ui.mainpile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;

public class MainPileManagerActivity_ViewBinding implements Unbinder {
  private MainPileManagerActivity target;

  /**
   * These references exist only so unbind can remove the click listeners without looking the views
   * up again.
   */
  private View ivBackClickView;
  private View tvFastNodeClickView;
  private View tvRoadsideNodeClickView;

  @UiThread
  public MainPileManagerActivity_ViewBinding(MainPileManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPileManagerActivity_ViewBinding(final MainPileManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. Its description names both the field and the
    // method, so the error points at the binding that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // two activities. The listener captures target, which is why the constructor parameter is
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_node, "field 'tvFastNode' and method 'onViewClicked'");
    target.tvFastNode = Utils.castView(view, R.id.tv_fast_node, "field 'tvFastNode'", TextView.class);
    tvFastNodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roadside_node, "field 'tvRoadsideNode' and method 'onViewClicked'");
    target.tvRoadsideNode = Utils.castView(view, R.id.tv_roadside_node, "field 'tvRoadsideNode'", TextView.class);
    tvRoadsideNodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPileManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFastNode = null;
    target.tvRoadsideNode = null;

    // Removing each listener drops the captured reference to the activity held by the view.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvFastNodeClickView.setOnClickListener(null);
    tvFastNodeClickView = null;
    tvRoadsideNodeClickView.setOnClickListener(null);
    tvRoadsideNodeClickView = null;
  }
}
