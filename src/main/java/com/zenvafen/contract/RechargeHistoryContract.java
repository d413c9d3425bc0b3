/*
 * getMyRechargeOrderList takes an int page, and each resulting list of RechargeHistory reaches the
 * View through showMyRechargeOrderList.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.RechargeHistory;

import java.util.List;

public interface RechargeHistoryContract {
    interface Presenter extends BasePresenter<View> {
        void getMyRechargeOrderList(int page);
    }

    interface View extends BaseView {
        void showMyRechargeOrderList(List<RechargeHistory> histories);
    }
}
