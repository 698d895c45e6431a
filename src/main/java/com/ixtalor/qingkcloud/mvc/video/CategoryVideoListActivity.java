/*
 * Lists videos by category. initData reads the "showType" extra and builds the video list request
 * into paramsBean. It then requests the channel list and passes that same paramsBean along.
 * getDataList must run first, because getChannelList hands over paramsBean, which only getDataList
 * assigns. With the default channelId of "-1" the request covers all channels.
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类列表
 */
public class CategoryVideoListActivity extends BaseListActivity {

    private static final String TAGS = "CategoryVideoListActivity";
    private String modeType;
    private String channelId = "-1";//代表全部
    private ListParamsBean paramsBean;

    @Override
    protected void onBeforeSetContentLayout() {
        // Set before the content layout so the page code is in place before the base class builds
        // the screen.
        pageCode="classifyvideo-list";
    }

    @Override
    protected String setTitle() {
        return "分类视频";
    }

    /**
     * 获取频道分类列表
     */
    private void getChannelList() {
        PrintLog.printError(TAGS, "加载频道分类列表数据");
        // Asks the programType model for its list; the itemsType value is sent as given.
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("model","programType");
        paramsMap.put("method","list");
        paramsMap.put("itemsType","6");
        Type mType = new TypeToken<List<ProgramTypeBean>>(){}.getType();

        // The channel list is set up with the video list parameters built in getDataList, which
        // ties the category tabs to the video request.
        setChannelList(paramsMap, mType, "videoColumnList", paramsBean);

    }


    @Override
    public void initData() {
        PrintLog.printError(TAGS, "进入分类视频列表页");
        modeType = getIntent().getStringExtra("showType");
        // Order matters: getDataList assigns paramsBean, and getChannelList passes it on.
        this.getDataList();
        getChannelList();
    }

    private void getDataList() {
        PrintLog.printError(TAGS, "分类视频获取数据开始  拼接请求参数");
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("model","video");
        paramsMap.put("method","list");
        // A channelId filter is sent only for a specific channel, so with "-1" the map holds only
        // model and method.
        if(!"-1".equals(channelId)){
            paramsMap.put("channelId", channelId);
        }

        Type mType = new TypeToken<List<VideoBean>>(){}.getType();

        // Each key pairs a display slot with a VideoBean field name; the entries are passed
        // through unchanged in the list parameters.
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_videoName");
        keyList.add("thirdName_playTime");
        keyList.add("img_videoImg");
        // Each call replaces paramsBean, bundling the result type, mode, page type, keys, request
        // map, channel and bean class in one object.
        paramsBean = new ListParamsBean();
        paramsBean.setmType(mType);
        paramsBean.setModeType(modeType);
        paramsBean.setPageType("categoryVideo");
        paramsBean.setKeyList(keyList);
        paramsBean.setDataMap(paramsMap);
        paramsBean.setChannelId(channelId);
        paramsBean.setClazz(VideoBean.class);
    }
}
