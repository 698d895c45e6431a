package com.ixtalor.qingkcloud.mvc.video.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.VideoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述:电视点播栏目列表
 */
public class VideoListDataModel {
    private String channelId = "-1";

    public HashMap<String, String> getChannelParams() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("model", "programType");
        dataMap.put("method", "list");
        dataMap.put("itemsType", "2");
        return dataMap;
    }

    public ListParamsBean getListParams() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("model", "video");
        dataMap.put("method", "columnList");
        if (!"-1".equals(channelId)) {
            dataMap.put("channelId", channelId);
        }
        Type mType = new TypeToken<List<VideoBean>>() {}.getType();
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_columnName");
        keyList.add("secondName_videoName");
        keyList.add("thirdName_playTime");
        keyList.add("img_videoImg");
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setPageType("videoColumnList");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setChannelId(channelId);
        listParamsBean.setClazz(VideoBean.class);
        return listParamsBean;
    }
}
