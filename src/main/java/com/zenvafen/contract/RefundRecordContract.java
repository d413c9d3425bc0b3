/*
 * getRefundRecordList takes no arguments, and the View receives the refund records as a List of
 * RefundRecord.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.RefundRecord;

import java.util.List;

public interface RefundRecordContract {
    interface Presenter extends BasePresenter<View> {
        void getRefundRecordList();
    }

    interface View extends BaseView {

        void showRefundRecordList(List<RefundRecord> infos);

    }
}
