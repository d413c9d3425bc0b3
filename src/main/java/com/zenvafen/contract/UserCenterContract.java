/*
 * userCenter takes no arguments, and the View's getVipInfo callback receives the result as a
 * VipInfo.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.VipInfo;

public interface UserCenterContract {
    interface Presenter extends BasePresenter<View> {
        void userCenter();
    }

    interface View extends BaseView {
        void getVipInfo(VipInfo vipInfo);
    }
}
