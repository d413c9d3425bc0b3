// Stand-in for the AMap 3D map SDK Marker: an icon on the map, anchored at its bottom centre.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {
    private final List<Marker> markers;
    private final View mapView;
    private final LatLng position;
    private BitmapDescriptor icon;
    private boolean clickable = true;

    // Made by AMap.addMarker: markers is the map's list, mapView is redrawn on changes.
    public Marker(List<Marker> markers, View mapView, MarkerOptions options) {
        this.markers = markers;
        this.mapView = mapView;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        markers.remove(this);
        mapView.invalidate();
    }
}
