/*
 * A list of recent programs on a video detail screen; tapping one makes it the current video and
 * asks VideoDetailInfoLayout to load it. Callers supply items with setDataList and the current
 * video with setCurrentVideo, and neither is shown until refreshDataList passes them to the
 * adapter. Only the three-argument constructor sets programType and detailInfoLayout. With the XML
 * constructors both stay null, so the adapter gets no show-PV setting and taps update only the
 * list.
 */
package com.ixtalor.qingkcloud.mvc.video.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.commonview.MyListView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.video.VideoDetailInfoLayout;
import com.ixtalor.qingkcloud.mvc.video.adapter.DemandRelativeListAdapter;

import java.util.List;

public class RecentPrograms extends LinearLayout {
    private static final String TAG = "RecentPrograms";
    private Context context;
    private VideoDetailInfoLayout detailInfoLayout;
    private LayoutInflater inflater;
    MyListView recentListView;
    private String programType;

    private List<VideoBean> dataList;
    private DemandRelativeListAdapter adapter;

    private VideoBean currentVideo;

    public RecentPrograms(Context context, String programType, VideoDetailInfoLayout detailInfoLayout) {
        super(context);
        this.context = context;
        this.programType = programType;
        this.detailInfoLayout = detailInfoLayout;
        this.inflater = LayoutInflater.from(this.context);
        initViews();
    }

    public RecentPrograms(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initViews();
    }

    public RecentPrograms(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        PrintLog.printDebug(TAG,"===加载最新的节目数据===");
        inflater.inflate(R.layout.recent_program_layout,this);
        ButterKnife.bind(this);
        adapter = new DemandRelativeListAdapter(context);
        // detailInfoLayout is null when the view is built from XML, so the adapter keeps its own
        // default for this setting.
        if(detailInfoLayout != null){
            adapter.setShowPV(detailInfoLayout.getShowPV());
        }
        adapter.setProgramType(programType);
        recentListView.setAdapter(adapter);
        // The transparent selector removes the pressed highlight on rows.
        recentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        recentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAG,"点击切换最新相关节目并播放");
                //网络检测
                if(!CommonUtils.isNetOk(context)){
                    ToaskShow.showToast(context,getResources().getString(R.string.brodcast_fail),Toast.LENGTH_LONG);
                    return;
                }
                // This check comes after the network check, so a tap while offline only shows the
                // toast.
                if (CommonUtils.isFastClick()) {
                    PrintLog.printDebug(TAG,"避免快速点击。。。。");
                    return;
                }
                currentVideo = (VideoBean) parent.getItemAtPosition(position);
                // The video id is used unless it is empty; then the audio id is used, so an item
                // with an empty video id and audio id "A7" is keyed "A7".
                String currentProgramID = currentVideo.getVideoId();
                if(CommonUtils.isEmpty(currentProgramID)){
                    currentProgramID = currentVideo.getAudioId();
                }
                //刷新列表中的当前节目
                refreshDataList();
                //更换视频数据
                if(detailInfoLayout != null){
                    // refreshDataList has already run with the new currentVideo, so the list shows
                    // the new selection before the other video starts loading.
                    detailInfoLayout.loadAnotherVieo(currentVideo,currentProgramID);
                }

            }
        });
    }

    /**
     * 刷新当前最新的节目列表
     */
    public void refreshDataList(){
        // setDataList must have been called before this; an empty list leaves the adapter contents
        // as they were.
        if(adapter != null && !dataList.isEmpty()){
            adapter.setResultList(dataList);
            if(currentVideo != null) {
                String currentProgramID = currentVideo.getVideoId();
                if(CommonUtils.isEmpty(currentProgramID)){
                    currentProgramID = currentVideo.getAudioId();
                }
                // The id is chosen the same way as in the click handler: the video id, or the
                // audio id when that is empty.
                adapter.setProgramID(currentProgramID);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置当前播放视频
     * @param currentVideo
     */
    public void setCurrentVideo(VideoBean currentVideo) {
        // This only stores the video; the adapter sees it at the next refreshDataList.
        this.currentVideo = currentVideo;
    }

    /**
     * 切换节目源
     * @param dataList
     */
    public void setDataList(List<VideoBean> dataList) {
        // This only stores the list; it reaches the adapter at the next refreshDataList.
        this.dataList = dataList;
    }

}
