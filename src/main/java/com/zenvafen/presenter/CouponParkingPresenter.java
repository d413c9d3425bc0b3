/*
 * Loads the user's coupon parking entry: getCouponParking posts opt myCouponParking with the
 * stored user id to appUserService. The server's data is a single object, which is parsed into one
 * CouponParking and wrapped in a list. In onNext every branch ends with showCouponParking, so only
 * a transport failure goes to showError.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.CouponParking;
import com.zenvafen.contract.CouponParkingContract;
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

/**
 * APP--CouponParking 优惠停车场 Presenter层实现类
 */
public class CouponParkingPresenter extends RxPresenter<CouponParkingContract.View> implements CouponParkingContract.Presenter {

    @Override
    public void getCouponParking() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myCouponParking");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errorMsg) {
                mView.hideLoading();
                mView.showError(errorMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Starts empty so any failed check below, such as an empty reply, a code other
                // than "200", a missing data object or an empty parsed bean, still produces an
                // empty list rather than an error.
                List<CouponParking> list = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(jsonObject)){
                    if (jsonObject.optString("code").equals("200")) {
                        if (EmptyUtil.isNotEmpty(jsonObject.optJSONObject("data"))) {
                            CouponParking couponParking = GsonUtil.changeGsonToBean(jsonObject.optJSONObject("data").toString(), CouponParking.class);
                            if (EmptyUtil.isNotEmpty(couponParking)){
                                list.add(couponParking); // 获取停车券 并装载到集合里面
                            }
                        }
                    }
                }
                // The loading indicator is hidden only after parsing here, and showCouponParking
                // receives either zero or one element.
                mView.hideLoading();
                mView.showCouponParking(list);
            }
        });
    }
}
