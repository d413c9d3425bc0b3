/*
 * One coupon order is requested by its tradeNo string, and the View receives its details as a
 * single CouponOrderDetail.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.CouponOrderDetail;

public interface CouponOrderDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getCouponOrderDetail(String tradeNo);
    }

    interface View extends BaseView {
        void showCouponOrderDetail(CouponOrderDetail info);
    }
}
