/*
 * Loads the signed-in user's stations for the main page: getMyNode posts opt myNode with the
 * stored user id to nodeStatService and passes a list of MyNode to showMyNode. Unlike the help and
 * hot-node lists, a code other than "200" is reported through showError with the server's msg
 * instead of an empty list.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.MyNode;
import com.zenvafen.contract.MainPileContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * APP--MainPile主页(我的场站) Presenter 层实现类
 */
public class MainPilePresenter extends RxPresenter<MainPileContract.View> implements MainPileContract.Presenter {

    @Override
    public void getMyNode() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("opt", "myNode");
        // The stored user id is sent as its decimal text.
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27")));
        RetrofitCreateHelper.getInstance().httpPost(
                "nodeStatService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onError(String errorMsg) {
                        mView.hideLoading();
                        mView.showError(errorMsg);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        List<MyNode> mylist = new ArrayList<>();
                        if (jsonObject.optString("code").equals("200")) {
                            // 获取我的场站的数据 并解析装载到集合里面
                            mylist = GsonUtil.changeGsonToList(String.valueOf(jsonObject.optJSONArray("data")), MyNode.class);
                        } else {
                            mView.hideLoading();
                            mView.showError(jsonObject.optString("msg"));
                            // Returns early so showMyNode is not called after an error; because of
                            // this, hideLoading has to appear on both paths.
                            return;
                        }
                        // Reached only with code "200".
                        mView.hideLoading();
                        mView.showMyNode(mylist);
                    }
                });
    }
}
