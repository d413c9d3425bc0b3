/*
 * Screen where the user enters and confirms a password after phone verification, for registration,
 * recovery or change depending on the type extra. Both fields feed afterTextChanged, which enables
 * the confirm button only when both hold text. The confirm click then checks length and equality
 * before asking UpdatePwdPresenter to register or to modify the password for the phone extra. The
 * presenter answers through regAppUser or modifyPassword, which close the earlier steps tracked by
 * AppManager and finish this screen, while showError only reports the failure.
 */
package com.zenvafen.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.UpdatePwdContract;
import com.zenvafen.core.MyApplication;
import com.zenvafen.presenter.UpdatePwdPresenter;
import com.zenvafen.ui.setting.SettingActivity;
import com.zenvafen.utils.AppManager;
import com.zenvafen.utils.KeyboardUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class EnterPasswordActivtiy extends BaseActivity<UpdatePwdPresenter> implements
        TextWatcher, UpdatePwdContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.new_pwd)
    TextView newPwd;
    @BindView(R.id.iv_new_pwd)
    ImageView ivNewPwd;
    @BindView(R.id.pwd)
    TextView pwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.tv_pwd_hint)
    TextView tvPwdHint;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_confirm_password)
    ClearEditText etConfirmPassword;
    @BindView(R.id.root_View)
    LinearLayout rootView;

    /**
     * Holds the trimmed entry from the last confirm click that reached validation; it starts
     * empty.
     */
    private String password = "";
    // 1: set password, 2: find password, 3: update password
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_password;
    }

    @Override
    protected void initEventAndData() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        // The type extra defaults to 1; a value outside 1 to 3 leaves the layout's hint text
        // unchanged but is still routed as a modification on confirm.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvHint.setText("设置密码");
        } else if (type == 3) {
            tvHint.setText("修改密码");
        } else if (type == 2) {
            tvHint.setText("找回密码");
        }

        etPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        // Setting the password input type masks the characters in both fields.
        etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        etConfirmPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new UpdatePwdPresenter();
    }

    @OnClick({R.id.iv_new_pwd, R.id.iv_show_pwd, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_new_pwd:
                pwdShow(etPassword, ivNewPwd);
                break;
            case R.id.iv_show_pwd:
                pwdShow(etConfirmPassword, ivShowPwd);
                break;
            case R.id.btn_confirm:
                password = etPassword.getText().toString().trim();
                // Checked on the trimmed text: "  12345  " trims to five characters and is
                // rejected, while six or more characters go on to the equality check.
                if (password.length() < 6) {
                    tvPwdHint.setVisibility(View.VISIBLE);
                    tvPwdHint.setText("*密码长度太短");
                    return;
                }
                // Both entries are compared after trimming, so trailing spaces on only one of them
                // do not cause a mismatch.
                if (!password.equals(etConfirmPassword.getText().toString().trim())) {
                    tvPwdHint.setVisibility(View.VISIBLE);
                    tvPwdHint.setText("*两次密码不一致");
                    return;
                }
                KeyboardUtil.hideSoftInput(this);
                tvPwdHint.setVisibility(View.INVISIBLE);
                // Only type 1 registers a new account; every other type, including 2 and 3, goes
                // to modifyPassword with the same phone and password.
                if (type == 1) {
                    mPresenter.regAppUser(getIntent().getStringExtra("phone"), password);
                } else {
                    mPresenter.modifyPassword(getIntent().getStringExtra("phone"), password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths are untrimmed here, so spaces alone enable the button, and the trimmed check on
        // click then rejects them.
        if (etPassword.getText().toString().length() > 0 && etConfirmPassword.getText().toString().length() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    public void regAppUser(UserInfo userInfo) {
        showToast("注册成功，请登录");

        // Removes the earlier phone and code steps so that finishing this screen leaves none of
        // the registration flow open.
        AppManager.getAppManager().finishActivity(VerifyCodeActivity.class);
        AppManager.getAppManager().finishActivity(EnterPhoneActivity.class);

        finish();
    }

    @Override
    public void modifyPassword(String message) {
        showToast(message);
        // A password change from settings ends the session: the login flag is cleared, the push
        // alias of the user id deleted and the id removed, drawers closed via EventBus, settings
        // closed, and the login screen opened.
        if (type == 3) {
            SPUtil.putBoolean("sp_is_login_27", false);
            JPushInterface.deleteAlias(MyApplication.getContext(), SPUtil.getInt("sp_user_id_27"));
            SPUtil.remove("sp_user_id_27");

            EventBus.getDefault().post("closeDrawers");

            AppManager.getAppManager().finishActivity(VerifyCodeActivity.class);
            AppManager.getAppManager().finishActivity(EnterPhoneActivity.class);
            AppManager.getAppManager().finishActivity(SettingActivity.class);
            startActivity(new Intent(mContext, LoginActivity.class));
        } else if (type == 2) {
            AppManager.getAppManager().finishActivity(VerifyCodeActivity.class);
            AppManager.getAppManager().finishActivity(EnterPhoneActivity.class);
        }
        finish();
    }

    @Override
    public void showError(String error) {
        // The base handling runs first, then the error text is shown as a toast so the user sees
        // why the request failed.
        super.showError(error);
        showToast(error);
    }
}
