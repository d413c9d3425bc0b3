/*
 * Drives a charging session through chargeService: polling status, checking whether the session
 * has started or stopped, ending it, and fetching the payment record. Each call posts a map whose
 * opt field selects the operation and reports to the view through one method per operation. A
 * non-200 code and a network error reach the view as the same empty value, null or an empty
 * string, so the view cannot tell them apart; only pay shows a loading state.
 */
package com.zenvafen.presenter;

import com.zenvafen.base.RxPresenter;
import com.zenvafen.bean.ChargingPay;
import com.zenvafen.bean.ChargingStatus;
import com.zenvafen.contract.ChargeingContract;
import com.zenvafen.net.CommonSubscriber;
import com.zenvafen.net.RetrofitCreateHelper;
import com.zenvafen.utils.GsonUtil;
import com.zenvafen.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChargingPresenter extends RxPresenter<ChargeingContract.View> implements ChargeingContract.Presenter{

    /**
     * 不做 loading 操作，避免影响页面一些数据的展示跟刷新功能
     *
     * @param chargeNo charge_no
     */
    @Override
    public void getChargingStatus(String chargeNo) {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "status");
        map.put("chargeNo", chargeNo);

        RetrofitCreateHelper.getInstance().httpPost("chargeService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {

                // data is read as a string, so a nested object arrives as its JSON text for
                // GsonUtil; a missing data gives an empty string.
                if (jsonObject.optString("code").equals("200")){

                    ChargingStatus chargingStatus = GsonUtil.changeGsonToBean(jsonObject.optString("data"), ChargingStatus.class);
                    mView.showChargingStatus(chargingStatus);

                }else {
                    mView.showChargingStatus(null);
                }

            }

            @Override
            public void onError(String msg) {
                // The error message is dropped; the view sees only null, exactly as for a non-200
                // reply.
                mView.showChargingStatus(null);
            }
        });

    }

    @Override
    public void start(String chargeNo) {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "isStart");
        map.put("chargeNo", chargeNo);

        RetrofitCreateHelper.getInstance().httpPost("chargeService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Example: code 200 with data X passes the text X; any other code passes an empty
                // string.
                if (jsonObject.optString("code").equals("200")){
                    mView.isStart(jsonObject.optString("data"));
                }else {
                    mView.isStart("");
                }
            }

            @Override
            public void onError(String msg) {
                mView.isStart("");
            }
        });
    }

    @Override
    public void stop(String chargeNo) {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "isStop");
        map.put("chargeNo", chargeNo);

        RetrofitCreateHelper.getInstance().httpPost("chargeService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Mirrors start: the data text on code 200, an empty string otherwise.
                if (jsonObject.optString("code").equals("200")){
                    mView.isStop(jsonObject.optString("data"));
                }else {
                    mView.isStop("");
                }

            }

            @Override
            public void onError(String msg) {
                mView.isStop("");
            }
        });

    }

    @Override
    public void stopCharging(String chargeNo) {

        Map<String, String> map = new HashMap<>();
        map.put("opt", "charge_157");
        // Unlike the other calls here, this reads the user id with -1 as the SPUtil default and
        // sends the pole and gun values last saved under sp_pole_comm and sp_gun_index.
        map.put("userId", String.valueOf(SPUtil.getInt("sp_user_id_27", -1)));
        map.put("poleComm", SPUtil.getString("sp_pole_comm"));
        map.put("gunIndex", SPUtil.getString("sp_gun_index"));
        map.put("action" , "2");
        map.put("chargeNo", chargeNo);

        RetrofitCreateHelper.getInstance().httpPost("chargeService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The raw code is passed through unchecked, so the view decides what counts as
                // success; a network failure passes an empty string.
                mView.stopCharging(jsonObject.optString("code"));
            }

            @Override
            public void onError(String msg) {
                mView.stopCharging("");
            }
        });

    }

    @Override
    public void pay(String chargeNo) {

        // Loading is shown only in this method and is hidden on both paths before the view gets a
        // ChargingPay or null.
        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("opt", "pay_157");
        map.put("chargeNo", chargeNo);

        RetrofitCreateHelper.getInstance().httpPost("chargeService", map, new CommonSubscriber<JSONObject>(getCompositeDisposable()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.hideLoading();
                if (jsonObject.optString("code").equals("200")){
                    ChargingPay chargingPay = GsonUtil.changeGsonToBean(jsonObject.optString("data"), ChargingPay.class);
                    mView.pay(chargingPay);
                }else {
                    mView.pay(null);
                }
            }

            @Override
            public void onError(String msg) {
                mView.hideLoading();
                mView.pay(null);
            }
        });

    }
}
