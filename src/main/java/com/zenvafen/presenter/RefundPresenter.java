/*
 * Submits a refund request for the current user to the refund service and reports the outcome to
 * the view, with a loading indicator around the call.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.contract.RefundContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefundPresenter extends RxPresenter<RefundContract.View> implements RefundContract.Presenter {
    @Override
    public void applyRefund() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "applyRefund");
        // The stored user id is the only argument besides opt; no amount or order number is sent.
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("refundService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errMsg) {
                mView.hideLoading();
                mView.showError(errMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // On success the view receives the reply's msg together with its code, which
                    // here is always "200".
                    mView.refundResule(jsonObject.optString("msg"), jsonObject.optString("code"));
                } else {
                    // A failure reply with an empty or missing msg is replaced by a fixed error
                    // text.
                    if (jsonObject.optString("msg").equals("")) {
                        mView.showError("系统错误");
                    } else {
                        mView.showError(jsonObject.optString("msg"));
                    }
                }
            }
        });
    }
}
