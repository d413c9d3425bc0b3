package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.Record;
import com.zenvafen.bean.RecordHead;

import java.util.List;

/**
 * The trade summary and the paged trade list are separate requests. getMyTrade takes a pageNo and a
 * pageSize int.
 */
public interface TradingRecordContract {
    interface Presenter extends BasePresenter<View> {
        void getMyTradeSum();

        void getMyTrade(int pageNo, int pageSize);

    }

    interface View extends BaseView {
        void showMyTradeSum(List<RecordHead> head);

        void showMyTrade(List<Record> records);
    }
}
