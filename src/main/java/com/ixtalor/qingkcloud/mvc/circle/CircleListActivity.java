/*
 * Shows a circle list page. initView covers parentLayout with a loading view and sets the centre
 * title from a saved circle name. initData creates a CircleListPresenter, starts its load and adds
 * the presenter into parentLayout as a child view. The activity is the presenter's
 * DataLoadListener: a success only logs. The first error attaches a NetErrorLayout, later errors
 * re-show that same layout, and its retry reloads through the same presenter.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.presenter.CircleListPresenter;

import java.util.List;

/**
 * 圈子列表页面
 */
public class CircleListActivity extends BaseActivity implements DataLoadListener{
    private static final String TAGS = "CircleListActivity";
    private CircleListPresenter presenter ;//列表加载数据的presenter

    /**
     * Bound by CircleListActivity_ViewBinding from the activity_circle_list id. It is null until
     * ButterKnife.bind runs in onCreate, and both the presenter and the error layout are added to
     * it.
     */
    RelativeLayout parentLayout ;//页面显示主要区域

    /**
     * Created lazily on the first load error and reused afterwards, so repeated failures never
     * attach a second error view.
     */
    private NetErrorLayout errorLayout ;//加载数据失败展示的view

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

        // This activity is passed as the first and third arguments, the third matching the
        // DataLoadListener this class implements; the middle argument is null.
        presenter = new CircleListPresenter(this,  null, this);
        presenter.loadListDatas();//加载列表数据

        //添加自定义的listView到Layout中
        parentLayout.addView(presenter) ;

    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAGS,"初始化圈子列表");
        showLoadingView(true, parentLayout);
        // The title falls back to a fixed default when CommonUtils.isEmpty judges the stored
        // circle name empty.
        String cirName = SharedPreUtils.getPreStringInfo(CircleListActivity.this, "qucpuxwfqcxusxawbtotufcwdbxurfap_liveCircleName") ;
        if(!CommonUtils.isEmpty(cirName)){
            mCenterTitleView.setText(cirName);
        }else{
            mCenterTitleView.setText("生活圈");
        }
        // Hides the base page's share and search buttons, which this list does not use.
        shareButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasBackButton(){
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
    }

    @Override
    public void loadDataSuccess(List datas, int type) {
        PrintLog.printDebug(TAGS,"加载数据成功---");
    }

    @Override
    public void loadDataError(Boolean isError) {
        PrintLog.printDebug(TAGS,"加载数据失败  显示错误页面");

        // First failure: build the error layout and attach it to the page.
        if(errorLayout==null){
            errorLayout = new NetErrorLayout(CircleListActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    // The retry reuses the existing presenter; the null check skips the reload if
                    // initData has not assigned one yet.
                    if(presenter!=null)
                        presenter.loadListDatas();
                }
            });
            parentLayout.addView(errorLayout);
        }else{
            // Later failures only make the already attached layout visible again and switch it to
            // its error state.
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }


    }
}
