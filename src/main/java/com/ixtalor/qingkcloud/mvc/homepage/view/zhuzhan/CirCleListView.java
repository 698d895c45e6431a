/*
 * Builds the topic list shown in the main-site community tab: a pull-to-refresh ListView whose
 * header is a HotCircleView and whose rows come from a paged ApiRequest of Topic. Construction
 * inflates the layout, binds views, wires the refresh listener, adapter, click handler and header,
 * then calls loadDatas, which shows any cached topics before asking the server. One shared
 * callback receives every result from refresh and loadMore and uses refreshOrMore to decide which
 * XRefreshView animation to stop. An empty result swaps in a single blank row that the adapter
 * draws as a "no topics" message sized to fill the remaining screen height.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view.zhuzhan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.adapter.RecomAdapter;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.ZhuZhanCommunityFragment;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;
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
 * 圈子列表页面
 */
public class CirCleListView extends RelativeLayout {
    private static final String TAG = "CirCleListView";
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private LayoutInflater inflater;
    public static final int RECOM_TO_TOPIC = 6;
    /**
     * Package-private so the view binding can assign these views when ButterKnife.bind runs.
     */
    ListView circleListView;
    XRefreshView xRefreshView;
    TextView pageListNoContent;
    LinearLayout pageZanWuLayout;
    private RecomAdapter adapter;
    private Context context;
    /**
     * Stays 0 until the first pull or load-more gesture, so errors from the initial load in
     * loadDatas stop neither animation.
     */
    private int refreshOrMore=0; //1是下拉刷新列表内容，2是更多
    /**
     * Replaced on each loadDatas call; the refresh listener relies on it being set, which holds
     * because loadDatas runs at the end of initCircleView.
     */
    private ApiRequest<Topic> mDataSource; //获取列表数据的方法
    private HotCircleView hotCircleView;

    public CirCleListView(Context context) {
        super(context);
        this.context = context;
        initCircleView();
    }

    /**
     * @category 初始化页面
     */
    private void initCircleView() {
        inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.zhuzhan_circlelistview, this);
        // Must run before the next line, because xRefreshView and the other bound views are null
        // until then.
        ButterKnife.bind(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAG,"加载推荐更多内容");
                refreshOrMore = 2;
                mDataSource.loadMore(listCallBack);
            }
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAG,"下拉刷新推荐列表内容");
                refreshOrMore = 1;

                // A pull also reloads the hot-circle header, so both parts of the page refresh
                // together.
                hotCircleView.getHotCircleData();
                mDataSource.refresh(listCallBack);
            }
        });
        //给list添加Adapter
        adapter = new RecomAdapter(context, "zhuzhancircle");
        adapter.setZhuZhan(true);
        circleListView.setAdapter(adapter);
        //添加listview的item点击事件
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAG, "点击跳转到话题详情页");
                // With a header added, position 0 is the header row, and its item is null.
                Topic topic = (Topic) parent.getItemAtPosition(position);
                // Filters out the null header item and any Topic without an id, so only real
                // topics open the web page.
                if (topic != null&& !CommonUtils.isEmpty(topic.getTopicId())) {
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        // Encoding keeps the URL intact as a single router parameter; if encoding
                        // throws, the map has no "url" entry and the page still opens.
                        params.put("url", URLEncoder.encode(topic.getPlatformUrl(),"utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    PageRouter.open(context, "webView", params,true);
                }
            }
        });


        // The header loads its own data in its constructor, so it fills in independently of the
        // topic list.
        hotCircleView=new HotCircleView(context);
        circleListView.addHeaderView(hotCircleView);
        // Called last so the adapter, listeners and header exist before any cached or network data
        // arrives.
        loadDatas();
    }

    /**
     * 设置数据
     * @param topics
     */
    private void setListDatas(List<Topic> topics){
        // topics must not be null; an empty list leads to the blank-row placeholder.
        if (topics.size() > 0) {
                pageZanWuLayout.setVisibility(GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            adapter.setShowNoContent(false);
            adapter.setResultList(topics);
            adapter.notifyDataSetChanged();

            //判断页数是否跟pagesize相当，否则没法加载下一页
            if (topics.size() < mDataSource.getPageSize()) {
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(true);
            } else {
                xRefreshView.setLoadComplete(false);
            }
            ((BaseActivity) context).showLoadingView(false);
        } else {
            //没有更多内容了
            showNoContent(0);
            ((BaseActivity)context).showLoadingView(false);
        }
    }
    /**
     * Shared by refresh and loadMore, so it reads refreshOrMore to tell which request finished.
     */
    private ListLoadCallback<Topic> listCallBack = new ListLoadCallback<Topic>() {
        public void retLoad(String errorcode) {
            PrintLog.printError(TAG,"code:"+errorcode);
            ((BaseActivity)context).showLoadingView(false);
            if(refreshOrMore==1) {
                xRefreshView.stopRefresh();
            }else if(refreshOrMore==2) {
                xRefreshView.stopLoadMore();
            }
        }
        public void loadList(List<Topic> lists){
            // Stops the refresh animation whichever kind of request produced the list.
            xRefreshView.stopRefresh();
            setListDatas(lists);
        }
        @Override
        public void loadString(String result) {
            PrintLog.printDebug(TAG,"string:"+result);
        }

        public void systemError(Request request,String errorInfo, Exception e) {
             ((BaseActivity)context).showLoadingView(false);
            // Shows the fragment's error page only while its static instance is set.
            if (ZhuZhanCommunityFragment.inStance!=null){
                PrintLog.printDebug(TAG,"展示错误页面");
                ZhuZhanCommunityFragment.inStance.loadDataError(true);
            }
            //结束下拉刷新的动作
            if(refreshOrMore==1) {
                xRefreshView.netErrorStopRefresh();
            }else if(refreshOrMore==2) {
                xRefreshView.netErrorStopLoad();
            }
        }
    };

//没有更多 ，
    private void showNoContent(int pageNo){
        // The only call here passes 0, which selects the "no topics yet" texts.
        if( pageNo>0){
            adapter.setNoContentText("暂无更多话题");
            adapter.setSecondText("快来发表吧");
        }else{
            adapter.setNoContentText("暂无话题");
            adapter.setSecondText("快来发表第一条吧");
        }
        // One blank Topic gives the adapter a single row to draw the empty-state view in.
        List<Topic> list = new ArrayList<>();
        list.add(new Topic());

        adapter.setResultList(list);
        adapter.setShowNoContent(true);

        // Screen height minus the status bar, minus 56dp, minus (pageNo+1)*80 AutoLayout design
        // units; with pageNo 0 that is 80 units, and with pageNo 1 it is 160.
        int height = (int)(CommonUtils.getScreenHeight(context)- CommonUtils.getStatusBarHeight(context)- CommonUtils.dip2px(context,56)- AutoUtils.getPercentHeight1px()*((pageNo+1)*80));
        adapter.setNoContentViewHeight(height);
        adapter.notifyDataSetChanged();

        xRefreshView.stopRefresh();
        // Marks loading complete so load-more stays off while the placeholder is shown.
        xRefreshView.setLoadComplete(true);
    }


    /**
     * 加载列表数据，先查询缓存，有的话展示缓存，没有的话刷新数据
     **/
    public void loadDatas(){
        PrintLog.printDebug(TAG,"加载推荐列表的数据");
        Map<String, String> params=new HashMap<String,String>();
        params.put("model",  "topic");
        params.put("method", "zhuzhanRecommend");
        Type resultType = new TypeToken<List<Topic>>() {}.getType();
        // The first argument is the concatenated key "topiczhuzhanRecommend".
        mDataSource = new ApiRequest<Topic>(params.get("model") + params.get("method"), true,true, params,context, Topic.class,resultType);
        //刷新首数据
        List<Topic> beans=mDataSource.getDataList();
        // Cached topics are shown at once, then refreshed; with no cache the first page is
        // requested through loadMore.
        if(beans!=null&&beans.size()>0){
            PrintLog.printDebug(TAG,"展示缓存信息");
            setListDatas(beans);
            mDataSource.refresh(listCallBack);
        }else{
            PrintLog.printDebug(TAG,"没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor; at run time AutoLayout rescales the children's sizes
        // before the normal measure pass.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns AutoLayout params so AutoLayout can read the percent-based attributes from children
     * inflated from XML.
     */
    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

}
