/*
 * Drives a full-screen playback control overlay that implements IMediaController for one
 * VideoBean. It reaches the screen in one of two ways: from XML, where this view is the root and
 * is shown or hidden by visibility, or through the three-argument constructor, which inflates a
 * layout into this view and hosts it in a PopupWindow. Callers must supply the anchor
 * (setAnchorView), the player (setMediaPlayer) and the PlayVideoView (setVideoView) before show is
 * used. mHandler then runs a one-second progress loop while the controls are visible, plus a timed
 * auto-hide. The controls cover pause/resume, seek, next, share, the program list, a barrage
 * toggle and editor, and likes, and the VideoBean's type, program type and status decide which of
 * them are visible.
 */
package com.ixtalor.qingkcloud.mvc.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StringUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.livebroadcast.view.LikeAnimationView;
import com.ixtalor.qingkcloud.mvc.video.ProgramListPopupWindow;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Description:横屏模式：播放器控制类
 */

public class VideoBigMediaController extends FrameLayout implements IMediaController {
    private String TAG = "VideoBigMediaController";
    /**
     * Supplied by setMediaPlayer; setProgress and the pause, share and seek handlers skip their
     * player calls while it is null.
     */
    private IMediaController.MediaPlayerControl mPlayer;
    private Context mContext;
    /**
     * Created only by the three-argument constructor, via initFloatingWindow; it holds mRoot when
     * the controller was not inflated from XML.
     */
    private PopupWindow mWindow;
    /**
     * Set by setAnchorView; while it is null, hide returns at once and show never makes the
     * controls visible.
     */
    private View mAnchor;
    /**
     * In both construction paths this ends up as this view: the XML constructor assigns it
     * directly, and makeControllerView inflates into this and returns it.
     */
    private View mRoot;
    private ImageView mPauseButton;
    private ImageView porgramList;
    private SeekBar mProgress;
    private ImageView share;
    private ImageView back;
    private RelativeLayout extraRelativeLayout;
    private AudioManager mAM;
    private TextView mEndTime, mCurrentTime;
    private TextView mFileName;
    private RelativeLayout timeContainer;
    /**
     * Last duration in milliseconds read by setProgress; the total-time label is written only once
     * it exceeds 1000.
     */
    private long mDuration;
    /**
     * Set through setLivePlay; when true, the program list requests the live list whatever the
     * program type.
     */
    private boolean isLive = false;
    /**
     * Chooses how the controls appear: visibility toggling when true, the PopupWindow when false.
     */
    private boolean mFromXml = false;
    /**
     * Comes from the three-argument constructor and stays null for the XML path; initDatas,
     * doPauseResume, updatePausePlay and the share handler all read it.
     */
    private VideoBean currentVideo;
    private RelativeLayout titleBar;


    /**
     * Records the video id at the moment the program list is opened.
     */
    private String mProgramId;

    /**
     * 是否显示弹幕
     */
    public boolean isShowDanMu = false;
    private ImageView openDan;
    private ImageView editDan;

    private String mTitle = "横屏标题";
    private ProgramListPopupWindow programListWindow = null;

    /**
     * Builds a fresh ProgramListPopupWindow on every click and shows it over the activity's decor
     * view, so mContext must be an Activity. Live programs request the live list; all others
     * request the video list using the column id and type. Nothing happens while currentVideo is
     * null.
     */
    private View.OnClickListener mProgramListListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            programListWindow = new ProgramListPopupWindow(mContext);

            if (currentVideo != null) {
                mProgramId = currentVideo.getVideoId();
                if (isLive || "liveVideo".equals(currentVideo.getProgramType())) {    //直播节目列表
                    programListWindow.requestLiveProgramList(currentVideo.getVideoId(), "liveVideo");
                } else {
                    programListWindow.requestVideoProgramList(mProgramId, currentVideo.getColumnId(), currentVideo, currentVideo.getType());
                }

                if (programListWindow != null)
                    programListWindow.show(((Activity) mContext).getWindow().getDecorView(), true);

            }
        }
    };
    /**
     * Set through setVideoView. show dereferences it without a null check, so it must be set
     * before the controls are first shown.
     */
    private PlayVideoView videoView;

    /**
     * Auto-hide delay in milliseconds, so controls stay up for 10 seconds after the last
     * interaction.
     */
    private static final int sDefaultTimeout = 10000;
    private boolean mShowing;                       //是否显示view
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, setProgress
     * returns 0 without touching the bar and the progress loop stops rescheduling.
     */
    private boolean mDragging;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Set when doPauseResume pauses and cleared when it resumes; OnSeekComplete restarts playback
     * only while it is false, and getUserPauseFlag exposes it.
     */
    private boolean isUserClickedPause = false;

    /**
     * Installed by netError in place of the normal listeners, so those buttons only show the
     * failure toast until netNormal runs.
     */
    private View.OnClickListener netErrorListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ToaskShow.showToast(mContext, getResources().getString(R.string.brodcast_fail), Toast.LENGTH_LONG);
        }
    };
    /**
     * Set by the constructor or by showView("next"); while true, initDatas and every
     * updatePausePlay force the next button visible.
     */
    private boolean showNext = false;

    /**
     * Built with no Looper argument, so it delivers on the thread that constructed this view.
     * FADE_OUT hides the controls, and SHOW_PROGRESS refreshes the seek bar and labels.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Schedules the next tick at the next whole second of playback, for
                        // example position 12345 ms gives a 655 ms delay and the next tick lands
                        // at 13000. The loop ends once dragging starts or the controls hide.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
            }
        }
    };

    @Override
    public void OnSeekComplete() {
        // After a seek, playback resumes only if the user had not paused it. Pending ticks are
        // removed first so that only one progress loop runs, the music stream is unmuted, and the
        // loop restarts after one second.
        if (!isUserClickedPause) {
            mHandler.removeMessages(SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mPlayer.start();
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    }

    ;

    @Override
    public boolean getUserPauseFlag() {
        return isUserClickedPause;
    }

    @Override
    public void loadCompeleteShow() {
    }

    /**
     * Consumes every touch that reaches this view, so touches on the controller never fall through
     * to views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * XML path: the view is its own root, and widget binding happens in onFinishInflate once the
     * children exist.
     */
    public VideoBigMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = this;
        mFromXml = true;
        initController(context);
    }

    /**
     * Programmatic path: detailsEntity must be a VideoBean or the cast throws. mFromXml is always
     * false here and initController always returns true, so the popup window is always created.
     */
    public VideoBigMediaController(Context context, Object detailsEntity, boolean showNext) {
        super(context);
        currentVideo = (VideoBean) detailsEntity;
        this.showNext = showNext;
        if (!mFromXml && initController(context))
            initFloatingWindow();
    }


    /**
     * Stores the context, fetches the AudioManager used by setVolume and OnSeekComplete, and hands
     * the context to ScreenUtil.setLandFllScreen.
     */
    private boolean initController(Context context) {
        mContext = context;
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //屏幕全屏
        ScreenUtil.setLandFllScreen(mContext);
        return true;
    }

    ;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mRoot != null)
            initControllerView(mRoot);
    }

    /**
     * The window does not take focus, may extend past the screen edges, has a transparent
     * background and accepts outside touches; its size and content are set later in setAnchorView.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setClippingEnabled(false);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     */
    @Override
    public void setAnchorView(View view) {
        // For the programmatic path, old children are removed and the layout is re-inflated into
        // this view, then set as full-size popup content. The XML path only rebinds widgets, so
        // initControllerView runs a second time there.
        mAnchor = view;

        if (!mFromXml) {
            removeAllViews();
            mRoot = makeControllerView();
            mWindow.setWidth(LayoutParams.MATCH_PARENT);
            mWindow.setHeight(LayoutParams.MATCH_PARENT);
            mWindow.setContentView(mRoot);
        }
        initControllerView(mRoot);
    }

    /**
     * Create the view that holds the widgets that control playback.
     * Derived classes can override this to create their own.
     *
     * @return The controller view.
     */
    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(R.layout.video_big_media_controller, this);
    }

    /**
     * Every id looked up here must exist in the layout, since later code uses these fields without
     * null checks. The seek bar max is 1000, so all progress values are per-mille of the duration.
     */
    private void initControllerView(View v) {
        mPauseButton = (ImageView) v.findViewById(R.id.big_controller_pause);
        playNext = (ImageView) v.findViewById(R.id.big_controller_next);

        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_seekbar_big);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        mProgress.setMax(1000);

        // The saved "statusColor" preference tints the seek bar.
        int color = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        CommonUtils.changeSeekbarColor(mProgress, color);
        //默认设置progress不可滑动
        enAbleSeekBar(false);
        back = (ImageView) v.findViewById(R.id.big_controller_back);
        extraRelativeLayout = (RelativeLayout) v.findViewById(R.id.big_controller_extar_layout);
        porgramList = (ImageView) v.findViewById(R.id.big_media_programlist);
        share = (ImageView) v.findViewById(R.id.big_controller_fx);
        mEndTime = (TextView) v.findViewById(R.id.big_mediacontroller_time_total);
        mCurrentTime = (TextView) v.findViewById(R.id.big_mediacontroller_time_current);
        mFileName = (TextView) v.findViewById(R.id.big_controller_name);
        timeContainer = (RelativeLayout) v.findViewById(R.id.time_container);

        // Wires the pause, program list, share, seek and next listeners; it must run after those
        // widgets are found above.
        netNormal();

        modernStatusPart = (LinearLayout) v.findViewById(R.id.modern_statusPart);
        // Alpha 124 out of 255 makes the status badge background about half transparent.
        modernStatusPart.getBackground().setAlpha(124);
        modernStatusImg = v.findViewById(R.id.modern_statusImg);
        modernStatusText = (TextView) v.findViewById(R.id.modern_statusText);
        modernPersonNum = (TextView) v.findViewById(R.id.modern_personNum);

        titleBar = (RelativeLayout) v.findViewById(R.id.big_controller_titleBar);
        likeImg = (LikeAnimationView) v.findViewById(R.id.big_controller_like);
        openDan = (ImageView) v.findViewById(R.id.big_controller_danMu);
        editDan = (ImageView) v.findViewById(R.id.big_writePen);
        likeNumText = (SuperTextView) v.findViewById(R.id.big_controller_likeNum);

        // These three calls depend on every field assigned above, so they must stay last.
        initTitleBar();
        bindClickListener();
        initDatas();
    }

    /**
     * Chooses control visibility from currentVideo and does nothing when it is null. A "liveVideo"
     * type hides next and the time labels. For modern program types, the status string must be
     * non-null because a Java switch on a null String throws, and an unknown status leaves the
     * badge as the layout defines it. The showNext check at the end overrides the earlier hiding
     * of the next button.
     */
    private void initDatas() {
        if (mFileName != null && currentVideo != null) {
            mFileName.setText(currentVideo.getVideoName());
        }

        if (currentVideo != null) {
            if ("liveVideo".equals(currentVideo.getType())) {
                playNext.setVisibility(View.GONE);
                timeContainer.setVisibility(View.GONE);
                porgramList.setVisibility(View.VISIBLE);
            }

            String programType = currentVideo.getProgramType();
            if ("modernVideo".equals(programType) || "modern".equals(programType)) {
                porgramList.setVisibility(View.GONE);
                openDan.setVisibility(View.VISIBLE);

                String status = currentVideo.getVideoStatus();
                // "processing" also hides the time labels and "end" also hides the pause button;
                // the other two cases only fill the badge.
                switch (status) {
                    case "noStart":
                        modernStatusPart.setVisibility(View.VISIBLE);
                        modernStatusImg.setBackgroundResource(R.drawable.circle_red);
                        modernStatusText.setText("未开始");
                        if (!CommonUtils.isEmpty(currentVideo.getNumString())) {
                            modernPersonNum.setText(currentVideo.getNumString());
                        }

                        break;
                    case "processing":
                        modernStatusPart.setVisibility(View.VISIBLE);
                        modernStatusImg.setBackgroundResource(R.drawable.circle_red);
                        modernStatusText.setText("直播中");
                        if (!CommonUtils.isEmpty(currentVideo.getNumString())) {
                            modernPersonNum.setText(currentVideo.getNumString());
                        }

                        timeContainer.setVisibility(View.GONE);
                        break;
                    case "end":
                        modernStatusPart.setVisibility(View.VISIBLE);
                        modernStatusImg.setBackgroundResource(R.drawable.circle_gray);
                        modernStatusText.setText("已结束");
                        if (!CommonUtils.isEmpty(currentVideo.getNumString())) {
                            modernPersonNum.setText(currentVideo.getNumString());
                        }

                        mPauseButton.setVisibility(View.GONE);
                        break;
                    case "playBack":
                        modernStatusPart.setVisibility(View.VISIBLE);
                        modernStatusImg.setBackgroundResource(R.drawable.circle_gray);
                        modernStatusText.setText("回放");
                        if (!CommonUtils.isEmpty(currentVideo.getNumString())) {
                            modernPersonNum.setText(currentVideo.getNumString());
                        }
                        break;
                }

            } else if ("video".equals(programType) || "categoryVideo".equals(programType)) {
                porgramList.setVisibility(View.VISIBLE);
            } else if ("subject".equals(programType)) {
                editDan.setVisibility(View.GONE);
                openDan.setVisibility(View.GONE);
            }

            if (showNext) {
                playNext.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTitleBar() {
        // Heights are in design pixels scaled by AutoUtils; for example, with a factor of 0.5 the
        // bar is 124 px high and the 40-unit offset becomes 20 px.
        int titleBarHeight = (int) (248 * AutoUtils.getPercentHeight1px());

        RelativeLayout.LayoutParams paramTitle = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, titleBarHeight);
        // 如果是在4.4以下这样的键显示，如果是在4.4以上则是另外一种情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleBar.setBackgroundResource(R.drawable.player_header_bg);
            titleBar.setLayoutParams(paramTitle);
            titleBar.setPadding(0, (int) (40 * AutoUtils.getPercentHeight1px()), 0, 0);
        } else {
            //如果是在4.4以下，设置标头的高度，设置一个全屏标题
            paramTitle.topMargin = (int) (40 * AutoUtils.getPercentHeight1px());
            titleBar.setLayoutParams(paramTitle);
        }
    }

    private void bindClickListener() {
        // Clears the barrage and requests portrait orientation; it does nothing when the context
        // is not an Activity.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    if (videoView != null) {
                        videoView.removeDanMu();
                    }
                    ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // Every touch event delivered to the extra layout toggles the controls, and returning
        // false leaves the event unconsumed.
        extraRelativeLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    hide();
                } else {
                    show();
                }
                return false;
            }
        });

        // The animation always plays, while the like is recorded only when a video view is set.
        likeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                likeImg.start();
                if (videoView != null) {
                    videoView.addLike();
                }
            }
        });

        // The outcome depends on both the toggled flag and whether the video view already reports
        // the barrage as shown. For example, if the flag goes from false to true while the barrage
        // is not shown, the second branch starts it. If the barrage is already shown, the third
        // branch pauses it whatever the flag says.
        openDan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView != null) {
                    isShowDanMu = !isShowDanMu;

                    if (!isShowDanMu && !videoView.isDanMuShown()) {
                        PrintLog.printDebug(TAG, "--关闭弹幕-");
                        openDan.setImageResource(R.mipmap.bt_player_barrage_close);
                        editDan.setVisibility(View.GONE);
                        videoView.pauseDanMu(true);
                    } else if (!videoView.isDanMuShown()) {
                        PrintLog.printDebug(TAG, "-显示-弹幕-");
                        openDan.setImageResource(R.mipmap.bt_player_barrage_open);
                        editDan.setVisibility(View.VISIBLE);
                        videoView.startDanMu();
                    } else {
                        PrintLog.printDebug(TAG, "--关闭弹幕-");
                        openDan.setImageResource(R.mipmap.bt_player_barrage_close);
                        editDan.setVisibility(View.GONE);
                        videoView.pauseDanMu(true);
                    }
                }
            }
        });

        // Hides the controls first. Logged-in users get the barrage editor after the FixAdjustPan
        // listener is removed; others have the barrage and video paused and are sent to the login
        // page. videoView must be set for either branch.
        editDan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                if (CommonUtils.isLogin(mContext)) {
                    if (FixAdjustPan.instance != null) {
                        FixAdjustPan.instance.removeListener();
                    }
                    videoView.showDanMuEdit();
                } else {
                    videoView.pauseDanMu(false);
                    videoView.onPause(false);

                    PageRouter.open(mContext, "loginPage", null, true);
                }
            }
        });
    }

    /**
     * Returns the current position in milliseconds, or 0 when there is no player or a drag is in
     * progress. For example, 30000 ms of a 120000 ms video gives bar progress 250, and a buffer of
     * 45% becomes secondary progress 450 on the same 1000 scale.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging)
            return 0;

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                // Results of 0 or 1 leave the bar where it is, and the time labels below are
                // likewise written only once their value exceeds one second.
                if (pos > 1)
                    mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            mProgress.setSecondaryProgress(percent * 10);
        }

        mDuration = duration;

        if (mEndTime != null && mDuration > 1000)
            mEndTime.setText(StringUtils.generateTime(mDuration));
        if (mCurrentTime != null && position > 1000)
            mCurrentTime.setText(StringUtils.generateTime(position));

        return position;
    }


    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball movement shows the controls for the default timeout, and returning false
        // leaves the event unconsumed.
        show(sDefaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //蓝牙
        int keyCode = event.getKeyCode();
        // Only the first press toggles playback, because repeats of a held key are ignored; focus
        // then moves to the pause button.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            doPauseResume();
            show(sDefaultTimeout);
            if (mPauseButton != null)
                mPauseButton.requestFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(sDefaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show(sDefaultTimeout);
        }
    };


    /**
     * Pausing pauses the barrage too and marks the pause as the user's. Resuming stops early with
     * a toast when the network is down. A modern program whose status is "processing" calls
     * restart instead of start, and the barrage is restored 300 ms later if shown. The resume path
     * needs currentVideo and videoView to be non-null.
     */
    private void doPauseResume() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (videoView != null) {
                videoView.pauseDanMu(false);
            }
            isUserClickedPause = true;
        } else {
            if (!CommonUtils.isNetOk(mContext)) {
                ToaskShow.showToast(mContext, getResources().getString(R.string.brodcast_fail), Toast
                        .LENGTH_LONG);
                return;
            }

            if (mPlayer != null) {
                String programType = currentVideo.getProgramType();
                if ("modernVideo".equals(programType) || "modern".equals(programType)) {
                    if ("processing".equals(currentVideo.getVideoStatus())) {
                        PrintLog.printDebug(TAG, "现场直播直播中--重新开始播放");
                        mPlayer.restart();
                    } else {
                        mPlayer.start();
                    }
                } else {
                    mPlayer.start();
                }
            }

            // A new Handler on the calling thread runs the barrage restore 300 ms after playback
            // is started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //弹幕开启时恢复弹幕并显示弹幕输入按钮
                    if (videoView != null && videoView.isDanMuShown()) {
                        videoView.startDanMu();
                        isShowDanMu = true;
                        openDan.setImageResource(R.mipmap.bt_player_barrage_open);
                        editDan.setVisibility(View.VISIBLE);
                    }
                }
            }, 300);


            videoView.removeLoadingView();
            isUserClickedPause = false;
        }
        // Reached on both pause and resume, but skipped when the network check returns early.
        updatePausePlay();
    }

    @Override
    public void showMobileTis() {
        PrintLog.printDebug(TAG, "当前网络为移动网络");

    }

    @Override
    public void setPauseButton() {
        isShowDanMu = false;
    }


    /**
     * Toggles playback first, then hides the controls, then asks the activity for the next video;
     * mContext must be a BaseDetailActivity.
     */
    private View.OnClickListener mPlayNextListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            doPauseResume();
            hide();
            ((BaseDetailActivity) mContext).playNextVideo();
        }
    };

    /**
     * When set, this bean is shared instead of currentVideo.
     */
    private VideoBean shareBean;
    private LikeAnimationView likeImg;
    private SuperTextView likeNumText;
    private ImageView playNext;
    TextView modernPersonNum;
    View modernStatusImg;
    LinearLayout modernStatusPart;
    TextView modernStatusText;

    public void setShareBean(VideoBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setVideoView(PlayVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * The value is applied to the bar one second later on its 0–1000 scale, so 500 puts the thumb
     * halfway. Because the change is not made by the user, onProgressChanged ignores it and the
     * player does not seek.
     */
    public void seekToPercent(int progress) {
        final int percent = progress;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgress != null) {
                    mProgress.setProgress(percent);
                }
            }
        }, 1000);
    }

    /**
     * Stops with a toast when offline, otherwise pauses playback and the shown barrage before
     * handing the bean to the activity's share. The cast requires an Activity context to be a
     * BaseDetailActivity.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!CommonUtils.isNetOk(mContext)) {
                ToaskShow.showToast(mContext, "网络连接已断开", Toast.LENGTH_SHORT);
                return;
            }
            // 如果正在播放，则暂停
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePausePlay();
            }

            //如果停止弹幕
            if (isShowDanMu && videoView != null) {
                videoView.pauseDanMu(false);
            }

            if (mContext instanceof Activity) {
                if (shareBean != null) {
                    ((BaseDetailActivity) mContext).playerShare(mContext, shareBean);
                } else {
                    ((BaseDetailActivity) mContext).playerShare(mContext, currentVideo);
                }
            }
        }
    };
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            if (mPlayer != null) {
                mDragging = true;
                // A timeout of 3600000 ms (one hour) keeps the controls up for the whole drag, and
                // ticks are removed so they do not move the thumb under the finger.
                show(3600000);
                mHandler.removeMessages(SHOW_PROGRESS);
            }
        }

        // Last user-chosen target in milliseconds, applied only when the drag ends.
        long seekPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            if (mPlayer != null) {
                // Converts per-mille to milliseconds, for example 250 of a 120000 ms duration
                // gives 30000. Only the label updates during a drag.
                long newposition = (mPlayer.getDuration() * progress) / 1000L;
                seekPosition = newposition;
                String time = StringUtils.generateTime(newposition);
                if (mCurrentTime != null)
                    mCurrentTime.setText(time);
            }
        }

        // Restores the normal hide timer, seeks once to the held target, resumes the barrage if it
        // was on and restarts the progress loop.
        public void onStopTrackingTouch(SeekBar bar) {
            if (mPlayer != null) {
                show(sDefaultTimeout);
                mDragging = false;
                mPlayer.seekTo(seekPosition);

                if (isShowDanMu) {
                    videoView.startDanMu();
                }
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null)
            mPauseButton.setEnabled(enabled);
        if (mProgress != null)
            mProgress.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void showView(String key, int visibility) {

        switch (key) {
            case "playButton":
                mPauseButton.setVisibility(visibility);
                break;
            case "next":
                playNext.setVisibility(visibility);
                showNext = true;
                break;
            case "share":
                share.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        show(sDefaultTimeout);
    }

    @Override
    public void hide() {
        if (mAnchor == null)
            return;
        if (mShowing) {
            try {
                if (videoView!=null && videoView.getPlayvideoReload().getVisibility() == View.VISIBLE) {
                    videoView.getBackView().setVisibility(View.VISIBLE);
                }

                mHandler.removeMessages(SHOW_PROGRESS);

                if (mFromXml)
                    setVisibility(View.GONE);
                else if (mWindow != null && mWindow.isShowing())
                    mWindow.dismiss();
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /*
     * 横竖屏切换时禁用/可用进度条
     */
    @Override
    public void disableProgress(boolean enable) {
        enAbleSeekBar(enable);
    }

    /**
     * Sets clickable, enabled, selected and focusable together; it does nothing before the bar is
     * bound.
     */
    private void enAbleSeekBar(boolean enable) {
        if (mProgress != null) {
            mProgress.setClickable(enable);
            mProgress.setEnabled(enable);
            mProgress.setSelected(enable);
            mProgress.setFocusable(enable);
        }
    }

    @Override
    public void stopTimerTask() {

    }

    /**
     * 控制栏显示的时间ms
     *
     * @param timeout 控制栏显示的时间ms
     */
    @Override
    public void show(int timeout) {
        if (videoView.isShowError()) {
            return;
        }

        if (!mShowing && mAnchor != null) {
            if (mPauseButton != null)
                mPauseButton.requestFocus();

            updateFloatingWindowLayout();
            mShowing = true;
        }
        updatePausePlay();
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    /**
     * Sets the icon from the player's state, then posts UI work that hides the back view while
     * playing and re-shows next when showNext is set, so mContext must be an Activity. For modern
     * programs, the like count from currentVideo is re-shown on each call, which is every progress
     * tick while visible.
     */
    private void updatePausePlay() {
        if (mRoot == null || mPauseButton == null)
            return;

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPauseButton.setImageResource(R.mipmap.videoview_pause);
        } else {
            mPauseButton.setImageResource(R.mipmap.videoview_begin);
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //隐藏API层
                if (videoView != null && mPlayer.isPlaying()) {
                    videoView.getBackView().setVisibility(GONE);
                }

                if (showNext) {
                    playNext.setVisibility(VISIBLE);
                }
            }
        });

        if (currentVideo != null) {
            String programType = currentVideo.getProgramType();
            if ("modern".equals(programType) || "modernVideo".equals(programType)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        likeNumText.setText(CommonUtils.numFormat(currentVideo.getPraiseNum()));
                        likeNumText.setVisibility(View.VISIBLE);
                        likeImg.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }

    /**
     * The XML path only becomes visible. Otherwise the root is measured unconstrained, the
     * anchor's screen position is read, and the popup is shown full screen at offset 0,0 in the
     * anchor's window.
     */
    private void updateFloatingWindowLayout() {
        if (mFromXml) {
            setVisibility(View.VISIBLE);
        } else {
            int[] location = new int[2];
            int specMode = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int wrapMode = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mRoot.measure(specMode, wrapMode);

            mAnchor.getLocationOnScreen(location);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;

            mWindow.setWidth(width);
            mWindow.setHeight(height);
            mWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null)
            mFileName.setText(mTitle);
    }

    @Override
    public void setVolume(int progress) {
        // 调大 为 -1 减小为1
        if (progress < 0) {
            // 调大音频
            mAM.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            // 减小音频
            mAM.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }

        float maxVoiceValue = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVoiceValue = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        float persent = (currentVoiceValue / maxVoiceValue) * 100;
        PrintLog.printError(TAG, persent + "");
        return;
    }

    @Override
    public void setLivePlay(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void netError() {
        if (netErrorListener != null && mPauseButton != null) {
            mPauseButton.setOnClickListener(netErrorListener);
            porgramList.setOnClickListener(netErrorListener);
            share.setOnClickListener(netErrorListener);
            mProgress.setEnabled(false);
        }
    }

    @Override
    public void netNormal() {
        if (mPauseButton != null) {
            mPauseButton.setOnClickListener(mPauseListener);
        }
        if (porgramList != null) {
            porgramList.setOnClickListener(mProgramListListener);
        }

        if (share != null) {
            share.setOnClickListener(mShareListener);
        }

        if (mProgress != null) {
            mProgress.setEnabled(true);
            mProgress.setOnSeekBarChangeListener(mSeekListener);
        }

        if (playNext != null) {
            playNext.setOnClickListener(mPlayNextListener);
        }
    }

    @Override
    public void refreshLikeNum(String numStr) {
        likeNumText.setText(CommonUtils.numFormat(numStr));
    }
}
