/*
 * Runs a live-broadcast detail screen that combines the player, comments and likes. It fetches the
 * broadcast detail from the "modern" API and hands the parsed bean to two presenters: one drives
 * the player view, and one drives page info, comments and timer tasks. A watch-permission check
 * and a CheckDialog gate viewing. When the window gains focus with no likes yet, a
 * self-rescheduling runnable plays sixteen automatic like animations. Likes past sixteen raise the
 * shown praise count and are sent as one batch in onDestroy. Orientation changes move the like
 * view and are forwarded to the player presenter.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.bean.LiveBroadPlayBackVideo;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.comment.CommentModel;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livebroadcast.presenter.LiveBroDetailPresenter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.presenter.LiveViewBroadVideoPresenter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.view.CheckDialog;
import com.ixtalor.qingkcloud.mvc.livebroadcast.view.LikeStar;
import com.ixtalor.qingkcloud.mvc.livebroadcast.view.TipsToastView;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description: 视频直播的详情页，结合了视频直播与评论，
 * 包含评论、点赞、发弹幕等功能。
 */

public class LiveVideoBroadDetailActivity extends BaseDetailActivity{

    /**
     * Used only by the failure log of the permission request.
     */
    private static final String LOG_TAG = "LiveVideoBroadDetailActivity";
    /**
     * The like animation view. setLikeImgPosition sizes and anchors it, addLike spawns hearts on
     * it, and it becomes visible only after a detail response with a non-empty modernId.
     */
    LikeStar divergeView; //点赞的view

    /**
     * Container passed to addViewOnKeyBoard when a reply input is opened.
     */
    RelativeLayout liveBroadTotalLayout;


    /**
     * Read from the "liveVidoBroadId" extra. It is sent as modernId in the detail and permission
     * requests, and it is the id given to CheckDialog and batchPraise.
     */
    private String liveBroadId; //直播Id

    /**
     * Used without a null check in initData, getDetail, onResume, onPause and onDestroy, so it
     * must be set before those run.
     */
    LiveBroDetailPresenter liveBroDetailPresenter;

    /**
     * Player-side presenter; getPlayVideoView gives the player view that most forwarding methods
     * below call into.
     */
    LiveViewBroadVideoPresenter liveViewBroadVideoPresenter;

    /**
     * True when the broadcast's watch check is "login". A logged-in user then needs no server
     * check; otherwise checkPermission runs. It is also passed to showDialogView and read in
     * onActivityResult.
     */
    private  boolean  isLoginPermission; //是否仅需登录即可观看

    /**
     * Starts as the broadcast's video id, then follows the selected or next playback video. It is
     * sent as videoId when asking for the next video.
     */
    private String  currentVideoId; //当前视频的id
    /**
     * Set in onBeforeSetContentLayout. "mixLive" is kept, and any other value, null included,
     * becomes "modern".
     */
    private String  pageType; //进入的分类

    /**
     * Set by each detail response. addLike rewrites its praise count, and getNextVideoDetail reads
     * its modernId.
     */
    private LiveBroadBean liveBroadBean; //直播的对象

    /**
     * Created lazily by creatCheckDialog and reused afterwards.
     */
    private CheckDialog checkDialog;

    /**
     * 点赞动画的序号，在0到6之间循环
     */
    private int mIndex = 0;

    /**
     * 点赞的数量
     */
    private int likeNum=0;

    /**
     * Runs the auto-like runnable on the thread that built the activity. activityOnKeyDown removes
     * its pending posts.
     */
    private Handler imgHandler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video_broad_detail;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The screen runs full screen, so neither a toolbar nor a back button is requested.
     */
    @Override
    protected boolean hasToolBar() {
        return false;
    }
    @Override
    protected boolean hasBackButton() {
        return false;
    }

    /**
     * Stops the player, cancels requests tagged with this class's simple name, stops timer tasks
     * and halts the auto-like chain. Only getDetail sets that tag, so permission and next-video
     * requests are not cancelled here.
     */
    @Override
    public void activityOnKeyDown() {
        if(liveViewBroadVideoPresenter!=null){
            liveViewBroadVideoPresenter.onKeyDown();
        }
        OkHttpUtils.getInstance().cancelTag(LiveVideoBroadDetailActivity.class.getSimpleName());
        liveBroDetailPresenter.stopTimerTasks(3);
        imgHandler.removeCallbacks(runnable);
    }

    /**
     * Picks pageCode from pageType: "mixLive" maps to itself, and anything else maps to
     * "spotlive-info". Calling onWindowFocusChanged(true) enters full screen before the layout is
     * set. It also posts the like runnable if divergeView is already non-null.
     */
    @Override
    protected void onBeforeSetContentLayout() {
        pageType=getIntent().getStringExtra("pageType");
        PrintLog.printDebug(TAG, "----pageType:-----" + pageType);
        if ("mixLive".equals(pageType)){
            pageCode="mixLive";
        }else {
            pageType="modern";

            pageCode="spotlive-info";
        }
        onWindowFocusChanged(true);//设置全屏
    }

    /**
     * ButterKnife binding runs after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The system sends SYSTEM_UI_FLAG_VISIBLE (no flags) when the bars reappear, for example
        // after a swipe. Focus handling is then re-run to hide them again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                PrintLog.printDebug(BaseActivity.TAG, "---监听状态栏的改变------");
                if(visibility==View.SYSTEM_UI_FLAG_VISIBLE){
                    onWindowFocusChanged(true);//设置全屏
                }
            }
        });
        setLikeImgPosition(); //设置图片的位置
    }

    /**
     * programId starts as the broadcast id and is replaced by the video id once the detail
     * arrives. The detail request and the presenter's page-info load start together.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        liveBroadId=intent.getStringExtra("liveVidoBroadId");
        programId=liveBroadId;
        programType="modern";
        showLoadingView(true, liveBroDetailPresenter);

        getDetail();
        liveBroDetailPresenter.initPageInfo(liveBroadId,pageType);
    }

    /**
     * 获取直播的详情
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("model", "modern");
        params.put("method", "detail");
        params.put("modernId", liveBroadId);
        ApiRequest<String> requestNetWork = new ApiRequest<>(params,LiveVideoBroadDetailActivity.this);
        requestNetWork.setTag(LiveVideoBroadDetailActivity.class.getSimpleName());
        requestNetWork.request(new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                String body = GsonUtils.getNoteJsonString(result, "results");
                String resultsBody = GsonUtils.getNoteJsonString(body, "body");
                liveBroadBean = new Gson().fromJson(resultsBody, LiveBroadBean.class);
                // An empty modernId is treated the same as no bean, so a body with other fields
                // but no id still fails.
                if (liveBroadBean == null || CommonUtils.isEmpty(liveBroadBean.getModernId())) {
                    showLoadingView(false);
                    liveViewBroadVideoPresenter.onNetError();
                    liveBroDetailPresenter.showErrorLayout(false);
                } else {
                    liveBroadBean.setType(pageType);
                    liveViewBroadVideoPresenter.setBeanData(liveBroadBean);
                    liveBroDetailPresenter.setCurrentBroadBean(liveBroadBean);
                    // Once the detail is known, programId switches from the broadcast id to its
                    // video id.
                    currentVideoId = liveBroadBean.getVideoId();
                    programId=currentVideoId;
                    showLoadingDialog(false);

                    String isLogin = liveBroadBean.getModernWatchCheck();//获取权限
                    if (!CommonUtils.isEmpty(isLogin)) {
                        if ("login".equals(isLogin)) {
                            isLoginPermission = true;
                        }else{
                            isLoginPermission = false;
                        }
                        if(!CommonUtils.isEmpty(isLogin)) {
                            if (CommonUtils.isLogin(LiveVideoBroadDetailActivity.this)) {
                                if (!isLoginPermission) { //没有权限才进行校验
                                    checkPermission();
                                }
                            } else {//未登录，显示对话框
                                creatCheckDialog();
                                checkDialog.showDialogView(true);
                            }
                        }
                    }
                    // Visit history is recorded with the current time in milliseconds as a string,
                    // whether or not the user is logged in.
                    divergeView.setVisibility(View.VISIBLE);
                    //添加浏览历史,无论登陆与否都添加
                    CommonUtils.addVisitHistory(LiveVideoBroadDetailActivity.this, liveBroadBean.getModernId(), liveBroadBean.getModernTitle(), "modern",
                            liveBroadBean.getModernImg(), Calendar.getInstance().getTime().getTime() + "");

                }
            }

            @Override
            public void retLoad(String result) {
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String info, Exception e) {
                PrintLog.printError("LiveVideoBroadDetailActivity: ", "获取详情接口异常：" + e.getMessage());
                // Unlike the empty-body branch, a transport failure hides loading through the
                // presenter overload and shows the error layout without an argument.
                showLoadingView(false, liveBroDetailPresenter);
                liveViewBroadVideoPresenter.onNetError();
                liveBroDetailPresenter.showErrorLayout();
            }
        });
    }

    /**
     * 观看权限校验
     */
    private void checkPermission() {
        PrintLog.printDebug(BaseActivity.TAG, "--获取用户权限---");
        Map<String, Object> params = new HashMap<>();
        params.put("model",  "modern");
        params.put("method", "permissionCheck");
        params.put("modernId", liveBroadId);
        ApiRequest<String> requestNetWork = new ApiRequest<>(LiveVideoBroadDetailActivity.this);
        requestNetWork.request(params, new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                PrintLog.printDebug(BaseActivity.TAG, "--result:--"+result);
                String results = GsonUtils.getNoteJsonString(result, "results");
                String resultsBody = GsonUtils.getNoteJsonString(results, "body");
                LiveBroadBean copyrightCheckBean = new Gson().fromJson(resultsBody,LiveBroadBean.class);
                if(copyrightCheckBean!=null){
                    if(copyrightCheckBean.isLocked()){//观看受限
                        if (checkDialog!=null&&checkDialog.isShowing()){
                            checkDialog.showToastView("观看受限，三秒后自动返回上一页面");
                        }else {
                            TipsToastView.getTipsToastView(LiveVideoBroadDetailActivity.this).showToast("观看受限，三秒后自动返回上一页面");
                        }
                        // The delayed finish is not tied to imgHandler, so activityOnKeyDown does
                        // not cancel it.
                        Handler mHandler=new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },3*1000);
                    }else if (copyrightCheckBean.isDirectView()) {//可直接观看
                        if (checkDialog!=null) {
                            checkDialog.dismiss();
                        }
                    } else {//不可直接观看,显示权限对话框
                        creatCheckDialog();
                        checkDialog.showDialogView(isLoginPermission);
                    }
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String info, Exception exception) {
                PrintLog.printDebug(LOG_TAG, "用户鉴权失败---");
            }
        });


    }


    /**
     * 创建权限校验对话框
     */
    private void creatCheckDialog() {
        if (checkDialog == null) {
            if (!CommonUtils.isLogin(this)) { //未登录
                checkDialog = new CheckDialog(this, liveBroadId, R.style.Dialog_Fullscreen);//全屏对话框
            } else {  //登录状态
                checkDialog = new CheckDialog(this, liveBroadId, R.style.BottomSheetEdit);
            }
            checkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                   if (null != FixAdjustPan.instance) {
                        FixAdjustPan.instance.addListener();
                    }

                }
            });
        }
    }


    /**
     * 设置点赞图片的位置，根据屏幕方向修改图片位置
     */
    public void setLikeImgPosition() {
        //设置图片的位置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The like view is 75 dp by 300 dp, anchored to the bottom-right of its parent.
        lp.width = CommonUtils.dip2px(LiveVideoBroadDetailActivity.this, 75);
        lp.height = CommonUtils.dip2px(LiveVideoBroadDetailActivity.this, 300);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if(ScreenUtil.isLandScape(this)){//横屏
            PrintLog.printDebug(TAG, "------设置位置--");
            // Example: if the percent height per pixel is 1.5, the landscape bottom margin is
            // (int) (1.5 × 160) = 240.
            lp.bottomMargin = (int) (AutoUtils.getPercentHeight1px() * 160);
            divergeView.setLayoutParams(lp);
        }else {//竖屏
            // In portrait, params are applied only when the bottom bar height is positive. With 0,
            // the view keeps its earlier params. Example: height 96 and factor 1.5 give (int) (96
            // + 187.5) = 283.
            int statusHeight= CommonUtils.getBottomStatusHeight(this);
            if(statusHeight>0) {
                lp.bottomMargin = (int) (statusHeight + AutoUtils.getPercentHeight1px() * 125);
                divergeView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Each run adds one like and reschedules 300 ms later while likeNum < 16. So 16 likes appear,
     * the first at once and the rest over 15 × 300 = 4500 ms, and then the chain stops.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            addLike();
            if(likeNum<16){ //每300毫秒自动添加一个赞，直到16个
                imgHandler.postDelayed(runnable,300);
            }
        }
    };


    /**
     * mIndex wraps from 7 back to 0, so addLoveView gets 0 to 6 in turn. likeNum grows only when
     * divergeView exists. From the 17th like on, a numeric praise count goes up by one and is
     * pushed to the player and the presenter. At 10000 or more it is formatted by numFormat, so
     * "9999" becomes a formatted 10000.
     */
    public void addLike(){
        if (mIndex == 7) {
            mIndex = 0;
        }
        if(divergeView!=null){
            divergeView.addLoveView(mIndex++);

            likeNum++;
            if(likeNum>16){//大于16个赞，就直接显示数量
                if(liveBroadBean!=null&&CommonUtils.isNumeric(liveBroadBean.getPraiseNum())){
                    int  currentLike=Integer.parseInt(liveBroadBean.getPraiseNum())+1; //每次加1
                    if(currentLike>=10000){//大于10000,需要格式化
                        String formatPraiseNum = CommonUtils.numFormat(String.valueOf(currentLike));
                        liveBroadBean.setPraiseNum(formatPraiseNum);
                        liveViewBroadVideoPresenter.getPlayVideoView().refreshLikeNum(formatPraiseNum);
                    }else {
                        liveBroadBean.setPraiseNum(currentLike+"");
                        liveViewBroadVideoPresenter.getPlayVideoView().refreshLikeNum(currentLike + "");
                    }
                    liveBroDetailPresenter.setCurrentBroadBean(liveBroadBean);
                }
            }
        }
    }


    /**
     * 增加点赞数量
     */
    public void addLikeNum() {
        if (likeNum > 16) {
            CommentModel commentModle = new CommentModel(this);
            commentModle.batchPraise(liveBroadId,  "modern",likeNum-16);
        }

    }


    /**
     * Chooses the landscape or portrait full-screen mode on focus gain. The auto-like chain starts
     * only while likeNum is 0. After its first run likeNum is at least 1, so later focus changes
     * do not restart it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (ScreenUtil.isLandScape(this)) //在横屏模式下
                ScreenUtil.setLandFllScreen(this);
            else //竖屏
                ScreenUtil.setFllScreen(this);
        }
        if(likeNum==0&&divergeView!=null){
            imgHandler.post(runnable);
        }
    }

    /**
     * Opens the reply input above the keyboard inside liveBroadTotalLayout, wired to the comment
     * presenter.
     */
    @Override
    public void replayAction(CommentBean commentBean) {
        PrintLog.printDebug("LiveVideoDetailActivity:", "点击了回复。");
        super.addViewOnKeyBoard(this, liveBroadTotalLayout, commentBean, liveBroDetailPresenter.getCommentPresent(), null);
    }


    /**
     * Acts only when the player view exists. Landscape reloads danmaku data. Portrait attaches
     * FixAdjustPan on KitKat and above if no instance exists, then resets the bottom margin. Both
     * orientations move the like view and forward the new config.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (liveViewBroadVideoPresenter!= null && liveViewBroadVideoPresenter.getPlayVideoView() != null) {
            if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE) { //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                liveViewBroadVideoPresenter.getPlayVideoView().initDanMuData();
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if(null == FixAdjustPan.instance&&Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
                    FixAdjustPan.assistActivity(this);
                }
                liveBroDetailPresenter.setBottomMargin();
            }
            setLikeImgPosition();//旋转时修改点赞图片的位置
            liveViewBroadVideoPresenter.onConfigurationChanged(newConfig);
        }

    }

    /**
     * FixAdjustPan is attached on every resume on KitKat and above. The unread-message result
     * toggles the message badge on the player. Timer tasks restart here and stop in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            FixAdjustPan.assistActivity(LiveVideoBroadDetailActivity.this);
        }
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onHasUnread() {
                //有未读消息
                if(liveViewBroadVideoPresenter!=null) {
                    liveViewBroadVideoPresenter.setShowXiaoXi(View.VISIBLE);
                }
            }
            @Override
            public void onNoUnread() {
                //没有未读信息
                if(liveViewBroadVideoPresenter!=null) {
                    liveViewBroadVideoPresenter.setShowXiaoXi(View.GONE);
                }
            }
        });
        if(liveViewBroadVideoPresenter!=null) {
            liveViewBroadVideoPresenter.onResume();
        }
        liveBroDetailPresenter.startTimeTasks();
    }

    @Override
    public void onPause() {
        // The player is paused before the presenter's timers stop and before super.onPause.
        liveViewBroadVideoPresenter.getPlayVideoView().onPause(true);
        liveBroDetailPresenter.stopTimerTasks(2);
        super.onPause();
    }

    /**
     * Cancels tagged requests, stops timers and the player, then batch-sends extra likes before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(LiveVideoBroadDetailActivity.class.getSimpleName());
        PrintLog.printDebug("LiveVideoBroadDetailActivity", "onDestroy");
        liveViewBroadVideoPresenter.onDestroy();
        liveBroDetailPresenter.stopTimerTasks(3);
        liveViewBroadVideoPresenter.onDestroy();
        addLikeNum();
        super.onDestroy();
    }

    /**
     * 改变tab,或者是评论的tab
     */
    public void changeSelectTab() {
        if (liveBroDetailPresenter != null) {
            liveBroDetailPresenter.changeTab();
        }
    }

    /**
     * Handles a successful return from the login screen opened with CheckDialog's request code. If
     * a dialog exists, it re-checks with the server unless watching needs only login, in which
     * case the dialog is dismissed. Comments are refreshed because the login state changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //登录成功后返回
        if(resultCode== Activity.RESULT_OK&&requestCode==CheckDialog.LIVEBRO_TO_LOGIN) {
            if (checkDialog != null) {
                if (!isLoginPermission) {
                    checkPermission();
                } else {
                    checkDialog.dismiss();
                }
            }
            if(liveBroDetailPresenter!=null){
                liveBroDetailPresenter.refreshCommentData();
            }
        }
    }

    /**
     * Watch-time display is forwarded to the player view only when both presenter and view exist.
     */
    @Override
    public void showWatchTime(String time) {
        if(liveViewBroadVideoPresenter!=null&&liveViewBroadVideoPresenter.getPlayVideoView()!=null){
            liveViewBroadVideoPresenter.getPlayVideoView().showWatchTime(time);
        }
    }

    @Override
    public void hiddenWatchTime() {
        if(liveViewBroadVideoPresenter!=null&&liveViewBroadVideoPresenter.getPlayVideoView()!=null){
            liveViewBroadVideoPresenter.getPlayVideoView().hiddenWatchTime();
        }
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        showLoadingView(true,liveBroDetailPresenter);
        showLoadingView(true, liveBroDetailPresenter);
        getDetail();
        liveBroDetailPresenter.initPageInfo(liveBroadId, pageType);
    }

    /**
     * The K-suffixed loading hooks map to the loading dialog, not the loading view.
     */
    @Override
    public void removeLoadingKView() {
        showLoadingDialog(false);
    }

    @Override
    public void showLoadingKView() {
        showLoadingDialog(true);
    }

    /**
     * Forwards an unreachable stream URL to the player view when it exists.
     */
    @Override
    public void onReachErrorUrl() {
        if(liveViewBroadVideoPresenter!=null&&liveViewBroadVideoPresenter.getPlayVideoView()!=null) {
            liveViewBroadVideoPresenter.getPlayVideoView().onReachErrorUrl();
        }
    }

    /**
     * The detail refetch runs 200 ms later on a new Handler, while the player refreshes at once.
     */
    @Override
    public void onRefresh() {
        showLoadingView(true,liveBroDetailPresenter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDetail();
            }
        },200);
        liveViewBroadVideoPresenter.onRefresh();
    }

    /**
     * Hiding the loading dialog may throw here. The exception is logged and not rethrown.
     */
    @Override
    public void onNetError() {
        try {
            showLoadingDialog(false);
        }catch (Exception e){
            PrintLog.printError("LiveVideoBroadDetailActivity",e.getMessage());
        }
    }

    /**
     * Shows the player's next button; the player view is not null-checked.
     */
    public void setShowNextButton() {
      liveViewBroadVideoPresenter.getPlayVideoView().showNextButton();
    }

    /**
     * Ignores null. Marks the video as playback and derives its label. Example: with showPv "1"
     * and numType "playNum", a playNum of 42 gives "42人参与". Any other numType uses visitNum. If
     * showPv is not "1" or there is no bean, the label is empty.
     */
    @Override
    public void loadSelectedVideo(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        videoBean.setProgramType("modernVideo");
        currentVideoId = videoBean.getVideoId();
        programId=currentVideoId;
        if (liveBroadBean != null && "1".equals(liveBroadBean.getShowPv())) {
            if ("playNum".equals(liveBroadBean.getNumType())) {
                //显示观看次数
                videoBean.setNumString(liveBroadBean.getPlayNum() + "人参与");
            } else {
                //显示访问次数（默认）
                videoBean.setNumString(liveBroadBean.getVisitNum() + "人参与");
            }
        } else {
            videoBean.setNumString("");
        }
        videoBean.setVideoStatus("playBack");
        if (liveViewBroadVideoPresenter != null && liveViewBroadVideoPresenter.getPlayVideoView() != null) {
            liveViewBroadVideoPresenter.getPlayVideoView().loadSelectedVideo(videoBean);//加载选中的视频
            liveViewBroadVideoPresenter.getPlayVideoView().setVideoViewBackground(videoBean.getFlagImg(),"modern");//设置播放器的背景
        }
    }

    /**
     * Waits 200 ms before fetching the next video.
     */
    @Override
    public void playNextVideo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getNextVideoDetail();
            }
        },200);
    }

    /**
     * 获取当前视频的下一个，并给播放器设置
     */
    private void getNextVideoDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("model", "modern");
        params.put("method", "playBackNextVideo");
        params.put("videoId", currentVideoId);
        params.put("modernId", liveBroadBean.getModernId());
        ApiRequest<String> requestNetWork = new ApiRequest<>(params,LiveVideoBroadDetailActivity.this);
        requestNetWork.request(new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                String body = GsonUtils.getNoteJsonString(result, "results");
                String resultsBody = GsonUtils.getNoteJsonString(body, "body");
                LiveBroadPlayBackVideo liveBroadVideo = new Gson().fromJson(resultsBody, LiveBroadPlayBackVideo.class);
                if (liveBroadVideo != null) {
                    VideoBean videoBean = new VideoBean();
                    programId=liveBroadVideo.getVideoId();
                    videoBean.setVideoId(liveBroadVideo.getVideoId());
                    videoBean.setProgramType("modernVideo");
                    videoBean.setType("modernVideo");
                    videoBean.setVideoName(liveBroadVideo.getVideoName());
                    videoBean.setChannelId(liveBroadId);
                    currentVideoId=liveBroadVideo.getVideoId();
                    //选中刷新id
                    liveBroDetailPresenter.refreshPlayBackSelect(currentVideoId);
                    videoBean.setVideoStatus("playBack");
                    liveViewBroadVideoPresenter.getPlayVideoView().initData(videoBean);
                    if (liveViewBroadVideoPresenter != null && liveViewBroadVideoPresenter.getPlayVideoView() != null) {
                        liveViewBroadVideoPresenter.getPlayVideoView().playNextVideo();
                    }
                    if (liveViewBroadVideoPresenter != null && liveViewBroadVideoPresenter.getPlayVideoView() != null) {
                        liveViewBroadVideoPresenter.getPlayVideoView().loadSelectedVideo(videoBean);//加载选中的视频
                    }
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String info, Exception exception) {


            }
        });
    }

    /**
     * Clears the player view's loading indicator when the view exists.
     */
    @Override
    public void removeLoadingView() {
        if(liveViewBroadVideoPresenter!=null&&liveViewBroadVideoPresenter.getPlayVideoView()!=null) {
            liveViewBroadVideoPresenter.getPlayVideoView().removeLoadingView();
        }
    }
}
