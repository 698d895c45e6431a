/*
 * Shows one app's detail page: an AppTopPresenter header with the app's info sits above a paged
 * news list that supports pull-to-refresh. The app id comes from the intent extra appInfoId.
 * initData builds the paged news ApiRequest, while onResume requests the app details each time the
 * page resumes. Both results feed shared views, so the error container, default background and
 * loading view switch between the data, empty and failure states. Scrolling passes the header's
 * offset to onScrollChanged, which fades in the top bar and status strip and swaps icons and title
 * as the header leaves the screen.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.AppBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter.InfoNewsAdapter;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters.AppTopPresenter;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * app详情
 */
public class AppInfoActivity extends BaseActivity {

    private static final String TAGS = "AppInfoActivity";

    @BindView(R.id.appDetailLine_bar) View lineBar;//状态栏的色条
    @BindView(R.id.backPart) RelativeLayout backPart;         //返回键 的父布局
    @BindView(R.id.backButton2) ImageView backButton2;          //返回按键
    @BindView(R.id.pkSubject_topBackPart) RelativeLayout topBackPart;//返回标题的布局
    @BindView(R.id.centerTitleTextView) TextView titleTextView;         //标题 在中间
    @BindView(R.id.detail_NagivaPart) RelativeLayout detailNagivaPart;
    @BindView(R.id.detail_share) ImageButton detailShare;
    @BindView(R.id.detail_sharePart) RelativeLayout detailSharePart; //分享按键 的父布局
    @BindView(R.id.appDetail_buttons) RelativeLayout topButtons;   //置于顶部的button

    @BindView(R.id.info_listView) ListView listView;
    @BindView(R.id.info_xRefreshview) XRefreshView xRefreshview;
    @BindView(R.id.activity_app_info) RelativeLayout parentLayout;
    @BindView(R.id.appDetail_imgDefault) RelativeLayout defaultImg; //默认背景  在没有数据的时候需要变成可见模式
    @BindView(R.id.appDetail_errorLayout) LinearLayout appErrorView; //错误提示页

    private NetErrorLayout errorLayout;
    private InfoNewsAdapter listAdapter;
    /**
     * Tracks which news request is running: 0 is the first load, 1 is pull-to-refresh and 2 is
     * load more. systemError uses it to decide whether to stop the refresh, stop loading more or
     * show the full error page.
     */
    private int refreshOrMore=0;
    private static final int WHITE_COLOR = Color.parseColor("#ffffff");
    /**
     * Read from shared preferences in setStatusBar and compared with WHITE_COLOR to choose dark or
     * light icons.
     */
    private int headColor;  //头部的颜色

    private AppBean item;
    private String appInfoId; //app的ID
    private ApiRequest<NewsBlogBean> dataSource; //资讯列表数据源
    /**
     * Shared by refresh, loadMore and the cached path in loadDataList; only loadList and
     * systemError act on results.
     */
    private final ListLoadCallback<NewsBlogBean> dataListCallBack = new ListLoadCallback<NewsBlogBean>() {
        @Override
        public void loadList(List<NewsBlogBean> list) {
            // Passes the data source's total count rather than the page size, so showDataList can
            // tell whether more pages remain.
            showDataList(list, dataSource.getTotalCount());
        }
        @Override
        public void loadString(String jsonString) {
        }
        @Override
        public void retLoad(String retStr) {
        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            PrintLog.printDebug(TAGS,"加载某一标签下的内容异常");
            if(refreshOrMore==1){
                xRefreshview.netErrorStopRefresh();
            }else if(refreshOrMore==2){
                xRefreshview.netErrorStopLoad();
            }else{
                showErrorView(true);
            }
        }
    };
    private AppTopPresenter topPresenter;  //头部presenter


    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AppInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAGS,"==轻快号主页==");
        // The loading view covers appErrorView until the app details or an error arrive.
        showLoadingView(true,appErrorView);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview,true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAGS,"加载更多");
                // The mode is set before the request so that a failure stops only the load-more
                // footer.
                refreshOrMore=2;
                dataSource.loadMore(dataListCallBack);
            }
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS,"下拉刷新");
                refreshOrMore=1;
                dataSource.refresh(dataListCallBack);
            }
        });
        // Sizes the status strip and reads headColor, which onScrollChanged and setImgButton
        // depend on.
        setStatusBar();

        topPresenter = new AppTopPresenter(this);
        // The header takes list position 0, so news rows start at position 1.
        listView.addHeaderView(topPresenter);
        listAdapter = new InfoNewsAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAGS,"跳转到资讯详情页");
                // getItemAtPosition goes through the header-aware adapter, where the header row
                // has no data and returns null; the check below skips that row along with items
                // that have no news id.
                NewsBlogBean newsBlog = (NewsBlogBean) parent.getItemAtPosition(position);
                if (newsBlog!=null && !CommonUtils.isEmpty(newsBlog.getNewsId())){
                    HashMap<String,String> paramsMap = new HashMap<>();
                    paramsMap.put("newsID",newsBlog.getNewsId());
                    // Opens the newsDetail route with the news id under the key newsID.
                    PageRouter.open(AppInfoActivity.this, "newsDetail",paramsMap,true);
                }
            }
        });

        xRefreshview.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header's top becomes negative as it scrolls up, so its absolute value is the
                // distance scrolled out.
                onScrollChanged(Math.abs(topPresenter.getTop()));
            }
        });
    }

    @Override
    public void initData() {
        // loadDataList puts appInfoId into its request, so the extra must be read first.
        appInfoId = getIntent().getStringExtra("appInfoId");
        loadDataList();
    }

    /**
     * 获取app详细信息
     */
    private void loadAppInfo() {
        PrintLog.printDebug(TAGS,"获取app详情信息");
        HashMap<String,String> params = new HashMap<>();
        params.put("model","zhuzhanapp");
        params.put("method","appDetail");
        params.put("zhuzhanAppId",appInfoId);
        new ApiRequest<NewsBlogBean>(params,this).request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void loadString(String jsonString) {
                PrintLog.printDebug(TAGS,"获取appinfo成功");
                // The detail object sits under results and then body in the response JSON.
                jsonString = GsonUtils.getNoteJsonString(jsonString,"results");
                jsonString = GsonUtils.getNoteJsonString(jsonString,"body");
                Gson gson = new Gson();
                item =gson.fromJson(jsonString, AppBean.class);

                // appErrorView is hidden whatever the outcome; the empty branch shows it again
                // through showErrorView.
                appErrorView.setVisibility(View.GONE);
                // A missing body or a blank app name counts as no content: the default background
                // is shown along with the non-network error tip.
                if(item==null || CommonUtils.isEmpty(item.getAppName())){
                    PrintLog.printDebug(TAGS,"AppBean 为空 ");
                    defaultImg.setVisibility(View.VISIBLE);  //设置默认背景
                    showErrorView(false);
                }else {
                    // The bean's app id is set from the requested id rather than taken from the
                    // response.
                    item.setAppId(appInfoId);
                    detailSharePart.setVisibility(View.VISIBLE);
                    // Share is wired only once an item exists, because onClick reads the item's
                    // fields.
                    detailShare.setOnClickListener(AppInfoActivity.this);
                    defaultImg.setVisibility(View.GONE);
                    topPresenter.setDetailDatas(item);
                    showLoadingView(false);
                }
            }

            @Override
            public void retLoad(String retStr) {
            }

            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                PrintLog.printDebug(TAGS,"加载数据详情失败");
                showErrorView(true);
            }
        });
    }


    /**
     * 获取资讯列表
     */
    private void loadDataList() {
        PrintLog.printDebug(TAGS,"获取最新的资讯列表");
        HashMap<String,String> params = new HashMap<>();
        params.put("model","news");
        params.put("method","list");
        params.put("zhuzhanAppId", appInfoId);
        Type dataType = new TypeToken<NewsBlogBean>(){}.getType();

        dataSource = new ApiRequest<NewsBlogBean>("zhuzhan_newslist",true,true,params,this,NewsBlogBean.class,dataType);
        // A positive count right after construction is treated as cached data: it is shown at once
        // and then refreshed. Otherwise the first page is fetched with loadMore.
        if (dataSource.getTotalCount() > 0){
            PrintLog.printDebug(TAGS,"展示缓存列表信息");
            showDataList(dataSource.getDataList(),dataSource.getTotalCount());
            // The refresh mode means a failure only stops the refresh and keeps the cached rows,
            // instead of replacing them with the error page.
            refreshOrMore=1;
            dataSource.refresh(dataListCallBack);
        }else{
            // refreshOrMore is still 0 here, at first start or after a retry, so a failure shows
            // the full error page.
            dataSource.loadMore(dataListCallBack);
        }
    }

    //滑动事件
    private void onScrollChanged(int Y){  //这个Y表示： 头部滑出的距离
        // A white header would give an invisible white status strip, so the strip fades to the
        // black_more_half colour instead; any other header colour is used for both.
        int headColor2 = headColor==WHITE_COLOR ? getResources().getColor(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.color.black_more_half) : headColor;   //选用别的颜色转变值
        int[] toColor = CommonUtils.colorToArgb(headColor);
        int[] toColor2 = CommonUtils.colorToArgb(headColor2);
        int alpha;
        // The header is fully in place: the bar is transparent and the icons keep their round
        // backgrounds.
        if(Y<=0){    //到达最顶部
            alpha = 0;
            setImgButton(true);  //只有图标变换
        }else if(Y>0 && Y<=(286* AutoUtils.getPercentHeight1px())){
            alpha = (int) ((Y/(286* AutoUtils.getPercentHeight1px()))*255);
        }else{  //大于286
            alpha = 255;
            setImgButton(false);  //切换 图标 和 布局
            titleTextView.setVisibility(View.VISIBLE);
        }
        setGradualColor(alpha,toColor,toColor2);
    }

    /**
     * The button bar fades toward headColor and the status strip toward headColor2, both with the
     * same alpha.
     */
    private void setGradualColor(int alpha,int []toColor,int []toColor2){
        topButtons.setBackgroundColor(Color.argb(alpha,toColor[0],toColor[1],toColor[2]));
        lineBar.setBackgroundColor(Color.argb(alpha,toColor2[0],toColor2[1],toColor2[2]));
    }

    /**
     * 只有图标变换  和 改变  布局的背景
     * @param isStart
     */
    private void setImgButton(boolean isStart){
        // Dark icons and black title text are used only for a white header once the page has
        // scrolled past the start.
        if( WHITE_COLOR == headColor && !isStart){   //头部颜色为白色时换用深色图标
            backButton2.setBackgroundResource(R.mipmap.general_back2);
            detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
            titleTextView.setTextColor(Color.argb(255,0,0,0));
        }else{
            backButton2.setBackgroundResource(R.mipmap.general_back);
            detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
        }
        // At the top, the back and share areas get the bg_back image and the title is hidden; once
        // scrolled, those areas go transparent and the title appears.
        if (isStart){
            topBackPart.setBackgroundResource(R.mipmap.bg_back);
            detailSharePart.setBackgroundResource(R.mipmap.bg_back);
            titleTextView.setVisibility(View.GONE);
        }else{
            topBackPart.setBackgroundColor(Color.TRANSPARENT);
            detailSharePart.setBackgroundColor(Color.TRANSPARENT);
            titleTextView.setVisibility(View.VISIBLE);
            // The title comes from the loaded app name; before the details arrive, it keeps its
            // previous text.
            if(item!=null) titleTextView.setText(item.getAppName());
        }
    }

    /**
     * 显示数据列表
     * @param list 数据列表
     * @param totalCount 总数量
     */
    private void showDataList(List<NewsBlogBean> list,int totalCount){
        // Any running pull-to-refresh is stopped before the list is shown.
        xRefreshview.stopRefresh();
        // A zero total or an empty page both show the no-content placeholder.
        if(totalCount==0 || list.isEmpty()){
            PrintLog.printDebug(TAGS,"该列表下暂无数据");
            showNoContentView();
        }else{
            listAdapter.setShowNoContent(false);  //设置是否显示暂无更多
            listAdapter.setResultList(list);
            listAdapter.notifyDataSetChanged();

            // Fewer rows than the total means more pages remain: 20 of 45 keeps load more enabled,
            // while 45 of 45 marks loading as complete.
            if(list.size()<totalCount){
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            }else{
                xRefreshview.setLoadComplete(true);
            }
        }
    }
    /**
     * 断网提示页面
     */
    private void showErrorView(boolean isNetError){
        // The error layout is built and added to appErrorView only once; later calls just show it
        // again. The tip text chosen by isNetError is set only when the layout is first created.
        if(errorLayout==null){
            errorLayout=new NetErrorLayout(this, new RefreshListener() {
                @Override
                public void refresh() {
                    // Retry resets to a first load in mode 0, reloads the app details and rebuilds
                    // the news data source through initData.
                    showLoadingView(true,appErrorView);
                    refreshOrMore=0;
                    appErrorView.setVisibility(View.GONE);
                    xRefreshview.setVisibility(View.VISIBLE);
                    loadAppInfo();
                    initData();
                }
            });
            if (!isNetError) {
                errorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
            }
            appErrorView.addView(errorLayout);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }
        // Whatever the cause, the list is hidden and the error page and default background are
        // shown.
        showLoadingView(false);
        appErrorView.setVisibility(View.VISIBLE);
        xRefreshview.setVisibility(View.GONE);
        defaultImg.setVisibility(View.VISIBLE);
    }
    /**
     * 显示暂无更多
     */
    private void showNoContentView(){
        // A single empty bean gives the adapter one row in which to draw the no-content view.
        NewsBlogBean newsBlogBean = new NewsBlogBean();
        List<NewsBlogBean> list  = new ArrayList<NewsBlogBean>();
        list.add(newsBlogBean);
        listAdapter.setResultList(list);
        listAdapter.setShowNoContent(true);  //设置是否显示暂无更多
        //需要设置展示内容的高度
        int viewHeight = (int) ( CommonUtils.getScreenHeight(this)-(500* AutoUtils.getPercentHeight1px()));
        listAdapter.setNoContentViewHeight(viewHeight);
        listAdapter.notifyDataSetChanged();
        // Load more is switched off because there is nothing to page.
        xRefreshview.setLoadComplete(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_share:
                // The description is cut to its first 30 characters for the share text.
                String briefIntro = item.getAppDescription();
                if(!CommonUtils.isEmpty(item.getAppDescription())&&item.getAppDescription().length()>30) briefIntro = briefIntro.substring(0, 30);//截取长度
                shareAction(this, parentLayout, item.getAppName(),briefIntro, item.getAppIcon(), item.getAppUrl(), "mainAppInfoPage");
                break;
            // setStatusBar registers this activity as the click listener of the top back area, and
            // a tap there closes the page.
            case R.id.pkSubject_topBackPart :
                finish();
                break;
        }
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // On KitKat and later the status bar is made translucent before the layout is set, so
        // content draws beneath it; setStatusBar then sizes lineBar to cover that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lineBar.setVisibility(View.VISIBLE);
            int statusBarHeight = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = lineBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            lineBar.setLayoutParams(layoutParams);
        }

        // The other back and navigation bars are hidden in favour of topBackPart, the one wired to
        // onClick.
        backPart.setVisibility(View.GONE);
        detailNagivaPart.setVisibility(View.GONE);
        topBackPart.setOnClickListener(this);
        topBackPart.setVisibility(View.VISIBLE);
        headColor = SharedPreUtils.getPreIntInfo(this, "headerColor");
        // The page starts in the top-of-page icon state.
        setImgButton(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App details are requested on every resume, including the first start, so they reload
        // after returning from a news detail page or from sharing.
        loadAppInfo();
    }
}
