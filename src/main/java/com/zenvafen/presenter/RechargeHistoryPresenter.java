/*
 * Fetches one page of the current user's recharge orders from the refund service. It hands the
 * parsed list, or an error text, to the view. The subscriber is added to the presenter's composite
 * disposable, and the user id is read from stored preferences.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.RechargeHistory;
import com.zenvafen.contract.RechargeHistoryContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RechargeHistoryPresenter extends RxPresenter<RechargeHistoryContract.View>
        implements RechargeHistoryContract.Presenter {
    @Override
    public void getMyRechargeOrderList(int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "getMyRechargeOrderList");
        map.put("pageNo", String.valueOf(pageNo));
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
                // Only code "200" counts as success. The data array is turned into its string
                // form, parsed into RechargeHistory items and passed to the view as returned.
                if (jsonObject.optString("code").equals("200")) {
                    List<RechargeHistory> rechargeHistories = GsonUtil.changeGsonToList(String.valueOf(jsonObject.optJSONArray("data")), RechargeHistory.class);
                    mView.showMyRechargeOrderList(rechargeHistories);
                } else {
                    // optString yields "" for a missing msg, so a failure reply with no message
                    // falls back to a fixed error text and the view never receives a blank one.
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
