package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 给页面布局加上统一的 toolbar（状态栏占位 + toolbar + 分割线 + 页面内容）
 */
public class ToolBarHelper {

    private final LinearLayout mContentView;
    private final View toolbarView;

    public ToolBarHelper(Activity activity, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mContentView = new LinearLayout(activity);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        toolbarView = inflater.inflate(R.layout.toolbar_layout, mContentView, false);
        mContentView.addView(toolbarView);
        View userView = inflater.inflate(layoutId, mContentView, false);
        mContentView.addView(userView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        View statusView = getStatusHeightView();
        statusView.getLayoutParams().height = CommonUtils.getStatusBarHeight(activity);
    }

    public LinearLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return toolbarView.findViewById(R.id.toolbar);
    }

    public View getStatusHeightView() {
        return toolbarView.findViewById(R.id.toolbar_status);
    }

    public TextView getToolBarCenterTitle() {
        return toolbarView.findViewById(R.id.toolbar_center_title);
    }

    public TextView getmToolBarLeftTitle() {
        return toolbarView.findViewById(R.id.toolbar_left_title);
    }

    public ImageButton getShareButton() {
        return toolbarView.findViewById(R.id.toolbar_share);
    }

    public ImageButton getSearchButton() {
        return toolbarView.findViewById(R.id.toolbar_search);
    }

    public ImageButton getUserInfoButton() {
        return toolbarView.findViewById(R.id.toolbar_user);
    }

    public ImageButton getFeedBackButton() {
        return toolbarView.findViewById(R.id.toolbar_edit);
    }

    public TextView getCloseButton() {
        return toolbarView.findViewById(R.id.toolbar_close);
    }

    public TextView getMoreButton() {
        return toolbarView.findViewById(R.id.toolbar_more);
    }

    public TextView getJoinExitView() {
        return toolbarView.findViewById(R.id.toolbar_join_exit);
    }

    public ImageButton getNavigaButton() {
        return toolbarView.findViewById(R.id.toolbar_naviga);
    }

    public RelativeLayout getNavigaView() {
        return toolbarView.findViewById(R.id.toolbar_naviga_layout);
    }

    public ImageView getXiaoxiView() {
        return toolbarView.findViewById(R.id.toolbar_xiaoxi);
    }

    public View getLineView() {
        return toolbarView.findViewById(R.id.toolbar_line);
    }
}
