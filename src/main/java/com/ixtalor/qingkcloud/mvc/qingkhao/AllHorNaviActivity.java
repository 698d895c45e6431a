/*
 * Shows the horizontal navigation entries as a grid of tags; tapping one opens the news list for
 * that entry and closes this page. The paging base class drives the screen. initView binds the
 * list and status views. initData adds spacing, creates the navigation model and, after the base
 * setup, attaches item clicks to the base adapter. requestData asks the model for the entries and
 * hands the result back to the base class. A cancel icon closes the page without making a choice.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.HorizNavigationBean;
import com.ixtalor.qingkcloud.general.baseactivity.BasePagerActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.HorizNavigationAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.NavigationModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;
import com.ixtalor.qingkcloud.widget.recyclerview_divider.FlowLayoutManager;
import com.ixtalor.qingkcloud.widget.recyclerview_divider.SpacingItemDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * 全部横向导航页面，点击条目跳转到对应新闻列表
 */
public class AllHorNaviActivity extends BasePagerActivity<HorizNavigationBean> {
    /**
     * Fetches the navigation entries. It is assigned in initData, and requestData dereferences it,
     * so requestData must not run before initData has set it.
     */
    private NavigationModel navigationModel;

    @Override
    public BaseQuickAdapter getRcyAdapter() {
        // Uses the grid item style, and the adapter reads the base class list mDataList.
        return new HorizNavigationAdapter(mDataList).setUiType(HorizNavigationAdapter.TYPE_GRID);
    }

    @Override
    protected RecyclerView.LayoutManager getRcyLayoutManager() {
        return new FlowLayoutManager();
    }

    @Override
    public void initData() {
        // Spacing of 8dp and 4dp between tags, converted to pixels for the current screen density.
        baseRcy.addItemDecoration(new SpacingItemDecoration(SizeUtils.dp2px(8), SizeUtils.dp2px(4)));    //------添加分割线

        // Created before super.initData, so the model is ready if the base setup starts a request.
        navigationModel = new NavigationModel(this);

        super.initData();

        // Checked after super.initData; if no adapter was created, taps on items are not handled.
        if (mBaseAdapter != null) {
            mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped entry from the adapter; if it is null, the tap is ignored.
                    HorizNavigationBean item = (HorizNavigationBean) mBaseAdapter.getItem(position);
                    if (item != null) {
                        // The news list page gets the entry's component key and title as the
                        // extras componentId and targetName.
                        HashMap<String, String> extraMap = new HashMap<>();
                        extraMap.put("componentId", item.getAppComponentKey());
                        extraMap.put("targetName", item.getTitle());
                        PageRouter.open(mContext, "newsList", extraMap, true);
                        // Finishing here takes this page out of the back stack, so going back from
                        // the news list skips it.
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        baseRcy = (RecyclerView) findViewById(R.id.base_rcy);
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        // The cancel icon closes the page without choosing an entry.
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tints the status bar opaque white to suit this page, which has no toolbar.
        StatusBarCompat.compatStatusColor(this, Color.parseColor("#FFFFFFFF"));
        // Gives the list 15dp horizontal margins and no vertical margins.
        CommonUtils.setMargins(baseRcy, SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
    }

    @Override
    public void requestData() {
        // The base request step runs first, and then the model is asked for the navigation list.
        super.requestData();
        navigationModel.requestNavigationList(true, new DataLoadCallback<HorizNavigationBean>() {
            @Override
            public void loadFail(int totalPages, String msg) {
                // Any load failure switches to the error view; the page count and message are not
                // used.
                showErrorViews();
            }

            @Override
            public void loadList(List dataList) {
                // Hands the received entries to the base class together with the total count from
                // its data source.
                bindStepData(dataList, getDataSource().getTotalCount());
            }

            @Override
            public void loadData(HorizNavigationBean data) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_hor_navi;
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean hasToolBar() {
        // There is no toolbar; the layout provides its own cancel icon instead.
        return false;
    }

    /**
     * Launches the page with a plain intent that carries no extras.
     */
    public static void startAct(Context mContext) {
        mContext.startActivity(new Intent(mContext, AllHorNaviActivity.class));
    }
}
