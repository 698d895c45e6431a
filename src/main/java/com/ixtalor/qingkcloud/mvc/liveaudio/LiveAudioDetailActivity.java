/*
 * Shows the detail page for a live or on-demand audio program: a player view on top, a program or
 * episode layout below it and a comment bar at the bottom. initView picks the mode from the
 * intent, asks the base class for the program detail and schedules the first comment load.
 * baseDetailCallBack parses the JSON reply into audioBean, builds or updates the layout in
 * initDetailLayout and hands audioBean to the player. Comment results come back through the
 * IComment methods and are routed to whichever layout matches programType. The flags isGetDetail,
 * isCompeletePlay and isClickBeforeDetail hold back a play request until the detail has arrived.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NavigaView;
import com.ixtalor.qingkcloud.general.listener.LoadCompleteCallback;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.DetailInfoLayout;
import com.ixtalor.qingkcloud.mvc.paike.model.WorkCommentModel;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.mvc.video.VideoDetailInfoLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播帖详情 ， 直播音频
 */
public class LiveAudioDetailActivity extends BaseDetailActivity implements WorkCommentModel.IComment {

    private static final String TAGS = "LiveAudioDetailActivity";
    /**
     * Set only in the "liveAudio" branch of sendBeanDetailInfo, so it stays null in on-demand
     * mode.
     */
    private LiveProgramBean liveProgramBean;
    /**
     * In live mode this is built from liveProgramBean; otherwise it is parsed straight from the
     * reply. The player, share and collection code all read it.
     */
    private AudioBean audioBean;
    RelativeLayout backButton;
    RelativeLayout backPart;
    RelativeLayout liveAudioLayout;  //活动布局
    RelativeLayout bottomCommentPart;  //回复输入框布局
    RelativeLayout commentPart;    //评论布局
    TextView commentTotalCountView;  //评论个数文本
    ImageView commentShareView;  //分享按钮
    TextView commentContentTextview;  //评论内容
    RelativeLayout liveAudioDetailHeader;  //标题事件
    ImageView xiaoxiTiXing;  //消息提醒
    RelativeLayout intractLayout;  //互动控件布局
    MusicMediaPlayerView liveaudioDetailPlayerView;  //播放控制器
    /**
     * Static, so it is shared by every instance. It is replaced in initView and again whenever
     * initDetailLayout switches to another audio; addComment posts through whichever model was
     * assigned last.
     */
    private static WorkCommentModel commentModel; //评论使用model
    /**
     * Assigned in initView and cleared only by the back key handler, not in onDestroy.
     */
    public static LiveAudioDetailActivity liveAudioDetailActivityInstance;
    private DetailInfoLayout detailInfoLayout;   //直播视频时，控制器下方的布局  节目列表
    private VideoDetailInfoLayout videoDetailInfoLayout;
    /**
     * Set true by loadSelectedVideo and playNextVideo so that the next detail reply starts
     * playback. Only initView sets it back to false.
     */
    private Boolean isCompeletePlay=false;  //节目是否播放完毕
    /**
     * False while a detail request is in flight. sendBeanDetailInfo sets it true only after a
     * non-empty program has been applied.
     */
    private Boolean isGetDetail =false;   //是否获取到了节目单个详情
    private boolean isGetComment =false; //是否获取到了评论详情
    private String positionID; //当前直播的计划ID
    /**
     * Records a play request that came before the detail was loaded; sendBeanDetailInfo consumes
     * it and clears it.
     */
    private Boolean isClickBeforeDetail =false;
    /**
     * True after a detail reply and false after a request failure; passed to showErrorLayout so
     * the error view can tell the two cases apart.
     */
    private Boolean getData=true;  //控制是否获取数据

    public LiveAudioDetailActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        if(CommonUtils.isNetOk(this)){
            showLoadingView(true, intractLayout);
        }
        liveAudioDetailActivityInstance=this;
        // The header gets a fixed 128 scaled px height on KitKat and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (128 * AutoUtils.getPercentHeight1px())));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            liveAudioDetailHeader.setLayoutParams(params);
            //兼容4.4以上版本 设置header高度和背景
            liveAudioDetailHeader.setBackgroundResource(R.drawable.player_header_bg);

                // Top padding of 40 scaled px leaves 88 px of the 128 px header for its content.
                liveAudioDetailHeader.setPadding(0,(int) (40 * AutoUtils.getPercentHeight1px()), 0, 0);
            FixAdjustPan.assistActivity(this);
        }

        // Resets the playback flags so a fresh start does not inherit a pending autoplay.
        isGetDetail =false;
        isCompeletePlay =false;
        isClickBeforeDetail =false;
        backPart.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // A missing "videoType" extra falls back to live mode.
        programType = getIntent().getStringExtra("videoType");
        if (CommonUtils.isEmpty(programType)) {
            programType = "liveAudio";
        }
        if (programType.equals("liveAudio")) {
            // In live mode the id comes from "liveVideoID", falling back to "liveAudioID".
            // "componentId" is sent along as positionID so the server can resolve the current live
            // plan.
            programId = getIntent().getStringExtra("liveVideoID");
            if (CommonUtils.isEmpty(programId))
                programId = getIntent().getStringExtra("liveAudioID");
            positionID = getIntent().getStringExtra("componentId");
            super.getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);
        } else {
            // On-demand audio is requested without a positionID and shows the seek bar, which the
            // live branch never enables.
            programId = getIntent().getStringExtra("audioID");
            super.getBeanDetailInfoByID(programId, programType, null, baseDetailCallBack);
            liveaudioDetailPlayerView.showSeekBar(true);
        }

        //初始化评论model
        commentModel = new WorkCommentModel(this, programId, programType);
        commentModel.setCommentInterface(this);
        //延迟1秒加载评论数据
        if (!CommonUtils.isEmpty(programId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentModel.loadCommentData();
                }
            }, 1000);
        }
        //设置底部评论栏的位置
        RelativeLayout.LayoutParams commentLayoutlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the height from getBottomStatusHeight, which keeps the comment
        // bar clear of the bottom system bar.
        commentLayoutlp.bottomMargin = CommonUtils.getBottomStatusHeight(this);
        commentLayoutlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomCommentPart.setLayoutParams(commentLayoutlp);
        // 添加点击事件的监听
        commentShareView.setOnClickListener(this);
        commentContentTextview.setOnClickListener(this);
        commentPart.setOnClickListener(this);
    }

    /**
     * @desc 将数据应用到View
     */
    private void initDetailLayout() {
        // Live mode creates a DetailInfoLayout on the first call. Later calls only toggle loading
        // or show the error state.
        if (programType.equals("liveAudio")) {
            if (detailInfoLayout == null) {
                detailInfoLayout = new DetailInfoLayout(this, programId, programType, loadCompeleteBack,liveProgramBean);
                // The HTTP tag matches the one onDestroy cancels, so requests from the layout stop
                // along with the page.
                detailInfoLayout.setHttpTag(LiveAudioDetailActivity.class.getSimpleName());
                if(liveProgramBean!=null){    //直播节目不展示时，不显示progressBar
                    if(!liveProgramBean.getIsShow())
                        showLoadingView(false);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.liveaudio_detail_player_view);

                // Reads audioBean, which sendBeanDetailInfo assigns before calling this method. An
                // empty audio id after a successful reply means the program does not exist, so the
                // error layout is shown.
                if(getData && CommonUtils.isEmpty(audioBean.getAudioId())){ //节目不存在时退出progressBar
                    showLoadingView(false);
                    detailInfoLayout.showErrorLayout(getData);
                }
                intractLayout.addView(detailInfoLayout, params);  //将布局移动至  videoplayer下面
            } else {
                // The loading view is hidden only for a live program with an id that is marked not
                // shown. Without an id, the error layout is shown instead.
                if(liveProgramBean!=null&&!CommonUtils.isEmpty(liveProgramBean.getLiveVideoId())){
                    if(!liveProgramBean.getIsShow())
                        showLoadingView(false);
                }else
                detailInfoLayout.showErrorLayout(getData);

            }
        } else {   //音频类型的节目下方的布局设置

            // These defaults are used when audioBean is null. The AudioBean fields are copied into
            // a VideoBean because VideoDetailInfoLayout works on VideoBean.
            String columnId = "-1",showPv ="1";
            VideoBean videoBean = new VideoBean();
            if(audioBean != null){
                columnId = audioBean.getColumnId();
                showPv=audioBean.getShowPv();
                videoBean.setVideoId(audioBean.getAudioId());
                videoBean.setVideoName(audioBean.getAudioName());
                videoBean.setChannelName(audioBean.getChannelName());
                videoBean.setPlayCount(audioBean.getPlayCount());
                videoBean.setColumnId(columnId);
                videoBean.setIsUsedImg(audioBean.getIsUsedImg());
                videoBean.setShowPv(showPv);
                videoBean.setPlatformUrl(audioBean.getPlatformUrl());
                videoBean.setFlagImg(audioBean.getAudioImg());
                videoBean.setCollectId(audioBean.getCollectId());
                videoBean.setComponentId(audioBean.getComponentId());
            }

            // The first call creates and attaches the layout below the player. Later calls, after
            // loadSelectedVideo or playNextVideo, point the existing layout at the new audio.
            if (videoDetailInfoLayout == null) {
                videoDetailInfoLayout = new VideoDetailInfoLayout(this, videoBean, programType, loadCompeleteBack);
                videoDetailInfoLayout.setHttpTag(LiveAudioDetailActivity.class.getSimpleName());
                videoDetailInfoLayout.setShowPV(showPv);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.liveaudio_detail_player_view);

                if(getData && audioBean != null && CommonUtils.isEmpty(audioBean.getAudioId())){//节目不存在时退出progressBar
                    showLoadingView(false);
                    videoDetailInfoLayout.showErrorLayout(getData);
                }

                intractLayout.addView(videoDetailInfoLayout, params);  //将布局移动至  videoplayer下面
            } else {
                videoDetailInfoLayout.setColumnId(columnId);
                videoDetailInfoLayout.setCurrentVideo(videoBean);
                if (audioBean != null) {
                    // A new comment model is created for the new audio id, so the comment list
                    // follows the audio that is now playing.
                    commentModel = new WorkCommentModel(this, audioBean.getAudioId(), programType);
                    commentModel.setCommentInterface(this);
                    commentModel.loadCommentData();
                }

            }

            // With no audioBean, the month time cannot be set, so the loading view is removed and
            // the error layout shown.
            if (audioBean != null) {
                videoDetailInfoLayout.setNowMonthTime(audioBean.getMonthTime());
            }else{
                showLoadingView(false);
                videoDetailInfoLayout.showErrorLayout(getData);
            }
        }
    }

    /**
     * Used when a live program has no id: there is nothing to play, so the play button is hidden.
     */
    private void singleLiveVideoDisable() {
        showLoadingView(false);
        liveaudioDetailPlayerView.hidePlayButton();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audio;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }


    /**
     * onListLoaded hides the dialog only when both the detail flag and the comment flag are set.
     * onDetailLoaded needs only the detail flag.
     */
    private LoadCompleteCallback loadCompeleteBack = new LoadCompleteCallback() {
        @Override
        public void onListLoaded() {
            if(isGetDetail && isGetComment)//如果直播节目详情和评论数据都获取完了
                showLoadingDialog(false);
        }

        @Override
        public void onDetailLoaded() {
            if (isGetDetail)
                showLoadingDialog(false);
        }

    };

    /**
     * Shows the name of the first broadcast entry on the player; the list must not be empty.
     */
    public void setLiveAudioProgram(List<BroadcastProgramRealation> broadcastBeans) {
        liveaudioDetailPlayerView.setLiveAudioBroadcastProgram(broadcastBeans.get(0).getProgramName());
    }
    private BaseDetailCallBack baseDetailCallBack = new BaseDetailCallBack() {

        @Override
        public void sendBeanDetailInfo(String detailInfoString) {
            getData=true;
            try {
                if (programType.equals("liveAudio")) {
                    liveProgramBean = new Gson().fromJson(detailInfoString, LiveProgramBean.class);
                    // Opened with only a componentId: the live video id from the reply becomes the
                    // comment model's id, and comments load now, because initView skipped its
                    // delayed load.
                    if(CommonUtils.isEmpty(programId) && !CommonUtils.isEmpty(positionID) && !CommonUtils.isEmpty(liveProgramBean.getLiveVideoId())){
                        commentModel.setProgramId(liveProgramBean.getLiveVideoId());
                        commentModel.loadCommentData();
                    }
                    // The live program is wrapped as an AudioBean so the player, share and
                    // collection code work on one type.
                    audioBean=new AudioBean();
                    audioBean.setAudioId(liveProgramBean.getLiveVideoId());
                    audioBean.setProgramType(programType);
                    audioBean.setAudioName(liveProgramBean.getLiveVideoName());
                    audioBean.setAudioImg(liveProgramBean.getCoverImg());
                    audioBean.setColumnName(liveProgramBean.getColumnName());
                    audioBean.setCollectId(liveProgramBean.getCollectId());
                    audioBean.setComponentId(liveProgramBean.getComponentId());
                    audioBean.setPlatformUrl(liveProgramBean.getPlatformUrl());
                    if(!CommonUtils.isEmpty(liveProgramBean.getFlagImg()))
                        liveaudioDetailPlayerView.setFlagImg(liveProgramBean.getFlagImg());

                    // No live video id means nothing can play. The method returns before
                    // isGetDetail is set, so a pending play request stays pending.
                    if (CommonUtils.isEmpty(audioBean.getAudioId())) {
                        singleLiveVideoDisable();
                        initDetailLayout();
                        return;
                    }

                    initDetailLayout();
                    // The program list is loaded only for live programs marked as shown.
                    if(liveProgramBean.getIsShow())
                        detailInfoLayout.loadData();

                } else {
                    audioBean = new Gson().fromJson(detailInfoString, AudioBean.class);
                    // A null parse builds the layout only if none exists yet, so an existing
                    // episode list stays on screen.
                    if(audioBean==null){
                        if(videoDetailInfoLayout==null)
                            initDetailLayout();
                        return;
                    }
                    if (CommonUtils.isEmpty(audioBean.getAudioId())) {
                        initDetailLayout();
                        return;
                    }

                    // The cover image replaces the audio image, which the player, share and
                    // history entries read.
                    audioBean.setAudioImg(audioBean.getCoverImg());  //使用封面图作为音频图片
                    audioBean.setProgramType(programType);
                    programId=audioBean.getAudioId();
                    initDetailLayout();
                }
                isGetDetail =true;
                programId = audioBean.getAudioId();
                // The completion listener calls playNextVideo, which chains automatic playback
                // through the programs.
                liveaudioDetailPlayerView.setData(audioBean, new MusicMediaPlayerView.AfterAudioCompletListener() {
                    @Override
                    public void onAfterAudioCompletListener(AudioBean item) {
                        playNextVideo();
                    }
                }, programType);

                if(videoDetailInfoLayout!=null){
                    videoDetailInfoLayout.setCurProgramID(programId);
                }
                // Playback starts at once when a program switch asked for it, or when the user
                // pressed play before the detail arrived.
                if (isCompeletePlay || isClickBeforeDetail) { //說明了要播放下一個視頻
                    liveaudioDetailPlayerView.play();
                    isClickBeforeDetail =false;
                }
                // Records the visit with the current time in epoch milliseconds.
                CommonUtils.addVisitHistory(LiveAudioDetailActivity.this, audioBean.getAudioId(), audioBean.getAudioName(), programType, audioBean.getAudioImg(), Long.toString(Calendar.getInstance().getTime().getTime()));
            } catch (Exception e) {
                PrintLog.printDebug(TAGS, e.getMessage());
            }

        }

        @Override
        public void dealException(String errCode, Exception exception) {
            // getData is false, so the layout built here shows the request-failure form of the
            // error view.
            getData=false;
            try {
                initDetailLayout();  //当失败的时候还是要有一个视图
            } catch (Exception e1) {
                PrintLog.printError(TAGS, exception.getMessage());
            }

        }

        @Override
        public void sendCollectionID(String collectionID) {
            // Storing the id makes the next collection click remove the item instead of adding it.
            audioBean.setCollectId(collectionID);
        }

        @Override
        public void removeCollectionID() {
            audioBean.setCollectId("");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pkSubject_topBackPart:
                // The player is released and its reference cleared before finish, so later
                // callbacks see null.
                if (liveaudioDetailPlayerView != null)
                    liveaudioDetailPlayerView.release(true);
                liveaudioDetailPlayerView = null;
                finish();
                break;
            case R.id.comment_shareView:
                shareContent();
                break;
            case R.id.comment_content_textview:
                replayAction(null);
                break;
            case R.id.comment_commitPart:
                // Jumps the visible detail layout to its comment list; which layout is used
                // depends on the mode.
                if ("liveAudio".equals(programType)) {
                    if (detailInfoLayout != null)
                        detailInfoLayout.jumpToListPosition();
                } else if (videoDetailInfoLayout != null) {
                    videoDetailInfoLayout.jumpToListPosition();
                }
                break;
            case R.id.detail_collection:
                // Toggles collection: with no collect id it adds the item, otherwise it removes it
                // by the stored id.
                if (CommonUtils.isEmpty(audioBean.getCollectId())) {
                    super.collectionAction(baseDetailCallBack);
                } else {
                    super.removeCollectionAction(audioBean.getCollectId(), baseDetailCallBack);
                }
                break;
        }
    }

    public void shareContent() {
        // Sharing is a no-op until a detail reply has set audioBean.
        if (audioBean == null)
            return;

        String title = audioBean.getAudioName();

        // The share text embeds the audio name; the image and link come from the same bean.
        String content = "我在#示范电台#听《" + audioBean.getAudioName() + "》";
        String imgUrl = audioBean.getAudioImg();
        String url = audioBean.getPlatformUrl();
        super.shareAction(this, liveAudioLayout, title, content, imgUrl, url, "liveAudioDetail");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open share popup and consumes the key, without leaving the
            // page.
            if (sharePop != null && sharePop.isShowing()) {
                sharePop.dismiss();
                sharePop=null;
                return false;
            }
            // Cancels requests tagged "musicPost" before leaving.
            OkHttpUtils.getInstance().cancelTag("musicPost");//跳转时的取消请求
            if(liveaudioDetailPlayerView !=null) {
                liveaudioDetailPlayerView.pause();
                liveaudioDetailPlayerView.release(true);
                liveaudioDetailPlayerView = null;
            }
            liveAudioDetailActivityInstance =null;
            finish();
        }

        // Returns false for every key, including a back press that has already finished the
        // activity.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(liveaudioDetailPlayerView !=null)
        liveaudioDetailPlayerView.release(true);

        // Besides the view, this releases the static IjkMediaPlayer held by MusicMediaPlayerView.
        IjkMediaPlayer mp = MusicMediaPlayerView.mMediaPlayer;
        if (mp != null) {
            mp.release();
        }
        liveaudioDetailPlayerView = null;
        // Cancels every request tagged with this class name, including those started by the detail
        // layouts.
        OkHttpUtils.getInstance().cancelTag(LiveAudioDetailActivity.class.getSimpleName());
        PrintLog.printDebug(TAGS, "onDestroy");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full-screen mode is reapplied each time the window regains focus.
            ScreenUtil.setFllScreen(this);
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {

        // When the system bars become visible again, fullscreen is reapplied through
        // onWindowFocusChanged.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                PrintLog.printDebug(BaseActivity.TAG, "---监听状态栏的改变------");

                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    onWindowFocusChanged(true);
                }

            }
        });
    }



    /**
     * 评论的添加后，进行刷新评论数据
     */
    @Override
    public void commitDataListenwe() {
        PrintLog.printDebug(TAGS, "添加评论成功  开始刷新数据   ");
        //添加评论后刷新数据之前延迟1秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentModel.refreshData();
            }
        }, 1000);
    }

    @Override
    public void addCommentListener() {

    }

    @Override
    public void firstLoadVitamioAndPlay() {
        if(isGetDetail){
            isClickBeforeDetail = false;
            liveaudioDetailPlayerView.play();
        }else{
            isClickBeforeDetail = true;
        }
    }

    @Override
    public void netErrorListener() {
        PrintLog.printDebug(TAGS, "获取评论数据失败 网络异常");
        // Only "liveAudio" and "audio" route the error to a layout; other types update neither
        // layout.
        if (detailInfoLayout != null && "liveAudio".equals(programType)) {
            detailInfoLayout.refreshOrMoreError();
        } else if (videoDetailInfoLayout != null && "audio".equals(programType)) {
            videoDetailInfoLayout.loadCommentError();
        }
    }

    @Override
    public void hasDataListener(List<CommentBean> commentList, int total) {
        PrintLog.printDebug(TAGS, "获取评论数据成功");
        showLoadingView(false);
          if(detailInfoLayout!=null && "liveAudio".equals(programType)){
              detailInfoLayout.setCommentlistData(commentList, total);
          }else if(videoDetailInfoLayout!=null && "audio".equals(programType)){
              videoDetailInfoLayout.setCommentlistData(commentList, total);
          }
        // The count is capped for display: a total of 1500 shows "999+", while 999 shows "999".
        if (total > 999)
            commentTotalCountView.setText("999+");
        else
            commentTotalCountView.setText(Integer.toString(total));
        commentTotalCountView.setVisibility(View.VISIBLE);
    }

    @Override
    public void  updateCommentText(){
        PrintLog.printDebug(TAGS, "修改评论的提示语");

    }

    @Override
    public void noDataListener() {
        PrintLog.printDebug(TAGS, "没有评论内容");
        showLoadingView(false);
        if(detailInfoLayout!=null && "liveAudio".equals(programType)){
          PrintLog.printDebug(TAGS, "detailInfoLayout已经创建成功");
            detailInfoLayout.hasNoData();
        }else if(videoDetailInfoLayout!=null && "audio".equals(programType)){
            videoDetailInfoLayout.hasNoData();
        }
        // With no comments, the count badge is hidden rather than showing zero.
        commentTotalCountView.setVisibility(View.GONE);
    }

    /**
     * @param replyBean
     * @desc 回复事件
     */
    @Override
    public void replayAction(CommentBean replyBean) {
        PrintLog.printDebug(TAGS+":", "点击了回复。");
        // Goes on only when skipLoginPage returns false. The comment bar passes a null replyBean,
        // and the input is bound to the layout for the current mode.
        if (!CommonUtils.skipLoginPage(LiveAudioDetailActivity.this)) {
            if (programType.equals("liveAudio")) {
                super.addViewOnKeyBoard(LiveAudioDetailActivity.this, liveAudioLayout, replyBean, detailInfoLayout, null);
            } else {
                super.addViewOnKeyBoard(LiveAudioDetailActivity.this, liveAudioLayout, replyBean, videoDetailInfoLayout, null);
            }

        }

    }

    @Override
    public void loadSelectedVideo(VideoBean videoBean) {
        PrintLog.printDebug(TAGS, "播放选中的广播");
        // These flags make the coming detail reply start playback and ignore play presses made in
        // between.
        isCompeletePlay =true;
        isClickBeforeDetail =isGetDetail =false;
        programId = videoBean.getAudioId();//设置当前播放的programId
        // Dereferences videoDetailInfoLayout, which exists only after initDetailLayout has run in
        // on-demand mode.
        videoDetailInfoLayout.setCurProgramID(programId);
        liveaudioDetailPlayerView.addAnimation();
        liveaudioDetailPlayerView.pause();
        // Records a page view for the newly chosen program before its detail is fetched.
        addProgramPageView(LiveAudioDetailActivity.class.getSimpleName(), programId, programType);
        getBeanDetailInfoByID(videoBean.getAudioId(), programType, null, baseDetailCallBack);
    }

    /**
     * 节目播放完毕自动播放下一个节目
     */
    @Override
    public void playNextVideo() {
        isCompeletePlay = true;
        // Clearing isGetDetail sends any play press during the switch through isClickBeforeDetail.
        isClickBeforeDetail =isGetDetail =false;
        liveaudioDetailPlayerView.addAnimation();
        //播放下一集视频延迟0.2秒开始执行
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The next program is looked up relative to programId, which still holds the id of
                // the program that just finished.
                getNextBeanDetailInfoByID(programId, programType, baseDetailCallBack);
            }
        }, 200);
    }

    @Override
    public void showLoadingKView() {
        showLoadingDialog(true);
    }

    @Override
    public void removeLoadingKView() {
        showLoadingDialog(false);
    }

    @Override
    public void onNetError() {
        showLoadingView(false);
        // The play button is hidden; onRefresh shows it again.
        liveaudioDetailPlayerView.hidePlayButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for unread messages on every resume and shows or hides the reminder dot to match.
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onHasUnread() {
                xiaoxiTiXing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoUnread() {
                xiaoxiTiXing.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        showLoadingView(true, intractLayout);

        // Repeats the initView request with the same arguments for the current mode.
        if (programType.equals("liveAudio")) {
            super.getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);
        } else {
            super.getBeanDetailInfoByID(programId, programType, null, baseDetailCallBack);
        }
        // Restores the play button that onNetError or singleLiveVideoDisable may have hidden.
        liveaudioDetailPlayerView.showPlayButton();
    }



    public void onNagiva() {
        // The navigation dialog gets the player view so it can act on the current playback.
        NavigaView navigaView = NavigaView.getInstance(this, R.style.NobackDialog);
        navigaView.setLiveaudioDetailPlayerView(liveaudioDetailPlayerView);
        navigaView.showDialog();
    }

    /**
     * 加载更多评论
     */
    public void loadMoreComment() {
        // A null check covers calls made before initView has created the model.
        if (commentModel != null)
            commentModel.loadMoreData();

    }

    /**
     * 刷新评论
     */
    public void refreshCommentData() {
        if (commentModel != null)
            commentModel.refreshData();
    }

    /**
     * Static, so other classes can post a comment without an instance. It uses the static
     * commentModel, which exists only after initView has run.
     */
    public static void addComment(String content, String atCustomerId, String atCommentId, WorkCommentModel.IComment iComment){
        commentModel.postCommentData(content, atCustomerId, atCommentId, iComment);
    }
}
