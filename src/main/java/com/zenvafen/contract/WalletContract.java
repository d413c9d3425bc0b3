/*
 * getMyAccount takes no arguments, and the View's showMyAccount receives the account as a single
 * MyAccount object.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.MyAccount;

public interface WalletContract {
    interface Presenter extends BasePresenter<View> {
        void getMyAccount();
    }

    interface View extends BaseView {
        void showMyAccount(MyAccount info);
    }
}
