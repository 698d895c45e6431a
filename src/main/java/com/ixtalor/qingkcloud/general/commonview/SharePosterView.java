package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixtalor.qingkcloud.bean.PosterBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 新闻海报卡片（news/cardShare）：标题、配图、时间和分享链接的二维码，画成图片用于分享或保存
 */
public class SharePosterView extends LinearLayout {
    private static final int POSTER_WIDTH = 720;
    private PicLoadCallback picLoadCallback;

    public interface PicLoadCallback {
        void load(boolean isSuccess);
    }

    public SharePosterView(Context context, PosterBean data) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.share_poster_view, this);
        ((TextView) findViewById(R.id.poster_title)).setText(data.getNewsTitle());
        ((TextView) findViewById(R.id.poster_time)).setText(data.getCreateTime());
        try {
            ((ImageView) findViewById(R.id.poster_qrCode)).setImageBitmap(
                    new BarcodeEncoder().encodeBitmap(data.getShareUrl(), BarcodeFormat.QR_CODE, 200, 200));
        } catch (Exception e) {
            PrintLog.printDebug("SharePosterView", "二维码生成失败:" + e);
        }
        ImageView icon = (ImageView) findViewById(R.id.poster_icon);
        if (CommonUtils.isEmpty(data.getIcon())) {
            icon.setVisibility(GONE);
            return;
        }
        // 配图加载完成后需要重新生成海报
        Picasso.with(context).load(data.getIcon()).into(icon, new Callback() {
            @Override
            public void onSuccess() {
                if (picLoadCallback != null) picLoadCallback.load(true);
            }

            @Override
            public void onError() {
                if (picLoadCallback != null) picLoadCallback.load(false);
            }
        });
    }

    public void setPicLoadCallback(PicLoadCallback picLoadCallback) {
        this.picLoadCallback = picLoadCallback;
    }

    /**
     * 按海报宽度排版后画成图片
     */
    public Bitmap createImage() {
        measure(View.MeasureSpec.makeMeasureSpec(POSTER_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 海报存到图片目录，返回文件路径
     */
    public String bitmapToFile(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "poster_" + System.currentTimeMillis() + ".jpg");
        FilePathUtils.saveBitmapFile(bitmap, file);
        return file.getPath();
    }
}
