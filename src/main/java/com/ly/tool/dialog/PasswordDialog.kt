/*
 * Password prompt. Its confirm button reads the field; when the field is empty it shows a toast
 * and stays open, otherwise it dismisses and passes the text and the dialog to the callback set by
 * setOnConfirm.
 */
package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.hbgdcx.xly.R
import com.ly.tool.ext.showToast

/**
 * 输入密码确认框，密码为空时提示且不关闭
 */
class PasswordDialog(context: Context) : Dialog(context, R.style.dialog_translation) {
    private var onConfirm: ((String, PasswordDialog) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_password)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        findViewById<View>(R.id.btnPasswordCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btnPasswordConfirm).setOnClickListener {
            val password = etPassword.text.toString()
            if (TextUtils.isEmpty(password)) {
                context.showToast("请输入密码")
                return@setOnClickListener
            }
            dismiss()
            // If setOnConfirm was never called, a non-empty password only closes the dialog.
            onConfirm?.invoke(password, this)
        }
    }

    fun setOnConfirm(onConfirm: (String, PasswordDialog) -> Unit): PasswordDialog {
        this.onConfirm = onConfirm
        return this
    }
}
