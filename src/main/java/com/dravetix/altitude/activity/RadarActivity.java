/*
 * Shows a satellite radar screen with the current position, accuracy and address from the Baidu
 * location client, plus a "used/total" satellite count. On API 24 and up, satellites come from a
 * GnssStatus callback; below that, they come from the older GpsStatus listener. Both paths refill
 * the shared satelliteList and the two counters. The orientation sensor drives updateDial, which
 * hands the current azimuth and that list to the radar view. The location client is created only
 * once location access is ready, and it sets locationManager, so satellite registration is a no-op
 * until then; onResume and onPause start and stop all three sources.
 */
package com.dravetix.altitude.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import sensor.OrientationHelper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ly.tool.constants.Constant;
import com.ly.tool.dialog.CommonDialog;
import com.ly.tool.util.LocationUtils;
import com.ly.tool.util.LogUtils;
import com.ly.tool.util.PermissionUtils;
import com.ly.tool.util.PublicUtil;
import com.dravetix.altitude.base.BaseAdActivity;
import com.dravetix.altitude.bean.SatelliteNewInfo;
import com.dravetix.altitude.databinding.ActivityRadarBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadarActivity extends BaseAdActivity<ActivityRadarBinding> {

    /**
     * Total and used-in-fix satellite counts from the latest status update, shown as "used/total",
     * for example "8/12".
     */
    private int satelliteCount;
    private int usedSatelliteCount;
    /**
     * Last azimuth drawn on the dial; 0 also means nothing has been drawn yet.
     */
    private float lastAzimuth;

    private LocationClient locationClient;

    /**
     * Rebuilt by whichever satellite path is active and read by updateDial, so the radar shows the
     * latest snapshot on the next heading change.
     */
    private List<SatelliteNewInfo> satelliteList = new ArrayList<>();

    private LocationManager locationManager;//GPS管理器

    private SatelliteStatusCallback satelliteCallback;

    private PermissionUtils.PermissionCallback pendingPermissionCallback;

    private OrientationHelper orientationHelper;

    /**
     * Fills the position, accuracy and address fields from each Baidu fix and hides the locate
     * button once a usable fix arrives.
     */
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                // A zero coordinate, or Double.MIN_VALUE (the smallest positive double), counts as
                // a failed fix, and the UI is left unchanged.
                if(location.getLongitude()==0||location.getLatitude()==0||
                        location.getLongitude()== Double.MIN_VALUE||location.getLatitude()== Double.MIN_VALUE){
                    //定位错误
                    LogUtils.debug("AmapError","location Error, ErrCode:");
                }else {
                    double latitude=location.getLatitude();
                    double longitude=location.getLongitude();
                    double radius=location.getRadius();

                    String lat= PublicUtil.latLongitudeTransition(latitude);
                    String lon= PublicUtil.latLongitudeTransition(longitude);

                    binding.tvLatitude.setText(lat);
                    binding.tvLongitude.setText(lon);
                    // The radius is rounded to whole metres, so 12.6 shows as "13 米".
                    binding.tvAccuracy.setText(Math.round(radius) + " 米");

                    if (!TextUtils.isEmpty(location.getAddrStr())) {
                        binding.tvAddress.setText(location.getAddrStr());
                    }

                    binding.btnLocate.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Pre-API 24 path: after the permission check, reads a GpsStatus snapshot, rebuilds the list
     * through collectSatellites and refreshes the count label.
     */
    private void onGpsStatusEvent(int event) {
        //检查权限
        if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                !PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        //通过系统服务，取得LocationManager对象
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        GpsStatus gpsStatus = manager.getGpsStatus(null);

        manager.getProviders(true);

        collectSatellites(event, gpsStatus);

        // This runs even for events other than satellite status, which simply redisplays the
        // current counts.
        binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
    }

    /**
     * API 24+ path: each status update replaces the whole snapshot, with constellation type,
     * signal strength and almanac, ephemeris and fix flags per satellite.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    class SatelliteStatusCallback extends GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int count = status.getSatelliteCount();
            satelliteCount = count;

            // The counters and list are reset before each rebuild so that satellites from earlier
            // updates don't accumulate.
            usedSatelliteCount = 0;

            satelliteList.clear();

            //遍历卫星对象
            if (count > 0) {
                //循环遍历取得每个卫星对象
                for (int i = 0; i < count; i++) {
                    if (status.usedInFix(i)) {
                        usedSatelliteCount++;
                    }

                    satelliteList.add(new SatelliteNewInfo(
                            status.getSvid(i),
                            status.getConstellationType(i),
                            status.getElevationDegrees(i),
                            status.getAzimuthDegrees(i),
                            status.getCn0DbHz(i),
                            status.hasAlmanacData(i),
                            status.hasEphemerisData(i),
                            status.usedInFix(i)
                    ));
                }
            }

            LogUtils.debug("卫星个数", "卫星个数：" + count);
            binding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
        }
    }

    /**
     * A method reference kept in a field, so removeGpsStatusListener gets the same instance that
     * addGpsStatusListener registered.
     */
    private final GpsStatus.Listener gpsStatusListener = this::onGpsStatusEvent;

    /**
     * Requires locationManager to be set. The GnssStatus callback is created lazily and reused, so
     * unregisterSatelliteCallback removes the same object.
     */
    private void registerSatelliteCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (satelliteCallback == null) {
                satelliteCallback = new SatelliteStatusCallback();
            }
            locationManager.registerGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
    }

    /**
     * Does nothing before startLocationClient has assigned locationManager; otherwise it registers
     * only when location is ready.
     */
    private void postRegisterSatelliteCallback() {
        if (locationManager == null) {
            return;
        }
        PermissionUtils.runIfLocationReady(this::registerSatelliteCallback);
    }

    /**
     * Called from onResume to undo pauseLocating. The client is restarted only if it exists and is
     * stopped.
     */
    private void resumeLocating() {
        if (orientationHelper != null) {
            orientationHelper.start();
        }
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
        postRegisterSatelliteCallback();
    }

    /**
     * Skips redraws when the heading changed by less than half a degree. For example, with a last
     * value of 10.3, 10.6 gives round(-0.3) = 0 and is skipped, while 10.9 gives round(-0.6) = -1
     * and redraws.
     */
    private void updateDial(float azimuth) {
        // 更新方向
        if (lastAzimuth != 0) {
            if (Math.abs(Math.round(lastAzimuth - azimuth)) == 0) {
                return;
            }
        }
        lastAzimuth = azimuth;
        binding.radarView.update(azimuth, satelliteList);
    }

    private void unregisterSatelliteCallback() {
        if (locationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(satelliteCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
    }

    /**
     * Mirrors resumeLocating on onPause, so sensors, fixes and satellite updates stop while the
     * screen is hidden.
     */
    private void pauseLocating() {
        if (orientationHelper != null) {
            orientationHelper.stop();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        unregisterSatelliteCallback();
    }

    /**
     * Only satellite-status events rebuild the list; others leave the previous snapshot and counts
     * in place.
     */
    private void collectSatellites(int event, GpsStatus status) {
        if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            return;
        }
        int maxSatellites = status.getMaxSatellites();
        Iterator<GpsSatellite> it = status.getSatellites().iterator();
        satelliteList.clear();
        satelliteCount = 0;
        usedSatelliteCount = 0;
        int count = 0;
        while (it.hasNext() && count <= maxSatellites) {
            GpsSatellite satellite = it.next();
            if (satellite.usedInFix()) {
                usedSatelliteCount++;
            }
            satelliteCount++;
            // The old API supplies no constellation type, so only elevation and azimuth are kept;
            // setupViews hides the type legend on these devices.
            satelliteList.add(new SatelliteNewInfo(
                    satellite.getElevation(),
                    satellite.getAzimuth()
            ));
            count++;
        }
        LogUtils.debug("卫星个数", "卫星个数：" + satelliteCount);
    }

    /**
     * If GPS is off, it offers the system location settings; otherwise it asks for permission
     * directly.
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        // Saved so that onActivityResult can continue with the same callback after returning from
        // settings.
        pendingPermissionCallback = callback;
        if (!LocationUtils.isGpsEnabled(context)) {
            new CommonDialog.CommonDialogBuilder(context, "提示",
                    "您的GPS未打开，某些功能不能使用，请打开GPS", "打开")
                    .setNegativeText("取消")
                    .setPositiveListener(new CommonDialog.DialogTwoClickListener() {
                        @Override
                        public void oneClick() {
                            // Request code 9000 is checked in onActivityResult, which asks for
                            // permission only if GPS is now on.
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9000);
                        }

                        @Override
                        public void twoClick() {
                        }
                    })
                    .setCancelable(false);
        } else {
            requestLocationPermission(callback);
        }
    }

    /**
     * When permission is granted, the location client is started before the caller's callback
     * runs.
     */
    private void requestLocationPermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermissionsForActivity(this,
                PermissionUtils.LOCATION_RATIONALE,
                PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startLocationClient();
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }
                });
    }

    private OrientationHelper.OrientationListener createOrientationListener() {
        return this::onOrientationChanged;
    }

    /**
     * Idempotent: a second call returns early. If construction throws, the client stays null and a
     * later call can retry.
     */
    private void startLocationClient() {
        if (locationClient != null) {
            return;
        }
        try {
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();

        locationClient.registerLocationListener(locationListener);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setScanSpan(Constant.LOCATION_INTERVAL);

        option.setCoorType("bd09ll");

        option.setNeedDeviceDirect(true);

        locationClient.setLocOption(option);

        locationClient.start();

        // Set only here, which is why satellite registration and unregistration check it for null.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        postRegisterSatelliteCallback();
    }

    private void initOrientationSensor() {
        orientationHelper = new OrientationHelper(context);
        orientationHelper.setOrientationListener(createOrientationListener());
    }

    private void setupViews() {
        binding.btnLocate.setOnClickListener(this::onLocateClicked);
        // The satellite type legend and its radar drawing are enabled only where GnssStatus
        // supplies constellation types.
        binding.llSatelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? View.VISIBLE : View.GONE);
        binding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    @Override
    public void createObserver() {

    }

    private void updateAzimuth(float azimuth) {
        updateDial(azimuth);
    }

    /**
     * Posted to the main thread because updateDial touches views, whatever thread the helper
     * reports from.
     */
    private void onOrientationChanged(float azimuth) {
        runOnUiThread(() -> updateAzimuth(azimuth));
    }

    private void onLocateClicked(View view) {
        getLocation(new PermissionUtils.PermissionCallbackAdapter());
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setTitleCenter("雷达");
        // Starts fixes at once when location is already usable; otherwise the locate button or a
        // later result starts them.
        PermissionUtils.runIfLocationReady(this::startLocationClient);
        initOrientationSensor();
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9000) {
            if (LocationUtils.isGpsEnabled(context)) {
                requestLocationPermission(pendingPermissionCallback);
            }
        } else if (requestCode == 9001) {
            // Request 9001 starts the client only if every location permission is now held.
            if (PermissionUtils.hasAllPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                startLocationClient();
            }
        }
    }

    @Override
    public void onDestroy() {
        //销毁定位
        if (locationClient != null) {
            // The listener is removed before the base class tears the activity down.
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all sources after the base pause handling.
        pauseLocating();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts sources only after the base resume handling.
        resumeLocating();
    }
}
