package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyOrderInfoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.MyOrderListAdapter;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * describe: [公益点单] 市民点单列表，登录后可点单
 */
public class CitizenOrderListActivity extends BaseActivity {
    private static final int LOGIN_REQUEST_CODE = 30;
    private static final int ADD_REQUEST_CODE = 20;
    private RelativeLayout parentLayout;
    private XRefreshView xRefreshView;
    private LinearLayout zanWuLayout;
    private ApiRequest<MyOrderInfoBean> dataSource;
    private MyOrderListAdapter adapter;
    private int refreshOrMore = 0;// 0 进入页面 1 刷新 2 加载更多
    private final ListLoadCallback<MyOrderInfoBean> listCallBack = new ListLoadCallback<MyOrderInfoBean>() {
        @Override
        public void loadList(List<MyOrderInfoBean> list) {
            showLoadingView(false);
            boolean empty = list.isEmpty();
            zanWuLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            xRefreshView.setVisibility(empty ? View.GONE : View.VISIBLE);
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            xRefreshView.stopRefresh();
            xRefreshView.setLoadComplete(list.size() >= dataSource.getTotalCount());
        }

        @Override
        public void loadString(String json) {
        }

        @Override
        public void retLoad(String msg) {
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            if (refreshOrMore == 1) {
                xRefreshView.netErrorStopRefresh();
            } else if (refreshOrMore == 2) {
                xRefreshView.netErrorStopLoad();
            } else {
                showErrorView();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orderlist;
    }

    @Override
    protected String setTitle() {
        return "公益点单";
    }

    @Override
    public void initView() {
        parentLayout = (RelativeLayout) findViewById(R.id.my_orderlist_relative);
        xRefreshView = (XRefreshView) findViewById(R.id.order_xRefreshView);
        zanWuLayout = (LinearLayout) findViewById(R.id.order_zanWuLayout);
        ListView listView = (ListView) findViewById(R.id.my_order_listView);
        feedBackButton.setVisibility(View.VISIBLE);
        feedBackButton.setBackgroundResource(R.mipmap.ic_addition_white);
        feedBackButton.setOnClickListener(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrMore = 1;
                dataSource.refresh(listCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                refreshOrMore = 2;
                dataSource.loadMore(listCallBack);
            }
        });
        adapter = new MyOrderListAdapter(this, MyOrderListActivity.TYPE_CITIZEN);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CitizenOrderListActivity.this, MyOrderOrServerDetailsActivity.class);
                intent.putExtra("roleType", MyOrderListActivity.TYPE_CITIZEN);
                intent.putExtra("orderId", dataSource.getDataList().get(position).getOrderId());
                startActivity(intent);
            }
        });
        showLoadingView(true, parentLayout);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("model", "civilized/order");
        params.put("method", "list");
        params.put("step", "10");
        dataSource = new ApiRequest<>("civilized_order_list", false, true, params, this, MyOrderInfoBean.class, null);
        refreshOrMore = 0;
        dataSource.refresh(listCallBack);
    }

    private void showErrorView() {
        showLoadingView(false);
        parentLayout.addView(new NetErrorLayout(this, new RefreshListener() {
            @Override
            public void refresh() {
                showLoadingView(true, parentLayout);
                initData();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == LOGIN_REQUEST_CODE) {
            // 登录后继续点单
            startActivityForResult(new Intent(this, CitizenOrderAddActivity.class), ADD_REQUEST_CODE);
        } else if (requestCode == ADD_REQUEST_CODE) {
            refreshOrMore = 1;
            dataSource.refresh(listCallBack);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == feedBackButton) {
            if (CommonUtils.isLogin(this)) {
                startActivityForResult(new Intent(this, CitizenOrderAddActivity.class), ADD_REQUEST_CODE);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("page_from", "citizenslist");
                startActivityForResult(intent, LOGIN_REQUEST_CODE);
            }
        }
    }
}
