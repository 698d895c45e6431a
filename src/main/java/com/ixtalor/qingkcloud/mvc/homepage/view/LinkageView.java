package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LinkChoicenessBean;
import com.ixtalor.qingkcloud.bean.LinkageBar;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 首页联动：轮播显示轻快联动的精彩内容(linkage/elaborateList)，点击进入H5
 */
public class LinkageView extends ViewFlipper {
    private static final String TAG = "LinkageView";
    private Context context;
    private Boolean isRequestData;
    private HomePageCompleteListener homePageCompeleteBack;
    private ApiRequest<LinkChoicenessBean> mDataSource;
    private List<LinkChoicenessBean> beanList = new ArrayList<>();

    private ListLoadCallback<LinkChoicenessBean> myLoadListCallBack = new ListLoadCallback<LinkChoicenessBean>() {
        @Override
        public void loadList(List<LinkChoicenessBean> list) {
            showList(list);
        }

        @Override
        public void loadString(String result) {
        }

        @Override
        public void retLoad(String ret) {
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            PrintLog.printError(TAG, "获取联动失败:" + msg);
            homePageCompeleteBack.onLoadError();
        }
    };

    public LinkageView(Context context, Boolean isRequestData, HomePageCompleteListener homePageCompeleteBack, LinkageBar linkageBar, IndexFragment indexFragment) {
        super(context);
        this.context = context;
        this.isRequestData = isRequestData;
        this.homePageCompeleteBack = homePageCompeleteBack;
        setFlipInterval(5000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);

        Map<String, String> params = new HashMap<>();
        params.put("model", "linkage");
        params.put("method", "elaborateList");
        params.put("step", "5");
        mDataSource = new ApiRequest<>(params.get("model") + params.get("method") + linkageBar.getPosition(), true, true, params, context,
                LinkChoicenessBean.class, new TypeToken<List<LinkChoicenessBean>>() {
                }.getType());
        if (CommonUtils.isNetOk(context) && isRequestData) {
            mDataSource.request(myLoadListCallBack);
        } else {
            showList(mDataSource.getDataList());
        }
    }

    private void showList(List<LinkChoicenessBean> list) {
        stopFlipping();
        removeAllViews();
        beanList = new ArrayList<>(list);
        for (final LinkChoicenessBean bean : beanList) {
            View item = LayoutInflater.from(context).inflate(R.layout.linkage_view_item, this, false);
            Picasso.with(context).load(TextUtils.isEmpty(bean.getLinkageImg()) ? null : bean.getLinkageImg())
                    .placeholder(R.mipmap.thipicdefault_qkmall).error(R.mipmap.thipicdefault_qkmall)
                    .into((ImageView) item.findViewById(R.id.linkage_img));
            TextView label = (TextView) item.findViewById(R.id.linkage_label);
            label.setText(bean.getLabel());
            label.setVisibility(TextUtils.isEmpty(bean.getLabel()) ? GONE : VISIBLE);
            ((TextView) item.findViewById(R.id.linkage_title)).setText(bean.getLinkageName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addStaticCount(bean.getLinkageId(), "2");
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("url", bean.getLinkageUrl());
                    context.startActivity(intent);
                }
            });
            addView(item);
        }
        if (beanList.size() > 1) {
            startFlipping();
        }
        if (!beanList.isEmpty()) {
            addStaticCount(beanList.get(0).getLinkageId(), "1");
        }
        setVisibility(beanList.isEmpty() ? GONE : VISIBLE);
        homePageCompeleteBack.onLinkageComplete(this, beanList.isEmpty(), isRequestData);
    }

    public LinkChoicenessBean getCurrentBean() {
        return beanList.isEmpty() ? null : beanList.get(getDisplayedChild());
    }

    /**
     * 联动统计
     *
     * @param type 1 曝光量 2 点击量
     */
    public static void addStaticCount(String linkageId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "linkage");
        params.put("method", "statistic");
        params.put("linkageId", linkageId);
        params.put("type", type);
        new ApiRequest(params, AppContext.getInstance()).request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void loadString(String result) {
            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printError(TAG, "联动统计失败:" + msg);
            }
        });
    }
}
