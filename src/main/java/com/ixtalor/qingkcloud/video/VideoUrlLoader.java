package com.ixtalor.qingkcloud.video;

import android.content.Context;

import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.HashMap;

/**
 * 获取视频播放地址
 */
public class VideoUrlLoader {
    private Context context;

    public VideoUrlLoader(Context context) {
        this.context = context;
    }

    /**
     * @param programId   节目id
     * @param programType 节目类型(video、categoryVideo...)
     */
    public void load(String programId, String programType, DataLoadCallback<VideoBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "mediaPlayer");
        params.put("method", "getPlayerUrl");
        params.put("programId", programId);
        params.put("programType", programType);
        params.put("sign", "true");
        new ApiRequest<VideoBean>(params, context).request(callback.setClass(VideoBean.class));
    }

    public void loadVideoUrl(String programId, String programType, DataLoadCallback<VideoBean> callback) {
        load(programId, programType, callback);
    }
}
