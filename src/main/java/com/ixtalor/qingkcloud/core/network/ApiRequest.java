package com.ixtalor.qingkcloud.core.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.general.okhttp.request.RequestCall;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 接口请求：地址 REQUEST_URL + model + "/" + method，带公共参数以表单 POST 发出，
 * 返回 {code, results:{ret, msg, body, list, totalCount}}，结果在主线程回调。
 * 列表请求按 step + beginNum/page 分页到 totalCount 为止；cacheKey 命名的缓存先给出上次的结果。
 */
public class ApiRequest<T> {
    private static final String TAG = "ApiRequest";
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private Map params;
    private String cacheKey;
    private boolean useCache;
    private boolean paged;
    private Type listType;
    private int pageSize = 20;
    private int cacheDuration = 30;//缓存有效时间(分钟)
    private Object tag = this;
    private List<T> dataList = new ArrayList<>();
    private int totalCount;

    public ApiRequest(String cacheKey, boolean useCache, boolean paged, Map params, Context context, Class<T> clazz, Type type) {
        this(params, context, cacheKey, useCache);
        this.paged = paged;
        if (type == null) type = clazz;
        listType = type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class
                ? type : TypeToken.getParameterized(List.class, type).getType();
        if (params != null && params.get("step") != null) {
            pageSize = Integer.parseInt(String.valueOf(params.get("step")));
        }
        if (useCache) {
            parseList(getCache(), true);
        }
    }

    public ApiRequest(Map params, Context context) {
        this.params = params;
        this.context = context != null ? context.getApplicationContext() : com.ixtalor.qingkcloud.general.appmanage.AppContext.getInstance(); // tabs ask before their fragment is attached
    }

    public ApiRequest(Context context) {
        this(null, context);
    }

    public ApiRequest(Map params, Context context, String cacheKey, boolean cacheString) {
        this(params, context);
        this.cacheKey = cacheKey;
        this.useCache = cacheString;
    }

    /** 从第一页重新加载 */
    public void refresh(ListLoadCallback<T> callback) {
        fetch(true, callback);
    }

    /** 加载下一页，还没有数据时加载第一页；已到 totalCount 时不再请求 */
    public void loadMore(final ListLoadCallback<T> callback) {
        if (paged && !dataList.isEmpty() && dataList.size() >= totalCount) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.loadList(dataList);
                }
            });
            return;
        }
        fetch(false, callback);
    }

    public void request(ListLoadCallback<T> callback) {
        loadMore(callback);
    }

    public void request(Map params, ListLoadCallback<T> callback) {
        this.params = params;
        fetch(true, callback);
    }

    /** 取消进行中的请求，已取消的请求不再回调 */
    public void cancelLoad(ListLoadCallback<T> callback) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private void fetch(boolean restart, final ListLoadCallback<T> callback) {
        final boolean first = restart || !paged || dataList.isEmpty();
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, String> map = new HashMap<>();
        map.put("appid", pre.getString("app_save_appid", "qucpuxwfqcxusxawbtotufcwdbxurfap"));
        map.put("os", "android");
        map.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(new Date().getTime() - AppConfig.TIME_LAG)));
        map.put("terminal", "1");
        map.put("v", "7.3.0.5");
        map.put("udid", String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        map.put("token", SharedPreUtils.getPreStringInfo(context, "user_token"));
        if (paged) {
            map.put("step", String.valueOf(pageSize));
        }
        for (Object key : params.keySet()) {
            if (params.get(key) != null) map.put(String.valueOf(key), String.valueOf(params.get(key)));
        }
        // 调用方没有自己指定位置时，按已加载的条数翻页
        if (paged && !params.containsKey("beginNum") && !params.containsKey("page")) {
            int begin = first ? 0 : dataList.size();
            map.put("beginNum", String.valueOf(begin));
            map.put("page", String.valueOf(begin / pageSize + 1));
        }
        final RequestCall call = OkHttpUtils.post().tag(tag).params(map).build();
        call.execute(new StringResponseCallback() {
            @Override
            public void onError(Call c, Exception e) {
                PrintLog.printError(TAG, c.request().url() + " : " + e);
                callback.systemError(c.request(), e.getMessage(), e);
            }

            @Override
            public void onResponse(String json) {
                String results = GsonUtils.getNoteJsonString(json, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                if (ret == null) {
                    callback.systemError(call.getRequest(), "数据解析错误", new IOException(json));
                    return;
                }
                callback.loadString(json);
                if (!"100".equals(ret)) {
                    callback.retLoad(GsonUtils.getNoteJsonString(results, "msg"));
                } else if (listType != null) {
                    if (first && useCache) setCache(json);
                    parseList(json, first);
                    callback.loadList(dataList);
                }
            }
        });
    }

    private void parseList(String json, boolean first) {
        String results = GsonUtils.getNoteJsonString(json, "results");
        String list = GsonUtils.getNoteJsonString(results, "list");
        if (first) dataList = new ArrayList<>();
        if (list != null) dataList.addAll((List<T>) new Gson().fromJson(list, listType));
        String total = GsonUtils.getNoteJsonString(results, "totalCount");
        totalCount = total != null ? Integer.parseInt(total) : dataList.size();
    }

    private File cacheFile() {
        try {
            return new File(context.getCacheDir(), "api_" + URLEncoder.encode(cacheKey, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** 缓存的字符串，没有时为 null */
    public String getCache() {
        if (!useCache || !cacheFile().exists()) return null;
        try (RandomAccessFile in = new RandomAccessFile(cacheFile(), "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            PrintLog.printError(TAG, "读缓存失败:" + e);
            return null;
        }
    }

    public void setCache(String cache) {
        if (!useCache) return;
        try (FileOutputStream out = new FileOutputStream(cacheFile())) {
            out.write(cache.getBytes("UTF-8"));
        } catch (IOException e) {
            PrintLog.printError(TAG, "写缓存失败:" + e);
        }
    }

    /** 缓存不存在或已超过有效时间 */
    public boolean isExpired() {
        if (cacheKey == null) return true;
        File file = cacheFile();
        return !file.exists() || System.currentTimeMillis() - file.lastModified() > cacheDuration * 60000L;
    }

    public void setCacheDuration(int minutes) {
        cacheDuration = minutes;
    }

    public void setCacheable(boolean cacheable) {
        useCache = cacheable;
        if (!cacheable && cacheKey != null) {
            dataList = new ArrayList<>();
            totalCount = 0;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
