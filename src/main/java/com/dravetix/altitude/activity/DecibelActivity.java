/*
 * Requests the audio permission in init and starts the AudioLevelMeter once it is granted.
 * onResume starts it again, and onPause and onDestroy stop it, so recording follows the foreground
 * lifecycle. Each reading arrives through the listener and hops to the UI thread. showLevel then
 * rounds it, updates the dial and labels, and keeps the running extremes in two fields.
 */
package com.dravetix.altitude.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ly.tool.util.PermissionUtils;
import com.dravetix.altitude.base.BaseAdActivity;
import com.dravetix.altitude.databinding.ActivityDecibelBinding;

import app.gnss.AudioLevelMeter;

/**
 * Sound level meter: the microphone level in dB on the dial and as text, with the highest and
 * lowest values seen. Records only while the screen is in the foreground.
 */
public class DecibelActivity extends BaseAdActivity<ActivityDecibelBinding> {

    private final AudioLevelMeter levelMeter = new AudioLevelMeter();
    /**
     * Minus one marks that there is no reading yet, so the first value becomes both the maximum
     * and the minimum.
     */
    private int maxDecibel = -1;
    private int minDecibel = -1;

    @Override
    public void createObserver() {

    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setTitleCenter("分贝仪");
        PermissionUtils.requestPermissionsForActivity(this, PermissionUtils.AUDIO_RATIONALE,
                PermissionUtils.AUDIO_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startMeter();
                    }

                    @Override
                    public void onDenied() {
                        binding.tvStatus.setText("未授权");
                    }
                });
    }

    /**
     * stopRecording drops the listener, so it is set again on every start.
     */
    private void startMeter() {
        // onResume also reaches this before or without a grant, and this check keeps the meter
        // from starting then.
        if (!PermissionUtils.hasAllPermissions(context, PermissionUtils.AUDIO_PERMISSIONS)) {
            return;
        }
        // The meter calls back on its worker thread.
        levelMeter.setListener(db -> runOnUiThread(() -> showLevel(db)));
        levelMeter.startRecording(context);
    }

    private void showLevel(double db) {
        // Halves round up, so 59.5 becomes 60 and lands in the 嘈杂 band rather than 适中.
        int value = (int) Math.round(db);
        binding.progressView.setData(value);
        binding.tvDecibel.setText(value + " dB");
        if (maxDecibel < 0 || value > maxDecibel) {
            maxDecibel = value;
            binding.tvMax.setText(maxDecibel + " dB");
        }
        if (minDecibel < 0 || value < minDecibel) {
            minDecibel = value;
            binding.tvMin.setText(minDecibel + " dB");
        }
        // The bands are below 40, 40 to 59, 60 to 79, and 80 or more; for example, 72 dB shows 嘈杂.
        binding.tvStatus.setText(value < 40 ? "安静" : value < 60 ? "适中" : value < 80 ? "嘈杂" : "非常嘈杂");
    }

    @Override
    protected void onResume() {
        super.onResume();
        startMeter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        levelMeter.stopRecording();
    }

    @Override
    protected void onDestroy() {
        levelMeter.stopRecording();
        super.onDestroy();
    }
}
