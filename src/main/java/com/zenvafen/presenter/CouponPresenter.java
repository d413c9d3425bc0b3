/*
 * Fetches the coupon list: getCouponList posts only opt queryCoupon to couponService, with no user
 * id in the request, and passes the parsed MyCouponBean list to the view. Loading is shown before
 * the request and hidden at the start of each callback.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.MyCouponBean;
import com.zenvafen.contract.CouponContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP--Coupon优惠券 Presenter层实现类
 */
public class CouponPresenter extends RxPresenter<CouponContract.View> implements CouponContract.Presenter {

    @Override
    public void getCouponList() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "queryCoupon");
        RetrofitCreateHelper.getInstance().httpPost("couponService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                // A code other than "200", including a missing code which optString reads as an
                // empty string, shows the server's msg text.
                if (jsonObject.optString("code").equals("200")) {
                    // An empty array is a user without coupons and shows an empty list.
                    if (jsonObject.optJSONArray("data") != null) {
                        List<MyCouponBean> list = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), MyCouponBean.class);
                        mView.showCouponList(list);
                    } else {
                        // Reached only when data is absent or not a JSON array, since optJSONArray
                        // returns null in both cases.
                        mView.showError("系统错误");
                    }
                } else {
                    mView.showError(jsonObject.optString("msg"));
                }
            }
        });
    }
}
