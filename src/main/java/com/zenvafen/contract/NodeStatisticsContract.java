package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeState;

import java.util.List;

/**
 * One request yields three values: the month's NodeState, today's NodeState and the guns' list.
 */
public interface NodeStatisticsContract {


    interface Presenter extends BasePresenter<View> {

        void getNodeState(int nodeId);
    }

    interface View extends BaseView {
        void showNodeState(NodeState monthReport, NodeState todayReport, List<NodeState> gunReport);
    }
}
