/*
 * Fetches one news item by id from "infoService" under opt "detail". The reply's "data" text is
 * parsed by GsonUtil into an Info and given to the view. The detail is shown only when the reply
 * is non-empty, its code is "200" and "data" is non-empty.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.Info;
import com.zenvafen.contract.WebviewContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebviewPresenter extends RxPresenter<WebviewContract.View> implements WebviewContract.Presenter {
    /**
     * newsId is sent as a decimal string, so 42 becomes "42".
     */
    @Override
    public void getDetail(int newsId) {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "detail");
        map.put("newsId", String.valueOf(newsId));

        RetrofitCreateHelper.getInstance().httpPost("infoService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // If any of these checks fails, the callback ends with no view call and the view
                // stays unchanged; only transport errors reach showError.
                if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optString("data"))) {
                    Info info = GsonUtil.changeGsonToBean(jsonObject.optString("data"), Info.class);
                    mView.showDetail(info);
                }
            }

            @Override
            public void onError(String msg) {
                mView.showError(msg);
            }
        });
    }
}
