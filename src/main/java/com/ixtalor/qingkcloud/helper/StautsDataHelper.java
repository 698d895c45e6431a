package com.ixtalor.qingkcloud.helper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 文明实践活动的筛选数据：活动类型、活动状态、报名审核状态
 */
public class StautsDataHelper {

    public static final int TYPE_CIVILIZATIOIN_TYPE = 1;
    public static final int TYPE_CIVILIZATIOIN_STATU = 2;
    /** 名称 -> 参数值 */
    private static final LinkedHashMap<String, String> actTypes = new LinkedHashMap<>();
    private static final String[][] ACT_STATUS = {{"全部", ""}, {"招募中", "1"}, {"进行中", "2"}, {"已结束", "3"}};
    private static final String[][] JOIN_STATUS = {{"全部", "-1"}, {"待审核", "0"}, {"已通过", "1"}, {"未通过", "2"}};

    /** 活动类型（programType/selectOption itemsType=22） */
    public static void setActTypeList(List list) {
        actTypes.clear();
        actTypes.put("全部", "");
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        for (Object o : list) {
            JsonObject item = gson.toJsonTree(o).getAsJsonObject();
            actTypes.put(item.get("itemsName").getAsString(), item.get("programTypeId").getAsString());
        }
    }

    /** 名称与参数值：[0]名称 [1]值 */
    public static List<String[]> getStatusList(int type) {
        List<String[]> result = new ArrayList<>();
        if (type == TYPE_CIVILIZATIOIN_TYPE) {
            for (String name : actTypes.keySet()) {
                result.add(new String[]{name, actTypes.get(name)});
            }
        } else {
            for (String[] s : ACT_STATUS) {
                result.add(s);
            }
        }
        return result;
    }

    public static int getAllJoinActStatus(String text) {
        for (String[] s : JOIN_STATUS) {
            if (s[0].equals(text)) {
                return Integer.parseInt(s[1]);
            }
        }
        return -1;
    }

    public static String getJoinActStatusText(String status) {
        for (String[] s : JOIN_STATUS) {
            if (s[1].equals(status)) {
                return "0".equals(status) ? "审核中" : s[0];
            }
        }
        return "";
    }
}
