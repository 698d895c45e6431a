package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 带图标的自定义Toast
 */
public class CommonToast {
    private Toast toast;
    private TextView messageView;
    private ImageView iconView;

    public CommonToast(Context context) {
        View view = View.inflate(context, R.layout.view_common_toast, null);
        messageView = (TextView) view.findViewById(R.id.toast_message);
        iconView = (ImageView) view.findViewById(R.id.toast_icon);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageIc(int resId) {
        iconView.setImageResource(resId);
    }

    public void setLayoutGravity(int gravity) {
        toast.setGravity(gravity, 0, 0);
    }

    public void show() {
        toast.show();
    }
}
