/*
 * Dialog showing only a title and a message with no buttons; callers keep the instance to show it
 * and dismiss it.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.hbgdcx.xly.R;

/**
 * 只显示标题和说明的提示框，由调用方关闭
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, String title, String msg) {
        super(context, R.style.dialog_translation);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(msg);
    }
}
