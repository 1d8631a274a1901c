/*
 * Crash handler that logs the throwable, appends a timestamped stack trace to crash.log in the
 * app's files directory, then hands the crash to the default handler that was installed before it.
 */
package com.ly.tool.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 未捕获异常处理：把堆栈写入files/crash.log并输出日志，然后交给原来的处理器
 */
public class CustomOnCrash implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CustomOnCrash";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CustomOnCrash(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复安装时只替换自身，不层层嵌套
        if (current instanceof CustomOnCrash) {
            // Unwraps an earlier instance so that reinstalling chains to the original handler
            // instead of nesting this one.
            current = ((CustomOnCrash) current).previous;
        }
        // Keeps the application context, because the handler lives for the whole process.
        Thread.setDefaultUncaughtExceptionHandler(new CustomOnCrash(context.getApplicationContext(), current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "App crashed on thread " + thread.getName(), throwable);
        // Opens the file in append mode so each crash adds an entry; a write failure is only
        // logged, so the previous handler still runs.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            writer.println(new Date() + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            Log.e(TAG, "write crash log failed", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
