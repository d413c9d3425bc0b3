package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.InvoiceOrder;

import java.util.List;

/**
 * The order list is requested by pageSize and pageNo and filtered by invoiceId. showInvoiceOrderList
 * gets a separate total alongside the returned list.
 */
public interface InvoiceOrderContract {
    interface Presenter extends BasePresenter<View> {
        void getInvoiceOrderList(int pageSize, int pageNo, String invoiceId);
    }

    interface View extends BaseView {
        void showInvoiceOrderList(List<InvoiceOrder> infos, int total);
    }
}
