// Stand-in for AMap maps (com.amap.api.maps.model): a marker on the map, kept but not drawn; one fixed to the screen follows the camera.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private Point screenPosition;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return screenPosition != null ? map.getProjection().fromScreenLocation(screenPosition) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        screenPosition = null;
    }

    public void setPositionByPixels(int x, int y) {
        screenPosition = new Point(x, y);
    }

    public void showInfoWindow() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (!(animation instanceof TranslateAnimation) || getPosition() == null) return false;
        LatLng end = ((TranslateAnimation) animation).end(getPosition());
        if (screenPosition != null) screenPosition = map.getProjection().toScreenLocation(end);
        else position = end;
        return true;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
