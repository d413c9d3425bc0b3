/*
 * Binds the swipe layout, RecyclerView and toolbar of MyParkingListActivity by id under a root
 * view, throwing if any is missing or of the wrong type. unbind, allowed once, nulls them again,
 * and no listeners are attached here.
 */
package com.zenvafen.ui.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class MyParkingListActivity_ViewBinding implements Unbinder {
    private MyParkingListActivity target;

    @UiThread
    public MyParkingListActivity_ViewBinding(MyParkingListActivity target) {
        // The decor view as root means the lookup covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyParkingListActivity_ViewBinding(MyParkingListActivity target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent or the view is of
        // another class.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.my_tool_bar, "field 'myToolBar'", MyToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyParkingListActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.myToolBar = null;
    }
}
