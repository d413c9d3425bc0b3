/*
 * Sends one coupon-list request per call to the app user service, wrapped in the view's loading
 * state. It turns the reply into a list of RedPackets for the view.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.RedPackets;
import com.zenvafen.contract.RedPacketsContract;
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
 * Loads the current user's coupon list, filtered by the status value.
 */
public class RedPackgetsPresenter extends RxPresenter<RedPacketsContract.View> implements RedPacketsContract.Presenter {
    @Override
    public void myCoupList(int status) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myCoupList_179");
        // status is sent as its decimal string with no range check here.
        map.put("status", String.valueOf(status));
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Starting from an empty list means a reply that is empty, not code "200", or
                // whose data fails the check shows an empty coupon list rather than an error. Only
                // a transport failure reaches showError.
                List<RedPackets> redPackets = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200")
                        && EmptyUtil.isNotEmpty(jsonObject.opt("data"))) {
                    redPackets = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), RedPackets.class);
                }
                // hideLoading runs after parsing and just before the list is shown, so the
                // indicator stays up through the conversion.
                mView.hideLoading();
                mView.showMyCoupList(redPackets);
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.showError(message);
            }
        });
    }
}
