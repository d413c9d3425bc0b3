/*
 * Requests a single trade's detail from the app user service and delivers it to the view as a
 * TradeDetail. No loading state is shown or hidden around the request.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.TradeDetail;
import com.zenvafen.contract.RecordDetailContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the detail of one trade for the current user. Order number orderNo and type are sent as
 * given.
 */
public class RecordDetailPresenter extends RxPresenter<RecordDetailContract.View> implements RecordDetailContract.Presenter {
    @Override
    public void getTradeDetail(String orderNo, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "tradeDetail");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        map.put("orderNo", orderNo);
        // Appending type to an empty string gives its decimal form, for example 2 becomes "2".
        map.put("type", type + "");
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The view is called on every reply: with a parsed TradeDetail when the reply is
                // non-empty and its code is "200", otherwise with null. showTradeDetail must
                // therefore accept null.
                TradeDetail tradeDetail = null;
                if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200")) {
                    tradeDetail = GsonUtil.changeGsonToBean(jsonObject.optString("data"), TradeDetail.class);
                }
                mView.showTradeDetail(tradeDetail);
            }

            @Override
            public void onError(String message) {
                // Only transport failures reach showError. Failure codes in a reply are reported
                // as a null detail instead.
                mView.showError(message);
            }
        });
    }
}
