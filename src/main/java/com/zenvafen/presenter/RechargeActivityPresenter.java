/*
 * Drives the recharge page that has an activity: it loads the activity's recharge offer and the
 * available payment methods, and requests a prepay for the item the user picks. Each call sends
 * one post to the payment service. The prepay request carries the stored user id together with the
 * chosen recharge id and pay type.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.PayMethod;
import com.zenvafen.bean.RechargeActivity;
import com.zenvafen.contract.RechargeActivityContract;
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

/**
 * 有活动的充值页面
 */

public class RechargeActivityPresenter extends RxPresenter<RechargeActivityContract.View> implements RechargeActivityContract.Presenter {

    @Override
    public void getActivityRecharge() {
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("opt", "activityReCharge");

        RetrofitCreateHelper.getInstance().httpPost("payService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // A "200" reply with empty data hides loading and makes no other view call.
                    if (EmptyUtil.isNotEmpty(jsonObject.optString("data"))) {
                        RechargeActivity rechargeActivity = GsonUtil.changeGsonToBean(jsonObject.optString("data"), RechargeActivity.class);
                        mView.showActivityRecharge(rechargeActivity);
                    }
                } else {
                    // Any other code is passed on itself, not the msg text, so the view can tell
                    // why the activity ended.
                    mView.showActivityRechargeEnd(jsonObject.optString("code"));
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
    public void getPrepay(String rechargeId, int payType) {
        // The prepay request always sends payReason "1" alongside the chosen recharge id and pay
        // type.
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("opt", "prepay_179");
        //用户Id
        params.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        //充值项id
        params.put("rechargeId", rechargeId);
        //支付类型
        params.put("payType", payType + "");
        params.put("payReason", "1");

        RetrofitCreateHelper.getInstance().httpPost("payService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // The prepay data goes to the view as a raw string without being parsed here.
                    mView.showPrepay(jsonObject.optString("data"));
                } else {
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
    public void getPayList() {
        Map<String, String> params = new HashMap<>();
        params.put("opt", "getPayList");

        RetrofitCreateHelper.getInstance().httpPost("payService", params, new CommonSubscriber<JSONObject>
                (getCompositeDisposable()) {

            @Override
            public void onNext(JSONObject jsonObject) {
                // A non-200 reply or empty data gives the view an empty list.
                List<PayMethod> payList = new ArrayList<>();
                if (jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optString("data"))) {
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    payList = GsonUtil.changeGsonToList(dataArray.toString(), PayMethod.class);
                }
                mView.showPayList(payList);
            }

            @Override
            public void onError(String msg) {
                // A failure goes to showError and never calls showPayList, so any list already
                // shown stays in place.
                mView.showError(msg);
            }
        });
    }
}
