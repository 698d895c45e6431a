/*
 * Shows a home-page ad banner that works either as a swipeable, self-advancing carousel with dot
 * indicators and a title line, or as a single GIF image, depending on the ADBar it is given.
 * Construction binds the child views, picks the mode and style, then loads ads through ApiRequest.
 * It may first show the list the data source already holds, before the network answer arrives.
 * setAdsList carries every loaded list to the views: it notifies the listeners, pads short lists,
 * builds one ImageView per entry, installs an endless adapter and starts a Handler loop that moves
 * forward one page per period. Each page change updates the dots, the title and currentItem, which
 * a tap uses to report a click and open that ad's link.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.ChildViewPager;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.listeners.AdOnClickListener;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页广告
 */
public class IndexAdsBar extends RelativeLayout {

    //数据列表
    public List<TopAdItem> adsList = new ArrayList<>();
    private ViewGroup contentView;    //内容
    private TextView adTitle;  //广告标题
    private TextView totalPageNum; //广告总数目
    private RelativeLayout footer;
    private LinearLayout dotContainer;

    private String TAG = IndexAdsBar.class.getSimpleName();
    private ChildViewPager viewPager = null;
    private Context ctx;
    private LayoutInflater inflater;
    private List<ImageView> dotList;
    /**
     * True after a touch down or move until the next up; while it is set, the rotation runnable
     * keeps its timer going but does not advance the page.
     */
    private boolean isUserScroll = false;
    private ADBar myADBar;
    private ListCallBack listCallBack;
    private HomePageCompleteListener homePageCompeleteBack;  //监听列表数据返回 是否为空
    private GifImageView singleImageView;
    /**
     * When false, or when the network is down, getAdList shows only the data source's existing
     * list and sends no request; the value is also handed back unchanged to the completion
     * listener.
     */
    private Boolean isRequestData;
    private ApiRequest<TopAdItem> mDataSource;  //网络请求

    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that constructs
     * this view; it only ever carries the rotation runnable.
     */
    private Handler mHandler = new Handler() {
    };
    /**
     * Index into adsList of the last selected page, set in onPageSelected; the tap handler reads
     * it to know which ad was touched.
     */
    private int currentItem = 0;
    /**
     * Without an ADBar, initAdsView only binds the child views and returns early, so no ads are
     * requested.
     */
    public IndexAdsBar(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    public IndexAdsBar(Context ctx, ADBar myADBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData) {
        super(ctx);
        this.ctx = ctx;
        this.myADBar = myADBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    /**
     * Same as the four-argument form, but also registers a listener that is called once a loaded
     * list has been stored in adsList.
     */
    public IndexAdsBar(Context ctx, ADBar myADBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, ListCallBack listCallBack) {
        super(ctx);
        this.ctx = ctx;
        this.myADBar = myADBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.listCallBack = listCallBack;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    public IndexAdsBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.ctx = ctx;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    public IndexAdsBar(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.ctx = ctx;
        inflater = LayoutInflater.from(this.ctx);
        initAdsView();
    }

    /**
     * Although these fields are declared after the constructors, Java runs every field initializer
     * right after super() and before the constructor body, so these sizes, the runnable, the
     * handler and callBackListener are all ready when initAdsView runs.
     */
    private final int DOT_WIDTH = (int) (AutoUtils.getPercentWidth1px() * 8);
    private final int DOT_HEIGHT = (int) (AutoUtils.getPercentHeight1px() * 8);

    /**
     * Set by considerOneAds when a loaded list has exactly two or exactly one ad; after the list
     * is padded they keep the dots at the real number of ads.
     */
    private Boolean twoAds = false;
    private Boolean oneAds = false;

    /**
     * One rotation tick: it moves to the next page index without animation unless a finger is
     * down, then schedules the next tick.
     */
    private Runnable run = new Runnable() {

        public void run() {
            if (!isUserScroll) {
                int autoCurrIndex = viewPager.getCurrentItem();
                autoCurrIndex++;
                viewPager.setCurrentItem(autoCurrIndex, false);// 切换到下一页, 不带动画
            }
            // Removing every pending copy before reposting collapses duplicate posts, for example
            // when setAdsList runs twice for cached and network data, back into a single timer
            // chain.
            mHandler.removeCallbacks(this);
            beginAutoChange();

        }

    };

    /**
     * Rebuilds the view tree from ads_view_layout, shows either the pager or the single image,
     * applies the ADBar style, then requests the ad list.
     */
    private void initAdsView() {
        removeAllViews();

        contentView = (ViewGroup) inflater.inflate(R.layout.ads_view_layout, this, false);
        this.addView(contentView);
        adTitle = (TextView) contentView.findViewById(R.id.ads_view_title);
        footer = (RelativeLayout) contentView.findViewById(R.id.ads_view_footer);
        footer.setVisibility(View.INVISIBLE);
        totalPageNum = (TextView) contentView.findViewById(R.id.ad_view_pageNum);
        singleImageView = (GifImageView) contentView.findViewById(R.id.single_ad_imageView);
        viewPager = (ChildViewPager) contentView.findViewById(R.id.adsViewPager);
        dotContainer = (LinearLayout) contentView.findViewById(R.id.ads_view_dot_container);
        if (myADBar == null) {
            return;
        }
        PrintLog.printDebug(TAG, "---myADBar-" + myADBar + "====" + myADBar.getStyle());
        if(!myADBar.getSingleAd()) {
            //ADBar中单独的 图片 展示
            singleImageView.setVisibility(View.GONE);


            // The page listener keeps the dots, title and currentItem in step with the pager.
            viewPager.addOnPageChangeListener(new AdPageChangeListener());
            viewPager.setOnTouchListener(new OnTouchListener() {// 用户触摸时暂停自动轮播
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            isUserScroll = true;
                            break;

                        case MotionEvent.ACTION_UP:
                            isUserScroll = false;
                            break;
                    }

                    // Returning false leaves the event to the pager, so swiping still works while
                    // rotation is paused.
                    return false;
                }
            });
            // Style "1" shows title and dots; style "2" hides the title, shows totalPageNum and
            // moves the dots to the left with a 30-unit margin; any other style shows only the
            // dots over a footer background image.
            if ("1".equals(myADBar.getStyle())) {
                adTitle.setVisibility(VISIBLE);
                dotContainer.setVisibility(VISIBLE);
            } else if ("2".equals(myADBar.getStyle())) {
                dotContainer.setVisibility(VISIBLE);
                adTitle.setVisibility(GONE);
                totalPageNum.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams lprams = (LayoutParams) dotContainer.getLayoutParams();
                lprams.leftMargin = (int) (AutoUtils.getPercentWidth1px() * 30);
                dotContainer.setLayoutParams(lprams);

                dotContainer.setGravity(Gravity.LEFT);
            } else {
                adTitle.setVisibility(GONE);
                dotContainer.setVisibility(VISIBLE);
                footer.setBackgroundResource(R.mipmap.index_banner_bottom);
            }
        }else{ //如果是单独的图片
            // Single-image mode: the pager is hidden and neither title nor footer is shown.
            viewPager.setVisibility(View.GONE);
            singleImageView.setVisibility(View.VISIBLE);
            contentView.setBackgroundResource(R.mipmap.indexad_bg);
            setBackgroundColor(ctx.getResources().getColor(R.color.white));
            setTitleHide(true);
            setFooterHide(true);
        }

        //拿广告列表
        getAdList();
    }

    /**
     * Called with the banner once setAdsList has stored a list, so a parent can read getAdsList.
     */
    public interface ListCallBack {
        void callBack(IndexAdsBar adsBar);
    }

    /**
     * For an empty or null list with a completion listener set, only the listener is told and the
     * method returns, so adsList, listCallBack and the views are left as they were.
     */
    private void setAdsList(List<TopAdItem> list) {
        if (list == null || list.size() == 0) {
            if (homePageCompeleteBack != null) {
                homePageCompeleteBack.onAdsBarComplete(this, true, isRequestData);
                return;
            }
        } else {
            if (homePageCompeleteBack != null) {
                homePageCompeleteBack.onAdsBarComplete(this, false, isRequestData);
            }
        }
        // adsList now refers to the same list object that was passed in, so the padding in
        // considerOneAds grows the caller's list too.
        this.adsList = list;
        //如果父view需要监听到获得数据后的回调
        if (listCallBack != null) {
            listCallBack.callBack(this);
        }

        // Single-image mode shows only the first ad as a GIF with its own click handler, and
        // returns before any pager or rotation setup.
        if (myADBar.getSingleAd()) {
            singleImageView.setVisibility(View.VISIBLE);
            if (list != null && list.size() > 0) {
                TopAdItem item = list.get(0);
                CommonUtils.setGifImgView(ctx,item.getAdvImg(),singleImageView);
                setFooterHide(true);
                singleImageView.setOnClickListener(new AdOnClickListener<TopAdItem>(ctx,item));
            }else{
                setFooterHide(true);
                singleImageView.setVisibility(View.GONE);
            }

            return;
        }

        List<ImageView> adImageList = new ArrayList<ImageView>();
        // Pads one or two ads up to four entries, for example [a,b] becomes [a,b,a,b], so the
        // pager has enough distinct ImageViews to fill its neighbouring pages.
        considerOneAds(list);
        if (list != null && list.size() != 0) {

            viewPager.setVisibility(View.VISIBLE);
            if (list.size() != 0) {
                setFooterHide(false);
                // Dots follow the real ad count (2 or 1) rather than the padded size of four.
                if (twoAds) {
                    showIndicator(2, 0);
                } else if (oneAds) {
                    showIndicator(1, 0);
                } else {
                    showIndicator(list.size(), 0);
                }
                adTitle.setText(list.get(0).getAdvName());
                totalPageNum.setText(list.get(0).getAdvName());
            }

            // One ImageView per padded entry; the adapter later reuses these views cyclically
            // instead of creating new ones.
            for (int i = 0; i < adsList.size(); i++) {
                ImageView imageView = new ImageView(ctx);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String imgUrl = list.get(i).getAdvImg();

                // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory and
                // dropping alpha.
                Picasso.with(ctx).load(imgUrl).config(Bitmap.Config.RGB_565).into(imageView);
                adImageList.add(imageView);
            }
            viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                @Override
                public void onSingleTouch() {

                    // currentItem indexes the padded list, so with [a,b,a,b] index 1 gives b,
                    // matching what is shown.
                    final TopAdItem ad = list.get(currentItem);
                    PrintLog.printError(TAG, "当前广告为数：" + currentItem + "-----" + ad.getClientUrl());
                    //添加统计监听
                    addCount(ad);
                    if (!CommonUtils.isEmpty(ad.getClientUrl())) {
                        // Only the "http" test is case-insensitive and it also covers https;
                        // http(s) and www links open the in-app web page, "qk" links go through
                        // PageRouter, and other links do nothing beyond the click report.
                        if (ad.getClientUrl().toLowerCase().startsWith("http") || ad.getClientUrl().startsWith("https") || ad.getClientUrl().startsWith("www")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", ad.getClientUrl());
                            intent.putExtra("page_style", "ad");
                            intent.setClass(ctx, CommonWebActivity.class);
                            ctx.startActivity(intent);
                        } else if (ad.getClientUrl().startsWith("qk")) {
                            PageRouter.openUrl(ctx,ad.getClientUrl());
                        }
                    }
                }
            });

            ImagePagerAdapter2 adapter = new ImagePagerAdapter2(adImageList);
            viewPager.setAdapter(adapter);
            // With more than one entry, rotation starts; after padding, even a single ad has four
            // entries and rotates across identical images.
            if (adsList.size() == 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(0);
                beginAutoChange(); // 开始自动切换

            }

        } else {
            // No ads: the pager stays INVISIBLE so the banner keeps its space, and title and
            // footer are hidden.
            viewPager.setVisibility(View.INVISIBLE);
            setTitleHide(true);
            setFooterHide(true);
            if(myADBar.getSingleAd()){
                singleImageView.setVisibility(View.GONE);
                setFooterHide(true);
            }


        }
    }

    /**
     * 添加点击统计方法
     *
     * @param ad
     */
    private void addCount(TopAdItem ad) {
        PrintLog.printDebug(TAG, "添加广告统计数据" + ad.getAdvertisementId());
        // Reports a tap with model ad, method click and the ad id; the callbacks only log, so the
        // result never changes what the banner shows.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "ad");
        params.put("method", "click");
        params.put("adId", ad.getAdvertisementId() + "");
        ApiRequest ad_other = new ApiRequest(params, ctx);
        ad_other.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String s) {
                PrintLog.printDebug(TAG, "广告点击========事件回调 " + s);
            }

            @Override
            public void systemError(Request request, String s, Exception e) {
                PrintLog.printDebug(TAG, "广告统===============计失败");
            }

            @Override
            public void retLoad(String s) {

            }
        });
    }

    /**
     * 广告栏单击事件监听
     * @param ad
     */
    private void clickListener(final TopAdItem ad){
        // Installs a tap handler for one fixed ad, with the same link rules as the carousel tap
        // but without the click report.
        viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                if (!CommonUtils.isEmpty(ad.getClientUrl())) {
                    if (ad.getClientUrl().toLowerCase().startsWith("http") || ad.getClientUrl().startsWith("https") || ad.getClientUrl().startsWith("www")) {
                        Intent intent = new Intent();
                        intent.putExtra("url", ad.getClientUrl());
                        intent.putExtra("page_style", "ad");
                        intent.setClass(ctx, CommonWebActivity.class);
                        ctx.startActivity(intent);
                    } else if (ad.getClientUrl().startsWith("qk")) {
                        PageRouter.openUrl(ctx,ad.getClientUrl());
                    }
                }
            }
        });
    }
    /**
     * 自动广告轮播
     */
    public void beginAutoChange() {
        // The period defaults to 5000 ms; a stored adLunBoTime above 900 ms replaces it, and an
        // ADBar time, read as seconds, wins and is stored. For example a time of "3" gives 3000 ms
        // and saves 3000.
        int lunboTime = SharedPreUtils.getPreIntInfo(ctx, "adLunBoTime");
        int Time = 5000;
        if (lunboTime > 900) {
            Time = lunboTime;
        }
        if (myADBar != null && !CommonUtils.isEmpty(myADBar.getTime())) {
            Time = Integer.parseInt(myADBar.getTime()) * 1000;
            SharedPreUtils.setIntToPre(ctx, "adLunBoTime", Time);
        }

        // run reposts itself through this method, so the period is recomputed on every tick.
        mHandler.postDelayed(run, Time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation on reattach only when an adapter is set and there is more than one
        // entry; removing first avoids a second timer chain.
        if (viewPager != null && viewPager.getAdapter() != null && adsList != null && adsList.size() > 1) {
            mHandler.removeCallbacks(run);
            beginAutoChange();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the posted runnable does not keep firing for a banner that is no
        // longer on screen.
        mHandler.removeCallbacks(run);
        super.onDetachedFromWindow();
    }

    /**
     * 广告指示点
     *
     * @param count
     * @param currIndex
     */
    public void showIndicator(int count, int currIndex) {
        // Rebuilds the dots from scratch: the current one is twice as wide with a distinct image,
        // and every dot has a right margin of one dot width.
        dotContainer.removeAllViews();
        dotList = new ArrayList<ImageView>();
        for (int i = 0; i < count; i++) {
            // Inflated without a parent, so each dot gets its LinearLayout params set here before
            // being added.
            View view = inflater.inflate(R.layout.ads_dot, null);
            ImageView dot = (ImageView) view.findViewById(R.id.ads_view_dot);
            dotList.add(dot);
            if (currIndex == i) {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DOT_WIDTH * 2, DOT_HEIGHT);
                lParams.rightMargin = DOT_WIDTH;
                dot.setLayoutParams(lParams);
                dot.setImageResource(R.mipmap.scrollpagecurhelp);
            } else {
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DOT_WIDTH, DOT_HEIGHT);
                lParams.rightMargin = DOT_WIDTH;
                dot.setLayoutParams(lParams);
                dot.setImageResource(R.mipmap.scrollpagenormalhelp);
            }
            dotContainer.addView(view);
        }
    }

    /**
     * 对一个或两个广告设置的处理
     *
     * @param list
     */
    private void considerOneAds(List<TopAdItem> list) {
        // Both flags are reset on each call, so a later list of another size clears an earlier
        // one- or two-ad state.
        if (list != null && list.size() == 2) {
            twoAds = true;
            this.adsList.addAll(list);
        } else {
            twoAds = false;
        }

        if (list != null && list.size() == 1) {
            oneAds = true;
            this.adsList.addAll(list);
            this.adsList.addAll(list);
        } else {
            oneAds = false;
        }
    }

    public void changeIndicator(int position) {
        // Resets every dot to normal, then widens the one at position; requires showIndicator to
        // have filled dotList first.
        for (int i = 0; i < dotList.size(); i++) {
            ImageView dot = dotList.get(i);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DOT_WIDTH, DOT_HEIGHT);
            lParams.rightMargin = DOT_WIDTH;
            dot.setLayoutParams(lParams);
            dot.setImageResource(R.mipmap.scrollpagenormalhelp);
        }

        // In one-ad mode, position is 0 to 3 over the padded list, yet there is a single dot, so
        // dot 0 is always the highlighted one.
        if (oneAds) {
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DOT_WIDTH * 2, DOT_HEIGHT);
            dotList.get(0).setLayoutParams(lParams);
            dotList.get(0).setImageResource(R.mipmap.scrollpagecurhelp);
            return;
        }

        // An index beyond the dots is ignored, leaving every dot in its normal state.
        if (position <= dotList.size() - 1) {
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(DOT_WIDTH * 2, DOT_HEIGHT);
            lParams.rightMargin = DOT_WIDTH;
            dotList.get(position).setLayoutParams(lParams);
            dotList.get(position).setImageResource(R.mipmap.scrollpagecurhelp);
        }

    }

    /**
     * 从缓存及服务器获取广告
     */
    public void getAdList() {
        // The request asks for ads of this ADBar's position, with adv_type "dantu" in single-image
        // mode and "lunbo" otherwise.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "ad");
        params.put("method", "list");
        params.put("componentId", myADBar.getPosition());
        if(myADBar!=null&&myADBar.getSingleAd()){
            params.put("adv_type", "dantu");
        }else{
            params.put("adv_type", "lunbo");
        }

        Type type = new TypeToken<List<TopAdItem>>() {}.getType();
        // The first argument joins model, method, position and a fixed suffix; position "5" gives
        // "adlist5announcementDetail".
        mDataSource = new ApiRequest(
                params.get("model") + params.get("method") + myADBar.getPosition() +
                        "announcementDetail",
                true, true
                , params, ctx, TopAdItem.class, type);


        // Read before any request is sent, so it holds whatever the data source already has.
        List<TopAdItem> list = mDataSource.getDataList();
        // Online and requesting: an existing non-empty list is shown first only if a completion
        // listener is set, and the network answer then replaces it through callBackListener;
        // otherwise only the existing list is applied, even if it is null or empty.
        if (CommonUtils.isNetOk(ctx)&&isRequestData) {
            if(list!=null&&!list.isEmpty()){
                if(homePageCompeleteBack!=null){
                    setAdsList(list);
                }
            }
            mDataSource.request(callBackListener);
        }else{
            setAdsList(list);
        }
    }

    /**
     * Reads the data source directly, which can differ from adsList: adsList is padded for one or
     * two ads and cleared by refreshData.
     */
    public List<TopAdItem> getDataSourceAdList(){
        return mDataSource.getDataList();
    }

    public List<TopAdItem> getAdsList() {
        return adsList;
    }

    /**
     * Only a loaded list has an effect; string replies and errors are ignored, leaving the current
     * ads on screen.
     */
    private ListLoadCallback<TopAdItem> callBackListener = new ListLoadCallback<TopAdItem>() {
        @Override
        public void loadList(List<TopAdItem> list) {
            setAdsList(list);
        }


        @Override
        public void loadString(String response) {

        }

        @Override
        public void systemError(Request request, String errMsg, Exception e) {

        }

        @Override
        public void retLoad(String error) {

        }
    };



    /**
     * Does nothing before getAdList has created a data source. Otherwise it stops rotation, clears
     * adsList and requests from the network only, without first showing the existing list; the
     * answer goes through setAdsList as usual.
     */
    public void refreshData(){
        if(mDataSource!=null)
        {
            mHandler.removeCallbacks(run); //轮播
            adsList = new ArrayList<>();
            Map<String, String> params = new HashMap<String, String>();
            params.put("model", "ad");
            params.put("method", "list");
            if(myADBar!=null&&myADBar.getSingleAd()){
                params.put("adv_type", "dantu");
            }else{
                params.put("adv_type", "lunbo");
            }

            params.put("componentId", myADBar.getPosition());
            Type type = new TypeToken<List<TopAdItem>>() {}.getType();
            mDataSource = new ApiRequest(
                    params.get("model") + params.get("method") + myADBar.getPosition() +
                            "announcementDetail",
                    true, true
                    , params, ctx, TopAdItem.class, type);
            mDataSource.request(callBackListener);
        }
    }

    /**
     * INVISIBLE rather than GONE, so hiding the footer keeps the layout size unchanged.
     */
    public void setFooterHide(boolean hide) {
        if (hide) {
            footer.setVisibility(View.INVISIBLE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
    }

    public void setListCallBack(ListCallBack listCallBack) {
        this.listCallBack = listCallBack;
    }

    public void setTitleHide(boolean hide) {
        // For a non-null style other than "3" the title follows hide; for style "3" or no style,
        // it is hidden only in single-image mode and is never shown again here.
        if(myADBar.getStyle() != null && !myADBar.getStyle().equals("3")) {
            if (hide) {
                adTitle.setVisibility(View.INVISIBLE);
            } else {
                adTitle.setVisibility(VISIBLE);
            }
        }else{
            if(myADBar.getSingleAd()){
                adTitle.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Serves the ImageViews from setAdsList in a loop: page position maps to image position %
     * size, so page 5 with four images shows image 1.
     */
    class ImagePagerAdapter2 extends PagerAdapter {

        private List<ImageView> images;

        public ImagePagerAdapter2(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A near-endless count lets rotation keep moving forward; since the pager starts at
            // item 0, there is nothing to the left of the first page.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View may have only one parent, so an image still attached from an earlier page is
            // detached before it is added at index 0.
            if (images.get(position % images.size()).getParent() == null) {
                ((ViewPager) container).addView(images.get(position % images.size()), 0);
            } else {

                ViewGroup parent = (ViewGroup) images.get(position % images.size()).getParent();
                parent.removeView(images.get(position % images.size()));
                ((ViewPager) container).addView(images.get(position % images.size()), 0);

            }
            return images.get(position % images.size());
        }

        /**
         * Left empty: views stay in the pager until instantiateItem moves them for a new position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

    }

    private class AdPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Maps the endless position back to an ad: with two ads, position % 2 (position 7 gives
         * 1); otherwise position % adsList.size(), so three ads at position 7 give 1.
         */
        @Override
        public void onPageSelected(int position) {
            if (adsList.size() == 0) {
                return;
            }

            int adCurrIndex;
            if (twoAds) {
                adCurrIndex = position % 2;  //面对两个广告的处理
            } else {
                adCurrIndex = position % adsList.size();
            }



            if (dotContainer.getVisibility() == View.VISIBLE) {
                changeIndicator(adCurrIndex);
            }

            // Title errors are caught and logged so that currentItem below is still updated.
            try
            {
                if (adTitle.getVisibility() == View.VISIBLE) {
                    adTitle.setText(adsList.get(adCurrIndex).getAdvName());  //设置广告标题
                }

                if (totalPageNum.getVisibility() == View.VISIBLE) {
                    totalPageNum.setText(adsList.get(adCurrIndex).getAdvName());  //设置广告标题
                }

            }catch (Exception e){
                PrintLog.printDebug(TAG,"errorInfo"+e);
            }
            if(adsList!=null&&adsList.size()!=0) {
                // adCurrIndex is already below the size, so this keeps it unchanged and stores it
                // for the tap handler.
                currentItem = adCurrIndex % adsList.size();

            }else{
                return;
            }
        }

    }
}
