/*
 * Loads the activity list for its view: shows a loading state, posts opt getActivityList to
 * infoService through RetrofitCreateHelper, and on either outcome hides the loading state before
 * showing a list or an error message.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.Activities;
import com.zenvafen.contract.ActContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActPresenter extends RxPresenter<ActContract.View> implements ActContract.Presenter{

    @Override
    public void getActivityList() {

        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("opt", "getActivityList");

        // The subscriber is added to the presenter's composite, so it is disposed along with the
        // others in it.
        RetrofitCreateHelper.getInstance().httpPost("infoService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.showError(msg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                List<Activities> list = new ArrayList<>();
                // The list stays empty unless the reply has code 200 and a data array that
                // EmptyUtil counts as non-empty, so the view receives a list even on a failed
                // reply.
                if (EmptyUtil.isNotEmpty(jsonObject) && jsonObject.optString("code").equals("200") && EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))){
                    list = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), Activities.class);
                }
                mView.hideLoading();
                mView.showActivityList(list);

            }
        });
    }
}
