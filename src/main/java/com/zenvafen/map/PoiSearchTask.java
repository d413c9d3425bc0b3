/*
 * Runs an asynchronous AMap keyword POI search and feeds its results into a RecomandAdapter.
 * search builds a first-page query of up to ten results, registers this object as the listener and
 * starts the search. onPoiSearched turns each returned item into a PositionEntity of latitude,
 * longitude, title and city and replaces the adapter's list. Failed or empty searches leave the
 * adapter unchanged.
 */
package com.zenvafen.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenvafen.bean.PositionEntity;
import com.zenvafen.ui.search.adapter.RecomandAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    private Context mContext;
    private RecomandAdapter mRecommandAdapter;

    public PoiSearchTask(Context context, RecomandAdapter adapter) {
        mContext = context;
        mRecommandAdapter = adapter;
    }

    /**
     * Poi搜索
     */
    public void search(String keyWord, String city) {
        Log.i("MY", "search");
        // The empty second argument sets no category filter, so only the keyword and the city
        // constrain the results.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(10);
        query.setPageNum(0);

        try {
            // The privacy show and agree flags are set before PoiSearch is constructed, since that
            // constructor can throw AMapException.
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);
            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only rCode 1000 is handled; any other code leaves the adapter's current entries in
        // place.
        if (rCode == 1000) {
            if (poiResult != null) {
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                if (poiItems != null) {
                    List<PositionEntity> positionEntities = new ArrayList<>();
                    for (PoiItem item : poiItems) {
                        PositionEntity positionEntity = new PositionEntity(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getTitle(), item.getCityName());
                        positionEntities.add(positionEntity);
                    }
                    // Replaces the adapter's entries with this page; a page with no items is
                    // passed on as an empty list.
                    mRecommandAdapter.setPositionEntities(positionEntities);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
