/*
 * getCouponOrderList takes no arguments and returns void, and the View's showCouponOrderList
 * receives the orders as a List of CouponOrderBean.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.CouponOrderBean;

import java.util.List;

public interface CouponOrderContract {
    interface Presenter extends BasePresenter<View> {
        void getCouponOrderList();
    }

    interface View extends BaseView {
        void showCouponOrderList(List<CouponOrderBean> infos);
    }
}
