// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the current MapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus set;
    private final float zoomBy;

    MapStatusUpdate(MapStatus set, float zoomBy) {
        this.set = set;
        this.zoomBy = zoomBy;
    }

    /** The new status, bounded as the map bounds it (zoom 3..21, overlook -45..0). */
    MapStatus applyTo(MapStatus s) {
        LatLng target = set.target != null ? set.target : s.target;
        float zoom = Float.isNaN(set.zoom) ? s.zoom + zoomBy : set.zoom;
        float rotate = Float.isNaN(set.rotate) ? s.rotate : ((set.rotate % 360) + 360) % 360;
        float overlook = Float.isNaN(set.overlook) ? s.overlook : set.overlook;
        return new MapStatus(target, Math.max(3f, Math.min(21f, zoom)), rotate,
                Math.max(-45f, Math.min(0f, overlook)));
    }
}
