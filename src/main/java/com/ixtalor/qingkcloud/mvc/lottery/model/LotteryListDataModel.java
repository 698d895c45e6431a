package com.ixtalor.qingkcloud.mvc.lottery.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置headlist需要一大堆的参数，目前这里封装
 */

public class LotteryListDataModel {
    public ListParamsBean getListParams(){
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "lottery");
        params.put("method", "list");
        Type mType = new TypeToken<List<LotteryBean>>() {
        }.getType();
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_title");
        keyList.add("secondName_status");
        keyList.add("thirdName_beginTime");
        keyList.add("fourName_endTime");
        keyList.add("img_flagImg");
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("lotteryList");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(params);
        listParamsBean.setClazz(LotteryBean.class);
        return listParamsBean;
    }
}
