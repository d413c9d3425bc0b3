/*
 * getMyNode takes no arguments, and the View receives the nodes as a List of MyNode through
 * showMyNode.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.MyNode;

import java.util.List;

public interface MainPileContract {
    interface View extends BaseView {

        void showMyNode(List<MyNode> nodes);
    }

    interface Presenter extends BasePresenter<View> {

        void getMyNode();
    }
}
