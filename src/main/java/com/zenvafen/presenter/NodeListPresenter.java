/*
 * Loads one page of nodes of a given type around a coordinate, and removes a node from the user's
 * favorites. Each call sends a single post, and the reply is routed to the attached view. The user
 * id is read from SPUtil and defaults to 0 when none is stored.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.contract.NodeListContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NodeListPresenter extends RxPresenter<NodeListContract.View> implements NodeListContract.Presenter {

    @Override
    public void getNodeList(int type, String lat, String lng, int pageSize, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getNodeList_179");
        //用户Id
        params.put("userId", SPUtil.getInt("sp_user_id_27", 0) + "");
        //类别
        params.put("type", type + "");
        //纬度
        params.put("lat", lat);
        //经度
        params.put("lng", lng);
        //每页大小
        params.put("pageSize", pageSize + "");
        //页码
        params.put("pageNo", pageNo + "");

        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // Loading is hidden before the reply is checked, so every reply clears it whatever
                // its code.
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // A "200" reply with a missing or empty array is reported as an error instead
                    // of an empty list, so an empty page reaches the view as the error text.
                    if (EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                        List<NodeInfo> nodeInfo = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), NodeInfo.class);
                        mView.showNodeList(nodeInfo);
                    } else {
                        mView.showError("系统错误");
                    }
                } else {
                    // The server's msg is passed on as it stands and may be empty.
                    mView.showError(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    @Override
    public void cancelFavorite(NodeInfo nodeInfo, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "favorite");
        //用户Id
        params.put("userId", SPUtil.getInt("sp_user_id_27", 0) + "");
        //节点Id
        params.put("nodeId", nodeInfo.getNode_id() + "");
        //操作：2取消收藏
        params.put("action", 2 + "");

        RetrofitCreateHelper.getInstance().httpPost("appUserService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The caller's list position is returned together with the server message. A
                // non-200 reply produces no callback at all, and only a failed request reports an
                // error.
                if (jsonObject.optString("code").equals("200")) {
                    mView.favorite(jsonObject.optString("msg"), position);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
    }

}
