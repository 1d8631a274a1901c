/*
 * Prompt dialog built from a builder that carries the title, content, button texts and one
 * listener. The builder's show creates the dialog, applies cancelability and displays it. Each
 * button dismisses first and then calls the listener: oneClick for confirm, twoClick for the
 * second button, whose default does nothing.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hbgdcx.xly.R;

/**
 * 通用提示框：标题、内容、确认按钮，设置了取消文字时显示第二个按钮
 */
public class CommonDialog extends Dialog {

    private CommonDialog(CommonDialogBuilder builder) {
        super(builder.context, R.style.dialog_translation);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(builder.title);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(builder.content);
        TextView positive = findViewById(R.id.btnDialogPositive);
        TextView negative = findViewById(R.id.btnDialogNegative);
        positive.setText(builder.confirmText);
        // A null or empty negative text hides the second button, so the dialog has one button
        // unless setNegativeText was given text.
        if (TextUtils.isEmpty(builder.negativeText)) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(builder.negativeText);
        }
        final DialogClickListener listener = builder.listener;
        positive.setOnClickListener(v -> {
            // Dismiss runs before the callback, so the dialog is already closing when the listener
            // acts.
            dismiss();
            if (listener != null) {
                listener.oneClick();
            }
        });
        negative.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.twoClick();
            }
        });
    }

    public static class CommonDialogBuilder {
        private final Context context;
        private final String title;
        private final String content;
        private final String confirmText;
        private String negativeText;
        private DialogClickListener listener;

        public CommonDialogBuilder(Context context, String title, String content, String confirmText) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.confirmText = confirmText;
        }

        /**
         * 两个按钮，第二个按钮的文字由setNegativeText设置
         */
        public CommonDialogBuilder withButtons() {
            return this;
        }

        public CommonDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * One listener serves both buttons; implement DialogTwoClickListener or override twoClick
         * to react to the second one.
         */
        public CommonDialogBuilder setPositiveListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 创建并显示
         */
        public CommonDialog show(boolean cancelable) {
            // Each call builds a new dialog, so calling show twice puts two dialogs on screen.
            CommonDialog dialog = new CommonDialog(this);
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }

        /**
         * 创建并显示，同show(cancelable)
         */
        public CommonDialog setCancelable(boolean cancelable) {
            return show(cancelable);
        }
    }

    public interface DialogClickListener {
        void oneClick();

        /**
         * The empty default lets single-button callers implement only oneClick.
         */
        default void twoClick() {
        }
    }

    public interface DialogTwoClickListener extends DialogClickListener {
        /**
         * Redeclaring twoClick without a body makes it abstract again, so implementers must handle
         * the second button.
         */
        void twoClick();
    }
}
