/*
 * A horizontal strip of goods for one program: it loads the list through ApiRequest, shows it in a
 * RecyclerView, and opens a tapped item's URL in the "webView" page through PageRouter. An
 * initData overload stores the program id, type and listener, then requestQkMallList builds the
 * request and either shows stored goods and refreshes them or requests them fresh. Results arrive
 * in myLoadListCallBack, which fills the adapter and reports to the caller's
 * LoadQkMallListCallBack. The hosting Context must be a BaseActivity, because both callback paths
 * cast it to hide loading views.
 */
package com.ixtalor.qingkcloud.mvc.video.qkmall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.video.adapter.QkmallAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class QkmallLayout extends LinearLayout {
    private static final String TAG = "QkmallLayout";
    private Context myContext;
    private LayoutInflater inflater;

    RecyclerView qkmallListView;
    private QkmallAdapter qkmallAdapter;
    private List<QKGoods> qkGoodsList;

    private String programID;
    private String programType;
    /**
     * Only the Boolean overload of initData sets this flag, and the other overloads leave any
     * earlier value in place; it is passed to the listener with each nonempty result.
     */
    private Boolean isChange = false;
    private ApiRequest mDataSource;
    private LoadQkMallListCallBack loadQkMallListCallBack;


    public QkmallLayout(Context context) {
        super(context);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        initView();
    }

    public QkmallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        initView();
    }

    private void initView() {
        // The inflate must come before ButterKnife.bind, which looks up qkmallListView by
        // R.id.qkmall_listView inside this layout; the list view is then used on the next lines.
        inflater.inflate(R.layout.video_qkmall_layout, this);
        ButterKnife.bind(this);
        AutoUtils.autoSize(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(myContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qkmallListView.setLayoutManager(linearLayoutManager);
        qkmallAdapter = new QkmallAdapter(myContext);
        qkmallListView.setAdapter(qkmallAdapter);
        qkmallAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    // The position indexes qkGoodsList, which each load sets to the same list it
                    // hands to the adapter, so list positions and adapter positions match; any
                    // exception here is logged and the tap does nothing.
                    QKGoods goods = qkGoodsList.get(position);
                    Map<String, String> params = new HashMap<>();
                    // The URL is encoded as UTF-8 before it becomes a route parameter, so for
                    // example "a b" is passed as "a+b".
                    params.put("url", URLEncoder.encode(goods.getQkmallUrl(), "utf-8"));
                    PageRouter.open(myContext, "webView", params, true);
                } catch (Exception e) {
                    PrintLog.printError(TAG, e.getMessage());
                }
            }
        });

    }

    public void setMargins() {
        if (qkmallListView != null) {
            PrintLog.printDebug(TAG, "设置上下的边距");
            // These padding values are raw pixels: 6 on top and 6 on the bottom, with no left or
            // right padding.
            qkmallListView.setPadding(0,6,0,6);
        }
    }

    private void requestQkMallList() {
        Map<String, String> params = new HashMap<>();
        params.put("model", "qkmall");
        params.put("method", "list");
        params.put("programId", programID);
        params.put("programType", programType);
        Type tp = new TypeToken<List<QKGoods>>() {
        }.getType();
        // The key is the plain concatenation of model, method, id and type, so programId "42" with
        // type "1" gives "qkmalllist421"; different programs therefore get different keys.
        mDataSource = new ApiRequest(params.get("model") + params.get("method") + programID + programType, true, true, params, myContext, QKGoods.class, tp);
        mDataSource.setCacheDuration(10);
        // show cached goods at once, then refresh them from the server
        if (!mDataSource.getDataList().isEmpty()) {
            qkGoodsList = mDataSource.getDataList();
            qkmallAdapter.setDataList(qkGoodsList);
            qkmallAdapter.notifyDataSetChanged();
            mDataSource.refresh(myLoadListCallBack);
        } else {
            mDataSource.request(myLoadListCallBack);
        }
    }

    public void initData(String programID, String programType, LoadQkMallListCallBack loadQkMallListCallBack, String currentProgramID) {
        this.programID = programID;
        this.programType = programType;
        this.loadQkMallListCallBack = loadQkMallListCallBack;
        requestQkMallList();
    }

    /**
     * mDataSource exists only after an initData call, so calling this earlier does nothing.
     */
    public void refreshGoodsList(){
        if(mDataSource != null){
            mDataSource.refresh(myLoadListCallBack);
        }
    }

    public void initData(String programID, String programType, LoadQkMallListCallBack loadQkMallListCallBack) {
        this.programID = programID;
        this.programType = programType;
        this.loadQkMallListCallBack = loadQkMallListCallBack;
        requestQkMallList();
    }

    public void initData(String programID, String programType, LoadQkMallListCallBack loadQkMallListCallBack, Boolean isChange) {
        this.programID = programID;
        this.programType = programType;
        this.loadQkMallListCallBack = loadQkMallListCallBack;
        this.isChange = isChange;
        requestQkMallList();
    }

    /**
     * An empty result reports (null, false) and leaves the adapter alone, so earlier goods stay on
     * screen; a nonempty result replaces both the list and the adapter data before the listener is
     * told.
     */
    private ListLoadCallback<QKGoods> myLoadListCallBack = new ListLoadCallback<QKGoods>() {
        @Override
        public void loadList(List<QKGoods> datas) {
            if (datas.isEmpty()) {
                loadQkMallListCallBack.loadList(null, false);
            } else {
                QkmallLayout.this.qkGoodsList = datas;
                qkmallAdapter.setDataList(datas);
                qkmallAdapter.notifyDataSetChanged();
                loadQkMallListCallBack.loadList(qkGoodsList, isChange);
            }
            ((BaseActivity) myContext).showLoadingView(false);
        }

        @Override
        public void systemError(Request request, String errorVo, Exception e) {
            PrintLog.printDebug(TAG,"获取商品数据失败。。。");
            e.printStackTrace();
            ((BaseActivity) myContext).showPostLoadingView(false);
        }

        @Override
        public void retLoad(String s) {

        }

        @Override
        public void loadString(String s) {

        }
    };


}
