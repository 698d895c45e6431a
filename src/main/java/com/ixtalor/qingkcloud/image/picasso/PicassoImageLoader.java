/*
 * Implements ImageLoader3 on top of Picasso. The constructor builds one Picasso instance with an
 * OkHttp3 downloader that caches under the app cache directory, and installs it as Picasso's
 * singleton. Each load method returns early on an empty path, otherwise calling Picasso.with,
 * which returns that singleton, so every load shares the disk cache.
 */
package com.ixtalor.qingkcloud.image.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.ixtalor.qingkcloud.helper.transform.CircleTransform;
import com.ixtalor.qingkcloud.image.ImageLoader3;
import com.ixtalor.qingkcloud.image.ImageOptions;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoImageLoader implements ImageLoader3 {

    private Context context;
    private Picasso picasso;
    public PicassoImageLoader(Context context) {
        this.context=context;
        initPicasso();
    }

    private void initPicasso() {
        // picasso starts null on every new instance, so each construction with a non-null context
        // builds and registers a new instance.
        if(context!=null&&picasso==null){
            //设置Picasso的缓存路径
            File httpCacheDir=new File(context.getCacheDir().getPath()+"/QingkClound/qucpuxwfqcxusxawbtotufcwdbxurfap/qk_img/");
            picasso=new Picasso.Builder(context).downloader(new OkHttp3Downloader(httpCacheDir)).build();
            // Picasso.setSingletonInstance throws if a singleton already exists. It must therefore
            // run before any Picasso.with call and only once per process.
            Picasso.setSingletonInstance(picasso);

        }
    }

    @Override
    public void setOptions(ImageOptions options) {

    }

    @Override
    public void load2(Context context, ImageView imageView, String path, int placeholder, int error, int radius) {
        // On an empty path the ImageView is left untouched, so it keeps any earlier image and no
        // placeholder is set.
        if(EmptyUtils.isEmpty(path)){
            return;
        }
        Picasso.with(context).load(path)
                .placeholder(placeholder)
                .error(error)
                .transform(new BorderTransform(radius,0))
                .into(imageView);
    }

    @Override
    public void loadFit(Context mContext, ImageView iv_preiew, String imagePath, int placeholder, int error, int radius) {
        if(EmptyUtils.isEmpty(imagePath)){
            return;
        }
        // fit() waits until the view is measured and resizes to its bounds. centerInside then
        // keeps the whole image visible inside those bounds.
        Picasso.with(mContext).load(imagePath).placeholder(placeholder).error(error).transform(new BorderTransform(radius,0)).fit().centerInside().into(iv_preiew);
    }

    @Override
    public void loadFile(Context mContext, ImageView iv_preiew, String imagePath, int placeholder, int error, int radius, ImageView.ScaleType scaleType) {
        if(EmptyUtils.isEmpty(imagePath)){
            return;
        }
        // The path is read as a local file rather than a URL.
        Picasso.with(mContext).load(new File(imagePath)).placeholder(placeholder).error(error).transform(new BorderTransform(radius,0)).into(iv_preiew);
    }

    @Override
    public void loadRgb565(Context mContext, ImageView iv_preiew, String imagePath, int placeholder, int error) {
        if(EmptyUtils.isEmpty(imagePath)){
            return;
        }
        // The circular crop is decoded as RGB_565, which stores 2 bytes per pixel instead of 4 and
        // has no alpha channel.
        Picasso.with(mContext).load(imagePath).error(error).placeholder(placeholder).transform(new CircleTransform()).config(Bitmap.Config.RGB_565).fit().into(iv_preiew);
    }
}
