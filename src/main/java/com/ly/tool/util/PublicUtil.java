/*
 * Reads facts about the running app through AppInitializer.getContext, and offers small number,
 * text and bitmap conversions. Every app query needs AppInitializer to hold a context already.
 */
package com.ly.tool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ly.tool.base.AppInitializer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 应用信息与常用转换
 */
public class PublicUtil {

    /**
     * 读取AndroidManifest中application的meta-data，没有时返回null
     */
    public static String metadata(String key) {
        Context context = AppInitializer.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // A manifest without meta-data gives a null bundle. That case and a missing key both
            // yield null, and non-text values such as integers are turned into text with
            // String.valueOf.
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppPackage() {
        return AppInitializer.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = AppInitializer.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo() {
        Context context = AppInitializer.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is being looked up; the checked exception is wrapped in an
            // unchecked one so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static double round(double value, int scale) {
        // Going through Double.toString keeps the short decimal form: round(2.675, 2) gives 2.68,
        // while new BigDecimal(2.675) would hold 2.67499… and round down to 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 经纬度显示文字，保留6位小数并带度符号，如 39.908823°
     */
    public static String latLongitudeTransition(double degree) {
        // Locale.US forces a dot as the decimal mark whatever the device language.
        return String.format(Locale.US, "%.6f°", degree);
    }

    public static Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
