/*
 * Loads the detail of one coupon order for the view: getCouponOrderDetail posts opt
 * couponOrderDetail with the trade number to couponService and hands the result back through the
 * view. A loading indicator is shown before the request and hidden in each callback before any
 * result or error reaches the view. Only a code of "200" together with a data object that passes
 * EmptyUtil.isNotEmpty yields a CouponOrderDetail; every other reply ends in showError.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.CouponOrderDetail;
import com.zenvafen.contract.CouponOrderDetailContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP--CouponOrder订单详情 Presenter层实现类
 */
public class CouponOrderDetailPresenter extends RxPresenter<CouponOrderDetailContract.View> implements CouponOrderDetailContract.Presenter {

    @Override
    public void getCouponOrderDetail(String tradeNo) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "couponOrderDetail");
        map.put("tradeNo", tradeNo);
        RetrofitCreateHelper.getInstance().httpPost("couponService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                // optString returns an empty string when code is missing, so a reply without code
                // falls to the branch that shows the server's msg text.
                if (jsonObject.optString("code").equals("200")) {
                    if (EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data"))) {
                        CouponOrderDetail orderDetail = GsonUtil.changeGsonToBean(jsonObject.optJSONObject("data").toString(), CouponOrderDetail.class);
                        mView.showCouponOrderDetail(orderDetail);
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
