/*
 * Binds RechargeActivity's fields by id, routes taps on the confirm button to onViewClicked, and
 * undoes both on unbind. The decor view is the search root unless a root view is passed in.
 */
package com.zenvafen.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.MyToolBar;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View confirmView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // The confirm view is found and cast in two steps because it backs both a field and a
        // click method; the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        confirmView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap on confirm does not request two prepay orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.payRecv = Utils.findRequiredViewAsType(source, R.id.pay_list, "field 'payRecv'", RecyclerView.class);
        target.myToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolBar'", MyToolBar.class);
        target.tvRechargeDeal = Utils.findRequiredViewAsType(source, R.id.tv_recharge_deal, "field 'tvRechargeDeal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm = null;
        target.recyclerView = null;
        target.payRecv = null;
        target.myToolBar = null;
        target.tvRechargeDeal = null;

        // Clearing the listener stops a later tap from calling into the released activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
