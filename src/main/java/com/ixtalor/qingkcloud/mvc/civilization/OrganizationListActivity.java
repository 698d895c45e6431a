/*
 * Shows volunteer organizations grouped by program type, with one swipeable page per type.
 * initData creates the model and asks for the type list. onTypeListCallBack then fills a
 * horizontal channel strip, an expandable channel grid and one ViewPager page per type, and these
 * share the same positions. Picking a page by swipe, strip tap or grid tap runs onPageSelected,
 * which moves focus in both channel adapters and asks the model for that page's list. It passes 0
 * on selection, 1 on pull-to-refresh and 2 on load-more. Each result comes back through
 * onOrganizationListCallBack tagged with the page index it belongs to.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.OrganizationBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.ChannelGridAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ChannelRecylerAdapter;
import com.ixtalor.qingkcloud.general.commonview.ErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.OrganizationDataCallback;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.OrganizationListAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.model.OrganizationListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 志愿组织列表页
 */
public class OrganizationListActivity extends BaseActivity implements OrganizationDataCallback {

    /**
     * Log tag for PrintLog calls; several calls below pass the same literal directly instead.
     */
    public String TAG = "dyx";
    /**
     * These view fields are package-private so OrganizationListActivity_ViewBinding can assign
     * them from the layout; they are null before binding and after unbind.
     */
    RelativeLayout channelPart;
    ImageView channelMore;
    RecyclerView channelRecyclerView;
    LinearLayout channelGridViewPart;
    GridView channelGridView;
    //栏目网格的背景层，点此处可收起栏目网格
    View channelGridViewListBg;
    ViewPager vpOrganization;

    /**
     * Created in initData with this activity as its callback; results arrive through
     * onTypeListCallBack and onOrganizationListCallBack.
     */
    OrganizationListModel model;

    /**
     * Both channel adapters are created in setChannelList, and onPageSelected dereferences them,
     * so no page may be selected before the type list has arrived.
     */
    ChannelRecylerAdapter channelRecylerAdapter;
    ChannelGridAdapter channelGridAdapter;

    /**
     * Set from the type callback; index i here is also strip position i, grid position i and page
     * i in viewList.
     */
    List<ProgramTypeBean> programTypeList;

    OrganizationPagerAdapter pagerAdapter;
    /**
     * One inflated page per type, indexed by pager position and rebuilt by setPageList; entries
     * are cast to SmartRefreshLayout, so organization_list_layout must have that as its root.
     */
    List<View> viewList = new ArrayList<>();

    /**
     * 当前选中的页签，初始为-1
     */
    private int selectPosition = -1;

    /**
     * viewPagerListener监听页面变化
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Skips re-selection of the current page; because selectPosition starts at -1, the
            // posted onPageSelected(0) still runs the first load.
            if (position == selectPosition){
                return;
            }
            PrintLog.printDebug(TAG, "OnPageChangeListener onPageSelected:" + position);
            selectPosition = position;
            //选中栏目
            channelRecylerAdapter.setForcused(position);
            channelRecylerAdapter.notifyDataSetChanged();
            channelRecyclerView.smoothScrollToPosition(position);

            channelGridAdapter.setCurForcused(position);
            channelGridAdapter.notifyDataSetChanged();

            // Works only when both the page and the channel entry exist; with 3 types, a position
            // of 3 does nothing.
            if (position < viewList.size() && position < channelRecylerAdapter.getDataList().size()) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) viewList.get(position);
                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                BaseQuickAdapter organizationListAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                organizationListAdapter.setOnItemClickListener(listItemClickListener);

                smartRefreshLayout.setOnLoadMoreListener(loadMoreListener);
                smartRefreshLayout.setOnRefreshListener(refreshListener);
                //选中时加载数据
                model.getOrganizationList(programTypeList.get(selectPosition).getProgramTypeId(), 0, position);
                // Collapses the grid, so picking a channel from the grid closes it.
                hideChannelGridView();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * 组织列表项的点击监听
     */
    private BaseQuickAdapter.OnItemClickListener listItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PrintLog.printDebug("dyx", "列表点击：" + position);

            HashMap<String, String> params = new HashMap<>();
            // Reads orgId from the tapped OrganizationBean and opens the "organizationInfo" route
            // with it as a parameter.
            params.put("orgId", ((OrganizationBean) adapter.getData().get(position)).getOrgId());
            PageRouter.open(OrganizationListActivity.this, "organizationInfo", params, true);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            //加载更多
            model.getOrganizationList(programTypeList.get(selectPosition).getProgramTypeId(), 2, selectPosition);
            refreshLayout.finishLoadMore();
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            //下拉刷新
            model.getOrganizationList(programTypeList.get(selectPosition).getProgramTypeId(), 1, selectPosition);
            refreshLayout.finishRefresh();
        }
    };

    @Override
    public void initView() {

        // Both clicks are routed to onClick below, which tells them apart by view id.
        channelMore.setOnClickListener(this);
        channelGridViewListBg.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The channel strip scrolls sideways.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        channelRecyclerView.setLayoutManager(layoutManager);
        baseStatusView = findViewById(R.id.base_status_view);
        // The loading state stays until a callback shows an error, an empty view or content.
        showLoading();
    }

    @Override
    public void initData() {
        model = new OrganizationListModel(mContext, this);
        // requestData starts the type-list request, so everything else follows from the model's
        // reply.
        requestData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channelMore:
                PrintLog.printDebug(TAG, "channelMore 展开更多");
                // Toggles the grid: opening plays the enter animation, shows the tap-to-close
                // backdrop and swaps the arrow icon; closing goes through hideChannelGridView.
                if (channelGridViewPart.getVisibility() == View.VISIBLE) {
                    hideChannelGridView();
                } else {
                    channelGridViewPart.startAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.regist_tips_enter));
                    channelGridViewPart.setVisibility(View.VISIBLE);
                    channelGridViewListBg.setVisibility(View.VISIBLE);
                    channelMore.setImageResource(R.mipmap.bg_fldh_xia);
                }
                break;
            case R.id.channelGridViewListBg:
                hideChannelGridView();
                break;
        }
    }

    /**
     * Does nothing when the grid is already hidden, which lets every page selection call it
     * freely.
     */
    public void hideChannelGridView() {
        if (channelGridViewPart.getVisibility() == View.VISIBLE) {
            channelGridViewPart.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.regist_tips_exit));
            channelGridViewPart.setVisibility(View.GONE);
            channelMore.setImageResource(R.mipmap.bg_fldh_zhezhao);
            channelGridViewListBg.setVisibility(View.GONE);
        }
    }

    @Override
    protected String setTitle() {
        return "志愿组织";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_list;
    }

    @Override
    public void requestData() {
        super.requestData();
        // Every reload starts from the type list, which rebuilds the strip, grid and pages.
        model.getOrganizationTypeList();
    }

    @Override
    protected void onDestroy() {
        // model is still null if the activity is destroyed before initData ran.
        if (model != null) {
            model.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onTypeListCallBack(List<ProgramTypeBean> dataList, String status) {
        // For the type list, "1" means error; any other status counts as success.
        if ("1".equals(status)) {
            showErrorViews();
        } else {
            if (EmptyUtils.isEmpty(dataList)) {
                showEmptyView();
            } else {
                // The strip is shown here but hidden again by setChannelList when there is only
                // one type; programTypeList must be set before setChannelList because setPageList
                // reads it.
                channelPart.setVisibility(View.VISIBLE);
                programTypeList = dataList;
                setChannelList(dataList);
            }
        }
    }

    @Override
    public void onOrganizationListCallBack(List<OrganizationBean> dataList, String status, int typePosition) {
        //typePosition 为该数据所属页签的位置
        PrintLog.printDebug("dyx", "status:" + status + " onOrganizationListCallBack:" + typePosition);
        // typePosition comes from the request, so it indexes the page that asked, not necessarily
        // the one now shown.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) viewList.get(typePosition);
        RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
        BaseQuickAdapter organizationListAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        // The page's rows are cleared first, so after every response the page holds only that
        // response's rows.
        organizationListAdapter.getData().clear();

        showContent();
        // Here "0" is success, and every other status shows the error view; e.g. "1" gives the
        // retry layout.
        if ("0".equals(status)) {
            if (EmptyUtils.isEmpty(dataList)) {
                PrintLog.printDebug("dyx", "showEmptyView");
                // Notifying after the clear removes the old rows before the empty view replaces
                // them.
                organizationListAdapter.notifyDataSetChanged();
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_layout, null);
                organizationListAdapter.setEmptyView(emptyView);
            } else {
                PrintLog.printDebug("dyx", "showContent：" + dataList.size());
                organizationListAdapter.getData().addAll(dataList);
                organizationListAdapter.notifyDataSetChanged();
            }
        } else {
            PrintLog.printDebug("dyx", "showErrorViews");
            organizationListAdapter.notifyDataSetChanged();
            View errorView = LayoutInflater.from(this).inflate(R.layout.error_view, null);
            ErrorLayout errorLayout = (ErrorLayout) errorView.findViewById(R.id.netlv);
            // Retry calls autoRefresh on the page, which fires refreshListener and issues a mode 1
            // request for selectPosition.
            errorLayout.setRefreshListener(new RefreshListener() {
                @Override
                public void refresh() {
                    smartRefreshLayout.autoRefresh();
                }
            });
            organizationListAdapter.setEmptyView(errorView);
        }
    }

    public void setChannelList(List<ProgramTypeBean> programTypes) {
        // With 1 type, the strip is hidden. With 2 or 3 it shows without the "more" button, and
        // with 5 it shows both.
        if (programTypes.size() == 1) {
            channelPart.setVisibility(View.GONE);
        }

        if (programTypes.size() > 3) {
            channelMore.setVisibility(View.VISIBLE);
        } else {
            channelMore.setVisibility(View.GONE);
        }
        channelRecylerAdapter = new ChannelRecylerAdapter(this);
        channelRecyclerView.setAdapter(channelRecylerAdapter);

        // Focus starts at 0 to match the first page, which setPageList selects by hand.
        channelRecylerAdapter.setForcused(0);
        channelRecylerAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                PrintLog.printDebug(TAG, "channelRecylerAdapter onItemClick:" + postion);
                // Only moves the pager; onPageSelected then updates focus and loads data.
                vpOrganization.setCurrentItem(postion);
            }
        });

        channelRecylerAdapter.setDataList(programTypes);
        channelRecylerAdapter.notifyDataSetChanged();

        channelGridAdapter = new ChannelGridAdapter(this);
        channelGridView.setAdapter(channelGridAdapter);
        channelGridAdapter.setCurForcused(0);

        channelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                PrintLog.printDebug(TAG, "channelGridAdapter onItemClick:" + postion);
                vpOrganization.setCurrentItem(postion);
            }
        });
        channelGridAdapter.setResultList(programTypes);
        channelGridAdapter.notifyDataSetChanged();

        // Pages are built last, once both channel adapters exist, because selecting a page uses
        // them.
        setPageList();
    }

    /**
     * 为每个栏目创建页面，用viewPager展示内容列表
     */
    public void setPageList() {
        // A new list is built on each call, so views from an earlier type list are dropped.
        viewList = new ArrayList<>();
        int viewSize = programTypeList.size();
        PrintLog.printDebug(TAG, "长度   size  :" + viewSize);
        for (int i = 0; i < viewSize; i++) {
            View smartRefreshView = LayoutInflater.from(this).inflate(R.layout.organization_list_layout, null);
            viewList.add(smartRefreshView);
        }

        pagerAdapter = new OrganizationPagerAdapter();
        vpOrganization.setAdapter(pagerAdapter);
        // 使用ViewPager页签组件时，监听页面切换
        vpOrganization.addOnPageChangeListener(pageChangeListener);
        // Posted so it runs after layout; setAdapter does not report the first page as selected,
        // so the first load is triggered here.
        vpOrganization.post(() -> pageChangeListener.onPageSelected(0));//设置到第一个页签，页面排好后
    }

    /**
     * Hands out the pre-inflated views in viewList; each instantiateItem attaches a fresh, empty
     * OrganizationListAdapter, so a re-created page shows nothing until it is loaded again.
     */
    private class OrganizationPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() { // 返回滑动页签的数量
            return viewList.size();
        }

        // 判断视图是否就是instantiateItem方法返回的对象
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {// 返回该滑动页签要显示的视图
            PrintLog.printDebug("dyx", "container.addView" + position);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) viewList.get(position);
            RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(OrganizationListActivity.this));
            OrganizationListAdapter organizationListAdapter = new OrganizationListAdapter(new ArrayList<OrganizationBean>());
            recyclerView.setAdapter(organizationListAdapter);
            viewList.set(position, smartRefreshLayout);

            organizationListAdapter.setOnItemClickListener(listItemClickListener);
            smartRefreshLayout.setOnLoadMoreListener(loadMoreListener);
            smartRefreshLayout.setOnRefreshListener(refreshListener);
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object _object) {
            // 移除该页签的视图
            PrintLog.printDebug("dyx", "container.removeView" + position);
            // The view leaves the container but stays in viewList for reuse by instantiateItem.
            container.removeView(viewList.get(position));
        }

    }
}
