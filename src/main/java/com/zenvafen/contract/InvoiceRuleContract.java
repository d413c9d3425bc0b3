/*
 * getInvoiceRule takes no arguments, and the View receives the rule as one plain content string.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

public interface InvoiceRuleContract {
    interface Presenter extends BasePresenter<View> {
        void getInvoiceRule();
    }

    interface View extends BaseView {
        void showInvoiceRule(String content);
    }
}
