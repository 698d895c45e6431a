/*
 * Shows two tabs that switch between a choiceness fragment and a broadcast fragment in one
 * container, plus toolbar search, share and close buttons. initView reads the intent, colours the
 * toolbar and tabs from the stored header colour, builds both fragments, adds the tabs and asks
 * ShareModel for a share link. The first tab selection adds both fragments; later selections only
 * hide and show them and record currentTab. The search button passes currentTab on, so the search
 * opens the matching list. The share link arrives later through onUrlCallBack and is kept in
 * shareWebUrl.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.activity;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.qklinked.fragment.ChoicenessFragment;
import com.ixtalor.qingkcloud.mvc.qklinked.fragment.LinkageFragment;
import com.ixtalor.qingkcloud.mvc.qklinked.model.ShareModel;

public class StationLinkedActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener , ShareModel.ShareUrlCallBack {


    TabLayout tabLayout;
    //0轻快  1百台
    private int currentTab = 0;
    private String queryAppId;
    /**
     * Header colour read from shared preferences; only an exact match with opaque white selects
     * the dark icon set.
     */
    private int headColor;
    /**
     * Origin flag from the intent, also passed to ChoicenessFragment. A value of 1 picks the
     * linkageCircle share scene and any other value LinkageHomeSearch.
     */
    private int from;

    private int statusColor;
    private ShareModel shareModel;



    private void getIntentData() {
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from",0);
            queryAppId = getIntent().getStringExtra("queryAppId");
        }
    }

    //轻快 百台
    private Fragment choicenessFragment;//精选轻快联动
    private Fragment linkageFragment;//百台联播联动


    /**
     * Must run before addTabTitles, because adding the first tab selects it and onTabSelected then
     * uses both fragments.
     */
    private void initFramgents() {
        choicenessFragment = ChoicenessFragment.newInstance(from,queryAppId);
        linkageFragment = LinkageFragment.newInstance(queryAppId);
    }


    @Override
    public void initView() {
        getIntentData();
        statusColor = AppContext.getInstance().getStatusColor();
        headColor = SharedPreUtils.getPreIntInfo(this, "headerColor");
        mCenterTitleView.setText("轻快联动");
        shareButton.setVisibility(View.VISIBLE);
        serachButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        serachButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Color.parseColor("#FFFFFF") is opaque white, 0xFFFFFFFF. A white header gets the second
        // icon set and fixed text colours, while any other colour gets white title text and the
        // app status colour on the selected tab.
        if(headColor== Color.parseColor("#FFFFFF")){
            closeButton.setBackgroundResource(R.mipmap.general_back2);
            tabLayout.setTabTextColors(getResources().getColor(R.color.liveVideo_secondTitle_color), getResources().getColor(R.color.common_sort_text_sel));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.common_sort_text_sel));
            shareButton.setImageResource(R.mipmap.bt_dsxq_share2);
            serachButton.setImageResource(R.mipmap.bt_top_search2);
            mCenterTitleView.setTextColor(getResources().getColor(R.color.qkmark_rank_title));
        }else{
            closeButton.setBackgroundResource(R.mipmap.general_back);
            tabLayout.setTabTextColors(getResources().getColor(R.color.liveVideo_secondTitle_color), statusColor);
            tabLayout.setSelectedTabIndicatorColor(statusColor);
            shareButton.setImageResource(R.mipmap.bt_dsxq_share);
            serachButton.setImageResource(R.mipmap.bt_top_search);
            mCenterTitleView.setTextColor(getResources().getColor(R.color.white));
        }
        CommonUtils.setTabWidth(tabLayout, 30);
        // Registered before the tabs are added, so the automatic selection of the first tab
        // reaches onTabSelected and shows the choiceness fragment.
        tabLayout.addOnTabSelectedListener(this);
        initFramgents();
        addTabTitles();
        requestShareUrl();
    }

    /**
     * 设置Tab的title
     */
    private void addTabTitles() {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("精选");
        // Tags 1 and 2 are set here, but onTabSelected decides by the tab's text.
        tab.setTag(1);
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("百台联播");
        tab.setTag(2);
        tabLayout.addTab(tab);
    }


    /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Both fragments go into the same container on the first selection, and the isAdded checks
        // stop later selections from adding them twice.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!choicenessFragment.isAdded()) {
            transaction.add(R.id.content_frame_layout, choicenessFragment);
        }

        if (!linkageFragment.isAdded()) {
            transaction.add(R.id.content_frame_layout, linkageFragment);
        }
        // Matches on the tab's text, so any text other than "精选" sends the selection to the
        // broadcast branch.
        if ("精选".equals(tab.getText())) {//精选轻快联动
            currentTab = 0;
            transaction.hide(linkageFragment);
            transaction.show(choicenessFragment);
            transaction.commit();
        } else {//百台联播
            currentTab = 1;
            transaction.hide(choicenessFragment);
            transaction.show(linkageFragment);
            transaction.commit();
        }
    }

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Called when a tab that is already selected is chosen again by the user.
     *
     * @param tab The tab that was reselected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.toolbar_search:
                // currentTab, 0 or 1, becomes the search screen's tab, so the search queries the
                // list that is showing.
                QkLinkedSearchActivity.intoQkLinkedSearchActivity(this,currentTab,queryAppId);
                break;
            case R.id.toolbar_share:
                //百台分享
                share2Action(StationLinkedActivity.this, null, "轻快联动_云帆广播", "轻快联动，百台联播。快来看看我在轻快云平台上发起的联动吧", null, shareWebUrl, "qingkliandong", "");
                // Sends whatever shareWebUrl holds; before onUrlCallBack has run, this is still
                // its initial value.
                break;
            default:
                break;
        }
    }

    String shareWebUrl = "";

    private void requestShareUrl() {
        // Uses the application context and registers this activity to receive onUrlCallBack.
        shareModel = new ShareModel(getApplicationContext(), this);
        // For example, from 1 requests the linkageCircle link, and from 0 (the default) requests
        // LinkageHomeSearch.
        shareModel.requestShareUrl(queryAppId, (from==1?"linkageCircle":"LinkageHomeSearch"));
    }

    @Override
    public void onUrlCallBack(String Url) {
        // Replaces the link that the share button sends.
        shareWebUrl = Url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_link;
    }
}
