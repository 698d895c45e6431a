/*
 * Shows one program's playback videos as a pull-to-refresh list inside a RelativeLayout. The
 * layout is inflated and bound in initView. A PlayBackModel is created lazily by loadListData, and
 * it reports back through this class's DataLoadListener methods. Those callbacks switch between
 * the zanWu layout and the list, keep totalCount for paging, set hasCache once data has arrived,
 * and tell the optional TabCheckListener whether the "tab_playback" tab should show. loadListData
 * must run first; until then refresh and load-more only report an error. Tapping a row sends a
 * VideoBean to the hosting BaseDetailActivity and moves the adapter's highlight to that video.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LiveBroadPlayBackVideo;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.TabCheckListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.PlayBackAdapter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.model.PlayBackModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PlayBackPresenter extends RelativeLayout implements DataLoadListener {
    private static final String LOG_TAG = "PlayBackPresenter";
    /**
     * Outer listener, told only about errors that happen before any data has loaded, always with
     * true.
     */
    private DataLoadListener dataListener;

    /**
     * Package-private so the view-binding class can assign it; it stays null until
     * ButterKnife.bind runs in initView.
     */
    ListView listView;

    XRefreshView xRefreshview;
    LinearLayout listZanWuLayout;

    /**
     * Server-side total, compared with the loaded list size to decide whether more pages remain.
     */
    private int totalCount = 0;//回放列表的总数
    /**
     * Becomes true on the first successful load and is never reset here; it decides whether an
     * error just stops the spinners or goes to dataListener.
     */
    private boolean hasCache=false;//默认无缓存
    /**
     * Must be a BaseDetailActivity, because the item click handler casts it to one.
     */
    private Context context;
    private String programId;
    private PlayBackAdapter adapter;
    private PlayBackModel model;

   /**
    * Optional: every use is null-checked, and it can be given later through the setter.
    */
   private TabCheckListener  checkTabListener;//检查是否有播放列表
    public void setCheckTabListener(TabCheckListener checkTabListener) {
        this.checkTabListener = checkTabListener;
    }

    public PlayBackPresenter(Context context, String programId, DataLoadListener dataListener) {
        super(context);
        this.context = context;
        this.programId = programId;
        this.dataListener = dataListener;
        // initView runs after the fields are assigned because it inflates with context.
        initView();
    }

    public PlayBackPresenter(Context context, String programId, DataLoadListener dataListener, TabCheckListener checkTabListener) {
        super(context);
        this.context = context;
        this.programId = programId;
        this.dataListener = dataListener;
        this.checkTabListener=checkTabListener;
        initView();
    }

    private void initView() {
        PrintLog.printDebug(LOG_TAG, "---回放列表--");
        // Inflating into this view as parent attaches the layout's children here; binding has to
        // follow, because it looks those IDs up in this view.
        LayoutInflater.from(this.context).inflate(R.layout.livevbroadintrocommentview, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        // Both gestures go to the model, and both fall back to loadDataError(true) if loadListData
        // has not created one yet.
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreListData();
            }
        });


        // The transparent selector stops the default press highlight, so only the adapter's
        // current-ID styling marks the playing row.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Assumes every adapter item is a LiveBroadPlayBackVideo.
                LiveBroadPlayBackVideo  playBackVideo=(LiveBroadPlayBackVideo)parent.getItemAtPosition(position); //获取item的数据项
                VideoBean videoBean=new VideoBean();
                videoBean.setVideoId(playBackVideo.getVideoId());
                PrintLog.printDebug(LOG_TAG, "==点击播放回放视频==videoId"+playBackVideo.getVideoId());
                videoBean.setProgramType("modernVideo");
                videoBean.setType("modernVideo");
                videoBean.setVideoName(playBackVideo.getVideoName());
                videoBean.setFlagImg(playBackVideo.getModernImg());
                ((BaseDetailActivity)context).loadSelectedVideo(videoBean);
                //刷新界面
                changeSelectItem(playBackVideo.getVideoId());
            }

        });

        // The adapter starts empty; rows appear only after loadDataSuccess hands it a list.
        adapter = new PlayBackAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * 改变选中的回放item
     * @param curVideoId
     */
    public void changeSelectItem(String curVideoId){
        // A null or empty ID is ignored, so the current highlight stays as it was.
        if (adapter!=null&&!CommonUtils.isEmpty(curVideoId)){
            adapter.setCurProgramID(curVideoId);
            adapter.notifyDataSetChanged();
        }

    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public boolean isHasCache() {
        return hasCache;
    }

    @Override
    public void loadDataError(Boolean isReloadData) {
        // With data already shown, a failure only stops the refresh and load-more indicators and
        // keeps the list; before any data, the error goes to dataListener instead.
        if(hasCache){
            xRefreshview.netErrorStopRefresh();
            xRefreshview.netErrorStopLoad();
        }else{
            if(dataListener!=null){
                dataListener.loadDataError(true);
            }
        }
        // The playback tab is hidden only when nothing has ever loaded.
        if(!hasCache&&checkTabListener!=null){
            checkTabListener.isShowTab(false,"tab_playback");
        }

    }

    @Override
    public void loadDataSuccess(List list, int totalCount) {
        PrintLog.printDebug(LOG_TAG, "加载回放列表成功"+list.size());
        // Set before the empty check, so even an empty result counts as loaded and later errors
        // only stop the spinners.
        hasCache=true;
        xRefreshview.stopRefresh();
        this.totalCount = totalCount;
        // An empty result swaps the list for the zanWu layout and hides the tab.
        if (list.isEmpty()) {
            listZanWuLayout.setVisibility(View.VISIBLE);
            xRefreshview.setVisibility(View.GONE);
            //回放列表没有值，不显示播放列表的tab
            if(checkTabListener!=null){
                checkTabListener.isShowTab(false,"tab_playback");
            }
        } else {
            listZanWuLayout.setVisibility(View.GONE);
            xRefreshview.setVisibility(View.VISIBLE);
            //设置当前播放的id
            if (CommonUtils.isEmpty(adapter.getCurProgramID())){
                LiveBroadPlayBackVideo playBackVideo=(LiveBroadPlayBackVideo)list.get(0);
                adapter.setCurProgramID(playBackVideo.getVideoId());
            }
            adapter.setResultList(list);
            // The list is treated as everything loaded so far; for example, with totalCount 25, a
            // 20-item list keeps load-more open, while a 25-item list marks loading complete.
            if (list.size() >= totalCount) {
                xRefreshview.setLoadComplete(true);
            } else {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            }
            adapter.notifyDataSetChanged();
            if(checkTabListener!=null){
                checkTabListener.isShowTab(true,"tab_playback");
            }

        }
    }

    /**
     * The model is built once with this view as its listener; later calls reuse it and reload for
     * the same programId.
     */
    public void loadListData() {
        if (model == null) {
            model = new PlayBackModel(this.context, this);
        }
        model.loadListData(programId);
    }

    /**
     * 加载更多
     */
    public void loadMoreListData() {
        if (model != null) {
            model.loadMoreList();

        } else {
            loadDataError(true);
        }
    }


    /**
     * 下拉刷新
     */
    public void refreshListData() {
        if (model != null) {
            model.refreshList();
        } else {
            loadDataError(true);
        }
    }

}
