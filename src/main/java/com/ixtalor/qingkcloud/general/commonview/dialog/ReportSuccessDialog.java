package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class ReportSuccessDialog extends Dialog {

    private Context mContext;
    private LayoutInflater inflater;

    public ReportSuccessDialog(Context context) {
        // Full-screen style. The layout must contain report_success, otherwise the findViewById
        // call below returns null and throws.
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        setContentView(inflater.inflate(R.layout.dialog_reply_sucess, null));
        setCanceledOnTouchOutside(true);
        findViewById(R.id.report_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
