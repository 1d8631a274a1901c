/*
 * Gates actions on a named login from ConfigManager. The top-level function skips silently, while
 * LoginGuard's version opens LoginActivity instead.
 */
package com.ly.tool.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ly.tool.activity.LoginActivity
import com.ly.tool.util.ConfigManager

/**
 * 已登录才执行block，未登录时什么也不做
 */
fun runIfLoggedIn(context: Context, block: () -> Unit) {
    if (ConfigManager.isLoggedIn()) {
        block()
    }
}

object LoginGuard {
    /**
     * 已登录则执行block，否则打开登录页
     */
    fun runIfLoggedIn(context: Context, block: () -> Unit) {
        if (ConfigManager.isLoggedIn()) {
            block()
        } else {
            // NEW_TASK is added only for non-Activity contexts, which cannot start an activity
            // without it.
            context.startActivity(Intent(context, LoginActivity::class.java).applyIf(context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
