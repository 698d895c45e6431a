/*
 * Shows a component's list content as a horizontal channel strip above a ViewPager, with one
 * pull-to-refresh grid per channel page. A host passes in request parameters through
 * setChannelList (or pages through setPageList). The flow then runs in order: getCompenInfo loads
 * the component info, requestChannelData loads the channels from cache or network, and
 * channelCallBack rebuilds the pages with setPageList. addAdLayout optionally fetches an ad
 * header, and setListData picks an adapter and builds the ApiRequest data source. callBackListener
 * fills the grid and turns load-more on or off. paramsBean is shared by all these steps and must
 * be set before they run; its data map carries the channel filter keys. refreshOrMore, isHaveCache
 * and allowLoad coordinate what each callback does.
 */
package com.ixtalor.qingkcloud.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseViewInterface;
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
import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.general.listener.LongClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.WxLaunchMiniUtil;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.paike.adapter.SnapAdapter;
import com.ixtalor.qingkcloud.mvc.website.adapter.WebsiteAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 列表数据显示页面
 */
public abstract class BaseListFragment<T> extends BaseFragment implements View.OnClickListener, BaseViewInterface {
    private static final String TAG = "BaseListFragement";
    /**
     * Grid of the currently shown page; setPageList and onPageSelected reassign it, so every list
     * method acts on the visible page only.
     */
    public HeaderGridView gridView;
    /**
     * Pull-to-refresh wrapper of the currently shown page, swapped together with gridView and
     * reconfigured by setXrefreshView each time.
     */
    public XRefreshView xRefreshView;
    public RelativeLayout baseListLayout;
    public ImageView channelMore;
    GridView channelGridView;
    View channelGridViewListBg;
    /**
     * Program type id of the selected channel; the value "-1" makes the request drop the three
     * channel filter keys instead of setting them.
     */
    public String channel_TypeId;
    public LinearLayout channelGridviewPart;
    /**
     * Ad style sent to the ad bar; initView overwrites it from the intent or the "list_ad_style"
     * preference, and getAdsList falls back to "1" when it ends up empty.
     */
    private String ad_style = "1";
    /**
     * Only the value "1" enables the ad header; first read from the intent, then replaced by the
     * component's showAdbar value in getCompenInfo.
     */
    public String adView;
    public String componentId; //页面对应栏目的Id
    View lineView;
    public RecyclerView channleView;
    public ViewPager viewPager;
    public GridView programGridView;
    public XRefreshView programXRefreshView;
    public LinearLayout programZanWuLayout;
    public boolean isHomePageActivity;/*是否是主页，否的话不需要设置头部*/
    public String shareTitle;
    /**
     * Host activity, cast in onAttach; attaching this fragment to any other activity type throws
     * ClassCastException there.
     */
    public HomePageActivity mActivity;
    RelativeLayout channelPart;
    private CompenInfo compenInfo;
    private Context myContext;
    private ViewGroup root;
    private ViewPageAdapter2 viewPageAdapter;
    private HeadBarView headBarView;
    private Unbinder unbinder;
    private String platformUrl;
    private ProgramInterface programInteface;
    /**
     * Item under the most recent long press, assigned just before the delete dialog opens.
     */
    public T pojo;
    private LongClickListener longClickListener;
    private ChannelChangeListener changeChannelListener;
    /**
     * When true, setListData ignores cached rows and refreshes after 200 ms, and a failed request
     * shows the error view even when rows are already loaded.
     */
    public boolean isNeedRefresh = false;
    private IPullToRefreshListAdapter<T> adapter;
    /**
     * Rebuilt by every setListData call; its cache key mixes model, method, page type, channel,
     * component and the stored customer id.
     */
    private ApiRequest<T> dataSource ;
    private ListParamsBean paramsBean;
    /**
     * 0 means the pending request is a refresh, 1 means load-more; callBackListener and its
     * systemError branch on it to decide how to stop the spinner and set the load-more state.
     */
    private int refreshOrMore;
    private int viewPagerPosition;
    private ChannelGridAdapter channelGridAdapter;
    private ChannelRecylerAdapter channelAdapter;
    /**
     * True once list data is on screen; while false, a failed list request shows the error view.
     */
    private Boolean isHaveCache;
    /**
     * Assigns true to both isHaveCache and isChannelCache. isChannelCache records whether channels
     * came from cache, which decides whether a channel request failure shows the error view or
     * builds pages from the adapter.
     */
    private Boolean isChannelCache = isHaveCache = true;
    private NetErrorLayout netErrorLayout;
    /**
     * Kept so the error view's retry can call setChannelList again with the same parameters.
     */
    private Map<String, String> request_params;
    private Type type;
    private String pageType;
    /**
     * Which load failed: 0 for the list, 1 for the channels, 3 for the component info. The retry
     * handler routes on it, and any value other than 0 or 1 reloads the component info.
     */
    private int errorType;
    /**
     * Blocks overlapping load-more requests. It is cleared when a load-more runs and set again by
     * loadList or systemError.
     */
    private boolean allowLoad = true;
    /**
     * True when the current grid has an ad header; it keeps the divider line hidden and is passed
     * to ThirdPicAdapter.
     */
    private boolean isShowAd = false;
    /**
     * Passed to each new IndexAdsBar; set to false after the first ad header is added and on every
     * page switch.
     */
    private boolean loadAdData = true;
    private IndexAdsBar indexAdsBar;
    private TextView titleView;
    /**
     * Column count chosen for the current mode; refreshes restore it because showNoContent forces
     * the grid to a single column.
     */
    private int columnCount = 1;
    /**
     * One inflated page per channel, at least one; positions match channel positions in
     * channelAdapter.
     */
    private List<View> viewList = new ArrayList<>();
    private boolean isNoContent=false;

    /**
     * Stores the component id and title view; initView still overwrites componentId when arguments
     * are present.
     */
    public BaseListFragment(String componentId,TextView titleView){
        this.componentId = componentId;
        this.titleView = titleView;
    }

    /**
     * Used when the component id arrives through the "compentId" argument instead of the
     * constructor.
     */
    public BaseListFragment() {
    }

    /**
     * Receives the component info when its channel style is neither PureText nor empty; in that
     * case the pager is hidden and no channel or list request is made here.
     */
    public static interface ProgramInterface {
        public void setProgramData(CompenInfo compenInfo);
    }

    /**
     * Keeps the activity as both a plain Context for ComponentModel and the typed host used for
     * loading views, sharing and intents.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myContext = activity;
        mActivity=(HomePageActivity) myContext;
    }

    /**
     * The root view is kept across view recreation. Only the first call inflates it and runs
     * initView and initData; later calls detach it from its previous parent. removeAllViews clears
     * every child of that parent, not only root. Binding runs again each time because
     * onDestroyView unbinds. Any exception is only printed, so root can come back null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            if (root == null) {
                root = (ViewGroup) inflater.inflate(R.layout.list_baselayout, container, false);
                unbinder = ButterKnife.bind(this, root);
                AutoUtils.autoSize(root);
                initView();
                initData();
            } else {
                if (root.getParent() != null) {
                    ((ViewGroup) root.getParent()).removeAllViews();
                }
            }
            unbinder = ButterKnife.bind(this, root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Only the channelMore button is handled: it toggles the channel grid panel, playing the enter
     * animation and switching the arrow icon when opening, or calling hideChannelGridView when
     * closing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.channelMore) {
            PrintLog.printDebug("BaseListFragement", "显示频道的分类");
            if (channelGridviewPart.getVisibility() == View.VISIBLE) {
                hideChannelGridView();
            } else {
                channelGridviewPart.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.regist_tips_enter));
                channelGridviewPart.setVisibility(View.VISIBLE);
                channelGridViewListBg.setVisibility(View.VISIBLE);
                channelMore.setImageResource(R.mipmap.bg_fldh_xia);
            }
        }
    }

    /**
     * Reads arguments, finds all views, sets up the horizontal channel strip and hooks page
     * changes to channel switching; it makes no request itself.
     */
    @Override
    public void initView() {
        Bundle args = getArguments();
        if (null != args) {
            componentId = args.getString("compentId");
            isHomePageActivity = args.getBoolean("isHomePageActivity", false);
        }

        LogUtils.d(TAG, "initView--isHomePageActivity---" + isHomePageActivity);
        // The head bar is shown only on the home page, where search and share are enabled and
        // wired.
        headBarView = (HeadBarView) root.findViewById(R.id.head_bar_view);
        headBarView.setVisibility(isHomePageActivity ? View.VISIBLE : View.GONE);
        if (isHomePageActivity) {
            headBarView.getToolbarSearch().setVisibility(View.VISIBLE);
            headBarView.getToolbarShare().setVisibility(View.VISIBLE);
            setShareAction(headBarView.getToolbarShare());
        }
        mActivity.showLoadingView(true, baseListLayout);
        baseListLayout = (RelativeLayout) root.findViewById(R.id.baseListLayout);
        lineView = root.findViewById(R.id.fengexian);
        viewPager = (ViewPager) root.findViewById(R.id.baseList_viewPager);
        programGridView = (GridView) root.findViewById(R.id.program_gridView);
        channelMore = (ImageView) root.findViewById(R.id.channelMore);
        channelPart = (RelativeLayout) root.findViewById(R.id.channelPart);
        channelGridView = (GridView) root.findViewById(R.id.channelGridView);
        channelGridviewPart = (LinearLayout) root.findViewById(R.id.channel_gridviewPart);
        channelGridViewListBg = root.findViewById(R.id.channelGridView_listBg);
        channleView = (RecyclerView) root.findViewById(R.id.channel_listView);
        programXRefreshView = (XRefreshView) root.findViewById(R.id.program_xRefreshView);
        programZanWuLayout = (LinearLayout) root.findViewById(R.id.program_zanWuLayout);
        PrintLog.printError("BaseListFragement", "componentId: " + componentId);
        // The intent's ad style wins; an empty value falls back to the stored "list_ad_style"
        // preference.
        ad_style = mActivity.getIntent().getStringExtra("ad_style");
        if (CommonUtils.isEmpty(ad_style)) {
        	ad_style = SharedPreUtils.getPreStringInfo(mActivity, "list_ad_style");
        }
        adView = mActivity.getIntent().getStringExtra("adView");
        lineView.setVisibility(View.GONE);
        // Horizontal layout so the channel RecyclerView scrolls sideways like a tab strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channleView.setLayoutManager(linearLayoutManager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Switches the list to the channel at the new position: it takes that page's grid and
            // refresh view, syncs focus in both channel adapters, rewrites the filter keys and
            // reloads.
            @Override
            public void onPageSelected(final int position) {
                if (viewList == null) {
                    return;
                }
                // Skips positions with no page or no channel, for example the single fallback page
                // built when the channel list is empty.
                if (position < viewList.size() && position < channelAdapter.getDataList().size()) {
                    viewPagerPosition = position;
                    hideChannelGridView();
                    RelativeLayout rl_layout = (RelativeLayout) viewList.get(position);
                    gridView = (HeaderGridView) rl_layout.findViewById(R.id.baseListView);
                    xRefreshView = (XRefreshView) rl_layout.findViewById(R.id.basepullLayout);
                    setXrefreshView();
                    // The channel switch and reload run in a later main-loop turn, after
                    // onPageSelected has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadAdData = false;
                            ProgramTypeBean programType = channelAdapter.getDataList().get(position);
                            channleView.smoothScrollToPosition(position);
                            BaseListFragment.this.channel_TypeId = programType.getProgramTypeId();
                            PrintLog.printDebug("BaseListFragement", "当前标签分类 ：" + channel_TypeId + " 标签名称：" + programType.getItemsName());
                            paramsBean.setChannelId(channel_TypeId);
                            channelAdapter.setForcused(position);
                            channelAdapter.notifyDataSetChanged();
                            channelGridAdapter.setCurForcused(position);
                            channelGridAdapter.notifyDataSetChanged();
                            isNoContent = false;
                            HashMap<String, String> dataMap = paramsBean.getDataMap();
                            // For id 12 this puts channelId, programType and programTypeId all
                            // equal to 12; for "-1" the three keys are removed, so the request
                            // carries no channel filter.
                            if (!"-1".equals(channel_TypeId)) {
                                dataMap.put("channelId",channel_TypeId);
                                dataMap.put("programType", channel_TypeId);
                                dataMap.put("programTypeId", channel_TypeId);
                            } else {
                                dataMap.remove("channelId");
                                dataMap.remove("programType");
                                dataMap.remove("programTypeId");
                            }
                            paramsBean.setDataMap(dataMap);
                            paramsBean.setChannelId(channel_TypeId);
                            // Either fetches an ad header for this page's grid or goes straight to
                            // loading its list.
                            addAdLayout();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Transparent selector, so a tapped channel cell shows no default highlight.
        channelGridView.setSelector(new ColorDrawable(0));
        // Raises the channel strip and its overlay panel above the pager in drawing and touch
        // order.
        channelPart.bringToFront();
        // Tapping the dimmed background closes the channel panel; returning true keeps the touch
        // from reaching the list underneath.
        channelGridViewListBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideChannelGridView();
                return true;//不透传触摸事件
            }
        });
        headBarView.getToolbarShare().setVisibility(View.VISIBLE);
    }

    /**
     * The ad request runs only when adView is "1", the page type is one of the five listed, and
     * the current grid has no header yet. In every other case the list loads directly. The ad path
     * ends in loadListDatas too, so each call leads to one list load either way.
     */
    private void addAdLayout() {
        PrintLog.printDebug("BaseListFragement", "====加载数据开始===");
        if("1".equals(adView)){
            if("liveList".equals(pageType) || "videoColumnList".equals(pageType)||"audioColumnList".equals(pageType)||"categoryVideo".equals(pageType)||"newsList".equals(pageType)){
                if(gridView.getHeaderViewCount() <= 0){
                    getAdsList();
                }else{
                    loadListDatas();
                }
            }else{
                loadListDatas();
            }
        }else{
            loadListDatas();
        }
    }

    /**
     * Builds an ad bar for this component with the resolved style, then adds it as a grid header.
     * The header is added only if the grid still has none and the bar holds at least one ad.
     */
    public void getAdsList() {
        ADBar adBar = new ADBar();
        adBar.setPosition(componentId);
        adBar.setSingleAd(false);
        if(CommonUtils.isEmpty(ad_style)){
            adBar.setStyle("1");
        }else {
            adBar.setStyle(ad_style);
        }
        adBar.setWidthheight("2.13");
        indexAdsBar = new IndexAdsBar(mActivity, adBar, null, loadAdData, new IndexAdsBar.ListCallBack() {
            @Override
            public void callBack(IndexAdsBar adsBar) {
                if (gridView.getHeaderViewCount() <= 0) {
                    WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                    List<TopAdItem> adsList = adsBar.adsList;
                    if (adsList != null && adsList.size() > 0) {
                        int width = wm.getDefaultDisplay().getWidth();
                        // Header height follows screen width at a 2.16 ratio; a 1080 px wide
                        // screen gives 1080 / 2.16 = 500 px.
                        int height = (int) (width / 2.16);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                        adsBar.setLayoutParams(layoutParams);
                        gridView.addHeaderView(adsBar);
                        loadAdData = false;
                    }
                }
                // Runs whether or not a header was added, so an empty ad result still leads to the
                // list load.
                loadListDatas();
            }
        });
    }

    private void loadListDatas() {
        // Unpacks paramsBean into setListData; the mode type, page type, keys, data map, classes
        // and channel id all come from it.
        setListData(paramsBean.getModeType(),paramsBean.getPageType(),paramsBean.getKeyList(),paramsBean.getDataMap(),paramsBean.getClazz(),paramsBean.getmType(),paramsBean.getChannelId());
    }

    /**
     * 请求分类列表
     */
    private void requestChannelData() {
        // A non-empty cached channel list is applied at once and then refreshed from the network
        // through channelCallBack; otherwise the network request alone fills it. The cache key
        // joins model, method, page type, items type and component id.
        try {
            ApiRequest<ProgramTypeBean> programType = new ApiRequest<>(request_params.get("model") + request_params.get("method") +
                    pageType + request_params.get("itemsType") + componentId, true, false, request_params,
                    mActivity, ProgramTypeBean.class, type);
            if (null != programType.getDataList() && programType.getDataList().size() != 0) {
                isChannelCache = true;
                // With a single channel the strip is hidden and that channel's id is written into
                // all three filter keys.
                if (programType.getDataList().size() <= 1) {
                    channelPart.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    if (programType.getDataList().size() > 0) {
                        String tempProgramId = programType.getDataList().get(0).getProgramTypeId();
                        paramsBean.setChannelId(tempProgramId);
                        paramsBean.getDataMap().put("programTypeId", tempProgramId);
                        paramsBean.getDataMap().put("channelId", tempProgramId);
                        paramsBean.getDataMap().put("programType", tempProgramId);
                    } else {
                        paramsBean.getDataMap().remove("channelId");
                        paramsBean.getDataMap().remove("programType");
                        paramsBean.getDataMap().remove("programTypeId");
                    }
                } else {
                    //是融媒组件的时候，默认选择第一个分类
                    if ("convergeGroup".equals(pageType)) {
                        String tempProgramId = programType.getDataList().get(0).getProgramTypeId();
                        if (!"-1".equals(tempProgramId)) {
                        	paramsBean.getDataMap().put("channelId", tempProgramId);
                            paramsBean.getDataMap().put("programType", tempProgramId);
                            paramsBean.getDataMap().put("programTypeId", tempProgramId);
                        } else {
                        	paramsBean.getDataMap().remove("channelId");
                            paramsBean.getDataMap().remove("programType");
                            paramsBean.getDataMap().remove("programTypeId");
                        }

                    }
                    channelAdapter.setDataList(programType.getDataList());
                    channelAdapter.notifyDataSetChanged();
                    channelGridAdapter.setResultList(programType.getDataList());
                    channelGridAdapter.notifyDataSetChanged();
                    channelPart.setVisibility(View.VISIBLE);
                    // The divider appears under the strip only when no ad header is shown.
                    if(!isShowAd){
                        lineView.setVisibility(View.VISIBLE);
                    }
                    PrintLog.printDebug("BaseListFragement", "PINDAO 频道分类的长度  缓存数据 " + programType.getDataList().size());
                }

                // The expand button shows only past three channels; four channels show it, three
                // hide it.
                if (programType.getDataList().size() > 3) {
                    channelMore.setVisibility(View.VISIBLE);
                } else {
                    channelMore.setVisibility(View.GONE);
                }
                programType.refresh(channelCallBack);
            } else {
                isChannelCache = false;
                programType.request(channelCallBack);
            }
        } catch (Exception e1) {
            PrintLog.printDebug("BaseListFragement", "error" + e1);
        }
    }


    /**
     * Places the refresh view below the divider line with full height and no margins; used by
     * snapListPage.
     */
    private void setMargins() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, lineView.getId());
        layoutParams.setMargins(0, 0, 0, 0);
        xRefreshView.setLayoutParams(layoutParams);
    }

    /**
     * 配置下拉刷新和上拉加载
     */
    private void setXrefreshView() {
        // Enables manual pull-down refresh and pull-up load with no automatic triggers. It must
        // run each time xRefreshView points at a new page, because each page has its own instance.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(500);
        xRefreshView.setMoveForHorizontal(false);
    }

    /**
     * 删除对话框
     * 用于删除已选个人信息数据
     *
     * @param position
     */
    private void showDeleteDialog(String myType, final int position) {
        // Picks a prompt by page type; any other type shows an empty message. Confirming only
        // calls longClickListener and does not remove the row here.
        String tishi = "";
        switch (myType) {
            case "myCampaignListPage":
                PrintLog.printError(TAG, "删除我的活动");
                tishi = "是否要删除该活动么？";
                break;
            case "myGiftPage":
                PrintLog.printError(TAG, "删除我的奖品");
                tishi = "是否要删除该奖品";
                break;
            case "myCollectPage":
                PrintLog.printError(TAG, "删除我的收藏");
                tishi = "是否要删除该收藏";
                break;
        }

        new AlertDialog.Builder(mActivity).setTitle("提示：").setMessage(tishi)
                .setPositiveButton("狠心删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != longClickListener) {
                            longClickListener.onLongClick();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 显示错误自定义界面
     */
    private void showErrorView() {
        // The error layout is created and added once; later failures just show it again. Its retry
        // re-shows loading only when the network is up.
        PrintLog.printDebug(TAG, "==加载失败的类型=style=" + errorType + "====pageType====" + pageType);
        if (netErrorLayout == null) {
            netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(mActivity)) {
                        mActivity.showLoadingView(true, baseListLayout);
                    }
                    PrintLog.printDebug(TAG, "执行刷新事件request_params"+String.valueOf(request_params));
                    // These five page types do not go through channel loading, so retry builds one
                    // empty page and reloads the component info.
                    if ("announceAreaList".equals(pageType) || "lotteryList".equals(pageType) ||
                            "newsPicList".equals(pageType) || "snapListPage".equals(pageType) || "subjectList".equals(pageType)) {
                        setPageList(new ArrayList(), paramsBean);
                        getCompenInfo();
                    } else {
                        // Other page types retry the step that failed: the list for 0, channels
                        // for 1, otherwise the component info. The list and channel retries are
                        // skipped if no request parameters were stored.
                        if (errorType == 0) {
                            if (request_params != null) {
                                addAdLayout();
                            }
                        } else if (errorType == 1) {
                            if (request_params != null) {
                                setChannelList(request_params, type, pageType);
                            }
                        } else {
                            getCompenInfo();
                        }
                    }

                }
            });
            if (baseListLayout != null) {
                baseListLayout.addView(netErrorLayout);
            }
        } else {
            netErrorLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setShowErrorView(true);
        }
        // The loading view is hidden whichever branch ran, so the error layout is left in view.
        mActivity.showLoadingView(false);
    }

    /**
     * Scrolls to the top, then refreshes after one second; dataSource must already be built by
     * setListData.
     */
    public void refreshListData() {
        gridView.setSelection(0); //回到顶部
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restores the mode's column count, since showNoContent may have forced one
                // column.
                gridView.setNumColumns(columnCount);
                refreshOrMore = 0;
                isHaveCache = false;
                //广告栏重新加载数据
                if (indexAdsBar != null) {
                    indexAdsBar.refreshData();
                }
                dataSource.refresh(callBackListener);
            }
        }, 1000);
    }

    /**
     * Leaves no-content mode; the rows themselves are set by the caller.
     */
    private void showListContent() {
        isNoContent =false;
        if (adapter != null) {
            adapter.setShowNoContent(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Feeds the adapter a one-element list so it has exactly one row to draw as the empty view.
     * That row fills one column sized by getNoContentViewHeight. columnCount is kept, so the next
     * refresh restores the real layout.
     */
    private void showNoContent() {
        List<T> noDatas = new ArrayList<>();
        T nodatViewT = (T) new Object();
        noDatas.add(nodatViewT);
        adapter.setResultList(noDatas);
        adapter.setShowNoContent(true);
        adapter.setNoContentViewHeight(getNoContentViewHeight());
        adapter.notifyDataSetChanged();
        gridView.setNumColumns(1);
        isNoContent = true;
    }

    /**
     * Starts from the app height minus the status bar and 100 px. It subtracts 100 more when the
     * channel strip is shown, and the ad height when a header exists. Example: 1920 − 60 − 100 =
     * 1760, minus 100 for the strip = 1660, minus 500 for a 1080 px wide screen's ad = 1160.
     */
    private int getNoContentViewHeight() {
        isNoContent = true;
        int noDatasHeight;
        int appHeight = CommonUtils.getAppHeight(mActivity);
        int statusBarHeight = CommonUtils.getStatusBarHeight(mActivity);
        noDatasHeight = appHeight - statusBarHeight - 100;
        if (channelPart.getVisibility() == View.VISIBLE) noDatasHeight = noDatasHeight - 100;
        if(gridView.getHeaderViewCount()>0){
            int adHeight = (int) (CommonUtils.getScreenWidth(mActivity) / 2.16);
            noDatasHeight =   noDatasHeight - adHeight ;
        }
        return noDatasHeight;
    }


    /**
     * 加载列表数据
     */
    public void setListData(String type,String pageType, List<String> keyList, final Map<String, String> dataMap, final Class clazz, final Type mType, final String dataKey) {
        // The first parameter is the display mode, which picks an adapter and column count. Two
        // page types then replace that choice. The method builds the data source and refresh
        // listeners, then shows cached rows or starts the first load.
        if(!CommonUtils.isEmpty(componentId)){
            // Writes into the caller's map, which is normally paramsBean's data map, so the
            // component id stays in later requests.
            dataMap.put("componentId",componentId);
        }
        gridView.setSelector(new ColorDrawable(0));
        // An ad header hides the divider line and marks isShowAd for the three-column adapter.
        if (gridView.getHeaderViewCount() > 0) {
            isShowAd = true;
            lineView.setVisibility(View.GONE);
        } else {
            isShowAd = false;
            lineView.setVisibility(View.VISIBLE);
        }
        PrintLog.printError(TAG, "modeType:"+type);
        if ("Default".equals(type)) {
            columnCount=1;
            gridView.setNumColumns(columnCount);
            adapter = new SinglePicAdapter(mActivity, pageType);
            adapter.setListPage(true);
        } else if ("Double".equals(type)) {
            columnCount=2;
            gridView.setNumColumns(2);
            gridView.setHorizontalSpacing(CommonUtils.dip2px(mActivity, 7));
            adapter = new TwoPicAdapter(mActivity, pageType, gridView);
            adapter.setListPage(true);
        } else if ("Three".equals(type)) {
            columnCount=3;
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(CommonUtils.dip2px(mActivity, 7));
            adapter = new ThirdPicAdapter(mActivity, pageType, gridView, isShowAd);
            adapter.setListPage(true);
        } else if ("PureText".equals(type)) {
            columnCount=1;
            gridView.setNumColumns(1);
            adapter = new PureTextAdapter(mActivity, pageType);
            adapter.setListPage(true);
        } else if ("ImageText".equals(type)) {
            columnCount =1;
            gridView.setNumColumns(1);
            adapter = new NewsIntegratAdapter(mActivity);
            adapter.setListPage(true);
        }else{
            columnCount = 1;
            gridView.setNumColumns(columnCount);
            adapter = new SinglePicAdapter(mActivity, pageType);
            adapter.setListPage(true);
        }

        // webSite and convergeGroup override the mode: three columns with 7 dp spacing and
        // padding, using WebsiteAdapter. snapListPage forces one column with SnapAdapter. These
        // adapters skip setListPage.
        if (pageType.equals("webSite")||pageType.equals("convergeGroup")) {
            if(pageType.equals("webSite")){
                xRefreshView.setBackgroundColor(getResources().getColor(R.color.order_page_bg));
            }
            columnCount =3;
            gridView.setNumColumns(columnCount);
            int horizontalSpacing = CommonUtils.dip2px(mActivity, 7);
            gridView.setHorizontalSpacing(horizontalSpacing);
            gridView.setPadding(horizontalSpacing, 0, horizontalSpacing, 0);
            adapter = new WebsiteAdapter(mActivity, pageType);
        } else if ("snapListPage".equals(pageType)) {
            gridView.setNumColumns(1);
            setMargins();
            adapter = new SnapAdapter(mActivity);
        }
        adapter.setKeyList(keyList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object selectObj = adapterView.getItemAtPosition(i);
                PrintLog.printDebug(TAG, "----tiaozhuan ---");
                try {
                    // A WebSite with both ids set launches the mini program through
                    // WxLaunchMiniUtil and returns. Every other item, including a WebSite missing
                    // either id, goes to changeToPage.
                    if(selectObj instanceof WebSite){
                        WebSite website = (WebSite)selectObj;
                        if(!TextUtils.isEmpty(website.getWxAppid())&&!TextUtils.isEmpty(website.getWxOriginalId())){
                            String appid = website.getWxAppid();
                            String originid = website.getWxOriginalId();
                            WxLaunchMiniUtil.getInstance(getContext(),appid).startReqMiniProgram(originid);
                            return;
                        }
                    }
                    CommonUtils.changeToPage(mActivity, selectObj, pageType);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 我的收藏，我的活动，我的礼品
         */
        if ("myCampaignListPage".equals(pageType) || "myGiftPage".equals(pageType) || "myCollectPage".equals(pageType)) {
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    pojo = (T) adapterView.getItemAtPosition(i);
                    showDeleteDialog(pageType, i);
                    return true;
                }
            });
        }
        // Appending the stored customer id keeps cached lists of different users apart.
        dataSource = new ApiRequest<>(dataMap.get("model") + dataMap.get("method") + pageType + dataKey + componentId + SharedPreUtils.getPreStringInfo(mActivity, "user_customerId"), true, true, dataMap, mActivity, clazz, mType);
        /**
         * 下拉刷新与上拉加载分页
         */
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                PrintLog.printDebug(TAG, "加载更多事件开始");
                // Without network the footer just stops with an error state and no request is
                // made.
                if (!CommonUtils.isNetOk(mActivity)) {
                    xRefreshView.netErrorStopLoad();
                } else {
                    // Drops load-more gestures while one is pending; the flag comes back in
                    // loadList or systemError.
                    if (allowLoad) {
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

            }

            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh() {
                super.onRefresh();
                PrintLog.printDebug(TAG, "触发下拉刷新事件  下拉刷新开始");
                if (!CommonUtils.isNetOk(mActivity)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xRefreshView.netErrorStopRefresh();
                        }
                    }, 100);
                } else {
                    // A refresh restores columns, marks no cache and reloads the ad bar, so the
                    // header and the list update together.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gridView.setNumColumns(columnCount);
                            refreshOrMore = 0;
                            isHaveCache = false;
                            //广告栏重新加载数据
                            if (indexAdsBar != null) {
                                indexAdsBar.refreshData();
                            }
                            dataSource.refresh(callBackListener);
                        }
                    }, 200);
                }

            }
        });
        // Forced refresh bypasses any cached rows.
        if (isNeedRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridView.setNumColumns(columnCount);
                    refreshOrMore = 0;
                    isHaveCache = false;
                    dataSource.refresh(callBackListener);
                }
            }, 200);
        } else {
            // With nothing cached, the first page is fetched as a load-more (refreshOrMore 1), and
            // the loading view covers the current page.
            if (dataSource.getDataList().size() == 0) {
                refreshOrMore = 1;
                isHaveCache = false;
                if (CommonUtils.isNetOk(mActivity)) {
                    mActivity.showLoadingView(true,(RelativeLayout)viewList.get(viewPagerPosition));
                }
                dataSource.loadMore(callBackListener);
            } else {
                isHaveCache = true;
                mActivity.showLoadingView(false);
                PrintLog.printError("BaselIstActivity", "当前长度 ：" + dataSource.getDataList().size() + "\n 总长度：" + dataSource.getTotalCount());
                // If cache already holds every row, for example 20 of a total of 20, load-more is
                // turned off; otherwise it stays on.
                if (dataSource.getDataList().size() >= dataSource.getTotalCount()) {
                    adapter.setIsHaveMore(false);
                    xRefreshView.setPullLoadEnable(false);
                    xRefreshView.setPullLoadEnable(false);
                    xRefreshView.setAutoLoadMore(false);
                    xRefreshView.setLoadComplete(true);
                } else {
                    adapter.setIsHaveMore(true);
                    xRefreshView.setLoadComplete(false);
                    xRefreshView.setPullLoadEnable(true);
                    xRefreshView.setAutoLoadMore(true);
                }
                adapter.setResultList(dataSource.getDataList());
                adapter.notifyDataSetChanged();
                // Cached rows are shown synchronously, so the modes are reset before any expiry
                // refresh below.
                refreshOrMore = 0;
                isHaveCache = false;
                // Expired cache stays visible while a refresh runs 200 ms later; without network
                // the refresh indicator is just stopped.
                if (dataSource.isExpired()) {
                    PrintLog.printDebug(TAG, "--数据已过去。。");
                    if (!CommonUtils.isNetOk(mActivity)) {
                        xRefreshView.netErrorStopRefresh();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gridView.setNumColumns(columnCount);
                                refreshOrMore = 0;
                                isHaveCache = false;
                                dataSource.refresh(callBackListener);
                            }
                        }, 200);
                    }
                }
            }
        }
    }


    /**
     * Plays the exit animation and hides the panel and its background. It also rebuilds shareTitle
     * from compenInfo, so it expects component info to be loaded already.
     */
    public void hideChannelGridView() {
        PrintLog.printDebug(TAG, "--baseListFragment- hideChannelGridView ");
        channelGridviewPart.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.regist_tips_exit));
        channelGridviewPart.setVisibility(View.GONE);
        channelMore.setImageResource(R.mipmap.bg_fldh_zhezhao);
        channelGridViewListBg.setVisibility(View.GONE);
        shareTitle = compenInfo.getComponentName() + "_晨光融媒客户端";
    }

    public void setPageList(List<ProgramTypeBean> programList, ListParamsBean paramsBean) {
        // Shows the loading dialog only when the network is up, then stores the params and page
        // type before building the pages.
        if (CommonUtils.isNetOk(mActivity)) {
            mActivity.showLoadingDialog(true);
        }
        this.paramsBean = paramsBean;
        pageType = paramsBean.getPageType();
        setPageList(programList);

    }

    public void setPageList(List<ProgramTypeBean> programList) {
        // Builds one page per channel, at least one: zero channels give one page, five give five.
        // It then binds page 0's grid and refresh view and starts the ad or list load for it.
        viewList = new ArrayList<>();
        int size = programList.size();
        PrintLog.printDebug(TAG, "长度   size  :" + size);
        if (size == 0) size = 1;
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.list_ad_layout, null);
            viewList.add(view);
        }
        viewPageAdapter = new ViewPageAdapter2(viewList);
        viewPager.setAdapter(viewPageAdapter);
        // The first page is used directly because a new adapter starts at position 0, where
        // onPageSelected may not fire.
        RelativeLayout rl_layout = (RelativeLayout) viewList.get(0);
        gridView = (HeaderGridView) rl_layout.findViewById(R.id.baseListView);
        xRefreshView = (XRefreshView) rl_layout.findViewById(R.id.basepullLayout);
        setXrefreshView();
        //在分类完成之后，加载广告列表和数据列表
        addAdLayout();

    }


    public void setChannelList(Map<String, String> request_params, Type type, String pageType, ListParamsBean mParamsBean) {
        // Keeps the current paramsBean when null is passed; one must already be set before the
        // channel flow runs.
        if (CommonUtils.isNetOk(mActivity)) {
            mActivity.showLoadingDialog(true);
        }
        if (mParamsBean != null) {
            paramsBean = mParamsBean;
        }
        setChannelList(request_params, type, pageType);
    }

    /**
     * Records the request parameters, type and page type, then creates both channel adapters with
     * focus on position 0. Tapping a channel in either adapter moves the pager, and onPageSelected
     * does the actual switch. Finally it loads the component info, which starts channel loading.
     */
    public void setChannelList(Map<String, String> request_params, Type type, String pageType) {
        PrintLog.printDebug(TAG, "获取分类列表数据。。。");
        //增加组件id字段
        if(!CommonUtils.isEmpty(componentId)){
            // The component id is written into the caller's map, so the stored request_params
            // carry it on retries too.
            request_params.put("componentId",componentId);
        }
        this.request_params = request_params;
        this.type = type;
        this.pageType = pageType;
        PrintLog.printError(TAG, "map:" + request_params.size());
        channelAdapter = new ChannelRecylerAdapter(mActivity);
        channleView.setAdapter(channelAdapter);
        channelAdapter.setForcused(0);
        channelAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        channelMore.setOnClickListener(this);
        channelGridAdapter = new ChannelGridAdapter(mActivity);
        channelGridView.setAdapter(channelGridAdapter);
        channelGridAdapter.setCurForcused(0);
        channelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAG, "点击频道gridview==切换分类");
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
        // On refresh (refreshOrMore 0) an empty list shows the no-content row, and load-more stays
        // on only while the list is shorter than the total. For example, 20 of 45 keeps it on and
        // 45 of 45 turns it off. On load-more, the no-content row shows only when both the total
        // and the list are zero. The size checks treat the list as everything loaded so far.
        @Override
        public void loadList(List<T> list) {
            PrintLog.printError("BaseList", "列表加载数据callBack回调" + list.size());
            mActivity.showLoadingView(false);
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            if (refreshOrMore == 0) {
                if (list.size() == 0) {
                    showNoContent();
                } else {
                    showListContent();
                }
                if (list.size() >= dataSource.getTotalCount()) {
                    adapter.setIsHaveMore(false);
                    xRefreshView.setPullLoadEnable(false);
                    xRefreshView.setAutoLoadMore(false);
                    xRefreshView.setLoadComplete(true);
                } else {
                    adapter.setIsHaveMore(true);
                    xRefreshView.setLoadComplete(false);
                    xRefreshView.setPullLoadEnable(true);
                    xRefreshView.setAutoLoadMore(true);
                }
            } else {
                PrintLog.printError("test", "---执行 onMore方法了 。。。" + list.size());
                if (dataSource.getTotalCount() == 0 && list.size() == 0) {
                    showNoContent();
                } else {
                    showListContent();
                }
                PrintLog.printError(TAG, "当前列表长度：" + list.size() + ">>>>>>总长度：" + dataSource.getTotalCount());
                xRefreshView.stopLoadMore();
                // Both branches compare the list size with the server total. They differ only in
                // whether auto load-more is turned off when the list is complete.
                if (!isHaveCache) {
                    if (list.size() >= dataSource.getTotalCount()) {
                        xRefreshView.setPullLoadEnable(false);
                        xRefreshView.setLoadComplete(true);
                        adapter.setIsHaveMore(false);
                    } else {
                        xRefreshView.stopLoadMore();
                        xRefreshView.setPullLoadEnable(true);
                        xRefreshView.setAutoLoadMore(true);
                        adapter.setIsHaveMore(true);
                    }
                } else if (list.size() >= dataSource.getTotalCount()) {
                    xRefreshView.setPullLoadEnable(false);
                    xRefreshView.setPullLoadEnable(false);
                    xRefreshView.setLoadComplete(true);
                    xRefreshView.setAutoLoadMore(false);
                    adapter.setIsHaveMore(false);
                } else {
                    xRefreshView.stopLoadMore();
                    xRefreshView.setLoadComplete(false);
                    xRefreshView.setPullLoadEnable(true);
                    xRefreshView.setAutoLoadMore(true);
                    adapter.setIsHaveMore(true);
                }
            }
            // After any successful load, later failures keep the rows instead of showing the error
            // view, and load-more is allowed again.
            isHaveCache = true;
            allowLoad = true;
        }

        @Override
        public void loadString(String string) {
            PrintLog.printError("BaseListFragement", "loadString string:" + string);
        }

        @Override
        public void retLoad(String code) {
            // Hides the loading view and only logs the code; spinners and list state are left as
            // they are.
            mActivity.showLoadingView(false);
            PrintLog.printDebug("BaseListFragement", "reLoad code:" + code);
        }

        @Override
        public void systemError(Request request, String errorInfo, Exception e) {
            mActivity.showLoadingView(false);
            PrintLog.printError(TAG, "请求失败 errorInfo :" + errorInfo + e.getMessage());
            e.printStackTrace();
            allowLoad = true;
            // Stops whichever indicator the failed request started.
            if (refreshOrMore == 0) {
                xRefreshView.netErrorStopRefresh();
            } else {
                xRefreshView.netErrorStopLoad();
            }
            // Rows already on screen stay when no refresh is forced; otherwise the error view
            // shows only if nothing came from cache.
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
        // More than one channel shows the strip. The first channel's id becomes the filter unless
        // it is empty or "-1", in which case the three keys are removed. Both channel adapters get
        // the list, and the pages are rebuilt from it, which starts the list load.
        @Override
        public void loadList(List<ProgramTypeBean> list) {
            PrintLog.printError(TAG, "获取到数据长度 " + list.size());
            String tempProgramId = "";
            if (list != null && list.size() > 1) {
                tempProgramId = list.get(0).getProgramTypeId();
                channelPart.setVisibility(View.VISIBLE);
            } else {
                channelPart.setVisibility(View.GONE);
                if (list.size() > 0) {
                    tempProgramId = list.get(0).getProgramTypeId();
                } else {
                    tempProgramId = "";
                }
            }
            PrintLog.printDebug(TAG, "==tempProgramId=" + tempProgramId);
            if (CommonUtils.isEmpty(tempProgramId) || "-1".equals(tempProgramId)) {
            	paramsBean.getDataMap().remove("channelId");
                paramsBean.getDataMap().remove("programType");
                paramsBean.getDataMap().remove("programTypeId");
            } else {
            	paramsBean.getDataMap().put("channelId", tempProgramId);
                paramsBean.getDataMap().put("programType", tempProgramId);
                paramsBean.getDataMap().put("programTypeId", tempProgramId);
            }
            channelAdapter.setDataList(list);
            channelAdapter.notifyDataSetChanged();
            channelGridAdapter.setResultList(list);
            channelGridAdapter.notifyDataSetChanged();
            // The expand button shows only past three channels, matching the cached path.
            if (list.size() > 3) {
                channelMore.setVisibility(View.VISIBLE);
            } else {
                channelMore.setVisibility(View.GONE);
            }
            PrintLog.printError(TAG, "频道分类的长度 ： " + list.size());
            setPageList(list);
        }

        @Override
        public void loadString(String list) {
            PrintLog.printError("BaseListFragement", "loadString string:" + list);
        }

        @Override
        public void retLoad(String code) {
            PrintLog.printDebug("BaseListFragement", "reLoad code:" + code);
        }

        @Override
        public void systemError(Request arg0, String errorInfo, Exception e) {
            PrintLog.printError(TAG, "请求失败 errorInfo :" + errorInfo + e.getMessage());
            // Without cached channels the error view shows with type 1. With cached ones the pages
            // are built from the channels already in the adapter, or a single page if it has none.
            if (!isChannelCache) {
                errorType = 1;
                showErrorView();
            } else {
                setPageList(channelAdapter.getItemCount() > 0 ? channelAdapter.getDataList() : new ArrayList<ProgramTypeBean>());
            }

        }
    };


    /**
     * 获取栏目信息
     */
    public void getCompenInfo() {
        // Uses the first returned item as the component info and saves its name under the
        // component id in preferences. For page types outside the five excluded ones, it also sets
        // adView and the display mode. A channel style of PureText or empty then loads channels;
        // any other style hides the pager and hands the info to programInteface. The share button
        // is wired either way; a failure shows the error view with type 3.
        new ComponentModel(myContext, new DataLoadListener() {
            @Override
            public void loadDataSuccess(List list, int changePosition) {
                compenInfo = (CompenInfo) list.get(0);
                platformUrl = compenInfo.getPlatformUrl();
                shareTitle = compenInfo.getComponentName() + "_晨光融媒客户端";
                if (!CommonUtils.isEmpty(compenInfo.getComponentName())) {
                    SharedPreUtils.setStringToPre(mActivity, componentId, compenInfo.getComponentName());
                    headBarView.getTooBarTitle().setText(compenInfo.getComponentName());
                }
                if (!"announceAreaList".equals(pageType) && !"lotteryList".equals(pageType) &&
                        !"newsPicList".equals(pageType) && !"snapListPage".equals(pageType) &&
                        !"subjectList".equals(pageType)) {
                    adView = compenInfo.getShowAdbar();
                    String channelStyle = compenInfo.getChannelStyle();
                    paramsBean.setModeType(compenInfo.getViewStyle());
                    if ("PureText".equals(channelStyle) || CommonUtils.isEmpty(channelStyle)) {
                        requestChannelData();//请求分类数据
                    } else {
                        PrintLog.printDebug(TAG, "channelStyle ===" + compenInfo.getChannelStyle());
                        viewPager.setVisibility(View.GONE);
                        if (programInteface != null) {
                            programInteface.setProgramData(compenInfo);
                        }
                    }
                }
                //设置分享信息
                ImageButton share = headBarView.getToolbarShare();
                share.setVisibility(View.VISIBLE);
                setShareAction(share);
            }

            @Override
            public void loadDataError(Boolean arg0) {
                errorType = 3; //加载栏目信息失败
                showErrorView();
            }
        }).getCompenInfo(componentId);
    }

    /**
     * 分享回调事件
     *
     * @param share
     */
    public void setShareAction(ImageView share) {
        // shareTitle, platformUrl and pageType are read when the button is tapped, so later
        // updates to them are used without rewiring.
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mActivity.shareAction(mActivity, null, shareTitle, "更多精彩，尽在晨光融媒客户端!", null, platformUrl, pageType);

            }
        });
    }

    public void resetShareUrl(String id) {

        // Loads another component's info only to update compenInfo, the share title and URL;
        // failures are ignored.
        new ComponentModel(myContext, new DataLoadListener() {
            @Override
            public void loadDataSuccess(List list, int changePosition) {
                compenInfo = (CompenInfo) list.get(0);
                platformUrl = compenInfo.getPlatformUrl();
                shareTitle = compenInfo.getComponentName() + "_晨光融媒客户端";
                headBarView.getToolbarShare().setVisibility(View.VISIBLE);
                setShareAction(headBarView.getToolbarShare());
            }

            @Override
            public void loadDataError(Boolean arg0) {
            }
        }).getCompenInfo(id);
    }

    public void setnNoContentText(String text) {
        if (!"liveList".equals(pageType) && !"videoColumnList".equals(pageType) && !"liveAudio".equals(pageType)
                && !"audioColumnList".equals(pageType) && !"newsList".equals(pageType)
                && !"announceAreaList".equals(pageType) && !"newsPicList".equals(pageType)) {
            "lotteryList".equals(pageType);
        }
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setChangeChannelListener(ChannelChangeListener changeChannelListener) {
        this.changeChannelListener = changeChannelListener;
    }

    public String getComponentId() {
        return componentId;
    }

    public HeadBarView getHeadBarView() {
        return headBarView;
    }

    public void setProgramInteface(ProgramInterface programInteface) {
        this.programInteface = programInteface;
    }

    /**
     * Any source set here is replaced as soon as setListData runs.
     */
    public void setDataSource(ApiRequest<T> dataSourceAPI) {
        this.dataSource = dataSourceAPI;
    }


    /**
     * Holds a fixed list of page views. instantiateItem adds the same instance back, and
     * destroyItem removes it, so a page keeps its grid and adapter when scrolled away. Identity
     * comparison works because the page object is the view itself.
     */
    private class ViewPageAdapter2 extends PagerAdapter {
        private List<View> views = new ArrayList<View>();


        // 初始化视图数据
        public ViewPageAdapter2(List<View> views) {
            // Stores the given list as is; setPageList builds a new list for each adapter, so
            // older adapters keep their own views.
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

}
