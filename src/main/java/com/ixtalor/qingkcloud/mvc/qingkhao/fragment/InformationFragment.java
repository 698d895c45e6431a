/*
 * Shows a paged list of microblog news items for one mark, tab flag and keyword, with the same
 * paging scheme as the activity list. The arguments are read once when the view is first created,
 * and the adapter's detail mode is set from the tab flag before the first request. Each response's
 * "results" node is parsed into a result bean whose items are appended to data and whose
 * totalCount limits loadMore. LoadDataListener.finishLoadMore is called after every success, error
 * or exhausted list. The root view is created once and reused, and tapping a row opens the news
 * detail page.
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
import com.ixtalor.qingkcloud.bean.QkhInfomationBean;
import com.ixtalor.qingkcloud.bean.QkhInfomationResultBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.qingkhao.LoadDataListener;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.InformationListAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.MyRecycleView;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 清客号--资讯
 */
public class InformationFragment extends Fragment {
    public static final String TAG = "InformationFragment";
    private View rootView;
    private MyRecycleView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private List<QkhInfomationBean> data = new ArrayList<>();
    /**
     * Page requested next; loadMore sets it from the number of items already held.
     */
    private int page = 1;
    /**
     * Items per page, sent as "step" and used by loadMore to work out the page.
     */
    private int step = 10;
    /**
     * Total count from the latest successful response; compared against data.size() in loadMore.
     */
    private int totalCount;
    private String tabFlag = "1";
    private String qkmarkId = "";
    private String keyWord = "";
    private InformationListAdapter adapter;
    private InformationPagerListener informationPagerListener;
    private LoadDataListener loadDataListener;

    public InformationFragment() {
    }

    /**
     * Values stored here are read in initData, so they survive the fragment being recreated from
     * its arguments.
     */
    public static InformationFragment newInstance(String tabFlag, String qkmarkId, String keyWord) {
        InformationFragment infomationFragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabFlag", tabFlag);
        bundle.putString("qkmarkId", qkmarkId);
        bundle.putString("keyWord", keyWord);
        infomationFragment.setArguments(bundle);
        return infomationFragment;
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        HashMap<String, String> params;
        params = new HashMap<String, String>();
        params.put("model", "qkmark/content");
        params.put("method", "microblogList");
        params.put("tabFlag", tabFlag);
        params.put("keyword", keyWord);
        params.put("page", page + "");
        params.put("step", step + "");
        params.put("qkmarkId", qkmarkId);//清客号id
        // The item type and class are given to ApiRequest, while loadString parses the list from
        // the raw string itself.
        Type type = new TypeToken<QkhInfomationBean>() {
        }.getType();
        ApiRequest<QkhInfomationBean> request = new ApiRequest<QkhInfomationBean>(params.get("method"), true, true, params, getContext(), QkhInfomationBean.class, type);
        request.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void loadString(String result) {
                // The "results" node is extracted and parsed into QkhInfomationResultBean; a null
                // result skips the update.
                String content = GsonUtils.getNoteJsonString(result, "results");
                QkhInfomationResultBean infomationResultBean = new Gson().fromJson(content, QkhInfomationResultBean.class);
                if (infomationResultBean != null) {
                    List<QkhInfomationBean> tempList = infomationResultBean.getList();
                    // totalCount is stored whether or not this page has items.
                    totalCount = infomationResultBean.getTotalCount();
                    // A null or empty page adds nothing and leaves the adapter alone.
                    if (tempList != null && !tempList.isEmpty()) {
                        data.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The load-more indicator is stopped after every response, including empty and
                // unparsed ones.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }
                PrintLog.printDebug(TAG, "返回数据body:" + content);

            }

            @Override
            public void systemError(Request request, String result, Exception exception) {
                PrintLog.printDebug(TAG, "-----获取推荐列表异常 -----");
                // After an error, page and data are unchanged, so the next loadMore repeats the
                // same request.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }
            }
        });

    }

    /**
     * 拿到数据
     */
    private void initData() {
        if (getArguments() != null) {
            // A missing key yields null from Bundle.getString, which overwrites the field default.
            tabFlag = getArguments().getString("tabFlag");
            qkmarkId = getArguments().getString("qkmarkId");
            keyWord = getArguments().getString("keyWord");
        }
        // Detail mode is fixed here once, before the first request, because the tab flag does not
        // change afterwards; flag "3" turns it on.
        if ("3".equals(tabFlag)) {
            adapter.setDetails(true);
        } else {
            adapter.setDetails(false);
        }
        getListData();

    }

    /**
     * 初始化控件
     */
    private void initView(View v) {
        recyclerView = v.findViewById(R.id.infomation_recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider_gray));
        // The adapter must exist before initData, which calls setDetails on it.
        adapter = new InformationListAdapter(data, getContext());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setInformationListener(new InformationListAdapter.InformationListener() {
            @Override
            public void onItemClickList(int position) {
                // A null list or null entry does nothing.
                if (data == null || data.get(position) == null) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The microblog key is passed as "newsID" to the "newsDetail" route.
                params.put("newsID", data.get(position).getMicroblogKey());
                PageRouter.open(getContext(), "newsDetail", params, true);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // For example, 30 items against a total of 42 gives page 30 / 10 + 1 = 4. With nothing
        // left to load, only finishLoadMore is called.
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
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qkh_information, container, false);
            initView(rootView);

            //拿到数据
            initData();
        } else {
            // The reused root must leave its previous parent before the pager attaches it again,
            // since a View can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The pager listener is handed the root view on each call, whether newly inflated or
        // reused.
        if (informationPagerListener != null) {
            informationPagerListener.setInformationPager(rootView);
        }
        return rootView;


    }

    public void setInformationPagerListener(InformationPagerListener informationPagerListener) {
        this.informationPagerListener = informationPagerListener;
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public interface InformationPagerListener {
        void setInformationPager(View view);
    }


}
