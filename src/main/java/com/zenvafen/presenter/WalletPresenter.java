/*
 * Loads the current user's account details for the wallet screen from "appUserService", using opt
 * "myAccount_175" and the user id from SPUtil. On code "200" the "data" object is converted to a
 * MyAccount by GsonUtil and shown. Any other code becomes an error message.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.MyAccount;
import com.zenvafen.contract.WalletContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WalletPresenter extends RxPresenter<WalletContract.View> implements WalletContract.Presenter {
    /**
     * Both callbacks hide the view's loading indicator, whether the outcome is success, a server
     * error or a transport failure.
     */
    @Override
    public void getMyAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myAccount_175");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObjectResult) {
                mView.hideLoading();
                // optString gives "" for a missing code, so a reply without one is treated as a
                // failure.
                if (jsonObjectResult.optString("code").equals("200")) {
                    MyAccount myAccount = GsonUtil.changeGsonToBean(jsonObjectResult.optJSONObject("data").toString(), MyAccount.class);
                    mView.showMyAccount(myAccount);
                } else {
                    // An absent or empty msg is replaced by the fixed text "system error", so the
                    // view never shows a blank error.
                    if (jsonObjectResult.optString("msg").equals("")) {
                        mView.showError("系统错误");
                    } else {
                        mView.showError(jsonObjectResult.optString("msg"));
                    }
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
