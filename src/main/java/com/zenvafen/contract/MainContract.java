/*
 * Eleven Presenter requests cover user data, nodes, the charge pole, news, notices, recharge
 * items, tips and activities, and nine View callbacks receive the results. getNodeInfo takes a
 * PoleNode, while showNodeInfo delivers a NodeInfo.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.ChargingStatus;
import com.zenvafen.bean.NewsInfo;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.bean.UserInfo;

import java.util.List;

public interface MainContract {
    interface Presenter extends BasePresenter<View> {
        void getMyBaseData();

        void getNodeInfo(PoleNode poleNode);

        void getMyChargePole();

        void getAllNode(int userId);

        void getNewsList();

        void getPopupNotice();

        void getRechargeList();

        void getUserTip();

        void getRechargeActivity();

        void getActNode();

        void getLastActivityID();
    }

    interface View extends BaseView {
        void showMyBaseData(UserInfo userInfo);

        void showAllNode();

        void showNewsList(List<NewsInfo> infos);

        void showPopupNotice(NewsInfo newsInfo);

        void showMyChargePole(ChargingStatus status);

        /**
         * showNewsMsg and showRechargeActivity pass only a boolean show flag instead of data.
         */
        void showNewsMsg(boolean show);

        void showRechargeActivity(boolean show);

        void showUserVipTip(String tip);

        void showNodeInfo(NodeInfo nodeInfo);
    }
}
