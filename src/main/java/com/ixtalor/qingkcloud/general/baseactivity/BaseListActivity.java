package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseadpater.ChannelGridAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ChannelRecylerAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.NewsIntegratAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.PureTextAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ThirdPicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.TwoPicAdapter;
import com.ixtalor.qingkcloud.general.commonview.HeaderGridView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.general.listener.LongClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.WxLaunchMiniUtil;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.paike.adapter.SnapAdapter;
import com.ixtalor.qingkcloud.mvc.website.adapter.WebsiteAdapter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 列表数据显示页面（BaseListFragment 的 Activity 版）
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    private static final String TAG = "BaseListActivity";
    public HeaderGridView gridView;
    public XRefreshView xRefreshView;
    public RelativeLayout baseListLayout;
    public ImageView channelMore;
    private GridView channelGridView;
    private View channelGridViewListBg;
    public LinearLayout channelGridviewPart;
    private String ad_style;
    public String adView;
    public String componentId; //页面对应栏目的Id
    private View lineView;
    public RecyclerView channleView;
    public ViewPager viewPager;
    public GridView programGridView;
    public XRefreshView programXRefreshView;
    public LinearLayout programZanWuLayout;
    public String shareTitle;
    public T pojo;
    public boolean isNeedRefresh = false;
    private RelativeLayout channelPart;
    private CompenInfo compenInfo;
    private String platformUrl;
    private ProgramInteface programInteface;
    private LongClickListener longClickListener;
    private IPullToRefreshListAdapter<T> adapter;
    private ApiRequest<T> dataSource;
    private ListParamsBean paramsBean;
    private int refreshOrMore;
    private int viewPagerPosition;
    private ChannelGridAdapter channelGridAdapter;
    private ChannelRecylerAdapter channelAdapter;
    private boolean isHaveCache = true;
    private boolean isChannelCache = true;
    private NetErrorLayout netErrorLayout;
    private Map<String, String> request_params;
    private Type type;
    private String pageType;
    private int errorType;
    private boolean allowLoad = true;
    private boolean loadAdData = true;
    private IndexAdsBar indexAdsBar;
    private int columnCount = 1;
    private String noContentText;
    private List<View> viewList = new ArrayList<>();

    public interface ProgramInteface {
        void setProgramData(CompenInfo compenInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.channelMore) {
            PrintLog.printDebug(TAG, "显示频道的分类");
            if (channelGridviewPart.getVisibility() == View.VISIBLE) {
                hideChannelGridView();
            } else {
                channelGridviewPart.startAnimation(AnimationUtils.loadAnimation(this, R.anim.regist_tips_enter));
                channelGridviewPart.setVisibility(View.VISIBLE);
                channelGridViewListBg.setVisibility(View.VISIBLE);
                channelMore.setImageResource(R.mipmap.bg_fldh_xia);
            }
        }
    }

    @Override
    public void initView() {
        componentId = getIntent().getStringExtra("componentId");
        baseListLayout = (RelativeLayout) findViewById(R.id.baseListLayout);
        lineView = findViewById(R.id.fengexian);
        viewPager = (ViewPager) findViewById(R.id.baseList_viewPager);
        programGridView = (GridView) findViewById(R.id.program_gridView);
        channelMore = (ImageView) findViewById(R.id.channelMore);
        channelPart = (RelativeLayout) findViewById(R.id.channelPart);
        channelGridView = (GridView) findViewById(R.id.channelGridView);
        channelGridviewPart = (LinearLayout) findViewById(R.id.channel_gridviewPart);
        channelGridViewListBg = findViewById(R.id.channelGridView_listBg);
        channleView = (RecyclerView) findViewById(R.id.channel_listView);
        programXRefreshView = (XRefreshView) findViewById(R.id.program_xRefreshView);
        programZanWuLayout = (LinearLayout) findViewById(R.id.program_zanWuLayout);
        showLoadingView(true, baseListLayout);
        ad_style = getIntent().getStringExtra("ad_style");
        if (CommonUtils.isEmpty(ad_style)) {
            ad_style = SharedPreUtils.getPreStringInfo(this, "list_ad_style");
        }
        adView = getIntent().getStringExtra("adView");
        lineView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channleView.setLayoutManager(linearLayoutManager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                if (position < viewList.size() && position < channelAdapter.getDataList().size()) {
                    viewPagerPosition = position;
                    hideChannelGridView();
                    findListView(position);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadAdData = false;
                            ProgramTypeBean programType = channelAdapter.getDataList().get(position);
                            channleView.smoothScrollToPosition(position);
                            String channel_TypeId = programType.getProgramTypeId();
                            PrintLog.printDebug(TAG, "当前标签分类 ：" + channel_TypeId + " 标签名称：" + programType.getItemsName());
                            channelAdapter.setForcused(position);
                            channelAdapter.notifyDataSetChanged();
                            channelGridAdapter.setCurForcused(position);
                            channelGridAdapter.notifyDataSetChanged();
                            setChannelParams(channel_TypeId);
                            addAdLayout();
                        }
                    });
                }
            }
        });
        channelGridView.setSelector(new ColorDrawable(0));
        channelPart.bringToFront();
        channelGridViewListBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideChannelGridView();
                return true;//不透传触摸事件
            }
        });
    }

    /**
     * 按频道Id设置列表请求参数，-1代表全部
     */
    private void setChannelParams(String channelId) {
        HashMap<String, String> dataMap = paramsBean.getDataMap();
        if (CommonUtils.isEmpty(channelId) || "-1".equals(channelId)) {
            dataMap.remove("channelId");
            dataMap.remove("programType");
            dataMap.remove("programTypeId");
        } else {
            dataMap.put("channelId", channelId);
            dataMap.put("programType", channelId);
            dataMap.put("programTypeId", channelId);
        }
        paramsBean.setChannelId(channelId);
    }

    private void findListView(int position) {
        RelativeLayout rl_layout = (RelativeLayout) viewList.get(position);
        gridView = (HeaderGridView) rl_layout.findViewById(R.id.baseListView);
        xRefreshView = (XRefreshView) rl_layout.findViewById(R.id.basepullLayout);
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(false);
    }

    private void addAdLayout() {
        if ("1".equals(adView) && ("liveList".equals(pageType) || "videoColumnList".equals(pageType) || "audioColumnList".equals(pageType)
                || "categoryVideo".equals(pageType) || "newsList".equals(pageType))) {
            if (gridView.getHeaderViewCount() <= 0) {
                getAdsList();
            } else {
                loadListDatas();
            }
        } else {
            loadListDatas();
        }
    }

    public void getAdsList() {
        ADBar adBar = new ADBar();
        adBar.setPosition(componentId);
        adBar.setSingleAd(false);
        adBar.setStyle(CommonUtils.isEmpty(ad_style) ? "1" : ad_style);
        adBar.setWidthheight("2.13");
        indexAdsBar = new IndexAdsBar(this, adBar, null, loadAdData, new IndexAdsBar.ListCallBack() {
            @Override
            public void callBack(IndexAdsBar adsBar) {
                List<TopAdItem> adsList = adsBar.adsList;
                if (gridView.getHeaderViewCount() <= 0 && adsList != null && adsList.size() > 0) {
                    int height = (int) (CommonUtils.getScreenWidth(BaseListActivity.this) / 2.16);
                    adsBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                    gridView.addHeaderView(adsBar);
                    loadAdData = false;
                }
                loadListDatas();
            }
        });
    }

    private void loadListDatas() {
        setListData(paramsBean.getModeType(), paramsBean.getKeyList(), paramsBean.getDataMap(), paramsBean.getClazz(), paramsBean.getmType(), paramsBean.getChannelId());
    }

    /**
     * 请求分类列表
     */
    private void requestChannelData() {
        ApiRequest<ProgramTypeBean> programType = new ApiRequest<>(request_params.get("model") + request_params.get("method") +
                pageType + request_params.get("itemsType") + componentId, true, false, request_params,
                this, ProgramTypeBean.class, type);
        if (programType.getDataList() != null && programType.getDataList().size() != 0) {
            isChannelCache = true;
            showChannelList(programType.getDataList(), false);
            programType.refresh(channelCallBack);
        } else {
            isChannelCache = false;
            programType.request(channelCallBack);
        }
    }

    /**
     * 显示频道分类，多于一个时显示频道栏
     */
    private void showChannelList(List<ProgramTypeBean> list, boolean loadPages) {
        channelPart.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        setChannelParams(list.size() > 0 && (list.size() == 1 || "convergeGroup".equals(pageType) || loadPages)
                ? list.get(0).getProgramTypeId() : paramsBean.getChannelId());
        channelAdapter.setDataList(list);
        channelAdapter.notifyDataSetChanged();
        channelGridAdapter.setResultList(list);
        channelGridAdapter.notifyDataSetChanged();
        channelMore.setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);
        if (loadPages) {
            setPageList(list);
        }
    }

    /**
     * 删除对话框，用于删除已选个人信息数据
     */
    private void showDeleteDialog(String myType) {
        String tishi = "";
        switch (myType) {
            case "myCampaignListPage":
                tishi = "是否要删除该活动么？";
                break;
            case "myGiftPage":
                tishi = "是否要删除该奖品";
                break;
            case "myCollectPage":
                tishi = "是否要删除该收藏";
                break;
        }
        new AlertDialog.Builder(this).setTitle("提示：").setMessage(tishi)
                .setPositiveButton("狠心删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != longClickListener) {
                            longClickListener.onLongClick();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("我再想想", null).show();
    }

    /**
     * 显示错误自定义界面
     */
    private void showErrorView() {
        PrintLog.printDebug(TAG, "==加载失败的类型=style=" + errorType + "====pageType====" + pageType);
        if (netErrorLayout == null) {
            netErrorLayout = new NetErrorLayout(this, new RefreshListener() {
                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(BaseListActivity.this)) {
                        showLoadingView(true, baseListLayout);
                    }
                    if (request_params == null) {
                        setPageList(new ArrayList(), paramsBean);
                    } else if (errorType == 0) {
                        addAdLayout();
                    } else if (errorType == 1) {
                        requestChannelData();
                    }
                    if (errorType == 3) {
                        getCompenInfo();
                    }
                }
            });
            baseListLayout.addView(netErrorLayout);
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setShowErrorView(true);
        }
        showLoadingView(false);
    }

    public void refreshListData() {
        gridView.setSelection(0); //回到顶部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        }, 1000);
    }

    private void refreshList() {
        gridView.setNumColumns(columnCount);
        refreshOrMore = 0;
        isHaveCache = false;
        //广告栏重新加载数据
        if (indexAdsBar != null) {
            indexAdsBar.refreshData();
        }
        dataSource.refresh(callBackListener);
    }

    private void showListContent() {
        adapter.setShowNoContent(false);
        adapter.notifyDataSetChanged();
    }

    private void showNoContent() {
        List<T> noDatas = new ArrayList<>();
        noDatas.add((T) new Object());
        adapter.setResultList(noDatas);
        adapter.setShowNoContent(true);
        int noDatasHeight = CommonUtils.getAppHeight(this) - CommonUtils.getStatusBarHeight(this) - 100;
        if (channelPart.getVisibility() == View.VISIBLE) noDatasHeight = noDatasHeight - 100;
        if (gridView.getHeaderViewCount() > 0) {
            noDatasHeight = noDatasHeight - (int) (CommonUtils.getScreenWidth(this) / 2.16);
        }
        adapter.setNoContentViewHeight(noDatasHeight);
        adapter.notifyDataSetChanged();
        gridView.setNumColumns(1);
        if (!CommonUtils.isEmpty(noContentText)) {
            gridView.post(new Runnable() {
                @Override
                public void run() {
                    View noContentView = gridView.getChildAt(gridView.getChildCount() - 1);
                    if (noContentView instanceof LinearLayout) {
                        ((TextView) ((LinearLayout) noContentView).getChildAt(1)).setText(noContentText);
                    }
                }
            });
        }
    }

    /**
     * 加载列表数据
     */
    public void setListData(String type, List<String> keyList, Map<String, String> dataMap, Class clazz, Type mType, String dataKey) {
        if (!CommonUtils.isEmpty(componentId)) {
            dataMap.put("componentId", componentId);
        }
        gridView.setSelector(new ColorDrawable(0));
        boolean isShowAd = gridView.getHeaderViewCount() > 0;
        lineView.setVisibility(isShowAd ? View.GONE : View.VISIBLE);
        int spacing = CommonUtils.dip2px(this, 7);
        columnCount = 1;
        if ("Double".equals(type)) {
            columnCount = 2;
            gridView.setHorizontalSpacing(spacing);
            adapter = new TwoPicAdapter(this, pageType, gridView);
        } else if ("Three".equals(type)) {
            columnCount = 3;
            gridView.setHorizontalSpacing(spacing);
            adapter = new ThirdPicAdapter(this, pageType, gridView, isShowAd);
        } else if ("PureText".equals(type)) {
            adapter = new PureTextAdapter(this, pageType);
        } else if ("ImageText".equals(type)) {
            adapter = new NewsIntegratAdapter(this);
        } else {
            adapter = new SinglePicAdapter(this, pageType);
        }
        adapter.setListPage(true);
        if ("webSite".equals(pageType) || "convergeGroup".equals(pageType)) {
            if ("webSite".equals(pageType)) {
                xRefreshView.setBackgroundColor(getResources().getColor(R.color.order_page_bg));
            }
            columnCount = 3;
            gridView.setHorizontalSpacing(spacing);
            gridView.setPadding(spacing, 0, spacing, 0);
            adapter = new WebsiteAdapter(this, pageType);
        } else if ("snapListPage".equals(pageType)) {
            columnCount = 1;
            adapter = new SnapAdapter(this);
        }
        gridView.setNumColumns(columnCount);
        adapter.setKeyList(keyList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object selectObj = adapterView.getItemAtPosition(i);
                try {
                    if (selectObj instanceof WebSite) {
                        WebSite website = (WebSite) selectObj;
                        if (!TextUtils.isEmpty(website.getWxAppid()) && !TextUtils.isEmpty(website.getWxOriginalId())) {
                            WxLaunchMiniUtil.getInstance(BaseListActivity.this, website.getWxAppid()).startReqMiniProgram(website.getWxOriginalId());
                            return;
                        }
                    }
                    CommonUtils.changeToPage(BaseListActivity.this, selectObj, paramsBean.getPageType());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        //我的收藏，我的活动，我的礼品
        if ("myCampaignListPage".equals(pageType) || "myGiftPage".equals(pageType) || "myCollectPage".equals(pageType)) {
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    pojo = (T) adapterView.getItemAtPosition(i);
                    showDeleteDialog(pageType);
                    return true;
                }
            });
        }
        dataSource = new ApiRequest<>(dataMap.get("model") + dataMap.get("method") + pageType + dataKey + componentId + SharedPreUtils.getPreStringInfo(this, "user_customerId"), true, true, dataMap, this, clazz, mType);
        //下拉刷新与上拉加载分页
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                if (!CommonUtils.isNetOk(BaseListActivity.this)) {
                    xRefreshView.netErrorStopLoad();
                } else if (allowLoad) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowLoad = false;
                            refreshOrMore = 1;
                            dataSource.loadMore(callBackListener);
                        }
                    }, 200);
                }
            }

            @Override
            public void onRefresh() {
                if (!CommonUtils.isNetOk(BaseListActivity.this)) {
                    xRefreshView.netErrorStopRefresh();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 200);
                }
            }
        });
        if (isNeedRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                }
            }, 200);
        } else if (dataSource.getDataList().size() == 0) {
            refreshOrMore = 1;
            isHaveCache = false;
            if (CommonUtils.isNetOk(this)) {
                showLoadingView(true, (RelativeLayout) viewList.get(viewPagerPosition));
            }
            dataSource.loadMore(callBackListener);
        } else {
            showLoadingView(false);
            setHaveMore(dataSource.getDataList().size() < dataSource.getTotalCount());
            adapter.setResultList(dataSource.getDataList());
            adapter.notifyDataSetChanged();
            refreshOrMore = 0;
            isHaveCache = false;
            if (dataSource.isExpired() && CommonUtils.isNetOk(this)) {
                PrintLog.printDebug(TAG, "--数据已过期。。");
                refreshList();
            }
        }
    }

    private void setHaveMore(boolean haveMore) {
        adapter.setIsHaveMore(haveMore);
        xRefreshView.setLoadComplete(!haveMore);
        xRefreshView.setPullLoadEnable(haveMore);
        xRefreshView.setAutoLoadMore(haveMore);
    }

    public void hideChannelGridView() {
        channelGridviewPart.startAnimation(AnimationUtils.loadAnimation(this, R.anim.regist_tips_exit));
        channelGridviewPart.setVisibility(View.GONE);
        channelMore.setImageResource(R.mipmap.bg_fldh_zhezhao);
        channelGridViewListBg.setVisibility(View.GONE);
        if (compenInfo != null) {
            shareTitle = compenInfo.getComponentName() + "_晨光融媒客户端";
        }
    }

    public void setPageList(List<ProgramTypeBean> programList, ListParamsBean paramsBean) {
        this.paramsBean = paramsBean;
        pageType = paramsBean.getPageType();
        setPageList(programList);
    }

    public void setPageList(List<ProgramTypeBean> programList) {
        viewList = new ArrayList<>();
        int size = Math.max(programList.size(), 1);
        for (int i = 0; i < size; i++) {
            viewList.add(LayoutInflater.from(this).inflate(R.layout.list_ad_layout, null));
        }
        viewPager.setAdapter(new ViewPageAdapter(viewList));
        viewPagerPosition = 0;
        findListView(0);
        //在分类完成之后，加载广告列表和数据列表
        addAdLayout();
    }

    public void setChannelList(HashMap<String, String> request_params, Type type, String pageType, ListParamsBean mParamsBean) {
        if (mParamsBean != null) {
            paramsBean = mParamsBean;
        }
        //增加组件id字段
        if (!CommonUtils.isEmpty(componentId)) {
            request_params.put("componentId", componentId);
        }
        this.request_params = request_params;
        this.type = type;
        this.pageType = pageType;
        channelAdapter = new ChannelRecylerAdapter(this);
        channleView.setAdapter(channelAdapter);
        channelAdapter.setForcused(0);
        channelAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        channelMore.setOnClickListener(this);
        channelGridAdapter = new ChannelGridAdapter(this);
        channelGridView.setAdapter(channelGridAdapter);
        channelGridAdapter.setCurForcused(0);
        channelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewPager.setCurrentItem(position);
            }
        });
        //获取栏目信息
        getCompenInfo();
    }

    /**
     * 列表数据请求回调
     */
    private ListLoadCallback<T> callBackListener = new ListLoadCallback<T>() {
        @Override
        public void loadList(List<T> list) {
            showLoadingView(false);
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            if (list.size() == 0 && (refreshOrMore == 0 || dataSource.getTotalCount() == 0)) {
                showNoContent();
            } else {
                showListContent();
            }
            setHaveMore(list.size() < dataSource.getTotalCount());
            isHaveCache = true;
            allowLoad = true;
        }

        @Override
        public void loadString(String string) {
        }

        @Override
        public void retLoad(String code) {
            showLoadingView(false);
            PrintLog.printDebug(TAG, "reLoad code:" + code);
        }

        @Override
        public void systemError(Request request, String errorInfo, Exception e) {
            showLoadingView(false);
            PrintLog.printError(TAG, "请求失败 errorInfo :" + errorInfo);
            allowLoad = true;
            if (refreshOrMore == 0) {
                xRefreshView.netErrorStopRefresh();
            } else {
                xRefreshView.netErrorStopLoad();
            }
            if (dataSource.getDataList().size() > 0 && !isNeedRefresh) {
                return;
            }
            if (!isHaveCache) {
                errorType = 0;
                showErrorView();
            }
        }
    };

    /**
     * 分类数据请求回调
     */
    private ListLoadCallback<ProgramTypeBean> channelCallBack = new ListLoadCallback<ProgramTypeBean>() {
        @Override
        public void loadList(List<ProgramTypeBean> list) {
            PrintLog.printError(TAG, "频道分类的长度 ： " + list.size());
            showChannelList(list, true);
        }

        @Override
        public void loadString(String list) {
        }

        @Override
        public void retLoad(String code) {
            PrintLog.printDebug(TAG, "reLoad code:" + code);
        }

        @Override
        public void systemError(Request arg0, String errorInfo, Exception e) {
            if (!isChannelCache) {
                errorType = 1;
                showErrorView();
            } else {
                showChannelList(channelAdapter.getDataList(), true);
            }
        }
    };

    /**
     * 获取栏目信息
     */
    public void getCompenInfo() {
        new ComponentModel(this, new DataLoadListener() {
            @Override
            public void loadDataSuccess(List list, int changePosition) {
                compenInfo = (CompenInfo) list.get(0);
                platformUrl = compenInfo.getPlatformUrl();
                shareTitle = compenInfo.getComponentName() + "_晨光融媒客户端";
                if (!CommonUtils.isEmpty(compenInfo.getComponentName())) {
                    SharedPreUtils.setStringToPre(BaseListActivity.this, componentId, compenInfo.getComponentName());
                    mCenterTitleView.setText(compenInfo.getComponentName());
                }
                if (request_params != null) {
                    adView = compenInfo.getShowAdbar();
                    String channelStyle = compenInfo.getChannelStyle();
                    paramsBean.setModeType(compenInfo.getViewStyle());
                    if ("PureText".equals(channelStyle) || CommonUtils.isEmpty(channelStyle)) {
                        requestChannelData();//请求分类数据
                    } else {
                        viewPager.setVisibility(View.GONE);
                        if (programInteface != null) {
                            programInteface.setProgramData(compenInfo);
                        }
                    }
                }
                //设置分享信息
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareAction(BaseListActivity.this, null, shareTitle, "更多精彩，尽在晨光融媒客户端!", null, platformUrl, pageType);
                    }
                });
            }

            @Override
            public void loadDataError(Boolean arg0) {
                errorType = 3; //加载栏目信息失败
                showErrorView();
            }
        }).getCompenInfo(componentId);
    }

    public void setnNoContentText(String text) {
        noContentText = text;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setProgramInteface(ProgramInteface programInteface) {
        this.programInteface = programInteface;
    }
}
