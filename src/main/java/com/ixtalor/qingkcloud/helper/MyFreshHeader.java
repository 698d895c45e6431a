package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 全局下拉刷新头：转圈 + 状态文字
 */
public class MyFreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView titleText;

    public MyFreshHeader(Context context) {
        super(context, null, 0);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int padding = CommonUtils.dip2px(context, 15);
        layout.setPadding(0, padding, 0, padding);
        int size = CommonUtils.dip2px(context, 20);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setPadding(padding, 0, 0, 0);
        layout.addView(titleText);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        titleText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
