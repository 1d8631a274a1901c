/*
 * Shows live position, accuracy, address, current speed and the highest speed seen, all from
 * repeating Baidu location fixes. The client is created once in init, stopped in onPause,
 * restarted in onResume if it is not running, and its listener is removed in onDestroy.
 */
package com.dravetix.altitude.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ly.tool.util.LogUtils;
import com.ly.tool.util.PublicUtil;
import com.dravetix.altitude.base.BaseAdActivity;
import com.dravetix.altitude.databinding.ActivitySpeedBinding;

public class SpeedActivity extends BaseAdActivity<ActivitySpeedBinding> {

    /**
     * Starts at 0 and only grows, so the first positive speed sets it. Readings of 12.3, 18.0 and
     * 15.2 leave it at 18.0.
     */
    private double maxSpeed;

    private LocationClient locationClient;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                // A zero coordinate, or Double.MIN_VALUE, is treated as a failed fix, so neither
                // the speed nor the maximum is updated.
                if (location.getLongitude() == 0 || location.getLatitude() == 0 ||
                        location.getLongitude() == Double.MIN_VALUE || location.getLatitude() == Double.MIN_VALUE) {
                    //定位错误
                    LogUtils.debug("AmapError", "location Error, ErrCode:");
                } else {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    double speed = location.getSpeed();
                    double radius = location.getRadius();

                    String lat = PublicUtil.latLongitudeTransition(latitude);
                    String lon = PublicUtil.latLongitudeTransition(longitude);
                    binding.tvLatitude.setText(lat);
                    binding.tvLongitude.setText(lon);
                    binding.tvAccuracy.setText(Math.round(radius) + " 米");

                    // The library reports km/h; rounded to one decimal, e.g. 18.04 becomes 18.0.
                    double currentSpeed = PublicUtil.round(speed, 1);
                    binding.tvSpeed.setText(currentSpeed + "");

                    if (!TextUtils.isEmpty(location.getAddrStr())) {
                        binding.tvAddress.setText(location.getAddrStr());
                    }

                    // Compares rounded values, so the stored maximum matches the displayed text.
                    if (currentSpeed > maxSpeed) {
                        maxSpeed = currentSpeed;
                        binding.tvMaxSpeed.setText(currentSpeed + " Km/h");
                    }
                }
            }
        }
    };

    /**
     * If the constructor throws, locationClient stays null, and the null checks in the lifecycle
     * methods turn them into no-ops.
     */
    private void startLocation() {
        try {
            locationClient = new LocationClient(getApplicationContext());//声明LocationClient类
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();

        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // A non-zero span asks Baidu for repeating fixes every 2000 ms rather than a single fix.
        option.setScanSpan(2000);

        option.setCoorType("bd09ll");

        option.setNeedDeviceDirect(true);

        locationClient.setLocOption(option);

        //启动定位
        locationClient.start();
    }

    @Override
    public void createObserver() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setTitleCenter("精准测速");
        startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);//注销监听函数
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops fixes while the screen is hidden; onResume restarts them.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationClient != null) {
            // Restarts only a created, stopped client, so a failed start in init stays off.
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }
}
