/*
 * Shows a pull-to-refresh list of topics, optionally limited to one circle, inside a LinearLayout
 * that inflates its own layout. loadListDatas builds an ApiRequest. If that request already holds
 * a cached list, the list is shown at once and then refreshed; otherwise the first page is
 * fetched. Every result passes through listCallBack into setListDatas, which fills RecomAdapter
 * and decides whether more pages remain. refreshOrMore records which action is running, so a
 * failure stops the matching refresh or load-more, or reaches dataErrorListener on a first load. A
 * floating add-topic button opens JoinActivity after a permission check, and tapping a row opens
 * TopicDetailActivity, both for a result.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.TopicTopView;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.TopicDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.adapter.RecomAdapter;
import com.ixtalor.qingkcloud.mvc.circle.model.CheckPerModel;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * The context must be a BaseActivity, because clicks, loading overlays and error handling all cast
 * it to one.
 */
public class RecomListPresenter extends LinearLayout implements View.OnClickListener{
    /**
     * These view fields are assigned by RecomListPresenter_ViewBinding and stay null until
     * ButterKnife.bind runs in initView.
     */
    ListView listView;
    XRefreshView xRefreshView;
    RelativeLayout quanziAddTopic;
    LinearLayout pageZanWuLayout;
    TextView pageListNoContent;
    RelativeLayout recomTopicListLayout;

    private RecomAdapter adapter;
    private Context context;
    private LayoutInflater inflater;
    private String compentId;
    private String circleId;
    private DataLoadListener dataErrorListener;
    private static final String TAG = "RecomListPresenter";
    /**
     * Created only in loadDatas; the refresh and load-more callbacks use it directly, so
     * loadListDatas must run before the user can pull the list.
     */
    private ApiRequest mDataSource;
    /**
     * Set to true whenever setListDatas runs, even when the result is empty.
     */
    private boolean hasData = false;
    private boolean isCircleDetailPage = false;
    /**
     * 0 进入页面加载  1 刷新 2 上拉
     */
    private int refreshOrMore = 0;
    /**
     * True while a finger drags the list, which keeps the add button hidden across onScroll calls.
     */
    private boolean isScroll = false;
    /**
     * Request codes handed to startActivityForResult for the add-topic and topic-detail screens.
     */
    public static final int RECOM_TO_ADD_TOPIC=5;
    public static final int RECOM_TO_TOPIC=6;
    @Override
    public void onClick(View v) {
        if(R.id.quanzi_addTopic==v.getId()){
            if (CommonUtils.isFastClick()){
                return;
            }
            // Goes on only when CommonUtils.skipLoginPage returns false for this context.
            if(!CommonUtils.skipLoginPage(context)){
                CheckPerModel cm = new CheckPerModel(context, new CheckPerModel.PermissonListener() {
                    @Override
                    public void allowPermisson() {
                        Intent i =new Intent(context, JoinActivity.class);
                        i.putExtra("page_from","recomTopicList");
                        ((BaseActivity)context).startActivityForResult(i,RECOM_TO_ADD_TOPIC);
                    }
                });
                ((BaseActivity)context).showPostLoadingView(true,recomTopicListLayout);
                // The loading overlay on recomTopicListLayout is shown before the check starts;
                // JoinActivity opens only if the model calls allowPermisson.
                cm.checkPermissons("topic");
            }
        }
    }

    /**
     * compentId and circleId go into the cache key, and circleId may be empty to drop the circle
     * filter from the request.
     */
    public RecomListPresenter(Context context, String compentId,String circleId,DataLoadListener dataErrorListener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.compentId = compentId;
        this.circleId = circleId;
        this.dataErrorListener = dataErrorListener;
        initView();
    }

    /**
     * Layout-inflation constructor; compentId, circleId and dataErrorListener stay null here.
     */
    public RecomListPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private TopicTopView topView;
    private void initView(){
        PrintLog.printDebug(TAG,"==初始化布局文件==");
        // Inflating into this adds the layout as children, so ButterKnife.bind(this) on the next
        // line can find the views; it must run before any bound field is used.
        inflater.inflate(R.layout.viewpage_listpage,this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setThemeCheckViewBackground(context,quanziAddTopic);
        if(isCircleDetailPage){
            listView.setPadding(0, 0 ,0, 0);
            listView.setClipToPadding(true);
        }
        quanziAddTopic.setOnClickListener(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView,true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onLoadMore(boolean isSlience) {
                PrintLog.printDebug(TAG,"加载推荐更多内容");
                // Marks the request as load-more so that a failure calls netErrorStopLoad.
                refreshOrMore = 2;
                mDataSource.loadMore(listCallBack);
            }
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAG,"下拉刷新推荐列表内容");
                refreshOrMore = 1;
                mDataSource.refresh(listCallBack);
                // The header view is reloaded together with the list on every pull-down.
                if(topView!=null){
                    topView.refreshListData();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAG,"点击跳转到话题详情页");
                // The header view sits at position 0 and returns null here, so the null check
                // skips it, along with topics that have no id.
                Topic topic = (Topic) parent.getItemAtPosition(position);
                if(topic!=null&&!CommonUtils.isEmpty(topic.getTopicId())){
                    Intent i = new Intent(context, TopicDetailActivity.class);
                    i.putExtra("topicId",topic.getTopicId());
                    i.putExtra("page_from","recomTopicList");
                    ((BaseActivity)context).startActivityForResult(i,RECOM_TO_TOPIC);
                }
            }
        });
        xRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fling is not handled, so isScroll keeps its last value until the list goes idle.
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        quanziAddTopic.setVisibility(View.VISIBLE);
                        isScroll = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        quanziAddTopic.setVisibility(View.GONE);
                        isScroll = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if(isScroll){
                    quanziAddTopic.setVisibility(View.GONE);
                }else{
                    quanziAddTopic.setVisibility(View.VISIBLE);
                }
                // At the very top or bottom the button is shown whatever isScroll says, overriding
                // the choice just made.
                if(absListView.getLastVisiblePosition()==(absListView.getCount()-1)||absListView.getFirstVisiblePosition()==0){
                    quanziAddTopic.setVisibility(View.VISIBLE);
                }
            }
        });
        topView = new TopicTopView(context,compentId,dataErrorListener);
        if(!isCircleDetailPage){
            listView.addHeaderView(topView);
        }
        adapter = new RecomAdapter(context, "recomTopicList");
        listView.setAdapter(adapter);
        pageListNoContent.setText("暂无话题");
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    /**
     * 加载话题列表数据
     */
    private void loadDatas(){
        PrintLog.printDebug(TAG,"加载推荐列表的数据");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "topic");
        params.put("method", "list");
        // Without a circleId the request carries no circle filter.
        if (!CommonUtils.isEmpty(circleId))
            params.put("circleId",circleId);//查看圈内话题
        Type type = new TypeToken<List<Topic>>(){}.getType();
        // The cache key joins model, method, compentId and circleId, for example "topiclist" +
        // compentId + circleId; a null id is appended as the text "null", so each component and
        // circle pair has its own cache.
        mDataSource = new ApiRequest(params.get("model")+params.get("method")+compentId+circleId,
                true, true,params, context,Topic.class,type);
        List<Topic> topicList = mDataSource.getDataList();
        // With a cached list, the cache is shown first and then refreshed, so a slow network still
        // shows content.
        if(topicList!=null&&!topicList.isEmpty()){
            PrintLog.printDebug(TAG,"展示缓存信息");
            setListDatas(topicList);
            mDataSource.refresh(listCallBack);
        }else{
            PrintLog.printDebug(TAG,"没有缓存数据，加载更多数据");
            // With no cache, loadMore fetches the first page; refreshOrMore is still 0, so a
            // failure goes to dataErrorListener.
            mDataSource.loadMore(listCallBack);
        }
    }

    /**
     * 刷新广告页
     */
    public void refreshAdView(String imgUrl){
        if(topView!=null)
            topView.addAdView(imgUrl);
    }
    /**
     * 处理完成后的集合集合显示
     * @param  list 推荐列表
     */
    private void setListDatas(List<Topic> list){
        hasData = true;
        quanziAddTopic.setVisibility(View.VISIBLE);
        // An empty result becomes a one-item list holding a blank Topic, which the adapter draws
        // as the no-content row.
        if(list == null||list.isEmpty()){
            ((BaseActivity)context).showLoadingView(false);
            list = new ArrayList<>();
            list.add(new Topic());
            // For example, with a screen height of 1920 and getPercentHeight1px of 1.0 this gives
            // 1720; when hot circles exist, 400 more is taken off, leaving 1320.
            int noContentViewHeight = (int)(CommonUtils.getScreenHeight(context)-AutoUtils.getPercentHeight1px()*200);
            if(topView!=null&&!topView.isHasHoteCircle()){
                adapter.setNoContentText("还没有圈子呢");
            }else{
                adapter.setNoContentText("暂无推荐话题");
                noContentViewHeight = (int) (noContentViewHeight-AutoUtils.getPercentHeight1px()*400);
            }
            adapter.setShowNoContent(true);
            adapter.setNoContentViewHeight(noContentViewHeight);
        }else{
            pageZanWuLayout.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            adapter.setShowNoContent(false);
        }
        adapter.setResultList(list);
        adapter.notifyDataSetChanged();
        // For example, 20 shown out of 45 total keeps load-more enabled; an empty result becomes
        // the one-item placeholder, so with a total of 0 loading is marked complete.
        if(list.size()<mDataSource.getTotalCount()){
            xRefreshView.stopLoadMore();
            xRefreshView.setLoadComplete(false);
        }else{
            xRefreshView.setLoadComplete(true);
        }
        ((BaseActivity)context).showLoadingView(false);
    }

    /**
     * 外部控制加载话题列表数据
     */
    public void loadListDatas(){
        refreshOrMore = 0;
        loadDatas();
    }
    public void checkCacheOut(){
        // Before the first load mDataSource is null and nothing is reloaded.
        if(mDataSource!=null&&mDataSource.isExpired()){
            PrintLog.printDebug(TAG,"数据过期 加载新的数据");
            loadListDatas();
        }else{
            PrintLog.printDebug(TAG,"===数据未过期 使用缓存数据===");
        }
    }
    private ListLoadCallback<Topic> listCallBack = new ListLoadCallback<Topic>() {
        @Override
        public void loadList(List<Topic> list) {
            // stopRefresh runs for every list result, including those from load-more.
            xRefreshView.stopRefresh();
            setListDatas(list);
        }

        @Override
        public void loadString(String json) {

        }
        @Override
        public void retLoad(String message) {

        }
        @Override
        public void systemError(Request request, String message, Exception e) {
            ((BaseActivity)context).showLoadingView(false);
            // 1 means pull-down refresh, 2 means load-more, and anything else is the first load,
            // which hides the add button and reports the error outward.
            if(refreshOrMore==1){
                xRefreshView.netErrorStopRefresh();
            }else if(refreshOrMore==2){
                xRefreshView.netErrorStopLoad();
            }else{
                quanziAddTopic.setVisibility(View.GONE);
                if(dataErrorListener!=null)
                    dataErrorListener.loadDataError(true);
            }
        }
    };
}
