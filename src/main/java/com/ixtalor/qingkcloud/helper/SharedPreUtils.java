package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具
 */
public class SharedPreUtils {

    public static final String PRE_NAME = "qingk_app_info";

    private static SharedPreferences getPre(Context context) {
        return context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreStringInfo(Context context, String key) {
        return getPre(context).getString(key, "");
    }

    public static int getPreIntInfo(Context context, String key) {
        return getPre(context).getInt(key, 0);
    }

    public static boolean getPreBooleanInfo(Context context, String key) {
        return getPre(context).getBoolean(key, false);
    }

    public static void setStringToPre(Context context, String key, String value) {
        getPre(context).edit().putString(key, value).apply();
    }

    public static void setIntToPre(Context context, String key, int value) {
        getPre(context).edit().putInt(key, value).apply();
    }

    public static void setBooleanToPre(Context context, String key, boolean value) {
        getPre(context).edit().putBoolean(key, value).apply();
    }

    public static void removePre(Context context, String key) {
        getPre(context).edit().remove(key).apply();
    }
}
