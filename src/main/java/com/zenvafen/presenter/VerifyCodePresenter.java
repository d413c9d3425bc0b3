/*
 * Drives the verification-code step against "loginService": requesting a code for a phone number
 * and checking a code the user entered. Neither method shows or hides loading, and transport
 * failures go to showError.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.contract.VerifyCodeContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyCodePresenter extends RxPresenter<VerifyCodeContract.View> implements VerifyCodeContract.Presenter {

    /**
     * Sends phone and regCode under opt "verifyCode". The reply's code and msg are passed to
     * verfyCodeResult for the view to interpret.
     */
    @Override
    public void verifyCode(String phone, String regCode) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "verifyCode");
        map.put("phone", phone);
        map.put("regCode", regCode);
        RetrofitCreateHelper.getInstance().httpPost("loginService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // A null or empty reply is dropped, so the view gets neither a result nor an
                // error.
                if (EmptyUtil.isNotEmpty(jsonObject)) {
                    mView.verfyCodeResult(jsonObject.optString("code"), jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
    }

    /**
     * Asks the server to issue a code for phone. Success produces no view callback; only a
     * non-"200" code reports the server msg through showError, so the view hears back only on
     * failure.
     */
    @Override
    public void getRegCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "getRegCode");
        map.put("phone", phone);
        RetrofitCreateHelper.getInstance().httpPost("loginService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                if (!jsonObject.optString("code").equals("200")) {
                    mView.showError(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
    }
}
