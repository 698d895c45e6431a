package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseApplication;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.helper.EmptyUtils;

/**
 * 创建自定义对话框
 */
public class TipDialog extends Dialog {
    private TextView tvContent;
    private SuperTextView stvCancel;
    private SuperTextView stvConfirm;
    private Context context;

    public TipDialog(Context context) {
        // Default style used by Builder.bulid; the themed constructor is not reachable from the
        // builder.
        super(context, R.style.dialog_confirm);
        initView();
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Called from both constructors. The view fields are null until this runs, and calling it
     * again replaces the content view and all three fields.
     */
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tip_popu, null);

        tvContent = (TextView) view.findViewById(R.id.tv_content);
        stvCancel = (SuperTextView) view.findViewById(R.id.stv_cancel);
        stvConfirm = (SuperTextView) view.findViewById(R.id.stv_confirm);
        setContentView(view);
    }

    public static class Builder {
        private String content = "";
        private String cancelText = "取消";
        private String confirmText = "确定";
        /**
         * The default colors are read from BaseApplication.resources() when a Builder is created,
         * so the application must already be initialized.
         */
        private int cancelColor = BaseApplication.resources().getColor(R.color.black);
        private int confirmColor = BaseApplication.resources().getColor(R.color.bar_blue);
        DialogCallback callback;

        public TipDialog bulid(Context context) {
            final TipDialog tipDialog = new TipDialog(context);
            try {
                tipDialog.tvContent.setText(content);
                // An empty or null label keeps the layout's own text instead of clearing it.
                if (EmptyUtils.isNotEmpty(cancelText))
                    tipDialog.stvCancel.setText(cancelText);
                tipDialog.stvCancel.setTextColor(cancelColor);

                if (EmptyUtils.isNotEmpty(confirmText))
                    tipDialog.stvConfirm.setText(confirmText);
                tipDialog.stvConfirm.setTextColor(confirmColor);

                // The callback is read from the builder at click time, so setCallback after bulid
                // still takes effect.
                tipDialog.stvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                        if (null != callback)
                            callback.cancel(tipDialog.stvCancel.getText().toString().trim());
                    }
                });
                tipDialog.stvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                        if (null != callback)
                            callback.conifm(tipDialog.stvConfirm.getText().toString().trim());
                    }
                });
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return tipDialog;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }
    }

    public interface DialogCallback {
        void cancel(String object);

        void conifm(String object);
    }
}
