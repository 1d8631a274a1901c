/*
 * Shows short or long toasts through an application context set once by init, which must run
 * before show or showTip.
 */
package com.ly.tool.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Keeping only the application context lets callers show toasts without holding an
        // activity.
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间提示
     */
    public static void showTip(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }
}
