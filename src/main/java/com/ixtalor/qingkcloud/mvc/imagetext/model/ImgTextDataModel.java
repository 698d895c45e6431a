/*
 * Builds the request and display description for a list of LiveBroadBean records. It puts a
 * parameter map asking for model "modern" with method "list", a Gson type for parsing
 * List<LiveBroadBean>, six display keys, fixed mode and page labels, and the record class into one
 * new ListParamsBean.
 */
package com.ixtalor.qingkcloud.mvc.imagetext.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgTextDataModel {

    public ListParamsBean getListParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("model", "modern");
        paramsMap.put("method", "list");
        //data解析
        Type mType = new TypeToken<List<LiveBroadBean>>() {
        }.getType();

        // Keys go into an ArrayList, so the bean gets them in exactly this order.
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_modernTitle");
        keyList.add("secondName_modernStartTime");
        keyList.add("thirdName_modernEndTime");
        keyList.add("fourName_modernStatus");
        keyList.add("img_modernImg");
        keyList.add("type_type");

        ListParamsBean listParamsBean=new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("newsPicList");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(paramsMap);
        listParamsBean.setClazz(LiveBroadBean.class);
        return listParamsBean;
    }
}
