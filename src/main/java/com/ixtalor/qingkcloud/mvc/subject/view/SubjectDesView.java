/*
 * A RelativeLayout that shows a subject's title, its description and, when there are any, a row of
 * sub-group tabs. Construction inflates the layout into this view and binds its child fields.
 * Callers then fill it through setIntroAndTab, which also wires tab clicks to an
 * ItemClickListener.
 */
package com.ixtalor.qingkcloud.mvc.subject.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CustomerSearch;
import com.ixtalor.qingkcloud.bean.SubjectSubGroup;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.search.views.KeywordsFlow;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 *
 * Description:主题描述
 */
public class SubjectDesView extends RelativeLayout{


    private Context context;
    private LayoutInflater inflater;



    TextView subjectDesTitleView;
    TextView subjectDesDesView;
    KeywordsFlow tabView;
    LinearLayout subjectDesTabLayout;

    public SubjectDesView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Inflation must come before ButterKnife.bind, because the binding looks up child views
        // inside this view and throws if they are not yet present.
        inflater.inflate(R.layout.subject_des_layout,this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);

    }

    /**
     * 子主题分组
     */
    private void setTabView(List<SubjectSubGroup> tabList){
        // The tab count is set before any keyword is fed, and one CustomerSearch is fed per
        // sub-group. go2Show(0) is called only after all of them are fed.
        tabView.setSCMAX(tabList.size());
        for(int i=0;i<tabList.size();i++){
            SubjectSubGroup subjectSubGroup = tabList.get(i);
            CustomerSearch mCustomerSearch = new CustomerSearch();
            mCustomerSearch.setHotWords(CommonUtils.convertTitle20(subjectSubGroup.getRecomTitle()));
            mCustomerSearch.setGrade("-1");
            tabView.feedSCKeyword(mCustomerSearch);
        }

        tabView.go2Show(0);
    }

   public KeywordsFlow getTabView()
   {
       return tabView;
   }

    public void setIntroAndTab(String title, String des, List<SubjectSubGroup> tabList, final ItemClickListener itemClickListener){
        subjectDesTitleView.setText(title);
        subjectDesDesView.setText(des);
        // Every tab click reports position 0, whichever tab was tapped. A null listener makes
        // clicks do nothing.
        tabView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(view,0);
                }
            }
        });
        // The tab layout is only ever made visible here. A null or empty list leaves its
        // visibility as it was, and setTabView relies on this check to get a non-null list.
        if(tabList!=null&&!tabList.isEmpty()){
            setTabView(tabList);
            subjectDesTabLayout.setVisibility(VISIBLE);
        }
    }



}
