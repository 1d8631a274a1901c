/*
 * Toast shortcut, plus applyIf, which returns its receiver whether or not block ran.
 */
package com.ly.tool.ext

import android.content.Context

fun Context.showToast(msg: String) {
    showToast(this, msg)
}

/**
 * cond为true时才对自身执行block
 */
inline fun <T> T.applyIf(cond: Boolean, block: T.() -> Unit): T {
    if (cond) {
        block()
    }
    return this
}
