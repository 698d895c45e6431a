/*
 * Shows one subject page whose id arrives as the intent extra "subjectId". getDetail parses the
 * "results"/"body" JSON into a Subject and picks the picture layout or the video-player layout by
 * its type. It then adds an intro view with tabs and one recommend bar per subgroup; each bar
 * reports back through subejectGroupListLoadBack, and once loaded plus empty groups equal the
 * group count, the bars' container is attached and the loading tip hidden. Pull-to-refresh on
 * either XRefreshView sets isRefresh and reruns getDetail, which then reuses the existing views.
 * Scrolling the picture view fades the header colour in.
 */
package com.ixtalor.qingkcloud.mvc.subject;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Subject;
import com.ixtalor.qingkcloud.bean.SubjectSubGroup;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NavigaView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GlideUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.mvc.subject.view.SubjectDesView;
import com.ixtalor.qingkcloud.mvc.subject.view.SubjectRecommendBar;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述：专题
 */
public class SubjectDetailActivity extends BaseDetailActivity implements XScrollView.OnScrollListener, ItemClickListener {

    private String LOG_TAG = SubjectDetailActivity.class.getSimpleName();
    /**
     * Header colour read from the "headerColor" preference in initView; onScrollChanged fades
     * realHeader towards it, and pure white switches the icons to their dark variants.
     */
    private int headColor;
    //是不是刷新
    private boolean isRefreshing = false;
    //当前展示的是否是图文专题
    private boolean isPic = true;
    /**
     * Becomes true on the first pull-to-refresh. After that, getDetail stops the refresh spinner
     * instead of recording visit history, initIntroLayout updates introInfo in place, and
     * addRecommendLayout leaves an attached recommend layout alone.
     */
    private Boolean isRefresh = false;
    /**
     * Reset to 0 only by the pull-to-refresh listeners; together with loadSubjectNum it is
     * compared against subjectSubGroupList.size() to detect that every group has reported.
     */
    private int noContentBar = 0;//无内容推荐条的个数
    /**
     * Counts from 1 inside initRecommendLayout's loop, so it equals the list size exactly at the
     * last group, where the bottom spacer is appended.
     */
    private int nowPostion = 0;//正在加载的分组的位置
    /**
     * Reset to 0 by addRecommendLayout once every group has reported, so the next load counts from
     * scratch.
     */
    private int loadSubjectNum = 0;//已经加载成功的专题个数
    /**
     * True while noContentLayout sits in the scroll content. setNoContentEmptyLayout returns early
     * when it is set, so the placeholder is not added twice; addRecommendLayout removes the
     * placeholder and clears the flag.
     */
    private boolean isEmpty = false;
    private String subjectId; //专题id
    /**
     * Created once in initView and reused on every load: its bars are rebuilt by
     * initRecommendLayout, and it is attached to the scroll content only by addRecommendLayout.
     */
    private LinearLayout recommendLinearLayout; //推荐布局
    private LinearLayout noContentLayout;
    private Subject subject; //专题内容实体
    private List<SubjectSubGroup> subjectSubGroupList; //专题推荐列表实体
    /**
     * Scroll distance, 130dp converted to pixels in initView, over which the header alpha rises
     * from 0 to 255.
     */
    private int imageHeight;// 标题栏颜色渐变区域总高度

    @BindView(R.id.back_button)
    ImageView backButton;

    @BindView(R.id.left_title_textView)
    TextView leftTitleTextView;

    @BindView(R.id.detail_share)
    ImageButton detailShare;

    @BindView(R.id.detail_nagiva_button)
    ImageButton detailNagivaButton;

    @BindView(R.id.pk_subject_top_back_part)
    RelativeLayout pkSubjectTopBackPart;

    @BindView(R.id.detail_nagiva_part)
    RelativeLayout detailNagivaPart;

    @BindView(R.id.detail_collection_part)
    RelativeLayout detailCollectionPart;

    @BindView(R.id.detail_share_part)
    RelativeLayout detailSharePart;

    /**
     * Red dot toggled by the unread-message check in initData.
     */
    @BindView(R.id.detail_red_point_iamge)
    ImageView propView;

    @BindView(R.id.line_view)
    View lineView;

    @BindView(R.id.real_header)
    RelativeLayout realHeader;

    RelativeLayout headRelayout;

    /**
     * 加载提示和错误提示布局
     */
    @BindView(R.id.loadedtip)
    RelativeLayout loadedtip;
    /**
     * Picture-subject views: a banner image and scroolPicLayout inside subjectPicScroolView,
     * wrapped by xRefreshView; made visible when subjectType is "pic".
     */
    @BindView(R.id.subejct_pic_layout)
    RelativeLayout subejctPicLayout;
    @BindView(R.id.scrool_pic_layout)
    LinearLayout scroolPicLayout;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.subjct_image)
    ImageView subjectImagefile;
    @BindView(R.id.subjct_total_layout)
    RelativeLayout subjectTotalLayout;
    @BindView(R.id.subjct_pic_ScoolView)
    XScrollView subjectPicScroolView;//专题图片滚动布局

    /**
     * Video-subject views: playVideoView on top and scroolVideoLayout inside
     * subjectVideoScroolView, wrapped by subejctVideoXRefreshView; made visible for any other
     * subjectType.
     */
    @BindView(R.id.subejct_video_layout)
    LinearLayout subejctVideoLayout;
    @BindView(R.id.subejctVideo_xRefreshView)
    XRefreshView subejctVideoXRefreshView;
    @BindView(R.id.subject_video_scroolView)
    XScrollView subjectVideoScroolView;//专题视频滚动布局
    @BindView(R.id.scrool_video_layout)
    LinearLayout scroolVideoLayout;
    @BindView(R.id.subejct_video_playVideoView)
    PlayVideoView playVideoView;
    /**
     * Built by the first successful initIntroLayout; null until then, which setTabViewStyle
     * checks.
     */
    private SubjectDesView introInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.subject_detail;
    }


    /**
     * No base toolbar and no base back button; the page uses its own realHeader, whose back button
     * is wired in initView.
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
     * Without network it stops before any request, so neither the detail nor the unread state is
     * fetched; the error layout with a retry is added by initView. The unread callback shows or
     * hides both the header dot and the player's indicator.
     */
    @Override
    public void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
        if (!CommonUtils.isNetOk(this)) {
            return;
        }
        getDetail();
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onHasUnread() {
                propView.setVisibility(View.VISIBLE);
                playVideoView.showXiaoXiTiXing(View.VISIBLE);
            }

            @Override
            public void onNoUnread() {
                propView.setVisibility(View.GONE);
                playVideoView.showXiaoXiTiXing(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        if ("OPPO".equals(Build.BRAND)) {
            onStop();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FixAdjustPan.assistActivity(this);
        }
        // The loading tip stays visible until addRecommendLayout or a no-content path hides it.
        loadedtip.setVisibility(View.VISIBLE);
        showLoadingView(true, loadedtip);
        headColor = SharedPreUtils.getPreIntInfo(this, "headerColor");
        // Only the picture scroll view is given this activity as scroll listener, so the header
        // fade follows picture subjects.
        subjectPicScroolView.setOnScrollListener(this);
        // 沉浸式头部
        setStatusBar();
        setXrefreshView();
        pkSubjectTopBackPart.setVisibility(View.VISIBLE);
        detailNagivaPart.setVisibility(View.VISIBLE);
        detailSharePart.setVisibility(View.VISIBLE);
        detailCollectionPart.setVisibility(View.GONE);
        leftTitleTextView.setVisibility(View.GONE);
        // 130dp becomes 390 px on a density-3 screen, the full fade distance used in
        // onScrollChanged.
        imageHeight = CommonUtils.dip2px(this, 130);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both containers must exist before any getDetail callback, because those callbacks add
        // them to and remove them from the scroll content.
        recommendLinearLayout = new LinearLayout(this);
        noContentLayout = new LinearLayout(this);
        // Offline: the loading spinner is replaced by an error layout whose retry runs onRefresh.
        if (!CommonUtils.isNetOk(this)) {
            showLoadingView(false);
            NetErrorLayout netErrorLayout = new NetErrorLayout(this, new RefreshListener() {
                @Override
                public void refresh() {
                    onRefresh();
                }


            });
            loadedtip.addView(netErrorLayout);
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Whenever the system bars become visible again, onWindowFocusChanged(true) is called
        // directly to reapply the fullscreen flags.
        pageCode = "subject-info";
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //非全屏时，屏幕可见性为0；全屏时，屏幕可见性值非0
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    onWindowFocusChanged(true);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PrintLog.printError(LOG_TAG, "---执行 ：onConfigurationChanged ");
        // The player receives the new configuration before the base class handles it.
        playVideoView.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only on gaining focus are the fullscreen flags reapplied, in the landscape or portrait
        // variant depending on the current orientation.
        if (hasFocus) {
            if (ScreenUtil.isLandScape(this)) {
                ScreenUtil.setLandFllScreen(this);
            } else {
                ScreenUtil.setFllScreen(this);
            }
        }
    }

    /**
     * Returns only the red, green and blue channels; alpha is dropped. For example, 0xFF3366CC
     * gives {0x33, 0x66, 0xCC}, which setGradualColor recombines with its own alpha.
     */
    private int[] colorToArgb(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int[] o = {r, g, b};
        return new int[]{r, g, b};
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * 获取专题列表信息
     */
    private void getDetail() {
        // Requests model "subject", method "detail" for the current subjectId; initial load,
        // pull-to-refresh and retry all reach the server through here.
        Map<String, String> param = new HashMap<>();
        param.put("model", "subject");
        param.put("method", "detail");
        param.put("subjectId", subjectId);
        ApiRequest apiRequest = new ApiRequest(param, this);
        // Tags the request with this class's simple name, so requests from this page can be
        // identified by that tag.
        apiRequest.setTag(SubjectDetailActivity.class.getSimpleName());
        apiRequest.request(new ListLoadCallback() {
            @Override
            public void loadString(String results) {
                // The payload is nested: the "results" object holds "body", which is the Subject
                // JSON and also carries the "list" of groups.
                String resultsJson = GsonUtils.getNoteJsonString(results, "results");
                String body = GsonUtils.getNoteJsonString(resultsJson, "body");
                Gson gson = new Gson();

                subject = gson.fromJson(body, Subject.class);
                // A subject without a title is treated like a missing one and takes the no-content
                // branch.
                if (subject != null && subject.getSubjectTitle() != null) {
                    if ("pic".equals(subject.getSubjectType())) {
                        isPic = true;
                        subejctVideoLayout.setVisibility(View.GONE);
                        subejctPicLayout.setVisibility(View.VISIBLE);
                        leftTitleTextView.setText(subject.getSubjectTitle());
                        int screenWidth = CommonUtils.getScreenWidth(SubjectDetailActivity.this);
                        // The banner keeps a width-to-height ratio of 2.13. For example, a 1080 px
                        // screen gives a height of 1080 / 2.13 = 507.04, truncated to 507 px.
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 2.13));
                        subjectImagefile.setLayoutParams(linearParams);
                        if (!CommonUtils.isEmpty(subject.getSubjectImg())) {
                            GlideUtils.loadImageOrGifDefaultView(subject.getSubjectImg(), subjectImagefile, R.mipmap.pic_zhuanti);
                        }
                    } else {
                        isPic = false;
                        subejctVideoLayout.setVisibility(View.VISIBLE);
                        subejctPicLayout.setVisibility(View.GONE);
                        // The player gets a VideoBean built from the subject's video URL and
                        // image. The later setVideoViewBackground call lets a non-empty subject
                        // image replace the video image as background.
                        VideoBean playerVideoBean = new VideoBean();
                        playerVideoBean.setSDUrl(subject.getVideoUrl());
                        playerVideoBean.setVideoId("11111");
                        playerVideoBean.setProgramType("subject");
                        playerVideoBean.setFlagImg(subject.getVideoImg());
                        playVideoView.setVideoViewBackground(subject.getVideoImg());
                        playVideoView.initData(playerVideoBean);
                        if (!CommonUtils.isEmpty(subject.getSubjectImg())) {
                            playVideoView.setVideoViewBackground(subject.getSubjectImg());
                        }
                        // Share data is handed to the player only for video subjects; picture
                        // subjects share through onShare.
                        setShareData(subject);
                    }
                    String groupList = GsonUtils.getNoteJsonString(body, "list");
                    subjectSubGroupList = GsonUtils.parserJsonToArrayBeans(groupList, SubjectSubGroup.class);
                    // The intro is added to the scroll content here, before the recommend
                    // container is attached in addRecommendLayout, so the tabs sit above the
                    // groups.
                    initIntroLayout();
                    // A refresh stops the spinner of whichever refresh view is visible. A first
                    // load keeps the loading tip up and records a visit-history entry stamped with
                    // the current time in epoch milliseconds.
                    if (isRefresh) {
                        if (isPic)
                            xRefreshView.stopRefresh();
                        else
                            subejctVideoXRefreshView.stopRefresh();
                    } else {
                        showLoadingView(true, loadedtip);
                        loadedtip.setVisibility(View.VISIBLE);
                        CommonUtils.addVisitHistory(SubjectDetailActivity.this, subjectId, subject.getSubjectTitle(),
                                "subject", subject.getSubjectImg(), "" + Calendar.getInstance().getTime().getTime());

                    }
                    // Builds the bars; the loading tip is hidden later, once every bar has
                    // reported through subejectGroupListLoadBack.
                    initRecommendLayout();
                } else {
                    //专题为空，显示无内容提示
                    NetErrorLayout netErrorLayout = new NetErrorLayout(SubjectDetailActivity.this, new RefreshListener() {
                        @Override
                        public void refresh() {
                            onRefresh();
                        }


                    });
                    // Reuses the error layout with a no-content message; its retry still runs
                    // onRefresh.
                    netErrorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
                    loadedtip.addView(netErrorLayout);
                    // Sharing is hidden because there is no subject to share.
                    detailSharePart.setVisibility(View.GONE);
                    loadedtip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void loadList(List lists) {
            }

            @Override
            public void retLoad(String response) {

            }

            @Override
            public void systemError(Request request, String errMsg, Exception e) {
                PrintLog.printError("LiveVideoBroadDetailActivity: ", "获取详情接口异常：" + e.getMessage());
                isRefreshing = false;
                showLoadingView(false);
                if (isPic)
                    xRefreshView.netErrorStopRefresh();
                else
                    subejctVideoXRefreshView.netErrorStopRefresh();
                //显示无网络布局
                NetErrorLayout netErrorLayout = new NetErrorLayout(SubjectDetailActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        onRefresh();
                    }


                });
                loadedtip.addView(netErrorLayout);
            }
        });
    }

    /**
     * 弹出导航
     */
    @OnClick(value = {R.id.detail_nagiva_button, R.id.detail_nagiva_part})
    public void onNagiva() {
        // Both the menu button and the area around it open the navigation dialog.
        NavigaView navigaView = NavigaView.getInstance(this, R.style.NobackDialog);
        navigaView.showDialog();
    }

    /**
     * 分享
     */
    @OnClick(value = {R.id.detail_share, R.id.detail_share_part})
    public void onShare() {
        PrintLog.printError("SubjectDetailActivity:", "点击了分享");
        // Sharing does nothing until a subject has loaded.
        if (subject == null) {
            return;
        }
        // The image stays empty unless isUsedImg is "1"; then picture subjects share their banner
        // and video subjects their video image.
        String shareImgUrl = "";
        if ("1".equals(subject.getIsUsedImg()) && "1".equals(subject.getIsUsedImg())) {
            if ("pic".equals(subject.getSubjectType()))
                shareImgUrl = subject.getSubjectImg();
            else
                shareImgUrl = subject.getVideoImg();
        }
        String shareContent = subject.getShareContent();
        // Without configured share content, a default text is built around the subject title.
        if (CommonUtils.isEmpty(shareContent)) {
            shareContent = "我在#示例广播电视#看《" + subject.getSubjectTitle() + "》";
        }
        shareAction(this, subjectTotalLayout, subject.getSubjectTitle(),
                shareContent,
                shareImgUrl, subject.getPlatformUrl(), "modern");
    }


    @Override
    public void onScroll(int scaleY) {
        // Returns early when the refresh header is hidden and has no other effect; the header fade
        // lives in onScrollChanged.
        if (null != xRefreshView) {
            View headerView = xRefreshView.mHeaderView;
            if (null != headerView) {
                if (View.GONE == headerView.getVisibility()) {
                    return;
                }
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        int headtopfontcolor = Color.parseColor("#ffffff") == headColor ? R.color.black_more_half : headColor;
        int whitefontcolor = Color.parseColor("#ffffff") == headColor ? Color.BLACK : Color.WHITE;
        int[] colorArgb = colorToArgb(headColor);
        int[] headtopfontcolorArgb = colorToArgb(headtopfontcolor);
        int[] whitefontcolorArgb = colorToArgb(whitefontcolor);
        if (scrollY <= 0) {
            leftTitleTextView.setVisibility(View.GONE);
            backButton.setBackgroundResource(R.mipmap.general_back);
            detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
            detailNagivaButton.setBackgroundResource(R.mipmap.bt_top_caidan1);
            realHeader.setBackgroundResource(R.drawable.player_header_bg);
            lineView.setVisibility(View.GONE);
        } else if (scrollY > 0 && scrollY <= imageHeight) {
            // Alpha grows linearly with the offset. For example, with imageHeight 390 and scrollY
            // 195, scale is 0.5, alpha 127.5, and the cast gives 127.
            float scale = (float) scrollY / imageHeight;
            float alpha = 255 * scale;
            setGradualColor((int) alpha, colorArgb);
        } else {
            leftTitleTextView.setVisibility(View.VISIBLE);
            pkSubjectTopBackPart.setBackgroundColor(0x00000000);
            detailSharePart.setBackgroundColor(0x00000000);
            detailNagivaPart.setBackgroundColor(0x00000000);
            // On a pure white header, dark icons, a dark title and the divider line are used; any
            // other colour keeps white icons and title without the line.
            if (Color.parseColor("#ffffff") == headColor) {
                backButton.setBackgroundResource(R.mipmap.general_back2);
                detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
                detailNagivaButton.setBackgroundResource(R.mipmap.bt_top_caidan2);
                leftTitleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
                lineView.setVisibility(View.VISIBLE);
            } else {
                backButton.setBackgroundResource(R.mipmap.general_back);
                detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
                detailNagivaButton.setBackgroundResource(R.mipmap.bt_top_caidan1);
                leftTitleTextView.setTextColor(getResources().getColor(R.color.white));
                lineView.setVisibility(View.GONE);
            }
            setGradualColor(255, colorArgb);
        }
    }

    /**
     * 设置颜色渐变
     *
     * @param alpha
     * @param color
     */
    private void setGradualColor(int alpha, int[] color) {

        // color is the RGB triple from colorToArgb; it is combined with alpha from 0 (transparent)
        // to 255 (opaque) into realHeader's background.
        realHeader.setBackgroundColor(Color.argb(alpha, color[0], color[1], color[2]));

    }

    @Override
    public void onNetError() {
        // Any exception raised while hiding the loading view or notifying the player is only
        // logged.
        try {
            showLoadingView(false);
            playVideoView.onNetError();
        } catch (Exception e) {
            PrintLog.printError(LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void showWatchTime(String watchTime) {
        // This and the following overrides forward to the player when it is bound.
        if (playVideoView != null) {
            playVideoView.showWatchTime(watchTime);
        }
    }

    @Override
    public void hiddenWatchTime() {
        if (playVideoView != null) {
            playVideoView.hiddenWatchTime();
        }
    }

    @Override
    public void removeLoadingView() {
        if (playVideoView != null) {
            playVideoView.removeLoadingView();
        }
    }


    @Override
    public void onReachErrorUrl() {
        if (playVideoView != null) {
            playVideoView.onReachErrorUrl();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playVideoView != null) {
            // true is passed to the player's onPause when the activity pauses.
            playVideoView.onPause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playVideoView != null) {
            playVideoView.onResume();
        }
    }

    @Override
    public void onRefresh() {
        // Used as the retry for every error layout. It shows the loading tip at once, refetches
        // after 200 ms, and refreshes the player immediately. isRefresh is left unchanged, so the
        // reload follows whichever path the last pull-to-refresh selected.
        showLoadingView(true, loadedtip);
        isRefreshing = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDetail();
            }
        }, 200);
        playVideoView.onRefresh();
    }


    @Override
    public void activityOnKeyDown() {
        // Key-down events are handed to the player.
        playVideoView.onKeyDown();
    }

    public void setShareData(Subject subject) {
        // Builds the player's share bean with type and program type "modern" and an empty collect
        // id, copying title, id, video image, platform URL and isUsedImg from the subject.
        VideoBean shareBean = new VideoBean();
        shareBean.setVideoName(subject.getSubjectTitle());
        shareBean.setVideoId(subject.getSubjectId());
        shareBean.setType("modern");
        shareBean.setFlagImg(subject.getVideoImg());
        shareBean.setPlatformUrl(subject.getPlatformUrl());
        shareBean.setProgramType("modern");
        shareBean.setIsUsedImg(subject.getIsUsedImg());
        shareBean.setCollectId("");
        playVideoView.setShareBean(shareBean);
    }

    /**
     * 状态栏设置
     */
    protected void setStatusBar() {
        // Header height is 128 and top padding 40 design units, scaled by
        // AutoUtils.getPercentHeight1px. For example, a factor of 1.5 gives a 192 px header whose
        // content starts 60 px down.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (128 * AutoUtils.getPercentHeight1px())));
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        realHeader.setLayoutParams(linearParams);
        realHeader.setBackgroundResource(R.drawable.player_header_bg);
        realHeader.setPadding(0, (int) (40 * AutoUtils.getPercentHeight1px()), 0, 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tab clicks are ignored while a load is in progress; isRefreshing is cleared one second
        // after all groups report.
        if (isRefreshing) {
            return;
        }
        final TextView textView = (TextView) view;
        if (CommonUtils.checkIsNull(this, textView, "")) {
            return;
        }
        // All tabs are reset to the default style before the clicked one gets the theme background
        // and white text.
        setTabViewStyle();
        CommonUtils.setThemeButtonViewBackground(this, textView);
        textView.setTextColor(Color.WHITE);
        for (int i = 0; i < recommendLinearLayout.getChildCount(); i++) {
            String text = textView.getText().toString();
            PrintLog.printDebug(LOG_TAG, "-----text  ---" + text);
            View child = recommendLinearLayout.getChildAt(i);
            if (child instanceof SubjectRecommendBar) {
                final SubjectRecommendBar recommendBar = (SubjectRecommendBar) child;
                // A tab maps to the first bar whose group recomTitle equals its text. An empty
                // group only shows a toast and does not scroll.
                if (text.equals(recommendBar.getSubjectSubGroup().getRecomTitle())) {
                    if (recommendBar.getAdapter().getCount() == 0) {
                        ToaskShow.showToast(this, "该分组下暂无内容", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Posted so the position is read after the current click handling. The scroll
                    // offset is the bar's on-screen y minus 66dp; for example, y = 900 on a
                    // density-3 screen scrolls 900 - 198 = 702 px.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            int local[] = new int[2];
                            recommendBar.getLocationOnScreen(local);//获取当前控件在屏幕中的绝对位置
                            if (isPic)
                                subjectPicScroolView.smoothScrollBy(0, local[1] - CommonUtils.dip2px(SubjectDetailActivity.this, 50 + 16));
                            else
                                subjectVideoScroolView.smoothScrollBy(0, local[1] - CommonUtils.dip2px(SubjectDetailActivity.this, 50 + 16));

                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * 专题加载联动接口
     */
    SubejectGroupListLoadBack subejectGroupListLoadBack = new SubejectGroupListLoadBack() {
        // Fired by a bar whose group returned nothing. When every group is empty, the no-content
        // placeholder replaces the list and the completion check is skipped; otherwise it counts
        // towards completion.
        @Override
        public void LoadEmptyGroupList() {
            //如果专题全部加载为空
            noContentBar++;
            if (noContentBar == subjectSubGroupList.size()) {
                setNoContentEmptyLayout();
                showLoadingView(false, loadedtip);
                loadedtip.setVisibility(View.GONE);
            } else {
                addRecommendLayout();
            }
        }

        @Override
        public void LoadGroupCompelete() {
            // A group with content loaded; completion is checked against the total.
            loadSubjectNum++;
            addRecommendLayout();
        }
    };


    /**
     * 判断是否推荐内容加载完毕,加载完毕添加推荐内容按钮
     */
    private void addRecommendLayout() {
        // Acts only when every group has reported. For example, with 3 groups, 2 completions and 1
        // empty report give 2 + 1 = 3, and the layout is finalised.
        if ((loadSubjectNum + noContentBar) == subjectSubGroupList.size()) {
            PrintLog.printError(LOG_TAG, "loadedtip消除");
            // A leftover no-content placeholder is removed before the groups are shown.
            if (isEmpty) {
                if (isPic) {
                    scroolPicLayout.removeView(noContentLayout);
                } else {
                    scroolVideoLayout.removeView(noContentLayout);
                }
            }
            // The container is attached on a first load, or after a placeholder was shown; on a
            // refresh that already had content it is still attached and is left as is.
            if (!isRefresh || isEmpty) {
                //如果没有刷新的话，直接添加推荐布局，如果刷新了，但是之前是有内容，就不对当前页面做任何改动
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (isPic) {
                    scroolPicLayout.addView(recommendLinearLayout, linearParams);
                } else {
                    scroolVideoLayout.addView(recommendLinearLayout, linearParams);
                }
            }
            isEmpty = false;
            showLoadingView(false, loadedtip);
            loadedtip.setVisibility(View.GONE);
            // Only loadSubjectNum is reset here; noContentBar keeps its count until the next
            // pull-to-refresh.
            loadSubjectNum = 0;
            // Tab clicks stay blocked for one more second after the list appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefreshing = false;
                }
            }, 1000);
        }
    }

    /**
     * 生成专题介绍Tab布局
     */
    private void initIntroLayout() {
        // On a refresh with an existing intro, the intro is updated in place. Otherwise a new
        // intro and a 5dp grey divider are appended to the scroll content of the active layout.
        if (isRefresh && introInfo != null) {
            introInfo.setIntroAndTab(subject.getSubjectTitle(), subject.getDescription(), subjectSubGroupList, SubjectDetailActivity.this);
        } else {
            introInfo = new SubjectDesView(this);
            introInfo.setIntroAndTab(subject.getSubjectTitle(), subject.getDescription(), subjectSubGroupList, SubjectDetailActivity.this);
            LinearLayout VerticalLayout = new LinearLayout(this);
            VerticalLayout.setBackgroundColor(Color.parseColor("#efeff4"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = CommonUtils.dip2px(this, 5);
            if (isPic) {
                scroolPicLayout.addView(introInfo);
                scroolPicLayout.addView(VerticalLayout, layoutParams);
            } else {
                scroolVideoLayout.addView(introInfo);
                scroolVideoLayout.addView(VerticalLayout, layoutParams);
            }
        }
    }

    /**
     * 生成推荐页布局
     */
    private void initRecommendLayout() {
        // Rebuilds every bar from subjectSubGroupList into the detached recommendLinearLayout;
        // each bar loads its own group and reports through subejectGroupListLoadBack.
        nowPostion = 0;
        recommendLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // 获取推荐信息
        if (subjectSubGroupList != null && subjectSubGroupList.size() > 0) {
            // Bars from a previous load are dropped so a refresh does not duplicate them.
            recommendLinearLayout.removeAllViews();
            for (SubjectSubGroup subjectSubGroup : subjectSubGroupList) {
                nowPostion++;
                SubjectRecommendBar recommendBar = new SubjectRecommendBar(this, subjectSubGroup, subejectGroupListLoadBack);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recommendLinearLayout.addView(recommendBar, linearParams);
                // After the last group, a 50dp white spacer is appended at the bottom.
                if (nowPostion == subjectSubGroupList.size()) {
                    PrintLog.printError(LOG_TAG, "sub:" + subjectSubGroup.getRecomTitle());
                    View view = new View(this);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(SubjectDetailActivity.this, 50)));
                    view.setBackgroundColor(Color.WHITE);
                    recommendLinearLayout.addView(view);
                }
            }
        } else {
            //当没有内容的提示
            showLoadingView(false, loadedtip);
            loadedtip.setVisibility(View.GONE);
            setNoContentEmptyLayout();
            isRefreshing = false;
        }
    }

    /**
     * 没有内容时的布局提示
     */
    private void setNoContentEmptyLayout() {
        // Detaches the recommend container first, so the placeholder never shows alongside it. It
        // then builds a 300dp-tall, screen-wide placeholder with an 80dp icon 100dp from the top
        // and a caption 10dp below.
        if (recommendLinearLayout.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) recommendLinearLayout.getParent();
            viewGroup.removeView(recommendLinearLayout);
        }
        if (isEmpty)
            return;
        noContentLayout.removeAllViews();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int noContentLayoutHeight = CommonUtils.dip2px(SubjectDetailActivity.this, 300);
        linearParams.height = noContentLayoutHeight;
        linearParams.width = CommonUtils.getScreenWidth(this);
        noContentLayout.setLayoutParams(linearParams);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.setLayoutParams(layoutParams);
        noContentLayout.addView(relativeLayout);

        //暂无内容图标
        ImageView imageView = new ImageView(this);
        // A generated id is needed so the caption's BELOW rule can reference the icon.
        imageView.setId(View.generateViewId());
        layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(this, 80), CommonUtils.dip2px(this, 80));
        layoutParams.topMargin = CommonUtils.dip2px(SubjectDetailActivity.this, 100);
        imageView.setImageResource(R.mipmap.nocontent);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView.setLayoutParams(layoutParams);

        TextView textView = new TextView(this);
        textView.setText("暂无内容");
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#bcbcc4"));
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
        layoutParams.topMargin = CommonUtils.dip2px(SubjectDetailActivity.this, 10);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);

        relativeLayout.addView(imageView);
        relativeLayout.addView(textView);
        // Set before attaching, so a repeated call returns early instead of adding the placeholder
        // twice.
        isEmpty = true;
        if (isPic)
            scroolPicLayout.addView(noContentLayout);
        else
            scroolVideoLayout.addView(noContentLayout);
    }

    /**
     * 切换选项卡的样式
     */
    private void setTabViewStyle() {
        // Gives every tab the "statusColor" preference as text colour and a background from
        // CommonUtils.colorChangeAlpha(statusColor, 20), clearing any highlight from onItemClick.
        if (introInfo == null)//详情还未加载成功
            return;
        int childCount = introInfo.getTabView().getViewList().size();
        for (int j = 0; j < childCount; j++) {
            TextView textview = (TextView) introInfo.getTabView().getViewList().get(j);
            int statusColor = SharedPreUtils.getPreIntInfo(SubjectDetailActivity.this, "statusColor");
            textview.setTextColor(statusColor);
            CommonUtils.setThemeButtonViewBackground(textview, CommonUtils.colorChangeAlpha(statusColor, 20));
        }
    }

    /**
     * 设置XrefreshView下拉和加载更多
     */
    private void setXrefreshView() {
        // Both refresh views get the same setup: pull-to-refresh on, load-more and auto modes off,
        // header pinned for 500 ms, horizontal drag not handled.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                Log.e(LOG_TAG, "加载更多事件开始");
            }

            @Override
            public void onRefresh() {
                Log.e(LOG_TAG, "下拉刷新开始");
                // Marks the reload as a refresh and restarts the empty-group count. isRefreshing
                // blocks tab clicks until addRecommendLayout clears it, and the tab highlight is
                // reset before refetching.
                isRefresh = true;
                noContentBar = 0;
                isRefreshing = true;
                setTabViewStyle();
                getDetail();
            }
        });

        subejctVideoXRefreshView.setPullRefreshEnable(true);
        subejctVideoXRefreshView.setPullLoadEnable(false);
        subejctVideoXRefreshView.setAutoLoadMore(false);
        subejctVideoXRefreshView.setAutoRefresh(false);
        subejctVideoXRefreshView.setPinnedTime(500);
        subejctVideoXRefreshView.setMoveForHorizontal(false);
        subejctVideoXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                Log.e(LOG_TAG, "加载更多事件开始");
            }

            @Override
            public void onRefresh() {
                Log.e(LOG_TAG, "下拉刷新开始");
                // Same steps as the picture view's listener, for video subjects.
                isRefreshing = true;
                isRefresh = true;
                noContentBar = 0;
                setTabViewStyle();
                getDetail();
            }
        });
    }
}
