/*
 * A home-page recommendation block: a RelativeLayout that inflates index_recommendbar, fills its
 * title through RecommendContentTitlePresenter, loads a list of RecommendContentBean from the
 * server and lets each item open a page. The constructors that take a RecommendBar drive
 * everything through initRecommendBarsView. It derives column from the style and programType from
 * the recommend type, then calls requestRecommandRequest, which picks pageType and an adapter in
 * setAdapter, builds request parameters, and either asks the network or shows what mDataSource
 * already holds. Results land in myLoadListCallBack, which trims them to maxRow times column. It
 * then hands them to the grid adapter for the Default and PureText styles, or builds rows of
 * RecommendItemLayout by hand for Double and Three, where no adapter is created. Clicks in either
 * path go through route, and the change button in the title requests again through refreshData.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.PureTextAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 推荐位
 */
public class IndexRecommendBar extends RelativeLayout {

    /**
     * Must be a BaseActivity whenever retLoad runs, because the error toast casts it to one.
     */
    private Context context;
    private LayoutInflater inflater;
    private NoScrollGridView gridView;
    /**
     * Set only for style Default or "0" (SinglePicAdapter) and PureText or "3" (PureTextAdapter).
     * While it is null, results are drawn by addRecommendLayout into contentLayout instead of
     * gridView.
     */
    private IPullToRefreshListAdapter adapter;
    /**
     * Threshold used only by setRecommendDatas: lists of at least this size are cut to an even
     * count, and lists of four up to this size are split over two rows.
     */
    private final int line_num = 6;

    private final String TAG = "IndexRecommendBar";

    private RecommendContentTitlePresenter recommendContentTitlePresenter;
    /**
     * Items per row: 1 for Default and PureText, 2 for Double, 3 for Three. It also turns maxRow
     * into an item limit, so maxRow "2" with Three allows 6 items.
     */
    private int column = 1;
    private String style;
    /**
     * Selects the request parameters, the adapter key list and the route target, so it must be set
     * before requestRecommandRequest runs.
     */
    private String programType;
    /**
     * Replaced on every request; its key joins model, method, programType and the bar position, so
     * the first request and refreshData use the same key for a given bar.
     */
    private ApiRequest<RecommendContentBean> mDataSource;
    private RecommendBar myRecommendBar;
    /**
     * Chosen in setAdapter and then passed to the adapters, to each RecommendItemLayout and to
     * changeToPage.
     */
    private String pageType;
    /**
     * Starts at 1 and grows by one on each change-button tap without being reset here; only the
     * qkredian request sends it as its page.
     */
    private int spotPage = 1;
    private String ad_style;
    private HomePageCompleteListener homePageCompeleteBack;
    /**
     * Unboxed in requestRecommandRequest, so it must be non-null for the constructors that load
     * data. When it is false, requestRecommandRequest shows only what mDataSource holds and makes
     * no request.
     */
    private Boolean isRequestData;
    private View recommendTips;
    private LinearLayout contentLayout;
    private IndexFragment indexFragment;
    /**
     * Guards addButtom so the fragment receives the bottom margin at most once per view.
     */
    private boolean isInit;

    /**
     * Passes the bar's bottom margin to indexFragment once. Both indexFragment and myRecommendBar
     * must be set, and isInit stays false until they are, so a later call can still succeed.
     */
    private void addButtom() {
        LogUtils.d("addButtom--getBottomMargin--- " );
        if(!isInit){
            if(indexFragment!=null){
                if(myRecommendBar!=null) {
                    LogUtils.d("addButtom--getBottomMargin--- " + myRecommendBar.getBottomMargin());
                    indexFragment.addButtomView(myRecommendBar.getBottomMargin());
                    isInit=true;
                }
            }
        }
    }

    /**
     * Shared by the first request, the expired-data refresh and refreshData, so every arrival of
     * data goes through the same trim and render steps.
     */
    private ListLoadCallback<RecommendContentBean> myLoadListCallBack = new ListLoadCallback<RecommendContentBean>() {
                @Override
                public void loadList(List<RecommendContentBean> list) {
                    PrintLog.printError(TAG, "myLoadListCallBack:list--" + list);
                    // Limits the list to maxRow times column when maxRow is given: with maxRow
                    // "2", column 3 and 8 items, only the first 6 are kept. A non-numeric maxRow
                    // makes parseInt throw NumberFormatException.
                    if(!CommonUtils.isEmpty(myRecommendBar.getMaxRow())&&list.size()>Integer.parseInt(myRecommendBar.getMaxRow())*column){
                        list=list.subList(0,Integer.parseInt(myRecommendBar.getMaxRow())*column);
                    }
                    // The adapter path only swaps the data. The manual path removes the old rows
                    // first, because each refresh would otherwise append a second set. An empty
                    // result leaves the previous rows in place.
                    if (adapter != null) {
                        adapter.setResultList(list);
                        adapter.notifyDataSetChanged();
                    }else{
                        if(list!=null&&list.size()>0){
                            contentLayout.removeAllViews();
                            PrintLog.printError(TAG, "length:" + list.size());
                            addRecommendLayout(list);
                        }
                    }
                    // Runs after the list is handled, even when it is empty; the network path
                    // reports completion only here.
                    homePageCompeleteBack.onRecommendComplete(isRequestData);

                }

                @Override
                public void loadString(String response) {
                }

                // Shows the server's error message as a centred toast; this needs context to be a
                // BaseActivity.
                @Override
                public void retLoad(String errorMsg) {
                    ((BaseActivity) context).showToast(errorMsg, R.mipmap.ic_launcher, Gravity.CENTER);
                }

                // Only logs, so a failed request never reaches onRecommendComplete.
                @Override
                public void systemError(Request req, String tag, Exception e) {
                    PrintLog.printError("mDataSource" + "  loadMoreDetail", tag + e.getMessage());
                }
            };


    /**
     * No RecommendBar is given, so initRecommendBarsView stops after finding the title presenter
     * and nothing is loaded.
     */
    public IndexRecommendBar(Context context) {
        super(context);
        this.context = context;
        initRecommendBarsView();
    }

    /**添加 布局
     * */
    private void  addRecommendLayout(List<RecommendContentBean> list){

        // Builds one RecommendLayout per row and fills it with up to column items. Index
        // j+i*column walks the list row by row, and the bound check leaves the last row short: 5
        // items in 3 columns give rows of 3 and 2.
        for(int i=0;i< getMaxLine(list.size(),column);i++){
            LinearLayout linearLayout = new RecommendLayout(context);

            for(int j=0;j<column;j++){

                if(j+i*column+1<=list.size()){

                    final RecommendContentBean bean=list.get(j+i*column);
                    LinearLayout content = new RecommendItemLayout(context,bean,pageType,column);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Splits the screen width, less 8dp per gap for column+1 gaps, evenly. At a
                    // 1080px width, if dip2px turns 32dp into 96px, three columns get (1080-96)/3
                    // = 328px each.
                    lp1.width=(CommonUtils.getScreenWidth(context)- CommonUtils.dip2px(context,8*(column+1)))/column;

                    lp1.leftMargin=CommonUtils.dip2px(context,4);
                    lp1.rightMargin=CommonUtils.dip2px(context,4);

                    content.setLayoutParams(lp1);
                    // Captures this item's bean, so a tap routes to its own content in the same
                    // way as a grid item click.
                    content.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            route(bean);
                        }
                    });
                    linearLayout.addView(content);
                }
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows are only appended here; callers clear contentLayout first when old rows must
            // go.
            contentLayout.addView(linearLayout,lp);
        }

    }

    /**
     * 获取一共多少行
     * */
    private int  getMaxLine(int listSize,int column){
        // Rounds listSize/column up for 2 and 3 columns: column 2 with 5 items gives 5/2+5%2 = 3,
        // and column 3 with 7 items gives 7/3+1 = 3. Any other column value gives 0 rows.
        int line=0;
        if(column==2){
            line=listSize/column+listSize%column;
        }else if(column==3){
            if(listSize%3==0){
                line=listSize/column;
            }else {
                line=listSize/column+1;
            }

            PrintLog.printError(TAG,"listSize:"+listSize+"----line:"+line);

        }

        return line;
    }

    //初始化布局

    private void initRecommendBarsView() {

        // Inflates into this view, so the ids found below belong to this bar, and AutoUtils then
        // scales the inflated views.
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.index_recommendbar, this);
        AutoUtils.auto(this);
        recommendContentTitlePresenter = (RecommendContentTitlePresenter) findViewById(R.id.title_presenter);
        // Views built without a RecommendBar stop here, with no listeners, column, programType or
        // request.
        if (myRecommendBar == null) {
            return;
        }
        recommendContentTitlePresenter.setData(myRecommendBar, ad_style);
        gridView = (NoScrollGridView) findViewById(R.id.contentGridView);
        recommendTips = findViewById(R.id.recommend_tips);
        contentLayout = (LinearLayout) findViewById(R.id.gridviewLayout);

        // Applies the theme background to the tips view through CommonUtils before the rest of the
        // bar is set up.
        CommonUtils.setThemeBackground(context,recommendTips);


        // 设置刷新动作
        recommendContentTitlePresenter.getZhuZhanchangeLayout().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap moves the qkredian page forward and requests again through refreshData;
                // other types send no page here and get the same query repeated.
                spotPage++;
                refreshData();
            }
        });

        style = myRecommendBar.getStyle();


        // Maps the style name to the column count; a name outside these four leaves column at its
        // default of 1.
        if ("Default".equals(style) || "PureText".equals(style)) {
            column = 1;
        } else if ("Double".equals(style)) {
            column = 2;

        } else if ("Three".equals(style)) {
            column = 3;
        }
        // 内容数据类型
        programType = myRecommendBar.getRecommendType();
        // Runs after column and programType are set, because setAdapter and the parameter building
        // read both.
        requestRecommandRequest();

        // Reached only when an adapter fills gridView; manual rows carry their own click
        // listeners.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommendContentBean itemDetail = (RecommendContentBean) parent.getItemAtPosition(position);
                route(itemDetail);
            }
        });


    }


    public IndexRecommendBar(Context context, RecommendBar recommendBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, String ad_style) {
        super(context);
        this.context = context;
        this.myRecommendBar = recommendBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.ad_style = ad_style;
        initRecommendBarsView();
    }

    /**
     * Same as the constructor above, and also keeps indexFragment so addButtom can pass it the
     * bottom margin.
     */
    public IndexRecommendBar(Context context, RecommendBar myRecommendBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, String ad_style,IndexFragment indexFragment) {
        super(context);
        this.context = context;
        this.myRecommendBar = myRecommendBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.ad_style = ad_style;
        this.indexFragment=indexFragment;
        initRecommendBarsView();
    }

    /**
     * Layout-inflation constructor: with no RecommendBar it only inflates and finds the title
     * presenter.
     */
    @SuppressLint("NewApi")
    public IndexRecommendBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRecommendBarsView();
    }

    /**
     * Also built without a RecommendBar, so initRecommendBarsView stops early and no data is
     * loaded.
     */
    public IndexRecommendBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initRecommendBarsView();
    }

    /**
     * Opens a detail page chosen by pageType, passing the item's id through PageRouter. Each case
     * puts its own parameter names, and an unknown pageType opens nothing.
     */
    public void changeToPage(
            Context context, Object detailInfoObj, String pageType)
            throws UnsupportedEncodingException {

        Map<String, String> params = new HashMap<String, String>();
        RecommendContentBean contentInfo;

        contentInfo = (RecommendContentBean) detailInfoObj;
        // pageType must not be null here, since switching on a null String throws
        // NullPointerException.
        switch (pageType) {
            case "liveList": //直播
                PrintLog.printError(TAG, "跳转到直播详情");

                params.put("liveVideoID", contentInfo.getLiveVideoId());
                // A live item opens the video detail only when its programType is "liveVideo"; any
                // other value opens the audio detail.
                if ("liveVideo".equals(contentInfo.getProgramType())) {
                    params.put("videoType", "liveVideo");
                    PageRouter.open(context, "liveVideoDetail", params, true);
                } else {
                    params.put("videoType", "liveAudio");
                    PageRouter.open(context, "liveAudioDetail", params, true);
                }
                break;
            case "videoColumnList": //普通电视视频
                PrintLog.printError(TAG, "跳转到电视点播详情");

                params.put("videoType", "video");
                params.put("videoID", contentInfo.getProgramId());
                PageRouter.open(context, "videoDetail", params, true);

                break;
            case "audioColumnList"://广播点播
                PrintLog.printError(TAG, "跳转到广播点播详情");
                params.put("videoType", "audio");
                params.put("audioID", contentInfo.getProgramId());
                PageRouter.open(context, "audioDetail", params, true);


                break;
            case "newsList": //新闻
                // The news case is the only one that records a visit history entry, stamped with
                // the current epoch milliseconds as a string, before opening newsDetail.
                PrintLog.printError(TAG, "跳转到新闻资讯详情");
                //这里是新闻数据了
                params.put("newsID", contentInfo.getProgramId());
                //放入最新播放里
                CommonUtils.addVisitHistory(context, contentInfo.getProgramId(), contentInfo.getProgramName(), "news", contentInfo.getProgramImg(), "" + Calendar.getInstance().getTime().getTime());
                PageRouter.open(context, "newsDetail", params, true);
                break;

            case "categoryVideoList":
                PrintLog.printError(TAG, "跳转到分类视频详情");
                params.put("videoType", "categoryVideo");
                params.put("categoryVideoID", contentInfo.getProgramId());
                PageRouter.open(context, "categoryVideoDetail", params, true);
                break;

            default:


                break;

        }


    }

    /**
     * 刷新数据的方法
     *
     */
    public void refreshData() {
        // Builds parameters the same way as requestRecommandRequest, except that news also sends
        // page "1" and, when the change button is visible, a step.
        PrintLog.printError(TAG, "refreshData:刷新一下");
        Map<String, String> params = new HashMap<String, String>();

        if (programType.equals("live")) {//直播的
            params.put("model", "home");
            params.put("method", "recommendLiveList");

        } else if (programType.equals("shangpintui")) {

            params.put("model", "goods");
            params.put("method", "listrecmon");
            params.put("page", "1");
            params.put("step", "" + Integer.parseInt(myRecommendBar.getMaxRow()) * column);
        } else if (programType.equals("qkredian")) {//热点
            params.put("model", "zhuzhanhotspot");
            params.put("method", "list");
            params.put("page", spotPage + "");
            params.put("step", "5");

        } else if (programType.equals("daohangtui")) {//应用
            params.put("model", "zhuzhanapp");
            params.put("method", "concern");
            params.put("recommendType", "home");
            params.put("page", "1");
            params.put("step", "6");

        } else if (programType.equals("news")) {//新闻
            PrintLog.printError(TAG, "refreshData:刷新一下--新闻资讯");
            params.put("model", "home");
            params.put("method", "recommendList");
            params.put("recommendType", programType);
            params.put("page", "1");

            // The step is sent only while the change button is visible; that visibility is set by
            // requestShowChangeBtn.
            if (recommendContentTitlePresenter.getZhuZhanchangeLayout().getVisibility() == View.VISIBLE) {


                // The default of 18 is kept when maxRow is not numeric; maxRow "3" with column 2
                // sends step 6.
                int max = 18;

                try {
                    int maxRow = Integer.parseInt(myRecommendBar.getMaxRow());
                    max = maxRow * column;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                params.put("step", max + "");
            }

        } else {
            params.put("model", "home");
            params.put("method", "recommendList");
            params.put("recommendType", programType);
        }
        // Every request carries the bar position as componentId.
        params.put("componentId", myRecommendBar.getPosition());


        Type localType = new TypeToken<List<RecommendContentBean>>() {
        }.getType();
        mDataSource = new ApiRequest<RecommendContentBean>(params.get("model") + params.get("method") + programType + myRecommendBar.getPosition(), true, true,
                params, context, RecommendContentBean.class, localType);

        // Always asks the server, with no network or isRequestData check, and reports through
        // myLoadListCallBack.
        mDataSource.request(myLoadListCallBack);

    }

    /**
     * Asks the server whether the news change button should show. The value at results, body,
     * infoBtn must equal "1" to show it; any other value or a system error hides the button.
     * retLoad leaves the button unchanged.
     */
    public void requestShowChangeBtn() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "home");
        params.put("method", "getHomeInfoChangeBtn");
        ApiRequest<RecommendContentBean> apiRequest = new ApiRequest<RecommendContentBean>(params, context);
        apiRequest.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String response) {
                String res = GsonUtils.getNoteJsonString(response, "results");
                String body = GsonUtils.getNoteJsonString(res, "body");
                String infoBtn = GsonUtils.getJsonString(body, "infoBtn");
                // Concatenation turns a null infoBtn into "null", so a missing field hides the
                // button and does not throw.
                if (TextUtils.equals("" + infoBtn, "1")) {
                    recommendContentTitlePresenter.setShowNewsChangeView();
                } else {
                    recommendContentTitlePresenter.getZhuZhanchangeLayout().setVisibility(GONE);

                }
            }

            @Override
            public void retLoad(String errorMsg) {

            }

            @Override
            public void systemError(Request req, String tag, Exception e) {
                recommendContentTitlePresenter.getZhuZhanchangeLayout().setVisibility(GONE);
            }
        });

    }

    /**
     * 配置adapter的样式！
     */
    private void setAdapter(String style) {

        // Goods recommendations always use "shangpintui". Other bars take the page type that
        // PageRouter finds for their more link.
        if ("shangpintui".equals(myRecommendBar.getRecommendType())) {
            pageType = "shangpintui";
        } else {
            pageType = PageRouter.getPageType(context, myRecommendBar.getMore());
        }
        PrintLog.printError(TAG, "pageType1:=======" + pageType);

        // With no page type from the link, it is derived from programType. "live" has no entry
        // here, so pageType stays as PageRouter returned it.
        if (pageType == null || "".equals(pageType)) {
            if (programType.equals("liveVideo")) {

                pageType = "liveList";
            } else if (programType.equals("video")) {

                pageType = "videoColumnList";
            } else if (programType.equals("audio")) {
                pageType = "audioColumnList";

            } else if (programType.equals("news")) {

                pageType = "newsList";

            } else if (programType.equals("categoryVideo")) {
                pageType = "categoryVideoList";

            } else if (programType.equals("qkredian")) {// 快热点

                pageType = "qkredian";

            } else if (programType.equals("daohangtui")) {
                pageType = "daohangtui";//应用新的一套逻辑
            }
        } else {

            // Applications always use "daohangtui", even when the more link names another page
            // type.
            if (programType.equals("daohangtui")) {
                pageType = "daohangtui";//应用新的一套逻辑
            }

        }

        // The numeric styles "0" to "3" match the named ones here, but only Default and PureText
        // create an adapter; Double and Three leave it null for the manual layout path.
        if ("Default".equals(style) || "0".equals(style)) {
            gridView.setNumColumns(1);
            adapter = new SinglePicAdapter<RecommendContentBean>(context, pageType);
        } else if ("Double".equals(style) || "1".equals(style)) {
        } else if ("Three".equals(style) || "2".equals(style)) {
        } else if ("PureText".equals(style) || "3".equals(style)) {
            gridView.setNumColumns(1);
            adapter = new PureTextAdapter<RecommendContentBean>(context, pageType);
        }


        // Keys handed to the adapter depend on programType and, for news, categoryVideo, video and
        // other types, on whether style is Default. They are used only when an adapter exists.
        List<String> keyList = new ArrayList<String>();
        PrintLog.printError(TAG, "programType:" + programType);
        if (programType.equals("live")) {//直播节目

            keyList.add("firstName_liveVideoName");
            keyList.add("secondName_nowBroadcast");
            keyList.add("thirdName_nextBroadcast");
            keyList.add("img_flagImg");
            keyList.add("showBroadCast_isShow");
            keyList.add("programType_programType");

        } else if (programType.equals("news") || programType.equals("categoryVideo")) {

            keyList.add("firstName_programName");
            if ("Default".equals(style)) {
                keyList.add("thirdName_fullTime");
            } else {
                keyList.add("thirdName_publishTime");
            }
            keyList.add("img_programImg");

        } else if (programType.equals("shangpintui")) {//商品推荐 需要的数据

            keyList.add("firstName_name");
            keyList.add("img_images");
            keyList.add("nowPrice_price");
            keyList.add("nomalPrice_mprice");
            keyList.add("isSeckill_isSeckill");
        } else if (programType.equals("qkredian")) {//热点

            keyList.add("firstName_hotTitle");
            keyList.add("img_hotImg");
            keyList.add("hotId_hotId");
            keyList.add("hotTarget_hotTarget");
            keyList.add("thirdName_hotSite");
        } else if (programType.equals("daohangtui")) {//应用

            keyList.add("firstName_appName");
            keyList.add("img_appIcon");
        } else if (programType.equals("video")) {
            if ("Default".equals(style)) {
                keyList.add("firstName_programName");
                keyList.add("secondName_columnName");
                keyList.add("thirdName_fullTime");
            } else {
                keyList.add("firstName_programName");
                keyList.add("thirdName_publishTime");
            }
            keyList.add("img_programImg");
        } else {//其他情况
            if ("Default".equals(style)) {
                keyList.add("firstName_columnName");
                keyList.add("secondName_programName");
                keyList.add("thirdName_fullTime");
            } else {
                keyList.add("firstName_programName");
                keyList.add("thirdName_publishTime");
            }

            keyList.add("img_programImg");
        }
        // Without an adapter, gridView gets no adapter and the key list is discarded.
        if (adapter != null) {
            adapter.setKeyList(keyList);
            adapter.setListPosition("indexPage");
            gridView.setAdapter(adapter);
        }

    }

    /**
     * Runs once from initRecommendBarsView. It sets pageType and the adapter first, because the
     * result callback and routing depend on both.
     */
    private void requestRecommandRequest() {
         style = myRecommendBar.getStyle();

        setAdapter(style);

        Map<String, String> params = new HashMap<String, String>();

        if (programType.equals("live")) {//直播的
            params.put("model", "home");
            params.put("method", "recommendLiveList");

        } else if (programType.equals("shangpintui")) {

            params.put("model", "goods");
            params.put("method", "listrecmon");
            params.put("page", "1");
            params.put("step", "" + Integer.parseInt(myRecommendBar.getMaxRow()) * column);
        } else if (programType.equals("qkredian")) {//热点
            params.put("model", "zhuzhanhotspot");
            params.put("method", "list");
            params.put("page", spotPage + "");
            params.put("step", "5");

        } else if (programType.equals("daohangtui")) {//应用
            params.put("model", "zhuzhanapp");
            params.put("method", "concern");
            params.put("recommendType", "home");
            params.put("page", "1");
            params.put("step", "6");

        } else {

            params.put("model", "home");
            params.put("method", "recommendList");
            params.put("recommendType", programType);
        }
        params.put("componentId", myRecommendBar.getPosition());
        // 如果是新闻资讯的 我再单独请求一下
        if (programType.equals("news")) {
            // News bars also ask whether the change button should show. This happens before the
            // list request, and unlike refreshData no step is sent.
            requestShowChangeBtn();
        }

        Type localType = new TypeToken<List<RecommendContentBean>>() {
        }.getType();
        mDataSource = new ApiRequest<RecommendContentBean>(params.get("model") + params.get("method") + programType + myRecommendBar.getPosition(), true, true,
                params, context, RecommendContentBean.class, localType);

        PrintLog.printError(TAG, "requestRecommandRequest:刷新一下--isRequestData--" + isRequestData);

        // The server is asked only when the network is up and isRequestData is true. Otherwise the
        // list mDataSource holds is shown at once.
        if (CommonUtils.isNetOk(context) && isRequestData) {
            mDataSource.request(myLoadListCallBack);
        } else {
            List<RecommendContentBean> list = mDataSource.getDataList();

            // Same trim as in the callback: maxRow "1" with column 2 keeps 2 items.
            if(!CommonUtils.isEmpty(myRecommendBar.getMaxRow())&&list.size()>Integer.parseInt(myRecommendBar.getMaxRow())*column){
                list=list.subList(0,Integer.parseInt(myRecommendBar.getMaxRow())*column);
            }

            if(list!=null&&list.size()>0){
                if (adapter != null) {
                    adapter.setResultList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    addRecommendLayout(list);
                 }
            }

            // On this path completion is reported right away, even when nothing was shown.
            homePageCompeleteBack.onRecommendComplete(isRequestData);
            // Reached when the network is down, or isRequestData is false; the refresh is tried
            // only in the first case, and only when mDataSource reports expiry.
            if (mDataSource.isExpired() && isRequestData) {
                PrintLog.printError(TAG, "mDataSource:我过期了 我要重新刷新一下");
                mDataSource.refresh(myLoadListCallBack);
            }

        }

    }

    /**
     * Goods, hot spots and applications open their own targets. Every other type goes through
     * changeToPage with pageType, whose UnsupportedEncodingException is caught and printed.
     */
    private void route(RecommendContentBean detailInfoObj) {
        try {

            if (programType.equals("shangpintui")) {
                //商品推荐
                String url = detailInfoObj.getUrl();
                // Adds mall_flag with the right separator: "page?id=1" becomes
                // "page?id=1&mall_flag=true", and "page" becomes "page?mall_flag=true".
                if (url.contains("?")) {
                    url = url + "&mall_flag=true";
                } else {
                    url = url + "?mall_flag=true";
                }
                PageRouter.openUrl(context, url);
            } else if (programType.equals("qkredian")) {//热点
                RecommendContentBean contentInfo = detailInfoObj;
                // An item without a hotId opens nothing.
                if (contentInfo != null && !CommonUtils.isEmpty(contentInfo.getHotId())) {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("newsID", contentInfo.getHotId());
                    PageRouter.open(context, "newsDetail", params, true);
                }
            } else if (programType.equals("daohangtui")) {//应用
                RecommendContentBean contentInfo = detailInfoObj;
                // An item without an appId opens nothing.
                if (contentInfo != null && !CommonUtils.isEmpty(contentInfo.getAppId())) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("appInfoId", contentInfo.getAppId());

                    PageRouter.open(context, "mainAppInfoPage", params, true);
                }
            } else {
                changeToPage(context, detailInfoObj, pageType);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据
     */
    public void setRecommendDatas(RecommendBar recommendBar) {
        // Lays the bar's content into a TableLayout of IndexContentItem rows. It removes from the
        // list that getContentList returns, so the bar's own list can change.
        List<RecommendBar.Content> contentList = recommendBar.getContentList();
        if (contentList.size() > 0) {
            if (contentList.size() >= line_num) {
                // Lists of six or more are cut to an even size: 7 items become 6, while 8 stay 8.
                if (contentList.size() % 2 != 0) {

                    contentList.remove(contentList.size() - 1);
                }
            }
            List<RecommendBar.Content> firstList = contentList;
            List<RecommendBar.Content> secondList = contentList;
            // Only sizes 4 to 6 are split, first 3 and the rest: 5 gives rows of 3 and 2.
            // Otherwise both items get the whole list and only the first row is added.
            if (contentList.size() <= line_num && contentList.size() > 3) {
                firstList = contentList.subList(0, 3);
                secondList = contentList.subList(3, contentList.size());
            }
            IndexContentItem itemOne = new IndexContentItem<RecommendBar.Content>(context, firstList);
            IndexContentItem itemTwo = new IndexContentItem<RecommendBar.Content>(context, secondList);

            android.widget.TableLayout tablelayout = new TableLayout(context);
            TableRow row1 = new TableRow(context);

            row1.addView(itemOne);

            tablelayout.addView(row1);
            if (contentList.size() <= line_num && contentList.size() > 3) {
                TableRow row2 = new TableRow(context);
                row2.addView(itemTwo);
                // Separates the second row from the first by 40 pixels of top padding.
                row2.setPadding(0, 40, 0, 0);
                tablelayout.addView(row2);
            }
        }

    }

}
