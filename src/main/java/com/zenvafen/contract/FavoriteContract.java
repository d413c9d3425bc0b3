/*
 * Favorites are requested for a LatLng location and shown as NodeInfo entries. cancelFavorite
 * carries an adapter position, and the View's favorite callback receives a message plus a
 * position.
 */
package com.zenvafen.contract;

import com.amap.api.maps.model.LatLng;
import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeInfo;

import java.util.List;

public interface FavoriteContract {
    interface Presenter extends BasePresenter<View> {
        void getFavoriteList(LatLng loc);

        void cancelFavorite(NodeInfo nodeInfo, int adapterPosition);

    }

    interface View extends BaseView {
        void showFavoriteList(List<NodeInfo> infos);

        void favorite(String msg, int position);
    }
}
