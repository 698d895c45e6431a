package com.ixtalor.qingkcloud.mvc.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StringUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * Description:竖屏模式：播放器控制类
 */
public class VideoSmallMediaController extends FrameLayout implements IMediaController {
    private static final String TAG = "VideoSmallMediaController";
    private static final int sDefaultTimeout = 5000;
    private IMediaController.MediaPlayerControl mPlayer;
    private final Handler mHandler = new Handler();
    private final String pageFrom;
    private final AudioManager mAM;
    private ImageView mPauseButton;
    private SeekBar mProgress;
    private TextView mCurrentTime, mEndTime, mFileName;
    private boolean mShowing, mDragging, isLive, isUserClickedPause;

    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && !mDragging && mShowing) {
                long position = mPlayer.getCurrentPosition();
                long duration = mPlayer.getDuration();
                if (duration > 0) {
                    mProgress.setProgress((int) (1000L * position / duration));
                }
                mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
                mCurrentTime.setText(StringUtils.generateTime(position));
                mEndTime.setText(StringUtils.generateTime(duration));
                updatePausePlay();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public VideoSmallMediaController(Context context, String pageFrom) {
        super(context);
        this.pageFrom = pageFrom;
        mAM = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.video_small_media_controller, this);
        mFileName = (TextView) findViewById(R.id.small_title);
        mPauseButton = (ImageView) findViewById(R.id.small_pause);
        mCurrentTime = (TextView) findViewById(R.id.small_current_time);
        mEndTime = (TextView) findViewById(R.id.small_end_time);
        mProgress = (SeekBar) findViewById(R.id.small_seekbar);
        mProgress.setMax(1000);
        netNormal();
        setVisibility(GONE);
    }

    private final OnClickListener mPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                isUserClickedPause = true;
            } else {
                mPlayer.start();
                isUserClickedPause = false;
            }
            show();
        }
    };

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            show(3600000);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && mPlayer != null) {
                mCurrentTime.setText(StringUtils.generateTime(mPlayer.getDuration() * progress / 1000L));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            mPlayer.seekTo(mPlayer.getDuration() * bar.getProgress() / 1000L);
            show();
        }
    };

    private void updatePausePlay() {
        mPauseButton.setImageResource(mPlayer != null && mPlayer.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void OnSeekComplete() {
        if (!isUserClickedPause) {
            mPlayer.start();
        }
        updatePausePlay();
    }

    @Override
    public boolean getUserPauseFlag() {
        return isUserClickedPause;
    }

    @Override
    public void loadCompeleteShow() {
        show();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * 控制栏叠加在播放器所在的布局上
     */
    @Override
    public void setAnchorView(View view) {
        if (view instanceof ViewGroup && getParent() == null) {
            ((ViewGroup) view).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void showMobileTis() {
        PrintLog.printDebug(TAG, pageFrom + " 当前网络为移动网络");
    }

    @Override
    public void setPauseButton() {
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        mPauseButton.setEnabled(enabled);
        mProgress.setEnabled(enabled && !isLive);
        super.setEnabled(enabled);
    }

    @Override
    public void showView(String key, int visibility) {
        if ("playButton".equals(key)) {
            mPauseButton.setVisibility(visibility);
        }
    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    @Override
    public void show(int timeout) {
        mShowing = true;
        setVisibility(VISIBLE);
        mHandler.removeCallbacks(showProgress);
        mHandler.post(showProgress);
        mHandler.removeCallbacks(fadeOut);
        if (timeout != 0) {
            mHandler.postDelayed(fadeOut, timeout);
        }
    }

    @Override
    public void hide() {
        mShowing = false;
        setVisibility(GONE);
        mHandler.removeCallbacks(showProgress);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void disableProgress(boolean enable) {
        mProgress.setEnabled(enable);
    }

    @Override
    public void stopTimerTask() {
        mHandler.removeCallbacks(showProgress);
        mHandler.removeCallbacks(fadeOut);
    }

    @Override
    public void setFileName(String name) {
        mFileName.setText(name);
    }

    /**
     * 调节音量：小于0调大，否则调小
     */
    @Override
    public void setVolume(int progress) {
        mAM.adjustStreamVolume(AudioManager.STREAM_MUSIC, progress < 0 ? AudioManager.ADJUST_RAISE
                : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 直播不显示进度
     */
    @Override
    public void setLivePlay(boolean isLive) {
        this.isLive = isLive;
        int visibility = isLive ? INVISIBLE : VISIBLE;
        mProgress.setVisibility(visibility);
        mCurrentTime.setVisibility(visibility);
        mEndTime.setVisibility(visibility);
    }

    @Override
    public void netError() {
        mPauseButton.setOnClickListener(null);
        mProgress.setEnabled(false);
    }

    @Override
    public void netNormal() {
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress.setEnabled(!isLive);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
    }

    /**
     * 竖屏控制栏不显示点赞数
     */
    @Override
    public void refreshLikeNum(String numStr) {
    }
}
