/*
 * Hosts the home screen as a full-screen activity with no toolbar. On initView it styles the
 * status bar, creates a QkhHomeFragment, tells the fragment it runs inside its own activity, and
 * adds it to the rl_qkh_root container. The static startAcivity helper launches it from any
 * Context.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.QkhHomeFragment;

public class QkhHomeActivity extends BaseActivity {
    public static void startAcivity(Context context){
        context.startActivity(new Intent(context,QkhHomeActivity.class));
    }

    private QkhHomeFragment qkhHomeFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qkh_home;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public void initView() {
        LogUtils.d(TAG,"initView: ");
        StatusBarCompat.setStatusBar(this);
        qkhHomeFragment= QkhHomeFragment.newInstance();
        // The flag is set before the add call, so it is already in place when the fragment's
        // lifecycle starts.
        qkhHomeFragment.isHaveActivity(true);
        FragmentUtils.add(getSupportFragmentManager(),qkhHomeFragment,R.id.rl_qkh_root);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

}
