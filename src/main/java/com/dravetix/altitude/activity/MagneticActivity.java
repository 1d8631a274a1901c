/*
 * Shows live magnetometer readings. While the activity is resumed, it listens to the default
 * magnetic-field sensor and writes the per-axis values, the field magnitude, and the largest and
 * smallest magnitudes seen so far. onResume registers the listener and onPause unregisters it, so
 * no readings are taken in the background. The max and min fields keep their values across pauses.
 */
package com.dravetix.altitude.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ly.tool.util.PublicUtil;
import com.dravetix.altitude.base.BaseAdActivity;
import com.dravetix.altitude.base.BaseApplication;
import com.dravetix.altitude.databinding.ActivityMagneticBinding;

public class MagneticActivity extends BaseAdActivity<ActivityMagneticBinding> {
    private SensorManager sensorManager;

    /**
     * Both start at 0. For minMagnitude, 0 means no reading yet, so the first sample always sets
     * it.
     */
    private double maxMagnitude = 0;
    private double minMagnitude = 0;

    private void initSensorManager() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        if (!TextUtils.isEmpty(BaseApplication.Companion.getLocationAddress())) {
            binding.tvAccountName.setText(BaseApplication.Companion.getLocationAddress());
        }
    }

    private void registerSensorListener() {
        if (sensorManager != null) {
            // On a device without a magnetometer, getDefaultSensor returns null and no readings
            // arrive.
            Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // 获取x y z轴的数值（uT为单位）
                double xAxis = event.values[0];
                double yAxis = event.values[1];
                double zAxis = event.values[2];

                // The axis labels show whole numbers, while the magnitude below uses the unrounded
                // float values.
                xAxis = Math.round(xAxis);
                yAxis = Math.round(yAxis);
                zAxis = Math.round(zAxis);

                binding.tvX.setText(xAxis + " uT");
                binding.tvY.setText(yAxis + " uT");
                binding.tvZ.setText(zAxis + " uT");

                float[] values = event.values;
                // Euclidean length of the field vector. Example: x=3, y=4, z=12 gives
                // sqrt(9+16+144) = 13.
                double magnitude = Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
                binding.tvTotal.setText(PublicUtil.round(magnitude, 1) + "");

                updateMaxMagnitude(magnitude);
                updateMinMagnitude(magnitude);

                binding.tvStatus.setText("检测中");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void updateMaxMagnitude(double magnitude) {
        if (magnitude > maxMagnitude) {
            maxMagnitude = magnitude;

            binding.tvMax.setText(PublicUtil.round(maxMagnitude, 2) + " uT");
        }
    }

    private void updateMinMagnitude(double magnitude) {
        if (minMagnitude == 0 || minMagnitude > magnitude) {
            minMagnitude = magnitude;

            binding.tvMin.setText(PublicUtil.round(minMagnitude, 2) + " uT");
        }
    }

    private void unregisterSensorListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void createObserver() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setTitleCenter("地磁场");
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterSensorListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        registerSensorListener();
    }
}
