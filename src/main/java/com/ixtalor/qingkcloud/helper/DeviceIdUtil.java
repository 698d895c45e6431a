package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识：ANDROID_ID，取不到时生成并保存一个 UUID
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String id = SharedPreUtils.getPreStringInfo(context, "device_id");
        if (!CommonUtils.isEmpty(id)) {
            return id;
        }
        id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (CommonUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        id = MD5.GetMD5Code(id);
        SharedPreUtils.setStringToPre(context, "device_id", id);
        return id;
    }
}
