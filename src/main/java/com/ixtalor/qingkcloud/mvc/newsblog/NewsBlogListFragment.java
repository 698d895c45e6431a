/*
 * A fragment that shows a grid of news channels and, when one is tapped, switches to a paged list
 * of news for that channel. initData reads the arguments, sets up the pull-to-refresh view and
 * grid adapter, registers itself as the ProgramInterface, builds the news request parameters and
 * passes them to setChannelList. setProgramData (the ProgramInterface callback) sets the grid
 * layout, creates the cached paged request for channels and fills the grid through loadCallBack.
 * channelId, dataMap, paramsBean and compenInfo are shared by the item click handler, the back-key
 * handling and the error retry.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.newsblog.adapter.ProgramAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class NewsBlogListFragment extends BaseListFragment implements BaseListFragment.ProgramInterface{
    //页面组件id
    private String componentId;
    //当前栏目
    private String channelId="-1";
    //新闻咨询栏目集合
    private List<ProgramTypeBean> dataList = new ArrayList<>();
    //是否有缓存标志
    private boolean hasProgramCache = false;
    /**
     * Holds the most recently created instance; newInstance and the two-argument constructor both
     * overwrite it.
     */
    public static NewsBlogListFragment newsInstance;

    /**
     * The keys "compentId" and "isHomePageActivity" must match the ones initData reads back.
     */
    public static NewsBlogListFragment newInstance(String componentId, boolean isHomePageActivity) {
        newsInstance = new NewsBlogListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("compentId", componentId);
        arguments.putBoolean("isHomePageActivity", isHomePageActivity);
        newsInstance.setArguments(arguments);
        return newsInstance;
    }

    private static final String TAGS = "NewsBlogListActivity";

    private TextView mCenterTitleView;

    /**
     * News-list request parameters; the click handler overwrites programTypeId in this same map on
     * each channel switch.
     */
    private HashMap<String, String> dataMap = new HashMap<>();

    /**
     * Built in getDataList and passed to both setChannelList and setPageList; its channelId is
     * updated on each channel click.
     */
    private  ListParamsBean paramsBean;

    /**
     * Set in setProgramData; the click handler, the back key and the error retry all read it, so
     * they rely on setProgramData having run first.
     */
    private CompenInfo compenInfo;

    private ProgramAdapter adapter;

    @Override
    public void initData() {
        PrintLog.printError(TAGS,"新闻资讯列表页面");
        Bundle arguments = getArguments();
        // Arguments exist only for newInstance-created fragments; with the two-argument
        // constructor, componentId keeps the constructor value.
        if (arguments != null) {
            isHomePageActivity = arguments.getBoolean("isHomePageActivity");
            this.componentId = arguments.getString("compentId");
        }
        LogUtils.d(TAGS, "initData: " + this.componentId);
        // Must run before setProgramData, because it creates the adapter that setProgramData
        // configures and fills.
        setXrefreshViewBasic();
        setProgramInteface(this);
        getDataList();
    }

    @Override
    public void initView() {
        super.initView();
        if (getHeadBarView() != null) {
            mCenterTitleView = getHeadBarView().getTooBarTitle();
            // The head bar is shown only when the fragment is hosted from the home page activity.
            getHeadBarView().setVisibility(isHomePageActivity ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("ValidFragment")
    public NewsBlogListFragment(String componentId, TextView mCenterTitleView) {
        super(componentId,mCenterTitleView);
        this.componentId=componentId;
        this.mCenterTitleView=mCenterTitleView;
        PrintLog.printDebug(TAGS,"------创建NewsBlogListFragment----");
        newsInstance=this;
    }

    public NewsBlogListFragment() {

    }


    /**
     * Cached paged request for the channel list, created in setProgramData; the pull listeners and
     * loadCallBack read it.
     */
    private ApiRequest<ProgramTypeBean> mDataSource;

    /**
     * Shared by the first load, pull refresh and load-more, so it always replaces the grid with
     * the full returned list.
     */
    private ListLoadCallback<ProgramTypeBean> loadCallBack=new ListLoadCallback<ProgramTypeBean>() {
        @Override
        public void loadString(String result) {

        }

        @Override
        public void loadList(List<ProgramTypeBean> resultList) {
            // The empty view appears only when the list is empty and the server total is also
            // zero.
            if (resultList.isEmpty() && mDataSource.getTotalCount() == 0) {
                programZanWuLayout.setVisibility(View.VISIBLE);
                programXRefreshView.setVisibility(View.GONE);
            } else {
                programZanWuLayout.setVisibility(View.GONE);
                programXRefreshView.setVisibility(View.VISIBLE);
                dataList = resultList;
                adapter.setResultList(resultList);
                adapter.notifyDataSetChanged();
                programXRefreshView.stopRefresh();
                // With 20 of 35 channels loaded, load-more stays enabled; at 35 of 35 the view is
                // marked complete.
                if (resultList.size() < mDataSource.getTotalCount()) {
                    programXRefreshView.stopLoadMore();
                    programXRefreshView.setLoadComplete(false);
                } else {
                    programXRefreshView.setLoadComplete(true);
                }
                // Later network errors then keep the current grid instead of showing the error
                // overlay.
                hasProgramCache = true;
            }
            mActivity.showLoadingView(false,baseListLayout);
         }

        @Override
        public void systemError(Request request, String msg, Exception e) {

            mActivity.showLoadingView(false,baseListLayout);
            // With data already shown, an error only stops the refresh and load-more spinners.
            if (hasProgramCache) {
                programXRefreshView.stopRefresh();
                programXRefreshView.stopLoadMore();
                return;
            }
            NetErrorLayout netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                @Override
                public void refresh() {
                    // Retry rebuilds the request from the stored compenInfo and loads again.
                    setProgramData(compenInfo);
                }
            });
            if (baseListLayout!=null){
                baseListLayout.addView(netErrorLayout);
            }
        }

        @Override
        public void retLoad(String msg) {

        }
    };

    private void getDataList() {
        PrintLog.printError(TAGS,"获取新闻资讯列表数据，拼装请求参数");
        dataMap.put("model", "news");
        dataMap.put("method", "list");
        // componentId is sent only when non-empty; programTypeId only when a real channel is
        // chosen rather than the "-1" sentinel.
        if(!CommonUtils.isEmpty(componentId)){
            dataMap.put("componentId", componentId);
        }
        if(!"-1".equals(channelId)){
            dataMap.put("programTypeId", channelId);
        }
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_newsTitle");
        keyList.add("thirdName_createTime");
        keyList.add("img_icon");
        // A TypeToken subclass keeps the generic List<NewsBlogBean> type, which a plain class
        // literal cannot express, for Gson parsing.
        Type type = new TypeToken<List<NewsBlogBean>>() {
        }.getType();
        paramsBean=new ListParamsBean();
        paramsBean.setmType(type);
        paramsBean.setPageType("newsList");
        paramsBean.setKeyList(keyList);
        paramsBean.setDataMap(dataMap);
        paramsBean.setChannelId(channelId);
        paramsBean.setClazz(NewsBlogBean.class);
        // Called last because setChannelList receives the paramsBean built just above.
        getChannelList();
    }

    private void getChannelList() {
        PrintLog.printError(TAGS,"获取频道分类列表数据");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "programType");
        params.put("method", "list");
        // Same model, method and itemsType as the request in setProgramData, but without
        // componentId.
        params.put("itemsType", "4");
        Type type = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();
        setChannelList(params, type, "newsList",paramsBean);
    }

    private void setXrefreshViewBasic() {
        // If the refresh view is not yet inflated, this returns before the adapter and grid
        // listeners are set.
        if (programXRefreshView == null) return;
        programXRefreshView.setPullRefreshEnable(true);
        programXRefreshView.setPullLoadEnable(true);
        // Auto-load and auto-refresh are off, so new pages are fetched only by user gestures.
        programXRefreshView.setAutoLoadMore(false);
        programXRefreshView.setAutoRefresh(false);
        programXRefreshView.setPinnedTime(500);
        programXRefreshView.setMoveForHorizontal(false);
        programXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                Log.e(TAGS, "触发下拉刷新事件  下拉刷新开始");
                // When offline, the gesture is ended through the view's network-error stop and no
                // request is sent.
                if(!CommonUtils.isNetOk(mActivity)) {
                    programXRefreshView.netErrorStopRefresh();
                    return;
                }
               mDataSource.refresh(loadCallBack);
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                Log.e(TAGS, "加载更多事件开始");
                if(!CommonUtils.isNetOk(mActivity)){
                    programXRefreshView.netErrorStopLoad();
                    return;
                }
               mDataSource.loadMore(loadCallBack);
            }
        });
        adapter = new ProgramAdapter(mActivity);
        programGridView.setAdapter(adapter);
        programGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        programGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds ProgramTypeBean items, so the cast matches what setResultList
                // supplied.
                ProgramTypeBean programTypeBean = (ProgramTypeBean) parent.getItemAtPosition(position);
                channelId =programTypeBean.getProgramTypeId();
                // The chosen channel is written to the field, paramsBean and dataMap so later
                // news-list requests carry it.
                paramsBean.setChannelId(channelId);//栏目id
                adView = compenInfo.getShowAdbar();
                 dataMap.put("programTypeId", channelId);
                // Hides the channel grid and its empty view and shows the news pager.
                programXRefreshView.setVisibility(View.GONE);
                programZanWuLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                if (mCenterTitleView != null) {
                    mCenterTitleView.setText(programTypeBean.getItemsName());
                }
                // For the entry named 全部, shareTitle is not rebuilt and keeps its previous value.
                if (!"全部".equals(programTypeBean.getItemsName())) {
                    shareTitle = programTypeBean.getItemsName()+"_"+compenInfo.getComponentName()+"_晨光广播晨光移动台";
                }
                // Passes an empty list with the updated params to the base class's setPageList.
                setPageList(new ArrayList(),paramsBean);
            }
        });
    }

    @Override
    public void setProgramData(final CompenInfo compenInfo) {
        this.compenInfo = compenInfo;
        // channelStyle sets the column count: Double gives 2, Three 3, ImgText 1; any other value
        // leaves the grid as it was. Only 2 and 3 columns get the 25-unit vertical spacing scaled
        // by AutoUtils.
        if ("Double".equals(compenInfo.getChannelStyle())) {
            programGridView.setNumColumns(2);
            programGridView.setVerticalSpacing((int) (25 * AutoUtils.getPercentHeight1px()));
            adapter.setNumClomns(2);
        } else if ("Three".equals(compenInfo.getChannelStyle())) {
            programGridView.setNumColumns(3);
            programGridView.setVerticalSpacing((int) (25 * AutoUtils.getPercentHeight1px()));
            adapter.setNumClomns(3);
        } else if ("ImgText".equals(compenInfo.getChannelStyle())) {
            programGridView.setNumColumns(1);
            adapter.setNumClomns(1);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("model", "programType");
        map.put("method", "list");
        map.put("itemsType", "4");
        map.put("componentId", componentId);
        Type type = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();
        // The cache key joins model, method, a literal, itemsType and componentId; for componentId
        // "12" it is "programTypelistnewsProgramList412".
        mDataSource = new ApiRequest<>(map.get("model") + map.get("method")+"newsProgramList"+map.get("itemsType")+ componentId, true, true, map, mActivity, ProgramTypeBean.class, type);

        // With no cached list, the first page is fetched and the loading view stays until
        // loadCallBack hides it.
        if (mDataSource.getDataList() == null || mDataSource.getDataList().isEmpty()) {
            hasProgramCache = false;
            mDataSource.loadMore(loadCallBack);

        } else {
            // Cached channels are shown at once and then refreshed in the background through the
            // same callback.
            hasProgramCache = true;
            dataList = mDataSource.getDataList();
            if (dataList.isEmpty()) {
                programZanWuLayout.setVisibility(View.VISIBLE);
                programXRefreshView.setVisibility(View.GONE);
            } else {
                programZanWuLayout.setVisibility(View.GONE);
                programXRefreshView.setVisibility(View.VISIBLE);
                adapter.setResultList(dataList);
                adapter.notifyDataSetChanged();
                if (dataList.size() < mDataSource.getTotalCount()) {
                    programXRefreshView.setLoadComplete(false);
                } else {
                    programXRefreshView.setLoadComplete(true);
                }
                // The loading view is hidden here because the cached data is already on screen.
                mActivity.showLoadingView(false,baseListLayout);
            }
            mDataSource.refresh(loadCallBack);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated fast key presses are swallowed and reported as handled.
        if (CommonUtils.isFastClick()) {
            return true;
        }
        // Back steps out one level at a time: from a channel's news back to the grid, then closing
        // the channel grid part, then switching the activity to the home index. Each branch
        // returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!dataList.isEmpty() && !"-1".equals(channelId)) {
                programXRefreshView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                // Resets to the "-1" sentinel so getDataList and the next back press treat the
                // grid as having no channel chosen.
                channelId = "-1";
                if (mCenterTitleView != null) {
                    mCenterTitleView.setText(compenInfo.getComponentName());
                }
                shareTitle = compenInfo.getComponentName()+"_晨光广播晨光移动台";
                return  true;
            } else if (channelGridviewPart.getVisibility() == View.VISIBLE) {
                hideChannelGridView();
                return true;
            } else {
                mActivity.switchIndexShouYe();
                return true;
            }
        }
        // Keys other than back go to the base class.
        return super.onKeyDown(keyCode, event);
    }



}
