/*
 * Login screen that enables its login button once the input is long enough, passes the trimmed
 * phone number and password to LoginPresenter, and on success saves the returned session and
 * profile into SPUtil preferences before closing. The presenter answers through loginSuccess or
 * loginError. Taps on register or forgot-password open EnterPhoneActivity with a type extra of 1
 * or 2. A KeyBoardHelper listener either hides the bottom layout or shifts the root view up while
 * the soft keyboard is open. It uses the bottom layout height, which is measured once after the
 * first layout.
 */
package com.zenvafen.ui.login;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.LoginContract;
import com.zenvafen.presenter.LoginPresenter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.KeyBoardHelper;
import com.zenvafen.utils.KeyboardUtil;
import com.zenvafen.utils.SPUtil;

import java.text.DecimalFormat;

public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, LoginContract.View {


    @BindView(R.id.root_View)
    View rootView;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.tv_account)
    EditText etAccount;
    @BindView(R.id.tv_password)
    EditText etPassword;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.question)
    TextView tvForget;
    @BindView(R.id.layout_bottom)
    View layoutBottom;


    /**
     * Filled from the trimmed fields only when login is tapped; loginSuccess stores this username,
     * so it holds the value that was actually sent.
     */
    private String username = "";
    private String password = "";
    public static final int REGIST_CODE = 1;
    public static final int FORGET_PWD_CODE = 2;
    public static final int UPDATE_PWD_CODE = 3;

    @Override
    protected void initEventAndData() {

        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
        // Both fields share this activity as their watcher, so afterTextChanged rechecks the
        // button state after any edit to either one.
        etAccount.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);

        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        boardHelper = new KeyBoardHelper(this);
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // The height is read in a posted runnable because it is 0 before layout; until the
        // runnable runs, bottomHeight stays 0 and a keyboard pop always takes the margin branch.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The keyboard helper is released only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boardHelper.onDestory();
        }

        super.onDestroy();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, fills the account field with the username saved by the last successful
        // login, replacing anything typed.
        if (EmptyUtil.isNotEmpty(SPUtil.getString("sp_username"))) {

            etAccount.setText(SPUtil.getString("sp_username"));
        }
    }

    @OnClick({R.id.tv_regist, R.id.btn_login, R.id.iv_show_pwd, R.id.question})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.tv_regist:
                intent = new Intent(mContext, EnterPhoneActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // Values are trimmed here, while afterTextChanged counts untrimmed length, so
                // fields padded with spaces can enable the button yet fail the emptiness check and
                // show the toast.
                username = etAccount.getText().toString().trim();
                password = etPassword.getText().toString().trim();

                // The keyboard is hidden before validation, so it closes even when the toast is
                // shown.
                KeyboardUtil.hideSoftInput(this);

                if (EmptyUtil.isNotEmpty(username) && EmptyUtil.isNotEmpty(password)) {
                    mPresenter.login(username, password);
                } else {
                    showToast("手机号码和密码不能为空！");
                }

                break;

            //忘记密码
            case R.id.question:
                intent = new Intent(mContext, EnterPhoneActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_show_pwd:
                pwdShow(etPassword, ivShowPwd);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {


        // Enabled only with at least 11 account characters and a non-empty password; for example,
        // a 10-character account keeps it disabled. Spaces are counted.
        if (etAccount.getText().toString().length() >= 11 && etPassword.getText().toString().length() > 0) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }

    }

    /**
     * 登陆成功
     */
    @Override
    public void loginSuccess(UserInfo userInfo) {

        // A null result does nothing at all: no toast, nothing stored, and the screen stays open.
        if (userInfo != null) {
            showToast("登录成功");
            // Stores the login time in epoch milliseconds under login_timeout.
            SPUtil.putLong("login_timeout", System.currentTimeMillis());
            SPUtil.putString("sp_token", userInfo.getTOKEN());
            SPUtil.putInt("sp_user_type", userInfo.getTYPE());
            SPUtil.putInt("sp_user_id_27", userInfo.getUSER_ID());
            SPUtil.putString("sp_username", username);
            // The password is kept nowhere; one an earlier login stored is cleared.
            SPUtil.remove("sp_password");
            SPUtil.putBoolean("sp_is_login_27", true);
            SPUtil.putInt("sp_level", userInfo.getLEVEL());
            SPUtil.putInt("sp_prove", userInfo.getPROVE());
            // The head image is stored only when the server returns a non-empty path, appended to
            // the image host; otherwise any earlier value is left in place.
            if (!userInfo.getUSER_IMG().equals("")) {
                SPUtil.putString("sp_head_img", "http://img.evpower.example/" + userInfo.getUSER_IMG());
            }

            // MONEY is in hundredths: "12345" parses to 12345, divides to 123.45 and formats as
            // "123.45"; "5" gives "0.05", since the pattern keeps at least one integer digit and
            // exactly two decimals.
            DecimalFormat df = new DecimalFormat("######0.00");
            float f = Float.parseFloat(userInfo.getMONEY());
            double result = f / 100.0;
            SPUtil.putString("sp_money", df.format(result));
            // Registers the username as this device's push alias, with the user id passed as the
            // request sequence.
            JPushInterface.setAlias(mContext, userInfo.getUSER_ID(), username);

            // Closes login only after every preference above is written.
            finish();
        }
    }

    /**
     * 登陆失败
     */
    @Override
    public void loginError(String error) {
        showToast(error);
    }


    /**
     * Height of the bottom layout in pixels, set once by the runnable posted in initEventAndData.
     */
    private int bottomHeight;
    private KeyBoardHelper boardHelper;
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

        @Override
        public void OnKeyBoardPop(int keyboardHeight) {
            // A bottom layout taller than the keyboard is simply hidden. Otherwise the root view
            // gets a non-positive top margin equal to the difference: a 300 px bottom layout and
            // an 800 px keyboard give -500, which lifts the form above the keyboard.
            if (bottomHeight > keyboardHeight) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                int margin = bottomHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                linearParams.topMargin = margin;
                rootView.setLayoutParams(linearParams);
            }
        }

        @Override
        public void OnKeyBoardClose(int oldKeyboardHeight) {
            // Undoes whichever change OnKeyBoardPop made, and resets layout params only when a
            // margin was actually set.
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            if (linearParams.topMargin != 0) {
                linearParams.topMargin = 0;
                rootView.setLayoutParams(linearParams);

            }
        }
    };
}
