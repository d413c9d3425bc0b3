package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.InvoiceHistory;

import java.util.List;

/**
 * The history is requested with a page and a page_num. Each resulting list reaches the view
 * through showInvoiceHistory.
 */
public interface InvoiceHistoryContract {

    interface Presenter extends BasePresenter<View> {
        void getInvoiceHistory(int page, int page_num);
    }

    interface View extends BaseView {
        void showInvoiceHistory(List<InvoiceHistory> infos);
    }
}
