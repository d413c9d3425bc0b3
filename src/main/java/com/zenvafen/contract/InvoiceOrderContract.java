package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.InvoiceOrder;

import java.util.List;

/**
 * The order list is requested by page and page_num and filtered by keyWords. showInvoiceOrderList
 * gets a separate total alongside the returned list.
 */
public interface InvoiceOrderContract {
    interface Presenter extends BasePresenter<View> {
        void getInvoiceOrderList(int page, int page_num, String keyWords);
    }

    interface View extends BaseView {
        void showInvoiceOrderList(List<InvoiceOrder> infos, int total);
    }
}
