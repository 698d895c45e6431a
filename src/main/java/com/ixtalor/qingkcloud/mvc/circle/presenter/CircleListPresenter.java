/*
 * Shows a pull-to-refresh list of circles and routes a tapped circle to its detail page. All
 * loading goes to a CircleListModel created with this view as its listener, so refresh, load-more
 * and the initial load in loadListDatas all return through loadDataSuccess or loadDataError. A
 * successful page fills the CircleAdapter, and an empty result becomes one placeholder row sized
 * to fill the space below the bars. An error stops whichever animation the model's refreshOrMore
 * code names; other errors go to the outer DataLoadListener given to the constructor.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.adapter.CircleAdapter;
import com.ixtalor.qingkcloud.mvc.circle.model.CircleListModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleListPresenter extends LinearLayout implements DataLoadListener{
    private static final String TAG = "CircleListPresenter";

    @BindView(R.id.page_listView)
    ListView listView;
    @BindView(R.id.page_xRefreshview)
    XRefreshView xRefreshView;

    @BindView(R.id.page_zanWuLayout)
    LinearLayout pageZanWuLayout;
    @BindView(R.id.page_listNoContent)
    TextView pageListNoContent;

    private CircleListModel listModel;
    private LayoutInflater inflater;
    private CircleAdapter adapter;
    private String compentId;


    private Context context;
    private boolean hasDatas=false;
    private DataLoadListener dataListener;



    public CircleListPresenter(Context context, String compentId, DataLoadListener listener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.compentId = compentId;
        this.dataListener = listener;
        initView();
    }

    /**
     * This constructor leaves compentId and dataListener null, so loadListDatas then passes a null
     * id and errors in the last branch of loadDataError are not forwarded.
     */
    public CircleListPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }



    private void initView() {
        PrintLog.printDebug(TAG,"==初始化布局文件==");
        inflater.inflate(R.layout.viewpage_listpage, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView,true);

        xRefreshView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PrintLog.printDebug(TAG, "点击跳转到话题详情页");
                // A row is routed only when its bean exists and has a non-empty circle id, which
                // is passed to the router as the circleId parameter.
                CircleBean listBean = (CircleBean) adapterView.getItemAtPosition(position);
                if (listBean != null && !CommonUtils.isEmpty(listBean.getCircelId())) {
                    HashMap<String,String> params = new HashMap<>();
                    params.put("circleId",listBean.getCircelId());
                    PageRouter.open(context,"circleDetailPage", params, true);
                }
            }
        });
        adapter = new CircleAdapter(context);
        listView.setAdapter(adapter);
        // Passing this makes the model report its results to loadDataSuccess and loadDataError
        // below.
        listModel = new CircleListModel(context,this);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAG,"下拉刷新推荐列表内容");
                listModel.refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAG,"加载推荐更多内容");
                listModel.loadMoreData();
            }
        });

        pageListNoContent.setText("还没有圈子呢");


    }

    /**
     * Reloads from the start only when the model exists and reports its cache as expired;
     * otherwise the shown list stays.
     */
    public void checkCacheOut() {
        if(listModel != null && listModel.checkCacheOut()) {
            PrintLog.printDebug(TAG,"====缓存已过期 获取新的数据==");
            loadListDatas();
        } else {
            PrintLog.printDebug(TAG,"====缓存未过期==");
        }
    }




    public boolean isHasDatas() {
        return hasDatas;
    }


    public void setHasDatas(boolean hasDatas) {
        this.hasDatas = hasDatas;
    }


    @Override
    public void loadDataError(Boolean isLoading) {
        // A model code of 1 stops the pull-to-refresh animation and 2 stops the load-more one. Any
        // other code, or a null model, passes the error to dataListener if one was given.
        if(listModel != null && listModel.getRefreshOrMore() == 1) {
            xRefreshView.netErrorStopRefresh();
        } else if(listModel != null && listModel.getRefreshOrMore() == 2) {
            xRefreshView.netErrorStopLoad();
        } else if(this.dataListener != null) {
            this.dataListener.loadDataError(isLoading);
        }
    }

    @Override
    public void loadDataSuccess(List list, int pageSize) {
        setListDatas(list,pageSize);
    }
    private void setListDatas(List<CircleBean> list,int pageSize) {
        // Set on every success, including an empty result.
        hasDatas = true;
        PrintLog.printDebug(TAG,"设置圈子显示列表");
        xRefreshView.stopRefresh();
        if(list != null && !list.isEmpty()) {
            adapter.setShowNoContent(false);
            pageZanWuLayout.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            // A short page ends paging. With pageSize 10, a 7-item list calls stopLoadMore and
            // setLoadComplete(false), while 10 items call setLoadComplete(true).
            if(list.size() < pageSize) {
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(false);
            } else {
                xRefreshView.setLoadComplete(true);
            }
        } else {
            // An empty result still gives the adapter one blank CircleBean, which together with
            // setShowNoContent(true) draws a single no-content row instead of an empty list.
            List<CircleBean> emptyList = new ArrayList<>();
            emptyList.add(new CircleBean());
            adapter.setResultList(emptyList);
            adapter.setShowNoContent(true);
            // Row height is the screen height minus the status bar, 56 dp and 80 scaled design
            // units. For example, 1920 - 72 - 168 (56 dp at density 3) - 80 gives 1600 pixels at a
            // scale factor of 1.
            int noContentHeight = (int)(CommonUtils.getScreenHeight(context) - CommonUtils.getStatusBarHeight(context) - CommonUtils.dip2px(context,56) - 80 * AutoUtils.getPercentHeight1px());
            adapter.setNoContentViewHeight(noContentHeight);
            adapter.notifyDataSetChanged();
            xRefreshView.stopRefresh();
            xRefreshView.setLoadComplete(true);
        }
        ((BaseActivity)context).showLoadingView(false);

    }

    /**
     * Asks the model for the list of compentId with the second argument true; results come back
     * through the listener methods above.
     */
    public void loadListDatas() {
        listModel.loadListData(compentId,true);
    }
}
