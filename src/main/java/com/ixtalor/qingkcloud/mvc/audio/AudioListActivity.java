/*
 * Sets up the shared list screen for audio programs. It sets the page code and title, then gives
 * the base class the channel request parameters, a Gson type for a list of ProgramTypeBean, the
 * "audioColumnList" page type, and the list parameters, all built from AudioListDataModel.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.audio.model.AudioListDataModel;

import java.lang.reflect.Type;
import java.util.List;

public class AudioListActivity extends BaseListActivity {
    private static final String TAGS = "AudioListActivity";


    @Override
    protected void onBeforeSetContentLayout() {
        // Assigned in this hook so the page code is ready before the content layout is set.
        pageCode = "audio-list";
    }

    @Override
    protected String setTitle() {
        return "广播点播";
    }

    @Override
    public void initData() {
        // Logged at error level even though it only marks that the screen was entered.
        PrintLog.printError(TAGS,"广播点播列表页面");
        AudioListDataModel listDataModel = new AudioListDataModel();
        ListParamsBean listParamsBean = listDataModel.getListParams();
        // The anonymous TypeToken subclass preserves List<ProgramTypeBean> at runtime so that Gson
        // can parse the channel list.
        Type typeChannel = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();
        setChannelList(listDataModel.getChannelParams(), typeChannel,
                "audioColumnList", listParamsBean);
    }
}
