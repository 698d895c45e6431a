package com.ixtalor.qingkcloud.general.commonview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.video.SampleCoverVideo;
import com.ixtalor.qingkcloud.video.VideoUrlLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * 详情页视频播放视图：播放器、加载/重新加载、观看记录、下一个、消息提醒、点赞数和弹幕
 */
public class PlayVideoView extends RelativeLayout implements View.OnClickListener {
    private SampleCoverVideo player;
    private TextView danMuView;
    private View backView;
    private View xiaoXiView;
    private View loadingView;
    private View playvideoReload;
    private TextView watchTimeView;
    private View nextButton;
    private TextView likeNumView;
    private VideoBean videoBean;
    private VideoBean shareBean;
    private boolean isLive;
    private boolean isDanMuShown;
    // 播放地址还在获取时要播放：取到后播放
    private boolean waitingToPlay;
    private int likeNum;

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.play_video_view, this);
        player = (SampleCoverVideo) findViewById(R.id.playvideo_player);
        danMuView = (TextView) findViewById(R.id.playvideo_danmu);
        backView = findViewById(R.id.playvideo_back);
        xiaoXiView = findViewById(R.id.playvideo_xiaoxi);
        loadingView = findViewById(R.id.playvideo_loading);
        playvideoReload = findViewById(R.id.playvideo_reload);
        watchTimeView = (TextView) findViewById(R.id.playvideo_watchTime);
        nextButton = findViewById(R.id.playvideo_next);
        likeNumView = (TextView) findViewById(R.id.playvideo_likeNum);
        backView.setOnClickListener(this);
        playvideoReload.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        player.getMoreIv().setOnClickListener(this);
        player.getBackButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BaseDetailActivity activity = (BaseDetailActivity) getContext();
        if (v == playvideoReload) {
            activity.onRefresh();
        } else if (v == nextButton) {
            nextButton.setVisibility(GONE);
            activity.playNextVideo();
        } else if (v == player.getMoreIv()) {
            activity.playerShare(activity, shareBean != null ? shareBean : videoBean);
        } else {
            activity.activityOnKeyDown();
        }
    }

    /**
     * 设置要播放的节目：播放地址、标题，点播从上次观看的位置继续
     */
    public void initData(VideoBean videoBean) {
        this.videoBean = videoBean;
        player.setCacheKey(isLive ? "" : videoBean.getVideoId());
        player.setUpLazy(videoBean.getSDUrl(), true, null, null, videoBean.getVideoName());
        refreshLikeNum(videoBean.getPraiseNum());
        if (CommonUtils.isEmpty(videoBean.getSDUrl()) && !CommonUtils.isEmpty(videoBean.getVideoId())) {
            loadPlayerUrl(videoBean);
        }
    }

    /**
     * 详情里没有播放地址（现场直播、回放）时，按节目id和类型获取播放地址
     */
    private void loadPlayerUrl(final VideoBean bean) {
        new VideoUrlLoader(getContext()).load(bean.getVideoId(), bean.getProgramType(), new DataLoadCallback<VideoBean>() {
            @Override
            public void loadData(VideoBean data) {
                if (bean != videoBean) {
                    return;
                }
                if (data == null || CommonUtils.isEmpty(data.getSDUrl())) {
                    onReachErrorUrl();
                    return;
                }
                bean.setSDUrl(data.getSDUrl());
                player.setUpLazy(data.getSDUrl(), true, null, null, bean.getVideoName());
                if (waitingToPlay) {
                    broadCastPlay();
                }
            }

            @Override
            public void loadList(List<VideoBean> list) {
            }

            @Override
            public void loadFail(int code, String msg) {
                if (bean == videoBean) {
                    onReachErrorUrl();
                }
            }
        }.setShowError(false));
    }

    public void loadSelectedVideo(VideoBean videoBean) {
        initData(videoBean);
        broadCastPlay();
    }

    public void broadCastPlay() {
        waitingToPlay = videoBean != null && CommonUtils.isEmpty(videoBean.getSDUrl());
        if (videoBean != null && !CommonUtils.isEmpty(videoBean.getSDUrl())) {
            playvideoReload.setVisibility(GONE);
            player.startPlayLogic();
        }
    }

    /**
     * 切换到下一个节目：停止当前播放，等待新节目的详情
     */
    public void playNextVideo() {
        player.onVideoPause();
        nextButton.setVisibility(GONE);
        watchTimeView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void seekTo(int percent) {
        player.continuePlayLogic(percent);
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setShareBean(VideoBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setVideoViewBackground(String url) {
        player.loadCover(url, R.mipmap.livevideo_videoviewbg);
    }

    public void setVideoViewBackground(String url, String programType) {
        setVideoViewBackground(url);
        player.setThumbPlay("modern".equals(programType));
    }

    public void onResume() {
        player.onVideoResume();
    }

    public void onPause(boolean hideDanMu) {
        player.onVideoPause();
        pauseDanMu(hideDanMu);
    }

    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = isLand ? ViewGroup.LayoutParams.MATCH_PARENT : CommonUtils.getScreenWidth(getContext()) * 9 / 16;
        setLayoutParams(params);
        backView.setVisibility(isLand ? VISIBLE : GONE);
        if (!isLand) {
            removeDanMu();
        }
    }

    /**
     * 返回键：横屏时回到竖屏，否则关闭页面
     */
    public void onKeyDown() {
        Activity activity = (Activity) getContext();
        if (ScreenUtil.isLandScape(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.finish();
        }
    }

    public void onNetError() {
        player.onVideoPause();
        player.showErrorView2(-101);
        showReload();
    }

    public void onReachErrorUrl() {
        player.showErrorView2(-102);
        showReload();
    }

    private void showReload() {
        loadingView.setVisibility(GONE);
        playvideoReload.setVisibility(VISIBLE);
    }

    public void onRefresh() {
        playvideoReload.setVisibility(GONE);
        player.resetViews();
        loadingView.setVisibility(VISIBLE);
    }

    public void removeLoadingView() {
        loadingView.setVisibility(GONE);
    }

    public boolean isShowError() {
        return playvideoReload.getVisibility() == VISIBLE;
    }

    public View getPlayvideoReload() {
        return playvideoReload;
    }

    public View getBackView() {
        return backView;
    }

    public void showWatchTime(String time) {
        watchTimeView.setText("上次观看到 " + time);
        watchTimeView.setVisibility(VISIBLE);
    }

    public void hiddenWatchTime() {
        watchTimeView.setVisibility(GONE);
    }

    public void showNextButton() {
        nextButton.setVisibility(VISIBLE);
    }

    public void showXiaoXiTiXing(int visibility) {
        xiaoXiView.setVisibility(visibility);
    }

    public void refreshLikeNum(String praiseNum) {
        likeNum = CommonUtils.isNumeric(praiseNum) ? Integer.parseInt(praiseNum) : likeNum;
        likeNumView.setText(praiseNum);
    }

    public void addLike() {
        refreshLikeNum(String.valueOf(likeNum + 1));
    }

    // 弹幕
    public void initDanMuData() {
        danMuView.setText("");
        startDanMu();
    }

    public boolean isDanMuShown() {
        return isDanMuShown;
    }

    public void startDanMu() {
        isDanMuShown = true;
        danMuView.setVisibility(VISIBLE);
    }

    public void pauseDanMu(boolean hide) {
        if (hide) {
            isDanMuShown = false;
            danMuView.setVisibility(GONE);
        }
    }

    public void removeDanMu() {
        isDanMuShown = false;
        danMuView.setText("");
        danMuView.setVisibility(GONE);
    }

    public void showDanMuEdit() {
        final EditText editText = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setView(editText)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        danMuView.append(editText.getText() + "\n");
                        startDanMu();
                        onResume();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
