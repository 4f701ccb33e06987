// Stand-in for AMap maps (com.amap.api.maps.model): a marker icon (kept, never drawn).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
