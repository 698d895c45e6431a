/*
 * Searches one of two linked-content lists and shows the results in a pull-to-refresh list. The
 * integer "tab" extra picks the mode once in initView: 0 uses the choiceness model, adapter and
 * list, and any other value uses the broadcast ones. Every later query and callback follows that
 * same choice. A keyboard search stores the typed text in queryTitle and asks for the first page;
 * pull-to-refresh repeats it with isHeader true and load-more sends false. Each model reports back
 * through onChoicenessList or onBroadCastList, which fill the bound list or switch to the empty or
 * network-error view.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixtalor.qingkcloud.bean.LinkBroadCastBean;
import com.ixtalor.qingkcloud.bean.LinkChoicenessBean;
import com.ixtalor.qingkcloud.bean.LinkStationBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.ChoicenessListener;
import com.ixtalor.qingkcloud.general.listener.BroadCastListener;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.LinkedContentAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.StationLinkedAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.model.BroadCastModel;
import com.ixtalor.qingkcloud.mvc.qklinked.model.ChoicenessModel;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both model listeners so either model can call back into this screen;
 * onLinkStationList belongs to an implemented interface but does nothing here.
 */
public class QkLinkedSearchActivity extends BaseActivity implements ChoicenessListener, BroadCastListener {


    /**
     * Mode flag read from the intent: 0 selects the choiceness list and any other value the
     * broadcast list, with 0 as the default when the extra is missing.
     */
    private int tab = 0;
    /**
     * Last submitted search text. It stays null until the first keyboard search, so a refresh
     * before that sends a null title.
     */
    private String queryTitle;
    /**
     * App id from the intent, passed unchanged to every query.
     */
    private String queryAppId;

    /**
     * 轻快联动 - 精选
     */
    private List<LinkChoicenessBean> jingxuanData = new ArrayList<>();
    /**
     * Created only when tab is 0. It wraps jingxuanData, which is cleared and refilled in place so
     * the adapter keeps the same list object.
     */
    private LinkedContentAdapter jingxuanAdapter;


    /**
     * 轻快联动 - 联播
     */
    private List<LinkBroadCastBean> linkData = new ArrayList<>();
    /**
     * Created only when tab is not 0. It wraps linkData, which is refilled in place like
     * jingxuanData.
     */
    private StationLinkedAdapter linkedAdapter;
    /**
     * Package-private so QkLinkedSearchActivity_ViewBinding can assign these view fields; initView
     * relies on them already holding views.
     */
    SmartRefreshLayout baseSmartRefresh;
    RecyclerView recyclerView;
    ImageView ivDelete;
    EditText etSearch;
    /**
     * Both models are created in initData and report to this activity, so no search, refresh or
     * load-more may run before initData.
     */
    private BroadCastModel castModel;
    private ChoicenessModel model;


    /**
     * Reads tab and queryAppId; initView calls it first because its adapter branch depends on tab.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            tab = getIntent().getIntExtra("tab",0);
            queryAppId = getIntent().getStringExtra("queryAppId");
        }
    }

    @Override
    public void initData() {
        // Passing this as the listener routes results to onChoicenessList and onBroadCastList.
        model = new ChoicenessModel(mContext, this);
        castModel = new BroadCastModel(mContext, this);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear button only while the field holds text: typing one character shows
            // it and emptying the field hides it.
            ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Setting empty text also fires textWatcher, whose afterTextChanged hides the
                // clear button again.
                etSearch.setText("");
                break;
        }
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action starts a query, but returning true consumes every
            // editor action, including other keys.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Stored so that later refresh and load-more calls reuse the same title.
                queryTitle = etSearch.getText().toString();
                if (tab == 0){
                    searchChoicenessData(true);
                }else{
                    searchCastData(true);
                }
                hideInputWindow(QkLinkedSearchActivity.this);
            }
            return true;
        }
    };

    /**
     * Starts the search screen; getIntentData reads these extras back, so tab 0 gives the
     * choiceness list and any other value the broadcast list.
     */
    public static void intoQkLinkedSearchActivity(Context context, int tab, String appId) {
        Intent intent = new Intent(context, QkLinkedSearchActivity.class);
        intent.putExtra("tab",tab);
        intent.putExtra("queryAppId",appId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Must run before the tab branch below, otherwise tab would still be its default 0.
        getIntentData();
        ivDelete.setOnClickListener(this);
        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(editorActionListener);
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        baseSmartRefresh.setOnLoadMoreListener(loadMoreListener);
        baseSmartRefresh.setOnRefreshListener(refreshListener);
        if (tab == 0){
            //精选
            mCenterTitleView.setText("轻快联动");
            jingxuanAdapter = new LinkedContentAdapter(jingxuanData);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(jingxuanAdapter);
            jingxuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Checks for a stale position or a null entry before reading the item's
                    // linkage URL, which is sent to CommonWebActivity as the "url" extra.
                    if (jingxuanData.size() > position) {
                        if (null != jingxuanData.get(position)) {
                            Intent intent = new Intent(QkLinkedSearchActivity.this, CommonWebActivity.class);
                            intent.putExtra("url", jingxuanData.get(position).getLinkageUrl());
                            startActivity(intent);
                        }
                    }
                }
            });
        }else{
            //联播
            mCenterTitleView.setText("轻快联动");
            linkedAdapter = new StationLinkedAdapter(linkData);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(linkedAdapter);
            linkedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same checks as the choiceness branch, applied to linkData.
                    if (linkData.size() > position) {
                        if (null != linkData.get(position)) {
                            Intent intent = new Intent(QkLinkedSearchActivity.this, CommonWebActivity.class);
                            intent.putExtra("url", linkData.get(position).getLinkageUrl());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    com.scwang.smart.refresh.layout.listener.OnLoadMoreListener loadMoreListener = new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more sends isHeader false with the current title and app id.
            if (tab == 0){
                searchChoicenessData(false);
            }else{
                searchCastData(false);
            }
            // The loading indicator closes right after the request is issued, not when the results
            // arrive.
            refreshLayout.finishLoadMore();
        }
    };

    com.scwang.smart.refresh.layout.listener.OnRefreshListener refreshListener = new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (tab == 0){
                searchChoicenessData(true);
            }else{
                searchCastData(true);
            }
            // As with load-more, the refresh indicator closes as soon as the request is sent.
            refreshLayout.finishRefresh();
        }
    };

    private void searchCastData(boolean isHeader) {
        castModel.getBroadCastList(isHeader, queryTitle,queryAppId);
    }

    private void searchChoicenessData(boolean isHeader) {
        model.getChoicenessList(isHeader, queryTitle, queryAppId);
    }


    @Override
    public void onChoicenessList(List<LinkChoicenessBean> data, int totalCount, boolean success) {
        // On success with at least one item, data replaces the whole list and the adapter redraws.
        // A successful null or empty result shows the empty view and leaves the old items in
        // jingxuanData. A failure shows the network-error view, and totalCount is not read.
        if (success){
            if (data != null && data.size() != 0){
                showContent();
                jingxuanData.clear();
                jingxuanData.addAll(data);
                jingxuanAdapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }
        }else{
            showNoNetWorkView();
        }
    }

    @Override
    public void onBroadCastList(List<LinkBroadCastBean> data, int totalCount, boolean success) {
        // Same handling as onChoicenessList, but for linkData and linkedAdapter.
        if (success){
            if (data != null && data.size() != 0){
                showContent();
                linkData.clear();
                linkData.addAll(data);
                linkedAdapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }
        }else{
            showNoNetWorkView();
        }
    }

    /**
     * Required by an implemented listener interface; this screen shows no station list.
     */
    @Override
    public void onLinkStationList(List<LinkStationBean> data, int totalCount, boolean success) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_circle_search;
    }
}
