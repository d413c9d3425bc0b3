/*
 * One trade is requested by its orderNo string plus an int type, and it is shown as a single
 * TradeDetail.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.TradeDetail;

public interface RecordDetailContract {
    interface Presenter extends BasePresenter<View> {

        void getTradeDetail(String orderNo, int type);
    }

    interface View extends BaseView {

        void showTradeDetail(TradeDetail info);
    }

}
