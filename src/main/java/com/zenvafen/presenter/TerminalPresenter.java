/*
 * Sends charging-pole requests for the terminal screen: looking up one pole's gun, acting on a
 * charge, and reporting device details. Each method builds a string map whose "opt" entry picks
 * the server operation and posts it through RetrofitCreateHelper to a named service. The JSON
 * reply goes to the view from a CommonSubscriber tied to the presenter's composite disposable.
 * Every request carries a user id read from SPUtil under "sp_user_id_27", with a different second
 * argument to getInt in each method.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.contract.TerminalContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.AppUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TerminalPresenter extends RxPresenter<TerminalContract.View> implements TerminalContract.Presenter {
    /**
     * Looks up a pole and gun by sending poleComm and gunIndex to "nodeAndPoleService". On code
     * "200" the "data" object goes to showPoleInfo; any other code is reported through
     * showPoleInfoErroe.
     */
    @Override
    public void getPoleInfo(String poleComm, String gunIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "poleInfo_179");
        map.put("poleComm", poleComm);
        map.put("gunIndex", gunIndex);
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));

        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {
                mView.hideLoading();
                if (jsonObjectResult.optString("code").equals("200")) {
                    mView.showPoleInfo(jsonObjectResult.optJSONObject("data"));
                } else {
                    // optString yields "" when "msg" is absent, so an empty or missing message
                    // falls back to the fixed "server error" text instead of a blank error.
                    if (jsonObjectResult.optString("msg").equals("")) {
                        mView.showPoleInfoErroe("服务器错误");
                    } else {
                        mView.showPoleInfoErroe(jsonObjectResult.optString("msg"));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showPoleInfoErroe(msg);
            }
        });
    }

    /**
     * Shows loading, then posts poleComm, gunIndex and action to "chargeService". The reply is not
     * checked here: its code, msg and data strings are passed to the view, which decides what each
     * code means.
     */
    @Override
    public void startCharging(String poleComm, String gunIndex, int action) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "charge_157");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", -1)));
        map.put("poleComm", poleComm);
        map.put("gunIndex", gunIndex);
        map.put("action", String.valueOf(action));

        RetrofitCreateHelper.getInstance().httpPost("chargeService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {
                mView.hideLoading();
                // optString gives "" for any missing field, so the view always receives three
                // non-null strings.
                mView.startCharging(jsonObjectResult.optString("code"), jsonObjectResult.optString("msg"), jsonObjectResult.optString("data"));
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    /**
     * Reports location and device details to "basicService" under opt "putLoginInfo", with devType
     * fixed at "1".
     */
    @Override
    public void uploadDevicesInfo(String lat, String lng) {
        Map map = new HashMap<>();
        map.put("opt", "putLoginInfo");
        map.put("devType", "1");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", 0)));
        map.put("lat", lat);
        map.put("lng", lng);
        // Brand and model are joined with no separator, and only the version is set off by a
        // space; for example brand "B", model "M" and version "10" give "BM 10".
        map.put("phoneType", SystemUtil.getDeviceBrand() + SystemUtil.getSystemModel() + " " + SystemUtil.getSystemVersion());
        map.put("appVersion", AppUtil.getAppVersionName());
        RetrofitCreateHelper.getInstance().httpPost("basicService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


}
