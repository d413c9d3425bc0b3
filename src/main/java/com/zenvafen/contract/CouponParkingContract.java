/*
 * getCouponParking takes no arguments, and the View's showCouponParking receives a List of
 * CouponParking entries.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.CouponParking;

import java.util.List;

public interface CouponParkingContract {
    interface Presenter extends BasePresenter<View> {
        void getCouponParking();
    }

    interface View extends BaseView {
        void showCouponParking(List<CouponParking> infos);
    }
}
