// Stand-in for the AMap 3D map SDK CameraUpdate: a camera move, resolved against the map's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition resolve(int width, int height) {
        if (bounds == null) {
            return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing);
        }
        double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
        double fit = Math.min(Math.max(1, width - 2 * padding) / (east - west), Math.max(1, height - 2 * padding) / (south - north));
        LatLng target = Projection.fromWorld((west + east) / 2, (north + south) / 2);
        return new CameraPosition(target, clampZoom((float) (Math.log(fit / 256) / Math.log(2))), 0, 0);
    }

    // The zoom levels the map offers.
    private static float clampZoom(float zoom) {
        return Math.max(3, Math.min(20, zoom));
    }
}
