/*
 * Searches the linkage circle by keyword and lists the matches with the same row adapter and
 * row-tap handling as the main list. Nothing loads when the screen opens, because initData only
 * builds the model. Typing toggles the clear icon. Pressing the keyboard's search action stores
 * the text in keyWord and, if it is non-empty, requests results. Those results come back through
 * onLinkCircleList into mDataList, the list the adapter shares. Pull-to-refresh and load-more
 * reuse the stored keyWord, not whatever is in the field at that moment.
 */
package com.ixtalor.qingkcloud.mvc.qklinked;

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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.bean.LinkCircleBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.BaseClickListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.qklinked.activity.StationLinkedActivity;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.LinkCircleAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.model.LinkCircleModel;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动圈搜索界面
 */
public class LinkCircleSearchActivity extends BaseActivity implements BaseClickListener {
    SmartRefreshLayout baseSmartRefresh;
    RecyclerView recyclerView;
    ImageView ivDelete;
    EditText etSearch;

    private LinkCircleModel model;

    LinkCircleAdapter adapter;
    List<LinkCircleBean> mDataList;


    /**
     * Holds the last text submitted through the search action, and refresh and load-more query
     * with it.
     */
    private String keyWord = "";

    @Override
    public void initData() {

        // No request is made here; the first one waits for a search action.
        model = new LinkCircleModel(mContext, this);
    }

    @Override
    public void initView() {


        ivDelete.setOnClickListener(this);

        etSearch.addTextChangedListener(textWatcher);
        // Searches are submitted through the keyboard's action key, not through a button.
        etSearch.setOnEditorActionListener(editorActionListener);

        baseStatusView = findViewById(R.id.base_status_view);

        baseSmartRefresh.setOnLoadMoreListener(loadMoreListener);
        baseSmartRefresh.setOnRefreshListener(refreshListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        adapter = new LinkCircleAdapter(mDataList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_delete:
                // Clearing the field triggers afterTextChanged with length 0, which hides this
                // icon again.
                etSearch.setText("");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        if (model != null) {
            model.detach();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_circle_search;
    }

    @Override
    protected String setTitle() {
        return "联动圈";
    }


    @Override
    public void onLinkCircleList(List<LinkCircleBean> responseList, int currentPage, boolean isRefresh) {
        if (isRefresh) {
            if (responseList == null || responseList.isEmpty()) {
                // An empty result shows the empty view but keeps the previous search's rows in
                // mDataList.
                showEmptyView();
            } else {

                showContent();
                // The list is replaced in place because the adapter was built on this same list
                // object.
                mDataList.clear();
                mDataList.addAll(responseList);
                adapter.notifyDataSetChanged();
            }
        } else {
            showNoNetWorkView();
        }
    }

    @Override
    public void requestData() {
        // Loading is shown only if the status view was found in initView.
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
        // Queries with the refresh flag and the keyword stored by the last search action.
        model.getLinkCircleList(true, keyWord);
    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon shows whenever the field holds any text, for example after typing one
            // character, and hides when the field is empty.
            ivDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Every path returns true, so the editor action is consumed even when it is not search
            // or when nothing gets searched.
            if (i == EditorInfo.IME_ACTION_SEARCH) {

                // keyWord is overwritten before the empty check. After searching "abc", clearing
                // the field and pressing search sends no request but leaves keyWord empty, so the
                // next pull-to-refresh queries with an empty keyword.
                keyWord = etSearch.getText().toString();
                if (!EmptyUtils.isEmpty(keyWord)) {
                    requestData();
                    // The keyboard is hidden only after a request is issued, so it stays open on
                    // an empty search.
                    hideInputWindow(LinkCircleSearchActivity.this);
                } else {
                    return true;
                }

            }
            return true;
        }
    };

    /**
     * position indexes mDataList, and the left target comes from linkage index 0 while the right
     * comes from index 1.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            Intent intent;
            switch (view.getId()) {

                case R.id.ll_left://左侧

                    String leftUrl = mDataList.get(position).getLinkageList().get(0).getTargetUrl();
                    // An empty target URL leaves the tap without effect.
                    if (!EmptyUtils.isEmpty(leftUrl)) {
                        intent = new Intent();
                        intent.putExtra("url", leftUrl);
                        intent.setClass(LinkCircleSearchActivity.this, CommonWebActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_more://更多
                    intent = new Intent();
                    intent.setClass(LinkCircleSearchActivity.this, StationLinkedActivity.class);
                    // Passes the same extras as the main list: from=1 and the row's app key as
                    // queryAppId.
                    intent.putExtra("from", 1);
                    intent.putExtra("queryAppId", mDataList.get(position).getAppInformationKey());
                    startActivity(intent);
                    break;
                case R.id.ll_right://右侧

                    String rightUrl = mDataList.get(position).getLinkageList().get(1).getTargetUrl();
                    if (!EmptyUtils.isEmpty(rightUrl)) {
                        intent = new Intent();
                        intent.putExtra("url", rightUrl);
                        intent.setClass(LinkCircleSearchActivity.this, CommonWebActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            model.getLinkCircleList(false, keyWord);
            // The footer closes as soon as the request is sent.
            refreshLayout.finishLoadMore();

        }
    };


    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Reloads the stored keyword's results with the refresh flag set.
            model.getLinkCircleList(true, keyWord);
            refreshLayout.finishRefresh();
        }
    };
}
