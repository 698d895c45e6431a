package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * GPS 开关检测与设置
 */
public class GpsUtil {

    public static final int GPS_REQUEST_CODE = 10;

    public static boolean isGpsOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** GPS 未开启时提示去设置页开启 */
    public static void showGpsSettingDialog(final Activity activity) {
        if (isGpsOPen(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请打开GPS定位以获取当前位置")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) ->
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE))
                .show();
    }
}
