/*
 * Shows the list of recent broadcasts for one live channel inside the detail header. The
 * constructor stores the channel bean, live type and list; initView then inflates the layout,
 * binds recentListView and sets up a BroadcastItemAdapter with channel details, day offset zero
 * and today's date before attaching it. refreshData hands the stored list to the adapter again;
 * setDataList only swaps the reference, so refreshData must follow for the change to show.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.general.commonview.MyListView;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.adapter.BroadcastItemAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 直播详情页面上如果有最近的节目单则显示该循环列表
 */
public class RecentProgramView extends LinearLayout {
    private static final String TAG = "RecentProgramView";
    //视屏信息
    private LiveProgramBean currentVideo;
    private Context context;

    private String liveType;
    private LayoutInflater inflater;
    //最近的节目的集合
    private List<BroadcastProgramRealation> dataList = new ArrayList<>();

    MyListView recentListView;

    private BroadcastItemAdapter adapter; //节目单清单的适配器


    public RecentProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    public RecentProgramView(Context context,LiveProgramBean video,String liveType,List<BroadcastProgramRealation> list){
        super(context);
        this.context = context;
        this.liveType = liveType;
        this.currentVideo = video;
        // The caller's list is kept by reference, not copied.
        this.dataList = list;
        this.inflater = LayoutInflater.from(context);
        initView();

    }


    private void initView(){
        PrintLog.printDebug(TAG,"初始化布局文件  创建最近的节目列表");
        inflater.inflate(R.layout.recent_program_layout, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        //数见清单的适配器
        adapter = new BroadcastItemAdapter(context);
        // Null on the XML constructor path; only the live type and the list reach the adapter
        // then.
        if(currentVideo != null){
            adapter.setChannelName(currentVideo.getLiveVideoName());
            adapter.setImgUrl(currentVideo.getFlagImg());
            adapter.setLiveVideoId(currentVideo.getLiveVideoId());
            adapter.setDays(0);  //是今天的父视图没有点击其他日期的清单
            // The date string is the current year, a dash, and the bean's first getFiveDays entry;
            // an empty list there makes get(0) throw.
            adapter.setDateTime(Calendar.getInstance().get(Calendar.YEAR)+"-"+currentVideo.getFiveDays().get(0)); //当前日期
        }
        adapter.setLiveType(liveType);
        adapter.setResultList(dataList);
        recentListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A transparent selector removes the pressed-row highlight.
        recentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    /**刷新数据*/
    public void refreshData(){
        // Null or empty data leaves the adapter untouched.
        if(adapter != null && dataList != null && dataList.size()>0){
            adapter.setResultList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setDataList(List<BroadcastProgramRealation> dataList) {
        this.dataList = dataList;
    }
}
