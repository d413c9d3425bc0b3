/*
 * The recharge activity, the payment methods and the prepay are separate requests. getPrepay takes
 * a String rechargeId and an int payType, and the View also has showActivityRechargeEnd, which
 * receives a code string.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.PayMethod;
import com.zenvafen.bean.RechargeActivity;

import java.util.List;

public interface RechargeActivityContract {
    interface Presenter extends BasePresenter<View> {
        void getActivityRecharge();

        void getPayList();

        void getPrepay(String rechargeId, int payType);
    }

    interface View extends BaseView {
        void showPayList(List<PayMethod> infos);

        void showActivityRecharge(RechargeActivity rechargeActivity);

        void showActivityRechargeEnd(String code);

        void showPrepay(String orderInfo);

    }
}
