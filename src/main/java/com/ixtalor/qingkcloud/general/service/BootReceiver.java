package com.ixtalor.qingkcloud.general.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixtalor.qingkcloud.helper.NotificationUtil;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 节目预约提醒：到点后发出通知，点击通知打开节目
 */
public class BootReceiver extends BroadcastReceiver {
    public static final String ACTION_ORDER = "pushInfoFuture${PACKAGE_NAME}";

    /**
     * 添加预约闹钟
     *
     * @param intentUri 点击通知要打开的页面
     * @param content   提醒内容
     * @param time      提醒时间
     */
    public static void addOrderAlarm(Context context, String intentUri, String content, long time, int requestCode, String liveVideoId) {
        Intent intent = new Intent(ACTION_ORDER).setPackage(context.getPackageName())
                .putExtra("intentUri", intentUri)
                .putExtra("content", content)
                .putExtra("liveVideoId", liveVideoId)
                .putExtra("requestCode", requestCode);
        getAlarmManager(context).set(AlarmManager.RTC_WAKEUP, time,
                PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * 取消预约闹钟
     */
    public static void cancelOrderAlarm(Context context, int requestCode) {
        Intent intent = new Intent(ACTION_ORDER).setPackage(context.getPackageName());
        getAlarmManager(context).cancel(PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_ORDER.equals(intent.getAction())) {
            return;
        }
        int requestCode = intent.getIntExtra("requestCode", 0);
        Intent click = new Intent(NotificationClickReceiver.ACTION_CLICK).setPackage(context.getPackageName())
                .putExtra("intentUri", intent.getStringExtra("intentUri"));
        NotificationCompat.Builder builder = NotificationUtil.builderNotification(context, context.getApplicationInfo().icon,
                context.getString(R.string.app_name), intent.getStringExtra("content"));
        builder.setContentIntent(PendingIntent.getBroadcast(context, requestCode, click, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(requestCode, builder.build());
    }
}
