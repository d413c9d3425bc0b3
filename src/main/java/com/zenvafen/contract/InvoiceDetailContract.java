/*
 * An invoice is requested by a String id and delivered to the View as a single Invoice object.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.Invoice;

public interface InvoiceDetailContract {
    interface Presenter extends BasePresenter<View> {

        void getInvoiceDetail(String id);
    }

    interface View extends BaseView {
        void showInvoiceDetail(Invoice invoice);
    }
}
