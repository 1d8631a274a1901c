// Stand-in for the Baidu map SDK's MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private static MapStatusUpdate update(LatLng target, float zoom, float zoomBy) {
        return new MapStatusUpdate(new MapStatus(target, zoom, Float.NaN, Float.NaN), zoomBy);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return update(target, zoom, 0);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return update(null, zoom, 0);
    }

    public static MapStatusUpdate zoomIn() {
        return update(null, Float.NaN, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return update(null, Float.NaN, -1);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0);
    }
}
