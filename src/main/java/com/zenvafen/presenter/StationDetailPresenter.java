/*
 * Backs the station detail screen with three requests: the node detail, the pole list of a node,
 * and a favorite toggle. getAllPoleList takes a NodeInfo, such as the one showStationDetail
 * receives, and copies its type, name and prices into each pole group. The pole reply is split
 * into an AC group tagged 3 and a DC group tagged 4. Each group is sorted, and the two groups are
 * ordered by the NODE_INDEX of their first pole.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.bean.StationPole;
import com.zenvafen.contract.StationDetailContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StationDetailPresenter extends RxPresenter<StationDetailContract.View>
        implements StationDetailContract.Presenter {
    /**
     * The lists parsed by the latest getAllPoleList reply; each reply starts them empty. The order
     * and emptiness checks below read these fields.
     */
    private List<StationPole> acPoleList = new ArrayList<>();
    /**
     * Holds the DC poles from the latest reply and is reset alongside acPoleList.
     */
    private List<StationPole> dcPoleList = new ArrayList<>();

    @Override
    public void getStationDetail(int nodeId) {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "detail_175");
        // The stored user id falls back to 0, and both ids are sent as decimal strings.
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", 0)));
        map.put("nodeId", String.valueOf(nodeId));
        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", map,
                new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onNext(JSONObject result) {
                        // Any non-200 reply shows a fixed server error text instead of the reply's
                        // msg. On success, data is read as an object and its string form is parsed
                        // into NodeInfo.
                        if (result.optString("code").equals("200")) {
                            NodeInfo nodeInfo =
                                    GsonUtil
                                            .changeGsonToBean(result.optJSONObject("data").toString(),
                                                    NodeInfo.class);
                            mView.showStationDetail(nodeInfo);
                        } else {
                            mView.showError("服务器异常");
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        mView.showError(errMsg);
                    }
                });
    }

    @Override
    public void getAllPoleList(final NodeInfo nodeInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "listallpole");
        // Only the node id is sent. The rest of nodeInfo is kept so its fields can be copied into
        // the groups.
        map.put("nodeId", String.valueOf(nodeInfo.getNode_id()));
        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", map,
                new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onNext(JSONObject result) {
                        List<StationDetail> stationDetails = new ArrayList<>();
                        StationDetail dcStationDetail = new StationDetail();
                        StationDetail acStationDetail = new StationDetail();
                        // Each reply resets both fields to fresh lists, so poles from an earlier
                        // reply never carry over. A non-200 reply leaves both empty, and the view
                        // gets an empty list.
                        acPoleList = new ArrayList<>();
                        dcPoleList = new ArrayList<>();
                        if (result.optString("code").equals("200")) {
                            JSONObject data = result.optJSONObject("data");
                            // When a key is absent, that group's list stays empty, which keeps the
                            // group out of the result below.
                            if (data.has("acPoleList")) {
                                acPoleList =
                                        GsonUtil
                                                .changeGsonToList(data.optJSONArray("acPoleList").toString(),
                                                        StationPole.class);
                                // Sorting uses StationPole's own natural order, so get(0) below is
                                // the first pole in that order.
                                Collections.sort(acPoleList);
                                acStationDetail.setNODE_TYPE(nodeInfo.getNode_type());
                                acStationDetail.setNODE_NAME(nodeInfo.getNode_name());
                                // The AC group is tagged 3 for the view, while the DC group below
                                // is tagged 4. Both carry the same node type, name and prices.
                                acStationDetail.setType(3);
                                acStationDetail.setDiscount_price(nodeInfo.getDiscount_price());
                                acStationDetail.setPRICE(nodeInfo.getPrice());
                                acStationDetail.setStationPoleList(acPoleList);
                            }
                            if (data.has("dcPoleList")) {
                                dcPoleList =
                                        GsonUtil
                                                .changeGsonToList(data.optJSONArray("dcPoleList").toString(),
                                                        StationPole.class);
                                Collections.sort(dcPoleList);
                                dcStationDetail.setNODE_TYPE(nodeInfo.getNode_type());
                                dcStationDetail.setNODE_NAME(nodeInfo.getNode_name());
                                dcStationDetail.setType(4);
                                dcStationDetail.setDiscount_price(nodeInfo.getDiscount_price());
                                dcStationDetail.setPRICE(nodeInfo.getPrice());
                                dcStationDetail.setStationPoleList(dcPoleList);
                            }
                            // When both groups are present, the group whose first pole has the
                            // lower NODE_INDEX goes first, and on a tie DC comes first. For
                            // example, AC first index 2 and DC first index 5 gives 5 > 2, so AC
                            // then DC. AC 4 and DC 4 gives DC then AC.
                            if (dcPoleList.size() > 0 && acPoleList.size() > 0) {
                                if (dcPoleList.get(0).getNODE_INDEX() > acPoleList.get(0).getNODE_INDEX()) {
                                    stationDetails.add(acStationDetail);
                                    stationDetails.add(dcStationDetail);
                                } else {
                                    stationDetails.add(dcStationDetail);
                                    stationDetails.add(acStationDetail);
                                }
                            } else {
                                // When only one group has poles, just that group is added. When
                                // neither has any, the list stays empty.
                                if (acPoleList.size() > 0) {
                                    stationDetails.add(acStationDetail);
                                }
                                if (dcPoleList.size() > 0) {
                                    stationDetails.add(dcStationDetail);
                                }
                            }
                        }
                        mView.showAllPoleList(stationDetails);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // A transport error passes null rather than an empty list. showAllPoleList
                        // can therefore tell a failure (null) from a node without poles (empty).
                        mView.showAllPoleList(null);
                    }
                });
    }

    @Override
    public void favorite(final int action, int nodeId) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "favorite");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", 0)));
        map.put("nodeId", String.valueOf(nodeId));
        // action is sent as given.
        map.put("action", String.valueOf(action));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject result) {
                if (result.optString("code").equals("200")) {
                    // Only action 1 is reported as favorited (true), and any other value is
                    // reported as false. A non-200 reply calls nothing on the view, so no error
                    // text appears.
                    if (action == 1) {
                        mView.favorite(true, result.optString("msg"));
                    } else {
                        mView.favorite(false, result.optString("msg"));
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }
        });
    }
}
