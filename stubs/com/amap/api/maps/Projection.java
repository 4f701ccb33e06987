// Stand-in for AMap maps (com.amap.api.maps): Web Mercator between map points and the map view's pixels, centred on the camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] c = world(camera.target), p = world(latLng);
        return new Point((int) Math.round(width / 2.0 + p[0] - c[0]), (int) Math.round(height / 2.0 + p[1] - c[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = world(camera.target);
        double size = 256 * Math.pow(2, camera.zoom), x = c[0] + point.x - width / 2.0, y = c[1] + point.y - height / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, x / size * 360 - 180);
    }

    private double[] world(LatLng latLng) {
        double size = 256 * Math.pow(2, camera.zoom), s = Math.sin(Math.toRadians(latLng.latitude));
        return new double[]{(latLng.longitude + 180) / 360 * size, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size};
    }
}
