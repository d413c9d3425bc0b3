/*
 * Handles two password calls of the login service: registering a new user, and changing the
 * password for an existing phone number. Each method shows loading, then posts the phone and the
 * password passed through Md5Util.md5 to "loginService". Both callbacks hide loading before
 * reporting. A null reply, a non-"200" code and a transport error all end in showError, each
 * taking its text from a different source.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.UserInfo;
import com.zenvafen.contract.UpdatePwdContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePwdPresenter extends RxPresenter<UpdatePwdContract.View> implements UpdatePwdContract.Presenter {
    /**
     * Registers phone and password. On code "200" the "data" object is parsed into a UserInfo and
     * passed to regAppUser.
     */
    @Override
    public void regAppUser(String phone, String password) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "regAppUser_153");
        map.put("phone", phone);
        // The password is not sent as entered; only the Md5Util.md5 result goes into the request.
        map.put("password", Md5Util.md5(password));
        RetrofitCreateHelper.getInstance().httpPost("loginService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                // A null or empty reply gets the fixed text "registration failed!", while a reply
                // with another code shows the server's own msg.
                if (EmptyUtil.isNotEmpty(jsonObject)) {
                    if (jsonObject.optString("code").equals("200")) {
                        UserInfo userInfo = GsonUtil.changeGsonToBean(jsonObject.optJSONObject("data").toString(), UserInfo.class);
                        mView.regAppUser(userInfo);
                    } else {
                        mView.showError(jsonObject.optString("msg"));
                    }
                } else {
                    mView.showError("注册失败！");
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }

        });
    }

    /**
     * Changes the password for phone. On success the fixed message "password changed, please log
     * in again" is passed to modifyPassword, so the view shows that text rather than anything from
     * the server.
     */
    @Override
    public void modifyPassword(String phone, String password) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "modifyPassword_153");
        map.put("phone", phone);
        map.put("password", Md5Util.md5(password));
        RetrofitCreateHelper.getInstance().httpPost("loginService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                // An empty reply shows "password change failed!". Any other code shows the server
                // msg, which is "" when missing because optString returns "" for absent keys.
                if (EmptyUtil.isNotEmpty(jsonObject)) {
                    if (jsonObject.optString("code").equals("200")) {
                        mView.modifyPassword("修改密码成功，请重新登录！");
                    } else {
                        mView.showError(jsonObject.optString("msg"));
                    }
                } else {
                    mView.showError("修改密码失败！");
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
