/*
 * Shows a total service duration in a header and, below it, a paged list of the activities behind
 * it. initView creates the person model and looks up the list views and tvTime, then tints the
 * header. initData uses tvTime, so it depends on initView having run. initData shows the total
 * from the intent, runs the base setup, and makes each row open that activity's detail page.
 * requestData fetches a page from CivilizPersonModel and hands the rows and the total count to
 * bindStepData.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.ServiceDurationBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BasePagerActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.ServiceDurationAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.model.CivilizPersonModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * activity名字 :ServiceDurationActivity 服务时长
 * 注释 : 服务时长
 */
public class ServiceDurationActivity extends BasePagerActivity<ServiceDurationBean> {
    /**
     * Bound by id through the view binding and tinted in initView.
     */
    RelativeLayout llyHead;
    private CivilizPersonModel personModel;
    private TextView tvTime;
    /**
     * Shown when the intent has no non-empty "serviceDuration" extra.
     */
    private String serviceDuration = "0.00";
    private String volId = "";

    /**
     * 初始化recyclerview
     */
    @Override
    public BaseQuickAdapter getRcyAdapter() {
        return new ServiceDurationAdapter(mDataList);
    }

    @Override
    public void initData() {
        String sDurtion = getIntent().getStringExtra("serviceDuration");
        volId = getIntent().getStringExtra("volId");
        // For example, an extra of "12.50" replaces the default, while a null or "" extra keeps
        // "0.00".
        if (EmptyUtils.isNotEmpty(sDurtion)) {
            serviceDuration = sDurtion;
        }
        tvTime.setText(EmptyUtils.isEmpty(serviceDuration) ? "0" : serviceDuration);
        // The header text is already set before the base setup runs.
        super.initData();

        if (mBaseAdapter != null) {
            mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ServiceDurationBean infoBean = (ServiceDurationBean) adapter.getItem(position);
                    // A null item opens nothing.
                    if (infoBean != null) {
                        Map<String, String> mapParams = new HashMap<>();
                        mapParams.put("activityKey", infoBean.getActId());
                        // Routes to "activityInfo", using the row's actId as "activityKey".
                        PageRouter.open(mContext, "activityInfo", mapParams, true);
                    }
                }
            });
        }
    }


    @Override
    public void initView() {
        personModel = new CivilizPersonModel(this);
        mCenterTitleView.setText("服务时长明细");
        baseSmartRefresh = (SmartRefreshLayout) findViewById(R.id.base_smart_refresh);
        baseRcy = (RecyclerView) findViewById(R.id.base_rcy);
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        baseRcy.setBackgroundResource(R.drawable.shape_white_rect_4r);
        baseRcy.setElevation(SizeUtils.dp2px(1));
        // These fresh params replace any layout rules from the XML: full width, with height
        // wrapping the rows.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        baseRcy.setLayoutParams(layoutParams);
        tvTime = (TextView) findViewById(R.id.tv_time);
        // The header background takes the same status color used elsewhere in the app.
        CommonUtils.setBgTintDrawable(llyHead, AppContext.getInstance().getStatusColor());
    }


    @Override
    public void requestData() {
        // This passes the inverse of isRefresh, so the model's flag is true on a non-refresh load.
        personModel.requestServiceDurationList(!isRefresh, new DataLoadCallback<ServiceDurationBean>() {
            @Override
            public void loadFail(int code, String msg) {
                // Failures show the general error view, not the no-network view.
                showErrorViews();
            }

            @Override
            public void loadData(ServiceDurationBean o) {
            }

            @Override
            public void loadList(List list) {
                // Rows go to the base class unchanged, along with the source's total count.
                bindStepData(list, getDataSource().getTotalCount());
            }
        });
    }

    @Override
    public void showEmptyView() {
        showEmptyView("暂无相关内容", 0);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_duration;
    }
}
