// Stand-in for the AMap search SDK Inputtips: suggestions from amap/places.json whose name contains
// the typed text, within the query's city; they reach the listener on the main looper with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.ServiceSettings;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) throws AMapException {
        ServiceSettings.checkPrivacy();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        // Unlike the AMap SDK, which asks its online service, this looks only in the bundled place
        // list and always reports code 1000, even with no network.
        for (JSONObject place : Places.find(query.keyword, query.city, false)) {
            tips.add(new Tip(place.optString("name"), place.optString("district"),
                    place.has("lat") ? new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")) : null));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
