// Stand-in for GSYVideoPlayer 7.0.x (not served): keeps the current player; there is no media player behind it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class GSYVideoManager {
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();
    // 移动网络下播放前先提示，用户确认后置为 false
    public static boolean needShowWifiTip = true;
    private static GSYVideoManager videoManager;
    private GSYVideoView listener;
    private String playTag = "";
    private int playPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    /**
     * 释放当前播放器，恢复到未播放状态
     */
    public static void releaseAllVideos() {
        GSYVideoView current = instance().listener;
        instance().listener = null;
        instance().playTag = "";
        instance().playPosition = -22;
        if (current != null) {
            current.onCompletion();
        }
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    private static ViewGroup contentView(Context context) {
        return (ViewGroup) CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
    }

    public static boolean isFullState(Activity activity) {
        return contentView(activity).findViewById(FULLSCREEN_ID) != null;
    }

    /**
     * 退出全屏
     *
     * @return 是否处于全屏
     */
    public static boolean backFromWindowFull(Context context) {
        View full = contentView(context).findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * 没有媒体播放器，播放位置总是 0
     */
    public long getCurrentPosition() {
        return 0;
    }
}
