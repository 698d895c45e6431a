package com.ixtalor.qingkcloud.general.commonview.supertext.utils;

import com.ixtalor.qingkcloud.helper.PrintLog;

public class LogUtils {
    private static final String TAG = "SuperTextView";

    public static void d(String msg) {
        PrintLog.printDebug(TAG, msg);
    }

    public static void e(String msg) {
        PrintLog.printError(TAG, msg);
    }
}
