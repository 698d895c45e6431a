/*
 * Hosts a single QklinkedFragment in the fl_content container, without a toolbar. initView reads
 * the "from" extra (0 when absent) and passes it to the fragment. It then marks the fragment as
 * hosted by an activity before adding it, so the fragment is set up before it is attached.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.activity;

import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.qklinked.fragment.QklinkedFragment;

public class QklinkedActivity extends BaseActivity {


    QklinkedFragment qklinkedFragment;
    private int from;
    private void getIntentData() {
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from",0);
        }
    }
    @Override
    public void initView() {
        getIntentData();
        LogUtils.d(TAG, "initView: ");
        StatusBarCompat.setStatusBar(this);
        qklinkedFragment =  QklinkedFragment.newInstance(from);
        qklinkedFragment.isHaveActivity(true);
        FragmentUtils.add(getSupportFragmentManager(), qklinkedFragment, R.id.fl_content);

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qklinked_test;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }


}
