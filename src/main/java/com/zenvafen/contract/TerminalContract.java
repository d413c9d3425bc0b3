package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

import org.json.JSONObject;

/**
 * Poles are addressed by poleID plus eport strings. Pole info reaches the view as a raw
 * JSONObject, and errors arrive as a String through showPoleInfoErroe.
 */
public interface TerminalContract {
    interface Presenter extends BasePresenter<View> {

       void startCharging(String poleID, String eport, int type);
       void  uploadDevicesInfo(String inspectionId,String nodeName);
       void getPoleInfo(String poleID, String eport);
    }

    interface View extends BaseView {
        void showPoleInfo(JSONObject s);
        void showPoleInfoErroe(String s);
        void startCharging(String s, String poleID, String eport);
    }
}
