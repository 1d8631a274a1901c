// Stand-in for the Baidu map SDK's MapStatus: the camera (centre, zoom, rotation, tilt).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    /** Fields left NaN (or a null target) by the Builder keep the map's current value. */
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float rotate, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
    }

    @Override
    public String toString() {
        return "target " + target + " zoom " + zoom + " rotate " + rotate + " overlook " + overlook;
    }

    public static final class Builder {
        private float rotate = Float.NaN;
        private float overlook = Float.NaN;

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(null, Float.NaN, rotate, overlook);
        }
    }
}
