/*
 * Builds the request parameters for live-video lists. getChannelParams supplies the query for the
 * channel (programme type) list, and getListParams returns a ListParamsBean carrying the
 * live-video list query, the LiveProgramBean list type and class, the "liveList" page type, a key
 * list and the channel id. Both build fresh maps on every call, so callers may change what they
 * get back.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****
 * 功能描述：直播列表数据模型
 *
 */

public class LiveListDataModel {


    /**
     * "-1" means all channels; nothing in this class changes it, so getListParams never adds a
     * programType filter.
     */
    private String channelId = "-1";

    /****
     * 获取频道参数
     * @return
     */
    public  HashMap<String, String> getChannelParams(){
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("model", "programType");
        mHashMap.put("method", "list");
        // itemsType "1" is sent unchanged with the channel-list query.
        mHashMap.put("itemsType", "1");
        Type type = new TypeToken<List<ProgramTypeBean>>() {}.getType();
        return mHashMap;
    }

    /***
     * 根据频道Id 获取参数的ListParamsBean
     */
    public ListParamsBean getListParams(){
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("model", "liveVideo");
        mHashMap.put("method", "list");
        mHashMap.put("sign","true");
        // Filters by channel only when a real id is set; with the default "-1" the whole live list
        // is requested.
        if(!("-1".equals(channelId))) {
            mHashMap.put("programType", channelId);
        }
        Type type = new TypeToken<List<LiveProgramBean>>(){}.getType();
        // Six key pairs joined by underscores, passed unchanged to setKeyList.
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_liveVideoName");
        keyList.add("secondName_nowBroadcast");
        keyList.add("thirdName_nextBroadcast");
        keyList.add("img_flagImg");
        keyList.add("showBroadCast_isShow");
        keyList.add("programType_programType");
        ListParamsBean bean = new ListParamsBean();
        bean.setmType(type);
        bean.setPageType("liveList");
        bean.setKeyList(keyList);
        bean.setDataMap(mHashMap);
        bean.setChannelId(channelId);
        bean.setClazz(LiveProgramBean.class);
        return bean;
    }

}
