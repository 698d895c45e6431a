package com.ixtalor.qingkcloud.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知构建
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "qingk_download";

    public static NotificationCompat.Builder builderNotification(Context context, int icon, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(icon)
                .setContentTitle(title).setContentText(content).setAutoCancel(true);
    }
}
