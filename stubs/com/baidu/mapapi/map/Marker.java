// Stand-in for the Baidu map SDK's Marker: an icon at a position; its info window comes from the map's InfoWindowAdapter.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final MarkerOptions options;
    float rotate;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    /** The very LatLng object given to MarkerOptions.position. */
    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        if (map != null) map.view.invalidate();
    }

    public float getRotate() {
        return rotate;
    }

    /** Degrees anticlockwise. */
    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (map != null) map.view.invalidate();
    }

    /** Asks the map's InfoWindowAdapter for a window and shows it (nothing without an adapter). */
    public void showInfoWindow() {
        if (map != null && !removed) map.showMarkerInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (map != null && map.infoWindowMarker == this) map.hideInfoWindow();
    }
}
