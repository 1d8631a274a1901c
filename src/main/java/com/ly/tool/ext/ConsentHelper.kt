/*
 * Runs an action only after the privacy terms are accepted, storing acceptance through SpUtils so
 * the dialog appears only until the user agrees.
 */
package com.ly.tool.ext

import android.app.Activity
import android.content.Context
import com.ly.tool.constants.Constant
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.util.SpUtils

object ConsentHelper {
    /**
     * 已同意隐私协议则执行hasConsent，否则先弹出协议框，同意后保存并执行
     */
    fun checkConsent(context: Context, hasConsent: () -> Unit) {
        if (SpUtils.get(Constant.IS_PROTOCOL_AGREE, false) as Boolean) {
            hasConsent()
            return
        }
        // The dialog needs an Activity context, so a non-Activity context fails this cast.
        // Declining leaves the flag unset, so the next call asks again.
        ProtocolDialog(context as Activity)
            .setClickListener(object : ProtocolDialog.ClickListener {
                override fun onAgree() {
                    SpUtils.put(Constant.IS_PROTOCOL_AGREE, true)
                    hasConsent()
                }

                override fun onDisagree() {
                }
            })
            .show()
    }
}
