package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 应用程序配置：接口地址、保存路径，以及保存在 app 目录 config 文件中的属性
 */
public class AppConfig {
    private final static String APP_CONFIG = "config";
    /** 接口地址：系统属性 qingk.request.url，没有时取 qingk.properties 的 request_url */
    public final static String REQUEST_URL = System.getProperty("qingk.request.url", defaultRequestUrl());
    /** 图片上传地址 */
    public final static String UPLOAD_URL = REQUEST_URL + "common/upload";
    public final static String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/QingkClound/qk_img/";
    public final static String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + "/QingkClound/download/";
    public final static String OKHTTPCACHEPATH = Environment.getExternalStorageDirectory() + "/QingkClound/okhttp/";
    /** 审核版本 */
    public final static boolean APP_ISEXAMINE = false;
    /** 本地时间与服务器时间之差(毫秒) */
    public static long TIME_LAG = 0;
    /** 轻快商城、轻快视讯页面：正式环境与测试环境不同 */
    public static String QINK_MALL;
    public static String QINGK_SHI_XUN;

    private static AppConfig appConfig;
    private Context mContext;

    static {
        setIsOnLine(true);
    }

    private static String defaultRequestUrl() {
        Properties props = new Properties();
        try (InputStream in = AppConfig.class.getResourceAsStream("/qingk.properties")) {
            props.load(in);
        } catch (Exception e) {
            PrintLog.printError("AppConfig", "qingk.properties:" + e);
        }
        return props.getProperty("request_url");
    }

    public static void setIsOnLine(boolean isOnLine) {
        String host = isOnLine ? "http://media.example/" : "http://portal-test.example/";
        QINK_MALL = host + "qkmall";
        QINGK_SHI_XUN = host + "qkshixun";
    }

    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context.getApplicationContext();
        }
        return appConfig;
    }

    private File file() {
        return new File(mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE), APP_CONFIG);
    }

    public Properties get() {
        Properties props = new Properties();
        try (FileInputStream fis = new FileInputStream(file())) {
            props.load(fis);
        } catch (Exception e) {
            PrintLog.printDebug("AppConfig", "config:" + e);
        }
        return props;
    }

    public String get(String key) {
        return get().getProperty(key);
    }

    private void setProps(Properties p) {
        try (FileOutputStream fos = new FileOutputStream(file())) {
            p.store(fos, null);
        } catch (Exception e) {
            PrintLog.printError("AppConfig", "config:" + e);
        }
    }

    public void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    public void remove(String... key) {
        Properties props = get();
        for (String k : key) props.remove(k);
        setProps(props);
    }
}
