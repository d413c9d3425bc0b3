// Part of the AMap search SDK stand-in: the places PoiSearch and Inputtips look in, read once from
// amap/places.json on the class path (name, address, district, city, and lat/lng except for
// keyword-only entries).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Places {
    private static JSONArray all;

    // The places in the city (any city when it is empty) whose name, or address when withAddress,
    // contains the keyword.
    public static synchronized List<JSONObject> find(String keyword, String city, boolean withAddress) {
        if (all == null) all = load();
        List<JSONObject> found = new ArrayList<>();
        String wanted = city == null ? "" : city.replaceAll("市$", "");
        for (int i = 0; i < all.length(); i++) {
            JSONObject place = all.optJSONObject(i);
            if (!wanted.isEmpty() && !place.optString("city").replaceAll("市$", "").equals(wanted)) continue;
            if (place.optString("name").contains(keyword) || (withAddress && place.optString("address").contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    private static JSONArray load() {
        try (InputStream in = Places.class.getClassLoader().getResourceAsStream("amap/places.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException("cannot read amap/places.json", e);
        }
    }
}
