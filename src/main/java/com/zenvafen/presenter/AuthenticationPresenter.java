/*
 * Uploads a driver image reference for the stored user and passes the server's code and msg to the
 * view; network failures go to showError instead.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.contract.AuthenticationContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticationPresenter extends RxPresenter<AuthenticationContract.View> implements AuthenticationContract.Presenter{
    @Override
    public void uploadProve(String driverImg) {

        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("opt", "sendMyCard");
        // The user id is read from SPUtil under sp_user_id_27 and sent as a decimal string.
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        map.put("driverImg", driverImg);

        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                // Loading is already hidden, so an empty reply ends the request with no result
                // call at all.
                if (EmptyUtil.isNotEmpty(jsonObject)){
                    mView.getResult(jsonObject.optString("code"), jsonObject.optString("msg"));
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
