package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.adapter.HotCircleAdapter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 推荐话题列表的头部：组件的广告图 + 热门圈子
 */
public class TopicTopView extends LinearLayout {
    private static final String TAG = "TopicTopView";
    private Context context;
    private String compentId;
    private DataLoadListener dataLoadListener;
    private ImageView adImg;
    private RecyclerView circleView;
    private HotCircleAdapter circleAdapter;
    private ApiRequest<CircleBean> circleSource;

    public TopicTopView(Context context, String compentId, DataLoadListener dataLoadListener) {
        super(context);
        this.context = context;
        this.compentId = compentId;
        this.dataLoadListener = dataLoadListener;
        LayoutInflater.from(context).inflate(R.layout.topic_top_view, this);
        adImg = (ImageView) findViewById(R.id.topicTop_adImg);
        circleView = (RecyclerView) findViewById(R.id.topicTop_circleList);
        circleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        circleAdapter = new HotCircleAdapter(context);
        circleAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> params = new HashMap<>();
                params.put("circleId", circleAdapter.getDataList().get(position).getCircelId());
                PageRouter.open(TopicTopView.this.context, "circleDetailPage", params, true);
            }
        });
        circleView.setAdapter(circleAdapter);
        Map<String, String> params = new HashMap<>();
        params.put("model", "circel");
        params.put("method", "list");
        params.put("componentId", compentId);
        circleSource = new ApiRequest<>("circel_list" + compentId, true, false, params, context, CircleBean.class,
                new TypeToken<List<CircleBean>>() {}.getType());
        showCircles(circleSource.getDataList());
        refreshListData();
    }

    private void showCircles(List<CircleBean> list) {
        circleAdapter.setDataList(list);
        circleAdapter.notifyDataSetChanged();
        circleView.setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * 刷新热门圈子
     */
    public void refreshListData() {
        circleSource.refresh(new ListLoadCallback<CircleBean>() {
            @Override
            public void loadList(List<CircleBean> list) {
                showCircles(list);
                if (dataLoadListener != null) {
                    dataLoadListener.loadDataSuccess(list, circleSource.getTotalCount());
                }
            }

            @Override
            public void loadString(String json) {
            }

            @Override
            public void retLoad(String msg) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printError(TAG, "热门圈子加载失败:" + msg);
            }
        });
    }

    /**
     * 加载组件 targetId 的广告图，点击打开广告链接
     */
    public void addAdView(String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "ad");
        params.put("method", "list");
        params.put("componentId", targetId);
        final ApiRequest<TopAdItem> adSource = new ApiRequest<>("topic_ad" + targetId, false, true, params, context, TopAdItem.class, null);
        adSource.request(new ListLoadCallback<TopAdItem>() {
            @Override
            public void loadList(List<TopAdItem> list) {
                if (list.isEmpty()) {
                    adImg.setVisibility(GONE);
                    return;
                }
                final TopAdItem ad = list.get(0);
                adImg.setVisibility(VISIBLE);
                Picasso.with(context).load(ad.getAdvImg()).placeholder(R.mipmap.indexad_bg).error(R.mipmap.indexad_bg).into(adImg);
                adImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageRouter.openUrl(context, ad.getClientUrl());
                    }
                });
            }

            @Override
            public void loadString(String json) {
            }

            @Override
            public void retLoad(String msg) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                adImg.setVisibility(GONE);
            }
        });
    }

    /**
     * 是否有热门圈子
     */
    public boolean isHasHoteCircle() {
        return circleAdapter.getItemCount() > 0;
    }
}
