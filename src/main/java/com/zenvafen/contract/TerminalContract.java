package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

import org.json.JSONObject;

/**
 * Poles are addressed by poleComm plus gunIndex strings. Pole info reaches the view as a raw
 * JSONObject, and errors arrive as a String through showPoleInfoErroe.
 */
public interface TerminalContract {
    interface Presenter extends BasePresenter<View> {

       void startCharging(String poleComm, String gunIndex, int action);
       void  uploadDevicesInfo(String lat,String lng);
       void getPoleInfo(String poleComm, String gunIndex);
    }

    interface View extends BaseView {
        void showPoleInfo(JSONObject data);
        void showPoleInfoErroe(String msg);
        void startCharging(String code, String msg, String chargeNo);
    }
}
