/*
 * Reads and updates the current user's base profile through "appUserService", keyed by the user id
 * stored in SPUtil. Both methods show loading before posting and hide it in each callback.
 * getMyBaseData delivers a UserInfo or null. updateMyBaseInfo adds the operation and user id to a
 * caller-supplied map of changed fields, then posts that map.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.UserInfoContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoPersenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    @Override
    public void getMyBaseData() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myBaseData");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {
                // Stays null unless code is "200", so showMyBaseData also receives null on a
                // failed reply. No error message is shown in that case.
                UserInfo userInfo = null;
                if (jsonObjectResult.optString("code").equals("200")) {
                    userInfo = GsonUtil.changeGsonToBean(jsonObjectResult.optString("data"), UserInfo.class);
                }
                // Here loading is hidden after the data is shown, which is the reverse of the
                // order in the other callbacks.
                mView.showMyBaseData(userInfo);
                mView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }

    /**
     * The caller's map is changed in place: "opt" and "userId" are written into it and overwrite
     * any entries with those keys. The map must therefore accept put calls.
     */
    @Override
    public void updateMyBaseInfo(Map<String, String> map) {
        mView.showLoading();
        map.put("opt", "updateMyBaseInfo");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {
                mView.hideLoading();
                // If the reply has a non-empty "data" object, its "PATH" string goes to
                // showHeadImg. Otherwise the code and msg go to showUpdateMyBaseInfo for the view
                // to judge.
                JSONObject jsonObject = jsonObjectResult.optJSONObject("data");
                if (EmptyUtil.isNotEmpty(jsonObject)) {
                    mView.showHeadImg(jsonObject.optString("PATH"));
                } else {
                    mView.showUpdateMyBaseInfo(jsonObjectResult.optString("code"), jsonObjectResult.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }
        });
    }
}
