/*
 * Shows the user's joined activities in four tabs, one MyActListFragment per label in status. The
 * fragments and labels feed a BaseFragmentAdapter on the ViewPager, the SlidingTabLayout is
 * attached to that pager, and both tab indicator and selected text take the app's status colour.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ArrayUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.BaseFragmentAdapter;

import java.util.ArrayList;

public class MyActListActivity extends BaseActivity {
    @BindView(R.id.stlTably)
    SlidingTabLayout stlTably;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Each label is passed to its fragment, which maps it to an audit status code, and also serves
     * as the tab title.
     */
    private String[] status = new String[]{"全部", "待审核", "未通过", "已通过"};
    private ArrayList<Fragment> fragments;
    private BaseFragmentAdapter baseFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_act_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mCenterTitleView.setText("我的活动");
        fragments = new ArrayList<>();
        for (String s : status) {
            fragments.add(MyActListFragment.newInstance(s));
        }
        baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, ArrayUtils.asList(status));

        vpContent.setAdapter(baseFragmentAdapter);
        // A limit of 4 covers the three neighbours of any page among four, so the pager retains
        // all fragments.
        vpContent.setOffscreenPageLimit(4);
        // Attached only after the pager has its adapter.
        stlTably.setViewPager(vpContent);
        int statusColor = AppContext.getInstance().getStatusColor();
        stlTably.setIndicatorColor(statusColor);
        stlTably.setTextSelectColor(statusColor);
    }

    @Override
    public void onClick(View v) {

    }
}
