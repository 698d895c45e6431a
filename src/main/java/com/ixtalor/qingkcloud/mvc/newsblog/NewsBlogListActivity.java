/*
 * Shows the news screen as a grid of channels (program types) loaded through ApiRequest, and swaps
 * to viewPager with a per-channel news list when a channel is tapped. initData reads the intent
 * extras, sets up pull-to-refresh and the grid, registers itself as ProgramInteface and builds the
 * news request in paramsBean, which getChannelList hands to the base class's setChannelList.
 * setProgramData sets the column count from the component's style and fills the grid, first from
 * cache and then by a request, with loadCallBack handling every result. channelId is the shared
 * switch: "-1" means the grid is shown, and any other value means a channel list is open, which
 * the toolbar arrow and the back key both undo.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.newsblog.adapter.ProgramAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 新闻资讯列表页面
 *
 */
public class NewsBlogListActivity extends BaseListActivity implements BaseListActivity.ProgramInteface {
    /**
     * "-1" means no channel is selected; the back key and toolbar arrow test it to choose between
     * returning to the grid and finishing.
     */
    private String channelId = "-1";
    private ProgramAdapter adapter;
    private List<ProgramTypeBean> dataList = new ArrayList<>();
    private static final String TAGS = "NewsBlogListActivity";
    /**
     * Assigned only in setProgramData; the pull listeners call it, so they depend on
     * setProgramData having run first.
     */
    private ApiRequest<ProgramTypeBean> mDataSource;
    /**
     * True once grid rows came from cache or a successful load; systemError uses it to choose
     * between just stopping the indicators and showing the error layout.
     */
    private boolean hasProgramCache = false;
    private String modeType;
    private String componentId;
    private CompenInfo compenInfo;
    /**
     * Parameters for the per-channel news request; programTypeId is written again each time a
     * channel is tapped.
     */
    private HashMap<String, String> dataMap = new HashMap<>();
    private ListParamsBean paramsBean;

    @Override
    public void initData() {
        PrintLog.printError(TAGS,"新闻资讯列表页面");
        modeType = getIntent().getStringExtra("showType");
        componentId = getIntent().getStringExtra("componentId");
        // Must come before getDataList, because it creates the adapter and listeners that
        // setProgramData and loadCallBack use.
        setXrefreshViewBasic();
        setProgramInteface(this);
        getDataList();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }
    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "information-list";
    }
    @Override
    protected String setTitle() {
        return "新闻资讯";
    }
    /**
     * 拼装数据源请求列表
     */
    private void getDataList() {
        //新闻资讯数据源
        PrintLog.printError(TAGS,"获取新闻资讯列表数据，拼装请求参数");
        dataMap.put("model", "news");
        dataMap.put("method", "list");
        if(!CommonUtils.isEmpty(componentId)){
            dataMap.put("componentId",componentId);
        }
        // On the first call channelId is still "-1", so programTypeId is left out and only added
        // when a channel is tapped.
        if(!"-1".equals(channelId)){
            dataMap.put("programTypeId",channelId);
        }
        List<String> list = new ArrayList<>();
        list.add("firstName_newsTitle");
        list.add("thirdName_createTime");
        list.add("img_icon");
        // The anonymous TypeToken subclass keeps the generic List<NewsBlogBean> type, which a
        // plain class literal would lose.
        Type type = new TypeToken<List<NewsBlogBean>>() {
        }.getType();
        paramsBean = new ListParamsBean();
        paramsBean.setmType(type);
        paramsBean.setModeType(modeType);
        paramsBean.setPageType("newsList");
        paramsBean.setKeyList(list);
        paramsBean.setDataMap(dataMap);
        paramsBean.setChannelId(channelId);
        paramsBean.setClazz(NewsBlogBean.class);
        // paramsBean has to be complete before this call, since it is passed on to setChannelList.
        getChannelList();
        // Same grid-restore as the back key when a channel is open; otherwise the arrow closes the
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataList is filled only through setProgramData and its callbacks, so compenInfo
                // is already set whenever this branch runs.
                if(!dataList.isEmpty() && !"-1".equals(channelId)){
                    programXRefreshView.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                    mCenterTitleView.setText(compenInfo.getComponentName());
                    channelId = "-1";
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * 获取频道分类列表
     */
    private void getChannelList() {
        PrintLog.printError(TAGS,"获取频道分类列表数据");
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "programType");
        map.put("method", "list");
        map.put("itemsType", "4");
        Type mType = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();
        // Channel request for the base class, using "newsList" as the page type that matches
        // paramsBean.
        setChannelList(map, mType, "newsList", paramsBean);
    }

    /**
     *  设置XRefreshView 的基础数据
     */
    private void setXrefreshViewBasic() {
        // Both pull directions are on but neither runs automatically, so loads happen only on a
        // user pull or an explicit call.
        programXRefreshView.setPullRefreshEnable(true);
        programXRefreshView.setPullLoadEnable(true);
        programXRefreshView.setAutoLoadMore(false);
        programXRefreshView.setAutoRefresh(false);
        programXRefreshView.setPinnedTime(500);
        programXRefreshView.setMoveForHorizontal(false);
        programXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                Log.e(TAGS, "加载更多事件开始");
                // Without a network the request is skipped and the footer is stopped in its error
                // state, so it does not spin forever.
                if (CommonUtils.isNetOk(NewsBlogListActivity.this)) {
                    mDataSource.loadMore(loadCallBack);
                } else {
                    programXRefreshView.netErrorStopLoad();
                }
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                Log.e(TAGS, "触发下拉刷新事件  下拉刷新开始");
                if (CommonUtils.isNetOk(NewsBlogListActivity.this)) {
                    mDataSource.refresh(loadCallBack);
                } else {
                    programXRefreshView.netErrorStopRefresh();
                }
            }
        });
        adapter = new ProgramAdapter(this);
        programGridView.setAdapter(adapter);
        programGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));  //影藏点击的背景色
        programGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // parent就是GridView  ，view是点击的每个item的view
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //可以通过parent得到点击的key
                ProgramTypeBean bean = (ProgramTypeBean) parent.getItemAtPosition(position);
                // The new channel goes into both paramsBean and dataMap before setPageList builds
                // the channel list from them.
                channelId = bean.getProgramTypeId();
                paramsBean.setChannelId(channelId);
                adView = compenInfo.getShowAdbar();
                dataMap.put("programTypeId",channelId);
                programXRefreshView.setVisibility(View.GONE);
                programZanWuLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                mCenterTitleView.setText(bean.getItemsName());
                // Tapping "全部" leaves the previous shareTitle in place.
                if(!"全部".equals(bean.getItemsName())){
                    shareTitle = bean.getItemsName()+"_"+compenInfo.getComponentName()+"_示例电台";
                }
                setPageList(new ArrayList(), paramsBean);
            }
        });
    }




    @Override
    public void setProgramData(CompenInfo compenInfo) {
        this.compenInfo = compenInfo;
        // Any other style value leaves the grid's current column count unchanged.
        if ("Double".equals(compenInfo.getChannelStyle())) { //两列
            programGridView.setNumColumns(2);
            // Spacing is scaled to the screen; if getPercentHeight1px returned 1.5, 25 × 1.5 =
            // 37.5 is truncated to 37 px.
            programGridView.setVerticalSpacing((int) (25 * AutoUtils.getPercentHeight1px()));
            adapter.setNumClomns(2);
        } else if ("Three".equals(compenInfo.getChannelStyle())) {  //三列
            programGridView.setNumColumns(3);
            programGridView.setVerticalSpacing((int) (25 * AutoUtils.getPercentHeight1px()));
            adapter.setNumClomns(3);
        } else if ("ImgText".equals(compenInfo.getChannelStyle())) {// 一列
            programGridView.setNumColumns(1);
            adapter.setNumClomns(1);
        }
        //频道数据请求
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "programType");
        map.put("method", "list");
        map.put("itemsType", "4");
        map.put("componentId",componentId);
        Type mType = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();
        // The cache key joins model, method, a fixed tag, itemsType and componentId; for
        // componentId "12" it is "programTypelistnewsProgramList412".
        mDataSource = new ApiRequest<ProgramTypeBean>(map.get("model")+map.get("method")+"newsProgramList"+map.get("itemsType")+componentId, true, true, map, this, ProgramTypeBean.class, mType);
        // With no cached rows, the first page is requested and hasProgramCache stays false, so a
        // failure shows the error layout.
        if (mDataSource.getDataList() == null || mDataSource.getDataList().isEmpty()) {
            hasProgramCache = false;
            mDataSource.loadMore(loadCallBack);
        } else {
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
                // Load-more stays enabled while cached rows fall short of the total, e.g. 20 of
                // 35.
                if (dataList.size() < mDataSource.getTotalCount()) {
                    programXRefreshView.setLoadComplete(false);
                } else {
                    programXRefreshView.setLoadComplete(true);
                }
                showLoadingView(false, baseListLayout);
            }
            // Cached rows are shown at once, then a refresh is still requested; loadList replaces
            // them with the result.
            mDataSource.refresh(loadCallBack);
        }
    }
    /**
     * Shared by the first load, pull-to-refresh and load-more, so every result passes through
     * loadList or systemError.
     */
    private ListLoadCallback loadCallBack = new ListLoadCallback<ProgramTypeBean>() {
        @Override
        public void retLoad(String ret) {

        }

        @Override
        public void loadList(List<ProgramTypeBean> results) {
            dataList = results;
            // The empty layout is shown only when the result is empty and the server total is also
            // zero.
            if (results.isEmpty() && mDataSource.getTotalCount() == 0) {
                programZanWuLayout.setVisibility(View.VISIBLE);
                programXRefreshView.setVisibility(View.GONE);
            } else {
                programZanWuLayout.setVisibility(View.GONE);
                programXRefreshView.setVisibility(View.VISIBLE);
                adapter.setResultList(results);
                adapter.notifyDataSetChanged();
                programXRefreshView.stopRefresh();
                // The load-more footer is stopped only while rows remain, e.g. 20 of 35; otherwise
                // the list is marked complete.
                if (results.size() < mDataSource.getTotalCount()) {
                    programXRefreshView.stopLoadMore();
                    programXRefreshView.setLoadComplete(false);
                } else {
                    programXRefreshView.setLoadComplete(true);
                }
                hasProgramCache = true;
            }
            // Runs on both paths, so the loading view is hidden even for an empty result.
            showLoadingView(false, baseListLayout);
        }

        @Override
        public void loadString(String ret) {

        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            showLoadingView(false, baseListLayout);
            // With rows already shown, they are kept and only the indicators stop; without them,
            // an error layout with a retry is added.
            if (hasProgramCache) {
                programXRefreshView.stopRefresh();
                programXRefreshView.stopLoadMore();
            } else {
                NetErrorLayout netErrorLayout = new NetErrorLayout(NewsBlogListActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        // Retry reruns the whole setup with the saved compenInfo, recreating
                        // mDataSource.
                        setProgramData(compenInfo);
                    }
                });
                if (baseListLayout != null) {
                    baseListLayout.addView(netErrorLayout);
                }
            }
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses that isFastClick flags are swallowed so a double press does not close the
        // screen.
        if (CommonUtils.isFastClick()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open channel list goes back to the grid and restores the component title and
            // shareTitle instead of leaving.
            if(!dataList.isEmpty() && !"-1".equals(channelId)) {
                programXRefreshView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                channelId = "-1";
                mCenterTitleView.setText(compenInfo.getComponentName());
                shareTitle = compenInfo.getComponentName()+"_示例电台";
                return true;
            }
            // An open channel picker is closed before the activity itself can be finished.
            if (channelGridviewPart.getVisibility() == View.VISIBLE) {
                hideChannelGridView();
                return true;
            } else {
                finish();
                return true;
            }
        }
        // Only keys other than back reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
