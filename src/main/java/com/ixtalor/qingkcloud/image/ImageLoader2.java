package com.ixtalor.qingkcloud.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载门面，具体加载交给init时传入的ImageLoader3
 */
public enum ImageLoader2 {
    INSTANCE;

    private static ImageLoader3 imageLoader;

    public static void init(ImageLoader3 loader, ImageOptions options) {
        imageLoader = loader;
        imageLoader.setOptions(options);
    }

    /**
     * 加载网络图片，radius为圆角
     */
    public void displayRoundImage(Context context, ImageView imageView, String url, int placeholder, int error, int radius) {
        imageLoader.load2(context, imageView, url, placeholder, error, radius);
    }

    /**
     * 按scaleType显示圆角图片，本地路径从文件加载
     */
    public void displayRoundImageScaled(Context context, ImageView imageView, String url, int placeholder, int error, int radius, ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        if (url.startsWith("http")) {
            imageLoader.load2(context, imageView, url, placeholder, error, radius);
        } else {
            imageLoader.loadFile(context, imageView, url, placeholder, error, radius, scaleType);
        }
    }
}
