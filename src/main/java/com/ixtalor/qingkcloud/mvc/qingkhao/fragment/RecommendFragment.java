/*
 * Shows one tab of a recommendation feed as a vertical list and opens a detail page when an item
 * is tapped. newInstance stores the tab flag in the arguments. The first onCreateView inflates the
 * layout, wires the list and click handling in initView, then reads the flag and requests the list
 * once in initData. The response is parsed into QkhRecommendResultBean and appended to data, which
 * is handed to the adapter. The root view is kept across view recreations and is passed to the
 * optional RecommendPagerListener each time it is returned.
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
import com.ixtalor.qingkcloud.bean.QkhRecommendBean;
import com.ixtalor.qingkcloud.bean.QkhRecommendResultBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.RecommendListAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.MyRecycleView;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 轻客号推荐fragment
 */

public class RecommendFragment extends Fragment {
    public static final String TAG = "RecommendFragment";
    private View rootView;
    private MyRecycleView recyclerView;
    /**
     * Rows given to the adapter; the shown code only ever appends to it, in loadString.
     */
    private List<QkhRecommendBean> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private RecommendListAdapter adapter;

    private int totalCount;//总条数

    private RecommendPagerListener recommendPagerListener;
    /**
     * Sent as tabFlag in the request; it stays "1" only when the fragment has no arguments bundle.
     */
    private String tabFlag = "1";

    /**
     * 获取推荐列表
     */
    private void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "qkmark/content");
        map.put("method", "recommendList");
        map.put("tabFlag", tabFlag);
        map.put("keyword", "");
        // A TypeToken for a single QkhRecommendBean is passed to ApiRequest with the class, while
        // loadString below parses the raw body itself.
        Type type = new TypeToken<QkhRecommendBean>() {
        }.getType();
        ApiRequest<QkhRecommendBean> request = new ApiRequest<>(map.get("method"), true, true, map, getContext(), QkhRecommendBean.class, type);
        request.request(new ListLoadCallback() {
            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String body) {
                // Cuts the "results" node out of the raw body, then parses it as one result
                // holding the list and the total count.
                String jsonBody = GsonUtils.getNoteJsonString(body, "results");
                Gson gson = new Gson();
                QkhRecommendResultBean oneResult = gson.fromJson(jsonBody, QkhRecommendResultBean.class);
                // A missing result or list ends the callback without touching data, totalCount or
                // the adapter, so the screen keeps whatever it showed.
                if (oneResult == null) {
                    return;
                }
                List<QkhRecommendBean> list = oneResult.getList();
                if (list == null) {
                    return;
                }

                totalCount = oneResult.getTotalCount();
                // Appends rather than replaces, so each successful call adds its rows after the
                // existing ones before the adapter redraws.
                data.addAll(list);
                adapter.notifyDataSetChanged();

                PrintLog.printDebug(TAG, "返回数据body:" + jsonBody);
            }

            @Override
            public void systemError(Request arg0, String arg1, Exception arg2) {
                // Failures are only logged; the list stays as it was.
                PrintLog.printDebug(TAG, "-----获取推荐列表异常 -----");
            }
        });
    }

    private void initData() {
        if (getArguments() != null) {
            // Replaces the default flag. Bundle.getString yields null when the key was never put,
            // for example when the fragment was not built through newInstance.
            tabFlag = getArguments().getString("tabFlag");
        }
        getListData();
    }

    private void initView(View rootView) {
        recyclerView = (MyRecycleView) rootView.findViewById(R.id.infomation_recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider_gray));
        adapter = new RecommendListAdapter(data, getContext());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setMultiClickListener(new RecommendListAdapter.MultiClickListener() {
            @Override
            public void onClick(int position, Object type, int code) {
                switch (code) {
                    case 1:
                    case 5:
                    case 6:
                        //文章詳情
                        if (data != null && data.get(position) != null) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("newsID", data.get(position).getMicroblogKey());
                            PageRouter.open(getContext(), "newsDetail", params, true);
                        }
                        break;
                    case 3:
                        //抽奖详情
                        if (data != null && data.get(position) != null) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("activityId", data.get(position).getActivityLotteryKey());
                            PageRouter.open(getContext(), "lotteryDetailPage", params, true);
                        }
                        break;
                    case 4:
                        //专题详情
                        if (data != null && data.get(position) != null) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("subjectId", data.get(position).getSubjectKey());
                            PageRouter.open(getContext(), "subjectDetailPage", params, true);
                        }
                        break;
                    case 2:
                        //点播详情
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("videoType", "categoryVideo");
                        params.put("categoryVideoID", data.get(position).getVideoKey());
                        // The shared player's current position is sent as a string, so a position
                        // of 12000 becomes "12000" in videoPercent.
                        params.put("videoPercent", "" + GSYVideoManager.instance().getCurrentPosition());
                        PageRouter.open(getContext(), "categoryVideoDetail", params, true);
                        break;
                }
            }
        });
    }

    public RecommendFragment() {

    }

    /**
     * Puts the flag in the arguments bundle, which the fragment framework keeps when it recreates
     * the fragment, unlike a constructor parameter.
     */
    public static RecommendFragment newInstance(String tabFlag) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString("tabFlag", tabFlag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, adapter and request are set up only on the first call. Later calls reuse
        // rootView, so the list is fetched once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qkh_information, container, false);
            initView(rootView);
            initData();
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // This runs on every onCreateView, including reuse, so the listener must be set before the
        // view is created to hear about the first one.
        if (recommendPagerListener != null) {
            recommendPagerListener.onPagerViewReady(rootView);
        }
        return rootView;
    }

    public void setRecommendPagerListener(RecommendPagerListener recommendPagerListener) {
        this.recommendPagerListener = recommendPagerListener;
    }

    /**
     * Package-private callback that receives the fragment's root view whenever onCreateView
     * returns it.
     */
    interface RecommendPagerListener {
        void onPagerViewReady(View view);
    }


}
