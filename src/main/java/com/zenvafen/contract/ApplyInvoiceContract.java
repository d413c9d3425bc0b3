/*
 * An Invoice goes to the Presenter's applyInvoice, and the outcome comes back to the View as two
 * strings, a code and a msg.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.Invoice;

public interface ApplyInvoiceContract {
    interface Presenter extends BasePresenter<View> {
        void applyInvoice(Invoice invoice);
    }

    interface View extends BaseView {
        void applyInvoiceResult(String code, String msg);

    }
}
