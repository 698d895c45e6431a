/*
 * Opens the discovery screen as a page of its own: the static startActivity launches it, and
 * initView sets the status bar and adds a DiscoveryFragment into the rl_root container of
 * activity_discovery.
 */
package com.ixtalor.qingkcloud.mvc.mainstation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.fragment.DiscoveryFragment;

/**
 * 单独启动到发现页
 */
public class DiscoveryActivity extends BaseActivity {

    private DiscoveryFragment discoveryFragment;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, DiscoveryActivity.class));
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBar(this);
        discoveryFragment = DiscoveryFragment.newInstance(true);
        // The fragment is added once, when the view is set up, so the activity holds a single
        // discovery page.
        FragmentUtils.add(getSupportFragmentManager(), discoveryFragment, R.id.rl_root);
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery;
    }

    @Override
    protected boolean hasToolBar() {
        // Returns false so no base toolbar is requested; the screen is only the fragment
        // container.
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
