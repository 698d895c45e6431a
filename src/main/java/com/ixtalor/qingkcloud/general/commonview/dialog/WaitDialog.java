package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 等待对话框：转圈加提示文字
 */
public class WaitDialog extends Dialog {
    private TextView messageView;

    public WaitDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_wait);
        messageView = (TextView) findViewById(R.id.waiting_tv);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
