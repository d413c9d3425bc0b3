/*
 * Drives the recharge screen over the pay service. It can load the recharge options, load the
 * enabled pay methods, and request a prepay payload for a chosen option and pay type. Each call
 * posts a form map tagged by its opt value and reports back through the view. The prepay and
 * pay-method calls wrap the request in showLoading and hideLoading, while the option list call
 * shows no loading state.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.PayMethod;
import com.zenvafen.bean.ReChargeBean;
import com.zenvafen.contract.RechargeContract;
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

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter {
    @Override
    public void getRechargeList() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "option");
        RetrofitCreateHelper.getInstance().httpPost("payService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errMsg) {
                mView.showError(errMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                if (jsonObject.optString("code").equals("200")) {
                    // When a success reply's data array fails the EmptyUtil check, no view
                    // callback is made at all: no list and no error.
                    if (EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                        List<ReChargeBean> reChargeBeanList = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), ReChargeBean.class);
                        mView.showRechargeList(reChargeBeanList);
                    }
                } else {
                    // There is no fallback text here, so an empty msg on a failure reply reaches
                    // showError as an empty string.
                    mView.showError(jsonObject.optString("msg"));
                }
            }
        });
    }

    @Override
    public void getPrepay(String rechargeId, int payType) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "prepay_179");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        map.put("rechargeId", rechargeId);
        map.put("payType", String.valueOf(payType));
        map.put("payReason","1");
        RetrofitCreateHelper.getInstance().httpPost("payService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // The reply's data field is handed to showPrepay as a raw string, so
                    // interpreting it is left to the view.
                    mView.showPrepay(jsonObject.optString("data"));
                } else {
                    mView.showError(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError(errMsg);
            }
        });
    }

    /**
     * 获取开启的支付方式
     */
    @Override
    public void getPayList() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "getPayList");
        RetrofitCreateHelper.getInstance().httpPost("payService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject result) {
                mView.hideLoading();
                List<PayMethod> payMethods = new ArrayList<>();
                // Starting from an empty list means a non-success reply, or one whose data fails
                // the check, still calls showPayList (with no items) rather than showError.
                if (result.optString("code").equals("200") && EmptyUtil.isNotEmpty(result.optString("data"))) {
                    payMethods = GsonUtil.changeGsonToList(result.optJSONArray("data").toString(), PayMethod.class);
                }
                mView.showPayList(payMethods);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }
}
