/*
 * Loads the user's trading records for the view from "appUserService": a paged list of Record
 * entries and a list of RecordHead summaries. Both methods follow the same path: post opt and
 * userId, check the reply, convert the "data" array to a typed list with GsonUtil, and hand it to
 * the view. Neither method shows or hides loading, and transport errors go to showError.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.Record;
import com.zenvafen.bean.RecordHead;
import com.zenvafen.contract.TradingRecordContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradingRecordPresenter extends RxPresenter<TradingRecordContract.View> implements TradingRecordContract.Presenter {

    /**
     * Requests one page of records; pageNo and pageSize are sent as decimal strings, so 2 and 10
     * become "2" and "10".
     */
    @Override
    public void getMyTrade(int pageNo, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myTrade_153");
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Starting with an empty list means a null reply or a non-"200" code still reaches
                // showMyTrade, as an empty list rather than as an error.
                List<Record> list = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // The array is turned back into text with String.valueOf so GsonUtil can parse
                    // it into Record objects.
                    list = GsonUtil.changeGsonToList(String.valueOf(jsonArray), Record.class);
                }
                mView.showMyTrade(list);
            }
        });
    }

    /**
     * Same flow as getMyTrade without paging; the result is a list of RecordHead entries for
     * showMyTradeSum.
     */
    @Override
    public void getMyTradeSum() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myTradeSum_153");
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost("appUserService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // As in getMyTrade, a failed code or null reply yields an empty list, not an
                // error.
                List<RecordHead> list = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    list = GsonUtil.changeGsonToList(String.valueOf(jsonArray), RecordHead.class);
                }
                mView.showMyTradeSum(list);
            }
        });
    }
}
