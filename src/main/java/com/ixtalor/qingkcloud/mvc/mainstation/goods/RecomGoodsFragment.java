/*
 * Shows a recommended-shopping screen inside HomePageActivity. Two ApiRequest sources, one for
 * recommended shops and one for goods, are loaded together, and their lists become QkMallPresenter
 * sections stacked in cntentLayout. The shop section is inserted at the top, and goods are split
 * by their type field into three more sections; each section is created once and then refreshed in
 * place. Both callbacks share the counters errorNum and recomNum, which are reset before each
 * reload, so the error view appears only when both requests fail and the no-content view only when
 * both come back empty. Pull to refresh reuses the existing sources, while the error view's retry
 * builds new ones.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.goods;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;
import com.ixtalor.qingkcloud.mvc.mainstation.goods.presenter.QkMallPresenter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class RecomGoodsFragment extends BaseFragment implements View.OnClickListener{

    LinearLayout cntentLayout;
    XRefreshView xRefreshview;
    LinearLayout errorLayout;
    RelativeLayout parentLayout;
    View statusView;
    ImageView backButton;
    ImageView searchButton;
    RelativeLayout headTitleView;
    TextView titleView;
    LinearLayout goodsNoContent;

    private HeadBarView headBarView;

    private ApiRequest<QKGoods> goodsSource;
    private ApiRequest<QKGoods> shopSource;
    private static final String TAB_TAG = "RecomGoodsFragment";
    /**
     * Counts failed requests in the current round; showErrorView acts only when this reaches 2.
     */
    private int errorNum = 0;
    // number of sections (shop and goods) that may still have content
    private int recomNum = 2;
    /**
     * Set in onAttach before any view code runs; used as the context for requests, presenters and
     * the loading view.
     */
    private HomePageActivity mActivity;
    private ViewGroup root;

    /**
     * Section views for goods, one per type code, plus the shop section; null means that section
     * is not yet in cntentLayout.
     */
    private QkMallPresenter killPresenter;
    private QkMallPresenter recPresenter;
    private QkMallPresenter selPresenter;
    private QkMallPresenter recomShopPresenter;

    /**
     * Points at the fragment whose view was created most recently.
     */
    public static  RecomGoodsFragment instance;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (HomePageActivity)activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, so inflation and initView run only
        // once; on reuse, the root is first detached from its previous parent.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.activity_goods_list, container, false);
            ButterKnife.bind(this, root);
            initView();
        }else{
            if(root.getParent()!=null){
                ((ViewGroup)root.getParent()).removeAllViews();
            }
        }

        // Data is requested on every call, both on first creation and when the kept root is
        // reused.
        initData();
        instance = this;
        // Binding again reassigns the view fields to the views in the kept root.
        ButterKnife.bind(this,root);
        return root;
    }

    private void initData(){
        loadShopData();
        loadGoodsData();
    }

    private void initView(){
        PrintLog.printDebug(TAB_TAG,"推荐购物页面布局文件加载开始");
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview,false);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAB_TAG,"下拉刷新页面数据");
                // The counters are reset before the refreshes so results from an earlier round do
                // not count toward the error or empty thresholds.
                errorNum = 0;
                recomNum = 2;
                // Refreshing reuses the sources built in loadShopData and loadGoodsData, so
                // initData must already have run from onCreateView.
                shopSource.refresh(recomShopCallBack);
                goodsSource.refresh(goodsCallBack);
            }
        });
        setStatusView();
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    private void loadGoodsData(){
          Map<String, String> params = new HashMap<String, String>();
        params.put("model", "goodsRecomQingk");
        params.put("method", "list");
        try {
            // The mall address is sent as a UTF-8 URL-encoded value; UTF-8 is a charset every Java
            // platform supports, so the catch is not expected to run.
            params.put("url", URLEncoder.encode(AppConfig.QINK_MALL,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Type listType = new TypeToken<List<QKGoods>>(){}.getType();
        // If the new request already holds a list, that list is shown at once, before the network
        // request below is sent.
        goodsSource = new ApiRequest<QKGoods>("goodsRecomQingk_list", true,false, params, mActivity, QKGoods.class, listType);
         if(!goodsSource.getDataList().isEmpty()){
            setGoodsList(goodsSource.getDataList());
        }
        goodsSource.request(goodsCallBack);
    }

    private ListLoadCallback<QKGoods> goodsCallBack = new ListLoadCallback<QKGoods>() {
        @Override
        public void loadList(List<QKGoods> list) {
            // An empty list counts recomNum down; if the shop list is also empty, it reaches 0 and
            // the no-content view is shown.
            if(!list.isEmpty()){
                setGoodsList(list);
            }else{
                recomNum--;
                showNoContentView();
            }
        }

        @Override
        public void loadString(String s) {

        }

        @Override
        public void systemError(Request request, String s, Exception e) {
            PrintLog.printDebug(TAB_TAG,"加载推荐商品失败 显示error");
            // Each failure adds one; the error view replaces the content only once both requests
            // have failed in the same round.
            errorNum = errorNum+1;
            showErrorView();
        }

        @Override
        public void retLoad(String s) {

        }
    };

    private void loadShopData(){
        PrintLog.printDebug(TAB_TAG,"推荐的商铺");
        Map<String, String> shopParams = new HashMap<String, String>();
        shopParams.put("model", "shopRecom");
        shopParams.put("method", "platshoplist");
         Type listType = new TypeToken<List<QKGoods>>(){}.getType();
        shopSource = new ApiRequest<QKGoods>("shopRecom_platshoplist", true,false, shopParams, mActivity, QKGoods.class, listType);
       if(!shopSource.getDataList().isEmpty()){
            setRecomShopList(shopSource.getDataList());
        }
        shopSource.request(recomShopCallBack);
    }

    /**
     * Sorts goods by type: "0" goes into selGoosList, "1" into recomGoodsList, and anything else,
     * null included, into killGoodsList. For types 0, 1, 1 and 5 that gives sections of 1, 2 and 1
     * items.
     */
    private void setGoodsList(List<QKGoods> list){
        List<QKGoods> selGoosList = new ArrayList<>();
        List<QKGoods> recomGoodsList = new ArrayList<>();
        List<QKGoods> killGoodsList = new ArrayList<>();
         if(!list.isEmpty()){
            int size = list.size();
            for(int i=0;i<size;i++) {
                String type = list.get(i).getType();
                if ("0".equals(type)) {
                    selGoosList.add(list.get(i));
                } else if ("1".equals(type)) {
                    recomGoodsList.add(list.get(i));
                } else {
                    killGoodsList.add(list.get(i));
                }
            }
             // Sections are appended in the order kill, rec, sel the first time each has items;
             // later calls only refresh them, so an empty type leaves an existing section showing
             // its old data.
             if(!killGoodsList.isEmpty()){
                if(killPresenter==null){
                     killPresenter = new QkMallPresenter(mActivity,"2",killGoodsList);
                     cntentLayout.addView(killPresenter);
                }
                 killPresenter.refreshData(killGoodsList);

            }
             if(!recomGoodsList.isEmpty()){
                if(recPresenter==null){
                     recPresenter = new QkMallPresenter(mActivity,"1",recomGoodsList);
                     cntentLayout.addView(recPresenter);
                }
                 recPresenter.refreshData(recomGoodsList);
            }
             if(!selGoosList.isEmpty()){
                if(selPresenter==null){
                     selPresenter = new QkMallPresenter(mActivity,"0",selGoosList);
                     cntentLayout.addView(selPresenter);
                }
                 selPresenter.refreshData(selGoosList);
            }

        }
        // Runs even for an empty list, ending a pull-to-refresh and hiding the no-content view.
        xRefreshview.stopRefresh();
        goodsNoContent.setVisibility(View.GONE);
    }

    private ListLoadCallback<QKGoods> recomShopCallBack = new ListLoadCallback<QKGoods>() {
        @Override
        public void loadList(List<QKGoods> goodsList) {
            PrintLog.printDebug(TAB_TAG, "获取推荐商铺数据成功");
            if(!goodsList.isEmpty()){
                setRecomShopList(goodsList);
            }else{
                recomNum--;
                showNoContentView();
            }
        }

        @Override
        public void loadString(String s) {

        }

        @Override
        public void systemError(Request request, String s, Exception e) {
            PrintLog.printDebug(TAB_TAG,"加载推荐商铺失败 显示error");
            errorNum = errorNum+1;
            showErrorView();
        }

        @Override
        public void retLoad(String s) {

        }
    };

    private void setRecomShopList(List<QKGoods> shopList){
        // Added at index 0 so the shop section stays above the goods sections, whichever response
        // arrives first.
        if(recomShopPresenter==null){
            recomShopPresenter = new QkMallPresenter(mActivity,"goodsTab",shopList);
            cntentLayout.addView(recomShopPresenter,0);
        }
        recomShopPresenter.refreshData(shopList);
        xRefreshview.stopRefresh();
        goodsNoContent.setVisibility(View.GONE);
        mActivity.showLoadingView(false);
    }


    private void setStatusView(){
        // From KitKat on, statusView is sized to the status bar height and given the theme
        // background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            statusView.setVisibility(View.VISIBLE);
            int statusHeight = CommonUtils.getStatusBarHeight(mActivity);
            PrintLog.printDebug(TAB_TAG, "==statusHeight==" + statusHeight);
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = statusHeight;
            statusView.setLayoutParams(layoutParams);
            statusView.setVisibility(View.VISIBLE);
            CommonUtils.setThemeBackground(mActivity, statusView);
        }
        int headerColor = SharedPreUtils.getPreIntInfo(mActivity,"headerColor");
        CommonUtils.setBackgroundInHeadColor(mActivity,headTitleView);
        // A white header gets the dark back and search icons and a black title so they stay
        // visible against it.
        if(headerColor==Color.WHITE){
            backButton.setImageResource(R.mipmap.general_back2);
            searchButton.setImageResource(R.mipmap.bt_top_search2);
            titleView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dis_backButton:
                break;
            case R.id.dis_searchButton:
                //搜索
                PageRouter.open(mActivity,"searchList",null,true);
                break;

        }
    }

    private void showErrorView(){
        // both the shop and the goods request failed
        if(errorNum==2) {
            NetErrorLayout view = new NetErrorLayout(mActivity, new RefreshListener() {
                @Override
                public void refresh() {
                    // Retry shows the loading view over parentLayout, resets both counters and
                    // rebuilds both sources through initData.
                    mActivity.showLoadingView(true,parentLayout);
                    errorLayout.setVisibility(View.GONE);
                    errorNum = 0;
                    recomNum = 2;
                    initData();
                }
            });
            // All sections are removed here, so their references are cleared too; the next
            // successful response creates and adds them again.
            cntentLayout.removeAllViews();

            killPresenter = null;
            recPresenter = null;
            recomShopPresenter = null;
            selPresenter = null;
            errorLayout.removeAllViews();
            errorLayout.addView(view);
            errorLayout.setVisibility(View.VISIBLE);
        }
        // The loading view is hidden after each failure, even when only one request has failed.
        mActivity.showLoadingView(false);
    }

    private void showNoContentView(){
        xRefreshview.stopRefresh();
        mActivity.showLoadingView(false);
        // Below 1 means both lists came back empty; after a single empty list, the no-content view
        // stays hidden.
        if(recomNum<1){
            goodsNoContent.setVisibility(View.VISIBLE);
        }else{
            goodsNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
