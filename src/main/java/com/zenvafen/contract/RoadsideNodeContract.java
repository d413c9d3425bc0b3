/*
 * Two no-argument requests, getHtNode and getQueryHtNodeMonthData, pair with View callbacks that
 * take a List of RoadsideNodeTotal and a List of RoadsideNode respectively.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.RoadsideNode;
import com.zenvafen.bean.RoadsideNodeTotal;

import java.util.List;

public interface RoadsideNodeContract {


    interface Presenter extends BasePresenter<View> {
        void getHtNode();

        void getQueryHtNodeMonthData();
    }

    interface View extends BaseView {
        void showHtNode(List<RoadsideNodeTotal> totals);

        void showQueryHtNodeMonthDataNode(List<RoadsideNode> nodes);
    }
}
