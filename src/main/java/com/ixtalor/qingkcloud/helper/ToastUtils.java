package com.ixtalor.qingkcloud.helper;

import android.widget.Toast;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;

/**
 * 短提示
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
