/*
 * isReg takes a phone string, and the View's isReg callback receives a code and a msg.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

public interface VerifyPhoneContract {

    interface Presenter extends BasePresenter<View> {
        void isReg(String phone);
    }

    interface View extends BaseView {
        void isReg(String code, String msg);
    }
}
