/*
 * Plays one audio program inside a custom RelativeLayout that inflates its own controls and drives
 * an IjkMediaPlayer held in a static field, so every instance shares it. A play request runs play,
 * then prepareNewMusic, then getPlayUrl, which POSTs for a stream address. The response goes to
 * toPlay, then to release, whose worker thread posts to releaseHandler so that playAudio builds a
 * fresh player. onPrepared starts that player, and okToPlay starts a once-a-second progress
 * ticker. The flags isPause, isPrepared and isPrepareing decide what play, pause and the seek bar
 * do. play needs setData first, because the URL request reads the stored AudioBean. A connectivity
 * receiver and audio-focus callbacks pause playback or re-enable it from outside.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.builder.PostRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.liveaudio.tranformation.BlurTransformation;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频播放器
 */
public class MusicMediaPlayerView extends RelativeLayout implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "MusicMediaPlayerView";
    /**
     * Shown where no duration is known: for live content, and between a new fetch and okToPlay.
     */
    private static final String NO_TIME = "--:--";
    private static final String TIME_ZERO = "00:00";

    /**
     * Static, so every MusicMediaPlayerView in the process drives the same player. playAudio
     * releases whatever is stored here before replacing it, and errorPlay sets it to null.
     */
    public static IjkMediaPlayer mMediaPlayer;
    /**
     * Seek-bar scale: progress is a percentage of the duration (prepareNewMusic sets the bar to
     * 0–100). The same value is the message code releaseHandler looks for, and pause uses it as a
     * minimum duration in milliseconds.
     */
    private static final int PROCESSLONG = 100;
    /**
     * Last position in milliseconds read by the ticker; onPrepared also reports it to the
     * statistics call.
     */
    private long pos;
    private ImageView play;
    private SeekBar progress;
    private TextView totalTime, releasedTime;
    /**
     * Starts true, so the first click on the play button goes to play().
     */
    private boolean isPause = true;
    private AudioBean myAudioBean;
    private AfterAudioCompletListener afterAudioCompletListener;
    /**
     * Set only on a transient focus loss while audio was playing, so a later focus gain resumes
     * only in that case.
     */
    private boolean isPlayed = false;
    private Context context;

    private ImageView musicBackground, flagImg;
    private AnimationDrawable animationDrawable;


    /**
     * Carries the progress ticker. Built without a Looper argument, it posts to the thread that
     * constructed the view.
     */
    private Handler handler = new Handler() {
    };
    /**
     * Stream address from the last successful getPlayUrl response; playAudio reads it.
     */
    private String playUrl;
    /**
     * True once the existing player can be started or seeked directly. setData, getPlayUrl,
     * errorPlay and release clear it, so the next play() fetches a new address instead.
     */
    private boolean isPrepared;
    /**
     * Progress ticker. Each second it maps the position to a 0–100 bar value and an elapsed-time
     * label, then reposts itself until the end is reached.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                pos = mMediaPlayer.getCurrentPosition();
                long duration = mMediaPlayer.getDuration();
                // A zero duration, or a position at or past the duration, takes the else branch
                // and is handled as the end of the track; the ticker is then not reposted.
                if (pos < duration) {
                    // For example, pos 45000 and duration 180000 give 45000*100/180000 = 25.
                    progress.setProgress((int) (pos * PROCESSLONG / duration));
                    // The first tick after okToPlay shows "00:01" instead of the real position;
                    // newMusicLoad is then cleared.
                    if (newMusicLoad) {
                        releasedTime.setText("00:01");
                    } else {
                        releasedTime.setText(toTime(pos));
                    }
                    // pos is in milliseconds, so statistics go out only on ticks whose reading is
                    // an exact multiple of 60.
                    if (pos % 60 == 0) {
                        StatisticUtils.getInstance().videoLivePlaySingle(false, myAudioBean == null ? "" : myAudioBean.getAudioId(), myAudioBean == null ? "" : myAudioBean.getAudioName(), pos, duration);
                    }
                    newMusicLoad = false;
                    handler.postDelayed(this, 1000);
                } else {
                    autoToPlayNext();
                    StatisticUtils.getInstance().videoLivePlaySingle(false, myAudioBean == null ? "" : myAudioBean.getAudioId(), myAudioBean == null ? "" : myAudioBean.getAudioName(), pos, duration);
                }
            } catch (Exception e) {
                PrintLog.printError(TAG, e.getMessage());
            }
        }
    };
    /**
     * False while the connectivity receiver reports no network; play() then returns at once.
     */
    private boolean isNetUse;
    private AudioManager audioManager;
    /**
     * Set in prepareAsyncAndSetListeners and cleared by okToPlay, onError, the second setData and
     * release. While it is set, play() and pause() return early, so a second request can't start
     * while the player is being rebuilt.
     */
    private Boolean isPrepareing = false;


    /**
     * Content type taken from setData. The value "liveAudio" blanks the time labels, skips the
     * ticker and blocks the completion hand-off.
     */
    private String audioType;
    private IMediaPlayer.OnPreparedListener onPreparedListen = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            LogUtils.d(TAG, "onPrepared: ");
            sendStatistic();
            // Starts playback only while the LiveAudioDetailActivity instance exists, so a prepare
            // that finishes after that screen is gone leaves the player idle.
            if (LiveAudioDetailActivity.liveAudioDetailActivityInstance != null) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    okToPlay();
                    StatisticUtils.getInstance().videoLivePlaySingle(false, myAudioBean == null ? "" : myAudioBean.getAudioId(), myAudioBean == null ? "" : myAudioBean.getAudioName(), pos, mMediaPlayer.getDuration());
                }
            }
        }
    };


    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            errorPlay();
            // Cleared after errorPlay so that play() is allowed to retry.
            isPrepareing = false;
            return false;
        }
    };

    private IMediaPlayer.OnCompletionListener onCompleteListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            PrintLog.printError(TAG, "播放完成");
            isComplete = true;
            sendStatistic();
            // The hand-off needs all three: a completion listener, non-live content, and a player
            // that reached the prepared state.
            if (afterAudioCompletListener != null && !"liveAudio".equals(audioType) && isPrepared) {
                PrintLog.printInfor(TAG, "执行afterAudioCompletListener");
                pause();
                // Completion counts as the real end only within one second of the duration. For
                // example, duration 180000 and position 179500 give 180500 ≥ 180000, so
                // autoToPlayNext runs; an earlier completion only pauses.
                if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() + 1000 >= mMediaPlayer.getDuration()) {
                    autoToPlayNext();
                }
            }
        }
    };

    private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Code 701, logged as buffering start, restarts the playing animation; 702, logged as
            // buffering end, marks the player as prepared.
            if (what == 701) {
                PrintLog.printError(TAG, "开始缓冲");
                addAnimation();
            } else if (what == 702) {
                PrintLog.printError(TAG, "缓冲结束");
                isPrepared = true;

            }
            return false;
        }
    };

    public MusicMediaPlayerView(Context context) {
        // Every constructor inflates the layout first, because initMediaPlayer looks up controls
        // inside it.
        super(context);
        this.context = context;
        initPlayerView();
        initMediaPlayer();
    }

    public MusicMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPlayerView();
        initMediaPlayer();
    }

    public MusicMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPlayerView();
        initMediaPlayer();
    }

    /**
     * 轮询播放进度，开始播放后切换为暂停图标
     */
    private Handler mi2PlayHandler = new Handler();
    /**
     * Polls every 100 ms after start until the player reports more than 100 ms played. It then
     * sets isPrepared, switches the icon to pause and stops polling; an exception is logged and
     * also ends the polling.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            try {
                if (mMediaPlayer != null && mMediaPlayer.getCurrentPosition() > 100) {
                    isPrepared = true;
                    play.setImageDrawable(getResources().getDrawable(R.mipmap.bt_gbxq_zanting));
                    mi2PlayHandler.removeCallbacks(updateThread);
                } else {
                    mi2PlayHandler.postDelayed(updateThread, 100);
                }
            } catch (Exception e) {
                PrintLog.printError(TAG, e.getMessage());
            }

        }
    };
    /**
     * Makes the first ticker update of a new track show "00:01"; okToPlay sets it back to true.
     */
    Boolean newMusicLoad = true;

    private void initPlayerView() {
        // Clears any children so the inflated layout is the only content.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.music_player, this);
        musicBackground = (ImageView) findViewById(R.id.music_player_background);
        seekBarLayout = (RelativeLayout) findViewById(R.id.seekbar_layout);
        flagImg = (ImageView) findViewById(R.id.music_flagImg);

        ImageView audio_playingBg = (ImageView) findViewById(R.id.audio_playingBg);
        // The playing animation is the background of audio_playingBg, so the layout must give that
        // view an AnimationDrawable background or this cast fails.
        animationDrawable = (AnimationDrawable) audio_playingBg.getBackground();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkStateReceiver = new NetworkRecever();
        // Registered on the application context. onDetachedFromWindow unregisters it and clears
        // the field, and onAttachedToWindow then registers a new one.
        context.getApplicationContext().registerReceiver(netWorkStateReceiver, intentFilter);
    }

    private NetworkRecever netWorkStateReceiver;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only after a detach has cleared the field, so the receiver made in
        // initPlayerView isn't registered twice.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetworkRecever();
            context.getApplicationContext().registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (netWorkStateReceiver != null) {
            context.getApplicationContext().unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    private void initMediaPlayer() {
        // The network is assumed usable until the receiver reports otherwise.
        isNetUse = true;
        totalTime = (TextView) findViewById(R.id.big_mediacontroller_time_total);
        releasedTime = (TextView) findViewById(R.id.big_mediacontroller_time_current);
        progress = (SeekBar) findViewById(R.id.mediacontroller_seekbar_big);
        progress.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        progress.setThumbOffset(0);
        // A zero maximum keeps the bar empty until prepareNewMusic sets the range to 0–100.
        progress.setMax(0);
        // initMediaPlayer runs only from the constructors, while audioType is still null, so this
        // check passes and the listener is attached. Live content is kept off the bar by disabling
        // it instead.
        if (!"liveAudio".equals(audioType)) {
            progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Before preparation, a drag snaps the thumb back to 0.
                        if (!isPrepared) {
                            seekBar.setProgress(0);
                        } else {
                            long duration = mMediaPlayer.getDuration();
                            // For example, duration 180000 and progress 25 give 180000/100*25 =
                            // 45000 ms, shown as "00:45".
                            releasedTime.setText(toTime(duration / PROCESSLONG * progress));
                        }

                        setProgress();
                    }
                    // The thumb offset grows with progress, from 0 at 0 to 10 at 100.
                    seekBar.setThumbOffset(progress / 10);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (!isPrepared) {
                        seekBar.setProgress(0);

                    } else {
                        // Releasing the thumb at the far end skips to the next item instead of
                        // seeking.
                        if (seekBar.getProgress() >= 100) {
                            autoToPlayNext();
                        } else {
                            // The cast applies to the duration before the division, so 180000 ms
                            // at progress 25 seeks to 1800*25 = 45000 ms.
                            int position = (int) mMediaPlayer.getDuration() / PROCESSLONG * (progress.getProgress());
                            PrintLog.printInfor(TAG, "检测进度改变到：" + position);
                            play.setImageDrawable(getResources().getDrawable(R.mipmap.bt_gbxq_zanting));
                            addAnimation();
                            mMediaPlayer.seekTo(position);
                            // A seek made while paused also resumes playback.
                            if (isPause) {
                                play();
                            }

                        }
                    }

                }
            });
        }

        play = (ImageView) findViewById(R.id.music_player_play);
        // isPause picks between pause and play. netPause swaps this listener for a toast, and
        // netResume installs the same toggle again.
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPause) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }

    private void setProgress() {

    }

    public void setLiveAudioBroadcastProgram(String broadcastProgram) {

    }

    /**
     * Runs from onPrepared right after start. It begins the icon poll and marks the state as
     * playing and prepared. Non-live content also gets its total time, an enabled seek bar and the
     * ticker; live content gets blank times.
     */
    private void okToPlay() {
        mi2PlayHandler.post(updateThread);
        isPrepareing = false;
        isPause = false;
        isPrepared = true;
        // The duration is truncated to int milliseconds for the total-time label.
        int duration = (int) mMediaPlayer.getDuration();
        if (!"liveAudio".equals(audioType)) {
            progress.setEnabled(true);
            totalTime.setText(toTime(duration));
            // The ticker first runs one second later. Live audio never gets a ticker, so its
            // labels stay at "--:--".
            handler.postDelayed(runnable, 1000);
            PrintLog.printDebug(TAG, "查看播放时长：watchTime:: " + 0);
            if ("audio".equals(myAudioBean.getContentType())) {
            }
            newMusicLoad = true;
        } else {
            releasedTime.setText(NO_TIME);
            totalTime.setText(NO_TIME);
        }
    }

    /**
     * Does nothing while offline or while a prepare is in progress. When the player is prepared it
     * resumes the existing one; otherwise it starts the full fetch-and-prepare chain.
     */
    public void play() {
        PrintLog.printDebug(TAG, "调用play方法。。isPrepareing。" + isPrepareing);
        if (!isNetUse) return;
        if (isPrepareing) return;
        if (myAudioBean != null) {
            // Adds a visit-history entry, stamped with milliseconds since the epoch, on every call
            // that passes the checks, including a simple resume.
            CommonUtils.addVisitHistory(context, myAudioBean.getAudioId(), myAudioBean.getAudioName(), audioType, myAudioBean.getAudioImg(), Long.toString(Calendar.getInstance().getTime().getTime()));
        }
        play.setImageDrawable(getResources().getDrawable(R.mipmap.bt_gbxq_zanting));
        addAnimation();
        isPause = false;
        PrintLog.printDebug(TAG, "==isPrepared===" + isPrepared + "==isPrepareing== " + isPrepareing);
        if (isPrepared) {
            mMediaPlayer.start();
            sendStatistic();
        } else {
            if (isPrepareing) return;
            prepareNewMusic();
        }
    }

    public void pause() {
        PrintLog.printDebug(TAG, "暂停播放 ");
        try {
            // The animation stops even when the method then returns early.
            removeAnimation();
            if (isPause || isPrepareing) return;
            if (mMediaPlayer != null) {
                // The player is paused only when its duration exceeds 100 ms or the content is
                // live. The flag, icon and saved position are updated in either case.
                if (mMediaPlayer.getDuration() > PROCESSLONG || "liveAudio".equals(audioType)) {
                    mMediaPlayer.pause();
                }
                isPause = true;
                play.setImageDrawable(getResources().getDrawable(R.mipmap.bt_gbxq_bofang));
                savePlayLong();
            }

        } catch (Exception e) {
            PrintLog.printError(TAG, "播放音频异常" + e.getMessage());
        }

    }

    /**
     * Requests music-stream focus and resets the controls to an empty 0–100 bar and a blank total
     * time. If getPlayUrl throws, for example when no AudioBean was set, the exception is logged
     * and nothing plays.
     */
    public void prepareNewMusic() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus changes then arrive at this view's onAudioFocusChange.
        audioManager.requestAudioFocus(MusicMediaPlayerView.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        addAnimation();
        if (audioType != null && "liveAudio".equals(audioType)) {
            releasedTime.setText("--:--");
        } else {
            releasedTime.setText(TIME_ZERO);
        }
        totalTime.setText(NO_TIME);
        try {
            progress.setMax(100);
            progress.setProgress(0);
            progress.setSecondaryProgress(0);
            getPlayUrl();
        } catch (Exception e) {
            PrintLog.printDebug(TAG, e.getMessage());
        }
    }

    /**
     * 获取播放地址
     */
    private void getPlayUrl() {
        // Cleared before the request, so controls treat the player as not ready until the new
        // preparation finishes.
        isPrepared = false;
        Map<String, String> params = new HashMap<>();
        params.put("model", "mediaPlayer");
        params.put("method", "getPlayerUrl");
        params.put("programId", myAudioBean.getAudioId());
        params.put("programType", myAudioBean.getProgramType());
        params.put("sign", "true");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            params.put("mp3Flag", "1");
        }

        PostRequestBuilder builder = OkHttpUtils.post();
        builder.tag("musicPost");
        builder.params(params);
        // On failure the callback calls errorPlay. On success it unwraps the "results" node and
        // then the "body" node, and maps the result to a VideoBean.
        builder.build().execute(new StringResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {
                PrintLog.printError(TAG, "获取播放地址失败:" + e.getMessage());
                errorPlay();
            }

            @Override
            public void onResponse(String response) {
                PrintLog.printError(TAG, "获取播放地址:" + response);
                response = GsonUtils.getNoteJsonString(response, "results");
                response = GsonUtils.getNoteJsonString(response, "body");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                VideoBean videoBean = gson.fromJson(response, VideoBean.class);
                if (videoBean != null) {
                    videoBean.setType("video");
                    // The SD address becomes playUrl and is also copied back into the current
                    // AudioBean.
                    playUrl = videoBean.getSDUrl();
                    myAudioBean.setSDUrl(playUrl);
                    // A non-empty score in the response is shown as a toast.
                    if (!CommonUtils.isEmpty(videoBean.getScore())) {
                        ToaskShow.getInstance().ToastShow(context, null,
                                videoBean.getScore(), "收听广播");
                    }
                    PrintLog.printError(TAG, "==当前播放名字:====" + myAudioBean.getAudioName() + "播放地址 playUrl:" + playUrl);
                    // The player is built only while the LiveAudioDetailActivity instance is set.
                    if (LiveAudioDetailActivity.liveAudioDetailActivityInstance != null) {
                        toPlay(playUrl);
                    }
                } else {
                    errorPlay();
                }
            }
        });
    }

    /**
     * Shared failure path for the address request and for player errors. It stops the ticker and
     * releases the static player, leaving it null. With isPrepared false, the next play() starts a
     * new fetch.
     */
    private void errorPlay() {
        PrintLog.printError(TAG, "播放异常了。");
        removeAnimation();
        ToaskShow.showToast(context, "播放异常", Toast.LENGTH_SHORT);
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
                handler.removeCallbacks(runnable);
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "errorPlay:" + e.getMessage());
        }
        isPrepared = false;
        play.setImageDrawable(getResources().getDrawable(R.mipmap.bt_gbxq_bofang));
        isPause = true;
    }

    /**
     * Gives up audio focus, disables the seek bar and stops the ticker from a worker thread. With
     * isnextPlay false it then asks releaseHandler to build a new player; with true, as used on a
     * permanent focus loss, it stops without rebuilding.
     */
    public void release(Boolean isnextPlay) {
        isPrepared = false;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        progress.setEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaPlayer != null) {
                    if (isPrepared) {
                        savePlayLong();
                        isPrepareing = false;
                    }
                    handler.removeCallbacks(runnable);
                }
                if (isnextPlay) return;
                Message m = new Message();
                // The message code is PROCESSLONG, the value releaseHandler checks for.
                m.what = PROCESSLONG;
                releaseHandler.sendMessage(m);
            }
        }).start();


    }

    /**
     * Bound to the thread that built the view, so playAudio, and with it the player's creation,
     * runs there rather than on release's worker thread.
     */
    private Handler releaseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PROCESSLONG == msg.what) {
                playAudio();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Replaces the static player with a new one wired to this view's four listeners, then prepares
     * the stream asynchronously; onPrepared continues the flow. Errors from setDataSource or
     * prepareAsync are only logged.
     */
    private void playAudio() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(onPreparedListen);
        mMediaPlayer.setOnCompletionListener(onCompleteListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        mMediaPlayer.setOnInfoListener(onInfoListener);
        try {
            mMediaPlayer.setDataSource(context, Uri.parse(playUrl));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            PrintLog.printError(TAG, "播放错误" + e.getMessage());
        }
    }

    private void toPlay(String url) {
        prepareAsyncAndSetListeners(url);
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up. For example, 3725000 gives
     * 3725 s, 62 min and 1 h, which prints as "01:02:05"; negative input gives "--:--".
     */
    private String toTime(long time) {
        if (time < 0) return "--:--";
        int totalSeconds = (int) (time) / 1000;
        int totalMinutes = totalSeconds / 60;
        int totalHours = totalMinutes / 60;
        int seconds = totalSeconds % 60;
        int minutes = totalMinutes % 60;
        if (totalHours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", totalHours, minutes, seconds);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * A null url returns without touching any state. Otherwise it marks a prepare as running, asks
     * other music players to pause, and hands off to release(false) to rebuild the player.
     */
    private void prepareAsyncAndSetListeners(String url) {
        Log.i(TAG, "添加mediaplayer监听");
        if (url == null) {
            return;
        }
        isPrepareing = true;
        // Broadcast on the music service command action with command "pause", aimed at players
        // that listen for it.
        Intent mIntent = new Intent("com.android.music.musicservicecommand");
        mIntent.putExtra("command", "pause");
        context.sendBroadcast(mIntent);
        release(false);

    }

    public boolean isNetUse() {
        return isNetUse;
    }

    /**
     * 暂停播放
     */
    public void netPause() {
        // Blocks play() and pauses any current audio. The play button then only shows the
        // network-failure message until netResume runs.
        isNetUse = false;
        pause();
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToaskShow.showToast(context, getResources().getString(R.string.net_fail), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 恢复播放按钮的点击
     */
    public void netResume() {
        // Allows play() again and restores the play/pause toggle, but does not resume playback by
        // itself.
        isNetUse = true;
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPause) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setFlagImg(String imgUrl) {
        // The sizes 220 and 198 are design pixels scaled by the AutoUtils per-pixel ratios.
        int width = (int) (220 * AutoUtils.getPercentWidth1px());
        int height = (int) (198 * AutoUtils.getPercentHeight1px());
        // An empty URL leaves the current image in place.
        if (!CommonUtils.isEmpty(imgUrl)) {
            Picasso.with(context).load(imgUrl).placeholder(R.mipmap.pic_quanzi_default).error(R.mipmap.pic_quanzi_default).resize(width, height).centerCrop().into(flagImg);
        }
    }

    boolean isComplete;

    /**
     * Only logs the current position, and only for "audio" content that has played past 100 ms.
     */
    private void savePlayLong() {
        if (mMediaPlayer != null && "audio".equals(myAudioBean.getContentType())
                && mMediaPlayer.getCurrentPosition() > 100) {
            PrintLog.printError(TAG, "续播时间：" + (int) mMediaPlayer.getCurrentPosition());
        }
    }


    public void showPlayButton() {
        seekBarLayout.setVisibility(VISIBLE);
        play.setVisibility(VISIBLE);
    }

    public void hidePlayButton() {
        seekBarLayout.setVisibility(GONE);
        play.setVisibility(GONE);
    }

    public void showSeekBar(boolean show) {
        if (show) {
            seekBarLayout.setVisibility(VISIBLE);
        } else {
            seekBarLayout.setVisibility(GONE);
        }
    }

    public AudioBean getData() {
        return myAudioBean;
    }

    private RelativeLayout seekBarLayout;

    /**
     * Stores the item and takes the content type from the bean itself. It resets the bar and
     * elapsed time and pauses anything playing. Clearing isPrepared makes the next play() fetch
     * this item's address.
     */
    public void setData(AudioBean data, AfterAudioCompletListener afterAudioCompletListener) {
        if (data == null) {
            return;
        }
        this.myAudioBean = data;
        progress.setProgress(0);
        progress.setSecondaryProgress(0);
        audioType = data.getContentType();
        if (mMediaPlayer != null && !isPause) {
            pause();
        }
        isPrepared = false;
        // A null listener keeps the previous one.
        if (afterAudioCompletListener != null)
            this.afterAudioCompletListener = afterAudioCompletListener;
        releasedTime.setText(TIME_ZERO);
    }

    /**
     * Variant used with an explicit content type. It also loads a blurred background and the flag
     * image, clears isPrepareing, and leaves both time labels blank.
     */
    public void setData(AudioBean data, AfterAudioCompletListener afterAudioCompletListener, String contentType) {
        if (data == null) {
            return;
        }
        audioType = contentType;
        this.myAudioBean = data;
        if (!CommonUtils.isEmpty(myAudioBean.getAudioImg())) {
            // The cover is drawn blurred (radius 30) in RGB_565 as the background; without a
            // cover, a bundled default image is blurred instead.
            Picasso.with(context).load(myAudioBean.getAudioImg()).transform(new BlurTransformation(30)).config(Bitmap.Config.RGB_565).into(musicBackground);

            setFlagImg(myAudioBean.getAudioImg());
        } else {
            Picasso.with(context).load(R.mipmap.livevideo_videoviewbg).transform(new BlurTransformation(30)).config(Bitmap.Config.RGB_565).into(musicBackground);

        }
        if ("liveAudio".equals(myAudioBean.getProgramType())) {
            progress.setEnabled(false);
        }
        progress.setProgress(0);
        progress.setSecondaryProgress(0);
        if (mMediaPlayer != null && !isPause) {
            pause();
        }
        isPrepared = false;
        isPrepareing = false;
        if (afterAudioCompletListener != null)
            this.afterAudioCompletListener = afterAudioCompletListener;
        // The bar stays disabled and unclickable until okToPlay enables it, which happens only for
        // non-live content.
        progress.setEnabled(false);
        progress.setClickable(false);
        releasedTime.setText(NO_TIME);
        totalTime.setText(NO_TIME);
    }

    /**
     * Called when the ticker reaches the duration, when a genuine completion occurs, or when the
     * thumb is released at 100. With a listener, it hands the finished item over; without one, it
     * pauses in place.
     */
    private void autoToPlayNext() {
        if (afterAudioCompletListener != null) {
            afterAudioCompletListener.onAfterAudioCompletListener(myAudioBean);
            releasedTime.setText(TIME_ZERO);
        } else {
            releasedTime.setText(TIME_ZERO);
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        switch (focusChange) {//AudioManager.AUDIOFOCUS_GAIN;表示你可以播放声音了
            case AudioManager.AUDIOFOCUS_GAIN:
                PrintLog.printError(TAG, "监听音频焦点变化：已获得了音频焦点");
                // Resumes only if a transient loss had paused active playback.
                if (mMediaPlayer != null && isPlayed) play();
                break;

            case AudioManager.AUDIOFOCUS_LOSS://表示你会很长时间不能播放音频了，比如被其他的播放器抢占了焦点。
                PrintLog.printInfor(TAG, "监听音频焦点变化：必须停止所有的音频播放");
                pause();
                // Pauses, then stops the ticker through release(true) without building a new
                // player.
                release(true);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://短暂失去焦点，如接到电话
                if (mMediaPlayer != null) {
                    if (isPrepared && mMediaPlayer.isPlaying()) {
                        pause();
                        // Remembers that playback was interrupted, so a later gain resumes it; if
                        // nothing was playing, the flag is cleared.
                        isPlayed = true;
                    } else {
                        isPlayed = false;
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://短暂性丢掉焦点，将会把你的声音降低，你可以继续播放音频，只不过声音会降低。
                PrintLog.printInfor(TAG, "临时性的丢掉了音频焦点，但是你被允许继续以低音量播放");
                // Ducking also pauses here. isPlayed is left unchanged, so a later gain resumes
                // only if an earlier transient loss set it.
                if (mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying()) {
                    pause();
                }
                break;
        }
    }

    /**
     * Receives the current AudioBean when playback reaches its end through the ticker, the
     * completion listener or the seek bar.
     */
    public interface AfterAudioCompletListener {
        void onAfterAudioCompletListener(AudioBean audioBean);
    }

    /**
     * An inner class, so it can call the enclosing view's netResume and netPause.
     */
    public class NetworkRecever extends BroadcastReceiver {

        public NetworkInfo getActiveNetwork(Context context) {
            if (context == null) return null;
            ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnMgr == null) return null;
            return mConnMgr.getActiveNetworkInfo();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (context == null)
                return;
            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                // An active, available network calls netResume; no active network, or one that
                // isn't available, calls netPause.
                if (getActiveNetwork(context) != null && getActiveNetwork(context).isAvailable()) {
                    PrintLog.printError(TAG, "网络可用");
                    netResume();
                } else {
                    PrintLog.printError(TAG, "网络不可用");
                    netPause();
                }
            }
        }

    }

    public void removeAnimation() {
        // Stops the animation only if it is running.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            PrintLog.printDebug(TAG, "动画停止播放");
            animationDrawable.stop();
        }
    }

    public void addAnimation() {
        // Restarts the playing animation, if the layout supplied one.
        if (animationDrawable != null) {
            animationDrawable.start();
            PrintLog.printDebug(TAG, "===播放动画==");
        }
    }

    /**
     * Only logs position and duration; an exception, such as a null player, is caught and printed.
     */
    private void sendStatistic() {
        try {
            Log.d(TAG, "sendStatistic: 播放--getCurrentPosition--" + mMediaPlayer.getCurrentPosition() + "--getDuration--" + mMediaPlayer.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
