/*
 * getRegCode takes a phone number, and verifyCode takes the phone number plus the code. The View
 * gets the code back, then a result made of a code and a msg.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

public interface VerifyCodeContract {
    interface Presenter extends BasePresenter<View> {

        void getRegCode(String phoneNum);

        void verifyCode(String phoneNum, String code);

    }

    interface View extends BaseView {
        void showRegCode(String code);
        void verfyCodeResult(String code, String msg);
    }
}
