/*
 * Stations near a LatLng location arrive as NodeInfo entries. favorite passes a NodeInfo with an
 * adapter position, but the View's favorite callback takes no arguments.
 */
package com.zenvafen.contract;

import com.amap.api.maps.model.LatLng;
import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeInfo;

import java.util.List;

public interface NearStationContract {

    interface Presenter extends BasePresenter<View> {

        void getNodeInfoList(LatLng loc);

        void favorite(NodeInfo nodeInfo, int adapterPosition);

    }


    interface View extends BaseView {
        void showNodeInfoList(List<NodeInfo> nodeInfos);

        void favorite();
    }

}
