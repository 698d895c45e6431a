/*
 * Builds the request parameters for the audio list screens. getChannelParams returns a plain map
 * that asks the "programType" model to list items of itemsType "3". getListParams asks the "audio"
 * model for a column list and wraps that map, together with the display key paths, the AudioBean
 * list type and the page type, in a ListParamsBean. Every call returns new objects, so callers can
 * change what they get back without affecting each other.
 */
package com.ixtalor.qingkcloud.mvc.audio.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.ListParamsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioListDataModel {

    /**
     * "-1" is the default value. Nothing in this class changes channelId, so the channelId entry
     * is never added to the map.
     */
    private String channelId = "-1";// 默认频道

    public HashMap<String, String> getChannelParams() {
        HashMap<String, String> channelParams = new HashMap<String, String>();
        channelParams.put("method", "list");
        channelParams.put("model", "programType");
        channelParams.put("itemsType", "3");
        return channelParams;
    }

    public ListParamsBean getListParams() {
        HashMap<String, String> listParams = new HashMap<String, String>();
        listParams.put("model", "audio");
        listParams.put("method", "columnList");
        if (!"-1".equals(channelId))
            listParams.put("channelId", channelId);

        // Each key path joins two names with an underscore; the whole list is handed to the bean
        // through setKeyList.
        List<String> keyPaths = new ArrayList<String>();
        keyPaths.add("firstName_columnName");
        keyPaths.add("secondName_audioName");
        keyPaths.add("thirdName_playTime");
        keyPaths.add("img_audioImg");

        // Gson needs this type to parse each page of results into a List<AudioBean>.
        Type typeNews = new TypeToken<List<AudioBean>>() {
        }.getType();
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(typeNews);
        listParamsBean.setPageType("audioColumnList");
        listParamsBean.setKeyList(keyPaths);
        listParamsBean.setDataMap(listParams);
        listParamsBean.setChannelId(channelId);
        listParamsBean.setClazz(AudioBean.class);
        return listParamsBean;
    }


}
