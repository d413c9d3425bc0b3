/*
 * Loads the data behind the main screen, with each public method sending one form post through the
 * shared Retrofit helper. Each reply is handled by a CommonSubscriber bound to the presenter's
 * composite disposable. Replies with code "200" are parsed by GsonUtil and either handed to the
 * attached view or written to SharedPreferences through SPUtil or to the LitePal tables for
 * PoleNode and ReChargeBean. The calls share state only through those stores: the login flag and
 * user id read into requests, the stored active-node text, the last seen activity id and the
 * timestamp of the last node refresh.
 */
package com.zenvafen.presenter;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.ChargingStatus;
import com.zenvafen.bean.NewsInfo;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.bean.ReChargeBean;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.MainContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 主页
 */

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * 获取活动节点
     */
    @Override
    public void getActNode() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getActNode");

        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // A reply with any other code keeps the previously stored value; only a failed
                // request clears it.
                if (jsonObject.optString("code").equals("200")) {
                    //保存结果
                    SPUtil.putString("actNode", jsonObject.optString("data"));
                }
            }

            @Override
            public void onError(String msg) {
                //清空结果
                SPUtil.putString("actNode", "");
            }
        });
    }

    @Override
    public void getNodeInfo(final PoleNode poleNode) {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "detail_175");
        //节点Id
        params.put("nodeId", poleNode.getNODE_ID() + "");
        // The user id is added only when the stored login flag is set, so a request made while
        // logged out carries just the node id.
        if (SPUtil.getBoolean("sp_is_login_27")) {
            //用户Id
            params.put("userId", SPUtil.getInt("sp_user_id_27") + "");
        }

        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", params, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject.optString("code").equals("200")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    NodeInfo nodeInfo = GsonUtil.changeGsonToBean(data.toString(), NodeInfo.class);
                    // Name, id, coordinates and address are taken from the cached PoleNode and
                    // overwrite what the detail reply holds, so the view keeps the map's values.
                    nodeInfo.setNode_name(poleNode.getNODE_NAME());
                    nodeInfo.setNode_id(poleNode.getNODE_ID());
                    nodeInfo.setLat(poleNode.getLAT());
                    nodeInfo.setLng(poleNode.getLNG());
                    nodeInfo.setAddress(poleNode.getADDRESS());
                    mView.showNodeInfo(nodeInfo);
                } else {
                    // An empty or missing msg falls back to a generic server-error text, so the
                    // view never gets a blank error.
                    if (jsonObject.optString("msg").equals(""))
                        mView.showError("服务器错误");
                    else
                        mView.showError(jsonObject.optString("msg"));
                }
                // Loading is hidden on both the success and the error branch.
                mView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    @Override
    public void getAllNode(final int userId) {
        Map<String, String> params = new HashMap<>();
        // Whole hours since the stored refresh time, rounded down. With no stored time the default
        // 0 makes this the hours since the epoch, so the first call always does a full reload. For
        // example, 11.9 hours elapsed gives 11 and a light refresh, while 12.0 gives 12 and a full
        // reload.
        long hours = (System.currentTimeMillis() - SPUtil.getLong("temp_time", 0)) / 3600000;

        //超过12小时重新拉取全部节点，否则只更新节点的可见状态
        if (hours >= 12) {
            // The loading indicator is shown only for the full reload; the light refresh runs
            // without it, and its hideLoading call later has nothing visible to hide.
            mView.showLoading();
            params.put("opt", "listAll_152");
        } else {
            // The light path sends the user id and expects back the ids of nodes to hide.
            params.put("opt", "offlineNode");
            params.put("userId", String.valueOf(userId));
        }

        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(final JSONObject result) {
                // Stamped when a reply arrives, but not for a full reload that failed or brought
                // no nodes, so the next call reloads in full again. Within 12 hours the next call
                // takes the offline-node path.
                if (hours < 12 || (result.optString("code").equals("200") && EmptyUtil.isNotEmpty(result.optString("data")))) {
                    SPUtil.putLong("temp_time", System.currentTimeMillis());
                }
                // LitePal writes run on a separate thread, and the view is touched only through
                // the main-looper post at the end.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty "data" leaves the stored nodes of a full reload unchanged, but the
                        // view is still told to refresh. A successful light refresh with no
                        // offline nodes still makes every node visible again.
                        if (EmptyUtil.isNotEmpty(result.optString("data")) || (hours < 12 && result.optString("code").equals("200"))) {
                            if (hours >= 12) {
                                // A full reload replaces the whole PoleNode table: every row is
                                // deleted and the parsed list is saved in its place.
                                List<PoleNode> poleNodes = GsonUtil.changeGsonToList(result.optString("data"), PoleNode.class);
                                //数据更新
                                LitePal.deleteAll(PoleNode.class);
                                LitePal.saveAll(poleNodes);
                            } else {
                                String data = result.optString("data");
                                // Every node is first reset to visible, and only the ids in the
                                // reply are then set back to hidden, so nodes missing from the
                                // reply become visible again.
                                ContentValues values = new ContentValues();
                                values.put("VISIBLE", 1);
                                LitePal.updateAll(PoleNode.class, values);
                                values = new ContentValues();
                                values.put("VISIBLE", 0);
                                // The reply is a comma-separated id list. Blanks and spaces are
                                // dropped, so "12, 7,,9" becomes 12, 7 and 9.
                                List<String> nodeIds = new ArrayList<>();
                                for (String id : data.split(",")) {
                                    String trimmed = id.trim();
                                    if (!trimmed.isEmpty()) {
                                        nodeIds.add(trimmed);
                                    }
                                }
                                // Ids are updated in batches of at most 500 so that each statement
                                // has a bounded number of placeholders. For example, 1201 ids give
                                // batches of 500, 500 and 201, which makes three updates.
                                for (int start = 0; start < nodeIds.size(); start += 500) {
                                    List<String> batch = nodeIds.subList(start, Math.min(start + 500, nodeIds.size()));
                                    // In LitePal's condition array, slot 0 holds the where clause
                                    // and the later slots hold one bound value per placeholder, in
                                    // order.
                                    String[] conditions = new String[batch.size() + 1];
                                    // For three ids the clause becomes " NODE_ID in ( ?,?,? )",
                                    // and the ids fill conditions[1] to conditions[3].
                                    StringBuilder where = new StringBuilder(" NODE_ID in ( ");
                                    for (int i = 0; i < batch.size(); i++) {
                                        where.append(i == 0 ? "?" : ",?");
                                        conditions[i + 1] = batch.get(i);
                                    }
                                    where.append(" )");
                                    conditions[0] = where.toString();
                                    LitePal.updateAll(PoleNode.class, values, conditions);
                                }
                            }
                        }
                        // The view is called back on the main thread. It may have been detached
                        // while the thread ran, so it is checked before use.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showAllNode();
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(String msg) {
                // On failure the stored nodes and the refresh time stay unchanged, but the view is
                // still told to hide loading and show the nodes.
                mView.hideLoading();
                mView.showAllNode();
            }
        });
    }

    @Override
    public void getPopupNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "popupNotice");
        RetrofitCreateHelper.getInstance().httpPost("infoService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The notice stays null unless the code is "200" and data is a non-empty object,
                // so a missing notice and a failed request both reach the view as null.
                NewsInfo notice = null;
                if (jsonObject != null && jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data")))
                    notice = GsonUtil.changeGsonToBean(jsonObject.optJSONObject("data").toString(), NewsInfo.class);
                mView.showPopupNotice(notice);
            }

            @Override
            public void onError(String msg) {
                mView.showPopupNotice(null);
            }
        });
    }

    @Override
    public void getMyChargePole() {
        Map<String, String> params = new HashMap<>();
        // The pole is looked up by the stored charge number together with the stored user id. Any
        // non-200 reply or failure reaches the view as null.
        params.put("opt", "myPole");
        //电桩编号
        params.put("chargeNo", SPUtil.getString("sp_charge_no"));
        //用户Id
        params.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));

        RetrofitCreateHelper.getInstance().httpPost("chargeService", params, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject.optString("code").equals("200")) {
                    ChargingStatus chargingStatus = GsonUtil.changeGsonToBean(jsonObject.optString("data"), ChargingStatus.class);
                    mView.showMyChargePole(chargingStatus);
                } else {
                    mView.showMyChargePole(null);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showMyChargePole(null);
            }
        });
    }

    @Override
    public void getLastActivityID() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getLastActivityID");

        RetrofitCreateHelper.getInstance().httpPost("infoService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject object) {
                if (object != null) {
                    // The server's latest activity id is compared with the one stored last time,
                    // which defaults to 0. For example, with 5 stored and 6 returned, the news
                    // flag is shown and 6 is stored, so the next reply of 6 clears the flag. A new
                    // id is therefore flagged once.
                    if (object.optInt("data") == SPUtil.getInt("sp_activity_id", 0)) {
                        mView.showNewsMsg(false);
                    } else {
                        mView.showNewsMsg(true);
                        SPUtil.putInt("sp_activity_id", object.optInt("data"));
                    }
                }
            }

            // A failure changes neither the flag nor the stored id.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getMyBaseData() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "myBaseData");
        //用户Id
        params.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));

        RetrofitCreateHelper.getInstance().httpPost("appUserService", params, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The view gets null when the code is not "200" or data is empty.
                UserInfo userInfo = null;
                if (jsonObject != null && jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data"))) {
                    userInfo = GsonUtil.changeGsonToBean(jsonObject.optString("data"), UserInfo.class);
                }
                mView.showMyBaseData(userInfo);
            }

            @Override
            public void onError(String msg) {
                // Unlike the other loaders here, a failure goes to showError rather than to
                // showMyBaseData(null).
                mView.showError(msg);
            }
        });
    }

    @Override
    public void getUserTip() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getUserTip");
        //用户Id
        params.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));

        RetrofitCreateHelper.getInstance().httpPost("appUserService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The tip is the CONTENT field of data, and it defaults to an empty string on any
                // other reply or on failure.
                String tip = "";
                if (jsonObject != null && jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data"))) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    tip = data.optString("CONTENT");
                }
                mView.showUserVipTip(tip);
            }

            @Override
            public void onError(String msg) {
                mView.showUserVipTip("");
            }
        });
    }

    @Override
    public void getNewsList() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getNewsList");

        RetrofitCreateHelper.getInstance().httpPost("infoService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // A non-200 reply or empty data gives an empty list, while a failed request passes
                // null, so the view has to accept both.
                List<NewsInfo> newsInfos = new ArrayList<>();
                if (jsonObject != null && jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.opt("data"))) {
                    newsInfos = GsonUtil.changeGsonToList(jsonObject.optString("data"), NewsInfo.class);
                }
                mView.showNewsList(newsInfos);
            }

            @Override
            public void onError(String msg) {
                mView.showNewsList(null);
            }
        });
    }

    @Override
    public void getRechargeList() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "option");

        RetrofitCreateHelper.getInstance().httpPost("payService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The cached ReChargeBean table is replaced only when the reply holds a non-empty
                // array; otherwise the old rows stay. The view is not called either way.
                if (jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    List<ReChargeBean> reCharge = GsonUtil.changeGsonToList(data.toString(), ReChargeBean.class);
                    LitePal.deleteAll(ReChargeBean.class);
                    LitePal.saveAll(reCharge);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getRechargeActivity() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getRechargeActivity");

        RetrofitCreateHelper.getInstance().httpPost("payService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // The flag is true only when data is the integer 1. A missing or non-numeric data
                // reads as 0 through optInt and so gives false.
                if (jsonObject.optString("code").equals("200")) {
                    mView.showRechargeActivity(jsonObject.optInt("data") == 1);
                } else {
                    mView.showRechargeActivity(false);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showRechargeActivity(false);
            }
        });
    }

}
