/*
 * Shows msg as a short toast in the given context.
 */
package com.ly.tool.ext

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
