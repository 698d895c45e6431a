package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 提示框：普通提示与积分提示
 */
public class ToaskShow {

    private static ToaskShow instance;
    private static Toast toast;

    public static ToaskShow getInstance() {
        if (instance == null) {
            instance = new ToaskShow();
        }
        return instance;
    }

    public static void showToast(Context context, String msg, int duration) {
        if (context == null || CommonUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    /** 积分提示：“发布成功 积分+5” */
    public void ToastShow(Context context, View view, String score, String title) {
        showToast(context, title + " 积分+" + score, Toast.LENGTH_SHORT);
    }
}
