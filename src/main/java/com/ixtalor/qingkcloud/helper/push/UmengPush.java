package com.ixtalor.qingkcloud.helper.push;

import android.content.Context;
import android.content.Intent;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送：注册设备（保存 device token），点击通知打开首页并跳转 target_url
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
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context ctx, UMessage msg) {
                Intent intent = new Intent(ctx, HomePageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("path", msg.extra == null ? null : msg.extra.get("target_url"));
                ctx.startActivity(intent);
            }
        });
    }
}
