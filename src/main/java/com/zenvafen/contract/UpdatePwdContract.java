/*
 * modifyPassword and regAppUser each take a phone and a password. The View gets a message string
 * back for the first and a UserInfo for the second.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.UserInfo;

public interface UpdatePwdContract {
    interface Presenter extends BasePresenter<View> {
        void modifyPassword(String phone, String password);

        void regAppUser(String phone, String password);
    }

    interface View extends BaseView {
        void modifyPassword(String message);

        void regAppUser(UserInfo info);

    }
}
