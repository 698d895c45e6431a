package com.ixtalor.qingkcloud.helper;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.ixtalor.qingkcloud.mvc.paike.adapter.PicAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地图片缩略图异步加载（选图列表），只加载可见项
 */
public class ImageLoader {

    private static final int THUMB_SIZE = 240;
    private final LruCache<String, Bitmap> mCaches;
    private final AbsListView mListView;
    private final Set<LoadTask> mTasks = new HashSet<>();

    public ImageLoader(AbsListView listView) {
        mListView = listView;
        mCaches = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** 有缓存直接显示，否则显示默认图，等滚动停止后加载 */
    public void showImageByAsyncTask(String path, ImageView imageView) {
        Bitmap bitmap = path == null ? null : mCaches.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(android.R.color.darker_gray);
        }
    }

    /** 加载 start 到 end 的可见项 */
    public void loadImages(int start, int end) {
        for (int i = start; i < end && PicAdapter.URLS != null && i < PicAdapter.URLS.length; i++) {
            String path = PicAdapter.URLS[i];
            if (path == null) {
                continue;
            }
            Bitmap bitmap = mCaches.get(path);
            if (bitmap != null) {
                ImageView imageView = mListView.findViewWithTag(path);
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } else {
                LoadTask task = new LoadTask(path);
                mTasks.add(task);
                task.execute();
            }
        }
    }

    public void cancelAllTasks() {
        for (LoadTask task : mTasks) {
            task.cancel(false);
        }
        mTasks.clear();
    }

    private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final String path;

        LoadTask(String path) {
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(FilePathUtils.compressImageFromFile(path, 0), THUMB_SIZE, THUMB_SIZE);
            if (bitmap != null) {
                mCaches.put(path, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView imageView = mListView.findViewWithTag(path);
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            mTasks.remove(this);
        }
    }
}
