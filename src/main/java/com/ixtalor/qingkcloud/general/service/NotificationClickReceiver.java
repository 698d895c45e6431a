package com.ixtalor.qingkcloud.general.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtalor.qingkcloud.helper.PrintLog;

import java.net.URISyntaxException;

/**
 * 点击预约通知：打开通知里带的页面
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICK = "clickreceiver${PACKAGE_NAME}";

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentUri = intent.getStringExtra("intentUri");
        if (!ACTION_CLICK.equals(intent.getAction()) || intentUri == null) {
            return;
        }
        try {
            Intent page = Intent.parseUri(intentUri, 0);
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(page);
        } catch (URISyntaxException e) {
            PrintLog.printError("NotificationClickReceiver", "通知页面地址错误:" + intentUri);
        }
    }
}
