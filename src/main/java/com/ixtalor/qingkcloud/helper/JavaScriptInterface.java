package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网页图片点击 window.imagelistner.openImage(imgurls, i)：查看大图
 */
public class JavaScriptInterface {

    private final Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    /** imgurls 为 js 拼接的“undefined,图1,图2...”，index 为点击的第几张 */
    @JavascriptInterface
    public void openImage(String imgurls, final int index) {
        final List<String> urls = new ArrayList<>(Arrays.asList(imgurls.split(",")));
        urls.remove(0);
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> CommonUtils.previewBigPics((Activity) context, urls, index));
        }
    }
}
