package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.InvoiceHistory;

import java.util.List;

/**
 * The history is requested with a pageNo and a pageSize. Each resulting list reaches the view
 * through showInvoiceHistory.
 */
public interface InvoiceHistoryContract {

    interface Presenter extends BasePresenter<View> {
        void getInvoiceHistory(int pageNo, int pageSize);
    }

    interface View extends BaseView {
        void showInvoiceHistory(List<InvoiceHistory> infos);
    }
}
