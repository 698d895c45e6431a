/*
 * Shows a paged strip of apps "everyone follows", with four per page and at most four pages, plus
 * dot indicators and a "more" link. Each constructor inflates and binds the layout, then starts
 * initData. initData shows any stored list at once and refreshes it from the server, or requests
 * the list when nothing is stored. Results arrive through listCallBack into createPageView.
 * createPageView rebuilds the page views, sizes the pager, redraws the dots and installs a new
 * adapter, or hides the whole view when the list is empty. Pager scroll events move the selected
 * dot.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.DiscoverBean;
import com.ixtalor.qingkcloud.general.baseactivity.ViewPageAdapter;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HotFollowsPresenter extends LinearLayout implements View.OnClickListener{
    private static final String TAG = "HotFollowsPresenter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 更多的
     */
    TextView contentMore;
    /**
     * 显示位置点
     */
    LinearLayout dotContainer;
    /**
     * 页头list
     */
    ViewPager viewPager;
    /**
     * 推荐标记
     */
    View recommendTips;
    /**
     * 视图列表
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * 页面适配器
     */
    private ViewPageAdapter viewPageAdapter;

    /**
     * Holds one dot view per page. showIndicator rebuilds it and changeIndicator indexes into it.
     */
    private List<View> dotList;

    /**
     * 是否显示头部
     */
    private boolean showHeader = true;

    /**
     * Receives loadDataError(true) when the request fails. It is consulted only if it was set
     * before the error arrives, and the constructors already start the request.
     */
    private DataLoadListener loadDataListener;

    /**
     * Only the (Context, String) constructor sets this; otherwise null is passed to each
     * ViewPagerPresenter.
     */
    private String pageType;

    public HotFollowsPresenter(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
        // initData must follow initView because a non-empty stored list calls createPageView at
        // once, and that method uses the bound views.
        initData();
    }

    public HotFollowsPresenter(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initView();
        initData();
    }

    public HotFollowsPresenter(Context context, String pageType){
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.pageType = pageType;
        initView();
        initData();
    }

    /**
     * 加载数据列表返回回调函数
     */
    private ListLoadCallback listCallBack = new ListLoadCallback() {
        @Override
        public void loadList(List list) {
            PrintLog.printDebug(TAG,"加载大家都关注的app成功");
            // Each successful load, including the refresh that follows stored data, rebuilds all
            // pages from scratch.
            createPageView(list);
        }

        @Override
        public void loadString(String jsonString) {

        }

        @Override
        public void retLoad(String jsonString) {

        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            // A failed request leaves any pages already built from stored data on screen.
            if(loadDataListener!=null){
                loadDataListener.loadDataError(true);
            }
        }

    };

    /**
     * 创建分页视图
     * @param list
     */
    private void createPageView(List list){
        //数量
        int strNum = list.size();

        // Only the first 16 items are kept, which fills four pages of four. subList gives a view
        // of the incoming list and not a separate copy.
        if(strNum > 4*4){
            list = list.subList(0,4*4);
            strNum = 4*4;
        }

        ////分页数
        int pageNum = strNum/4;

        //余数
        if (strNum%4!=0)
        {
            // A partial last page still counts. For example, 10 items gives 10/4 = 2 pages with
            // remainder 2, so there are 3 pages.
            pageNum = pageNum+1;
        }

        // pageNum is 0 only for an empty list. The view is then hidden and isShowHeader reports
        // false.
        if(pageNum==0){
            setVisibility(GONE);
            showHeader = false;
            return;
        }

        if(list.isEmpty()){
            setVisibility(GONE);
            showHeader = false;
            return;
        }

        setVisibility(VISIBLE);
        showHeader = true;

        // viewList is non-empty only after an earlier call, and that call also created
        // viewPageAdapter. The adapter is told about the emptied list before the new pages are
        // added.
        if(!viewList.isEmpty()){
            viewList.clear();
            viewPageAdapter.setViewList(viewList);
            viewPageAdapter.notifyDataSetChanged();
        }
        //设置View Pager的高度
        int itemHeight = (int) ((int) ((CommonUtils.getScreenWidth(mContext)-250*AutoUtils.getPercentWidth1px())/4)+72*AutoUtils.getPercentHeight1px());
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, itemHeight);
        // The pager sits below the top part, and the bottom part, 178 scaled height units tall, is
        // then placed below the pager.
        pagerParams.addRule(RelativeLayout.BELOW, R.id.disPre_topPart);
        viewPager.setLayoutParams(pagerParams);
        //设置头部的高度
        int bottomHeight = (int) (178*AutoUtils.getPercentHeight1px());
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight);
        bottomParams.addRule(RelativeLayout.BELOW, R.id.mainViewPager);
        findViewById(R.id.disHead_bottomPart).setLayoutParams(bottomParams);

        int startIndex;
        int endIndex;
        for (int i=0;i<pageNum;i++){
            //开始坐标
            startIndex = i*4;
            //最后坐标
            endIndex = (i+1)*4;
            // The last page is clamped to the list end. For 10 items, page i=2 runs from 8 to 12,
            // clamped to 10, so it holds 2 items.
            if(endIndex>list.size()){
                endIndex = list.size();
            }
            //切割列表
            List subList = list.subList(startIndex, endIndex);
            PrintLog.printDebug(TAG, "==temList===="+subList.size());
            LinearLayout layout = new ViewPagerPresenter(mContext,subList,pageType);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            viewList.add(layout);
        }
        //显示指示器
        showIndicator(pageNum,0);
        PrintLog.printDebug(TAG, "=当前推荐的APP页数："+"=="+viewList.size());
        //设置ViewPageAdapter
        viewPageAdapter = new ViewPageAdapter(mContext);
        viewPager.setAdapter(viewPageAdapter);
        viewPageAdapter.setViewList(viewList);
        viewPageAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void initData(){
        PrintLog.printDebug(TAG,"----加载大家都关注的轻快号 开始----");
            Map<String,String> map = new HashMap<String, String>();
            map.put("model", "zhuzhanapp");
            map.put("method", "concern");
            Type type = new TypeToken<List<DiscoverBean>>(){}.getType();
            ApiRequest<DiscoverBean> queryFrame = new ApiRequest<DiscoverBean>("discover_concern",true,false,map,mContext,DiscoverBean.class,type);
            // When the stored list is non-empty, the pages are built from it right away. refresh
            // then fetches new data through the same callback, which rebuilds them. Otherwise the
            // view stays as it is until request returns.
            List<DiscoverBean> cache = queryFrame.getDataList();
            //使用缓存
            if(!cache.isEmpty()){
                createPageView(cache);
                queryFrame.refresh(listCallBack);
            }else{
                //加载
                queryFrame.request(listCallBack);
            }
    }

    /**
     * 执行初始化
     */
    private void initView(){
        PrintLog.printDebug(TAG,"----发现页面 大家都关注的 轻快号 viewpager加载布局文件---");
        mInflater.inflate(R.layout.discovery_top_layout, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        this.contentMore.setOnClickListener(this);
        //设置图标
        CommonUtils.setThemeBackground(mContext,recommendTips);
        // 添加ViewPager滑动事件
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
            // During a drag, onPageScrolled reports the leftmost visible page, so the dot follows
            // the scroll instead of waiting for onPageSelected.
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels)
            {
                //修改位置指示器
                changeIndicator(index);
            }
            @Override
            public void onPageSelected(int position)
            {
            }
        });
    }

    /**
     * 改变点标记
     *
     * @param position
     */
    public void changeIndicator(int position) {

        // Every dot is reset to unselected first, and only the dot at position is then marked. A
        // position past the last dot leaves all dots unselected.
        for (int i=0;i<dotList.size();i++){
            dotList.get(i).setBackgroundResource(R.drawable.dot_unselected);
        }
        if(position<=dotList.size()-1){
            // The selected dot's background is cast to GradientDrawable and tinted with the stored
            // statusColor.
            View selecedView = dotList.get(position);
            selecedView.setBackgroundResource(R.drawable.dot_selected);
            //获取状态栏的颜色
            int statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
            ((GradientDrawable) selecedView.getBackground()).setColor(statusColor);
        }

    }

    /**
     * 是否显示头部
     * @return
     */
    public boolean isShowHeader(){
        return showHeader;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //更多
            case R.id.content_more:
                PrintLog.printDebug(TAG, "跳转到更多轻快号页面");
                // null passes no parameters to the navigation list page.
                PageRouter.open(mContext,"mainSiteNavigationList",null,true);
                break;
        }
    }

    /**
     * 刷新数据列表
     */
    public void refreshDataList(){
        // A refresh repeats initData, so stored data is shown again before the server reply
        // arrives.
        initData();
    }


    public void setLoadDataListener(DataLoadListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * 显示位置
     * @param count
     * @param index
     */
    public void showIndicator(int count,int index) {
        // Old dots are removed first so that repeated calls do not pile up.
        dotContainer.removeAllViews();
        dotList = new ArrayList<View>();
        for (int i = 0; i < count; i++) {
            // Each dot layout is inflated without a parent. The whole layout is added to the
            // container, but only its inner dot view is kept in dotList.
            View dotLayout = mInflater.inflate(
                    R.layout.ads_dot, null);
            View imageView = dotLayout.findViewById(R.id.ads_view_dot);
            dotList.add(imageView);

            // Only the dot at index gets the selected background and the status-color tint; the
            // others keep the layout's own background.
            if (index == i) {
                imageView.setBackgroundResource(R.drawable.dot_selected);
                //获取状态栏的颜色
                int statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
                ((GradientDrawable) imageView.getBackground()).setColor(statusColor);
            }
            dotContainer.addView(dotLayout);
        }

        dotContainer.setVisibility(VISIBLE);
    }
}
