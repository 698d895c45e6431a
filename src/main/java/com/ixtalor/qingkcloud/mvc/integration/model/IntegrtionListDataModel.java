/*
 * Supplies two request descriptions for integration lists. getChannelParams returns a channel
 * query map (model programType, method list, itemsType 7). getListParams returns a ListParamsBean
 * for integration items parsed as List<WebSite> and shown in "Three" mode. Both take their filter
 * from channelId.
 */
package com.ixtalor.qingkcloud.mvc.integration.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.WebSite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegrtionListDataModel {
    /**
     * "-1" means no channel filter. Nothing in this class changes the value, so getListParams
     * leaves programTypeId out.
     */
    private String  channelId="-1";
    //获取频道参数
    public HashMap<String,String> getChannelParams(){
        HashMap<String,String> paraMap=new HashMap<>();
        paraMap.put("model","programType");
        paraMap.put("method","list");
        paraMap.put("itemsType", "7");
        return paraMap;

    }

    public  ListParamsBean getListParams() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("model", "integration");
        paramsMap.put("method", "list");
        // Only a channel other than "-1" adds a filter; for example, channelId "12" would give the
        // keys model, method and programTypeId=12.
        if (!"-1".equals(channelId)) {
            paramsMap.put("programTypeId", channelId);
        }

        Type mType = new TypeToken<List<WebSite>>() {
        }.getType();

        List<String> keyList = new ArrayList<String>();
        // The only display key is the item picture; the list carries no text fields.
        keyList.add("img_itemPic");
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Three");
        listParamsBean.setPageType("convergeGroup");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(paramsMap);
        // The bean also carries the channel id, "-1" included, next to the request map.
        listParamsBean.setChannelId(channelId);
        listParamsBean.setClazz(WebSite.class);
        return listParamsBean;
    }

}
