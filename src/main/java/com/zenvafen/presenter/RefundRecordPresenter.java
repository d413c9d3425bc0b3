/*
 * Loads the current user's refund history from the refund service and passes either the parsed
 * RefundRecord list or an error text to the view.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.RefundRecord;
import com.zenvafen.contract.RefundRecordContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefundRecordPresenter extends RxPresenter<RefundRecordContract.View>
        implements RefundRecordContract.Presenter {
    @Override
    public void getRefundRecordList() {
        Map<String, String> map = new HashMap<>();
        // This request carries no page number, unlike the recharge history request.
        map.put("opt", "getMyRefundHistory");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("refundService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errMsg) {
                // hideLoading is called on both reply paths even though showLoading is not called
                // in this method.
                mView.hideLoading();
                mView.showError(errMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")) {
                    // On code "200" the data array is parsed into RefundRecord items and shown as
                    // returned.
                    List<RefundRecord> refundRecords = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), RefundRecord.class);
                    mView.showRefundRecordList(refundRecords);
                } else {
                    // optString yields "" when msg is absent, and that case falls back to a fixed
                    // error text.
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
