package com.ixtalor.qingkcloud.video;

import com.ixtalor.qingkcloud.bean.VideoBean;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 视频播放信息缓存：播放地址和播放进度，按cacheKey存取
 * moudleType 10：首页广告视频 11：轻快号视频
 */
public class VideoCacheManager {
    private static final VideoCacheManager instance = new VideoCacheManager();
    private final Map<String, VideoBean> videoMap = new LinkedHashMap<>();
    private int cacheType;

    public static VideoCacheManager getInstance() {
        return instance;
    }

    /**
     * 当前模块，未设置模块的视频按此模块缓存
     */
    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void saveVideo(VideoBean videoBean) {
        if (videoBean.getMoudleType() == 0) {
            videoBean.setMoudleType(cacheType);
        }
        videoMap.put(videoBean.getCacheKey(), videoBean);
    }

    public VideoBean getVideo(String cacheKey) {
        return videoMap.get(cacheKey);
    }

    public VideoBean getVideoBean(String cacheKey) {
        return getVideo(cacheKey);
    }

    /**
     * 保存播放进度
     *
     * @param progress        进度百分比
     * @param currentPosition 播放位置
     */
    public void saveProgress(String cacheKey, int progress, int currentPosition) {
        VideoBean videoBean = videoMap.get(cacheKey);
        if (videoBean != null) {
            videoBean.setCurrentPercent(progress);
            videoBean.setCurrentPos(currentPosition);
        }
    }

    /**
     * 模块刷新：清除该模块的缓存
     */
    public void sendEvent(int moudleType) {
        clearCache(moudleType);
    }

    public void clearCache(int moudleType) {
        Iterator<VideoBean> iterator = videoMap.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getMoudleType() == moudleType) {
                iterator.remove();
            }
        }
    }

    public void clearCache() {
        videoMap.clear();
    }
}
