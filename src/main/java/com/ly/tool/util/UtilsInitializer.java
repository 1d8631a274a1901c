/*
 * Initializes the shared utility helpers in one call, handing the same context to each in a fixed
 * order.
 */
package com.ly.tool.util;

import android.content.Context;

/**
 * Application初始化工具类
 */
public class UtilsInitializer {

    /**
     * 初始化
     */
    public static void initAll(Context context) {
        ToastUtils.init(context);
        DeviceUtils.init(context);
        ConfigManager.init(context);
        DisplayUtils.init(context);
        SpUtils.initSharePreference(context);
    }
}
