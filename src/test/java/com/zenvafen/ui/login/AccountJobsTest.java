/*
 * Robolectric tests for registration, password reset, password change and logout. The three phone
 * flows share one chain of helpers. enterPhone opens the phone screen with a type extra (1 for
 * register, 2 for reset, 3 for change, matching what the entry screens pass). verify reads the
 * code the backend stub recorded for that phone and types either it or a wrong one. newPassword
 * types the password twice and confirms. answered waits after each network step, and logsIn checks
 * a password by logging in and reading the login flag from SPUtil.
 */
package com.zenvafen.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.setting.SettingActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    private static final String NEW_PHONE = "13900000009";

    /**
     * Asserts that the intent targets the given class and hands the intent back, so the call can
     * be chained.
     */
    private static Intent assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets the answers arrive until the screen moves on, finishes or shows a toast (the first call warms up slowly). */
    private static void answered(Activity activity) {
        // Waits for any of three outcomes, because a screen may move on, close, or only show a
        // toast. The settle afterwards lets any late work land.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing() || toast() != null);
        settle(200);
    }

    /** Enters the phone on EnterPhoneActivity of the given type and returns the screen. */
    private EnterPhoneActivity enterPhone(String phone, int type) {
        EnterPhoneActivity enter = open(EnterPhoneActivity.class, new Intent(app, EnterPhoneActivity.class).putExtra("type", type));
        type(enter, R.id.et_phone, phone);
        assertTrue(enter.findViewById(R.id.btn_next).isEnabled());
        click(enter, R.id.btn_next);
        answered(enter);
        return enter;
    }

    /** Types the SMS code on the verify screen the phone screen opened. */
    private VerifyCodeActivity verify(EnterPhoneActivity enter, String phone, int type, boolean right) {
        Intent intent = assertOpens(VerifyCodeActivity.class, next(enter));
        assertEquals(phone, intent.getStringExtra("phone"));
        assertEquals(type, intent.getIntExtra("type", 0));
        VerifyCodeActivity verify = open(VerifyCodeActivity.class, intent);
        until(() -> stub.lastCode(phone) != null);
        String code = stub.lastCode(phone);
        // For a wrong code it types 000000, or 111111 when 000000 is the real code, so the typed
        // code always differs from the real one.
        type(verify, R.id.verification_code, right ? code : code.equals("000000") ? "111111" : "000000");
        answered(verify);
        return verify;
    }

    /** Runs the flow of the given type up to and including the new password. */
    private EnterPasswordActivtiy newPassword(EnterPhoneActivity enter, String phone, int type, String password) {
        VerifyCodeActivity verify = verify(enter, phone, type, true);
        EnterPasswordActivtiy pwd = open(EnterPasswordActivtiy.class, assertOpens(EnterPasswordActivtiy.class, next(verify)));
        type(pwd, R.id.et_password, password);
        type(pwd, R.id.et_confirm_password, password);
        click(pwd, R.id.btn_confirm);
        answered(pwd);
        return pwd;
    }

    private boolean logsIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tv_account, phone);
        type(login, R.id.tv_password, password);
        // Counts toasts before the click and waits for a new one as the sign that the login answer
        // has arrived. It then reads the stored login flag.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        until(() -> ShadowToast.shownToastCount() > toasts);
        settle(100);
        return SPUtil.getBoolean("sp_is_login_27");
    }

    @Test
    public void registerWithPhoneCodeAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_regist);
        Intent start = assertOpens(EnterPhoneActivity.class, next(login));
        // Register passes type 1. After the password step, the screen finishes with a success
        // toast, and the new phone can log in.
        assertEquals(1, start.getIntExtra("type", 0));
        EnterPasswordActivtiy pwd = newPassword(enterPhone(NEW_PHONE, 1), NEW_PHONE, 1, "abc123");
        assertEquals("注册成功，请登录", toast());
        assertTrue(pwd.isFinishing());
        assertTrue(logsIn(NEW_PHONE, "abc123"));
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.question);
        assertEquals(2, assertOpens(EnterPhoneActivity.class, next(login)).getIntExtra("type", 0));
        EnterPasswordActivtiy pwd = newPassword(enterPhone(USER, 2), USER, 2, "654321");
        assertTrue(pwd.isFinishing());
        // After the reset, the old password is refused and the new one is accepted.
        assertFalse(logsIn(USER, "123456"));
        assertTrue(logsIn(USER, "654321"));
    }

    @Test
    public void changingThePasswordLogsOut() {
        login(USER);
        until(() -> SPUtil.getBoolean("sp_is_login_27"));
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rl_update_password);
        assertEquals(3, assertOpens(EnterPhoneActivity.class, next(settings)).getIntExtra("type", 0));
        EnterPasswordActivtiy pwd = newPassword(enterPhone(USER, 3), USER, 3, "112233");
        // Changing the password clears the login flag, opens the login screen and finishes the
        // settings screen.
        assertFalse(SPUtil.getBoolean("sp_is_login_27"));
        assertOpens(LoginActivity.class, next(pwd));
        assertTrue(settings.isFinishing());
        assertTrue(logsIn(USER, "112233"));
    }

    @Test
    public void logOut() {
        login(USER);
        until(() -> SPUtil.getBoolean("sp_is_login_27"));
        SettingActivity settings = open(SettingActivity.class);
        assertTrue(settings.findViewById(R.id.rl_logout).isShown());
        click(settings, R.id.rl_logout);
        assertFalse(SPUtil.getBoolean("sp_is_login_27"));
        // Logout also empties the stored token. A freshly opened settings screen no longer shows
        // the logout row.
        assertEquals("", SPUtil.getString("sp_token"));
        assertOpens(LoginActivity.class, next(settings));
        assertTrue(settings.isFinishing());
        assertFalse(open(SettingActivity.class).findViewById(R.id.rl_logout).isShown());
    }

    @Test
    public void wrongCodeIsRefused() {
        VerifyCodeActivity verify = verify(enterPhone(NEW_PHONE, 1), NEW_PHONE, 1, false);
        assertEquals("验证码错误", toast());
        // A wrong code gives a toast and starts no screen. A phone that does not suit the flow is
        // handled the same way: already registered for type 1, unknown for type 2.
        assertNull(next(verify));
    }

    @Test
    public void codeCanBeSentAgainAfterTheCountdown() {
        VerifyCodeActivity verify = open(VerifyCodeActivity.class,
                new Intent(app, VerifyCodeActivity.class).putExtra("phone", NEW_PHONE).putExtra("type", 1));
        until(() -> stub.lastCode(NEW_PHONE) != null);
        String first = stub.lastCode(NEW_PHONE);
        assertFalse(verify.findViewById(R.id.tv_send_code).isEnabled());
        // Runs the main looper 60 seconds forward so the resend countdown ends, since the resend
        // control is disabled until then. The resent code must differ from the first before it is
        // typed.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取验证码", text(verify, R.id.tv_send_code));
        click(verify, R.id.tv_send_code);
        until(() -> !first.equals(stub.lastCode(NEW_PHONE)));
        type(verify, R.id.verification_code, stub.lastCode(NEW_PHONE));
        answered(verify);
        assertEquals(EnterPasswordActivtiy.class.getName(), next(verify).getComponent().getClassName());
    }

    @Test
    public void thePhoneMustSuitTheFlow() {
        Activity register = enterPhone(USER, 1);
        assertEquals("该手机号已注册", toast());
        assertNull(next(register));
        Activity reset = enterPhone(NEW_PHONE, 2);
        assertEquals("手机号未注册！", toast());
        assertNull(next(reset));
    }

    @Test
    public void passwordMustBeLongEnoughAndTypedTwice() {
        EnterPasswordActivtiy pwd = open(EnterPasswordActivtiy.class,
                new Intent(app, EnterPasswordActivtiy.class).putExtra("phone", NEW_PHONE).putExtra("type", 1));
        // Five characters are too short. A mismatch between the two fields gets its own hint, and
        // the screen stays open in both cases.
        type(pwd, R.id.et_password, "abc12");
        type(pwd, R.id.et_confirm_password, "abc12");
        click(pwd, R.id.btn_confirm);
        assertEquals("*密码长度太短", text(pwd, R.id.tv_pwd_hint));
        type(pwd, R.id.et_confirm_password, "abc124");
        type(pwd, R.id.et_password, "abc123");
        click(pwd, R.id.btn_confirm);
        assertEquals("*两次密码不一致", text(pwd, R.id.tv_pwd_hint));
        settle(300);
        assertFalse(pwd.isFinishing());
    }
}
