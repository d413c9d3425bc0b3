/*
 * Fetches a node's state history for a year and shows it as a list on the attached view. When no
 * month is given the history is grouped by month, and when a month is given it is grouped by day
 * within that month. Loading is shown before the request and hidden on every outcome.
 */
package com.zenvafen.presenter;

import android.text.TextUtils;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.NodeStateHistory;
import com.zenvafen.contract.NodeStateHistoryContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 站点状态概况
 */

public class NodeStateHistoryPresenter extends RxPresenter<NodeStateHistoryContract.View> implements NodeStateHistoryContract.Presenter {

    @Override
    public void getHistory(int nodeId, String year, String month) {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        // An empty or null month selects the monthly query and sends no month parameter.
        if (TextUtils.isEmpty(month))
            params.put("opt", "historyByMonth");
        else {
            params.put("opt", "historyByDay");
            params.put("month", month);
        }
        //节点ID
        params.put("nodeId", nodeId + "");
        //年
        params.put("year", year);

        RetrofitCreateHelper.getInstance().httpPost("nodeStatService", params, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // A non-200 reply leaves the list empty, and the view is still given that empty
                // list.
                List<NodeStateHistory> mNodeStateHistory = new ArrayList<>();
                if (jsonObject.optString("code").equals("200")) {
                    JSONArray array = jsonObject.optJSONArray("data");
                    // String.valueOf turns a missing array into the text "null" rather than
                    // throwing.
                    mNodeStateHistory = GsonUtil.changeGsonToList(String.valueOf(array), NodeStateHistory.class);
                }
                mView.hideLoading();
                mView.showHistory(mNodeStateHistory);
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

}
