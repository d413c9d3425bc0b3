/*
 * Signs a user in: login posts opt login_161 with the username and the Md5Util.md5 result of the
 * password to loginService. A "200" code parses data into a UserInfo for loginSuccess. Any other
 * code sends the server's msg to loginError, as does a transport failure with its own message. The
 * loading indicator shown at the start is hidden before either outcome.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.LoginContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP--Login登录页面 Persenter层实现类
 */
public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String username, String password) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "login_161");
        map.put("username", username);
        // Callers pass the plain password and hashing happens here, so a caller that hashed it
        // first would have it hashed twice.
        map.put("password", Md5Util.md5(password));
        RetrofitCreateHelper.getInstance().httpPost("loginService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.loginError(errMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    UserInfo userInfo = GsonUtil.changeGsonToBean(jsonObject.optJSONObject("data").toString(), UserInfo.class);
                    mView.loginSuccess(userInfo);
                } else {
                    mView.loginError(jsonObject.optString("msg"));
                }
            }
        });
    }
}
