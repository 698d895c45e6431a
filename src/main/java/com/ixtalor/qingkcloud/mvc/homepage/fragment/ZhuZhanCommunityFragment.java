/*
 * Shows a fragment that inflates its layout once and keeps the root view across view recreation.
 * On first creation it reads the head-bar flag from its arguments and adds a CirCleListView to the
 * hotCircleLayout container. A static field shares one instance between the two factory methods;
 * it is set when the view is created and cleared in onDetach. When loading fails, an error layout
 * is added whose refresh action asks the list view to reload.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;
import com.ixtalor.qingkcloud.mvc.homepage.view.zhuzhan.CirCleListView;

import java.util.List;

public class ZhuZhanCommunityFragment extends BaseFragment implements View.OnClickListener, DataLoadListener {

    private BaseActivity mActivity;
    private ViewGroup root;
    private CirCleListView cirCleListView;
    private LinearLayout hotCircleLayout;
    private int statusColor;
    private HeadBarView headBarView;
    private boolean isHomePageActivity;
    /**
     * Shared single instance; onCreateView and newInstance(boolean) set it, and onDetach sets it
     * back to null.
     */
    public static ZhuZhanCommunityFragment inStance;

    public ZhuZhanCommunityFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        // The host activity must extend BaseActivity, or this cast throws ClassCastException.
        this.mActivity = (BaseActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because root is cached, initView and initData run only on the first creation, so the
        // list view and header are built once per fragment instance.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.index_zhucircle, container, false);
            initView();
            initData();
        } else {
            // A cached root may still be attached to its old container, and adding a view that
            // already has a parent throws IllegalStateException. This removes every child of that
            // parent, not just root.
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeAllViews();
            }
        }

        TAG="CommunityFragment";
        inStance=this;
        ButterKnife.bind(this, root);
        return root;
    }


    /**
     * 工厂生成实例
     */
    public static ZhuZhanCommunityFragment newInstance() {
        // Returns the cached instance as is, without changing its arguments.
        if (null != inStance) {
            return inStance;
        } else {
            return new ZhuZhanCommunityFragment();
        }

    }

    /**
     * 工厂生成实例，并设置是否在首页显示
     */
    public static synchronized ZhuZhanCommunityFragment newInstance(boolean isHomeActivity) {
        // This reuses the instance if one exists and replaces its arguments. A new flag only takes
        // effect while root is still null, since initView reads it only then.
        if (null == inStance) {
            inStance = new ZhuZhanCommunityFragment();
        }
        Bundle b = new Bundle();
        b.putBoolean("isHomePageActivity", isHomeActivity);
        inStance.setArguments(b);
        return inStance;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        cirCleListView = new CirCleListView(mActivity);
        hotCircleLayout.addView(cirCleListView);
    }


    private void initView() {
        PrintLog.printDebug(TAG, "圈子推荐页");
        hotCircleLayout = (LinearLayout) root.findViewById(R.id.hotCircleLayout);
        statusColor = SharedPreUtils.getPreIntInfo(mActivity, "statusColor");
        // Zero is taken to mean no stored color, so the color resource is used instead.
        if (statusColor == 0) {
            statusColor = mActivity.getResources().getColor(R.color.common_sort_text_sel);
        }
        Bundle b = this.getArguments();
        if (null != b) {
            isHomePageActivity = b.getBoolean("isHomePageActivity");
        }
        headBarView = (HeadBarView) root.findViewById(R.id.head_bar_view);
        headBarView.setVisibility(isHomePageActivity?View.VISIBLE:View.GONE);
        LogUtils.d(TAG,"initView----isHomePageActivity--"+isHomePageActivity);
        if (isHomePageActivity) {
            headBarView.getIndexToolBar().setVisibility(View.VISIBLE);
            headBarView.getTooBarTitle().setText("生活圈");
            headBarView.getToolbarShare().setVisibility(View.GONE);
        }
    }




    @Override
    public void loadDataError(Boolean isError) {
        PrintLog.printDebug(TAG, "加载数据失败   显示失败页面");
        mActivity.showLoadingDialog(false);
        // Each failure adds another error layout to hotCircleLayout, and nothing in this code
        // removes it. Its refresh callback reloads through the list view created in initData.
        NetErrorLayout netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
            @Override
            public void refresh() {
                cirCleListView.loadDatas();
            }
        });
        hotCircleLayout.addView(netErrorLayout);
    }

    @Override
    public void loadDataSuccess(List list, int nums) {
        PrintLog.printDebug(TAG, "loadDataSuccess");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PrintLog.printDebug(TAG, "===onDestroy===");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the shared reference makes the next newInstance call build a new fragment
        // instead of returning a detached one.
        inStance = null;
    }


}
