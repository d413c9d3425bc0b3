/*
 * Every Presenter call takes a chargeNo string and returns void, and the View has five callbacks,
 * carrying a ChargingPay, a start state, a stop state, a stop code and a ChargingStatus.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.ChargingPay;
import com.zenvafen.bean.ChargingStatus;

public interface ChargeingContract {
    interface Presenter extends BasePresenter<View> {
        void pay(String chargeNo);

        void start(String chargeNo);

        void stopCharging(String chargeNo);

        void stop(String chargeNo);

        void getChargingStatus(String chargeNo);
    }

    interface View extends BaseView {
        void pay(ChargingPay chargingPay);

        void isStart(String state);

        void isStop(String state);

        void stopCharging(String code);

        void showChargingStatus(ChargingStatus chargingStatus);
    }
}
