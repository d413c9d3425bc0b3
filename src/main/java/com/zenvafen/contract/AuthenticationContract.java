/*
 * uploadProve takes the driver image as a String, and the View's getResult receives a code and a
 * msg string back.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

public interface AuthenticationContract {
    interface Presenter extends BasePresenter<View> {
        void uploadProve(String driverImg);
    }

    interface View extends BaseView {
        void getResult(String code, String msg);
    }
}
