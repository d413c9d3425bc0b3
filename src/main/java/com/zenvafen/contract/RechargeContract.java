/*
 * Recharge options, payment methods and prepay are three separate requests, each returning void.
 * getPrepay takes a rechargeId string and an int payType, and showPrepay receives the order info
 * string.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.PayMethod;
import com.zenvafen.bean.ReChargeBean;

import java.util.List;

public interface RechargeContract {
    interface Presenter extends BasePresenter<View> {
        void getRechargeList();

        void getPayList();

        void getPrepay(String rechargeId, int payType);
    }

    interface View extends BaseView {
        void showPayList(List<PayMethod> infos);

        void showRechargeList(List<ReChargeBean> infos);

        void showPrepay(String orderInfo);
    }
}
