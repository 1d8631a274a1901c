// Stand-in for the Baidu map SDK's BaiduMap: keeps the map's state and calls the app's listeners.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    /** Reason passed to onMapStatusChangeStart for a change made through the API. */
    private static final int REASON_API = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    InfoWindow infoWindow;
    Marker infoWindowMarker;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        view.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Applies the update at once; the listener gets start, change and finish before this returns. */
    public void setMapStatus(MapStatusUpdate update) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_API);
        }
        status = update.applyTo(status);
        view.requestLayout();
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** The stand-in does not animate: same as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** Test hook (also used for a tap on the map view): a tap at this point. */
    public void performMapClick(LatLng point) {
        // Only onMapClick is ever called; the stub never calls onMapPoiClick, whereas the Baidu
        // map calls it for a tap on a point of interest.
        if (clickListener != null) clickListener.onMapClick(point);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    /** Test hook: the overlays on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        if (overlay == infoWindowMarker) hideInfoWindow();
        view.invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) o.removed = true;
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    void showMarkerInfoWindow(Marker marker) {
        InfoWindow window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window != null) {
            showInfoWindow(window);
            infoWindowMarker = marker;
        }
    }

    /** Shows one info window at a time: its view becomes a child of the map view. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        View v = window.getView();
        if (v != null) {
            if (window.listener != null) v.setOnClickListener(x -> window.listener.onInfoWindowClick());
            view.showInfoView(v);
        }
    }

    public void hideInfoWindow() {
        infoWindow = null;
        infoWindowMarker = null;
        view.showInfoView(null);
    }

    /** Test hook: the info window on screen, or null. */
    public InfoWindow getShownInfoWindow() {
        return infoWindow;
    }

    /** Test hook: a tap on the info window on screen (calls its OnInfoWindowClickListener). */
    public void performInfoWindowClick() {
        if (infoWindow != null && infoWindow.listener != null) infoWindow.listener.onInfoWindowClick();
    }
}
