/*
 * Player screen for one video, built on an IjkVideoView with a VideoSmallMediaController. initData
 * takes either a videoId, which a signed POST resolves to a playable URL, or a direct videoUrl
 * extra. Both paths end in startPlay, which sets the path and starts playback once the player is
 * prepared, hiding the progress bar that initView shows. onPause saves the position and onResume
 * rewinds it slightly for the next prepare. The back button goes through activityOnKeyDown, which
 * stops and releases the player before finishing.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.builder.PostRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.player.IjkVideoView;
import com.ixtalor.qingkcloud.mvc.player.VideoSmallMediaController;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放页面
 *
 */
public class VideoPlayActivity extends BaseDetailActivity {

    private static final String LOG_TAG = "VideoPlayActivity";
    /**
     * These fields are package-private so VideoPlayActivity_ViewBinding can assign them.
     */
    IjkVideoView videoView;

    ImageView backButton;
    ProgressBar progressBar;

    private boolean isFullScreen;
    private VideoBean videoBean;
    /**
     * The playback position in milliseconds, saved in onPause and reset to 0 in onDestroy.
     */
    long pausePosition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.content_video_play;
    }
    @Override
    protected boolean hasToolBar() {
        return false;
    }
    @Override
    public void initData() {
        String playUrl = getIntent().getStringExtra("videoUrl");
        VideoSmallMediaController videoSmallMediaController = new VideoSmallMediaController(this,"newsDetail");
        videoView.setMediaController(videoSmallMediaController);
        String videoId = getIntent().getStringExtra("videoId");

        PrintLog.printError(LOG_TAG,"videoId:: "+videoId+"---playUrl:: "+playUrl);
        // finish() only schedules the close, so the method keeps running; startPlay then receives
        // the empty URL and also calls finish.
        if(CommonUtils.isEmpty(playUrl) && CommonUtils.isEmpty(videoId))
            finish();
        // videoId takes priority: when both extras are given, videoUrl is ignored.
        if(!CommonUtils.isEmpty(videoId)){
            getPlayUrl(videoId);
        }else{
            startPlay(playUrl);
        }
    }

    @Override
    public void initView() {
        progressBar.setVisibility(View.VISIBLE);
        // The listener consumes every touch by returning true and acts only on ACTION_UP, so
        // releasing a press on the button leaves through activityOnKeyDown.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    LogUtils.d("backButton---onTouch() ACTION_UP");
                    activityOnKeyDown();
                }
                return true;
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("---执行 ：onConfigurationChanged ");
        //横竖屏均取消全屏标志
        if (null != videoView) {
            if((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ){
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }else{
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        }
    }

    /**
     * Requests the play URL for a video id with programType fixed to "mixLive" and sign set to
     * "true". The result arrives asynchronously in the callback, so startPlay runs later, not
     * inside this method.
     */
    private void getPlayUrl(String videoId){
        PrintLog.printDebug(LOG_TAG,"====HUO获取播放地址==GETPLAYURL====");
        Map<String, String> params = new HashMap<>();
        params.put("model", "mediaPlayer");
        params.put("method", "getPlayerUrl");
        params.put("programId", videoId);
        params.put("programType", "mixLive");
        params.put("sign", "true");
        PostRequestBuilder post = OkHttpUtils.post();
        post.params(params);
        post.build().execute(new StringResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {
                PrintLog.printError(LOG_TAG,"获取播放地址失败:"+e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                PrintLog.printError(LOG_TAG,"获取播放地址:"+response);
                // The VideoBean JSON is taken from the nested results node and then its body node
                // before Gson decodes it.
                String results = GsonUtils.getNoteJsonString(response, "results");
                String body = GsonUtils.getNoteJsonString(results, "body");
                Gson gson = new Gson();
                VideoBean bean = gson.fromJson(body, VideoBean.class);
                // Playback needs a bean with a non-empty SD URL; if a score is present, it is
                // shown as a toast before playback starts.
                if (bean != null && !CommonUtils.isEmpty(bean.getSDUrl())) {
                    if(!CommonUtils.isEmpty(bean.getScore())){
                        ToaskShow.getInstance().ToastShow(VideoPlayActivity.this, null, bean.getScore(), "观看视频");
                    }
                    bean.setType("modern");
                    PrintLog.printError(LOG_TAG,"播放地址 playUrl:"+bean.getSDUrl());
                    startPlay(bean.getSDUrl());
                } else {
                    // A missing bean or an empty SD URL is logged as a signing error and reported
                    // with a toast, and the screen stays open.
                    PrintLog.printError(LOG_TAG,"获取播放地址失败:签名错误");
                    Toast.makeText(VideoPlayActivity.this, "获取播放地址异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * An empty URL closes the screen; otherwise playback waits for the player to be prepared
     * instead of starting at once.
     */
    private void startPlay(String url){
        if(!CommonUtils.isEmpty(url)){
            videoView.setVideoPath(url);
            // start() is called only from onPrepared, which also hides the progress bar made
            // visible in initView.
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    progressBar.setVisibility(View.GONE);
                    videoView.start();
                }
            });
        } else{
            finish();
        }
    }

    @Override
    public void activityOnKeyDown() {
        LogUtils.d("activityOnKeyDown() called");
        if (videoView!=null){
            // Both calls run before finish(), so the player is stopped and released as soon as the
            // user leaves, not later when the activity is destroyed.
            videoView.stopPlayback();  //停止播放视频
            videoView.release(true);     //停止后台播放
        }
        LogUtils.d("activityOnKeyDown() called--111");
        finish();
        LogUtils.d("activityOnKeyDown() called--222");
    }

    @Override
    protected void onDestroy() {
        // Clears the saved position as the activity goes away.
        pausePosition = 0;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView!=null) {
            // The position is read before pausing, while the player still reports it.
            pausePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView!=null){
            // Only positions past 15 s are restored, and each is rewound by 10 s. For example, a
            // pause at 42000 ms hands 32000 to setmSeekWhenPrepared, while a pause at 12000 ms
            // requests no seek.
            if (pausePosition>15*1000){
                pausePosition = pausePosition-10*1000;
                videoView.setmSeekWhenPrepared(pausePosition);
            }
        }
    }
}
