/*
 * Fetches roadside node statistics from the node stat service. There are two independent requests:
 * a per-user total list and a month data list, each delivered to its own view callback. Neither
 * request shows a loading state, and both report transport failures through showError. A reply
 * that fails the checks yields an empty list rather than an error.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.RoadsideNode;
import com.zenvafen.bean.RoadsideNodeTotal;
import com.zenvafen.contract.RoadsideNodeContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RoadsideNodePresenter extends RxPresenter<RoadsideNodeContract.View>
        implements RoadsideNodeContract.Presenter {

    @Override
    public void getHtNode() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "htNode");
        // getInt is given 0 as the fallback, so with no stored id the request goes out with userId
        // "0".
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", 0)));
        RetrofitCreateHelper.getInstance().httpPost("nodeStatService", map,
                new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onError(String errMsg) {
                        mView.showError(errMsg);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The totals sit one level down, in data.totalData. Other fields of data
                        // are not read.
                        List<RoadsideNodeTotal> roadsideNodeTotalList = new ArrayList<>();
                        // data must be a JSON object that passes the EmptyUtil check. Otherwise
                        // the empty starting list is shown.
                        if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200")
                                && EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data"))) {
                            roadsideNodeTotalList =
                                    GsonUtil
                                            .changeGsonToList(jsonObject.optJSONObject("data")
                                                            .optJSONArray("totalData").toString(),
                                                    RoadsideNodeTotal.class);
                        }
                        mView.showHtNode(roadsideNodeTotalList);
                    }
                });
    }

    @Override
    public void getQueryHtNodeMonthData() {
        Map<String, String> map = new HashMap<>();
        // The month data request carries only opt, with no user id.
        map.put("opt", "queryHtNodeMonthData");
        RetrofitCreateHelper.getInstance().httpPost("nodeStatService", map,
                new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onError(String errMsg) {
                        mView.showError(errMsg);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Here data is read directly as an array, unlike getHtNode, which reads an
                        // object holding the array.
                        List<RoadsideNode> roadsideNodes = new ArrayList<>();
                        // If any check fails, the list stays empty and
                        // showQueryHtNodeMonthDataNode is still called.
                        if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200")
                                && EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))
                                && EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                            roadsideNodes =
                                    GsonUtil
                                            .changeGsonToList(jsonObject.optJSONArray("data").toString(),
                                                    RoadsideNode.class);
                        }
                        mView.showQueryHtNodeMonthDataNode(roadsideNodes);
                    }
                });
    }
}
