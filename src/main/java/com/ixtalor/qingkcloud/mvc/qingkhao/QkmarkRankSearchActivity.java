/*
 * Searches Qkmark entries in ranking or follow-list mode, taken from the "qkmark_search_type"
 * extra in initView. Typing switches the header button from "取消" to "搜索". Pressing it, or the
 * keyboard's search action, stores the text as keyWord and asks QkmarkRankModel for the first
 * page. Results return through onQkmarkListCallback, which replaces the list. Opening a details
 * screen that returns RESULT_OK sets needFrefresh, and leaving the screen then hands "isRefresh"
 * back to the caller. Pull-to-refresh is off, and more results come only from load-more using the
 * current keyWord.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.QkmarkListListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.QkmarkRankAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.QkmarkRankModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class QkmarkRankSearchActivity extends BaseActivity implements QkmarkListListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_search_frame)
    RelativeLayout rlSearchFrame;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.base_smart_refresh)
    SmartRefreshLayout baseSmartRefresh;
    @BindView(R.id.base_rcy)
    RecyclerView recyclerView;
    /**
     * The value is overwritten in initView whenever an intent exists. A missing extra gives null,
     * which selects ranking mode.
     */
    private String qkmark_type = "2";
    /**
     * Once true it stays true until the screen closes.
     */
    private boolean needFrefresh = false;
    /**
     * keyWord stays empty until the first search, and onResume reloads only when it is non-empty.
     */
    private String keyWord = "";
    private String tabFlag;

    QkmarkRankModel model;
    List<QkmarkRankBean> mDataList;
    QkmarkRankAdapter adapter;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // With a white header, the cancel text and search frame use the resource colors. With any
        // other color, both are white.
        int bgColor = SharedPreUtils.getPreIntInfo(this, "headerColor");//获取背景色值，跟据背景色动态设置按钮颜色
        StatusBarCompat.setStatusBar(this);
        rlSearch.setBackgroundColor(bgColor);
        // The cast requires the frame's background to be a GradientDrawable. Otherwise it throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) rlSearchFrame.getBackground();
        if (bgColor == Color.WHITE) {
            tvSearchCancel.setTextColor(getResources().getColor(R.color.qkmark_rank_title));
            drawable.setColor(getResources().getColor(R.color.qkmark_search_bg));
        } else {
            tvSearchCancel.setTextColor(Color.WHITE);
            drawable.setColor(Color.WHITE);
        }

        tvSearchCancel.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(editorActionListener);

        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        baseSmartRefresh.setOnLoadMoreListener(loadMoreListener);
        // Refresh is disabled, so only load-more and explicit searches fetch data.
        baseSmartRefresh.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        model = new QkmarkRankModel(getApplicationContext(), this);
        mDataList = new ArrayList<>();
        adapter = new QkmarkRankAdapter(mDataList, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The mode is read here, so tabFlag is fixed before any search can run.
        if (getIntent() != null) {
            qkmark_type = getIntent().getStringExtra("qkmark_search_type");
        }
        if ("2".equals(qkmark_type)) {
            tabFlag = "2";
        } else {
            tabFlag = "1";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qkmark_rank_search;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    /**
     * false means the button reads "取消" and closes the screen. true means it reads "搜索" and the
     * delete icon is shown.
     */
    private boolean isSearchStatus = false; //当前搜索按钮的状态：默认为取消状态

    /**
     * 搜索框编辑事件监听
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text enters search state, and clearing the field back to empty returns
            // to cancel state.
            setSearchCancel(s.length() > 0);
        }
    };

    /**
     * 键盘搜索事件监听
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard search does nothing while the field is empty. Returning true consumes
            // every editor action, not only search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isSearchStatus) {
                    keyWord = etSearch.getText().toString();
                    requestData();
                    //隐藏软键盘
                    hideInputWindow(QkmarkRankSearchActivity.this);
                }
            }
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                // One button does two jobs: with text it searches, and without text it leaves the
                // screen.
                if (isSearchStatus) {
                    keyWord = etSearch.getText().toString();
                    requestData();
                } else {
                    handleBackPressed();
                }
                break;
            case R.id.iv_delete:
                // Clearing the text triggers afterTextChanged, which hides the delete icon and
                // resets the label to "取消".
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    private void handleBackPressed() {
        if (needFrefresh) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result for the search request code sets the flag. The result's extras are not
        // read.
        if (resultCode == RESULT_OK && requestCode == QkhDetailsActivity.QKH_SEARCH_REQUEST) {
            needFrefresh = true;
        }
    }

    /**
     * 搜索框及取消按钮状态控制
     */
    private void setSearchCancel(boolean flag) {
        // When the state is unchanged, the label and icon are left alone, so the call is cheap on
        // every keystroke.
        if (isSearchStatus == flag) {
            return;
        }
        isSearchStatus = flag;
        if (isSearchStatus) {
            ivDelete.setVisibility(View.VISIBLE);
            tvSearchCancel.setText("搜索");
        } else {
            ivDelete.setVisibility(View.GONE);
            tvSearchCancel.setText("取消");
        }
    }

    /**
     * 上拉加载监听事件
     */
    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener () {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more passes false for the next page, using whatever keyWord the last search
            // stored.
            model.getRankList(tabFlag, keyWord, false);
        }
    };

    @Override
    public void onQkmarkListCallback(List<QkmarkRankBean> datas, int total, String callbackId) {
        // The callback codes match the ranking screen's. An empty "0" result shows the default
        // empty view.
        if ("-1".equals(callbackId)) {
            showNoNetWorkView();
            baseSmartRefresh.finishLoadMore();
        } else if ("0".equals(callbackId)) {
            if (datas != null && !datas.isEmpty()) {
                showContent();
                mDataList.clear();
                mDataList.addAll(datas);
                adapter.notifyDataSetChanged();
            } else {
                showEmptyView();
            }
            baseSmartRefresh.finishLoadMore();
        } else if ("1".equals(callbackId)) {
            baseSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 排行列表的item被点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QkmarkRankBean bean = (QkmarkRankBean) adapter.getItem(position);
        if (bean != null) {
            String qkmarkId = bean.getQkMarkKey();
            Intent intent = new Intent(this, QkhDetailsActivity.class);
            intent.putExtra("qkmarkId", qkmarkId);
            // The request code matches the check in onActivityResult, which is what sets
            // needFrefresh.
            startActivityForResult(intent, QkhDetailsActivity.QKH_SEARCH_REQUEST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (model != null) {
            model.detach();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from details reloads the results only after a search has happened, so the
        // first resume sends no request.
        if (!EmptyUtils.isEmpty(keyWord)) {
            model.getRankList(tabFlag, keyWord, true);
        }
    }

    @Override
    public void requestData() {
        // Loading is shown only for explicit searches. The silent reload in onResume skips it.
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
        model.getRankList(tabFlag, keyWord, true);
    }
}
