/*
 * Shows one home-page advert strip described by an ADBar, either as a single image or video or as
 * a looping ViewPager carousel whose pages can hold inline video players. Construction inflates
 * the layout, applies the bar's style and loads adverts. A list stored by ApiRequest is shown
 * first, and when the device is online and a refresh was asked for, a network request delivers
 * fresh data through callBackListener into setAdsList. setAdsList pads short lists, builds one
 * page per entry, draws indicator dots and starts a Handler task that advances the pager one page
 * per delay. Starting a video stops that task, locks paging and hides the footer, and hideVideo,
 * VideoCloseListener and resumeAutoBanner undo this. onPause, onResume, onBackPressed and
 * onDestroy are plain methods that act only when called from outside, not View callbacks.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.VideoChildViewPager;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.listeners.AdOnClickListener;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.video.SampleCoverVideo;
import com.ixtalor.qingkcloud.video.VideoCacheManager;
import com.ixtalor.qingkcloud.video.VideoUrlLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

/**
 * @description 图片类型广告条：包括轮播图和单图
 */
public class VideoImgAdsBar extends RelativeLayout {

    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Indicator dots built by showIndicator and restyled in place by changeIndicator; the list is
     * replaced each time showIndicator runs.
     */
    private List<ImageView> dotList;
    /**
     * Request object for the advert list; getAdList and refreshData both rebuild it with the same
     * cache key, and getDataSourceAdList reads its stored list.
     */
    private ApiRequest mDataSource;

    /**
     * After setAdsList this is the very list object it received, so the padding done by doAdNum
     * also grows the caller's list; the page listener and the pager views index into it.
     */
    public List<TopAdItem> adsList = new ArrayList<>();


    private String TAG = VideoImgAdsBar.class.getSimpleName();

    private RelativeLayout footer;
    private LinearLayout dotContainer;
    private RelativeLayout rlSingleVideo;
    // 广告栏标题
    private TextView adTitle, totalPageNum;
    private VideoChildViewPager viewPager = null;

    /**
     * True between a touch down or move and the matching up; the auto-advance task leaves the page
     * unchanged while it is set.
     */
    private boolean isUserScroll = false;


    //-----excute:执行任务操作-----
    private Handler mHandler = new Handler() {
    };

    /**
     * Auto-advance delay in milliseconds; beginAutoChange recomputes it before every post, while
     * startAutoPlay reuses whatever value was last computed.
     */
    private int delayTime = 5 * 1000;//自动轮播延时

    /**
     * Ad index of the selected page after the modulo in onPageSelected; it is only written and
     * logged here.
     */
    private int currentItem = 0;// 广告条初始页码
    private ADBar myADBar;

    /**
     * Set once by addButtom when both the fragment and the bar config are present.
     */
    private boolean isInit;
    /**
     * Set by doAdNum from the incoming list size: twoAds means two ads were doubled to four
     * entries, oneAds means one ad was copied to four; both change the dot count and the
     * page-to-dot mapping.
     */
    private Boolean twoAds = false;
    private Boolean oneAds = false;

    private GifImageView singleImageView;
    /**
     * Only the fragment constructor sets this; addButtom and resumeOtherBanners do nothing useful
     * without it.
     */
    private IndexFragment indexFragment;

    // 定时任务
    private Runnable run = new Runnable() {
        // The task reschedules itself on every run, so rotation continues after a touch ends
        // without anyone calling beginAutoChange again.
        @Override
        public void run() {
            //滚动一次Item
            if (!isUserScroll) {
                // Passing false skips the slide animation; getCount is Integer.MAX_VALUE, so
                // adding one to the current item does not run past the last page.
                int currentItem = viewPager.getCurrentItem() + 1;
                LogUtils.d(TAG, "Runnable:--cur--" + currentItem);
                viewPager.setCurrentItem(currentItem, false);
            }
            // 发送 延时消息
            mHandler.removeCallbacks(this);
            // removeCallbacks drops any other queued copy of this task before beginAutoChange
            // posts the next run with a freshly read delay.
            beginAutoChange();
        }
    };
    /**
     * Unselected dots are 4dp square; the selected dot is drawn twice as wide, and every dot has a
     * right margin of one dot width.
     */
    private int DOT_WIDTH = SizeUtils.dp2px(4f);
    private int DOT_HEIGHT = SizeUtils.dp2px(4f);
    private Boolean isRequestData;
    private HomePageCompleteListener homePageCompeleteBack;

    private ViewGroup contentView;

    /**
     * Network result handler for the advert list: loadList rebuilds the bar through setAdsList,
     * systemError hides the whole bar, and the string callbacks are ignored.
     */
    private ListLoadCallback<TopAdItem> callBackListener = new ListLoadCallback<TopAdItem>() {
        @Override
        public void retLoad(String result) {

        }

        @Override
        public void loadList(List<TopAdItem> result) {
            setAdsList(result);
        }

        @Override
        public void loadString(String result) {

        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            setVisibility(GONE);

        }
    };
    private double layoutRatio = 4.43;
    private ListCallBack listCallBack;


    /**
     * Only logs the bar's bottom margin and marks the bar initialised; it has an effect on the
     * first call that finds the fragment and the config both present.
     */
    private void addButtom() {
        LogUtils.d(TAG, "addButtom: ");
        if (!isInit
                && indexFragment != null
                && myADBar != null
        ) {
            LogUtils.d(TAG, "addButtom--getBottomMargin--- " + myADBar.getBottomMargin());
            isInit = true;
        }
    }



    /**
     * Receives this bar from setCallback after each list is applied, except when the list is empty
     * and a completion listener exists.
     */
    public interface ListCallBack {
        void callBack(VideoImgAdsBar videoAdsView);
    }

    /**
     * @param ctx
     * @param myADBar
     * @param homePageCompeleteBack 首页广告完成回调
     * @param isRequestData         是否从网络更新(刷新)数据
     */
    public VideoImgAdsBar(Context ctx, ADBar myADBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData) {
        // Fields must be assigned before initAdsView, because it immediately reads myADBar and may
        // call setAdsList, which uses the completion listener and isRequestData.
        super(ctx);
        this.ctx = ctx;
        this.myADBar = myADBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    /**
     * @param ctx
     * @param myADBar
     * @param homePageCompeleteBack 首页广告完成回调
     * @param isRequestData         是否从网络更新(刷新)数据
     */
    public VideoImgAdsBar(Context ctx, ADBar myADBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, IndexFragment fragment) {
        // Same as the first constructor plus the fragment that holds the list of sibling bars used
        // by resumeOtherBanners.
        super(ctx);
        this.ctx = ctx;
        this.myADBar = myADBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        inflater = LayoutInflater.from(this.ctx);
        this.indexFragment = fragment;
        initAdsView();
    }


    /**
     * Variant that registers a ListCallBack before loading starts, so it also sees the first
     * setAdsList result, even one applied synchronously from stored data.
     */
    public VideoImgAdsBar(Context ctx, ADBar myADBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, ListCallBack listCallBack) {
        super(ctx);
        this.ctx = ctx;
        this.myADBar = myADBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.listCallBack = listCallBack;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }


    public VideoImgAdsBar(Context context) {
        super(context);
        this.ctx = context;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    public VideoImgAdsBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    public VideoImgAdsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }


    /**
     * Stores the ratio and returns this bar so calls can be chained after construction.
     */
    public VideoImgAdsBar setLayoutRatio(double layoutRatio) {
        this.layoutRatio = layoutRatio;
        return this;
    }

    /**
     * Discards any earlier content and inflates a fresh layout. All views are looked up before
     * setViewStyle touches them and before getAdList, which may call setAdsList synchronously with
     * a stored list.
     */
    private final void initAdsView() {
        removeAllViews();
        contentView = (ViewGroup) inflater.inflate(R.layout.ads_video_view_layout, this, false);
        addView(contentView);
        rlSingleVideo = (RelativeLayout) contentView.findViewById(R.id.rl_single_video);
        adTitle = (TextView) contentView.findViewById(R.id.ads_view_title);
        footer = (RelativeLayout) contentView.findViewById(R.id.ads_view_footer);

        // The footer stays hidden until setAdsList shows it for a non-empty carousel list.
        footer.setVisibility(INVISIBLE);
        totalPageNum = (TextView) contentView.findViewById(R.id.ad_view_pageNum);
        singleImageView = (GifImageView) contentView.findViewById(R.id.single_ad_imageView);

        viewPager = (VideoChildViewPager) contentView.findViewById(R.id.adsViewPager);
        dotContainer = (LinearLayout) contentView.findViewById(R.id.ads_view_dot_container);
        PrintLog.printDebug(this.TAG, "---myADBar-" + myADBar + "====" + myADBar.getStyle());
        // The page change listener keeps the dots, title text and currentItem in step with the
        // pager.
        viewPager.addOnPageChangeListener(new AdPageChangeListener());
        // Returning false leaves the event to the ViewPager so swiping still works; the listener
        // only sets the flag that pauses the auto-advance task.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isUserScroll = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isUserScroll = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        setViewStyle();
        getAdList();
    }


    /**
     * Chooses which overlay parts are visible from the config: the carousel branch picks from
     * styles "1", "2", "4" and a default, while a single ad hides the pager and shows the image
     * view on a white background.
     */
    private void setViewStyle() {
        if (myADBar == null) {
            return;
        }
        LogUtils.d(TAG, "setViewStyle:--myADBar-- " + myADBar.toString());
        if (myADBar != null && !myADBar.getSingleAd()) {
            singleImageView.setVisibility(GONE);

            //判断轮播图对的样式，显示标题数字等
            if ("1".equals(myADBar.getStyle())) {
                // Style "1" shows the ad title together with the dots.
                adTitle.setVisibility(VISIBLE);
                dotContainer.setVisibility(VISIBLE);

            } else if ("2".equals(myADBar.getStyle())) {
                // Style "2" hides the title, shows the page text and moves the dots to the bottom
                // left with 15dp margins.
                dotContainer.setVisibility(VISIBLE);
                adTitle.setVisibility(GONE);
                totalPageNum.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams params = (LayoutParams) dotContainer.getLayoutParams();
                params.leftMargin = SizeUtils.dp2px(15);
                params.bottomMargin = SizeUtils.dp2px(15);
                dotContainer.setLayoutParams(params);
                dotContainer.setGravity(Gravity.LEFT);
            } else if ("4".equals(myADBar.getStyle())) {
                // Style "4" shows only the dots, with the ad title drawn inside each page instead.
                adTitle.setVisibility(GONE);
                dotContainer.setVisibility(VISIBLE);
                totalPageNum.setVisibility(GONE);
            } else {
                // Any other style shows only the dots over a bottom-gradient footer background.
                adTitle.setVisibility(GONE);
                dotContainer.setVisibility(VISIBLE);
                footer.setBackgroundResource(R.mipmap.index_banner_bottom);
            }
        } else {
            // The single-ad layout also forces the title and footer hidden, since there is nothing
            // to page through.
            viewPager.setVisibility(GONE);
            singleImageView.setVisibility(VISIBLE);
            contentView.setBackgroundResource(R.mipmap.indexad_bg);
            setBackgroundColor(ctx.getResources().getColor(R.color.white));
            setTitleHide(true);
            setFooterHide(true);
        }

    }


    // 广告数据
    public void getAdList() {
        // Query parameters select the ad list for this component; adv_type asks for a single-image
        // ad or a carousel.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "ad");
        params.put("method", "list");
        params.put("componentId", myADBar.getPosition());
        if (myADBar != null && myADBar.getSingleAd()) {
            params.put("adv_type", "dantu");
        } else {
            params.put("adv_type", "lunbo");
        }

        Type type = new TypeToken<List<TopAdItem>>() {
        }.getType();
        // The first argument is a cache key built from model, method, position and a fixed suffix;
        // refreshData builds the same key, so both share one stored list.
        mDataSource = new ApiRequest(params.get("model") + params.get("method") + myADBar.getPosition() + "announcementDetail",
                true, true, params, ctx, TopAdItem.class, type);
        // The stored list is read synchronously, before any network call.
        List<TopAdItem> list = mDataSource.getDataList();
        LogUtils.d(TAG, "getAdList----");
        // Online with refresh requested: a non-empty stored list is shown at once only when a
        // completion listener exists, then the request replaces it via callBackListener. Otherwise
        // the stored list is applied as is, and an empty one hides the bar.
        if (CommonUtils.isNetOk(ctx) && isRequestData) {
            if (list != null && !list.isEmpty()
                    && homePageCompeleteBack != null) {
                setAdsList(list);
            }
            LogUtils.d(TAG, "getAdList--刷新--");
            mDataSource.request(callBackListener);
        } else {
            setAdsList(list);
        }
    }


    /**
     * @param list
     * @description 首次请求或刷新数据后，利用请求回来的数据填充广告栏
     */
    private void setAdsList(final List<TopAdItem> list) {
        // Rebuilds the whole bar from a list. Order: notify listeners, take the single-ad path if
        // configured, otherwise resize, pad the list, draw dots, build pages and start rotation
        // when there is more than one entry.
        LogUtils.d(TAG, "setAdsList() called with: list = [" + list + "]");
        adsList = list;
        // Pages are rebuilt from scratch, and hideVideo resets only the players recorded in this
        // list, so old players are forgotten here.
        videoList.clear();

        // An empty list hides the bar; a non-empty one shows it and lets addButtom mark the bar
        // initialised.
        if (EmptyUtils.isNotEmpty(list)) {
            setVisibility(View.VISIBLE);
            addButtom();
        } else {
            setVisibility(View.GONE);
        }

        // Listeners are told before any pages exist, so they see the new visibility but not the
        // new pager content.
        setCallback(list);

        //如果是单图的处理
        if (myADBar.getSingleAd()) {
            // Single-ad configs never reach the carousel code below.
            setSingleAd(list);
            return;
        }


        //按视频比例重新设置布局高度
        setLayoutParams(true);
        //如果数据为空，则footer和广告标题隐藏
        if (list == null || list.size() == 0) {
            // Empty carousel: pager, title and footer are hidden and the bar is gone.
            viewPager.setVisibility(INVISIBLE);
            setTitleHide(true);
            setFooterHide(true);
            if (myADBar.getSingleAd()) {
                singleImageView.setVisibility(GONE);
                setFooterHide(true);
            }
            setVisibility(GONE);
        } else {
            //重新绑定适配器

            doAdNum(list);
            // doAdNum on the previous line has already padded adsList, which is this same list
            // object, so from here list.size() is 4 when one or two ads arrived.
            viewPager.setVisibility(VISIBLE);
            //重新计算数量，和下标
            if (list.size() != 0) {
                // Dots count real ads, not padded entries: two ads give two dots, one ad gives one
                // dot, any other count gives one dot per ad.
                setFooterHide(false);
                //2个广告数据模拟4个分页
                if (twoAds) {
                    showIndicator(2, 0);
                } else if (oneAds) {  //一个广告数据只显示一个指示点
                    showIndicator(1, 0);
                } else { //默认正常模式
                    showIndicator(list.size(), 0);
                }
                // The title and page text start with the first ad's name; onPageSelected updates
                // them afterwards.
                adTitle.setText(list.get(0).getAdvName());
                totalPageNum.setText(list.get(0).getAdvName());
            }


            // One page view is built for each padded entry, so one or two ads still yield four
            // distinct views.
            List<View> viewList = new ArrayList<View>();
            setViewList(adsList, viewList);

            // 设置viewpager的适配器
            AdPagerAdapter adBarAdapter = new AdPagerAdapter(viewList);
            // A new adapter replaces the old one, and paging restarts from item 0.
            viewPager.setAdapter(adBarAdapter);// 设置填充ViewPager页面的适配器
            viewPager.setCurrentItem(0);
            // With one ad, adsList now holds four copies, so the timer starts and cycles through
            // the copies as well.
            if (adsList.size() > 1) {
                beginAutoChange();
            }
        }
    }

    /**
     * Reports to the completion listener whether the list was empty. For an empty list with a
     * listener present it returns true at once, skipping the ListCallBack; in every other case it
     * returns false after calling the ListCallBack.
     */
    private boolean setCallback(List<TopAdItem> list) {
        if (list == null || list.size() == 0) {
            if (homePageCompeleteBack != null) {
                homePageCompeleteBack.onVideoAdsBarComplete(this, true, isRequestData);
                return true;
            }
        } else {
            if (homePageCompeleteBack != null) {
                homePageCompeleteBack.onVideoAdsBarComplete(this, false, isRequestData);
            }
        }
        if (listCallBack != null) {
            listCallBack.callBack(this);
        }
        return false;
    }


    /**
     * Pads short lists in place. Example with ads A and B: adsList is the same object, so addAll
     * appends a copy and gives A,B,A,B. With one ad A, the first addAll gives A,A and the second
     * appends both of those, giving A,A,A,A.
     */
    private void doAdNum(List<TopAdItem> list) {
        if (list != null && list.size() == 2) {
            twoAds = true;
            adsList.addAll(list);
        } else {
            twoAds = false;
        }

        if (list == null || list.size() == 1) {
            oneAds = true;
            adsList.addAll(list);
            adsList.addAll(list);
        } else {
            oneAds = false;
        }
    }


    /**
     * Every player inflated by setVideoView for the current pages; hideVideo resets each one.
     */
    private List<SampleCoverVideo> videoList = new ArrayList<>();

    /**
     * Builds a page view for each entry and stops at the first entry whose view is null, so
     * entries after it get no page.
     */
    private void setViewList(List<TopAdItem> list, List<View> viewList) {
        for (int i = 0; i < list.size(); i++) {
            View view = setVideoView(list, i);
            if (view == null) {
                return;
            }
            viewList.add(view);
        }
    }


    /**
     * Inflates one carousel page. Video ads ("video" or "categoryVideo") get a configured player
     * with play, close and detail buttons; any other ad shows its cover image and opens its link
     * when tapped.
     */
    private View setVideoView(List<TopAdItem> list, final int position) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View videoView = mInflater.inflate(R.layout.ad_video_banner_item, null);
        final ImageView backIv = (ImageView) videoView.findViewById(R.id.video_back_iv);
        final ImageView coverIv = (ImageView) videoView.findViewById(R.id.video_conver_iv);
        final ImageView moreIv = (ImageView) videoView.findViewById(R.id.video_more_iv);
        final TextView titleTv = (TextView) videoView.findViewById(R.id.video_title_tv);
        final RelativeLayout youcaiRl = (RelativeLayout) videoView.findViewById(R.id.top_video_title_rl);
        final RelativeLayout playerRl = (RelativeLayout) videoView.findViewById(R.id.item_player_rl);
        final ImageView startIv = (ImageView) videoView.findViewById(R.id.item_start_iv);
        final SampleCoverVideo videoPlayer = (SampleCoverVideo) videoView.findViewById(R.id.video_item_player);

        // Each inflated player is recorded so hideVideo can reset it later.
        videoList.add(videoPlayer);

        final TopAdItem topAdItem = list.get(position);
        // An empty item yields null, which makes setViewList stop adding pages.
        if (EmptyUtils.isEmpty(topAdItem)) {
            return null;
        }

        //判断是否是视频
        if (TextUtils.equals(topAdItem.getHrefType(), "video") || TextUtils.equals(topAdItem.getHrefType(), "categoryVideo")) {
            //单图或样式4时显示视频标题
            if (myADBar != null) {
                // The title is shown over the video only for single-ad bars or style "4".
                if (myADBar.getSingleAd() || "4".equals(myADBar.getStyle())) {
                    videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.getTitleTextView().setVisibility(View.GONE);
                }
                //单图或只有一条广告时，隐藏视频上的返回按钮
                if (myADBar.getSingleAd() || list.size() == 1) {
                    // With a single ad, or a one-entry list as passed by setSingleAd, the player's
                    // back button is hidden.
                    videoPlayer.getBackButton().setVisibility(View.GONE);
                }
            }

            // Video pages hide the image-and-title row and show the player with its back and more
            // buttons instead of the plain cover.
            youcaiRl.setVisibility(View.GONE);
            playerRl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            moreIv.setVisibility(View.VISIBLE);
            coverIv.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setThumbPlay(true);
            // The play tag joins this class's tag and the bar position, so GSYVideoManager can
            // tell which bar and page is playing; the check before the start button relies on
            // this.
            videoPlayer.setPlayTag(TAG + myADBar.getPosition());
            videoPlayer.setPlayPosition(position);
            videoPlayer.setReleaseWhenLossAudio(false);
            //是否可以滑动调整
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.loadCover(topAdItem.getAdvImg(), R.mipmap.admore_placeholder);
            videoPlayer.getTitleTextView().setText(topAdItem.getAdvName());
            // The player's back button and its state back icon share one close listener that stops
            // playback and restores the carousel.
            VideoCloseListener videoBackListener = new VideoCloseListener(videoPlayer);
            videoPlayer.getBackButton().setOnClickListener(videoBackListener);
            videoPlayer.getIvStateBack().setOnClickListener(videoBackListener);
            // The ad id is the cache key here and also the key onPrepared uses to look up a saved
            // position.
            videoPlayer.setCacheKey(topAdItem.getAdvertisementId());
            // On mobile data or no network the carousel freezes: timer stopped, paging locked,
            // footer hidden.
            videoPlayer.setNetSateCallback(new SampleCoverVideo.NetStateCallback() {
                @Override
                public void onMobileNet() {
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                }

                @Override
                public void onWifiNet() {

                }

                @Override
                public void onNetDisconnected() {
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                }
            });
            // Each playback event below freezes the carousel the same way, so it stops rotating
            // while a video is active.
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                    videoPlayer.getTitleTextView().setVisibility(VISIBLE);

                    final VideoBean homeVideo = VideoCacheManager.getInstance().getVideo(topAdItem.getAdvertisementId());
                    LogUtils.d(TAG, "onPrepared: --homeVideo--" + homeVideo + "--getAdvertisementId()--" + topAdItem.getAdvertisementId());
                    // Playback resumes from a saved position only if one exists and under 94
                    // percent was watched. Example: saved position 12000 at 40 percent seeks to
                    // 12000; at 95 percent no seek happens.
                    if (homeVideo != null && homeVideo.getCurrentPos() > 0 && homeVideo.getCurrentPercent() < 94) {
                        videoPlayer.continuePlayLogic(homeVideo.getCurrentPos());
                    }
                }

                @Override
                public void onClickResume(String url, Object... objects) {
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    super.onClickStartIcon(url, objects);
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    stopAutoPlay();
                    viewPager.setIsNoScroll(true);
                    footer.setVisibility(GONE);
                }
            });


            // The more button pauses the video and opens a detail page, passing the current play
            // position as videoPercent.
            videoPlayer.getMoreIv().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("打开视频详情--topAdItem--" + topAdItem.toString());
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    videoPlayer.onVideoPause();
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // Plain "video" ads route to "videoDetail" with videoID, while "categoryVideo"
                    // ads route to "categoryVideoDetail" with categoryVideoID; the typeKey
                    // supplies both ids.
                    if (TextUtils.equals(topAdItem.getHrefType(), "video")) {
                        paramsMap.put("videoID", topAdItem.getTypeKey());
                        paramsMap.put("videoPercent", videoPlayer.getCurrentPositionWhenPlaying() + "");
                        PageRouter.open(getContext(), "videoDetail", paramsMap, true);
                    } else if (TextUtils.equals(topAdItem.getHrefType(), "categoryVideo")) {
                        paramsMap.put("videoType", "categoryVideo");
                        paramsMap.put("categoryVideoID", topAdItem.getTypeKey());
                        paramsMap.put("videoPercent", videoPlayer.getCurrentPositionWhenPlaying() + "");
                        PageRouter.open(getContext(), "categoryVideoDetail", paramsMap, true);
                    }
                }
            });
            //当前正在播放的视频不显示封面
            if (GSYVideoManager.instance().getPlayTag().equals(TAG + myADBar.getPosition())
                    && (position) == GSYVideoManager.instance().getPlayPosition()) {
                // When the global player is already playing this bar's page at this position, the
                // thumbnail stays hidden so a rebuilt page does not cover the running video.
                videoPlayer.getThumbImageViewLayout().setVisibility(View.GONE);
            } else {
                videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            }

            // Tapping start ignores rapid repeat taps and then fetches the video URL and plays it.
            startIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    playVideo(videoPlayer, topAdItem, startIv);
                }
            });
        } else {
            //如果类型不是视频，则隐藏视频样式，只显示图文
            if (TextUtils.equals(myADBar.getStyle(), "4")) {
                // Style "4" shows the image-and-title row on image pages; every other style hides
                // it.
                youcaiRl.setVisibility(View.VISIBLE);
                titleTv.setVisibility(VISIBLE);
            } else {
                youcaiRl.setVisibility(View.GONE);
            }
            playerRl.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            moreIv.setVisibility(View.GONE);
            coverIv.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
        }
        // The cover click first sends a click-count request and then opens the ad link; for video
        // pages the cover view is hidden.
        coverIv.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addCount(topAdItem);
                        openAdDetail(topAdItem);

                    }
                });
        titleTv.setText(topAdItem.getAdvName());
        // Concatenating with an empty string turns a null image URL into the text "null" rather
        // than null.
        String imgUrl = topAdItem.getAdvImg() + "";
        ImageLoader2.INSTANCE.displayRoundImage(ctx, coverIv, "" + imgUrl, R.mipmap.admore_placeholder, R.mipmap.admore_placeholder, 0);
        return videoView;
    }

    /**
     * Sends a click statistic for one ad without waiting for it; the result and any error are only
     * logged.
     */
    private void addCount(TopAdItem adItem) {
        PrintLog.printDebug(TAG, "添加广告统计数据" + adItem.getAdvertisementId());
        Map<String, String> params = new HashMap<>();
        params.put("model", "ad");
        params.put("method", "click");
        params.put("adId", adItem.getAdvertisementId() + "");
        ApiRequest add = new ApiRequest(params, ctx);
        add.request(new ListLoadCallback() {
            @Override
            public void loadList(List result) {
            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug(TAG, "广告点击========事件回调 " + result);
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAG, "广告统===============计失败");
            }
        });
    }

    /**
     * @description ViewPager适配器
     */
    class AdPagerAdapter extends PagerAdapter {
        /**
         * Page views in padded-list order; pages map onto them by position modulo size.
         */
        private List<View> views;

        public AdPagerAdapter(List<View> list) {
            views = list;
        }

        /**
         * Nothing is removed here, so views stay attached until instantiateItem needs them for
         * another position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * 实例化页卡，视图已在其他父布局中时先移除再添加
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position maps to a view by modulo, for example with four views page 9 uses view 1. A
            // view that still has a parent is first removed from it, then added at index 0.
            if (views.get(position % views.size()).getParent() == null) {
                ((ViewPager) container).addView(views.get(position % views.size()), 0);
            } else {
                ((ViewGroup) views.get(position % views.size()).getParent()).removeView(views.get(position % views.size()));
                ((ViewPager) container).addView(views.get(position % views.size()), 0);
            }
            // The view itself is the page key, which isViewFromObject compares by identity.
            return views.get(position % views.size());
        }

        /**
         * Integer.MAX_VALUE pages let the carousel keep moving forward while only the
         * modulo-mapped views are reused.
         */
        @Override
        public int getCount() {
            // 无限循环轮播
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Resizes the bar from the screen width; it needs a context, a completion listener and
     * existing layout params, and otherwise leaves the size untouched. Example with a 1080px wide
     * screen: video height 1080/1.78 = 606px, image height 1080/4.43 = 243px.
     */
    private void setLayoutParams(boolean isVideoData) {
        if (ctx == null || homePageCompeleteBack == null) {
            return;
        }
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        if (isVideoData) {
            params.height = (int) (wm.getDefaultDisplay().getWidth() / 1.78);
        } else {
            params.height = (int) (wm.getDefaultDisplay().getWidth() / 4.43);
        }
        // This calls the View version taking LayoutParams, not this boolean overload.
        setLayoutParams(params);
    }

    /**
     * 标题的显示隐藏
     *
     * @param hide
     */
    public void setTitleHide(boolean hide) {
        // For any style other than "3" the flag toggles between INVISIBLE and VISIBLE. A null
        // style or "3" only hides the title, and only for single-ad bars.
        if (myADBar.getStyle() != null && !myADBar.getStyle().equals("3")) {
            if (hide) {
                adTitle.setVisibility(INVISIBLE);
            } else {
                adTitle.setVisibility(VISIBLE);
            }
        } else if (myADBar.getSingleAd()) {
            adTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the footer keeps its space in the layout.
     */
    public void setFooterHide(boolean hide) {
        if (hide) {
            footer.setVisibility(INVISIBLE);
        } else {
            footer.setVisibility(VISIBLE);
        }
    }


    public ADBar getMyADBar() {
        return myADBar;
    }

    /**
     * Returns the live, possibly padded list, for example four entries when two ads were loaded.
     */
    public List<TopAdItem> getAdsList() {
        return adsList;
    }

    /**
     * Reads the current request's stored list, which is not padded and can differ from adsList.
     */
    public List<TopAdItem> getDataSourceAdList() {
        return mDataSource.getDataList();
    }

    // 开始自动轮播
    public void beginAutoChange() {

        // The delay comes from preferences; a value of 900 ms or less, including an unset value,
        // falls back to 5000 ms.
        delayTime = SharedPreUtils.getPreIntInfo(ctx, "adLunBoTime");
        if (delayTime <= 900) {
            delayTime = 5 * 1000;
        }
        if (myADBar != null) {
            // A configured bar time is whole seconds as text and overrides the stored delay.
            // Example: "3" gives 3000 ms, which is also saved for later bars.
            if (!CommonUtils.isEmpty(myADBar.getTime())) {
                delayTime = (Integer.parseInt(myADBar.getTime()) * 1000);
                SharedPreUtils.setIntToPre(ctx, "adLunBoTime", delayTime);
            }
        }
        mHandler.postDelayed(run, delayTime);
    }


    /**
     * Restarts the timer only when there are ads, clearing any queued run first so that only one
     * run stays pending.
     */
    public void startAutoPlay() {
        if (adsList.size() > 0) {
            mHandler.removeCallbacks(run);
            mHandler.postDelayed(run, delayTime);
        }
    }


    /**
     * Removes pending runs; a run already executing can still post the next one.
     */
    public void stopAutoPlay() {
        mHandler.removeCallbacks(run);
    }

    /**
     * Rebuilds the dots from scratch. Example: count 3 and position 0 gives one wide current-page
     * dot followed by two normal dots.
     */
    public void showIndicator(int count, int position) {
        dotContainer.removeAllViews();
        dotList = new ArrayList<ImageView>();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params;
            if (position == i) {
                params = new LinearLayout.LayoutParams(DOT_WIDTH * 2, DOT_HEIGHT);
                params.rightMargin = DOT_WIDTH;
                dot.setImageResource(R.mipmap.scrollpagecurhelp);
            } else {
                params = new LinearLayout.LayoutParams(DOT_WIDTH, DOT_HEIGHT);
                params.rightMargin = DOT_WIDTH;
                dot.setImageResource(R.mipmap.scrollpagenormalhelp);
            }
            dotList.add(dot);
            dotContainer.addView(dot, params);
        }
    }


    public void setListCallBack(ListCallBack listCallBack) {
        this.listCallBack = listCallBack;
    }

    /**
     * 切换指示器
     *
     * @param selectItem
     */
    public void changeIndicator(int selectItem) {
        // Resets every dot to the normal size and image, then highlights one of them.
        for (int i = 0; i < dotList.size(); i++) {
            ImageView dot = dotList.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DOT_WIDTH, DOT_HEIGHT);
            params.rightMargin = DOT_WIDTH;
            dot.setLayoutParams(params);
            dot.setImageResource(R.mipmap.scrollpagenormalhelp);
        }

        // With one ad the single dot always stays highlighted, whatever the page.
        if (oneAds) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DOT_WIDTH * 2, DOT_HEIGHT);
            dotList.get(0).setLayoutParams(params);
            dotList.get(0).setImageResource(R.mipmap.scrollpagecurhelp);
            return;
        }

        // An index beyond the last dot is ignored, leaving all dots normal.
        if (selectItem <= dotList.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DOT_WIDTH * 2, DOT_HEIGHT);
            params.rightMargin = DOT_WIDTH;
            dotList.get(selectItem).setLayoutParams(params);
            dotList.get(selectItem).setImageResource(R.mipmap.scrollpagecurhelp);
        }
    }

    /**
     * 轮播图切换事件监听
     */
    private class AdPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only page selection matters; scroll progress and state changes are ignored.
         */
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Maps the unbounded pager position back to an ad index before updating the dots and text.
         */
        public void onPageSelected(int position) {
            if (adsList.size() != 0) {
                if (twoAds) {
                    // Two ads are stored as four entries, so modulo 2 gives the dot index.
                    // Example: page 5 maps to 1, the second ad.
                    position = position % 2;
                } else {
                    // Otherwise the index is taken modulo the list size. Example: three ads and
                    // page 7 give index 1; one ad padded to four gives an index from 0 to 3 that
                    // still names the same ad.
                    position = position % adsList.size();
                }

                if (dotContainer.getVisibility() == View.VISIBLE) {
                    changeIndicator(position);
                }

                // Title updates are wrapped so that a failed lookup is only logged and cannot stop
                // the page change.
                try {
                    if (adTitle.getVisibility() == View.VISIBLE) {
                        adTitle.setText(adsList.get(position).getAdvName());
                    }
                    if (totalPageNum.getVisibility() == View.VISIBLE) {
                        totalPageNum.setText(adsList.get(position).getAdvName());
                    }
                } catch (Exception e) {
                    PrintLog.printDebug(TAG, "errorInfo" + e);
                }
                // The index is already reduced, so this modulo leaves it unchanged and currentItem
                // records the ad index.
                if (adsList != null && adsList.size() != 0) {
                    currentItem = position % adsList.size();
                }
            }
            LogUtils.d(TAG, "onPageSelected--adsList--size-- " + adsList.size());

            LogUtils.d(TAG, "onPageSelected() called with: position = [" + position + "]--currentItem--" + currentItem);
        }
    }

    // 广告头条点击打开广告信息
    private void openAdDetail(TopAdItem topAdItem) {
        if (!CommonUtils.isEmpty(topAdItem.getClientUrl())) {
            // Only the "http" test is case-insensitive; since it also matches "https", the second
            // test adds nothing.
            if (topAdItem.getClientUrl().toLowerCase().startsWith("http") || topAdItem.getClientUrl().startsWith("https") || topAdItem.getClientUrl().startsWith("www")) {
                Intent intent = new Intent();
                intent.putExtra("url", topAdItem.getClientUrl());// 广告链接
                intent.putExtra("page_style", "ad");
                intent.setClass(ctx, CommonWebActivity.class);
                ctx.startActivity(intent);
            } else if(topAdItem.getClientUrl().startsWith("qk")){
                PageRouter.openUrl(ctx,topAdItem.getClientUrl());
            }
        }
    }

    /**
     * Stops every GSY video in the app, resets this bar's players, then restores the footer, the
     * style-driven visibilities and swiping.
     */
    public void hideVideo() {
        GSYVideoManager.releaseAllVideos();
        if (EmptyUtils.isNotEmpty(videoList)) {
            for (SampleCoverVideo video : videoList) {
                video.resetViews();
            }
        }
        footer.setVisibility(VISIBLE);
        // Reapplying the style undoes visibility changes made during playback, such as a title
        // shown over a video.
        setViewStyle();
        viewPager.setIsNoScroll(false);
    }

    /**
     * Requests fresh data only after getAdList has created a request, and reuses its cache key;
     * the result arrives through callBackListener.
     */
    public void refreshData() {
        if (mDataSource != null) {
            // The timer is stopped before the list is cleared, so no run advances the pager while
            // the new data loads.
            mHandler.removeCallbacks(run);

            // With an empty adsList, startAutoPlay does nothing until setAdsList applies the new
            // result.
            adsList = new ArrayList<TopAdItem>();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("model", "ad");
            params.put("method", "list");
            if (myADBar != null && myADBar.getSingleAd()) {
                params.put("adv_type", "dantu");
            } else {
                params.put("adv_type", "lunbo");
            }
            params.put("componentId", myADBar.getPosition());
            Type type = new TypeToken<List<TopAdItem>>() {
            }.getType();
            mDataSource = new ApiRequest(params.get("model") + params.get("method") + myADBar.getPosition() + "announcementDetail",
                    true, true, params, ctx, TopAdItem.class, type);
            mDataSource.request(callBackListener);
        }
    }

    /**
     * 返回视频广告
     */
    public void onBackPressed() {
        // Leaves a full-screen video if one is showing; nothing else is done either way.
        if (GSYVideoManager.backFromWindowFull(this.getContext())) {
            return;
        }
    }

    /**
     * 视频广告
     */
    protected void onDestroy() {
        // Releases every GSY video, including those belonging to other bars.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 视频广告
     */
    public void onPause() {
        // Pauses the global player and stops rotation.
        GSYVideoManager.onPause();
        stopAutoPlay();

    }

    /**
     * 视频广告
     */
    public void onResume() {
        resumeAutoBanner();
    }

    /**
     * Resets any playing video, clears a touch that may have been left active, and restarts
     * rotation when ads exist.
     */
    public void resumeAutoBanner() {
        hideVideo();
        isUserScroll = false;
        startAutoPlay();
    }


    /**
     * Shows only the first ad. A video ad gets a player page added under rlSingleVideo at video
     * height, and an image ad gets a GIF-capable view with an AdOnClickListener at the 4.43 image
     * height.
     */
    private void setSingleAd(final List<TopAdItem> list) {
        LogUtils.d(TAG, "setSingleAd() ----单图-- list = [" + list + "]");

        singleImageView.setVisibility(VISIBLE);

        if (list != null && list.size() > 0) {
            final TopAdItem topAdItem = list.get(0);
            setFooterHide(true);
            if (topAdItem == null) {
                return;
            }
            //判断是否是视频
            if (TextUtils.equals(topAdItem.getHrefType(), "video") || TextUtils.equals(topAdItem.getHrefType(), "categoryVideo")) {
                singleImageView.setVisibility(GONE);
                // Passing a one-item sub-list makes setVideoView hide the player's back button.
                final View view = setVideoView(list.subList(0, 1), 0);
                RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rlSingleVideo.addView(view, params);
                setLayoutParams(true);
            } else {
                CommonUtils.setGifImgView(ctx, topAdItem.getAdvImg(), singleImageView);
                singleImageView.setOnClickListener(new AdOnClickListener(ctx, topAdItem));
                setLayoutParams(false);
            }
        } else {
            setFooterHide(true);
            singleImageView.setVisibility(GONE);
        }
    }

    /**
     * Plays a resolved VideoBean: it needs a non-empty SD URL, saves the bean in VideoCacheManager
     * and sets the player up lazily with the default URL. On mobile data it starts only when the
     * wifi tip is switched off; otherwise the error view from getVideoUrlAndPlay stays shown.
     */
    private void playVideo(VideoBean videoBean, SampleCoverVideo videoPlayer, ImageView startIv) {
        LogUtils.d(TAG, "playVideo: videoBean--" + videoBean.toString());
        if (videoBean != null && !CommonUtils.isEmpty(videoBean.getSDUrl())) {
            if (videoPlayer != null) {
                videoBean.setMoudleType(10);
                VideoCacheManager.getInstance().saveVideo(videoBean);
                videoPlayer.setProgramId(videoBean.getProgramId());
                videoPlayer.setUpLazy(videoBean.getDefaultUrl(), false, null, null, videoBean.getVideoName());
                if (!NetworkUtils.isMobileData() || !GSYVideoManager.needShowWifiTip) {
                    videoPlayer.startPlayLogic();
                }
            }
        } else {
            LogUtils.d("获取播放地址失败:签名错误");
            ToastUtils.showShort("获取播放地址失败");
        }
    }

    /**
     * Freezes the carousel before playback; any exception thrown during setup is printed and
     * otherwise ignored.
     */
    private void playVideo(SampleCoverVideo videoPlayer, TopAdItem topAdItem, ImageView startIv) {
        try {
            //播放时停止自动轮播
            viewPager.setIsNoScroll(true);
            stopAutoPlay();
            footer.setVisibility(GONE);
            //停掉其他的视频
            GSYVideoManager.releaseAllVideos();
            // releaseAllVideos just above stops whatever is playing in any bar, so only one advert
            // video plays at a time.
            getVideoUrlAndPlay(topAdItem, videoPlayer, startIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //恢复其他banner的自动轮播
    public void resumeOtherBanners() {
        // Resumes rotation in every sibling bar held by the fragment except this one; it does
        // nothing without a fragment.
        if (indexFragment != null) {
            List<VideoImgAdsBar> indexAdsBarList = indexFragment.getIndexAdsBarList();
            if (EmptyUtils.isNotEmpty(indexAdsBarList)) {
                for (VideoImgAdsBar bar : indexAdsBarList) {
                    if (!this.equals(bar)) {
                        bar.resumeAutoBanner();
                    }
                }
            }
        }
    }

    /**
     * Close action shared by a player's back buttons: it stops all videos, restores the title
     * visibility for the style, resets the player and lets the carousel page and rotate again.
     */
    private class VideoCloseListener implements OnClickListener {
        SampleCoverVideo videoPlayer;

        public VideoCloseListener(SampleCoverVideo videoPlayer) {
            this.videoPlayer = videoPlayer;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastClick()) {
                return;
            }
            GSYVideoManager.releaseAllVideos();
            if (myADBar.getSingleAd() || "4".equals(myADBar.getStyle())) {
                videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            } else {
                videoPlayer.getTitleTextView().setVisibility(View.GONE);
            }
            videoPlayer.resetViews();
            viewPager.setIsNoScroll(false);
            footer.setVisibility(VISIBLE);
            startAutoPlay();

        }
    }

    /**
     * Hides the start button, then plays from the cached VideoBean for this ad id or loads the URL
     * by typeKey and hrefType when none is cached.
     */
    private void getVideoUrlAndPlay(final TopAdItem topAdItem, final SampleCoverVideo video, final ImageView start) {
        if (topAdItem == null) {
            return;
        }
        LogUtils.d("getVideoUrlAndPlay:--topAdItem--" + topAdItem.toString());
        start.setVisibility(GONE);
        video.getTitleTextView().setVisibility(VISIBLE);
        final VideoBean videoBean = VideoCacheManager.getInstance().getVideo(topAdItem.getAdvertisementId());
        // On mobile data with the wifi tip enabled, the player shows an error view before the URL
        // is resolved.
        if (NetworkUtils.isMobileData()) {
            if (GSYVideoManager.needShowWifiTip) {
                video.showErrorView2(-100);
            }
        }
        if (videoBean != null) {
            videoBean.setVideoName(topAdItem.getAdvName());
            playVideo(videoBean, video, start);
        } else {
            //如果没有缓存的数据
            VideoUrlLoader loader = new VideoUrlLoader(getContext());
            loader.loadVideoUrl(topAdItem.getTypeKey(), topAdItem.getHrefType(),
                    new DataLoadCallback<VideoBean>() {
                        @Override
                        public void loadList(List<VideoBean> result) {

                        }

                        @Override
                        public void loadFail(int errorType, String errorMsg) {
                            LogUtils.d(TAG, "播放地址 loadFail: errorMsg--" + errorMsg);
                            ToastUtils.showShort("获取播放地址失败");
                            video.resetViews();
                            start.setVisibility(VISIBLE);
                        }

                        @Override
                        public void loadData(VideoBean data) {
                            LogUtils.d(TAG, "loadData: videoBean--" + data.toString());
                            data.setVideoName(topAdItem.getAdvName());
                            data.setProgramId(topAdItem.getTypeKey());
                            // The bean is tagged with the ad's name, typeKey and ad id before
                            // playVideo saves it to the cache.
                            data.setCacheKey(topAdItem.getAdvertisementId());
                            playVideo(data, video, start);
                        }
                    }.setClass(VideoBean.class));
        }
    }
}
