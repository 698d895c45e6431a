/*
 * A paged list fragment that shows either the organization ranking or the person ranking, chosen
 * by the "rankType" argument that newInstance stores. initData reads that type before calling
 * super.initData, then makes organization rows open their organization page. requstData chooses
 * one of two RankModel requests by type. Person results are copied into RankActBean objects so
 * both lists share one row type, and both paths hand rows and the data source's total count to
 * bindStepData. initView binds the base list views and styles the list as a white card.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.base.BaseListFragment2;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.RankActBean;
import com.ixtalor.qingkcloud.bean.VolRankBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.RankListAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.model.RankModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * activity名字 :RankListFragment 分布排行
 */
public class RankListFragment extends BaseListFragment2<RankActBean> {
    private boolean isMore;
    /**
     * Passed as "rankType"; this value also selects the organization request and the row click.
     */
    public static final String TYPE_ORG = "org";
    public static final String TYPE_PERSON = "person";
    private RankModel rankModel;
    /**
     * Holds TYPE_ORG only until initData replaces it with the argument value.
     */
    public String type = TYPE_ORG;

    /**
     * The type goes into the arguments Bundle, which the system keeps when it recreates the
     * fragment, instead of only into a field.
     */
    public static RankListFragment newInstance(String type) {
        RankListFragment rankListFragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rankType", type);
        rankListFragment.setArguments(bundle);
        return rankListFragment;

    }

    /**
     * 初始化recyclerview
     */
    @Override
    public BaseQuickAdapter getRcyAdapter() {
        // The adapter gets the current type, which reflects the argument only if this runs after
        // initData has set it.
        return new RankListAdapter(mDataList).setType(type);
    }

    @Override
    public void initData() {
        // Read before super.initData, so the base setup sees the argument rather than the TYPE_ORG
        // default.
        type = getArguments().getString("rankType");
        super.initData();
        // The adapter belongs to the base class, and no listener is attached while it is still
        // null.
        if (mBaseAdapter != null) {
            mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only organization rows react to a tap. For example, tapping row 2 routes to
                    // "organizationInfo" with that row's orgId, while person rows do nothing.
                    if (type.equals(TYPE_ORG)) {
                        RankActBean rankActBean = (RankActBean) adapter.getItem(position);
                        Map<String, String> mapParams = new HashMap<>();
                        mapParams.put("orgId", rankActBean.getOrgId());
                        PageRouter.open(mContext, "organizationInfo", mapParams, true);
                    }
                }
            });
        }
    }


    @Override
    protected void initView(View view) {
        baseSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.base_smart_refresh);
        baseRcy = (RecyclerView) view.findViewById(R.id.base_rcy);
        baseStatusView = (MultipleStatusView) view.findViewById(R.id.base_status_view);
        // Insets the list by 15, 12, 15 and 15 dp, each converted to pixels.
        CommonUtils.setMargins(baseRcy, SizeUtils.dp2px(15), SizeUtils.dp2px(12), SizeUtils.dp2px(15), SizeUtils.dp2px(15));

        baseRcy.setBackgroundResource(R.drawable.shape_white_rect_4r);
        baseRcy.setElevation(SizeUtils.dp2px(0.5f));
        ViewGroup.LayoutParams layoutParams = baseRcy.getLayoutParams();
        // Height wraps the rows, so the rounded white background ends at the last row.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        baseRcy.setLayoutParams(layoutParams);
        // The model is created here, so requstData depends on initView having run.
        rankModel = new RankModel(mContext);
    }


    @Override
    public void requstData() {
        Log.d(TAG, "requstData() called--isMore--" + isMore);
        if (type.equals(TYPE_ORG)) {
            rankModel.requestOrgRankList(isRefresh, new DataLoadCallback() {
                @Override
                public void loadFail(int code, String msg) {
                    // Every failure code shows the no-network view.
                    showNoNetWorkView();
                }

                @Override
                public void loadData(Object o) {
                }

                @Override
                public void loadList(List list) {
                    // Organization rows already arrive as RankActBean and are passed on unchanged.
                    bindStepData(list, getDataSource().getTotalCount());
                }
            });
        } else {
            rankModel.requestRankVolList(isRefresh, new DataLoadCallback<VolRankBean>() {
                @Override
                public void loadFail(int code, String msg) {
                    showNoNetWorkView();
                }

                @Override
                public void loadData(VolRankBean o) {

                }

                @Override
                public void loadList(List list) {
                    // Each VolRankBean is mapped onto the organization fields: the image becomes
                    // the logo, the name becomes the organization name, and the activity count,
                    // duration and show flag carry over. This lets one adapter render both lists.
                    List<RankActBean> beanList = new ArrayList<>();
                    // A null or empty result still produces an empty list, and bindStepData is
                    // still called with it.
                    if (EmptyUtils.isNotEmpty(list)) {
                        for (VolRankBean rankBean : (List<VolRankBean>) list) {
                            RankActBean rankActBean = new RankActBean();
                            rankActBean.setLogoUrl(rankBean.getVolImg());
                            rankActBean.setOrgActivityNum(rankBean.getVolActivityNum());
                            rankActBean.setOrgServiceDuration(rankBean.getVolServiceDuration());
                            rankActBean.setOrgName(rankBean.getVolName());
                            rankActBean.setShowFlag(rankBean.getShowFlag());
                            beanList.add(rankActBean);

                        }
                    }
                    bindStepData(beanList, getDataSource().getTotalCount());
                }
            });
        }

    }

    @Override
    public void showEmptyView() {
        showEmptyView("暂无相关内容", 0);
    }
}
