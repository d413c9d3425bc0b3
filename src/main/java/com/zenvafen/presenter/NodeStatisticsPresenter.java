package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.NodeState;
import com.zenvafen.contract.NodeStatisticsContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 站点状态统计
 */

public class NodeStatisticsPresenter extends RxPresenter<NodeStatisticsContract.View> implements NodeStatisticsContract.Presenter {

    @Override
    public void getNodeState(int nodeId) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("opt", "nodeStat");
        params.put("nodeId", nodeId + "");

        RetrofitCreateHelper.getInstance().httpPost("nodeStatService", params, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // Fetches a node's statistics as a month report, a today report and a list of gun
                // states, and shows all three on the view in one call. A non-200 reply or empty
                // data still reaches the view, with both reports null and an empty gun list; only
                // a failed request goes to showError.
                NodeState monthReport = null;
                NodeState todayReport = null;
                List<NodeState> gunReport = new ArrayList<>();
                if (jsonObject.optString("code").equals("200")) {
                    JSONObject report = jsonObject.optJSONObject("data");
                    // Each of the three parts is read from its own key of the data object.
                    if (EmptyUtil.isNotEmpty(report)) {
                        //月统计
                        monthReport = GsonUtil.changeGsonToBean(report.optString("monthReport"), NodeState.class);
                        //日统计
                        todayReport = GsonUtil.changeGsonToBean(report.optString("todayReport"), NodeState.class);
                        //枪状态
                        gunReport = GsonUtil.changeGsonToList(String.valueOf(report.optJSONArray("gunList")), NodeState.class);
                    }
                }
                mView.hideLoading();
                mView.showNodeState(monthReport, todayReport, gunReport);
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

}
