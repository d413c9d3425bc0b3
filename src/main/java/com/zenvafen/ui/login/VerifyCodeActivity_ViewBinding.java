/*
 * Binds VerifyCodeActivity's three view fields from a given root view and sends taps on the resend
 * text to onViewClicked. unbind nulls those fields, removes that single listener and throws if it
 * is called a second time.
 */
package com.zenvafen.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvafen.base.R;
import com.zenvafen.widget.vercode.VerificationCodeEditText;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View tvSendCodeView;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // The decor view serves as the root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws right here, naming the field in the message.
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Debounced like the other click bindings, so a double tap restarts the countdown and requests
    // a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind fails here, because the target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCode = null;
    target.tvSendCode = null;
    target.tvMobile = null;

    // Removes the resend listener so a tap after unbind cannot call into the released activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
