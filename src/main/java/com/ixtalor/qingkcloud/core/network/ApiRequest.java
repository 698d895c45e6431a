package com.ixtalor.qingkcloud.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.general.okhttp.request.RequestCall;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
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
    private boolean fetched;//已从网络加载过（列表不只是缓存）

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
        this.context = context != null ? context.getApplicationContext() : AppContext.getInstance(); // tabs ask before their fragment is attached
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
        fetch(params, true, false, true, callback);
    }

    /** 加载下一页，还没有从网络加载过时加载第一页；已到 totalCount 时不再请求 */
    public void loadMore(ListLoadCallback<T> callback) {
        fetchNext(false, callback);
    }

    /** 按构造时的参数请求：列表接口加载下一页，结果也以原始字符串交给 loadString */
    public void request(ListLoadCallback<T> callback) {
        fetchNext(true, callback);
    }

    /** 以调用时的参数发出一次请求（提交、点赞等），结果只交给 loadString / retLoad，不改变已加载的列表 */
    public void request(Map params, ListLoadCallback<T> callback) {
        fetch(params, false, true, false, callback);
    }

    /** 取消进行中的请求，已取消的请求不再回调 */
    public void cancelLoad(ListLoadCallback<T> callback) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private void fetchNext(boolean toString, final ListLoadCallback<T> callback) {
        if (paged && fetched && !dataList.isEmpty() && dataList.size() >= totalCount) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.loadList(dataList);
                }
            });
            return;
        }
        fetch(params, false, toString, true, callback);
    }

    /**
     * @param restart  从第一页开始并替换列表；还没有从网络加载过时（列表来自缓存）也从第一页开始
     * @param toString 结果交给 loadString（没有列表类型的请求总是交给它）
     * @param list     列表请求：结果解析后交给 loadList
     */
    private void fetch(Map params, boolean restart, boolean toString, boolean list, final ListLoadCallback<T> callback) {
        final boolean toList = list && listType != null;
        final boolean toRaw = toString || listType == null;
        final boolean first = restart || !paged || !fetched || dataList.isEmpty();
        Map<String, String> map = new HashMap<>();
        map.put("appid", AppContext.appid());
        map.put("os", "android");
        map.put("timestamp", AppContext.timestamp());
        map.put("terminal", "1");
        map.put("v", AppContext.version());
        map.put("udid", AppContext.uid());
        map.put("token", AppContext.token());
        if (paged && toList) {
            map.put("step", String.valueOf(pageSize));
        }
        if (params == null) params = new HashMap();
        for (Object key : params.keySet()) {
            if (params.get(key) != null) map.put(String.valueOf(key), String.valueOf(params.get(key)));
        }
        // 调用方没有自己指定位置时，按已加载的条数翻页
        if (paged && toList && !params.containsKey("beginNum") && !params.containsKey("page")) {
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
                if (toRaw) {
                    callback.loadString(json);
                }
                if (!"100".equals(ret)) {
                    callback.retLoad(GsonUtils.getNoteJsonString(results, "msg"));
                } else if (toList) {
                    try {
                        parseList(json, first);
                    } catch (RuntimeException e) {
                        PrintLog.printError(TAG, call.getRequest().url() + " : " + e);
                        callback.systemError(call.getRequest(), "数据解析错误", e);
                        return;
                    }
                    fetched = true;
                    if (first && useCache) setCache(json);
                    callback.loadList(dataList);
                }
            }
        });
    }

    private void parseList(String json, boolean first) {
        String results = GsonUtils.getNoteJsonString(json, "results");
        String list = GsonUtils.getNoteJsonString(results, "list");
        List<T> items = list != null ? (List<T>) new Gson().fromJson(list, listType) : null;
        if (first) dataList = new ArrayList<>();
        if (items != null) dataList.addAll(items);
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
