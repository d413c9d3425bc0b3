package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeStateHistory;

import java.util.List;

/**
 * The history is requested per int nodeId for a year and month given as strings.
 */
public interface NodeStateHistoryContract {
    interface Presenter extends BasePresenter<View> {
        void getHistory(int nodeId, String year, String month);
    }

    interface View extends BaseView {
        void showHistory(List<NodeStateHistory> infos);
    }
}
