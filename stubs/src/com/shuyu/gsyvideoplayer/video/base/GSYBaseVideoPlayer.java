// Stand-in for GSYVideoPlayer 7.0.x (not served): fullscreen and small-window copies of the player, laid over the Activity's content.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    // 全屏或小窗副本所对应的原播放器
    private GSYBaseVideoPlayer mSourcePlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private GSYBaseVideoPlayer copyTo(Context context, int id, FrameLayout.LayoutParams lp) {
        GSYBaseVideoPlayer player;
        try {
            player = id == GSYVideoManager.FULLSCREEN_ID
                    ? getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true)
                    : getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        player.setId(id);
        player.mSourcePlayer = this;
        player.mOriginUrl = mOriginUrl;
        player.mTitle = mTitle;
        player.mPlayTag = mPlayTag;
        player.mPlayPosition = mPlayPosition;
        player.mVideoAllCallBack = mVideoAllCallBack;
        ((ViewGroup) CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT)).addView(player, lp);
        player.setStateAndUi(mCurrentState);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(player);
        }
        return player;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = copyTo(context, GSYVideoManager.FULLSCREEN_ID,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (player != null && mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
        }
        return player;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return copyTo(getContext(), GSYVideoManager.SMALL_ID, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * 关闭全屏或小窗，状态交还原播放器
     */
    public void clearFullscreenLayout() {
        ((ViewGroup) getParent()).removeView(this);
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(mSourcePlayer);
        }
        mSourcePlayer.setStateAndUi(mCurrentState);
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        // 没有视频尺寸，全屏不按尺寸转向
    }
}
