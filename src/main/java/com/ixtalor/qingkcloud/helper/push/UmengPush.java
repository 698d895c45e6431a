package com.ixtalor.qingkcloud.helper.push;

import android.content.Context;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送：注册设备（保存 device token）；点击通知的处理由 HomePageActivity.initPush 设置
 */
public class UmengPush {

    private static final String TAG = "UmengPush";

    public static void startInit(final Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap");
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PrintLog.printDebug(TAG, "注册成功 deviceToken:" + deviceToken);
                SharedPreUtils.setStringToPre(context, "device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                PrintLog.printDebug(TAG, "注册失败:" + s + " " + s1);
            }
        });
    }
}
