/*
 * Shows HTML content passed in the "paike_content" intent extra inside a BaseWebView. When the
 * extra is empty, the web view is hidden and an empty-state layout is shown instead. On API 19 and
 * above the window is given a translucent status bar, and setStatusBar sizes detailLineBar to the
 * status bar height so the content starts below it. Tapping the close image finishes the activity.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

public class LiveDetailContentActivity extends BaseActivity {
    View detailLineBar;
    ImageView annDelImg;
    BaseWebView webView;
    LinearLayout zanWuLayout;//暂无数据布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_detail_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void onBeforeSetContentLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void initData() {
        if(!CommonUtils.isEmpty(getIntent().getStringExtra("paike_content"))) {
            // The page is the web view's stringToHtml prefix, then the raw extra, then closing
            // body and html tags.
            String html = webView.stringToHtml() + getIntent().getStringExtra("paike_content")+"</body>\n" + "</html>";
            PrintLog.printDebug(TAG, "html:" + html);
            webView.loadHtml(webView, html);
        }else{
            // A null or empty extra shows zanWuLayout instead of a blank web view.
            webView.setVisibility(View.GONE);
            zanWuLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // The activity itself is the click listener, and onClick handles only the close image's
        // id.
        annDelImg.setOnClickListener(this);
        CommonUtils.setBasicProperties(this, webView);
        setStatusBar();
    }

    @Override
    public void onClick(View v) {
        if (R.id.ann_delImg == v.getId()){
            finish();
        }
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }
    protected void setStatusBar(){
        // Runs only where the translucent status bar was requested, so on older versions
        // detailLineBar keeps its layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            detailLineBar.setVisibility(View.VISIBLE);
            int statusHeight = CommonUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams para = detailLineBar.getLayoutParams();
            para.height = statusHeight;
            detailLineBar.setLayoutParams(para);
            detailLineBar.setBackgroundResource(R.color.detail_bgColor);
        }
    }
}
