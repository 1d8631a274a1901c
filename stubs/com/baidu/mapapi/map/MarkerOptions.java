// Stand-in for the Baidu map SDK's MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean flat;
    float anchorX = 0.5f;
    float anchorY = 1f;
    int xOffset;
    int yOffset;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * MapView here ignores this and draws every marker upright, whereas the SDK lays a flat marker
     * on the map plane.
     */
    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }

    /** Offsets in pixels. */
    public MarkerOptions xOffset(int x) {
        this.xOffset = x;
        return this;
    }

    public MarkerOptions yOffset(int y) {
        this.yOffset = y;
        return this;
    }

    @Override
    Overlay create() {
        return new Marker(this);
    }
}
