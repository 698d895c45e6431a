package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 加载失败页面：提示图、提示语和重新加载按钮，点击后隐藏自己并回调刷新
 */
public class NetErrorLayout extends LinearLayout implements View.OnClickListener {
    private RefreshListener refreshListener;
    private View errorView;
    private TextView errorTips;
    private ImageView reloadImg;

    public NetErrorLayout(Context context, RefreshListener refreshListener) {
        super(context);
        this.refreshListener = refreshListener;
        inflate(context, R.layout.net_error_layout, this);
        errorView = findViewById(R.id.net_error_view);
        errorTips = (TextView) findViewById(R.id.net_error_tips);
        reloadImg = (ImageView) findViewById(R.id.net_error_reload);
        errorView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (refreshListener != null) {
            setShowErrorView(false);
            refreshListener.refresh();
        }
    }

    public void setShowErrorView(boolean show) {
        errorView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setErrorTips(String tips) {
        errorTips.setText(tips);
    }

    public void hiddLoadImg() {
        reloadImg.setVisibility(GONE);
    }

    /** 应用已停用（ret 900）：只显示提示，不可重新加载 */
    public void setAPPStop() {
        setErrorTips(getResources().getString(R.string.app_stop_tips));
        hiddLoadImg();
        refreshListener = null;
    }
}
