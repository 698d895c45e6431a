package com.ixtalor.qingkcloud.helper;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理
 */
public class DataCleanManager {

    public static void cleanExternalCache(Context context) {
        deleteFile(context.getExternalCacheDir());
        deleteFile(context.getCacheDir());
    }

    public static void cleanCustomCache(String filePath) {
        if (!CommonUtils.isEmpty(filePath)) {
            deleteFile(new File(filePath));
        }
    }

    private static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFile(f);
                }
                f.delete();
            }
        }
    }

    /** 格式化大小：B/KB/MB/GB */
    public static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return i == 0 ? (long) size + units[0] : new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
