package com.ixtalor.qingkcloud.video;

import android.content.Context;

import com.blankj.utilcode.util.ResourceUtils;

import java.io.File;

/**
 * 语音合成模型文件：从assets/tts复制到应用目录
 */
public class TtsModelHelper {
    private static final String MODEL_DIR = "tts";

    private static File getModelDir(Context context) {
        return new File(context.getFilesDir(), MODEL_DIR);
    }

    public static boolean isModelExist(Context context) {
        String[] files = getModelDir(context).list();
        return files != null && files.length > 0;
    }

    public static void copyModel(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResourceUtils.copyFileFromAssets(MODEL_DIR, getModelDir(context).getPath());
            }
        }).start();
    }
}
