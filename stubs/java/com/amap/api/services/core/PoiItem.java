// Stand-in for the AMap search SDK PoiItem: one place found by PoiSearch.
package com.amap.api.services.core;

public class PoiItem {
    private final String title, cityName;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, LatLonPoint latLonPoint, String cityName) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }
}
