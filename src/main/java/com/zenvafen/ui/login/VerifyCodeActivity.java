/*
 * Verification-code screen for a phone number passed in the intent. It requests a code when it
 * opens and on each resend tap, shows the number in groups, and runs a 60-second countdown on the
 * resend text through TimeCountUtil. When six digits are entered it asks VerifyCodePresenter to
 * check them. A result of 200 opens EnterPasswordActivtiy with the phone and the incoming type,
 * and 101 shows the server message.
 */
package com.zenvafen.ui.login;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.contract.VerifyCodeContract;
import com.zenvafen.presenter.VerifyCodePresenter;
import com.zenvafen.utils.KeyboardUtil;
import com.zenvafen.widget.vercode.VerificationAction;
import com.zenvafen.widget.vercode.VerificationCodeEditText;

public class VerifyCodeActivity extends BaseActivity<VerifyCodePresenter> implements VerifyCodeContract.View {

    @BindView(R.id.verification_code)
    VerificationCodeEditText verificationCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    private TimeCountUtil timeCountUtil;
    private String phone = "";

    @Override
    protected void initEventAndData() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        phone = getIntent().getStringExtra("phone");

        mPresenter.getRegCode(phone);

        // Shows the number as 3-4-4 digits, for example 12345678901 as "123 4567 8901"; the phone
        // needs at least 11 characters.
        tvMobile.setText(phone.substring(0,3) + " " + phone.substring(3,7) + " "  + phone.substring(7,11));

        // 60000 ms in total with a tick every 1000 ms, so the countdown updates tvSendCode 60
        // times.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, tvSendCode);
        timeCountUtil.start();

        verificationCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {

                KeyboardUtil.hideSoftInput(VerifyCodeActivity.this);
                // Input shorter than six characters only hides the keyboard; no check is sent.
                if (s.length() == 6){
                    mPresenter.verifyCode(phone, s.toString());
                }

            }
        });

    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        // Restarts the countdown, then requests a fresh code for the same phone.
        timeCountUtil.start();
        mPresenter.getRegCode(phone);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the timer stops updating tvSendCode after the screen is gone.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new VerifyCodePresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public void showRegCode(String code) {

    }

    /**
     * 结果验证
     */
    @Override
    public void verfyCodeResult(String code, String err) {
        // Codes other than 200 and 101 give no feedback.
        if (code.equals("200")) {

            Intent intent = new Intent(mContext, EnterPasswordActivtiy.class);
            intent.putExtra("phone", phone);
            // Forwards the type this screen received, or 1 when it is absent.
            intent.putExtra("type", getIntent().getIntExtra("type", 1));
            startActivity(intent);

        } else if (code.equals("101")) {
            showToast(err);
        }


    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        showToast(msg);
    }
}
