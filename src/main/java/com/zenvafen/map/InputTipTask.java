/*
 * Fetches AMap input tips for a keyword within a city and turns each tip into a PositionEntity for
 * the search screen's recommendation list. searchTips starts an asynchronous request with this
 * task as its listener. AMap then calls onGetInputtips, which builds the whole list and replaces
 * the adapter's entries in one call. A single static instance is shared between callers, and
 * getInstance rebinds it to an adapter on every call.
 */
package com.zenvafen.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zenvafen.bean.PositionEntity;
import com.zenvafen.ui.search.adapter.RecomandAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests AMap input tips for the search box and hands them to the recommendation adapter.
 */
public class InputTipTask implements Inputtips.InputtipsListener {
    private static InputTipTask mInstance;
    private RecomandAdapter mRecommandAdapter;

    private InputTipTask(RecomandAdapter adapter) {
        mRecommandAdapter = adapter;
    }

    /**
     * One shared task; it always answers the adapter passed last.
     */
    public static InputTipTask getInstance(RecomandAdapter adapter) {
        if (mInstance == null) {
            mInstance = new InputTipTask(adapter);
        }
        mInstance.mRecommandAdapter = adapter;
        return mInstance;
    }

    public void searchTips(Context context, String keyword, String city) {
        InputtipsQuery query = new InputtipsQuery(keyword, city);
        try {
            // The privacy-shown and privacy-agreed flags are set before the Inputtips object is
            // built. An AMapException from building or requesting is only printed, so the adapter
            // keeps its previous entries.
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            Inputtips inputtips = new Inputtips(context, query);
            inputtips.setInputtipsListener(this);
            inputtips.requestInputtipsAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * A tip without a point is passed on as 0.0, 0.0; tapping it runs a POI search by its name.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is AMap's success code. Any other code, or a null list, leaves the adapter
        // unchanged.
        if (rCode == 1000 && tipList != null) {
            List<PositionEntity> positionEntities = new ArrayList<>();
            for (Tip tip : tipList) {
                LatLonPoint point = tip.getPoint();
                positionEntities.add(new PositionEntity(point == null ? 0.0 : point.getLatitude(),
                        point == null ? 0.0 : point.getLongitude(), tip.getName(), tip.getDistrict()));
            }
            mRecommandAdapter.setPositionEntities(positionEntities);
        }
    }
}
