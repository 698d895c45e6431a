/*
 * Shows a paged list of videos for one tab, mark id and keyword, and controls the shared video
 * player as the list scrolls, hides or leaves the screen. The view is built and the first page is
 * requested only once; later view creations reuse the cached root. Each server page is appended to
 * the list the adapter shows, and loadMore works out the next page from how many items are already
 * loaded. A host can register a LoadDataListener, which is told when each load ends, and a
 * VideoPagerListener, which receives the root view.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.QkhVideoBean;
import com.ixtalor.qingkcloud.bean.QkhVideoResultBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.qingkhao.LoadDataListener;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.VideoListAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.MyRecycleView;
import com.ixtalor.qingkcloud.video.VideoCacheManager;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class VideoFragment extends Fragment {
    public static final String TAG = "VideoFragment";

    private View rootView;
    private MultipleStatusView statusView;

    /**
     * List handed to the adapter; the fragment appends each fetched page here and then notifies
     * the adapter.
     */
    private List<QkhVideoBean> data = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private MyRecycleView recyclerView;
    private VideoListAdapter adapter;
    /**
     * Page number sent with the next request; loadMore recomputes it from data.size() and step.
     */
    private int page = 1;
    private int step = 10;
    private String tabFlag = "1";
    private String qkmarkId = "";
    private String keyWord = "";
    /**
     * Total item count reported by the last successful response; loadMore compares the loaded size
     * against it.
     */
    private int totalCount;

    private LoadDataListener loadDataListener;
    private VideoPagerListener videoPagerListener;

    public void setVideoPagerListener(VideoPagerListener videoPagerListener) {
        this.videoPagerListener = videoPagerListener;
    }

    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are read back in initData, so the three keys here must match the keys read there.
     */
    public static VideoFragment newInstance(String tabFlag, String qkmarkId, String keyWord) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("tabFlag", tabFlag);
        args.putString("qkmarkId", qkmarkId);
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached across view creations, so initView and initData run only for the
        // first one; the list and the request are not rebuilt when the fragment comes back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qkh_information, container, false);
            initView(rootView);
            initData();
        } else {
            //缓存的rootView存在，则将其从父控件中移除
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null)
                vg.removeView(rootView);
        }
        // Called on every view creation, including when the cached root is reused.
        if (videoPagerListener != null) {
            videoPagerListener.setVideoPager(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here stops playback that the list started once the fragment is gone for good.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
        GSYVideoManager.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, "onHiddenChanged() called with: hidden = [" + hidden + "]");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(TAG, "setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]");
        // When the fragment stops being the visible page, all videos are released so that a hidden
        // page does not keep playing.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
    }

    private void initData() {
        // Argument values replace the field defaults; a missing key gives null, which is then sent
        // as a request parameter.
        if (getArguments() != null) {
            tabFlag = getArguments().getString("tabFlag");
            qkmarkId = getArguments().getString("qkmarkId");
            keyWord = getArguments().getString("keyWord");
        }
        // Only tab "3" switches the adapter into its details mode. initView must already have
        // created the adapter.
        if ("3".equals(tabFlag)) {
            adapter.setDetails(true);
        } else {
            adapter.setDetails(false);
        }
        getListData();
    }

    private void initView(View view) {
        statusView = (MultipleStatusView) view.findViewById(R.id.multv);
        recyclerView = (MyRecycleView) view.findViewById(R.id.infomation_recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new VideoListAdapter(data);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before the fast-click check, but nothing is done with it when a
                // repeated tap is ignored.
                final QkhVideoBean item = (QkhVideoBean) adapter.getItem(position);
                if (CommonUtils.isFastClick()) {
                    return;
                }
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // The player is paused only when the item playing is this list's item at the
                // tapped position, matched by the adapter's tag and by position.
                if (GSYVideoManager.instance().getPlayTag().equals(VideoListAdapter.TAG) && playPosition == position) {
                    GSYVideoManager.onPause();
                }
                Map<String, String> params = new HashMap<>();
                params.put("videoType",
                        "categoryVideo");
                params.put("categoryVideoID",
                        item.getVideoKey());
                // The player's current position is passed to the detail page as the starting
                // point.
                params.put("videoPercent",
                        GSYVideoManager.instance().getCurrentPosition() + "");
                PageRouter.open(getContext(), "categoryVideoDetail",
                        params,
                        true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nested scrolling is switched off on every scroll event.
                recyclerView.setNestedScrollingEnabled(false);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                LogUtils.d(TAG, "onScrolled:---firstVisibleItem-- " + firstVisibleItem + "---lastVisibleItem--" + lastVisibleItem);
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    LogUtils.d(TAG, "onScrolled:---playPosition-- " + playPosition + "---getPlayTag---" + GSYVideoManager.instance().getPlayTag());
                    // A video that belongs to this list is released once its row leaves the
                    // visible range. Example: play position 2 with rows 4 to 9 visible is
                    // released; play position 5 is kept.
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoListAdapter.TAG) &&
                            (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        LogUtils.d(TAG, "onScrolled:---getActivity() -- " + getActivity() + "---isFullState---" + !GSYVideoManager.isFullState(getActivity()));
                        // Playback is kept while the player is in fullscreen. notifyDataSetChanged
                        // lets the rows redraw after the release.
                        if (getActivity() != null && !GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void getListData() {
        LogUtils.d(TAG, "getListData: ");
        // Every request, including load-more pages, releases any playing video first.
        GSYVideoManager.releaseAllVideos();
        // The video cache type is set before the list request.
        VideoCacheManager.getInstance().setCacheType(11);
        final Map<String, String> params = new HashMap<>();
        params.put("model",
                "qkmark/content");
        params.put("method",
                "videoList");
        params.put("tabFlag", tabFlag);
        params.put("keyword", keyWord);
        params.put("page", "" + page);
        params.put("qkmarkId", qkmarkId);
        params.put("step", "" + step);
        final Type type = new TypeToken<QkhVideoBean>() {
        }.getType();
        new ApiRequest<>(params.get("method"), true, true, params, getContext(), QkhVideoBean.class,
                type).request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void loadString(String body) {
                // Only the "results" node of the body is parsed. A null bean or an empty list goes
                // to showEmpty, and the existing items stay as they are.
                String content = GsonUtils.getNoteJsonString(body, "results");
                QkhVideoResultBean qkhInformationResultBean = new Gson().fromJson(content, QkhVideoResultBean.class);
                PrintLog.printDebug(TAG, "返回数据body:" + content);
                if (qkhInformationResultBean != null) {
                    List<QkhVideoBean> videoBeans = qkhInformationResultBean.getList();
                    totalCount = qkhInformationResultBean.getTotalCount();
                    if (videoBeans != null && !videoBeans.isEmpty()) {
                        showContent();
                        // Items are appended, never replaced, so a request for a page already
                        // loaded would add its items again.
                        data.addAll(videoBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
                // finishLoadMore is called after every response and every error, so the host can
                // end its load-more indicator either way.
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAG, "-----获取推荐列表异常 -----");
                showError();
                if (loadDataListener != null) {
                    loadDataListener.finishLoadMore();
                }
            }
        });
    }

    private void showContent() {
        if (statusView != null)
            statusView.showContent();
    }

    private void showEmpty() {
        // 空数据时不切换状态视图
    }

    private void showError() {
        if (statusView != null)
            statusView.showError();
    }

    public void loadMore() {
        // Example: with 20 items loaded, step 10 and totalCount 35, the next page is 20/10+1 = 3.
        // When everything is already loaded, no request is sent and the host is told at once that
        // loading is done.
        if (data.size() < totalCount) {
            page = data.size() / step + 1;
            getListData();
        } else {
            if (loadDataListener != null) {
                loadDataListener.finishLoadMore();
            }
        }
    }

    public void onBackPressed() {
        // When the player is in fullscreen, the press only takes it out of fullscreen.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return;
        }
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }


    /**
     * Receives the fragment's root view every time onCreateView returns it.
     */
    public interface VideoPagerListener {

        void setVideoPager(View videoPager);
    }

}
