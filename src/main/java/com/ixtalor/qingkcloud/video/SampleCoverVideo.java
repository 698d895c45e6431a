/*
 * Extends the standard GSY player with a cover image, a remembered playback position and an
 * in-player status panel for network and load errors. While playing, progress is saved to
 * VideoCacheManager under cacheKey; init and retryPlay read it back so playback can resume where
 * it left off. The offline, missing-URL, load-failure and mobile-data paths all go through
 * showErrorView2, which records errorType; tapping the panel icon runs retryPlay, which branches
 * on that recorded type. A NetChangeRecever is registered when playback is prepared and released
 * on completion, and it forwards network changes to an optional NetStateCallback.
 */
package com.ixtalor.qingkcloud.video;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * 带有视频封面的播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Key under which this video's progress is stored. While it is empty, no progress is saved and
     * retryPlay resumes from 0.
     */
    String cacheKey = "";
    /**
     * Remembered by loadCover so startWindowFullscreen can put the same cover on the fullscreen
     * player.
     */
    String coverUrl;
    int coverPlaceholderRes = R.mipmap.double_qkmall;
    /**
     * Set when the user taps the controls or starts dragging the seek bar, and cleared by
     * changeUiToNormal. While it is true, the playing states leave the controls visible.
     */
    protected boolean userTouching;
    //封面
    ImageView thumbImage;
    ImageView moreIv;
    ImageView stateIcon;
    ImageView stateBackIv;
    // 视频状态
    private View lyNetState;
    private TextView stateText;
    private NetChangeRecever netChangeReceiver;
    NetStateCallback netStateCallback;
    /**
     * Last code passed to showErrorView2: -100 mobile network, -101 offline, -102 missing URL,
     * -103 load failure. retryPlay decides what to do from it.
     */
    public int errorType;

    /**
     * Set through setNetSateCallback; each method is called only when a callback is present.
     */
    public interface NetStateCallback {
        /**
         * 网络断开
         */
        void onNetDisconnected();

        /**
         * 移动网络
         */
        void onMobileNet();

        /**
         * wifi网络
         */
        void onWifiNet();
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        Debuger.printfLog("changeUiToError---currentPosition--" + getCurrentPositionWhenPlaying());
        // Only an offline error hides the start button and shows the status panel; other errors
        // keep the base error UI.
        if (!NetworkUtils.isAvailable(mContext)) {
            setViewShowState(mStartButton, INVISIBLE);
            showErrorView2(-101);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public void setProgramId(String programId){

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mNeedShowWifiTip = false;
        mTitleTextView.setVisibility(VISIBLE);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        mBackButton = (ImageView) findViewById(R.id.back);
        moreIv = (ImageView) findViewById(R.id.video_more_iv);
        lyNetState = findViewById(R.id.lly_state);
        stateText = (TextView) findViewById(R.id.tv_state);
        stateIcon = (ImageView) findViewById(R.id.iv_state);
        stateBackIv = (ImageView) findViewById(R.id.iv_state_back);
        // Tapping the status icon retries, with the behaviour chosen by the last errorType.
        stateIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPlay();
            }
        });

        LogUtils.d("init: --cacheKey---" + cacheKey);
        bindProgressListener();
        // A cached entry for cacheKey supplies mCurrentPosition as the resume point.
        VideoBean videoBean = VideoCacheManager.getInstance().getVideoBean(cacheKey);//如果已经播放了一段时间则从这里开始
        if (videoBean != null) {
            mCurrentPosition = videoBean.getCurrentPos();
        }

        LogUtils.d("init: --videoBean---" + videoBean);
        // Keeps the cover visible while the player is idle, in error, or in state -1.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Debuger.printfLog("onAutoCompletion: --mProgressBar--" + mProgressBar);
        Debuger.printfLog("onAutoCompletion: --mProgressBarProgress--" + mProgressBar.getProgress());
        // Progress below 100 at auto-completion means playback stopped before the end; when
        // offline, this shows the -101 panel.
        if ((mProgressBar != null && mProgressBar.getProgress() < 100)) {
            if (!NetworkUtils.isAvailable(mContext)) {
                showErrorView2(-101);
            } else {
                CommonUtil.isWifiConnected(getContext());
            }
        }
        // The receiver lives only from onPrepared to completion. Nulling it here prevents
        // onCompletion from unregistering it a second time.
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister();
            netChangeReceiver = null;
        }

        VideoBean videoBean = VideoCacheManager.getInstance().getVideoBean(cacheKey);
        if (videoBean != null) {
            // A video watched past 94 percent is saved back at position 0, so the next play starts
            // from the beginning rather than near the end.
            if (videoBean.getCurrentPercent() > 94) {
                VideoCacheManager.getInstance().saveProgress(cacheKey, 0, 0);
            }
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister();
            netChangeReceiver = null;
        }
    }

    @Override
    protected void onClickUiToggle() {
        // With the fullscreen lock engaged, a tap only reshows the lock button and leaves
        // userTouching unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        userTouching = true;
        super.onClickUiToggle();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        LogUtils.d("onError " + mOriginUrl + "--what--" + what);
        // Chooses the panel: no URL gives -102, offline gives -101, and a failure on wifi gives
        // -103. On a network that is not wifi, no panel is set here.
        if (EmptyUtils.isEmpty(mOriginUrl)) {
            showErrorView2(-102);
        } else {
            if (!NetworkUtils.isAvailable(mContext)) {
                showErrorView2(-101);
            } else {
                if (CommonUtil.isWifiConnected(getContext())) {
                    showErrorView2(-103);
                }
            }
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        LogUtils.d("onPrepared: ");
        // Drops any receiver from an earlier prepare, so only one listens at a time.
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister();
        }
        netChangeReceiver = new NetChangeRecever().register(mContext, new NetChangeRecever.NetChangeListener() {
            @Override
            public void isNetOk(boolean isNetOk) {
                LogUtils.d("isNetOk() called with: isNetOk = [" + isNetOk + "]");
                // A disconnect shows a toast and notifies the callback; a restored connection is
                // only logged.
                if (!isNetOk) {
                    ToastUtils.showShort("网络断开连接");
                    if (netStateCallback != null) {
                        netStateCallback.onNetDisconnected();
                    }
                }
            }

            @Override
            public void isWifiNet(boolean isWifiNet) {
                LogUtils.d("isWifiNet() called with: isWifiNet = [" + isWifiNet + "]");
                if (netStateCallback != null) {
                    if (isWifiNet) {
                        netStateCallback.onWifiNet();
                    }
                }
            }

            @Override
            public void isMobileNet(boolean isMobileNet) {
                LogUtils.d("isMobileNet() called with: isMobileNet = [" + isMobileNet + "]");
                if (netStateCallback != null) {
                    // onMobileNet is called whenever a callback is set, whatever the value of
                    // isMobileNet.
                    netStateCallback.onMobileNet();
                }
            }
        });
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userTouching = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Frames are now being drawn, so the cover is hidden with setVisibility directly, because
        // setViewShowState below will not hide it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The floating small window has no start button: it is hidden and then dropped from that
        // instance.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    protected void showWifiDialog() {
        Debuger.printfLog("showWifiDialog");
        // With no network, this shows the offline panel and still calls startPlayLogic. On a
        // mobile network, it notifies the callback and shows the -100 prompt, whose icon resumes
        // playback through retryPlay.
        if (!NetworkUtils.isAvailable(mContext)) {
            Debuger.printfLog("showWifiDialog---无网络");
            showErrorView2(-101);
            startPlayLogic();
        } else {
            Debuger.printfLog("showWifiDialog---4g网络");
            if (netStateCallback != null) {
                netStateCallback.onMobileNet();
            }
            showErrorView2(-100);
        }

    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.home_video_pause);
            } else if (mCurrentState != CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.home_video_play);
            }
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Once playback starts, the bottom bar and start button are hidden, leaving only the thin
        // bottom progress bar.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        userTouching = false;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The fullscreen player is a separate instance of this class, so the cover and title are
        // copied onto it.
        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) gsyBaseVideoPlayer;
        //加载封面
        gsyVideoPlayer.loadCover(coverUrl, coverPlaceholderRes);
        //显示标题
        gsyVideoPlayer.getTitleTextView().setText(mTitle);
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // The cover layout can only be shown through this method; requests to hide it are ignored,
        // so it stays until onSurfaceUpdated hides it directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    private void retryPlay() {
        stateText.getText().toString().trim();
        // Shows the loading state at once; the actual retry runs 500 ms later on a Handler bound
        // to the calling thread's looper.
        stateText.setText("加载中...");
        stateIcon.setVisibility(GONE);
        mLoadingProgressBar.setVisibility(VISIBLE);
        getThumbImageViewLayout().setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentVideoPercent = 0;
                int currentVideoPos = 0;
                // Resumes from the cached position when a cacheKey is set, otherwise from 0.
                if (EmptyUtils.isNotEmpty(cacheKey)) {
                    VideoBean videoBean = VideoCacheManager.getInstance().getVideoBean(cacheKey);
                    if (videoBean != null) {
                        currentVideoPercent = videoBean.getCurrentPercent();
                        currentVideoPos = videoBean.getCurrentPos();
                    }
                }
                LogUtils.d("网络--currentVideoPercent--" + currentVideoPercent + "---cacheKey--" + cacheKey);

                if (!NetworkUtils.isAvailable(mContext)) {
                    showErrorView2(-101);
                } else {
                    // After the mobile-network prompt, both the global and the per-view wifi-tip
                    // flags are cleared before playback continues, so the tap counts as accepting
                    // mobile data.
                    if (errorType == -100) {//移动网络
                        lyNetState.setVisibility(GONE);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.needShowWifiTip = false;
                        mNeedShowWifiTip = false;
                    } else if (errorType == -103) {//其他错误
                        showErrorView2(-103);
                    } else {//网络可用，去除错误显示界面
                        lyNetState.setVisibility(GONE);
                    }
                }
                // Runs in every branch, including the offline one after the -101 panel has been
                // shown.
                continuePlayLogic(currentVideoPos);
            }
        }, 500);

    }

    private void bindProgressListener() {
        setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Each progress tick overwrites the saved percent and position for this key.
                if (EmptyUtils.isNotEmpty(cacheKey)) {
                    VideoCacheManager.getInstance().saveProgress(cacheKey, progress, currentPosition);
                }
            }
        });
    }

    public void loadCover(String url, int res) {
        coverUrl = url;
        coverPlaceholderRes = res;
        RequestManager drawableRequestBuilder = Glide.with(getContext().getApplicationContext());
        // frame takes microseconds, so 1000 * 1000 selects the frame at one second when the URL
        // points to a video. The placeholder resource also serves as the error image.
        RequestOptions requestOptions = new RequestOptions()
                .frame(1000 * 1000L)
                .centerInside()
                .error(res)
                .placeholder(res);
        drawableRequestBuilder.setDefaultRequestOptions(requestOptions);
        drawableRequestBuilder.load(url).into(thumbImage);
    }

    public void resetViews() {
        // Restores the idle layout: the status panel and loading spinner are hidden, and the top
        // bar, start button and cover are shown.
        setViewShowState(lyNetState, GONE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    public void showErrorView2(int errorType) {
        this.errorType = errorType;
        LogUtils.d("showErrorView() called with: errorType = [" + errorType + "]");
        lyNetState.setVisibility(VISIBLE);
        stateIcon.setVisibility(VISIBLE);
        // Unknown codes keep the loading title and hide the icon. Only -100 swaps in a different
        // icon resource.
        String stateTitle = "加载中...";
        int resId = R.mipmap.bt_dsxq_chognshi;
        switch (errorType) {
            case -101://网络未连接
                stateTitle = "网络断开了，请打开网络";
                break;
            case -102://视频播放地址错误
                stateTitle = "获取播放地址失败";
                break;
            case -103:
                stateTitle = "加载失败 :( ";
                break;
            case -100://移动网络
                stateTitle = "正在使用移动网络，继续使用将消耗流量";
                resId = R.mipmap.bt_dsxq_jixuguankan;
                break;
            default:
                stateIcon.setVisibility(GONE);
                break;
        }
        stateText.setText(stateTitle);
        stateIcon.setImageResource(resId);
        // A negative code keeps the panel visible; a zero or positive code hides it again after
        // the title and icon have been set.
        lyNetState.setVisibility(errorType < 0 ? VISIBLE : GONE);

    }

    public View getLlyNetState() {
        return lyNetState;
    }

    public ImageView getIvStateBack() {
        return stateBackIv;
    }

    public void setNetSateCallback(NetStateCallback callback) {
        this.netStateCallback = callback;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * 从position处继续播放：正在播放时直接跳转，否则从该位置开始播放
     */
    public void continuePlayLogic(int position) {
        // Stored before either branch, so a fresh start also carries the requested position.
        mCurrentPosition = position;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            seekTo(position);
        } else {
            startPlayLogic();
        }
    }

    public String getUrl() {
        return mOriginUrl;
    }

    public ImageView getMoreIv() {
        return moreIv;
    }
}
