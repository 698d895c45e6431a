/*
 * Screen with a WebView and a close image. It gives the base activity its layout id and reports no
 * title, binds its views with ButterKnife after the base onCreate, applies the shared WebView
 * settings and finishes when the close image is tapped.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;

public class DetailContentActivity extends BaseActivity{

    private static final String TAG = "DetailContentActivity";

    /**
     * Tapping this image finishes the activity; onClick reacts only to this id.
     */
    @BindView(R.id.pkxq_delImg)
    ImageView pkxqDelImg;
    @BindView(R.id.detailContent)
    WebView webView;

    @Override
    public void initData() {
        // getStringExtra returns null when the launching intent has no "content" extra, so the log
        // then shows null. The value is only logged here.
        Log.e(TAG,"CONTENT :"+getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clicks from any other view fall through the switch with no effect.
            case R.id.pkxq_delImg:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by looking up their ids in this activity's view tree, so
        // those fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        CommonUtils.setBasicProperties(this, webView);
        // The activity itself is the listener, so taps reach onClick above.
        pkxqDelImg.setOnClickListener(this);
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
}
