package com.ixtalor.qingkcloud.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载引擎接口（由PicassoImageLoader实现）
 */
public interface ImageLoader3 {
    void setOptions(ImageOptions options);

    void load2(Context context, ImageView imageView, String path, int placeholder, int error, int radius);

    void loadFit(Context context, ImageView imageView, String path, int placeholder, int error, int radius);

    void loadFile(Context context, ImageView imageView, String path, int placeholder, int error, int radius, ImageView.ScaleType scaleType);

    void loadRgb565(Context context, ImageView imageView, String path, int placeholder, int error);
}
