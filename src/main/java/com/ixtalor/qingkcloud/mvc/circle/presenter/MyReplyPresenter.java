/*
 * Shows, as a LinearLayout, a paged list of circle messages the current user has replied to.
 * loadReplyData creates the ApiRequest, shows any cached list at once and then refreshes; with no
 * cache it starts with loadMore. Pull-to-refresh and load-more gestures drive the same request
 * through the shared listCallBack, and refreshOrMore records which kind of load is running so a
 * failure stops the matching indicator. Successful lists pass through setListDatas and on to an
 * optional DataLoadListener. The gesture handlers use mDataSource, which only loadReplyData
 * assigns.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.MyReplyAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 我回复的话题
 */
public class MyReplyPresenter  extends LinearLayout {
    private static final String TAG = "MyReplyPresenter";
    private LayoutInflater inflater;
    private Context context;
    /**
     * Optional; gets every successful list, and gets errors from loads not started by a refresh or
     * load-more.
     */
    private DataLoadListener dataListener;
    /**
     * Null until loadReplyData runs; checkDataCacheOut checks for that, the gesture handlers do
     * not.
     */
    private ApiRequest<CircleMessageBean> mDataSource;

    ListView listView;
    XRefreshView xRefreshview;

    LinearLayout listZanWuLayout;
    TextView noContentText;

    private MyReplyAdapter adapter;
    /**
     * Set on the first setListDatas call, even when that list is empty.
     */
    private boolean hasLoadData = false;

    public MyReplyPresenter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    public MyReplyPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        PrintLog.printDebug(TAG, "创建我发布的话题的布局");
        // Inflating with this as root adds the layout's views to this LinearLayout; it must come
        // before ButterKnife.bind so the views exist to bind.
        inflater.inflate(R.layout.activity_my_post_topic, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);

        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {
                PrintLog.printDebug(TAG, "加载更多我发布的列表");
                // Value 2 makes a failure call netErrorStopLoad in systemError.
                refreshOrMore = 2;
                mDataSource.loadMore(listCallBack);
            }

            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAG, "下拉刷新我发布的列表");
                // Value 1 makes a failure call netErrorStopRefresh instead.
                refreshOrMore = 1;
                mDataSource.refresh(listCallBack);
            }
        });

        adapter = new MyReplyAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CircleMessageBean p = (CircleMessageBean) parent.getItemAtPosition(position);
                HashMap<String, String> map = new HashMap<String, String>();
                String url = p.getPlatformUrl();
                // URLs that contain the fixed marker string open the in-app topic detail at the
                // reply's floor; any other URL is encoded and opened in a web view.
                if (url.contains("qucpuxwfqcxusxawbtotufcwdbxurfap")) {//内部链接 直接访问
                    map.put("topicId", p.getTopicId());
                    map.put("beginNum", p.getFloor());
                    PageRouter.open(context, "positionTopicDetail", map, true);
                } else {//外部链接需要转换
                    try {
                        // If encoding throws, "url" is never put, and the webView page still opens
                        // with the map as it stands.
                        map.put("url", URLEncoder.encode(url, "utf-8"));
                    } catch (Exception e) {
                        PrintLog.printDebug(TAG, "error:"+e);
                    }
                    PageRouter.open(context, "webView", map, true);
                }
            }
        });
    }

    public boolean isHasLoadData() {
        return hasLoadData;
    }

    private void setListDatas(List<CircleMessageBean> resultList) {
        PrintLog.printDebug(TAG, "list长度：>>>>>>>" + resultList.size());
        xRefreshview.stopRefresh();
        hasLoadData = true;
        // An empty list shows the placeholder and hides the list, returning before the
        // load-complete state is touched.
        if (resultList.isEmpty()) {
            noContentText.setText("还没有回复过话题");
            listZanWuLayout.setVisibility(VISIBLE);
            xRefreshview.setVisibility(GONE);
            return;
        } else {
            listZanWuLayout.setVisibility(GONE);
            xRefreshview.setVisibility(VISIBLE);
            adapter.setResultList(resultList);
            adapter.notifyDataSetChanged();
        }
        // A page shorter than getPageSize means no more pages: with page size 10, 7 items ends
        // loading more, while 10 items leaves it open.
        if (resultList.size() < mDataSource.getPageSize()) {
            xRefreshview.stopLoadMore();
            xRefreshview.setLoadComplete(true);
        } else {
            xRefreshview.setLoadComplete(false);
        }
    }


    /**
     * 0 is the start value, 1 a refresh, 2 a load more; it stays at its last value between loads.
     */
    private int refreshOrMore = 0; //刷新或者加载更多的标识
    private ListLoadCallback<CircleMessageBean> listCallBack = new ListLoadCallback<CircleMessageBean>() {
        @Override
        public void loadList(List<CircleMessageBean> mList) {
            setListDatas(mList);
            if (null != dataListener) {
                // The page size is passed so the listener can compare it with the list length
                // itself.
                dataListener.loadDataSuccess(mList, mDataSource.getPageSize());
            }
        }

        @Override
        public void retLoad(String requestReturn) {
        }

        @Override
        public void loadString(String loadString) {
        }


        @Override
        public void systemError(Request request, String errorMes, Exception e) {
            PrintLog.printDebug(TAG, "加载数据失败   显示失败页面");
            ((BaseActivity) context).showLoadingView(false);
            if (refreshOrMore == 1) {
                xRefreshview.netErrorStopRefresh();
            } else if (refreshOrMore == 2) {
                xRefreshview.netErrorStopLoad();
            } else {
                if (null != dataListener) {
                    dataListener.loadDataError(true);
                }
            }
        }

    };

    //检测缓存，需要时刷新列表
    public void checkDataCacheOut() {
        if (null != mDataSource) {
            // Only an expired cache triggers a refresh; otherwise nothing is loaded.
            if (mDataSource.isExpired()) {
                refreshOrMore = 1;
                mDataSource.refresh(listCallBack);
            }
        }
    }

    public void loadReplyData() {
        Type mType = new TypeToken<List<CircleMessageBean>>() {
        }.getType();
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "topic");
        params.put("method", "moreMessage");
        params.put("type", "isReply");
        // The cache key joins model, method, "isReply" and the stored user token, so each token
        // has its own cached list.
        mDataSource = new ApiRequest<CircleMessageBean>(params.get("model") + params.get("method") + "isReply" + SharedPreUtils.getPreStringInfo(AppContext.getInstance(), "user_token"), true, true, params, context, CircleMessageBean.class, mType);
        List<CircleMessageBean> list = mDataSource.getDataList();
        if ((null != list) && !list.isEmpty()) {
            PrintLog.printDebug(TAG, "展示缓存信息之后  然后刷新 ..");
            setListDatas(list);
            // Cached data is already on screen, so a failed refresh only stops the refresh
            // indicator.
            refreshOrMore = 1;
            mDataSource.refresh(listCallBack);
        } else {
            PrintLog.printDebug(TAG, "没有缓存数据，加载更多数据");
            // refreshOrMore is not set here, so a failure uses whatever value the last load left.
            mDataSource.loadMore(listCallBack);
        }
    }

    public void setDataListener(DataLoadListener dataListener) {
        this.dataListener = dataListener;
    }
}
