/*
 * Robolectric tests of the login screen. A right password sets the login flag, a user id other
 * than -1 and a token in SPUtil, stores the password as an empty string, and finishes the screen.
 * A wrong password leaves the flag false and the screen open, and empty fields get a toast.
 */
package com.zenvafen.ui.login;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LoginJobsTest extends AppTest {

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tv_account, USER);
        type(login, R.id.tv_password, "123456");
        click(login, R.id.btn_login);
        // The 800 ms settle gives the stubbed login reply time to arrive and be stored before
        // SPUtil is read.
        settle(800);
        assertTrue(SPUtil.getBoolean("sp_is_login_27"));
        assertNotEquals(-1, SPUtil.getInt("sp_user_id_27"));
        assertFalse(SPUtil.getString("sp_token").isEmpty());
        assertEquals("", SPUtil.getString("sp_password"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordKeepsTheUserOut() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tv_account, USER);
        type(login, R.id.tv_password, "654321");
        click(login, R.id.btn_login);
        settle(800);
        assertFalse(SPUtil.getBoolean("sp_is_login_27"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("手机号码和密码不能为空！", toast());
    }
}
