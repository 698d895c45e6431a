package com.ixtalor.qingkcloud.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * json 解析工具
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 取 json 对象中 key 节点的内容：字符串/数字取其值，对象/数组取其 json 串，没有时返回 null
     */
    public static String getNoteJsonString(String json, String key) {
        try {
            JsonElement element = new JsonParser().parse(json).getAsJsonObject().get(key);
            if (element == null || element.isJsonNull()) return null;
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 同 getNoteJsonString，没有时返回 ""
     */
    public static String getJsonString(String json, String key) {
        String value = getNoteJsonString(json, key);
        return value == null ? "" : value;
    }

    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> parserJsonToArrayBeans(String json, String key, Class<T> clazz) {
        return parserJsonToArrayBeans(getNoteJsonString(json, key), clazz);
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }
}
