package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步的网络工具（在子线程中调用）：图片上传、网络图片
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    /** 上传图片，返回服务器保存的图片信息 */
    public static ImgBean uploadFiles(String url, File file, int width, int height) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("appid", AppContext.appid())
                .addFormDataPart("token", AppContext.token())
                .addFormDataPart("width", String.valueOf(width))
                .addFormDataPart("height", String.valueOf(height))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            String json = response.body().string();
            PrintLog.printDebug(TAG, "上传图片返回:" + json);
            String results = GsonUtils.getNoteJsonString(json, "results");
            return new Gson().fromJson(GsonUtils.getNoteJsonString(results, "body"), ImgBean.class);
        } catch (Exception e) {
            PrintLog.printDebug(TAG, "上传图片失败:" + e);
            return null;
        }
    }

    public static Bitmap getBitmapFromNet(Context context, String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
