package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;

/**
 * SharedPreferences 工具，对象以 json 保存（类名_&_json）
 */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = AppContext.getInstance().getSharedPreferences("qingk_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void saveObject(String key, Object obj) {
        if (obj == null) {
            sp.edit().remove(key).apply();
            return;
        }
        sp.edit().putString(key, obj.getClass().getName() + "_&_" + new Gson().toJson(obj)).apply();
    }

    public Object getObject(String key) {
        String value = sp.getString(key, null);
        if (value == null || !value.contains("_&_")) {
            return null;
        }
        int index = value.indexOf("_&_");
        try {
            return new Gson().fromJson(value.substring(index + 3), Class.forName(value.substring(0, index)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
