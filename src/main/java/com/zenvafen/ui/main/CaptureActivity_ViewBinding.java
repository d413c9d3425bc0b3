/*
 * Connects CaptureActivity's seven annotated view fields to views found by id, and clears them
 * again in unbind. The one-argument constructor searches from the window's decor view, so it can
 * only run after the activity's content view is set. unbind may be called only once.
 */
package com.zenvafen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bertsir.zbar.CameraPreview;

import com.zenvafen.base.R;

public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // Uses the whole window as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or the view has another
        // type, so the layout and the field types must stay in step.
        target.cp = Utils.findRequiredViewAsType(source, R.id.cp, "field 'cp'", CameraPreview.class);
        target.captureCropLayout = Utils.findRequiredViewAsType(source, R.id.captureCropLayout, "field 'captureCropLayout'", RelativeLayout.class);
        target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.captureScanLine, "field 'captureScanLine'", ImageView.class);
        target.captureContainter = Utils.findRequiredViewAsType(source, R.id.captureContainter, "field 'captureContainter'", RelativeLayout.class);
        target.openLight = Utils.findRequiredViewAsType(source, R.id.flashlight, "field 'openLight'", CheckBox.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvScanError = Utils.findRequiredViewAsType(source, R.id.tv_scan_error, "field 'tvScanError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind is rejected, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cp = null;
        target.captureCropLayout = null;
        target.captureScanLine = null;
        target.captureContainter = null;
        target.openLight = null;
        target.ivBack = null;
        target.tvScanError = null;
    }
}
