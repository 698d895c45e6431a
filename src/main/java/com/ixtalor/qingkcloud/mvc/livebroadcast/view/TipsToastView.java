package com.ixtalor.qingkcloud.mvc.livebroadcast.view;

import android.content.Context;
import android.view.Gravity;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.dialog.CommonToast;

/**
 * 直播间居中的提示Toast
 */
public class TipsToastView extends CommonToast {

    private TipsToastView(Context context) {
        super(context);
        setMessageIc(R.mipmap.ic_shape);
        setLayoutGravity(Gravity.CENTER);
    }

    public static TipsToastView getTipsToastView(Context context) {
        return new TipsToastView(context);
    }

    public void showToast(String msg) {
        setMessage(msg);
        show();
    }
}
