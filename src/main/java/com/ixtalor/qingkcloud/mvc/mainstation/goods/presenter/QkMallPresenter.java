/*
 * Builds a titled goods section as a LinearLayout by inflating a title image over a grid, choosing
 * the title by type and filling the grid from a data list. The type "goodsTab" gets a four-column
 * grid backed by HotFollowAdapter, and any other type gets a three-column grid backed by
 * QkListAdapter. Tapping a cell opens the "webView" page with a URL-encoded link: the shop link
 * for "goodsTab" and the goods link otherwise. refreshData later puts a new list into whichever
 * adapter the type selected.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.goods.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter.HotFollowAdapter;
import com.ixtalor.qingkcloud.mvc.mainstation.goods.adapter.QkListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QkMallPresenter  extends LinearLayout {

    private static final String TAG="QkMallPresenter";
    private LayoutInflater inflater;
    private HotFollowAdapter adapter;
    private QkListAdapter listAdapter;
    private List<QKGoods> dataList=new ArrayList<QKGoods>();
    /**
     * Set only in the constructor, it decides the adapter, the column count, the title image and
     * which link a tap opens.
     */
    private String goodsType;
    private Context context;

    ImageView titleImg;
    GridView gridView;

    public QkMallPresenter(Context context, String pageType, List<QKGoods> dataList) {
        super(context);
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.goodsType=pageType;
        this.dataList=dataList;
        initView();
    }

    private void initView() {
       // Inflation has to come before binding so that the title image and grid exist to be found,
       // and the grid is used right after.
       inflater.inflate(R.layout.qkmall_contentlayout,this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        //设置点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAG,"点击跳转到商品详情页或者商品列表页");
                QKGoods goods=(QKGoods)parent.getItemAtPosition(position);
                HashMap<String, String> paramsMap=new HashMap<String, String>();
                try {
                    if("goodsTab".equals(goodsType)) {
                        paramsMap.put("url", URLEncoder.encode(goods.getShopUrl(), "utf-8"));
                    }else{
                        paramsMap.put("url", URLEncoder.encode(goods.getUrl(), "utf-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    // If encoding throws, no url entry is put, and the page still opens with an
                    // empty parameter map.
                    PrintLog.printDebug(TAG, "Error:" + e);
                }
                PageRouter.open(context, "webView", paramsMap, true);
            }
        });

        if ("goodsTab".equals(goodsType)) {
            adapter = new HotFollowAdapter(context, goodsType);
            // These paddings are raw pixels and were set after AutoUtils.auto ran, so they are not
            // scaled.
            gridView.setPadding(0,30,0, 30);
            gridView.setNumColumns(4);
            gridView.setAdapter(adapter);
            adapter.setResultList(dataList);
            adapter.notifyDataSetChanged();
        } else {
            listAdapter = new QkListAdapter(context, goodsType,gridView);
            gridView.setNumColumns(3);
            gridView.setAdapter(listAdapter);
            listAdapter.setResultList(dataList);
            listAdapter.notifyDataSetChanged();
        }
        // Runs last because it needs titleImg, which binding sets.
        setGoodsType();
    }

    private void setGoodsType() {
        //精选店铺、青快精选、新品上架、超值秒杀
        if ("goodsTab".equals(goodsType)) {
            titleImg.setImageResource(R.mipmap.jingxuandianpu);
        } else {
            // "0" and "1" each pick their own title; every other non-tab value, null included,
            // gets the flash-sale title, which matches the "2" that shows the badge in
            // QkListAdapter.
            if ("0".equals(goodsType)) {
                titleImg.setImageResource(R.mipmap.qingkuaijingxuan);
            } else if ("1".equals(goodsType)) {
                titleImg.setImageResource(R.mipmap.xinpinshangjia);
            } else {
                titleImg.setImageResource(R.mipmap.chaozhimiaosha);
            }
        }
    }

    public void refreshData(List<QKGoods> resultList) {
        // Only the adapter matching goodsType was created, and goodsType never changes after
        // construction, so the branch taken here always has a non-null adapter.
        if("goodsTab".equals(goodsType)) {
            adapter.setResultList(resultList);
            adapter.notifyDataSetChanged();
        }else{
            listAdapter.setResultList(resultList);
            listAdapter.notifyDataSetChanged();
        }
    }
}
