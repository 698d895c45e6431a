/*
 * Shows search results for a keyword passed in the launching Intent. initData reads the keyword,
 * the scope flag and the time filter, then getTabCount asks the server for per-category hit counts
 * and builds a tab for each category whose count is positive. Choosing a tab maps its count key to
 * the integer tabType, which getDataList turns into a server method name and a paged ApiRequest
 * whose pages reach the ListView through callBack and setListContent. When nothing matches,
 * main-site mode falls back to loadRecentNews with its own header and noContentSource; otherwise
 * an empty-state view replaces the list. The shared fields tabType, hasResult, refreshOrMore and
 * isRefreshing decide what refresh, load-more, error handling and item clicks do, and the screen
 * also keeps search history, offers a time-range popup and starts a barcode scan.
 */
package com.ixtalor.qingkcloud.mvc.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.CustomerSearch;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.bean.SearchBean;
import com.ixtalor.qingkcloud.bean.Snap;
import com.ixtalor.qingkcloud.bean.Subject;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.ChannelRecylerAdapter;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.search.adapter.SearchResultAdapter;
import com.ixtalor.qingkcloud.mvc.search.views.ResultTopView;
import com.ixtalor.qingkcloud.mvc.search.views.TimePopupDialog;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 搜索 结果显示页
 * @description 此活动没有自己的工具条，返回、删除等按钮自定义了
 */
public class SearchResultActivity extends BaseActivity implements TextWatcher{
    /**
     * Log tag used by most log calls in this class; a few calls log under TAG instead.
     */
    private static final String TAGS = "SearchResultActivity";
    /**
     * Wraps the result ListView and supplies the pull-to-refresh and load-more gestures handled in
     * addListener.
     */
    @BindView(R.id.search_result_list)
    XRefreshView xRefreshView;
    @BindView(R.id.result_button)
    RelativeLayout resultButton;
    @BindView(R.id.result_input_view)	//搜索输入框
    AutoCompleteTextView resultInputView;
    @BindView(R.id.result_input_part)
    RelativeLayout resultInputPart;
    @BindView(R.id.result_delInputImg)
    ImageView delInputButton;

    /**
     * Filled from the Intent extra "keyword", then replaced by the trimmed input on each search;
     * sent as "content" and also part of the cache key in getDataList.
     */
    private String searchWords;     //需要搜索的词
    /**
     * Holds a label such as "全部" that is shown in resultTimeView; timeToValue switches on it, and
     * a String switch on null throws NullPointerException, so it must be set before any request is
     * built.
     */
    private String time;            //查询的时间
    /**
     * Horizontal strip of category tabs, given a LinearLayoutManager and tabAdapter in initView
     * and shown only when more than one category has hits.
     */
    @BindView(R.id.result_time_btn)
    RecyclerView resultTabs;
    @BindView(R.id.result_time_Part)
    LinearLayout searchTimePart;

    /**
     * Anchor view for the time popup; on API 19 setStatusView rebinds it to a status-bar spacer
     * view.
     */
    @BindView(R.id.linearBar)
    View linearBbar;
    @BindView(R.id.result_time)
    TextView resultTimeView;							//时间 入口
    /**
     * Created lazily on the first tap of searchTimePart and reused after that, so its dismiss
     * listener is attached only once.
     */
    private TimePopupDialog dialog;                     //时间 选择框
    @BindView(R.id.result_souSuoImg)
    ImageView resultSouSuoImg;

    /**
     * Empty-state view shown in place of xRefreshView when a non-main-site search has no results.
     */
    @BindView(R.id.search_result_view)
    LinearLayout platformNoView;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.search_result_content)
    RelativeLayout searchResultContentPart;

    /**
     * Tapping it routes to onClick, which starts a barcode scan whose result arrives in
     * onActivityResult.
     */
    @BindView(R.id.result_saoYiSao)
    ImageView erWeiMa;
    /**
     * afterTextChanged switches this text between "取消" and "搜索", and onClick reads it to decide
     * between closing the page and searching.
     */
    @BindView(R.id.result_textview)
    TextView resultTextView;        //功能键 已经定义了一个删除按钮叉，还需要单独定义一个功能键

    /**
     * Shows the entries of tabList; its click listener, set in addListener, switches categories.
     */
    private ChannelRecylerAdapter tabAdapter;
    /**
     * Rebuilt on each getDataList and loadRecentNews call with the current list type, so setting
     * it on listView clears the old rows at once.
     */
    private SearchResultAdapter resultAdapter;
    /**
     * Category code: 0 news, 1 app, 2 video/audio, 3 activity, 4 topic, 5 goods, 7 shop, 8 report;
     * the value 6 is only passed to the adapter for the recent-news list. The item click handler
     * also reads it.
     */
    private int tabType = 0;				//当前标签类型
    /**
     * Set to 1 or 2 by the refresh listener just before a request, so that callBack.systemError
     * can stop the matching indicator instead of showing the error page.
     */
    private int refreshOrMore = 0;	//0 ：首次加载   1 ：置顶动作， 2 ：底部加载更多
    /**
     * Set to true on pull-to-refresh and set back to false by setListContent and showListContent;
     * tab clicks are ignored while it is true.
     */
    private boolean isRefreshing = false;       //是否正在刷新
    /**
     * Paged source for the current category, replaced on every getDataList call; loadList reads
     * its page size.
     */
    private ApiRequest<SearchBean> mDataSource;
    /**
     * Replaced by a new list at the start of each getTabCount, so tabs from an earlier search do
     * not pile up.
     */
    private List<ProgramTypeBean> tabList = new ArrayList<ProgramTypeBean>();

    /**
     * Header added to listView by loadRecentNews and removed again as soon as a category is
     * loaded.
     */
    private ResultTopView topView;              //是否有结果的提示信息
    /**
     * True once a category has been loaded and false after loadRecentNews; it chooses which source
     * pull-to-refresh uses and allows load-more only for category results.
     */
    private boolean hasResult = false;          //当前搜索是否有结果
    /**
     * True only when the Intent extra "isZhuZhan" equals "1"; it adds the app tab, enables the
     * recent-news fallback and selects the main-site click routing.
     */
    private boolean isZhuZhan = false;          //是否是 主站的搜索结果

    //自定义时间显示框事件
    private ItemClickListener myItemClickListener = new ItemClickListener() {
        // Called by the time popup with the tapped label; the view is cast to TextView, so the
        // popup must pass one.
        @Override
        public void onItemClick(View view, int position) {
            TextView btn = (TextView)view;
            PrintLog.printDebug(TAG, "===点击日期===");
            time = btn.getText().toString();
            resultTimeView.setText(time);
            CharSequence ss = resultInputView.getText();
            // Re-runs the search only when there is input, so onClick sees the button text "搜索"
            // rather than "取消" and reaches the search branch instead of finishing the activity.
            if(ss != null && !CommonUtils.isEmpty(ss.toString())) {
                onClick(resultButton);
            }
            // Dismissing fires the OnDismissListener set in addListener, which restores the
            // drop-down arrow icon.
            dialog.dismiss();
        }
    };

    /**
     *  搜索结果列表回调
     */
    private ListLoadCallback callBack = new ListLoadCallback() {

        // Only loadList and systemError are used; the other callbacks are left empty.
        @Override
        public void retLoad(String jsonStr) { }
        @Override
        public void loadList(List list) {
            // Passes the source's page size so that setListContent can tell whether another page
            // may exist; mDataSource is set in getDataList before any request uses this callback.
            setListContent(list, mDataSource.getPageSize());
        }
        @Override
        public void loadString(String dataStr) { }
        @Override
        public void systemError(Request request, String message, Exception e) {
            // Hides the loading view before deciding which error UI to show.
            showLoadingView(false);
            // A refresh failure (1) and a load-more failure (2) only stop their indicators and
            // keep the current rows; any other value puts the full error layout over the content.
            if (refreshOrMore == 1) {
                xRefreshView.netErrorStopRefresh(); // 加载异常
            }else if (refreshOrMore == 2) {
                xRefreshView.netErrorStopLoad(); // 加载异常
            }else {
                showErrorView();
            }
        }
    };

    /**
     *  新闻 列表回调
     */
    private final ListLoadCallback<SearchBean> noContenListCallBack =
            new ListLoadCallback<SearchBean>() {
        // Serves the recent-news fallback source; unlike callBack it does no page-size check and
        // never shows the empty-state view.
        @Override
        public void retLoad(String jsonStr) { }

        @Override
        public void loadList(List<SearchBean> list) {
            showListContent(list);
        }

        @Override
        public void loadString(String dataStr) { }

        @Override
        public void systemError(Request request, String message, Exception e) {
            // Any failure of the fallback list shows the error layout, whose retry reloads the
            // current category through getDataList.
            PrintLog.printDebug(TAGS,"加载某一标签下的内容异常");
            showErrorView();
        }
    };

    /**
     * Builds a request for the current tabType, rebuilds the adapter, and shows cached rows before
     * refreshing them, or fetches the first page when nothing is cached.
     */
    private void getDataList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "search");
        // Maps tabType to a server method; the codes here match those set in getListData.
        switch (tabType) {
            case 0:
                params.put("method", "newsResultListNew");
                break;
            case 1:
                params.put("method", "appResultList");
                break;
            case 2:
                params.put("method", "videoAudioResultListNew");
                break;
            case 3:
                params.put("method", "activeResultListNew");
                break;
            case 4:
                params.put("method", "topicCircelResultList");
                break;
            case 5:
                params.put("method", "goodsResultList");
                break;
            case 7:
                params.put("method", "shopResultList");
                break;
            case 8:
                params.put("method", "reportResultList");
                break;
        }
        params.put("content", searchWords);
        // Duration is the numeric code from timeToValue, for example "七天" gives "3".
        params.put("duration", timeToValue());

        Type type = new TypeToken<List<SearchBean>>() {}.getType();
        resultAdapter = new SearchResultAdapter(this, tabType);
        listView.setAdapter(resultAdapter);
        // The cache key joins the method, the keyword and the tab code; for tab 0 and keyword
        // "abc" it is "newsResultListNewabc0", so each keyword and tab pair has its own cache.
        mDataSource = new ApiRequest(params.get("method") + searchWords + tabType, true, true, params, this, SearchBean.class, type);

        // With cached rows, they are shown first and then refreshed from the network through the
        // same callback.
        if (mDataSource.getDataList() != null && !mDataSource.getDataList().isEmpty()) {
            setListContent(mDataSource.getDataList(), mDataSource.getPageSize());
            mDataSource.refresh(callBack);
        }else {
            // With no cache, loadMore fetches the first page.
            mDataSource.loadMore(callBack);
        }
    }

    /**
     * Appends a tab whose label is shown in the strip and whose id is the server count key, which
     * getListData later maps back to a tabType.
     */
    private void addTabs(String name, String type){
        ProgramTypeBean bean = new ProgramTypeBean();
        bean.setItemsName(name);
        bean.setProgramTypeId(type);
        tabList.add(bean);
    }

    /**
     *  当标签发生变化的时候，根据标签 加载对应的数据
     */
    private void getListData(String mProgramTypeId) {
        // A count key that matches no case leaves tabType unchanged.
        switch (mProgramTypeId) {
            case "newsCount":
                tabType = 0;
                break;
            case "appCount":
                tabType = 1;
                break;
            case "videoAudioCount":
                tabType = 2;
                break;
            case "activeCount":
                tabType = 3;
                break;
            case "topicCircleCount":
                tabType = 4;
                break;
            case "goodsCount":
                tabType = 5;
                break;
            case "shopCount":
                tabType = 7;
                break;
            case "reportCount":
                tabType = 8;
                break;
        }
        // Marks that category results are showing, so refresh and load-more use mDataSource
        // instead of noContentSource.
        hasResult = true;
        // Drops the recent-news header left by an earlier fallback so that it does not appear
        // above category rows.
        if(topView != null) {
            listView.removeHeaderView(topView);
            topView = null;
        }
        getDataList();
    }

    /**
     * 	//加载标签 每个标签下的数据条数  第一个标签 已经选择
     */
    private void getTabCount() {
        // Shows a loader, asks the server for hit counts per category, builds the tabs, then loads
        // the first tab or falls back when nothing matched.
        PrintLog.printError(TAGS,"获取标签 以及该标签下内容个数");
        showLoadingView(true, searchResultContentPart);
        tabList = new ArrayList<>();
        if(searchWords != null) {
            // Writes the keyword back into the input with the cursor at the end; setText also
            // fires afterTextChanged, which updates the button text.
            resultInputView.setText(searchWords);
            CharSequence ss = resultInputView.getText();
            resultInputView.setSelection(ss.length());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "search");
        params.put("method", "resultCountNew");
        params.put("content", searchWords);
        params.put("duration", timeToValue());

        // The result arrives as a raw JSON string in loadString, not as a parsed list.
        new ApiRequest(params, this).request(new ListLoadCallback() {

            @Override
            public void retLoad(String jsonStr) { }

            @Override
            public void loadList(List list) {}

            @Override
            public void loadString(String jsonStr) {
                // The payload sits under "results", and only a "ret" value of "100" counts as
                // success.
                String dataStr = GsonUtils.getNoteJsonString(jsonStr, "results");
                PrintLog.printError(TAGS,"result :"+ dataStr);
                if ("100".equals(GsonUtils.getNoteJsonString(dataStr, "ret"))) {
                    CustomerSearch search = new Gson().fromJson(dataStr, CustomerSearch.class);
                    Body body = search.getBody();

                    // The order of these checks fixes the tab order; with newsCount 0,
                    // videoAudioCount 3 and activeCount 2, the tabs are 视听 and 活动, and tabType 2
                    // loads first.
                    if (body.getNewsCount() > 0) {
                        addTabs("资讯", "newsCount");
                    }

                    // The app category appears only in main-site mode, even when its count is
                    // positive.
                    if (isZhuZhan && body.getAppCount() > 0 ) {
                        addTabs("应用", "appCount");
                    }

                    if (body.getVideoAudioCount() > 0) {
                        addTabs("视听", "videoAudioCount");
                    }

                    if (body.getActiveCount() > 0) {
                        addTabs("活动", "activeCount");
                    }
                    if (body.getTopicCircleCount() > 0) {
                        addTabs("话题", "topicCircleCount");
                    }
                    if (body.getGoodsCount() > 0) {
                        addTabs("商品", "goodsCount");
                    }

                    if (body.getShopCount() > 0) {
                        addTabs("店铺", "shopCount");
                    }

                    if (body.getReportCount() > 0) {
                        addTabs("报料", "reportCount");
                    }

                    //tabList中多于1个标签时显示标签栏
                    if (tabList.size() > 1) {
                        // More than one tab shows the strip, loads the first category and
                        // highlights index 0.
                        tabAdapter.setDataList(tabList);
                        tabAdapter.notifyDataSetChanged();
                        resultTabs.setVisibility(View.VISIBLE);
                        getListData(tabList.get(0).getProgramTypeId());
                        tabAdapter.setForcused(0);
                    }else {
                        if(tabList.isEmpty()){  //若没有数据，则加载最新的相关数据... isZhuZhan为true时使用
                            if(isZhuZhan) {
                                loadRecentNews();
                            }else{
                                platformNoView.setVisibility(View.VISIBLE);
                                xRefreshView.setVisibility(View.GONE);
                            }
                            showLoadingView(false);
                        }else {
                            // Exactly one tab hides the strip and loads that category directly.
                            platformNoView.setVisibility(View.GONE);
                            xRefreshView.setVisibility(View.VISIBLE);
                            getListData(tabList.get(0).getProgramTypeId());
                        }
                        resultTabs.setVisibility(View.GONE);
                    }
                }else {
                    // A "ret" other than "100" is handled like a search with no hits.
                    if(isZhuZhan) {
                        loadRecentNews();
                    }else{
                        platformNoView.setVisibility(View.VISIBLE);
                        xRefreshView.setVisibility(View.GONE);
                    }
                    showLoadingView(false);
                }
            }
            @Override
            public void systemError(Request request, String message, Exception e) {
                // The retry calls initData, which reads the keyword and time from the launching
                // Intent again and restarts the whole flow.
                NetErrorLayout netErrorLayout = new NetErrorLayout(SearchResultActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        if (CommonUtils.isNetOk(SearchResultActivity.this)) {
                            showLoadingView(true, searchResultContentPart);
                        }
                        initData();
                    }
                });
                if (null != searchResultContentPart) {
                    searchResultContentPart.addView(netErrorLayout);
                }
                // The loader is hidden after the error layout has been added.
                showLoadingView(false);
            }

        });
    }

    /**
     * 显示网络错误的提示信息
     */
    private void showErrorView() {
        //没有找到任何内容 显示网络错误的 提示页
        NetErrorLayout netErrorLayout = new NetErrorLayout(SearchResultActivity.this, new RefreshListener() {
            @Override
            public void refresh() {
                getDataList();
            }
        });
        searchResultContentPart.addView(netErrorLayout);
    }

    /**
     * 加载列表内容 content
     */
    private void showListContent(List<SearchBean> list) {
        // Shows the fallback list and sets load-complete to true, as loadRecentNews does; unlike
        // setListContent it does not switch the empty-state view or compare against a page size.
        resultAdapter.setShowNoContent(false);
        resultAdapter.setResultList(list);
        resultAdapter.notifyDataSetChanged();
        xRefreshView.stopRefresh();
        xRefreshView.setLoadComplete(true);
        showLoadingView(false);
        // Clears the refresh flag so that tab clicks work again.
        isRefreshing = false;
    }

    /**
     * 设置 标签下的内容
     * @param mList			//内容
     * @param pageSize		//每页条数
     */
    private void setListContent(List<SearchBean> mList, int pageSize) {
        // Fills the list with a category page, or falls back when the page is empty; it always
        // ends by hiding the loader and clearing isRefreshing.
        xRefreshView.stopRefresh();
        if (mList == null || mList.isEmpty()) {
            if(isZhuZhan) {
                loadRecentNews();   //没有内容，加载最新相关信息
            }else{
                platformNoView.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
            }
        }else {
            platformNoView.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            resultAdapter.setResultList(mList);
            resultAdapter.notifyDataSetChanged();
            // With a page size of 10, seven rows stop load-more and set load-complete to false,
            // while ten rows set load-complete to true.
            if (mList.size() < pageSize) {
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(false);
            }else {
                xRefreshView.setLoadComplete(true);
            }
        }
        showLoadingView(false);
        isRefreshing = false;
    }

    /**
     * Attaches the tab, row, refresh and time-popup listeners; tabAdapter must already exist,
     * which is why initView calls this after creating it.
     */
    private void addListener() {
        PrintLog.printDebug(TAGS, "添加跳转  和 点击事件");
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tabAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isRefreshing is set only by pull-to-refresh, so tab switches are blocked only
                // during that gesture.
                if(!isRefreshing){		//只有当信息加载结束才可以点击别的按钮
                    showLoadingView(true, searchResultContentPart);
                    // The adapter returns a raw list, so the entry is cast back to the
                    // ProgramTypeBean that addTabs created.
                    ProgramTypeBean mData = (ProgramTypeBean) tabAdapter.getDataList().get(position);
                    getListData(mData.getProgramTypeId());
                    tabAdapter.setForcused(position);
                    tabAdapter.notifyDataSetChanged();
                }else {
                    PrintLog.printDebug(TAGS, "--正在刷新中--");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through parent lets the ListView offset the position past any header
                // view.
                SearchBean bean = (SearchBean) parent.getItemAtPosition(position);
                Map<String, String> parMap = new HashMap<>();
                // For a non-main-site search, each branch builds a bean holding the id and picks a
                // pageStyle for changeToPage; a programType that matches no branch leaves
                // objectBean null and pageStyle empty.
                if(!isZhuZhan) {    //跳转到 本机源应用
                    String programId = bean.getProgramId();
                    String programType = bean.getProgramType();
                    Object objectBean = null;
                    String pageStyle = "";
                    //视听
                    if (tabType == 2) {
                        // Both live types share one bean type and the "liveList" style and keep
                        // programType so the target can tell video from audio.
                        if("liveVideo".equals(programType) || "liveAudio".equals(programType)){//直播类型 liveVideo （视频直播），liveAudio（音频直播）
                            LiveProgramBean live = new LiveProgramBean();
                            live.setLiveVideoId(programId);
                            live.setProgramType(programType);
                            objectBean = live;
                            pageStyle = "liveList";
                        }else if("video".equals(programType)){
                            VideoBean videoBean = new VideoBean();
                            videoBean.setVideoId(programId);
                            videoBean.setProgramType(programType);
                            objectBean = videoBean;
                            pageStyle = "videoColumnList";
                        }else if("audio".equals(programType)){
                            AudioBean audioBean = new AudioBean();
                            audioBean.setAudioId(programId);
                            objectBean = audioBean;
                            pageStyle = "audioColumnList";
                        }else if (programType.equals("categoryVideo")){
                            VideoBean videoBean = new VideoBean();
                            videoBean.setVideoId(programId);
                            videoBean.setProgramType(programType);
                            objectBean = videoBean;
                            pageStyle = "categoryVideo";
                        }
                    } else if (tabType == 0) {//资讯
                        if ("subject".equals(programType)) {
                            Subject subject = new Subject();
                            subject.setSubjectId(programId);
                            objectBean = subject;
                            pageStyle = "subjectList";
                        } else {
                            NewsBlogBean newsBlogBean = new NewsBlogBean();
                            newsBlogBean.setNewsId(programId);
                            newsBlogBean.setNewsTitle(bean.getProgramName());
                            newsBlogBean.setIcon(bean.getProgramImg());
                            objectBean = newsBlogBean;
                            pageStyle = "newsList";
                        }
                    } else if(tabType == 3){
                        if("lottery".equals(programType)){          // 抽奖活动  lottery  查看抽奖
                            LotteryBean lotteryBean = new LotteryBean();
                            lotteryBean.setLotteryId(programId);
                            objectBean = lotteryBean;
                            pageStyle = "lotteryList";
                        }else if ("activity".equals(programType)) { // 领券活动   activity
                            Campaign campaign = new Campaign();
                            campaign.setActivityId(programId);
                            objectBean = campaign;
                            pageStyle = "myCampaignListPage";
                        } else if ("snap".equals(programType)) {    //咔嚓时刻
                            Snap snap = new Snap();
                            snap.setSnapId(programId);
                            objectBean = snap;
                            pageStyle = "snapListPage";
                        } else if("modern".equals(programType)){    //直播
                            LiveBroadBean liveBroadBean = new LiveBroadBean();
                            liveBroadBean.setModernId(programId);
                            // A platform URL that contains "spotlive-info/" marks the live
                            // broadcast as video; any other URL marks it as picture-and-text.
                            if(bean.getPlatformUrl().contains("spotlive-info/")) {
                                liveBroadBean.setType("video");
                            }else {
                                liveBroadBean.setType("newsPic");
                            }
                            objectBean = liveBroadBean;
                            pageStyle = "newsPicList";
                        }
                    }else if(tabType == 4){
                        if ("topic".equals(programType)) {
                            parMap.put("topicId", bean.getProgramId());
                            PageRouter.open(SearchResultActivity.this, "topicDetailPage", parMap, true);
                        } else {
                            parMap.put("circleId", bean.getProgramId());
                            PageRouter.open(SearchResultActivity.this, "circleDetailPage", parMap, true);
                        }
                        return;
                    }else if(tabType == 5 ||tabType == 7 ||tabType == 8){
                        String pageUrl = bean.getPlatformUrl();
                        try {
                            parMap.put("url", URLEncoder.encode(pageUrl, "utf-8"));
                        }catch (Exception e){
                            PrintLog.printDebug(TAG, e.getMessage());
                        }
                        PageRouter.open(SearchResultActivity.this, "webView", parMap, true);
                        return;
                    }

                    // Any exception from changeToPage is caught and the click does nothing
                    // further.
                    try{
                        CommonUtils.changeToPage(SearchResultActivity.this, objectBean, pageStyle);
                    }catch (Exception e) {
                        return;
                    }
                }else {         //跳转到 主站应用
                    // In main-site mode, apps open their info page by id, and every other category
                    // opens its platform URL in the web view.
                    if (tabType == 1) {
                        Map<String, String> mapString = new HashMap<>();
                        mapString.put("appInfoId", bean.getProgramId());
                        PageRouter.open(SearchResultActivity.this, "mainAppInfoPage", mapString, true);
                        return;
                    }
                    String pageUrl = bean.getPlatformUrl();
                    try {
                        parMap.put("url", URLEncoder.encode(pageUrl, "utf-8"));
                    }catch (Exception e){
                        PrintLog.printDebug(TAG, e.getMessage());
                    }
                    PageRouter.open(SearchResultActivity.this, "webView", parMap, true);
                }
            }
        });

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more applies only to category results; the recent-news fallback never
                // pages.
                if (mDataSource != null && hasResult) {
                    refreshOrMore = 2;
                    mDataSource.loadMore(callBack);
                }

            }

            @Override
            public void onRefresh() {
                // This flag blocks tab clicks until the refresh callback clears it.
                isRefreshing = true;
                if(hasResult) {
                    if (mDataSource != null) {
                        refreshOrMore = 1;
                        mDataSource.refresh(callBack);
                    } else {
                        xRefreshView.stopRefresh();
                    }
                }else{
                    // Without category results, refresh reloads the fallback list only in
                    // main-site mode; otherwise the indicator is simply stopped.
                    if(isZhuZhan && noContentSource != null){
                        refreshOrMore = 1;
                        noContentSource.refresh(noContenListCallBack);
                    }else{
                        xRefreshView.stopRefresh();
                    }
                }
            }
        });
        //搜索结果的 时间选择框
        searchTimePart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its dismiss listener are created on the first tap, and later taps
                // reuse them.
                if(dialog == null) {
                    dialog = new TimePopupDialog(SearchResultActivity.this, myItemClickListener);
                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {              //消失后的动作
                        @Override
                        public void onDismiss() {
                            resultSouSuoImg.setImageResource(R.mipmap.ic_quanzi_xiala);      //设置为下拉键图片
                        }
                    });
                }
                // Highlights the currently chosen time label before the popup is shown.
                dialog.resetTabStyle(time);
                int statusBarHeight = CommonUtils.getStatusBarHeight(SearchResultActivity.this);
                // Offsets the popup below the bar by 61 design pixels scaled to the screen, plus
                // the status-bar height; for example a scale of 2.0 and a 50-pixel status bar give
                // 172.
                int percent = (int) (61 * AutoUtils.getPercentHeight1px() + statusBarHeight);
                dialog.showAtLocation(linearBbar, Gravity.TOP, 0, percent);
                resultSouSuoImg.setImageResource(R.mipmap.ic_quanzi_shouqi);        //设置为收起键图片
            }
        });
    }

    /**
     * 搜索结果中的 最新相关新闻信息提示 对象
     */
    private ApiRequest<SearchBean> noContentSource;
    //加载最新的相关信息
    private void loadRecentNews() {
        // Shows recent hot items under a "no result" header; it marks hasResult false so that
        // refresh uses noContentSource and load-more stays off.
        hasResult = false;
        PrintLog.printDebug(TAGS,"加载最新的五条数据");
        xRefreshView.setLoadComplete(true);         //直接取消底部加载更多

        Map<String, String> params = new HashMap<>();
        params.put("model", "search");
        params.put("method", "newHotSpotResultList");
        params.put("duration", time);

        Type type = new TypeToken<List<SearchBean>>() {}.getType();
        // The header is added once; later fallbacks only make the existing header visible again.
        if(topView == null){
            topView = new ResultTopView(this);
            listView.addHeaderView(topView);
        }else {
            topView.setVisibility(View.VISIBLE);
        }
        // Adapter type 6 is the list type used for this fallback list.
        resultAdapter = new SearchResultAdapter(this, 6);
        listView.setAdapter(resultAdapter);

        // The cache key is "searchnewHotSpotResultList" and contains no keyword, so every search
        // shares this cache.
        noContentSource = new ApiRequest(params.get("model") + params.get("method"), true, false, params, this, SearchBean.class, type);

        List<SearchBean> list = noContentSource.getDataList();
        // Cached rows are shown at once and then refreshed; with no cache, loadMore fetches the
        // first page.
        if (list != null && !list.isEmpty()) {
            PrintLog.printDebug(TAGS, "展示缓存信息");
            showListContent(list);
            noContentSource.refresh(noContenListCallBack);// 刷新
        }else {
            PrintLog.printDebug(TAGS, "没有缓存数据，加载更多数据");
            noContentSource.loadMore(noContenListCallBack);// 加载
        }
    }

    /**
     * 时间轴对应 搜索结果天数的范围值
     *      duration 全部 (-1)、一天(1)、三天 (2)、七天 (3)、一个月 (4)、近半年(5)
     */
    private String timeToValue() {
        // Converts the time label into the server's duration code; "三天" gives "2", and a label
        // that matches no case keeps "-1", the same as "全部".
        String result = "-1";
        switch (time) {
            case "全部"  :
                result = "-1";
                break;
            case "一天" :
                result = "1";
                break;
            case "三天" :
                result = "2";
                break;
            case "七天" :
                result = "3";
                break;
            case "一个月" :
                result = "4";
                break;
            case "近半年":
                result = "5";
                break;
        }
        return result;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; they stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Page code kept in the base class's pageCode field.
        pageCode = "search-result";
    }

    @Override
    public void initData() {
        PrintLog.printError(TAGS,"加载数据开始。。。。。");
        Intent intent = getIntent();
        searchWords = intent.getStringExtra("keyword");
        String temp = intent.getStringExtra("isZhuZhan");
        // Only the exact string "1" turns on main-site mode; null or any other value turns it off.
        if( temp != null && "1".equals(temp)){
            isZhuZhan = true;
        }else{
            isZhuZhan = false;
        }

        // With no "time" extra the filter defaults to "全部", which gives duration "-1".
        time = intent.hasExtra("time") ? intent.getStringExtra("time") : "全部";	//时间显示，默认全部
        if(!CommonUtils.isEmpty(time)) {
            resultTimeView.setText(time);
        }
        getTabCount();                      //加载标签及内容个数
    }

    @Override
    public void initView() {
        showLoadingView(true, searchResultContentPart);
        setStatusView();

        PrintLog.printError(TAGS,"初始化页面，给按钮绑定事件");
        resultButton.setOnClickListener(this);
        delInputButton.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resultTabs.setLayoutManager(mLayoutManager);

        tabAdapter = new ChannelRecylerAdapter(this, "searchList");
        resultTabs.setAdapter(tabAdapter);
        // This activity's afterTextChanged toggles the clear icon and the button text as the input
        // changes.
        resultInputView.addTextChangedListener(this);
        resultInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action goes through the same handler as the search button,
                // so it also closes the page when the button reads "取消".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    View view = findViewById(R.id.result_button);
                    onClick(view);
                    return true;
                }
                return false;
            }
        });

        // Must follow the creation of tabAdapter, because addListener sets that adapter's click
        // listener.
        addListener();
        erWeiMa.setOnClickListener(this);
    }

    private void setStatusView() {
        // 获取当前系统的版本
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        // The range covers API 19 only; there a spacer view as tall as the status bar is shown and
        // given the theme background.
        if(currentVersion>=android.os.Build.VERSION_CODES.KITKAT&&currentVersion < android.os.Build.VERSION_CODES.KITKAT_WATCH){
            linearBbar = findViewById(R.id.searchResultLine_bar);
            linearBbar.setVisibility(View.VISIBLE);
            int stateH = CommonUtils.getStatusBarHeight(this);// 获取状态栏高度
            ViewGroup.LayoutParams layoutParams = linearBbar.getLayoutParams();
            layoutParams.height = stateH;
            linearBbar.setLayoutParams(layoutParams);
            CommonUtils.setThemeBackground(this, linearBbar);
        }

        // A saved color of 0 means no custom color, so the default status-bar styling is used.
        int color = SharedPreUtils.getPreIntInfo(this, "statusColor");
        if(color != 0 ) {
            StatusBarCompat.compat(this, color);
            resultInputPart.setBackgroundColor(color);
        }else {
            StatusBarCompat.compat(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_saoYiSao:
                IntentIntegrator scanIntegrator = new IntentIntegrator(this);
                scanIntegrator
                        .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("将二维码/条码放入框内，即可自动扫描")
                        .setOrientationLocked(false)
                        .setCaptureActivity(CustomScanActivity.class)
                        .initiateScan();
                break;
            case R.id.result_button:
                String buttonName = resultTextView.getText().toString();
                // The button reads "取消" while the input is empty, so tapping it closes the page.
                if ("取消".equals(buttonName)) {//点击 取消按钮
                    finish();
                    break;
                }
                CharSequence ss = resultInputView.getText();
                // Blank or whitespace-only input shows a toast instead of searching.
                if (ss == null || ss.toString().trim().length() <= 0) {
                    ToaskShow.showToast(this, "请输入搜索关键词", Toast.LENGTH_SHORT);
                } else {
                    searchWords = ss.toString().trim();
                    resultInputView.setSelection(searchWords.length());
                    // History is one comma-joined string stored in shared preferences under this
                    // key.
                    String preWords = SharedPreUtils.getPreStringInfo(this, "qkSearchHistory_qucpuxwfqcxusxawbtotufcwdbxurfap");
                    String writeWords = "";
                    // contains is a substring test; for history "a,b,c" and the word "b", the loop
                    // gives "b,,a,c", with matching entries moved to the front.
                    if(preWords != null && preWords.contains(searchWords)){
                        String[] words = preWords.split(",");
                        for(String s:words){
                            if(s.equals(searchWords)){
                                writeWords = s + ","+writeWords;
                            }else{
                                writeWords = writeWords+","+s;
                            }
                        }
                    }else {
                        // A word not yet found in the string is put in front of the old history.
                        writeWords = searchWords + "," + preWords;
                    }
                    SharedPreUtils.setStringToPre(this, "qkSearchHistory_qucpuxwfqcxusxawbtotufcwdbxurfap", writeWords);        //保存当前的搜索信息
                    // Reloads the counts and tabs for the new keyword with the current time
                    // filter.
                    getTabCount();
                }
                break;
            case R.id.result_delInputImg:
                PrintLog.printError(TAGS, "清除输入框中的内容");
                Editable editable = resultInputView.getEditableText();
                // Clearing fires afterTextChanged, which hides this icon and sets the button to
                // "取消".
                editable.clear(); // 清空搜索框
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() != null) {
                String qrCodeContent = scanningResult.getContents();
                PrintLog.printDebug(TAGS, "==二维码内容==="+qrCodeContent);
                boolean isTurnPage = false;         //是否为可跳转的地址
                // Only http and https contents are followed; anything else is just logged.
                if (!CommonUtils.isEmpty(qrCodeContent) && (qrCodeContent.startsWith("http://") || qrCodeContent.startsWith("https://")))
                    isTurnPage = true;
                if (isTurnPage){
                    // When changeToActivity returns true the content was opened as a native page;
                    // otherwise it is opened in CommonWebActivity.
                    if(CommonUtils.changeToActivity(this, qrCodeContent)){
                        PrintLog.printDebug(TAGS, "直接跳转到了原生页面");
                    }else{
                        PrintLog.printDebug(TAGS, "跳转到webview打开连接地址");
                        Intent intentW;
                        try {
                            intentW = new Intent(SearchResultActivity.this, CommonWebActivity.class);
                            // The URL is URL-encoded into the "url" extra, together with the
                            // "searchList" page style.
                            intentW.putExtra("url", URLEncoder.encode(qrCodeContent,"utf-8"));
                            intentW.putExtra("page_style", "searchList");
                            startActivity(intentW);
                        } catch (UnsupportedEncodingException e) {
                            PrintLog.printDebug(TAGS, e.getMessage());
                            return;
                        }
                    }
                }else{
                    PrintLog.printDebug(TAGS, "非法的跳转地址");
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (CommonUtils.checkIsNull(this, resultInputView, null)) {
            delInputButton.setVisibility(View.GONE);
            resultTextView.setText("取消");
        }else {
            delInputButton.setVisibility(View.VISIBLE);
            resultTextView.setText("搜索");
        }
    }
}
