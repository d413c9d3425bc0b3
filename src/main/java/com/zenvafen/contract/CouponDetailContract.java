package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.CouponDetail;
import com.zenvafen.bean.PayMethod;

import java.util.List;

/**
 * Coupon detail, payment methods and prepay are three separate requests, each answered by its own
 * View method. getPrepay takes two ints, and its answer is the pay info plus a trade number.
 */
public interface CouponDetailContract {
    interface Presenter extends BasePresenter<View> {
        void getCouponDetail(int id);

        void getPayList();

        void getPrepay(int couponId, int payType);
    }

    interface View extends BaseView {
        void showCouponDetail(CouponDetail detail);

        void showPayList(List<PayMethod> infos);

        void showPrepay(String orderInfo, String tradeNo);
    }
}
