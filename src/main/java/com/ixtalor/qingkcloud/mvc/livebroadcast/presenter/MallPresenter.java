/*
 * Shows the goods list for a live program in a pull-to-refresh list and opens a tapped item's mall
 * URL in the in-app web page. loadListData builds a cached ApiRequest keyed by model, method,
 * program id and type. If that cache already holds items, they are shown at once and then
 * refreshed; otherwise the first page is fetched through loadMore. Every response goes through
 * myLoadListCallBack, which redraws via notifyDataList and tells the TabCheckListener whether the
 * mall tab stays visible. The pull-to-refresh callbacks use mDataSource, so loadListData must run
 * before them.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.TabCheckListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.MallAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MallPresenter extends LinearLayout {
    // 1 = last request was a refresh, 2 = last request was a load-more
    private static int refreshOrMore;
    /**
     * Set after the first notifyDataList, even for an empty result. Callers read it through
     * isHasLoadData.
     */
    private boolean hasLoadData = false;
    private Context context;
    private MallAdapter adapter;
    private ApiRequest mDataSource;
    private String liveBroId;

    ListView listView;
    XRefreshView xRefreshview;
    RelativeLayout rootView;
    LinearLayout zanWuLayout;
    private TabCheckListener tabListener;
    private NetErrorLayout errorLayout;


    public MallPresenter(Context context, String programId,TabCheckListener listener) {
        super(context);
        this.context = context;
        this.tabListener = listener;
        this.liveBroId = programId;
        initUI();
    }

    /**
     * This constructor and the next skip initUI, so the bound views and the adapter stay null when
     * they are used.
     */
    public MallPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initUI() {
        LayoutInflater.from(context).inflate(R.layout.livevbroadintrocommentview, this);
        AutoUtils.auto(this);
        ButterKnife.bind(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview,true,true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrMore = 1;
                mDataSource.refresh(myLoadListCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                refreshOrMore = 2;
                mDataSource.loadMore(myLoadListCallBack);
            }
        });
        adapter = new MallAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Encodes the item's mall URL as UTF-8 so it travels as a single parameter value.
                // If encoding fails, the page still opens, just without a url parameter.
                QKGoods item = (QKGoods) parent.getItemAtPosition(position);
                HashMap<String,String> params = new HashMap<String, String>();
                try {
                    params.put("url",URLEncoder.encode(item.getQkmallUrl(),"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                PageRouter.open(context,"webView",params, true);
            }
        });

    }

    private void notifyDataList(List<QKGoods> list, int count) {
        // An empty list hides the list and asks the listener to hide the mall tab; a non-empty
        // list shows the tab.
        if (list.isEmpty()) {
            zanWuLayout.setVisibility(VISIBLE);
            xRefreshview.setVisibility(GONE);
            if(tabListener != null){
                tabListener.isShowTab(false,"tab_mallSell");
            }
        } else {
            zanWuLayout.setVisibility(GONE);
            xRefreshview.setVisibility(VISIBLE);
            xRefreshview.stopRefresh();
            // Load-more closes once the shown items reach the total, for example 10 of 10. At 10
            // of 25 the footer stays open.
            if (list.size() >= count) {
                xRefreshview.setLoadComplete(true);
            } else {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            }
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            if(tabListener != null){
                tabListener.isShowTab(true,"tab_mallSell");
            }
        }
        hasLoadData = true;
    }

    public boolean isHasLoadData() {
        return hasLoadData;
    }

    public void loadListData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "qkmall");
        params.put("method", "list");
        params.put("programId", liveBroId);
        params.put("programType","modern");
        Type beanType = new TypeToken<List<QKGoods>>(){}.getType();
        // The cache key is the plain concatenation of model, method, program id and "modern", so
        // each program has its own cached list.
        mDataSource = new ApiRequest<QKGoods>(params.get("model")+params.get("method")+liveBroId+"modern", true,true,params, context,QKGoods.class,beanType);
        // Cached items are drawn immediately and then refreshed; with no cache, the first page
        // comes from loadMore.
        if(!mDataSource.getDataList().isEmpty()){
            notifyDataList(mDataSource.getDataList(), mDataSource.getTotalCount());
            mDataSource.refresh(myLoadListCallBack);
        }else{
            mDataSource.loadMore(myLoadListCallBack);
        }
    }


    private ListLoadCallback<QKGoods> myLoadListCallBack = new ListLoadCallback<QKGoods>() {

        @Override
        public void loadList(List<QKGoods> list) {
            // The total is read from the data source rather than from the callback, so it reflects
            // that request's latest count.
            notifyDataList(list, mDataSource.getTotalCount());
            ((BaseActivity)context).showLoadingView(false);
        }

        @Override
        public void retLoad(String back) {

        }

        @Override
        public void systemError(Request req, String exceptin, Exception e) {
            ((BaseActivity)context).showLoadingView(false);
            // With items already shown, a failure only stops the spinner for the last action and
            // leaves the tab as it is. With nothing shown, or with no action recorded, execution
            // falls through and the tab is made visible.
            if(adapter.viewList.size()>0){
                if(refreshOrMore == 1){
                    xRefreshview.netErrorStopRefresh();
                    return;
                }
                if(refreshOrMore == 2){
                    xRefreshview.netErrorStopLoad();
                    return;
                }
            }
            if(tabListener != null){
                tabListener.isShowTab(true,"tab_mallSell");
            }
        }


        @Override
        public void loadString(String back) {

        }
    };

    /**
     * state matters only when the layout is first created: true sets the no-content tips and hides
     * the loading image. Later calls just show the existing layout again. Every call ends by
     * notifying the hosting activity.
     */
    public void showErrorLayout(Boolean state){
        if(errorLayout!=null){
            errorLayout.setVisibility(VISIBLE);
            errorLayout.setShowErrorView(true);
        }else{
            errorLayout = new NetErrorLayout(context, new RefreshListener() {
                @Override
                public void refresh() {
                    // Retry reruns the whole load, which builds a new data source.
                    loadListData();
                }
            });
            if(state){
                errorLayout.setErrorTips(context.getResources().getString(R.string.nocontent_video));
                errorLayout.hiddLoadImg();
            }
            rootView.addView(errorLayout);
        }
        ((BaseDetailActivity)context).onNetError();
    }
}
