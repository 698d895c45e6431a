/*
 * Shows a paged list of activity lotteries, filtered by tab flag, mark id and keyword taken from
 * the fragment arguments. Each response's "results" node is parsed into a result bean. Its items
 * are appended to data and the adapter is refreshed, while totalCount is kept for loadMore.
 * loadMore works out the next page from how many items are already held. Every request path ends
 * in LoadDataListener.finishLoadMore. The root view is inflated and loaded once, then reused on
 * later onCreateView calls. Tapping a row opens the lottery detail page with that activity's key.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.QkhActivityBean;
import com.ixtalor.qingkcloud.bean.QkhActivityResultBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.qingkhao.LoadDataListener;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.ActivityListAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.MyRecycleView;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 清客号--活动
 */
public class ActivityFragment extends Fragment {

    public static final String TAG = "ActivityFragment";
    private View rootView;
    private MyRecycleView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private List<QkhActivityBean> data = new ArrayList<>();
    /**
     * Page number sent with each request; loadMore recomputes it from data.size().
     */
    private int page = 1;
    /**
     * Page size sent as "step", and also the divisor loadMore uses to derive the page.
     */
    private int step = 10;
    /**
     * Total reported by the last successful response; loadMore stops once data holds this many
     * items.
     */
    private int totalCount;
    /**
     * Defaults to "1" but is replaced by the "tabFlag" argument in initData.
     */
    private String tabFlag = "1";//查询列表类型
    private String qkmarkId = "";//清客号id
    private String keyWord = "";
    private ActivityPagerListener activityPagerListener;
    private ActivityListAdapter adapter;
    private LoadDataListener loadDataListener;


    public ActivityFragment() {
    }

    /**
     * Arguments go into a Bundle, so they are read again in initData when the view is first
     * created.
     */
    public static ActivityFragment newInstance(String tabFlag, String qkmarkId, String keyWord) {
        ActivityFragment activityFragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabFlag", tabFlag);
        bundle.putString("qkmarkId", qkmarkId);
        bundle.putString("keyWord", keyWord);
        activityFragment.setArguments(bundle);
        return activityFragment;
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        HashMap<String, String> params;
        params = new HashMap<String, String>();
        params.put("model", "qkmark/content");
        params.put("method", "activityLotteryList");
        params.put("tabFlag", tabFlag);
        params.put("qkmarkId", qkmarkId);
        params.put("page", page + "");
        params.put("step", step + "");
        params.put("keyword", keyWord);
        // The item type and class are passed so ApiRequest can parse into QkhActivityBean; the
        // list itself is parsed by hand in loadString.
        Type type = new TypeToken<QkhActivityBean>() {
        }.getType();
        ApiRequest<QkhActivityBean> request = new ApiRequest<QkhActivityBean>(params.get("method"), true, true, params, getContext(), QkhActivityBean.class, type);
        request.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void loadString(String result) {

                // Only the "results" node of the response is parsed into QkhActivityResultBean.
                String content = GsonUtils.getNoteJsonString(result, "results");
                QkhActivityResultBean activityResultBean = new Gson().fromJson(content, QkhActivityResultBean.class);
                PrintLog.printDebug(TAG, "返回数据body:" + content);
                if (activityResultBean != null) {
                    List<QkhActivityBean> tempList = activityResultBean.getList();
                    // totalCount is updated even when the page holds no items.
                    totalCount = activityResultBean.getTotalCount();
                    // An empty or missing list appends nothing and triggers no refresh.
                    if (tempList != null && !tempList.isEmpty()) {
                        data.addAll(tempList);
                        // Tab flag "3" puts the adapter into detail mode; any other flag turns it
                        // off.
                        if ("3".equals(tabFlag)) {
                            adapter.setDetails(true);
                        } else {
                            adapter.setDetails(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                // This runs for empty, null and full responses alike, so the load-more indicator
                // always stops.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }

            }

            @Override
            public void systemError(Request request, String result, Exception exception) {
                PrintLog.printDebug(TAG, "-----获取推荐列表异常 -----");
                // On a failed request, data and page stay unchanged, so a later loadMore asks for
                // the same page again.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }
            }
        });

    }

    private void initData() {
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, so a missing argument becomes null
            // rather than the field default.
            tabFlag = getArguments().getString("tabFlag");
            qkmarkId = getArguments().getString("qkmarkId");
            keyWord = getArguments().getString("keyWord");
        }
        getListData();
    }

    /**
     * 初始化控件
     */
    private void initView(View v) {
        recyclerView = v.findViewById(R.id.infomation_recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new ActivityListAdapter(data, getContext());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider_gray));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setActivityClickListener(new ActivityListAdapter.ActivityClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null list or null entry opens nothing.
                if (data == null || data.get(position) == null) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("activityId", data.get(position).getActivityLotteryKey());
                // The activity's lottery key is passed as "activityId" to the "lotteryDetailPage"
                // route.
                PageRouter.open(getContext(), "lotteryDetailPage", params, true);
            }
        });

    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // For example, with 20 items held and totalCount 35, page becomes 20 / 10 + 1 = 3. Once
        // data.size() reaches totalCount, no request is made and only finishLoadMore is called.
        if (data.size() < totalCount) {
            page = data.size() / step + 1;
            getListData();
        } else {
            if (loadDataListener != null) {
                loadDataListener.finishLoadMore();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view, adapter and first request are created only once; later calls reuse rootView,
        // so the list is not fetched again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qkh_information, container, false);
            initView(rootView);
            //拿到数据
            initData();
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The listener receives the root view on every onCreateView, including reuses.
        if (activityPagerListener != null) {
            activityPagerListener.setActivityPager(rootView);
        }

        return rootView;


    }

    public void setActivityPagerListener(ActivityPagerListener activityPagerListener) {
        this.activityPagerListener = activityPagerListener;
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public interface ActivityPagerListener {
        void setActivityPager(View view);
    }


}
