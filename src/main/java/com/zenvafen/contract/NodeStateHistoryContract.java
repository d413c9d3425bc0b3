package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeStateHistory;

import java.util.List;

/**
 * The history is requested per int poleId over a range given as startDate and endDate strings.
 */
public interface NodeStateHistoryContract {
    interface Presenter extends BasePresenter<View> {
        void getHistory(int poleId, String startDate, String endDate);
    }

    interface View extends BaseView {
        void showHistory(List<NodeStateHistory> infos);
    }
}
