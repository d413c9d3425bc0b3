/*
 * applyRefund takes no arguments, and refundResule hands the View a msg first and then a code.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

public interface RefundContract {
    interface Presenter extends BasePresenter<View> {
        void applyRefund();
    }

    interface View extends BaseView {

        void refundResule(String msg, String code);

    }
}
