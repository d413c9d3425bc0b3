/*
 * Checks whether a phone number is already registered. It posts the number with opt "isReg" to
 * "loginService" and passes the reply's code and msg straight to the view's isReg, which decides
 * what each code means. No loading indicator is used.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.contract.VerifyPhoneContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerifyPhonePresenter extends RxPresenter<VerifyPhoneContract.View> implements VerifyPhoneContract.Presenter {
    @Override
    public void isReg(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "isReg");
        map.put("phone", phone);
        RetrofitCreateHelper.getInstance().httpPost("loginService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // A null or empty reply produces no callback, so the view gets neither a result
                // nor an error; a transport failure goes to showError.
                if (EmptyUtil.isNotEmpty(jsonObject)) {
                    mView.isReg(jsonObject.optString("code"), jsonObject.optString("msg"));
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
    }
}
