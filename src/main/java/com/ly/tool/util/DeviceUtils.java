/*
 * Gives a stable device id: the system ANDROID_ID when it is non-empty, otherwise a random UUID
 * made once and kept in the private "device" preferences file, so later calls return the same
 * value.
 */
package com.ly.tool.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备工具类
 */
public class DeviceUtils {

    private static Context appContext;

    public static void init(Context context) {
        // init must run before getDeviceId, which dereferences appContext. Only the application
        // context is kept, so no activity is held.
        appContext = context.getApplicationContext();
    }

    /**
     * 设备ID：ANDROID_ID，取不到时为首次生成并保存的UUID
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = appContext.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            // Dashes are stripped, so the fallback id is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
