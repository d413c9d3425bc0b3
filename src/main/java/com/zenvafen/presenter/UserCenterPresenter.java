/*
 * Fetches the user-center data for the current user from "appUserService" and delivers it as a
 * VipInfo. The user id comes from SPUtil, read with 0 as the second argument. On code "200" the
 * "data" text is parsed by GsonUtil; otherwise the server's msg goes to showError. This presenter
 * never touches the loading indicator.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.VipInfo;
import com.zenvafen.contract.UserCenterContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter {
    @Override
    public void userCenter() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "userCenter");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", 0)));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {
                // optString returns "" for a missing code, so a reply without "code" takes the
                // error branch.
                if (jsonObjectResult.optString("code").equals("200")) {
                    // optString returns "data" as text, so the object reaches GsonUtil as its JSON
                    // string without a separate toString call.
                    VipInfo vipInfo = GsonUtil.changeGsonToBean(jsonObjectResult.optString("data"), VipInfo.class);
                    mView.getVipInfo(vipInfo);
                } else {
                    mView.showError(jsonObjectResult.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
    }
}
