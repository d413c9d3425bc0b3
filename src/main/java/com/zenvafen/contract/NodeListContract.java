package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.NodeInfo;

import java.util.List;

/**
 * getNodeList takes the type as an int but lat and lng as Strings. The position given to
 * cancelFavorite comes back through favorite(String, int).
 */
public interface NodeListContract {
    interface Presenter extends BasePresenter<View> {
        void getNodeList(int type, String lat, String lng, int pageSize, int pageNo);

        void cancelFavorite(NodeInfo nodeInfo, int adapterPosition);
    }

    interface View extends BaseView {
        void showNodeList(List<NodeInfo> nodeInfos);

        void favorite(String msg, int position);
    }
}
