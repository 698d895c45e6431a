/*
 * Shows two ranking lists, one for organizations and one for persons, as tabs over a swipeable
 * pager. initView builds one RankListFragment per tab and gives them, with the tab titles, to a
 * fragment adapter. It then links the tab strip to the pager, tints the indicator and the selected
 * text with the app's status color, and moves to the page index passed in the intent. initData and
 * onClick do nothing.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ArrayUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.BaseFragmentAdapter;

import java.util.ArrayList;

/**
 * activity名字 :RankListActivity 排行分布
 * 注释 : 排行分布
 */
public class RankListActivity extends BaseActivity {


    SlidingTabLayout tablayout;
    ViewPager vpRank;
    /**
     * Order must match the fragments list: index 0 is the organization list and index 1 the person
     * list.
     */
    String[] titlts = {"组织排名", "个人排名"};
    private BaseFragmentAdapter baseFragmentAdapter;
    private ArrayList<Fragment> fragments;
    private int mCurPosition;


    @Override
    public void initView() {

        // With no extra the default 0 opens the organization tab, and a value of 1 opens the
        // person tab.
        mCurPosition = getIntent().getIntExtra("civili_rank_list_position", 0);
        mCenterTitleView.setText("排行分布");
        fragments = new ArrayList<>();
        fragments.add(RankListFragment.newInstance(RankListFragment.TYPE_ORG));
        fragments.add(RankListFragment.newInstance(RankListFragment.TYPE_PERSON));
        baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, ArrayUtils.asList(titlts));
        vpRank.setAdapter(baseFragmentAdapter);
        // The pager already has its adapter here, so the strip has pages to build its tabs from.
        tablayout.setViewPager(vpRank);
        int statusColor = AppContext.getInstance().getStatusColor();
        tablayout.setIndicatorColor(statusColor);
        tablayout.setTextSelectColor(statusColor);
        // This is called after the strip is attached, so the strip follows the jump to the
        // requested page.
        vpRank.setCurrentItem(mCurPosition);
    }


    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list;
    }
}
