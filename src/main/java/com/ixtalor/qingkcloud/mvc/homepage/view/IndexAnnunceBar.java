/*
 * Variant of the announcement bar that shows announcements in an AutoScrollListView backed by an
 * AnnouncementAdapter and advances by scrolling that list. It inflates the same layout, binds the
 * adapter to annList, then loads data. If the network is up and isRequestData is TRUE, the data
 * arrives asynchronously through callBackListener; otherwise the list comes from
 * mDataSource.getDataList. The Runnable run refreshes the adapter and smooth-scrolls to the next
 * position, re-posting itself every defaultTimeMills while there is more than one item. Attaching
 * to a window re-posts the tick when the list is non-empty; detaching cancels it.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.AnnouncementBar;
import com.ixtalor.qingkcloud.general.commonview.AutoScrollListView;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.TypeFaceFont;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class IndexAnnunceBar extends RelativeLayout{
    private Context mContext;
    private LayoutInflater inflater;
    private AnnouncementBar myAnnouncementBar;
    private HomePageCompleteListener homePageCompeleteBack;
    private AutoScrollListView contentListView;
    private LinearLayout close;
    // 公告列表
    private List<Announcement> annList = new ArrayList<Announcement>();
    /**
     * Delay in milliseconds between scroll steps. It is 4000 by default and can be changed through
     * setDefaultTimeMills.
     */
    private int defaultTimeMills = 4000;
    /**
     * Position target for the next tick. It grows without reset and is reduced modulo the list
     * size when used.
     */
    private int scrollIndex = 0;
    private  Handler handler = new Handler();
    /**
     * 判断是否需要跑信息
     */
    private Boolean isRequestData;
    /**
     * With 3 items the ticks scroll to positions 0, 1, 2, 0 and so on. With exactly one item, run
     * scrolls once and does not re-post.
     */
    private Runnable run =new Runnable(){
        @Override
        public void run() {
            if(annList.size()==0){
                return;
            }
            adapter.notifyDataSetChanged();
            // Moves the list 30 pixels over 200 ms before the position scroll.
            // smoothScrollToPosition then brings the target row into view.
            contentListView.smoothScrollBy(30, 200);
            contentListView.smoothScrollToPosition(scrollIndex%annList.size());
            scrollIndex++;
            if(annList.size()>1){
                beginScroll();
            }
        }
    };
    private AnnouncementAdapter adapter;
    private ApiRequest<Announcement> mDataSource;

    /**
     * Leaves isRequestData and the completion listener null, so loading takes the offline branch.
     * The listener call is skipped by its null check.
     */
    public IndexAnnunceBar(Context context, AnnouncementBar myAnnouncementBar){
        super(context);
        this.mContext = context;
        this.myAnnouncementBar = myAnnouncementBar;
        initAnnunceView();
    }

    public IndexAnnunceBar(Context context, AnnouncementBar myAnnouncementBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData){
        super(context);
        this.mContext = context;
        this.myAnnouncementBar = myAnnouncementBar;
        this.homePageCompeleteBack=homePageCompeleteBack;
        this.isRequestData = isRequestData;
        initAnnunceView();
    }

    public IndexAnnunceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAnnunceView();
    }

    public IndexAnnunceBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAnnunceView();
    }

    /**
     * 初始化公告栏
     */
    private void initAnnunceView(){
        inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.index_announcement, this);
        //autoLayout util
        AutoUtils.auto(this);
        TextView annIcon=(TextView)findViewById(R.id.index_annImg);
        annIcon.setTypeface(TypeFaceFont.getInstance(mContext).getIconfont());
        int statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        if(0 != statusColor ){
            annIcon.setTextColor(statusColor);
        }
        contentListView = (AutoScrollListView) findViewById(R.id.annContainer);
        close = (LinearLayout) findViewById(R.id.index_annClose);
        // Turns off the over-scroll effect at the ends of the list.
        contentListView.setOverScrollMode(OVER_SCROLL_NEVER);

        // The adapter must exist before requestAnnList, because both the offline branch and the
        // callback update it.
        adapter = new AnnouncementAdapter(mContext);
        adapter.setAnnouncements(annList);
        contentListView.setAdapter(adapter);

        requestAnnList();

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexAnnunceBar.this.setVisibility(View.GONE);

            }
        });


    }

    /**
     * 请求获取公告数据
     */
    private void requestAnnList() {
        // 参数
        Map<String, String> postDate = new HashMap<String, String>();
        postDate.put("model", "anno");
        postDate.put("method", "list");
        postDate.put("componentId", myAnnouncementBar.getPosition());
        Type type = new TypeToken<List<Announcement>>() {}.getType();
        mDataSource = new ApiRequest<Announcement>(postDate.get("model")+postDate.get("method")+myAnnouncementBar.getPosition()+"announcementList", true, true, postDate, mContext, Announcement.class, type);
        // The same online condition as the single-line bar: connected and isRequestData TRUE.
        // Anything else uses the locally returned list at once.
        if(CommonUtils.isNetOk(mContext)&&Boolean.TRUE.equals(isRequestData)){
            mDataSource.request(callBackListener);
        }else {
            annList = mDataSource.getDataList();
            adapter.setAnnouncements(mDataSource.getDataList());
            // Posts a tick even for an empty list; run then returns without re-posting.
            beginScroll();
            adapter.notifyDataSetChanged();
            if(null != homePageCompeleteBack){
                // The offline branch always reports isDefaultData false.
                homePageCompeleteBack.onAnnunceBarComplete(this,false);
            }
        }


    }

    private ListLoadCallback<Announcement> callBackListener = new ListLoadCallback<Announcement>() {
        @Override
        public void loadList(List<Announcement> contentList) {
            // isDefaultData stays true unless a non-empty list arrives, and it is passed to the
            // completion listener either way.
            Boolean isDefaultData = true;
            if(null!=contentList && contentList.size()>0){
                isDefaultData = false;
                annList = contentList;
                adapter.setAnnouncements(contentList);
                adapter.notifyDataSetChanged();
                beginScroll();
            }else{
                Announcement defaultAnn = new Announcement();
                annList.add(defaultAnn);
                adapter.setAnnouncements(contentList);
                adapter.notifyDataSetChanged();
            }
            if(null != homePageCompeleteBack){
                homePageCompeleteBack.onAnnunceBarComplete(IndexAnnunceBar.this,isDefaultData);
            }
        }

        // The three empty callbacks mean a failed request leaves the list unchanged and skips the
        // completion call.
        @Override
        public void loadString(String content) {

        }

        @Override
        public void systemError(Request request, String loadUrl, Exception exception) {

        }

        @Override
        public void retLoad(String errCode) {

        }
    };

    /**
     * Acts only once requestAnnList has set mDataSource. It then always fetches remotely,
     * regardless of network state or isRequestData.
     */
    public void refreshData(){
        if(null != mDataSource){
            annList = new ArrayList<Announcement>();
            //一定先移除
            if(null!=handler&&null!=run) {
                // Removing the old tick first prevents a second post when loadList calls
                // beginScroll again.
                handler.removeCallbacks(run);
            }
            Map<String, String> postDate = new HashMap<String, String>();
            postDate.put("model", "anno");
            postDate.put("method", "list");
            postDate.put("componentId", myAnnouncementBar.getPosition());
            Type type = new TypeToken<List<Announcement>>() {}.getType();
            mDataSource = new ApiRequest<Announcement>(postDate.get("model")+postDate.get("method")+myAnnouncementBar.getPosition()+"announcementList", true, true, postDate, mContext, Announcement.class, type);
            mDataSource.request(callBackListener);
        }
    }

    /**
     * 设置公告信息
     * @param list 公告信息
     */
    public void setAnnList(List<Announcement> list){
        annList = list;
        adapter.setAnnouncements(annList);
        adapter.notifyDataSetChanged();
        if(annList.size() != 0){
            beginScroll();
        }

    }


    /**
     * 延迟defaultTimeMills毫秒后滚动到下一条
     */
    private void beginScroll() {
        // Unlike the single-line bar, no pending flag is kept here. Callers that must avoid a
        // double post remove run first.
        handler.postDelayed(run, defaultTimeMills);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before re-posting leaves exactly one tick queued, starting a full delay from
        // the moment of attach.
        handler.removeCallbacks(run);
        if(null != annList && annList.size() != 0){
            beginScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick while the view is off-window.
        handler.removeCallbacks(run);
        super.onDetachedFromWindow();
    }

    public void setDefaultTimeMills(int defaultTimeMills) {
        this.defaultTimeMills = defaultTimeMills;
    }

}
