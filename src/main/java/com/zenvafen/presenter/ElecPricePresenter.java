/*
 * Retrieves electricity price entries for one node: getPriceList posts opt priceList_175 with the
 * stored user id and the node id to nodeAndPoleService and passes a list of PRICEARRBean to
 * showPriceList. No loading indicator is shown or hidden here.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.PRICEARRBean;
import com.zenvafen.contract.ElecPriceContract;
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
 * APP ElecPrice 电费详情 Presenter 层实现类
 */
public class ElecPricePresenter extends RxPresenter<ElecPriceContract.View> implements ElecPriceContract.Presenter {

    @Override
    public void getPriceList(int nodeId) {  // 获取电费详情
        Map<String, String> map = new HashMap<>();
        map.put("opt", "priceList_175");
        // An unset user id falls back to 0 and is sent as "0".
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", 0)));
        map.put("nodeId", String.valueOf(nodeId));
        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onError(String errorMsg) {
                mView.showError(errorMsg);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Any code other than "200" leaves this empty list in place, so the view gets an
                // empty list, not an error; only transport failures reach showError.
                List<PRICEARRBean> priceList = new ArrayList<>();
                if (jsonObject.optString("code").equals("200")) {
                    priceList = GsonUtil.changeGsonToList(String.valueOf(jsonObject.optJSONArray("data")),
                            PRICEARRBean.class);
                }
                mView.showPriceList(priceList);
            }
        });
    }
}
