/*
 * Fragment form of the video list, whose initData loads the same channel list as
 * VideoListActivity. The static videoInstance field points at the last fragment created, either by
 * newInstance or by the two-argument constructor. onDestroy clears it only if it still refers to
 * the fragment being destroyed.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.video.model.VideoListDataModel;

import java.util.List;

public class VideoListFragment extends BaseListFragment {
    private static final String TAGS = "LiveVideoListActivity";
    /**
     * Static, so it outlives any single fragment; it is null until an instance is created and
     * after that instance is destroyed.
     */
    public static VideoListFragment videoInstance ;
    public VideoListFragment() {
    }
    /**
     * The arguments are stored in a Bundle, which Android restores when it recreates the fragment
     * through the public no-argument constructor.
     */
    public static VideoListFragment newInstance(String compentId,boolean isHomePageActivity) {
        videoInstance = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("compentId",compentId);
        args.putBoolean("isHomePageActivity",isHomePageActivity);
        videoInstance.setArguments(args);
        return videoInstance;


    }
    @Override
    public void initData() {
        PrintLog.printError(TAGS, "电视直播加载数据开始");
        VideoListDataModel videoListDataModel = new VideoListDataModel();
        ListParamsBean listParamsBean = videoListDataModel.getListParams();
        setChannelList(videoListDataModel.getChannelParams(),
                new TypeToken<List<ProgramTypeBean>>() {
                }.getType(),"videoColumnList",listParamsBean);
    }
    /**
     * This constructor passes its values directly to BaseListFragment instead of through
     * arguments, and the lint check for that is suppressed.
     */
    @SuppressLint("ValidFragment")
    public VideoListFragment(String compentId, TextView returnCompent) {
        super(compentId, returnCompent);
        videoInstance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older fragment's destruction from clearing the reference to
        // a newer instance.
        if (videoInstance == this) {
            videoInstance = null;
        }
    }

}
