/*
 * Shows two pages in a ViewPager, the user's posts and the user's replies, each a presenter view
 * that reports back through DataLoadListener. initView builds both presenters, installs them as
 * pages and colours the tab markers. initData either loads the current tab the first time or asks
 * its presenter to check the cache. currentTab is shared by tab clicks, page swipes, initData and
 * changeTabStyle. A tab click moves the pager, whose page listener updates currentTab and calls
 * initData. A load failure adds or reveals a NetErrorLayout and hides the pager, and its retry
 * calls initData again.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.ViewPageAdapter;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.presenter.MyPostPresenter;
import com.ixtalor.qingkcloud.mvc.circle.presenter.MyReplyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：帖子列表的界面
 */

public class MyTopicListActivity extends BaseActivity implements DataLoadListener {

    /**
     * Bound by MyTopicListActivity_ViewBinding from the layout ids.
     */
    RelativeLayout parentLayout;
    TextView postTab;
    View postSelectView;
    TextView replyTab;
    View replySelectView;
    ViewPager viewPager;
    /**
     * Accent colour for the selected tab, read from preferences with a resource fallback.
     */
    private int statusColor;
    private static final String TAGS = "MyTopicListActivity";
    /**
     * Created on the first load error and afterwards reused by toggling its visibility.
     */
    private NetErrorLayout errorLayout;
    private int currentTab = 0; //0表示我发表的，1表示我回复的
    private MyPostPresenter postPresenter;
    private MyReplyPresenter replyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_list;
    }

    @Override
    protected String setTitle() {
        return "我的话题";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initData() {
        PrintLog.printDebug(TAGS, "==加载列表数据开始=currentTab =" + currentTab);
        changeTabStyle();
        // The first visit to a tab shows the loading overlay and loads; later visits only ask that
        // tab's presenter whether its cached data needs reloading.
        if (currentTab == 0) {
            if (!postPresenter.isHadLoadData()) {
                showLoadingView(true, parentLayout);
                postPresenter.loadPostData();
            } else {
                postPresenter.checkDataOutCache(); //检测是否需刷新加载
            }
        } else {
            if (!replyPresenter.isHasLoadData()) {
                showLoadingView(true, parentLayout);
                replyPresenter.loadReplyData();
            } else {
                replyPresenter.checkDataCacheOut(); //检测是否需要刷新加载
            }
        }
    }

    @Override
    public void initView() {
        // The overlay is hidden again by loadDataSuccess or loadDataError.
        showLoadingView(true, parentLayout);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        postPresenter = new MyPostPresenter(this);
        postPresenter.setDataListener(this);
        replyPresenter = new MyReplyPresenter(this);
        replyPresenter.setDataListener(this);
        List<View> viewList = new ArrayList<>();
        // Page order must match currentTab: index 0 is posts and 1 is replies, the same indices
        // onClick passes to setCurrentItem.
        viewList.add(postPresenter);
        viewList.add(replyPresenter);
        ViewPageAdapter pagerAdapter = new ViewPageAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on swipes and on setCurrentItem from tab clicks when the page actually
                // changes, so both paths reach initData; re-clicking the current tab does not
                // reload.
                currentTab = position;
                initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        statusColor = SharedPreUtils.getPreIntInfo(this, "statusColor");
        // A stored value of 0 is treated as unset and replaced with the common_sort_text_sel
        // colour.
        if (statusColor == 0) {
            statusColor = ContextCompat.getColor(this, R.color.common_sort_text_sel);
        }
        postSelectView.setBackgroundColor(statusColor);
        replySelectView.setBackgroundColor(statusColor);
        // The post tab starts highlighted because currentTab starts at 0.
        postTab.setTextColor(statusColor);
        postTab.setOnClickListener(this);
        replyTab.setOnClickListener(this);
    }

    @Override
    public void loadDataError(Boolean needCheck) {
        PrintLog.printDebug(TAGS, "--列表加载数据失败---");
        if (errorLayout == null) {
            // Retry shows the loading overlay only when the network is up, but calls initData in
            // either case.
            errorLayout = new NetErrorLayout(MyTopicListActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(MyTopicListActivity.this)) {
                        showLoadingView(true, parentLayout);
                    }
                    initData();
                }
            });
            parentLayout.addView(errorLayout);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
        showLoadingView(false);
        // The pager is hidden so only the error view shows; changeTabStyle, run by the next
        // initData, makes it visible again.
        viewPager.setVisibility(View.GONE);
        errorLayout.setShowErrorView(true);
    }

    @Override
    public void loadDataSuccess(List circleList, int totalPage) {
        PrintLog.printDebug(TAGS, "--列表加载数据成功---");
        // Only the overlay is handled here; each presenter view shows its own rows.
        showLoadingView(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks on other registered views skip both cases and only restyle the tabs.
        switch (v.getId()) {
            case R.id.myPostTab:
                PrintLog.printDebug(TAGS, "点击我发布的按钮");
                currentTab = 0;
                viewPager.setCurrentItem(currentTab);
                break;
            case R.id.myReplyTab:
                PrintLog.printDebug(TAGS, "点击我回复的按钮");
                currentTab = 1;
                viewPager.setCurrentItem(currentTab);
                break;
        }
        // Restyles directly, because setCurrentItem to the page already shown does not call
        // onPageSelected.
        changeTabStyle();
    }

    /**
     * 切换tab样式
     */
    private void changeTabStyle() {
        // The selected tab gets statusColor and its marker, and the other tab falls back to the
        // fixed "#333333" text colour.
        if (currentTab == 0) {
            postSelectView.setVisibility(View.VISIBLE);
            replySelectView.setVisibility(View.GONE);
            postTab.setTextColor(statusColor);
            replyTab.setTextColor(Color.parseColor("#333333"));
        } else {
            postSelectView.setVisibility(View.GONE);
            replySelectView.setVisibility(View.VISIBLE);
            replyTab.setTextColor(statusColor);
            postTab.setTextColor(Color.parseColor("#333333"));
        }
        // Restores the pager that loadDataError hides.
        viewPager.setVisibility(View.VISIBLE);
    }
}
