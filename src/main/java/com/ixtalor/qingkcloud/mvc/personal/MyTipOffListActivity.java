/*
 * Shows the user's tip-off reports as a pull-to-refresh list fed by TipOffModel, which reports
 * back through the ListLoadCallback methods here. initData builds the model and starts the first
 * load. The refresh and load-more listeners set refreshOrMore before asking the model for data,
 * and systemError reads that flag to decide which spinner to stop. loadList swaps between the list
 * and an empty placeholder and closes paging once the list reaches the model's total count.
 * Tapping a row URL-encodes that report's platform URL and opens it through the "webView" route.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.ReportBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.personal.adapter.TipOffAdapter;
import com.ixtalor.qingkcloud.mvc.personal.model.TipOffModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 我的报料列表页
 */
public class MyTipOffListActivity extends BaseActivity implements ListLoadCallback {
    /**
     * Filled in by MyTipOffListActivity_ViewBinding; null until binding runs and set back to null
     * by unbind.
     */
    ListView recyclerview;
    XRefreshView xRefreshView;
    LinearLayout noContentView;
    RelativeLayout rootView;

    // 数据Model
    private TipOffModel dataModel;
    // 列表Adapter
    private TipOffAdapter adapter;

    // 刷新和加载更多标志，0-刷新，1-加载更多
    private int refreshOrMore = 0;

    @Override
    public void initData() {
        dataModel = new TipOffModel(this, this);
        dataModel.loadListData(); // 开始去获取数据
    }

    @Override
    public void initView() {
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true, true);
        // Each listener sets refreshOrMore before its request, so a later systemError knows
        // whether a refresh or a load-more failed.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // 重置刷新标志
                refreshOrMore = 0;
                dataModel.refreshData(); // 开始去获取数据
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // 重置刷新标志
                refreshOrMore = 1;
                dataModel.loadMoreData(); // 开始去获取数据
            }
        });

        recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter to hold ReportBean items.
                ReportBean report = (ReportBean) parent.getItemAtPosition(position);
                HashMap<String, String> params = new HashMap<>();
                String platformUrl = null;
                try {
                    // URLEncoder turns a space into "+" and ":" into "%3A"; if it throws,
                    // platformUrl stays null and the map gets a null "url" entry.
                    platformUrl = URLEncoder.encode(report.getPlatformUrl(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                params.put("url", platformUrl);
                // 跳转到webView
                PageRouter.open(MyTipOffListActivity.this, "webView", params, true);
            }
        });

        // adapter相关
        adapter = new TipOffAdapter(this);
        recyclerview.setAdapter(adapter);

        recyclerview.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 防止点击时变色
    }

    @Override
    public void loadList(List newList) {
        xRefreshView.stopRefresh(); // 停止刷新
        // Null and empty input both show the placeholder and hide the refresh view, and the
        // adapter keeps whatever rows it had.
        if (newList == null || newList.isEmpty()) {
            noContentView.setVisibility(View.VISIBLE);
            xRefreshView.setVisibility(View.GONE);
        } else {
            xRefreshView.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.GONE);
            // 判断是否加载完成
            if (newList.size() >= dataModel.getTotalCount()) {
                xRefreshView.setLoadComplete(true); // 设置为已经加载完
            } else {
                xRefreshView.stopLoadMore(); // 停止加载更多
                xRefreshView.setLoadComplete(false); // 设置为未加载完
            }
            adapter.setResultList(newList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty; this screen receives its data only through loadList.
     */
    @Override
    public void loadString(String s) {

    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        // 加载数据失败的处理
        if (adapter != null && adapter.getCount() == 0) {
            // 未加载出数据的网络错误页面
            CommonUtils.showErrorView(rootView, new RefreshListener() {
                @Override
                public void refresh() {
                    initData();
                }
            });
        } else {
            // 刷新的处理
            if (refreshOrMore == 0) {
                xRefreshView.netErrorStopRefresh();
            } else if (refreshOrMore == 1) {
                xRefreshView.netErrorStopLoad();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tip_off_list;
    }

    @Override
    protected String setTitle() {
        return "我的报料";
    }


    @Override
    public void retLoad(String json) {

    }

    @Override
    public void onClick(View v) {

    }
}
