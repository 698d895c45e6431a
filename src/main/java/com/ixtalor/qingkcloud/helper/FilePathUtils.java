package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片文件处理：尺寸、旋转、压缩、保存
 */
public class FilePathUtils {

    private static final int MAX_SIDE = 1280;

    public static int[] getPictureSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** 读取图片的旋转角度 */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按尺寸压缩图片：type 1（相册选的图）存一份 temp_ 副本到图片目录，调用方上传这份；type 2（拍的照片）写回原文件；其他只解码
     */
    public static Bitmap compressImageFromFile(String path, int type) {
        int[] size = getPictureSize(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && type == 1) {
            saveBitmapFile(bitmap, tempFile(path));
        } else if (bitmap != null && type == 2) {
            saveBitmapFile(bitmap, new File(path));
        }
        return bitmap;
    }

    /** 相册图片的上传副本：图片目录下的 temp_文件名（png 存为 jpg） */
    private static File tempFile(String path) {
        String dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? AppConfig.DEFAULT_SAVE_IMAGE_PATH : AppConfig.DEFAULT_SAVE_IMAGE_PATH.replace("sdcard0", "sdcard1");
        String fileName = "temp_" + new File(path).getName();
        if (fileName.endsWith("png")) {
            fileName = fileName.replace("png", "jpg");
        }
        new File(dir).mkdirs();
        return new File(dir, fileName);
    }

    public static void saveBitmapFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            PrintLog.printDebug("FilePathUtils", "保存图片失败:" + e);
        }
    }

    /** 按比例压缩到 120 像素以内（分享缩略图） */
    public static Bitmap comp(Bitmap image) {
        float scale = 120f / Math.max(image.getWidth(), image.getHeight());
        if (scale >= 1) {
            return image;
        }
        return Bitmap.createScaledBitmap(image, Math.max(1, (int) (image.getWidth() * scale)), Math.max(1, (int) (image.getHeight() * scale)), true);
    }

    /** 按质量压缩到 32K 以内（微信缩略图限制） */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length > 32 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }
}
