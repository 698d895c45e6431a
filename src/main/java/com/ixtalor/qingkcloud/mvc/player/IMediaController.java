package com.ixtalor.qingkcloud.mvc.player;

import android.view.View;

/**
 * 播放器控制栏接口（竖屏VideoSmallMediaController、横屏VideoBigMediaController）
 */
public interface IMediaController {
    void OnSeekComplete();

    boolean getUserPauseFlag();

    void loadCompeleteShow();

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void showMobileTis();

    void setPauseButton();

    void setEnabled(boolean enabled);

    void showView(String key, int visibility);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void disableProgress(boolean enable);

    void stopTimerTask();

    void setFileName(String name);

    void setVolume(int progress);

    void setLivePlay(boolean isLive);

    void netError();

    void netNormal();

    void refreshLikeNum(String numStr);

    interface MediaPlayerControl {
        void start();

        void restart();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();
    }
}
