// Stand-in for the Baidu map SDK's InfoWindowAdapter: the map asks it for a marker's info window.
package com.baidu.mapapi.map;

import android.view.View;

public interface InfoWindowAdapter {
    View getInfoWindowView(Marker marker);

    InfoWindow getInfoWindow(Marker marker);

    int getInfoWindowViewYOffset();
}
