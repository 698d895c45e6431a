/*
 * Fragment version of the audio list setup. It builds the same channel parameters, ProgramTypeBean
 * list type, "audioColumnList" page type and list parameters as the activity, then passes them to
 * the base fragment's setChannelList.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.mvc.audio.model.AudioListDataModel;

import java.lang.reflect.Type;
import java.util.List;

public class AudioListFragment extends BaseListFragment {
    private static final String TAGS = "LiveVideoListActivity";
    /**
     * The empty constructor lets the system recreate the fragment. The two-argument constructor
     * passes the page code and the tab's title view to the base class, and it is marked
     * ValidFragment to silence the lint check on non-default fragment constructors.
     */
    public AudioListFragment() {
    }
    @SuppressLint("ValidFragment")
    public AudioListFragment(final String pageCode, TextView headTitleTab) {
        super(pageCode,headTitleTab);
    }
    @Override
    public void initData() {
        AudioListDataModel listDataModel = new AudioListDataModel();
        ListParamsBean listParamsBean = listDataModel.getListParams();

        // The TypeToken keeps the generic List<ProgramTypeBean> type at runtime so that the base
        // class can parse the channel response.
        Type typeChannel = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();

        setChannelList(listDataModel.getChannelParams(), typeChannel,
                "audioColumnList", listParamsBean);
    }
}
