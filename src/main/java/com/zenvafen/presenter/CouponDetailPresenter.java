/*
 * Handles the coupon detail screen: fetching one coupon from couponService, asking payService for
 * prepayment data for a coupon and payment type, and loading the available payment methods. The
 * first two show a loading state and hide it on every outcome before calling the view; getPayList
 * runs without one. Server-side failures show the reply's msg, and network failures show the
 * message built by CommonSubscriber.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.CouponDetail;
import com.zenvafen.bean.PayMethod;
import com.zenvafen.contract.CouponDetailContract;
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

public class CouponDetailPresenter extends RxPresenter<CouponDetailContract.View> implements CouponDetailContract.Presenter{
    @Override
    public void getCouponDetail(int id) {

        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("opt", "couponDetail");
        // The id is sent as its decimal string, for example 42 becomes "42".
        map.put("ID", id+"");

        RetrofitCreateHelper.getInstance().httpPost("couponService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {

                mView.hideLoading();
                // Three outcomes: code 200 with a non-empty data object builds a CouponDetail;
                // code 200 without one shows a fixed system-error text; any other code shows the
                // server's msg, which optString turns into an empty string when absent.
                if (jsonObject.optString("code").equals("200")){

                    if (EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data"))){
                        CouponDetail couponDetail = GsonUtil.changeGsonToBean(jsonObject.optJSONObject("data").toString(), CouponDetail.class);
                        mView.showCouponDetail(couponDetail);
                    }else {
                        mView.showError("系统错误");
                    }

                }else {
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
    public void getPrepay(int couponId, int payType) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "couponpay");
        // The user id comes from SPUtil under sp_user_id_27; couponId and payType are sent as
        // decimal strings.
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        map.put("couponId", couponId+"");
        map.put("payType", String.valueOf(payType));

        RetrofitCreateHelper.getInstance().httpPost("payService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {

                mView.hideLoading();
                // data must be a JSON object for success; the view then receives its payInfo and
                // tradeNo fields, each an empty string if missing.
                if (jsonObject.optString("code").equals("200") && jsonObject.optJSONObject("data") != null){
                    JSONObject data = jsonObject.optJSONObject("data");
                    mView.showPrepay(data.optString("payInfo"), data.optString("tradeNo"));
                }else {
                    mView.showError(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);    //错误加载提示错误页面
            }
        });

    }

    @Override
    public void getPayList() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "getPayList");

        RetrofitCreateHelper.getInstance().httpPost("payService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The list defaults to empty, so a non-200 reply still reaches showPayList rather
                // than showError.
                List<PayMethod> list = new ArrayList<>();
                if (jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optString("data"))){
                    list = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), PayMethod.class);
                }
                mView.showPayList(list);
            }

            @Override
            public void onError(String msg) {
                // No loading state was shown for this call, so none is hidden here.
                mView.showError(msg);
            }
        });
    }
}
