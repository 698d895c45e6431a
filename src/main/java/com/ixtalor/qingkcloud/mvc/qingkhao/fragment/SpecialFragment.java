/*
 * Shows a pageable list of subjects for one tab, optionally limited to a qkmark id and a search
 * keyword, and opens a subject page on tap. newInstance puts the three values in the arguments.
 * The first onCreateView builds the list, reads them and requests page 1. Each response is
 * appended to data, and loadMore asks for the next page until data holds totalCount rows. Every
 * finished request, and every loadMore with nothing left, reports back through
 * LoadDataListener.finishLoadMore so a caller's load-more indicator can stop.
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
import com.ixtalor.qingkcloud.bean.QkhSpecialBean;
import com.ixtalor.qingkcloud.bean.QkhSpecialResultBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.qingkhao.LoadDataListener;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.SpecialListAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.MyRecycleView;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 轻客号-专题fragment
 */

public class SpecialFragment extends Fragment {
    public static final String TAG = "SpecialFragment";
    private View rootView;
    private MyRecycleView recyclerView;
    private List<QkhSpecialBean> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private SpecialListAdapter adapter;
    private SpecialPagerListener specialPagerListener;

    /**
     * The total reported by the latest response. It is 0 before any response arrives, so a
     * loadMore called that early only calls finishLoadMore.
     */
    private int totalCount;//总条数
    /**
     * One-based page number sent with the next request; loadMore recomputes it.
     */
    private int page = 1;
    /**
     * Rows per page. It is sent as step and used by loadMore to turn the row count into a page
     * number.
     */
    private int step = 10;

    private LoadDataListener loadDataListener;
    private String tabFlag = "1";
    private String qkmarkId = "";
    private String keyWord = "";//搜索关键字

    /**
     * 获取专题列表
     */
    private void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "qkmark/content");
        map.put("method", "subjectList");
        map.put("tabFlag", tabFlag);
        map.put("qkmarkId", qkmarkId);
        map.put("page", page + "");
        map.put("step", step + "");
        map.put("keyword", keyWord);
        Type type = new TypeToken<QkhSpecialBean>() {
        }.getType();
        ApiRequest<QkhSpecialBean> request = new ApiRequest<>(map.get("method"), true, true, map, getContext(), QkhSpecialBean.class, type);
        request.request(new ListLoadCallback() {
            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String body) {
                String jsonBody = GsonUtils.getNoteJsonString(body, "results");
                PrintLog.printDebug(TAG, "返回数据body:" + jsonBody);
                Gson gson = new Gson();
                QkhSpecialResultBean oneResult = gson.fromJson(jsonBody, QkhSpecialResultBean.class);
                // With no result nothing changes, but the listener below is still told the load
                // ended.
                if (oneResult != null) {
                    List<QkhSpecialBean> list = oneResult.getList();
                    totalCount = oneResult.getTotalCount();
                    // An empty or missing list leaves data and the adapter as they were, while
                    // totalCount is still updated from the result.
                    if (list != null && list.size() != 0) {
                        data.addAll(list);
                        // The adapter's detail mode follows the tab: on for flag "3" and off for
                        // any other flag, including null.
                        if ("3".equals(tabFlag)) {
                            adapter.setIsDetails(true);
                        } else {
                            adapter.setIsDetails(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reached after every parsed response, so a load-more spinner stops even when
                // nothing new came back.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }

            }

            @Override
            public void systemError(Request arg0, String arg1, Exception arg2) {
                PrintLog.printDebug(TAG, "-----获取推荐列表异常 -----");
                // Errors end the load the same way, leaving page and data unchanged.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }
            }
        });
    }

    private void initData() {
        if (getArguments() != null) {
            // Each value is null if its key is missing from the arguments, and that null goes into
            // the request map as is.
            tabFlag = getArguments().getString("tabFlag");
            qkmarkId = getArguments().getString("qkmarkId");
            keyWord = getArguments().getString("keyWord");
        }
        getListData();
    }

    private void initView(View rootView) {
        recyclerView = (MyRecycleView) rootView.findViewById(R.id.infomation_recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new SpecialListAdapter(data, getContext());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider_gray));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setSpecialClickListener(new SpecialListAdapter.SpecialClickListener() {
            @Override
            public void onItemClick(int position) {
                //专题详情
                if (data != null && data.get(position) != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("subjectId", data.get(position).getSubjectKey());
                    PageRouter.open(getContext(), "subjectDetailPage", params, true);
                }
            }
        });
    }

    public SpecialFragment() {

    }

    public static SpecialFragment newInstance(String tabFlag, String qkmarkId, String keyWord) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle args = new Bundle();
        args.putString("tabFlag", tabFlag);
        args.putString("qkmarkId", qkmarkId);
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the page after the rows already held. With step 10, 20 rows held and totalCount 25,
     * page becomes 20 / 10 + 1 = 3 and one more request is made. With 25 rows held it calls
     * finishLoadMore at once.
     */
    public void loadMore() {
        if (data.size() < totalCount) {
            page = (data.size() / step) + 1;
            getListData();
        } else {
            if (loadDataListener != null) {
                loadDataListener.finishLoadMore();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set-up and the first request happen only on the first call. Later calls reuse the cached
        // view and detach it from any old parent, since a view may have only one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qkh_information, container, false);
            initView(rootView);
            initData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every onCreateView, so the listener hears about reused views too.
        if (specialPagerListener != null) {
            specialPagerListener.setSpecialPager(rootView);
        }
        return rootView;

    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public void setSpecialPagerListener(SpecialPagerListener specialPagerListener) {
        this.specialPagerListener = specialPagerListener;
    }

    /**
     * Public callback that receives the root view each time onCreateView returns it.
     */
    public interface SpecialPagerListener {
        void setSpecialPager(View view);
    }
}
