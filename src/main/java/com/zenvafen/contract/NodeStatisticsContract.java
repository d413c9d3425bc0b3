package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeState;

import java.util.List;

/**
 * One request yields three values: today's NodeState, yesterday's NodeState and a list.
 */
public interface NodeStatisticsContract {


    interface Presenter extends BasePresenter<View> {

        void getNodeState(int poleId);
    }

    interface View extends BaseView {
        void showNodeState(NodeState today, NodeState yesterday, List<NodeState> infos);
    }
}
