package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 用户协议与隐私政策弹窗
 */
public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener {
    private AgreementCallback agreementCallback;

    public PrivacyAgreementDialog(Context context, boolean isConfirmCancel) {
        super(context, R.style.dialog_agreement);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_reject_risk, null);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_privacy = view.findViewById(R.id.tv_privacy);
        SpannableStringBuilder text = new SpannableStringBuilder("请您阅读并同意");
        appendLink(text, "《用户协议》", 0);
        appendLink(text, "《隐私政策》", 1);
        appendLink(text, "《儿童隐私保护声明》", 2);
        text.append("后开始使用。");
        tv_privacy.setText(text);
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        if (!isConfirmCancel) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setOnClickListener(this);
        }
        btn_confirm.setOnClickListener(this);
        setContentView(view);
    }

    private void appendLink(SpannableStringBuilder text, String name, final int which) {
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (agreementCallback == null) {
                    return;
                }
                if (which == 0) {
                    agreementCallback.onRegisterAgreement();
                } else if (which == 1) {
                    agreementCallback.onPrivacyAgreement();
                } else {
                    agreementCallback.onUnderageAgreement();
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        if (agreementCallback == null) {
            return;
        }
        if (v.getId() == R.id.btn_cancel) {
            agreementCallback.onCancel();
        } else {
            agreementCallback.onConfirm();
        }
    }

    public interface AgreementCallback {
        void onPrivacyAgreement();

        void onRegisterAgreement();

        void onUnderageAgreement();

        void onCancel();

        void onConfirm();
    }

    public void setConfirmCancelListener(AgreementCallback agreementCallback) {
        this.agreementCallback = agreementCallback;
    }
}
