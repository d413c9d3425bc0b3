/*
 * Downloads the full node list from the node and pole service and caches it in the LitePal
 * database, then tells the view to show the nodes. On success it records the download time in
 * preferences and replaces every stored PoleNode on a worker thread. The view callbacks are then
 * posted back to the main looper. Transport errors and non-200 replies both still end with
 * hideLoading and showAllNode, leaving the stored nodes as they were.
 */
package com.zenvafen.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.contract.SettingContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {
    @Override
    public void getAllNode() {
        Map<String, String> map = new HashMap<>();
        mView.showLoading();
        // The opt value is the only field sent.
        map.put("opt", "listAll_152");
        RetrofitCreateHelper.getInstance().httpPost("nodeAndPoleService", map
                , new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
                    @Override
                    public void onNext(final JSONObject result) {
                        // Only a successful reply stamps the time and replaces the stored nodes;
                        // any other keeps them.
                        final boolean ok = result.optString("code").equals("200");
                        if (ok) {
                            // The timestamp is written on the callback thread before the worker
                            // thread starts, so it is set before the database replace runs.
                            SPUtil.putLong("temp_time", System.currentTimeMillis());
                        }
                        // Parsing and database writes run on a separate thread; the view callbacks
                        // below are posted back to the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (ok) {
                                    // Parsing happens before deleteAll, and deleteAll runs before
                                    // saveAll. Between those two calls the table holds no PoleNode
                                    // rows.
                                    List<PoleNode> poleNodeList = GsonUtil.changeGsonToList(result.optString("data"), PoleNode.class);
                                    LitePal.deleteAll(PoleNode.class);
                                    LitePal.saveAll(poleNodeList);
                                }
                                // Android views may only be touched from the main thread, so a
                                // Handler bound to the main looper carries the callbacks back.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The post runs only after the worker thread finishes, so
                                        // mView is read again at that point and skipped when null.
                                        if (mView != null) {
                                            mView.hideLoading();
                                            mView.showAllNode();
                                        }
                                    }
                                });
                            }
                        }).start();

                    }

                    @Override
                    public void onError(String errMsg) {
                        // A transport error skips both the timestamp and the cache update but
                        // still ends the loading state and calls showAllNode.
                        mView.hideLoading();
                        mView.showAllNode();
                    }
                });
    }

}
