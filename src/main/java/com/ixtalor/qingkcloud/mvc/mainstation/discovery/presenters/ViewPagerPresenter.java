/*
 * Builds one page of a grid of DiscoverBean entries as a LinearLayout: it inflates
 * everypage_layout into itself, lets ButterKnife fill pageGridView, and feeds the list to the grid
 * through a HotFollowAdapter created with pageType. Every constructor stores the context, inflater
 * and list before calling initView, which depends on all three. A tap on a cell opens the
 * "mainAppInfoPage" route with that entry's app id under the key "appInfoId".
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.DiscoverBean;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter.HotFollowAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewPagerPresenter extends LinearLayout {
    private static final String TAG = "ViewPagerPresenter";
    private Context context;
    private LayoutInflater inflater;
    private HotFollowAdapter adapter;
    /**
     * Package-private so the generated ViewPagerPresenter_ViewBinding can assign it; it stays null
     * until initView binds it.
     */
    NoScrollGridView pageGridView;
    private List<DiscoverBean> dataList;
    private String pageType;

    public ViewPagerPresenter(Context context,List<DiscoverBean> dataList,String pageType) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.pageType = pageType;
        initView();
    }

    private void initView(){
        PrintLog.printDebug(TAG,"发现页面 大家都关注===加载布局文件开始");
        // Inflating with this as the root attaches the layout's views as children, so the bind on
        // the next line can find page_gridView inside this view.
        inflater.inflate(R.layout.everypage_layout,this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        adapter = new HotFollowAdapter(context,pageType);
        // Reading the size means dataList must not be null; the XML constructors pass an empty
        // list.
        PrintLog.printDebug(TAG,"----dataList-------"+dataList.size());
        adapter.setResultList(dataList);
        pageGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A transparent selector removes the grid's default highlight on press.
        pageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        pageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked item comes from the adapter, so the cast holds only while
                // HotFollowAdapter returns DiscoverBean objects.
                DiscoverBean bean = (DiscoverBean)parent.getItemAtPosition(position);
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("appInfoId", bean.getAppId());
                PrintLog.printDebug(TAG,"跳转到应用主页 id == "+bean.getAppId());
                PageRouter.open(context, "mainAppInfoPage", hashMap, true);
            }
        });
    }

    /**
     * Used when inflated from XML: the list starts empty and pageType stays null, so the adapter
     * is given a null page type.
     */
    public ViewPagerPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<>();
        initView();
    }

    public ViewPagerPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<>();
        initView();
    }
}
