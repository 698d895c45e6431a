package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：升级包（带进度）和网页/图片中的文件
 */
public class DownLoadFile {

    public interface DownloadFileListener {
        void downFileTotalSizeBack();

        void downloadCallBack();

        void downComplete();
    }

    public long totalSize;
    public long downLoadFileSize;
    public String downDescription = "";
    public File updateFile;
    private Context context;
    private DownloadFileListener listener;

    public DownLoadFile() {
    }

    public DownLoadFile(Context context, DownloadFileListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDownloadFileListener(DownloadFileListener listener) {
        this.listener = listener;
    }

    /** 下载升级包（在子线程中调用），下载中回调进度 */
    public void download(String url) {
        File dir = new File(AppConfig.DEFAULT_SAVE_FILE_PATH);
        dir.mkdirs();
        updateFile = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        save(url, updateFile, true);
    }

    /** 下载文件到下载目录，失败时回调 downloadCallBack */
    public void downLoadFile(final String url, final String fileName) {
        new Thread() {
            @Override
            public void run() {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                updateFile = new File(dir == null ? context.getFilesDir() : dir, fileName);
                if (!save(url, updateFile, false)) {
                    listener.downloadCallBack();
                }
            }
        }.start();
    }

    private boolean save(String url, File file, boolean progress) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            totalSize = conn.getContentLength();
            if (progress) {
                listener.downFileTotalSizeBack();
            }
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    downLoadFileSize += len;
                    if (progress && totalSize > 0) {
                        downDescription = downLoadFileSize * 100 / totalSize + "%";
                        listener.downloadCallBack();
                    }
                }
            }
            totalSize = downLoadFileSize;
            listener.downComplete();
            return true;
        } catch (Exception e) {
            PrintLog.printDebug("DownLoadFile", "下载失败:" + e);
            return false;
        }
    }
}
