/*
 * Binds the views of a ChargingActivity to its fields, routes two of their clicks, and later
 * releases them. The constructors look up each required view by id under a root view and assign it
 * to the matching activity field. The close layout and the stop button also get debounced click
 * listeners that call the activity's onViewClicked with the clicked view. unbind may run only once
 * per binding: it clears the target reference, nulls every bound field and detaches both listeners
 * through the two stored View fields.
 */
package com.zenvafen.ui.charging;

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
import com.zenvafen.widget.NumberAnimTextView;
import com.zenvafen.widget.progresscircle.MagicProgressCircle;

public class ChargingActivity_ViewBinding implements Unbinder {
    private ChargingActivity target;

    /**
     * Holds the close-layout view so unbind can still remove its listener after the activity's
     * field has been nulled.
     */
    private View view7f090122;
    private View view7f090057;

    @UiThread
    public ChargingActivity_ViewBinding(ChargingActivity target) {
        // Using the window's decor view as the root means every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in the error message.
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
        // castView throws if the view found is not a LinearLayout.
        target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
        view7f090122 = view;
        // A debounced listener ignores further debounced clicks until the main thread has handled
        // the current one, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClicked and pass the clicked view, so the
                // activity tells them apart by its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and type check, so any missing or wrongly typed
        // view makes construction throw.
        target.tvNodeName = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'tvNodeName'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.progressCircle = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressCircle'", MagicProgressCircle.class);
        target.tvSocOrKwh = Utils.findRequiredViewAsType(source, R.id.tv_soc_or_kwh, "field 'tvSocOrKwh'", NumberAnimTextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.llChargingInfo = Utils.findRequiredViewAsType(source, R.id.ll_charging_info, "field 'llChargingInfo'", LinearLayout.class);
        target.tvVolt = Utils.findRequiredViewAsType(source, R.id.tv_volt, "field 'tvVolt'", TextView.class);
        target.tvElec = Utils.findRequiredViewAsType(source, R.id.tv_elec, "field 'tvElec'", TextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvPowerWaste = Utils.findRequiredViewAsType(source, R.id.tv_power_waste, "field 'tvPowerWaste'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_stop_charging, "field 'btnStopCharging' and method 'onViewClicked'");
        target.btnStopCharging = Utils.castView(view, R.id.btn_stop_charging, "field 'btnStopCharging'", Button.class);
        view7f090057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargingActivity target = this.target;
        // A second call throws instead of passing silently, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind hits the check above.
        this.target = null;

        target.llClose = null;
        target.tvNodeName = null;
        target.tvIndex = null;
        target.progressCircle = null;
        target.tvSocOrKwh = null;
        target.tvUnit = null;
        target.llChargingInfo = null;
        target.tvVolt = null;
        target.tvElec = null;
        target.tvPower = null;
        target.tvDuration = null;
        target.tvPowerWaste = null;
        target.tvStatus = null;
        target.btnStopCharging = null;
        target.tvHint = null;

        // The anonymous listeners capture the activity, so they are removed to keep it from
        // staying reachable through the views.
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f090057.setOnClickListener(null);
        view7f090057 = null;
    }
}
