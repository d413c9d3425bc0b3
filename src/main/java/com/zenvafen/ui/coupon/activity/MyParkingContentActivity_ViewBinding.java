/*
 * Binds the three text views and the back row of MyParkingContentActivity by id and hooks the back
 * row to onViewClicked through a debounced listener. unbind may run once: it nulls the fields and
 * removes the listener from the stored back view.
 */
package com.zenvafen.ui.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;

public class MyParkingContentActivity_ViewBinding implements Unbinder {
    private MyParkingContentActivity target;

    /**
     * Kept separately because target.llBack is nulled during unbind, yet the listener still has to
     * be removed from the view.
     */
    private View llBackView;

    @UiThread
    public MyParkingContentActivity_ViewBinding(MyParkingContentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyParkingContentActivity_ViewBinding(final MyParkingContentActivity target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_term_of_validity, "field 'tvTermOfValidity'", TextView.class);
        // Throws if ll_back is absent, with a message naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        // Throws if the view is not a LinearLayout.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyParkingContentActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvHour = null;
        target.tvTermOfValidity = null;
        target.llBack = null;

        // Removing the listener drops the view's reference to the activity captured inside it.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
