/*
 * Checks whether the GPS location provider is enabled, and keeps a static set of registered
 * listener objects.
 */
package com.ly.tool.util;

import android.content.Context;
import android.location.LocationManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 定位工具类
 */
public class LocationUtils {

    /**
     * 当前登记的定位监听者
     */
    private static final Set<Object> listeners = new HashSet<>();

    /**
     * GPS是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        // A null context or a missing location service both answer false instead of throwing.
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void registerListener(Object listener) {
        // Being a HashSet, registering the same listener twice keeps one entry, and one unregister
        // removes it.
        listeners.add(listener);
    }

    public static void unregisterListener(Object listener) {
        listeners.remove(listener);
    }
}
