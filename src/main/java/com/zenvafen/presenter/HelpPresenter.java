/*
 * Loads help entries: getHelpList posts opt help to infoService and passes a list of Info to
 * showHelpList. The list defaults to empty, so an empty reply, a code other than "200" or data
 * rejected by EmptyUtil.isNotEmpty all reach the view as an empty list. Only transport failures
 * call showError, and no loading indicator is used.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.Info;
import com.zenvafen.contract.HelpContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP Help帮助 Presenter 层实现类
 */
public class HelpPresenter extends RxPresenter<HelpContract.View> implements HelpContract.Presenter {
    @Override
    public void getHelpList() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "help");
        RetrofitCreateHelper.getInstance().httpPost("infoService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Replaced only when every nested check passes; otherwise this empty list is what
                // the view shows.
                List<Info> list = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(jsonObject)){
                    if (jsonObject.optString("code").equals("200")) {
                        if (EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                            list = GsonUtil.changeGsonToList(jsonObject.optJSONArray("data").toString(), Info.class);
                        }
                    }
                }
                mView.showHelpList(list);
            }
        });
    }
}
