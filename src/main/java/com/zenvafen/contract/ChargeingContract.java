package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.ChargingPay;
import com.zenvafen.bean.ChargingStatus;

/**
 * Every Presenter call here returns void. Outcomes reach the screen only through the View
 * callbacks: pay, isStart, isStop, stopCharging and showChargingStatus.
 */
public interface ChargeingContract {
    interface Presenter extends BasePresenter<View> {
        void pay(String o);

        void start(String o);

        void stopCharging(String o);

        void stop(String o);

        void getChargingStatus(String poleid);
    }

    interface View extends BaseView {
        void pay(ChargingPay chargingPay);

        void isStart(String o);

        void isStop(String o);

        void stopCharging(String o);

        void showChargingStatus(ChargingStatus chargingStatus);
    }
}
