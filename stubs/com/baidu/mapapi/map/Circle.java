// Stand-in for the Baidu map SDK's Circle overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    final CircleOptions options;

    Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public int getRadius() {
        return options.radius;
    }
}
