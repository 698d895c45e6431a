/*
 * Lists the topics the current user has released, backed by an ApiRequest that both caches and
 * fetches pages. initData builds the request, then either shows a cached list at once and
 * refreshes it in the background, or loads the first page. Pull-to-refresh and load-more in
 * initView call the same request. Every list result passes through listCallBack into setListDatas,
 * which switches between the list and the empty-state layout, decides whether more pages can load,
 * and hides the loading view. A failure adds a NetErrorLayout whose retry reruns initData.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.MyPostTopicAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 我发布的话题列表
 */
public class MyPostTopicActivity extends BaseActivity {
    private static final String TAGS = "MyPostTopicActivity";
    /**
     * These four views are filled by MyPostTopicActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    ListView listView;

    XRefreshView xRefreshview;

    RelativeLayout myPostTopicLayout;

    /**
     * 为空列表背景
     */
    LinearLayout listZanWuLayout;

    private MyPostTopicAdapter adapter;//适配器

    public boolean hasLoadData=false;//是否加载过数据

    /**
     * Recreated on every initData call, including from the error retry. The callback and the pull
     * listeners read this field, so they always use the latest instance.
     */
    private ApiRequest<CircleMessageBean> mDataSource; //加载框架请求实体


    @Override
    public void onClick(View v) {

    }

    @Override
    protected String setTitle() {
        return "我发布的";
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "usertopic-list";
    }


    @Override
    public void initData() {
            /*首先取缓存    获取最新的话题列表数据*/

        HashMap<String,Object> params = new HashMap<>();
        params.put("model","topic");
        params.put("method","moreMessage");
        params.put("type","isReleased");

        // The Gson TypeToken keeps the element type, so list responses parse into
        // CircleMessageBean objects.
        Type listType = new TypeToken<List<CircleMessageBean>>() {}.getType();//解析到list数据
        // The key joins model, method, the literal isReleased and the saved user_token, for
        // example topicmoreMessageisReleased followed by the token. This gives each signed-in user
        // a separate cache.
        String cacheKey = params.get("model")+""+params.get("method")+ "isReleased"+SharedPreUtils.getPreStringInfo(AppContext.getInstance(),"user_token");
        mDataSource = new ApiRequest<>(cacheKey,true,true,params,this,CircleMessageBean.class,listType);
        List<CircleMessageBean> cacheList = mDataSource.getDataList() ;

        // Non-empty cache: show it right away, then refresh so fresh data replaces it when it
        // arrives through listCallBack.
        if(cacheList!=null&&!cacheList.isEmpty()){
            PrintLog.printDebug(TAGS, "展示缓存信息之后  然后刷新 ..");
            setListDatas(cacheList);//设置数据
            mDataSource.refresh(listCallBack);//后台刷新请求
        }else{
            PrintLog.printDebug(TAGS, "没有缓存数据，加载更多数据");
            // No cache: loadMore fetches the first page, and the loading view from initView stays
            // until setListDatas hides it.
            mDataSource.loadMore(listCallBack);//加载更多
        }


    }

    /**
     * Shared by the initial load, refresh and load-more; only loadList and systemError act, and
     * the two string callbacks do nothing.
     */
    private ListLoadCallback<CircleMessageBean> listCallBack =  new ListLoadCallback<CircleMessageBean>() {
        @Override
        public void retLoad(String result) {
        }

        @Override
        public void loadString(String livermbean) {
        }

        @Override
        public void loadList(List<CircleMessageBean> resultLists) {
            // Refresh and load-more results both land here, and the adapter's list is replaced by
            // whatever list arrives.
            setListDatas(resultLists); //设置数据
        }

        @Override
        public void systemError(Request request, String barSn, Exception e) {
            //加载失败
            PrintLog.printDebug(TAGS,"加载数据失败   显示失败页面");
            // The retry shows the loading view only when the network is up, but it reruns initData
            // either way, which rebuilds mDataSource.
            NetErrorLayout errorView = new NetErrorLayout(MyPostTopicActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    if(CommonUtils.isNetOk(MyPostTopicActivity.this)){

                        showLoadingView(true, myPostTopicLayout);
                    }
                    initData();
                }
            });
            // The error view goes inside myPostTopicLayout, the page's main area.
            myPostTopicLayout.addView(errorView);

        }
    } ;

    /**
     * 设置列表数据
     * @param resultLists
     */
    private void setListDatas(List<CircleMessageBean> resultLists) {
        PrintLog.printDebug(TAGS,"list长度：>>>>>>>"+resultLists.size());
        // Ends any running pull-to-refresh animation, whichever branch follows.
        xRefreshview.stopRefresh();
        if(!resultLists.isEmpty()){
            listZanWuLayout.setVisibility(View.GONE);
            xRefreshview.setVisibility(View.VISIBLE);
            adapter.setResultList(resultLists);
            adapter.notifyDataSetChanged();

            // A result shorter than the page size means no further page. If getPageSize returned
            // 10 and 7 items arrived, load-more stops and is marked complete; with 10 or more
            // items, load-more stays enabled.
            if(resultLists.size()<mDataSource.getPageSize()){
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(true);
            }else{
                xRefreshview.setLoadComplete(false);
            }

        }else{
            // An empty result shows the placeholder layout and hides the refresh view, and the
            // list inside it.
            listZanWuLayout.setVisibility(View.VISIBLE);
            xRefreshview.setVisibility(View.GONE);
        }

        // Runs on both branches, so the loading view shown by initView or the retry ends here.
        showLoadingView(false);//隐藏加载的动画
    }

    @Override
    public void initView() {
        showLoadingView(true,myPostTopicLayout);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS,"下拉刷新我发布的列表");
                // Offline: end the refresh in the view's network-error state instead of sending a
                // request.
                if(!CommonUtils.isNetOk(MyPostTopicActivity.this)){
                    xRefreshview.netErrorStopRefresh();
                    return ;
                }
                mDataSource.refresh(listCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAGS,"加载更多我发布的列表");
                // Same offline check for load-more, which stops the load rather than calling the
                // request.
                if(!CommonUtils.isNetOk(MyPostTopicActivity.this)){
                    xRefreshview.netErrorStopLoad();;
                    return;
                }
                mDataSource.loadMore(listCallBack);
            }
        });
        // setListDatas uses the adapter without a null check, so it must exist before the first
        // result arrives.
        adapter = new MyPostTopicAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAGS,"跳转到自己发布的话题详情页");
                // getItemAtPosition reads from the adapter, so this cast relies on the adapter
                // holding CircleMessageBean items.
                CircleMessageBean bean = (CircleMessageBean) parent.getItemAtPosition(position);

                HashMap<String,String> params =new HashMap<String, String>();
                params.put("topicId",bean.getTopicId());
                // Opens the topicDetailPage route with the topic id as its only parameter; the
                // final true is passed straight to PageRouter.
                PageRouter.open(MyPostTopicActivity.this, "topicDetailPage", params, true);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected boolean hasBackButton(){
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post_topic;
    }
}
