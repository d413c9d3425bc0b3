/*
 * login takes a username and a password, and the View has two outcomes: loginSuccess with a
 * UserInfo, or loginError with a message.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.UserInfo;

public interface LoginContract {
    interface Presenter extends BasePresenter<View> {

        void login(String username, String pwd);
    }

    interface View extends BaseView {
        void loginSuccess(UserInfo info);

        void loginError(String msg);
    }
}
