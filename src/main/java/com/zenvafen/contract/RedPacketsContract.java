/*
 * myCoupList takes an int status, and the View receives a List of RedPackets through
 * showMyCoupList.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.RedPackets;

import java.util.List;

public interface RedPacketsContract {
    interface Presenter extends BasePresenter<View> {
        void myCoupList(int status);
    }

    interface View extends BaseView {
        void showMyCoupList(List<RedPackets> redPackets);
    }
}
