/*
 * Startup wiring for the app process. init stores the context in a static field, initialises
 * utilities, reads the channel from manifest metadata and renames "360" to "c360", then passes
 * that channel to analytics pre-init and to crash reporting. Crash reporting uploads only from the
 * main process, found by reading this process's name from /proc. A StrictMode VM policy is applied
 * and a custom crash handler is installed last. getContext returns null until init has run.
 */
package com.ly.tool.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.ly.tool.crash.CustomOnCrash;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.UtilsInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppInitializer {

    public static Context appContext;

    public AppInitializer() {
    }

    /**
     * Any exception during policy setup is printed and swallowed so startup goes on.
     */
    public static void initStrictMode() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null on any read failure. cmdline is NUL-separated, and trim removes the trailing
     * NUL, so "pkg\0" becomes "pkg", while a secondary process keeps its suffix, such as
     * "pkg:push".
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        String result;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            result = reader.readLine();
            if (!TextUtils.isEmpty(result)) {
                result = result.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // The reader is closed here even when the catch block has already returned null.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
        return result;
    }

    private void initCrashReport(Context context, String channel) {
        String packageName = context.getPackageName();
        // A null name makes the process count as main, so reports still upload if /proc cannot be
        // read.
        String processName = readProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(channel);
        strategy.setAppPackageName(context.getPackageName());
        // Only upload reports from the main process
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    public static Context getContext() {
        return appContext;
    }

    public void init(Context context, Application app) {
        appContext = context;
        UtilsInitializer.initAll(context);

        String channel = PublicUtil.metadata("UMENG_CHANNEL");

        if ("360".equals(channel)) {
            channel = "c360";
        }

        UMConfigure.preInit(context, PublicUtil.metadata("UMENG_APPKEY"), channel);
        this.initCrashReport(context, channel);
        initStrictMode();


        // Installed after the crash reporting SDK is set up.
        CustomOnCrash.install(context);
    }
}
