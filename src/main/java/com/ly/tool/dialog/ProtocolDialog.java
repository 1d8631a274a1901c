/*
 * Non-cancellable consent dialog whose text embeds two clickable titles that open ProtocolActivity
 * with type 1 or 2. Its agree and disagree buttons dismiss it before calling the listener. The
 * message is built with the app name from PublicUtil, turned into spans and given
 * LinkMovementMethod so the spans receive taps.
 */
package com.ly.tool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hbgdcx.xly.R;
import com.ly.tool.activity.ProtocolActivity;
import com.ly.tool.util.PublicUtil;

/**
 * 隐私协议确认框：《用户协议》《隐私政策》可点击查看，同意/不同意后关闭
 */
public class ProtocolDialog extends Dialog {

    private ClickListener clickListener;

    public ProtocolDialog(Activity activity) {
        super(activity, R.style.dialog_translation);
        setContentView(R.layout.dialog_protocol);
        // Back presses and outside taps cannot close it, so the user must choose a button.
        setCancelable(false);
        String agreement = "《用户协议》";
        String privacy = "《隐私政策》";
        String text = "欢迎使用" + PublicUtil.getAppName() + "！我们非常重视您的个人信息和隐私保护。使用前请仔细阅读"
                + agreement + "和" + privacy + "，了解我们如何收集、使用您的个人信息以及您享有的权利。"
                + "点击“同意”即表示您已阅读并同意以上协议。";
        SpannableString span = new SpannableString(text);
        // The type numbers match ProtocolActivity: 1 is the user agreement and 2 the privacy
        // policy.
        addLink(span, text, agreement, activity, 1);
        addLink(span, text, privacy, activity, 2);
        TextView content = findViewById(R.id.tvProtocolContent);
        content.setText(span);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btnProtocolAgree).setOnClickListener(v -> {
            dismiss();
            // Without a listener, both buttons only close the dialog.
            if (clickListener != null) {
                clickListener.onAgree();
            }
        });
        findViewById(R.id.btnProtocolDisagree).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onDisagree();
            }
        });
    }

    private static void addLink(SpannableString span, String text, String link, Activity activity, int type) {
        // indexOf finds the first occurrence, so the span covers the first matching title in the
        // text.
        int start = text.indexOf(link);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolActivity.start(activity, type);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public ProtocolDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface ClickListener {
        void onAgree();

        void onDisagree();
    }
}
