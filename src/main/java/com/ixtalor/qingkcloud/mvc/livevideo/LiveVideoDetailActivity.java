/*
 * Shows one playing video, either a live channel or an on-demand or category video, above a detail
 * panel and a bottom comment bar. initView reads the intent extras to choose programType and
 * programId, then after short delays requests the program detail and the comment list. The detail
 * reply reaches baseDetailCallBack.sendBeanDetailInfo. That method parses the JSON into a
 * VideoBean, builds or refreshes the matching detail layout through initDetailLayout, and hands
 * the bean to playVideoView. Comment results come back through the IComment callbacks and are
 * routed to the layout that matches programType. playNextVideo and loadSelectedVideo clear
 * isGetDetail and set flags that the next detail reply consumes.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;
import com.ixtalor.qingkcloud.general.listener.LoadCompleteCallback;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.paike.model.WorkCommentModel;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.mvc.video.VideoDetailInfoLayout;

import java.util.Calendar;
import java.util.List;

/**
 * 直播视频页面
 */

public class LiveVideoDetailActivity extends BaseDetailActivity implements WorkCommentModel.IComment {
    private static final String TAGS = "LiveVideoDetailActivity";
    /**
     * Static, so the static addComment can post through it. initDetailLayout replaces it whenever
     * a new program's detail arrives, so it always targets the most recently loaded program.
     */
    private static WorkCommentModel commentModel;
    private DetailInfoLayout detailInfoLayout;
    private VideoDetailInfoLayout videoDetailInfoLayout;
    private boolean isInit;
    /**
     * Share URL from the last detail reply that carried one. When a later reply lacks a URL,
     * sendBeanDetailInfo rewrites this one for the new id.
     */
    private String platformUrl;//点播的详情页Uri
    /**
     * Id of the program shown before a switch. It is set by playNextVideo and loadSelectedVideo
     * and read by the platformUrl rewrite.
     */
    private String beforeProgramId;//点播的详情页programId,具体id

    /**
     * Container that receives the detail layout, and the area the loading view covers.
     */
    RelativeLayout intractLayout;
    RelativeLayout liveVideoLayout;
    PlayVideoView playVideoView;//直播视频播放视图
    RelativeLayout bottomCommentPart;
    RelativeLayout commentPart;
    ImageView commentShareView;
    TextView commentContentTextview;

    TextView commentTotalCountView; //评论总数量

    private LiveProgramBean liveVideoProgramBean;//直播节目
    private VideoBean videoBean;//点播视频

    /**
     * Read from the "componentId" extra, for live video only. When programId is empty but this is
     * set, the live id is taken from the detail reply instead.
     */
    private String positionID;
    /**
     * Set true by every switch of video. After a detail reply loads, true makes
     * playVideoView.broadCastPlay run. Only initView sets it back to false.
     */
    Boolean isClickBeforeDetail = false;//切换视频后需要通知播放
    /**
     * Checked together with isGetDetail before loadCompeleteBack hides the loading view.
     * showErrorLayout sets it true. Because it is static, its value outlives this activity
     * instance.
     */
    public static boolean isGetRecent = false;
    /**
     * Set true once a detail reply has been applied, and cleared when a switch of video starts.
     */
    private Boolean isGetDetail = false;//用于判断是否已经加载到了节目详情
    /**
     * Start position for on-demand playback, from the "videoPercent" extra. An empty extra becomes
     * 0. For example, "35" becomes 35 and is copied into the VideoBean by sendBeanDetailInfo.
     */
    private int currentPercent = 0;//点播的播放进度
    private int currentItem = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public void initView() {
        String brand = Build.BRAND;
        if ("OPPO".equals(brand)) {
            this.onStop();
        }
        // The loading view stays over intractLayout until loadCompeleteBack or initDetailLayout
        // hides it.
        showLoadingView(true, intractLayout);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            PrintLog.printDebug(TAGS, "---FixAdjustPan------");
            FixAdjustPan.assistActivity(LiveVideoDetailActivity.this);
        }
        isGetDetail = false;
        isClickBeforeDetail = false;
        // An empty or "liveVideo" type reads "liveVideoID" and "componentId". "video" reads
        // "videoID", and "categoryVideo" reads "categoryVideoID".
        programType = getIntent().getStringExtra("videoType");
        String videoPercent = getIntent().getStringExtra("videoPercent");
        videoPercent = EmptyUtils.isEmpty(videoPercent)?"0":videoPercent;
        // Integer.parseInt throws NumberFormatException on any non-numeric extra.
        currentPercent = Integer.parseInt(videoPercent);
        if (CommonUtils.isEmpty(programType) || programType.equals("liveVideo")) {
            programType = "liveVideo";
            programId = getIntent().getStringExtra("liveVideoID");
            positionID = getIntent().getStringExtra("componentId");
        } else if (programType.equals("video")) {//点播视频
            programId = getIntent().getStringExtra("videoID");
        }else if (programType.equals("categoryVideo")) { //分类点播视频
            programId = getIntent().getStringExtra("categoryVideoID");
        }
        PrintLog.printInfor(TAGS + ":", programId + "--页面类型：-" + getIntent().getStringExtra("videoType"));
        // The detail request waits 100 ms, and its reply arrives in baseDetailCallBack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);
            }
        }, 100);
        // programId may still be empty here when the page is opened from a promotion slot. In that
        // case comments are not loaded below; sendBeanDetailInfo sets the id and loads them once
        // the live detail arrives.
        commentModel = new WorkCommentModel(this, programId, programType);
        commentModel.setCommentInterface(this);
        if (!CommonUtils.isEmpty(programId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentModel.loadCommentData();
                }
            }, 1000);
        }
        // Pins the comment bar above the bottom system bar before it is first shown.
        setBottomMargin();  //设置内容底部 间距
        //分享绑定事件
        commentShareView.setOnClickListener(this);
        commentContentTextview.setOnClickListener(this);
        commentPart.setOnClickListener(this);
        //监听状态栏及导航栏隐藏显示 ，并做相应处理
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        PrintLog.printDebug(BaseActivity.TAG, "---监听状态栏的改变------");
                        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                            onWindowFocusChanged(true);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//注解工具包
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_shareView:
                shareContent();
                break;
            case R.id.comment_content_textview://点击输入框
                replayAction(null);
                break;
            // Scrolls the detail panel of the current type to its comment list. The layout is null
            // until the first detail reply, and then the click does nothing.
            case R.id.comment_commitPart://跳到评论列表
                if ("liveVideo".equals(programType)) {
                    if (detailInfoLayout != null) {
                        detailInfoLayout.jumpToListPosition();//跳到底部
                    }
                } else {
                    if (videoDetailInfoLayout != null) {
                        videoDetailInfoLayout.jumpToListPosition();//跳到底部
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAGS, "---livevideoActivity--执行onResume---isInit--" + isInit);
        if (playVideoView != null) {
            playVideoView.onResume();
        }
        // Shows or hides the unread-message indicator on the player each time the page resumes.
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onHasUnread() {
                playVideoView.showXiaoXiTiXing(View.VISIBLE);
            }

            @Override
            public void onNoUnread() {
                playVideoView.showXiaoXiTiXing(View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        PrintLog.printDebug(TAGS, "--livevideoActivity- onPause--");
        if (playVideoView != null) {
            playVideoView.onPause(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Landscape and portrait use different full-screen modes from ScreenUtil.
            if (ScreenUtil.isLandScape(LiveVideoDetailActivity.this)) {//如果是横屏
                ScreenUtil.setLandFllScreen(LiveVideoDetailActivity.this);
            } else { //如果是竖屏
                ScreenUtil.setFllScreen(LiveVideoDetailActivity.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAGS, "--执行了 livevideoActivity -onDestroy-");
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this class's simple name. The detail layouts
        // get the same tag through setHttpTag, so their requests are cancelled too.
        OkHttpUtils.getInstance().cancelTag(LiveVideoDetailActivity.class.getSimpleName());
        if (playVideoView != null) {
            playVideoView.onDestroy();
            playVideoView = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d(TAGS,"---执行 ：onConfigurationChanged ");
        if (playVideoView != null) {
            // Both orientations clear FLAG_FULLSCREEN. setScreenSize then hides the comment bar in
            // landscape or restores it in portrait, before the player adapts its own size.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setScreenSize();  //设置屏幕 比例
            playVideoView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Posts through the shared static model, so an instance's initView must already have created
     * it. Otherwise commentModel is null.
     */
    public static void addComment(String content, String atCustomerId, String atCommentId, WorkCommentModel.IComment comment){ //提交评论
       commentModel.postCommentData(content, atCustomerId, atCommentId, comment);
    }
    @Override
    public void activityOnKeyDown() {
        playVideoView.onKeyDown();
    }

    public void loadMoreComment() { //加载更多
        LogUtils.d(TAGS,"loadMoreComment: ");

        if (commentModel != null){
            commentModel.loadMoreData();
        }
    }

    public void refreshCommentData() {
        LogUtils.d(TAGS,"refreshCommentData: ");
        if (commentModel != null){
            commentModel.refreshData();
        }
    }

    @Override
    public void replayAction(CommentBean bean) {
        // A null bean, as passed when the input text is clicked, starts a new comment; a bean
        // makes a reply to that comment.
        FixAdjustPan.assistActivity(this);
        //检查是否登录，未登录则打开登录页面
        if (!CommonUtils.skipLoginPage(this)) {
            PrintLog.printDebug(TAGS + ":", "点击了回复。");
            if (programType.equals("liveVideo")) {
                // The keyboard input view is added over liveVideoLayout and linked to the detail
                // layout of the current type.
                super.addViewOnKeyBoard(this, liveVideoLayout, bean, detailInfoLayout,null);
            } else {
                super.addViewOnKeyBoard(this, liveVideoLayout, bean, videoDetailInfoLayout,null);
            }
        }
    }

    public void shareContent() {//分享节目
        // Sharing needs the network. Without it a toast is shown and playback is left running.
        if (!CommonUtils.isNetOk(this)) {
            ToaskShow.showToast(LiveVideoDetailActivity.this, "网络连接已断开", Toast.LENGTH_SHORT);
            return;
        }
        if (playVideoView != null) {
            playVideoView.onPause(true);
        }
        String action = "看";
        // The verb is "听" for "liveAudio" and "看" for every other type. For example, a video named
        // X gives "我在#示例频道# 看《X》".
        if ("liveAudio".equals(programType)) {
            action = "听";
        }
        // Nothing is shared until a detail reply has produced videoBean.
        if (videoBean != null) {
            String content = "我在#示例频道# " + action + "《" + videoBean.getVideoName() + "》";
            // A cover image is sent only when isUsedImg is "1"; otherwise the image URL is empty.
            String imageUrl = "1".equals(videoBean.getIsUsedImg())?videoBean.getFlagImg():"";
            shareAction(this, null, videoBean.getVideoName(), content, imageUrl, videoBean.getPlatformUrl(),"videoDetail");

        }

    }

    /**
     * Both callbacks hide the loading view only once the detail has been applied (isGetDetail) and
     * isGetRecent is true. hasDataListener calls onListLoaded for live video and onDetailLoaded
     * for on-demand video.
     */
    private LoadCompleteCallback loadCompeleteBack = new LoadCompleteCallback() {//详情页 加载完成 回调
        @Override
        public void onDetailLoaded() {
            LogUtils.d(TAGS,"isGetDetail :" + isGetDetail +"===isGetRecent=" + isGetRecent);
            if (isGetDetail && isGetRecent) {
                PrintLog.printError(TAGS,"加载详情页数据完成");
                showLoadingView(false, intractLayout);
            }
        }
        @Override
        public void onListLoaded() {
            if (isGetDetail && isGetRecent) {
                LogUtils.d(TAGS,"加载完节目单数据");
                showLoadingView(false, intractLayout);
            }
        }
    };

    @Override
    public void onRefresh() {//刷新
        // Shows the loading view, requests the same program again after 200 ms, and refreshes the
        // player at once.
        LogUtils.d(TAGS,"onRefresh");
        showLoadingView(true, intractLayout);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);
            }
        }, 200);
        playVideoView.onRefresh();
    }

    @Override
    public void playNextVideo() {//播放下一个视频
        LogUtils.d("playNextVideo() called with: videoBean = [" + videoBean + "]--programId--" + programId);
        // isPlayNext is never cleared in this class, so every later detail reply also takes the
        // play-next branch of sendBeanDetailInfo.
        isPlayNext = true;
        if (videoDetailInfoLayout != null) {
            List<VideoBean> programeList = videoDetailInfoLayout.getProgrameList();
            if (EmptyUtils.isNotEmpty(programeList) && EmptyUtils.isNotEmpty(videoBean)) {
                boolean isLastPlay = TextUtils.equals(programeList.get(0).getProgramId(), videoBean.getProgramId());
            }
        }
        if (playVideoView != null) {
            playVideoView.playNextVideo();
        }
        // Clearing isGetDetail keeps loadCompeleteBack from hiding the loading view until the next
        // detail reply is applied.
        isGetDetail = false;
        isClickBeforeDetail = true;
        // Saved so that sendBeanDetailInfo can rewrite the previous share URL if the next detail
        // reply has none.
        beforeProgramId = programId;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests the program that follows the current programId, and the reply goes
                // through the same baseDetailCallBack.
                getNextBeanDetailInfoByID(programId, programType, baseDetailCallBack);
            }
        }, 200);
    }

    @Override
    public void onNetError() {
        // Any exception, such as playVideoView being null after onDestroy, is logged rather than
        // thrown.
        try {
            showLoadingView(false);
            playVideoView.onNetError();
        } catch (Exception e) {
            PrintLog.printError(TAGS, e.getMessage());
        }
    }

    @Override
    public void onReachErrorUrl() {
        if (playVideoView != null) {
            playVideoView.onReachErrorUrl();
        }
    }

    @Override
    public void addCommentListener() {

    }

    @Override
    public void commitDataListenwe() { //后台成功接收评论信息
        LogUtils.d(TAGS,"添加评论成功  开始刷新数据   ");
        new Handler().postDelayed(new Runnable() {
            @Override public void run() { commentModel.refreshData(); }
        },1000);

    }

    @Override
    public void  updateCommentText(){
        LogUtils.d(TAGS,"==修改输入框提示语===");
    }
    @Override
    public void hasDataListener(List<CommentBean> list,int totalCount) {
        LogUtils.d(TAGS,"获取评论数据成功");
        //刷新 数据
        if (detailInfoLayout != null && "liveVideo".equals(programType)) {
            detailInfoLayout.setCommentlistData(list,totalCount);
            loadCompeleteBack.onListLoaded();

        } else  if (videoDetailInfoLayout != null && ("video".equals(programType) || "categoryVideo".equals(programType))) {
            videoDetailInfoLayout.setCommentlistData(list,totalCount);
            loadCompeleteBack.onDetailLoaded();
        }
        //显示评论数量
        if (commentTotalCountView != null && totalCount > 0)
        {
            if (totalCount > 999){
                commentTotalCountView.setText("999+");
            }else {
                commentTotalCountView.setText(Integer.toString(totalCount));
            }

            commentTotalCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void netErrorListener() { //联网
        LogUtils.d(TAGS,"获取评论数据失败 或者上下拉刷新 加载更多失败");
        if (detailInfoLayout != null && "liveVideo".equals(programType)) {
            detailInfoLayout.refreshOrMoreError();
        } else  if (videoDetailInfoLayout != null && ("video".equals(programType) || "categoryVideo".equals(programType))) {
            videoDetailInfoLayout.loadCommentError();
        }
    }
    @Override public void noDataListener() {//无数据
        PrintLog.printDebug(TAGS,"没有评论内容");
        if (detailInfoLayout != null && "liveVideo".equals(programType)) {
            PrintLog.printDebug(TAGS,"detailInfoLayout已经创建成功");
            detailInfoLayout.hasNoData();
            loadCompeleteBack.onListLoaded();

        } else  if (videoDetailInfoLayout != null && ("video".equals(programType) || "categoryVideo".equals(programType))) {
            videoDetailInfoLayout.hasNoData();
            loadCompeleteBack.onDetailLoaded();
        }
        // No comments, so the counter badge is hidden.
        commentTotalCountView.setVisibility(View.GONE);
    }

    /**
     * These two control a loading dialog, unlike showLoadingView, which covers the detail area.
     */
    @Override public void removeLoadingKView() { showLoadingDialog(false);}
    @Override public void showLoadingKView() {
        showLoadingDialog(true);
    }

    @Override
    public void removeLoadingView() {
        // The player's own loading indicator, not the page loading view.
        if (playVideoView != null) {
            playVideoView.removeLoadingView();
        }
    }

    /**
     * 显示点播视频的观看时间
     */
    @Override
    public void showWatchTime(String videoWatchTime) {
        if (playVideoView != null) {
            playVideoView.showWatchTime(videoWatchTime);
        }
    }

    @Override
    public void hiddenWatchTime() {
        if (playVideoView != null) {
            playVideoView.hiddenWatchTime();
        }
    }

    @Override
    public void showNext() {
        playVideoView.showNextButton();
    }

    public void seekToPercent(int percent) {
        if (playVideoView != null) {
            // percent is passed to the player's seekTo unchanged.
            playVideoView.seekTo(percent);
        }
    }

    @Override
    public void loadSelectedVideo(VideoBean vBean) {
        LogUtils.d("loadSelectedVideo() called with: videoBean = [" + vBean + "]--programId--" + programId);
        isGetDetail = false;
        isClickBeforeDetail = true;
        beforeProgramId = programId;
        programId = vBean.getVideoId();
        videoDetailInfoLayout.setCurProgramID(vBean.getVideoId());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSelectVideo=true;
                getBeanDetailInfoByID(programId, programType, positionID, baseDetailCallBack);
            }
        }, 200);
    }

    /**
     * Set by playNextVideo and read in sendBeanDetailInfo to load the reply into the player as the
     * next video.
     */
    private Boolean isPlayNext = false;
    private Boolean isSelectVideo = false;

    /**
     * Receives the reply of every detail request made by this activity, whether it is the first
     * load, a refresh, the next video or a selected video.
     */
    private BaseDetailCallBack baseDetailCallBack = new BaseDetailCallBack() {

        @Override
        public void dealException(String message, Exception e) {
            LogUtils.d(TAGS,"==请求出现错误Error---baseDetailInfo---" + e.toString());
            // A failed request shows the error state through showErrorLayout, which also opens the
            // loading gate.
            showErrorLayout();
        }

        @Override
        public void sendCollectionID(String collectID) {
        }

        @Override
        public void removeCollectionID() {
        }

        @Override
        public void sendBeanDetailInfo(String baseDetailInfo) {
            // The whole body is wrapped in try, so an exception at any step is only logged. The
            // later steps, such as setting isGetDetail or starting the player, are then skipped.
            try {
                LogUtils.d(TAGS,"==sendBeanDetailInfo---programType--" + programType +
                        "----baseDetailInfo---" + baseDetailInfo);
                if (programType.equals("liveVideo")) {
                    Gson gson = new Gson();
                    liveVideoProgramBean = gson.fromJson(baseDetailInfo, LiveProgramBean.class);
                    LogUtils.d(TAGS,"sendBeanDetailInfo--liveVideoProgramBean: " + liveVideoProgramBean);

                    // A reply without a live id is treated as an error, and nothing reaches the
                    // player.
                    if (liveVideoProgramBean == null || (liveVideoProgramBean != null &&
                            CommonUtils.isEmpty(liveVideoProgramBean.getLiveVideoId()))) {
                        showErrorLayout();
                        return;
                    }
                    LogUtils.d(TAGS,"==正常加载数据。。。==");
                    // From a promotion slot the id was unknown, so comments were not loaded in
                    // initView. They are bound to the returned id and loaded now.
                    if (CommonUtils.isEmpty(programId) && !CommonUtils.isEmpty(positionID)) {//如果是来自单推广位
                        programId = liveVideoProgramBean.getLiveVideoId();
                        commentModel.setProgramId(programId);//设置id
                        commentModel.loadCommentData();
                    }
                    // The live fields are copied into a VideoBean so that the player, sharing and
                    // visit history all use one type. The live cover image becomes flagImg.
                    videoBean = new VideoBean();
                    videoBean.setVideoId(liveVideoProgramBean.getLiveVideoId());
                    videoBean.setVideoName(liveVideoProgramBean.getLiveVideoName());
                    videoBean.setCollectId(liveVideoProgramBean.getCollectId());//收藏ID
                    videoBean.setType("liveVideo");
                    videoBean.setProgramType("liveVideo");
                    videoBean.setSDUrl(liveVideoProgramBean.getSDUrl());
                    videoBean.setHDUrl(liveVideoProgramBean.getHDUrl());
                    videoBean.setSuperHDUrl(liveVideoProgramBean.getSuperHDUrl());
                    videoBean.setIsUsedImg(liveVideoProgramBean.getIsUsedImg());
                    videoBean.setPlatformUrl(liveVideoProgramBean.getPlatformUrl());
                    videoBean.setChannelId(liveVideoProgramBean.getChannelId());
                    videoBean.setFlagImg(liveVideoProgramBean.getCoverImg());

                    PrintLog.printInfor(TAGS,liveVideoProgramBean.getLiveVideoName() + "--" +
                                    liveVideoProgramBean.getFlagImg());
                    initDetailLayout();
                    // Detail data for the live panel is loaded only when the reply marks it to be
                    // shown.
                    if(liveVideoProgramBean.getIsShow()){ //判断 是否需要加载详情数据
                        detailInfoLayout.loadData();
                    }
                    playVideoView.setIsLive(true);
                } else {  //点播,分类点播
                    Gson gson = new Gson();
                    videoBean = gson.fromJson(baseDetailInfo, VideoBean.class);
                    LogUtils.d(TAGS,"sendBeanDetailInfo--platformUrl:" + platformUrl + "-- beforeProgramId:" + beforeProgramId);

                    // A reply without a video id still builds the layout, and initDetailLayout
                    // then shows its error state.
                    if (videoBean == null || (videoBean != null && CommonUtils.isEmpty(videoBean.getVideoId()))) {
                        initDetailLayout();
                        return;
                    }
                    LogUtils.d("sendBeanDetailInfo---videoBean:");
                    LogUtils.json(videoBean);
                    // The bean is tagged with the intent's start percent and the page type. The
                    // cover becomes flagImg, and programId follows the id the server returned.
                    videoBean.setCurrentPercent(currentPercent);
                    videoBean.setType(programType); //加上programType
                    videoBean.setProgramType(programType);
                    videoBean.setFlagImg(videoBean.getCoverImg());
                    programId = videoBean.getVideoId();
                    if (!CommonUtils.isEmpty(videoBean.getPlatformUrl())) {
                        platformUrl = videoBean.getPlatformUrl();
                    } else {
                        LogUtils.d(TAGS, "platformUrl:" + platformUrl + "-- beforeProgramId:" + beforeProgramId);
                        // Example: the URL ".../detail?id=101", with beforeProgramId "101" and a
                        // new id "102", becomes ".../detail?id=102". String.replace changes every
                        // occurrence of the old id in the URL.
                        if (!CommonUtils.isEmpty(platformUrl) && !CommonUtils.isEmpty(beforeProgramId) &&
                                platformUrl.contains(beforeProgramId)) { //详情未返回platformUrl时，用上一个节目的地址替换ID
                            platformUrl = platformUrl.replace(beforeProgramId, programId);
                            videoBean.setPlatformUrl(platformUrl);
                            LogUtils.d(TAGS, "platformUrl:" + platformUrl);
                        }
                    }
                    initDetailLayout();

                    if(programType.equals("categoryVideo")){ //分类点播
                        // Category videos are marked as not grouped.
                        videoBean.setIsGrouping("0");
                    }
                    playVideoView.setIsLive(false);
                }
                // This also runs for live video whenever an on-demand layout has been built
                // before.
                if (videoDetailInfoLayout != null) {
                    videoDetailInfoLayout.setCurProgramID(videoBean.getVideoId());
                    videoDetailInfoLayout.setChannelId(videoBean.getChannelId()); //频道Id
                }
                // Next-video replies are counted as a page view and loaded into the player as the
                // new selection.
                if(isPlayNext){ //播放下一个视频
                    addProgramPageView(getClass().getSimpleName(), programId, programType);
                    playVideoView.loadSelectedVideo(videoBean);
                    if (videoDetailInfoLayout != null) {
                        boolean isLastItem = videoDetailInfoLayout.isLastItem();
                        List<VideoBean> programeList = videoDetailInfoLayout.getProgrameList();
                        //是否单推广位的最后一个视频或者 是否专辑节目的最后一个视频和 是否专辑列表的最后一个视频
                        LogUtils.d("-----sendRequest-----isLastItem--"+ isLastItem
                                + "---isLastPlay---"+(EmptyUtils.isNotEmpty(programeList) && EmptyUtils.isNotEmpty(videoBean) && TextUtils.equals(programeList.get(0).getProgramId(),
                                videoBean.getProgramId()))
                        +"----videoBean--"+videoBean);
                    }
                }
                // Consumes the flag set in loadSelectedVideo so that only this reply is loaded as
                // a selection.
                if (isSelectVideo){ //播放选中的视频
                    if(playVideoView != null){
                        playVideoView.loadSelectedVideo(videoBean);
                    }
                    isSelectVideo = false;
                }
                // Set before the player starts, so a later comment callback can open the loading
                // gate.
                isGetDetail = true;//节目详情加载完成
                if (playVideoView != null) {
                    playVideoView.initData(videoBean);
                    // The cover background is set 200 ms later, and the check is repeated because
                    // the activity may have been destroyed by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoBean != null&&playVideoView!=null) {
                                playVideoView.setVideoViewBackground(videoBean.getFlagImg());
                            }
                        }
                    },200);
                    // Tells the player to start the video after a switch. On the first load it is
                    // not called.
                    if(isClickBeforeDetail){
                    playVideoView.broadCastPlay();
                    }
                    // Records the visit with the current time in epoch milliseconds as a string.
                    CommonUtils.addVisitHistory(LiveVideoDetailActivity.this, videoBean.getVideoId(),
                            videoBean.getVideoName()
                            , videoBean.getProgramType(), videoBean.getFlagImg(), Long.toString(Calendar.getInstance().getTime().getTime()));

                }

                // The comment bar shows only in portrait, and only when a video with an id has
                // loaded.
                if (playVideoView != null && ! ScreenUtil.isLandScape(LiveVideoDetailActivity.this) && videoBean
                        != null && !CommonUtils.isEmpty(videoBean.getVideoId())) {
                    bottomCommentPart.setVisibility(View.VISIBLE);
                } else {
                    bottomCommentPart.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                PrintLog.printDebug(TAGS,e.getMessage());
            }
        }
    };

    /**
     * Builds the detail layout of the current type the first time. On later calls it refreshes the
     * layout and replaces commentModel with one bound to the new id. In every path it ends by
     * hiding the loading view.
     */
    private void initDetailLayout() {
        if (programType.equals("liveVideo")) {
            if (detailInfoLayout == null) {
                try {
                    // The live detail layout fills intractLayout in both directions.
                    detailInfoLayout = new DetailInfoLayout(this, programId, programType, loadCompeleteBack, liveVideoProgramBean);
                    detailInfoLayout.setHttpTag(getClass().getSimpleName());
                    RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    intractLayout.addView(detailInfoLayout, detailParams);
                    PrintLog.printDebug(TAGS,"添加view成功");
                    // false means the request failed, and true means the reply had no usable video
                    // id.
                    if (liveVideoProgramBean == null) { //接口错误
                        bottomCommentPart.setVisibility(View.GONE);
                        detailInfoLayout.showErrorLayout(false);
                    } else if (CommonUtils.isEmpty(videoBean.getVideoId())) {
                        detailInfoLayout.showErrorLayout(true);
                    }
                } catch (Exception e) {
                    // If building or adding the layout throws, the same error state is still
                    // chosen when the layout exists.
                    PrintLog.printDebug(TAGS,"==Exception ==加载错误页面==");
                    if (detailInfoLayout != null) {
                        if (liveVideoProgramBean == null) { //接口错误
                            detailInfoLayout.showErrorLayout(false);
                        } else if (CommonUtils.isEmpty(videoBean.getVideoId())) {
                            detailInfoLayout.showErrorLayout(true);
                        }
                    }
                }
            } else {
                // An existing live layout is refreshed in place. The comment model is replaced so
                // that comments and addComment follow the new live id.
                if (liveVideoProgramBean == null || CommonUtils.isEmpty(liveVideoProgramBean.getLiveVideoId())) {
                    detailInfoLayout.showErrorLayout(false);
                } else {
                    PrintLog.printDebug(TAGS,"COUNT :" +intractLayout.getChildCount()
                            +"===" +intractLayout.getChildAt(0));
                    detailInfoLayout.refreVideoData(liveVideoProgramBean);
                    //评论模块加载
                    commentModel = new WorkCommentModel(this, liveVideoProgramBean.getLiveVideoId()
                            , programType);
                    commentModel.setCommentInterface(this);
                    commentModel.loadCommentData();
                }
            }
        } else {//点播
            // Defaults used when no bean has been parsed: column -1, and the PV count and goods
            // section shown.
            String columnId = "-1";
            String showPv = "1";
            String showQkmall = "1";
            if (videoBean != null) {
                columnId = videoBean.getColumnId(); //获取栏目ID
                showPv = videoBean.getShowPv(); //pv数
                showQkmall = videoBean.getContainsQkMall(); //购买商品
            }
            if (videoDetailInfoLayout == null) {
                // Built once, with its height wrapping its content. The PV and goods settings and
                // the goods list request apply only at creation.
                videoDetailInfoLayout = new VideoDetailInfoLayout(this, videoBean, programType, loadCompeleteBack);
                videoDetailInfoLayout.setHttpTag(LiveVideoDetailActivity.class.getSimpleName());
                videoDetailInfoLayout.setShowPV(showPv); //pv数 是否显示
                videoDetailInfoLayout.setShowQkmall(showQkmall);
                videoDetailInfoLayout.loadGoodsList();
                RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                intractLayout.addView(videoDetailInfoLayout, detailParams);
            } else {
                // For an existing layout, the new column and video are set, and a new comment
                // model bound to the new video id loads its comments.
                videoDetailInfoLayout.setColumnId(columnId);
                if (videoBean != null) {
                    videoDetailInfoLayout.setCurrentVideo(videoBean);
                    //接受评论处理信息:
                    commentModel = new WorkCommentModel(this,videoBean.getVideoId()
                            ,programType);
                    commentModel.setCommentInterface(this);
                    commentModel.loadCommentData();
                }
            }
            // A missing bean or video id hides the loading view and shows the layout's error
            // state.
            if (videoBean == null || (videoBean != null && CommonUtils.isEmpty(videoBean.getVideoId()))) { //解析问题
                showLoadingView(false);
                videoDetailInfoLayout.showErrorLayout(false);
            } else {
                videoDetailInfoLayout.setNowMonthTime(videoBean.getMonthTime());
            }
        }
        showLoadingView(false, intractLayout);
    }

    private void showErrorLayout() {
        // Setting both flags lets loadCompeleteBack stop waiting, so the loading view can close
        // even after a failure.
        isGetDetail = true;
        isGetRecent = true;
        try {
            bottomCommentPart.setVisibility(View.GONE);
            initDetailLayout();
        } catch (Exception e) {
            PrintLog.printDebug(TAGS,e.getMessage());
            e.getStackTrace();
        }
    }

    private void setBottomMargin() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the bottom system bar height from CommonUtils, so the bar is
        // not covered.
        layoutParams.bottomMargin = CommonUtils.getBottomStatusHeight(LiveVideoDetailActivity.this);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomCommentPart.setLayoutParams(layoutParams);
        bottomCommentPart.setVisibility(View.VISIBLE);
    }

    private void setScreenSize() {
        //判断横屏或者竖屏
        if (ScreenUtil.isLandScape(this)) { //如果是横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = 0;
            bottomCommentPart.setLayoutParams(layoutParams);
            bottomCommentPart.setVisibility(View.GONE);
        } else {    //如果是竖屏
            setBottomMargin(); //设置 底部间距
        }
    }

    private void singleLiveVideoDisable() {
        showLoadingDialog(false);
    }
}
