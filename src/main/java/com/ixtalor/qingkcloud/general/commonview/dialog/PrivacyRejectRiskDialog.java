package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;

/**
 * 拒绝协议风险提示
 */
public class PrivacyRejectRiskDialog extends Dialog implements View.OnClickListener {
    private View view;
    private Button btn_confirm;
    private Button btn_cancel;
    private TextView tv_privacy;
    private PrivacyRejectRiskDialog.AgreementCallback agreementCallback;

    /**
     * 确认取消处理
     *
     * @param context
     */
    public PrivacyRejectRiskDialog(Context context, boolean isConfirmCancel) {
        // With isConfirmCancel false only the confirm button is usable; the cancel button is
        // hidden and never gets a click listener.
        super(context, R.style.dialog_agreement);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_reject_risk, null);
        // The gray theme is applied only when shown from HomePageActivity while
        // IndexFragment.isGrayTheme is set. It is applied to the whole inflated view before the
        // children are looked up.
        if (context instanceof HomePageActivity) {
            if (IndexFragment.isGrayTheme) {
                LogUtils.d("initView() isGrayTheme--" + IndexFragment.isGrayTheme);
                CommonUtils.setViewGrayTheme(view);
            }
        }
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        tv_privacy = view.findViewById(R.id.tv_privacy);
        // In this branch onCancel can never be called, because the hidden cancel button has no
        // listener.
        if (!isConfirmCancel) {
            btn_cancel.setVisibility(View.GONE);
            CommonUtils.setThemeButtonViewBackground(context, btn_confirm);
        } else {
            btn_cancel.setOnClickListener(this);
            CommonUtils.setThemeButtonViewBackground(btn_cancel, context.getResources().getColor(R.color.login_hint_color));
        }
        btn_confirm.setOnClickListener(this);
        CommonUtils.setThemeButtonViewBackground(context, btn_confirm);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs. The callback is optional, so a null
        // listener just closes the dialog.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (agreementCallback != null) {
                    agreementCallback.onCancel();
                }
                break;
            case R.id.btn_confirm:
                dismiss();
                if (agreementCallback != null) {
                    agreementCallback.onConfirm();
                }
                break;
        }
    }

    public interface AgreementCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Can be set after construction; a null value is allowed and leaves the buttons only
     * dismissing the dialog.
     */
    public void setConfirmCancelListener(PrivacyRejectRiskDialog.AgreementCallback agreementCallback) {
        this.agreementCallback = agreementCallback;
    }
}
