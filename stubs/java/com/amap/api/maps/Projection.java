// Stand-in for the AMap 3D map SDK Projection: Web Mercator between LatLng and view pixels, with
// the camera target at the view centre and 256 * 2^zoom pixels around the world.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        double scale = scale(camera.zoom);
        return new Point((int) Math.round(width / 2.0 + (x(point.longitude) - x(camera.target.longitude)) * scale),
                (int) Math.round(height / 2.0 + (y(point.latitude) - y(camera.target.latitude)) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale(camera.zoom);
        return fromWorld(x(camera.target.longitude) + (point.x - width / 2.0) / scale,
                y(camera.target.latitude) + (point.y - height / 2.0) / scale);
    }

    // World coordinates run from 0 to 1, x eastwards from 180°W, y southwards from the north edge.
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom);
    }
}
