/*
 * Fetches the current user's coupon orders: getCouponOrderList posts opt queryCouponOrder with the
 * user id read from SPUtil to couponService and delivers a list of CouponOrderBean to the view.
 * The loading indicator is hidden first in both callbacks, so the view stops its spinner before
 * any result or error arrives.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.CouponOrderBean;
import com.zenvafen.contract.CouponOrderContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP--CouponOrder我的订单 Presenter 层实现类
 */
public class CouponOrderPresenter extends RxPresenter<CouponOrderContract.View> implements CouponOrderContract.Presenter {

    @Override
    public void getCouponOrderList() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "queryCouponOrder");
        // The stored user id is sent as its decimal text, for example 42 becomes "42".
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("couponService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // Unlike CouponPresenter, which only requires data to be a non-null array,
                    // this branch reports 系统错误 whenever EmptyUtil.isNotEmpty rejects the array,
                    // including when data is absent or not an array.
                    if (EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                        List<CouponOrderBean> orderList = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), CouponOrderBean.class);
                        mView.showCouponOrderList(orderList);
                    } else {
                        mView.showError("系统错误");
                    }
                } else {
                    mView.showError(jsonObject.optString("msg"));
                }
            }
        });
    }
}
