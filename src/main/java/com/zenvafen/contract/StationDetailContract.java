package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.StationDetail;

import java.util.List;

/**
 * A station is requested by int nodeId but delivered as a NodeInfo. favorite(int, int) reports back
 * with a boolean and an info String.
 */
public interface StationDetailContract {
    interface Presenter extends BasePresenter<View> {

        void getStationDetail(int nodeId);

        void getAllPoleList(NodeInfo nodeInfo);

        void favorite(int action, int nodeId);

    }

    interface View extends BaseView {
        void showStationDetail(NodeInfo info);

        void showAllPoleList(List<StationDetail> items);

        void favorite(boolean isFavorite, String msg);
    }
}
