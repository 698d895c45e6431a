package com.ixtalor.qingkcloud.helper;

import android.util.Log;

/**
 * 日志输出，setDebug(false) 后不再输出
 */
public class PrintLog {
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void printDebug(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void printInfor(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void printError(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }
}
