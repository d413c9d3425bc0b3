/*
 * The Presenter's getCouponList takes no arguments, and the View gets the coupons back as a List
 * of MyCouponBean.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.MyCouponBean;

import java.util.List;

public interface CouponContract {
    interface Presenter extends BasePresenter<View> {
        void getCouponList();
    }

    interface View extends BaseView {
        void showCouponList(List<MyCouponBean> infos);
    }
}
