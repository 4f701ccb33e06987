// Stand-in for AMap maps (com.amap.api.maps.model.animation): moves a marker toward a point; nothing is drawn, so it lands where its interpolator ends.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng end(LatLng from) {
        float f = interpolator == null ? 1f : interpolator.getInterpolation(1f);
        return new LatLng(from.latitude + (target.latitude - from.latitude) * f, from.longitude + (target.longitude - from.longitude) * f);
    }
}
