/*
 * getQueryPoleEfficiency takes no arguments, and its View counterpart showQueryPoleEfficiency
 * receives the nodes as a List of HotNode.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.HotNode;

import java.util.List;

public interface HotNodeContract {
    interface Presenter extends BasePresenter<View> {
        void getQueryPoleEfficiency();
    }

    interface View extends BaseView {
        void showQueryPoleEfficiency(List<HotNode> nodes);
    }
}
