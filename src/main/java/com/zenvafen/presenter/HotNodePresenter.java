/*
 * Loads hot station statistics: getQueryPoleEfficiency posts opt queryPoleEfficiency to
 * nodeStatService with no user id and passes a list of HotNode to showQueryPoleEfficiency. As with
 * the help list, problems inside the reply collapse to an empty list and only transport errors
 * reach showError. No loading indicator is involved.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.HotNode;
import com.zenvafen.contract.HotNodeContract;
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
 * APP--热门场站 Presenter 层实现类
 */
public class HotNodePresenter extends RxPresenter<HotNodeContract.View> implements HotNodeContract.Presenter {

    @Override
    public void getQueryPoleEfficiency() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "queryPoleEfficiency");
        RetrofitCreateHelper.getInstance().httpPost(
                "nodeStatService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onError(String errorMsg) {
                        mView.showError(errorMsg);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Stays empty unless the reply is non-empty, code equals "200" and the
                        // data array passes EmptyUtil.isNotEmpty; for example, a reply with code
                        // "500" gives the view an empty list.
                        List<HotNode> nodes = new ArrayList<>();
                        if (EmptyUtil.isNotEmpty(jsonObject)){
                            if (jsonObject.optString("code").equals("200")) {
                                if (EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                                    if (EmptyUtil.isNotEmpty(jsonObject.optJSONArray("data"))) {
                                        nodes = GsonUtil.changeGsonToList(
                                                jsonObject.optJSONArray("data").toString(), HotNode.class);
                                    }
                                }
                            }
                        }
                        // Called on every reply, so the view must treat an empty list as a
                        // possible outcome.
                        mView.showQueryPoleEfficiency(nodes);
                    }
                });
    }
}
