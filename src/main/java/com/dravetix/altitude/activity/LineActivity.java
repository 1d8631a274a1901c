/*
 * Lets the user tap points on a Baidu map to measure a route. Each tap in onMapClick adds a
 * marker, draws a polyline through all markers so far, and refreshes the summed distance shown in
 * the newest marker's info window and in the distance label. The markers and polylines lists are
 * shared state kept in step, and lastPoint marks the newest marker, the only one
 * buildInfoWindowView gives content to. Tapping that info window undoes the last point, and the
 * clear button removes everything after a confirmation. init must run initMapView before setupMap,
 * because setupMap uses the baiduMap obtained there.
 */
package com.dravetix.altitude.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindowAdapter;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.hbgdcx.xly.R;
import com.ly.tool.constants.Constant;
import com.ly.tool.dialog.CommonDialog;
import com.ly.tool.util.LogUtils;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.SpUtils;
import com.dravetix.altitude.base.BaseAdActivity;
import com.dravetix.altitude.databinding.ActivityLineBinding;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConfig;

import textutil.HintTextUtil;

public class LineActivity extends BaseAdActivity<ActivityLineBinding> implements BaiduMap.OnMapClickListener {
    /**
     * Set once in initMapView and null until then, so every map call here relies on init having
     * run first.
     */
    private BaiduMap baiduMap = null;
    /**
     * Markers in tap order: index 0 is the start point and the last entry is the newest point,
     * whose position is lastPoint.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * One polyline is appended per tap from the second point on, each drawn through every marker
     * present at that moment. Example: with three points the list holds a two-point line and a
     * three-point line, so removing only the last entry restores the route for two points.
     */
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Position of the newest point; buildInfoWindowView compares against it so that only that
     * marker gets an info window view.
     */
    private LatLng lastPoint;
    private View infoWindowView;
    InfoWindow.OnInfoWindowClickListener infoWindowClickListener = () -> {
        undoLastPoint();
    };

    /**
     * Removes the newest marker and the newest polyline, then makes the previous marker current
     * again by moving lastPoint back to it and showing its info window with the recomputed
     * distance. With no markers, the remove at index -1 throws and the catch below absorbs it, so
     * nothing changes.
     */
    private void undoLastPoint() {
        try {
            Marker lastMarker = markers.remove(markers.size() - 1);
            lastMarker.hideInfoWindow();
            lastMarker.remove();
            if (!polylines.isEmpty()) {
                Polyline lastPolyline = polylines.get(polylines.size() - 1);
                lastPolyline.remove();
                polylines.remove(lastPolyline);
            }
            // With one marker or none left, the label is reset directly, because getDistanceText
            // would return the start-point text rather than a number.
            binding.tvDistance.setText(markers.size() <= 1 ? "距离长：0.0m" : "距离长：" + getDistanceText());
            if (!markers.isEmpty()) {
                lastMarker = markers.get(markers.size() - 1);
                // lastPoint must be updated before showInfoWindow, since buildInfoWindowView
                // builds content only for the marker at lastPoint.
                lastPoint = lastMarker.getPosition();
                lastMarker.showInfoWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private LocationClient locationClient;
    private void drawRoute() {
        // Fewer than two points cannot form a line, so the first tap draws nothing.
        if (markers.size() < 2) return;
        List<LatLng> lineList = new ArrayList<>();
        for (Marker marker : markers) {
            LatLng latLng = marker.getPosition();
            lineList.add(latLng);
        }
        // Adds a new overlay through every marker rather than extending the previous one; earlier
        // overlays stay on the map beneath it.
        Polyline polyline = (Polyline) baiduMap.addOverlay(new PolylineOptions().points(lineList).width(16)
                .color(Color.argb(255, 14, 101, 231)));
        polylines.add(polyline);
    }

    /**
     * Sums the straight-line DistanceUtil distances between consecutive markers, then picks a
     * unit. Example: segments of 600 m and 700 m give 1300 m, and 1.3 km is above 1, so the text
     * is in kilometres; a total of 800 m gives 0.8 km, which is not above 1, so it is shown in
     * metres.
     */
    private String getDistanceText() {
        // With one marker or none there is no segment, so a start-point label is returned instead
        // of a number.
        if (markers.size() <= 1) {
            return "起点";
        }

        double distance = 0;
        Marker lastMarker = null;
        for (int i = 0; i < markers.size(); i++) {
            // The first pass only seeds lastMarker; each later pass adds the segment from the
            // previous marker to the current one.
            if (lastMarker == null) {
                lastMarker = markers.get(i);
            } else {
                distance += DistanceUtil.getDistance(lastMarker.getPosition(), markers.get(i).getPosition());
                lastMarker = markers.get(i);
            }
        }

        double km = distance / 1000;
        return km > 1 ? PublicUtil.round(km, 1) + " KM" : PublicUtil.round(distance, 1) + " M";
    }

    private void showFirstUseTip() {
        // The flag defaults to true and is cleared only in the positive-button callback, so the
        // usage dialog keeps appearing on each open until that button is pressed.
        boolean isFirst = (boolean) SpUtils.get("IS_FIRST_ROUTE_SURVEY", true);
        if (isFirst) {
            new CommonDialog.CommonDialogBuilder(context, "使用说明", "点击地图上任意多点进行测距", "我知道了")
                    .setPositiveListener(new CommonDialog.DialogClickListener() {
                        @Override
                        public void oneClick() {
                            SpUtils.put("IS_FIRST_ROUTE_SURVEY", false);
                        }
                    }).show(false);
        }
    }

    @Override
    public void createObserver() {

    }

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Zero or Double.MIN_VALUE coordinates are treated as a failed fix and only
                // logged. A valid fix is shown as longitude, latitude rounded to two decimals, and
                // the map is moved there at zoom 15.
                if (bdLocation.getLongitude() == 0 || bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == Double.MIN_VALUE || bdLocation.getLatitude() == Double.MIN_VALUE) {
                    LogUtils.d("AmapError", "location Error, ErrCode:");
                } else {
                    binding.tvMyLatLng.setText(PublicUtil.round(bdLocation.getLongitude(), 2) + ", " + PublicUtil.round(bdLocation.getLatitude(), 2));
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 15));
                }
            }
        }
    };

    private void setupMap() {
        baiduMap.setMyLocationEnabled(true);

        baiduMap.getUiSettings();

        binding.mapView.showZoomControls(false);
        binding.mapView.showScaleControl(false);
        binding.mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);

        // 使用单次定位
        try {
            // Requests a single high-accuracy fix in bd09ll coordinates. Any exception here is
            // printed and skipped, so the map still works without a location fix.
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            locationClient.registerLocationListener( locationListener );
            // 设置定位模式为高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy );
            // 设置定位间隔
            option.setScanSpan(Constant.LOCATION_INTERVAL);
            option.setOnceLocation(true);
            option.setCoorType("bd09ll");
            locationClient.setLocOption( option );
            //开始定位
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both adapter paths go through buildInfoWindowView. The window built in getInfoWindow
        // carries infoWindowClickListener, and that listener is what makes a tap on the bubble
        // undo the last point.
        baiduMap.setInfoWindowAdapter(new InfoWindowAdapter() {
            @Override
            public View getInfoWindowView(Marker marker) {
                return buildInfoWindowView(marker);
            }

            @Override
            public InfoWindow getInfoWindow(Marker marker) {
                // 用自定义视图生成信息窗口，位置为 marker 所在经纬度，纵向偏移量为 0
                return new InfoWindow(BitmapDescriptorFactory.fromView(buildInfoWindowView(marker)),
                        marker.getPosition(), 0, infoWindowClickListener);
            }

            @Override
            public int getInfoWindowViewYOffset() {
                return 0;
            }
        });

        baiduMap.setOnMapClickListener( this );
    }

    @NonNull
    private View buildInfoWindowView(Marker marker) {
        // Every marker other than the one at lastPoint gets null here, so older points show no
        // distance bubble.
        if (marker.getPosition() != lastPoint) {
            return null;
        }

        // Inflated again on each call so the text reflects the current markers; the field keeps
        // only the most recent view.
        infoWindowView = LayoutInflater.from(context).inflate(R.layout.inforwindow_route_survey, null);
        TextView tvDistance = infoWindowView.findViewById(R.id.tvDistance);
        tvDistance.setText(getDistanceText());

        return infoWindowView;
    }

    private void initMapView(Bundle savedInstanceState) {
        binding.mapView.onCreate(this, savedInstanceState);

        if (baiduMap == null) {
            baiduMap = binding.mapView.getMap();
        }

        // Hides the map view's child at index 1 when that child is an ImageView or a ZoomControls;
        // the layout provides its own zoom buttons wired in setupClickListeners.
        View zoom = binding.mapView.getChildAt(1);
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // After each pan or zoom ends, the map centre is shown as longitude, latitude
                // rounded to two decimals.
                if (mapStatus != null && mapStatus.target != null) {
                    binding.tvCenterLatLng.setText(PublicUtil.round(mapStatus.target.longitude, 2) + ", " + PublicUtil.round(mapStatus.target.latitude, 2));
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
    }

    private void setupClickListeners() {
        binding.tvHint.setVisibility(AppConfig.isShowHint() ? View.VISIBLE : View.GONE);
        binding.tvHint.setText(HintTextUtil.getHintText(context));

        binding.btnZoomIn.setOnClickListener(v -> {
            zoomInMap(v);
        });

        binding.btnZoomOut.setOnClickListener(v -> {
            zoomOutMap(v);
        });

        binding.btnClear.setOnClickListener(v -> {
            confirmClearRoute(v);
        });
    }

    private void zoomInMap(View v) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    private void zoomOutMap(View v) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    private void confirmClearRoute(View v) {
        new CommonDialog.CommonDialogBuilder(context, "提示", "是否清除当前线路测量数据？", "清除")
                .setNegativeText("取消")
                .setPositiveListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void oneClick() {
                        // Skips overlays already removed, then swaps in new lists. Resetting
                        // lastPoint means the next tap starts a new route with the start icon.
                        for (Marker marker : markers) {
                            if (!marker.isRemoved()) {
                                marker.hideInfoWindow();
                                marker.remove();
                            }
                        }

                        markers.clear();
                        markers = new ArrayList<>();

                        for (Polyline polyline : polylines) {
                            if (!polyline.isRemoved()) {
                                polyline.remove();
                            }
                        }

                        polylines.clear();
                        polylines = new ArrayList<>();

                        lastPoint = null;

                        binding.tvDistance.setText("0.0 KM");
                    }
                }).show(false);
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // initMapView must come first, because it obtains the baiduMap that setupMap and the
        // button handlers use.
        setTitleCenter("测量");
        initMapView(savedInstanceState);

        setupMap();

        showFirstUseTip();

        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the map view is destroyed, since the location
        // listener animates baiduMap.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        binding.mapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        lastPoint = latLng;

        MarkerOptions markerOptions = new MarkerOptions();
        if (markers.isEmpty()) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.play_start_focus));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.route_survey_current_dot_map));
        }
        markerOptions.position(latLng);
        markerOptions.yOffset(20);
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);


        if (markers.size() > 1) {
            Marker lastMarker = markers.get(markers.size() - 1);
            lastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.route_survey_dot_map));
            lastMarker.hideInfoWindow();
        } else if (!markers.isEmpty()) {
            Marker firstMarker = markers.get(0);
            firstMarker.hideInfoWindow();
        }

        markers.add(marker);

        drawRoute();

        marker.showInfoWindow();

        // A single point leaves the label unchanged; the label is updated from the second point
        // on.
        if (markers.size() > 1) {
            binding.tvDistance.setText(getDistanceText());
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
}
