/*
 * List screen titled 电视点播 (TV on demand) that passes the channel parameters and list parameters
 * from VideoListDataModel to BaseListActivity.setChannelList. Along with them go a Gson type token
 * for List<ProgramTypeBean> and the string "videoColumnList". It also sets the inherited pageCode
 * to "video-list".
 */
package com.ixtalor.qingkcloud.mvc.video;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.mvc.video.model.VideoListDataModel;

import java.util.List;

public class VideoListActivity extends BaseListActivity {

    @Override
    protected String setTitle() {
        return "电视点播";
    }
    @Override
    public void initData() {
        VideoListDataModel videoListDataModel = new VideoListDataModel();
        ListParamsBean listParamsBean = videoListDataModel.getListParams();
        // The anonymous TypeToken subclass keeps the generic List<ProgramTypeBean> type at
        // runtime, which a plain List.class cannot carry.
        setChannelList(videoListDataModel.getChannelParams(),
                new TypeToken<List<ProgramTypeBean>>() {
                }.getType(),"videoColumnList",listParamsBean);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "video-list";
    }
}
