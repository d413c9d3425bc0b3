/*
 * First step of the registration and password flows: the user types a phone number, and the next
 * button asks VerifyPhonePresenter whether that number is already registered. The answer arrives
 * in isReg. It moves on to VerifyCodeActivity, passing phone and type along, only when the
 * registration state fits the flow: unregistered for sign-up, registered for recovery or change.
 */
package com.zenvafen.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.contract.VerifyPhoneContract;
import com.zenvafen.presenter.VerifyPhonePresenter;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.widget.ClearEditText;

public class EnterPhoneActivity extends BaseActivity<VerifyPhonePresenter> implements VerifyPhoneContract.View {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_regist)
    LinearLayout llRegist;

    // 1: register, otherwise password recovery or update
    private int type = 1;
    /**
     * Trimmed number from the last next click; isReg forwards this value, not the current text of
     * the field.
     */
    private String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_phone;
    }

    @Override
    protected void initEventAndData() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvHint.setText("欢迎注册哪儿充");
            // Only sign-up shows the agreement row; the other flows hide it but keep its space in
            // the layout.
            llRegist.setVisibility(View.VISIBLE);
        } else {
            tvHint.setText("请填写您的手机号");
            llRegist.setVisibility(View.INVISIBLE);
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Eleven or more characters enable next; the count is untrimmed, so "1380000000 "
                // with a trailing space qualifies but reaches the presenter as ten digits.
                if (etPhone.getText().toString().length() >= 11) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new VerifyPhonePresenter();
    }

    @OnClick({R.id.btn_next, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                phone = etPhone.getText().toString().trim();
                mPresenter.isReg(phone);
                break;
            case R.id.tv_agreement:
                Intent i = new Intent(mContext, WebViewActivity.class);
                // The agreement page is looked up by this fixed newsId rather than by a url.
                i.putExtra("newsId", 182);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Any code other than "200" or "101" leaves the screen unchanged and shows no message.
     */
    @Override
    public void isReg(String code, String message) {
        if (code.equals("200")) { //手机号未被注册
            if (type == 1) {
                Intent i = new Intent(mContext, VerifyCodeActivity.class);
                i.putExtra("phone", phone);
                i.putExtra("type", type);
                startActivity(i);
            } else {
                showToast("手机号未注册！");
            }
        } else if (code.equals("101")) {//手机号已被注册
            if (type == 1) {
                // Sign-up on an already registered number stops here with the server's message.
                showToast(message);
            } else {
                Intent i = new Intent(mContext, VerifyCodeActivity.class);
                i.putExtra("phone", phone);
                i.putExtra("type", type);
                startActivity(i);
            }
        }
    }

    @Override
    public void showError(String error) {
        // The base handling runs first, then the error text is shown as a toast.
        super.showError(error);
        showToast(error);
    }

}
