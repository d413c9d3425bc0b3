// Stand-in for the AMap search SDK PoiSearch: keyword search in the places of amap/places.json
// (name or address contains the keyword, within the query's city); the page of results reaches the
// listener on the main looper with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.ServiceSettings;

import org.json.JSONObject;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum = 1;

        /**
         * The type argument is ignored here, whereas the AMap SDK uses it to limit results to that
         * category of place.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        // Pages 0 and 1 are both the first page.
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        int skip = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        // Results come from the bundled place list rather than the AMap service, and the listener
        // always gets code 1000, never an error code.
        for (JSONObject place : Places.find(query.keyword, query.city, true)) {
            if (!place.has("lat") || skip-- > 0) continue;
            if (pois.size() == query.pageSize) break;
            pois.add(new PoiItem(place.optString("name"),
                    new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")), place.optString("city")));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }
}
