/*
 * Shows one circle: a header with the circle's details, fetched once, and a paged list of its
 * topics underneath. initData starts two independent requests. getPageData fills currentItem and
 * the header presenter. loadDatas builds the shared mDataSource, which serves cached topics first,
 * then refresh and load-more. Every topic-list response goes through listCallBack, and
 * refreshOrMore decides how its failure is shown. currentItem controls the add-topic button and
 * feeds the share and post actions. Scrolling fades the top bar's background in by distance and
 * swaps its icons once the bar is fully opaque.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NavigaView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.RecomAdapter;
import com.ixtalor.qingkcloud.mvc.circle.model.CheckPerModel;
import com.ixtalor.qingkcloud.mvc.circle.presenter.CircleDetailPresenter;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 圈子详情页面
 */
public class CircleDetailActivity extends BaseActivity {

    /**
     * Request code used both for opening a topic and for the post screen; a RESULT_OK coming back
     * with it triggers a delayed list refresh in onActivityResult.
     */
    public static final int CIRCLE_TO_TOPIC = 5;//圈子页面跳转到话题页面
    private static final String TAGS = "CircleDetailActivity";
    /**
     * Compared against headColor to decide when the title and buttons need the dark variants,
     * because white icons would not show on a white header.
     */
    private static final int WHITE_COLOR = Color.parseColor("#ffffff");
    private String circleId;//圈子id
    private String appId;   //应用id
    ListView listView;  //内容列表数据
    private ApiRequest mDataSource;
    XRefreshView xRefreshView;
    private RecomAdapter adapter;
    private CircleDetailPresenter topPresenter; //顶部信息
    ImageView xiaoXiTiXing;//消息数量提醒
    RelativeLayout detailNagivaPart;//导航部分
    ImageButton detailNagiva;//导航
    RelativeLayout topBackPart; //顶部返回
    RelativeLayout cirDetailAddTopic;//显示加号发布话题
    TextView titleTextView; //标题
    private int headColor;//定义头部颜色
    RelativeLayout detailCollectionPart;//收藏部分
    RelativeLayout topSharePart;//顶部分享
    ImageButton detailShare;//分享
    LinearLayout spaceLayout;//数据为空时显示布局
    private CircleBean currentItem; //圈子信息
    ImageView backButton2;//返回按钮
    RelativeLayout cirDetailButtons;//顶部按钮
    RelativeLayout defaultImg;//默认数据图片
    /**
     * Only the refresh and load-more listeners assign it, and nothing resets it to 0. The
     * initial-load failure path therefore applies only until the first pull or load-more.
     */
    private int refreshOrMore = 0;  //刷新或加载，0初始化，1刷新，2加载
    /**
     * Set by scroll-state changes; onScroll reads it to keep the add button hidden while a finger
     * is dragging the list.
     */
    private boolean isScrolling = false;  //是否滑动中
    /**
     * One callback instance serves the initial load, pull-to-refresh, load-more and the refresh
     * after returning from another screen.
     */
    private ListLoadCallback<Topic> listCallBack = new ListLoadCallback<Topic>() {
        @Override
        public void loadList(List<Topic> listData) {
            xRefreshView.stopRefresh();
            setListDatas(listData);
        }

        @Override
        public void retLoad(String info) {
        }

        @Override
        public void systemError(Request request, String s, Exception e) {
            // Failure handling follows the last user action: a refresh or load-more just stops its
            // indicator in error state, while the initial load replaces the page with the error
            // layout.
            if (refreshOrMore == 1) {
                xRefreshView.netErrorStopRefresh();
            } else {
                if (refreshOrMore == 2) {
                    xRefreshView.netErrorStopLoad();
                } else {
                    loadDataError(true);
                }
            }
        }

        @Override
        public void loadString(String responseString) {
        }
    };

    /**
     * 是否有未读消息
     */
    private void checkHasUnreadMessage() {
        // Shows or hides the unread badge through the listener; called from onResume so the badge
        // is current each time the page returns to the front.
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onHasUnread() {
                xiaoXiTiXing.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoUnread() {
                xiaoXiTiXing.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "circle-info";
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public void initView() {
        // Covers spaceLayout with a loading view until the header request succeeds or an error
        // layout replaces it.
        showLoadingView(true, spaceLayout);
        setStatusBar();//设置状态栏
        // headColor is a stored theme colour; when it equals white, dark text and icons are used,
        // otherwise white.
        headColor = SharedPreUtils.getPreIntInfo(this, "headerColor");
        //获取当前活动圈子得名称
        String liveCircleName = SharedPreUtils.getPreStringInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_liveCircleName");
        topBackPart.setVisibility(View.VISIBLE);
        detailNagivaPart.setVisibility(View.VISIBLE);
        detailCollectionPart.setVisibility(View.GONE);
        if (WHITE_COLOR == headColor) {
            titleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
        } else {
            titleTextView.setTextColor(Color.WHITE);
        }
        titleTextView.setVisibility(View.VISIBLE);
        if (CommonUtils.isEmpty(liveCircleName)) {
            titleTextView.setText("生活圈");
        } else {
            titleTextView.setText(liveCircleName);
        }
        circleId = getIntent().getStringExtra("circleId");
        appId = getIntent().getStringExtra("appId");
        //设置主题颜色
        CommonUtils.setThemeCheckViewBackground(this, cirDetailAddTopic);
        cirDetailAddTopic.setOnClickListener(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
        topPresenter = new CircleDetailPresenter(this);
        // The presenter is the list's header view, so adapter rows start at list position 1.
        listView.addHeaderView(topPresenter);
        adapter = new RecomAdapter(this, "circleDetailPage");
        listView.setAdapter(adapter);
        topBackPart.setOnClickListener(this);
        detailShare.setOnClickListener(this);
        detailNagiva.setOnClickListener(this);
        //设置事件监听器
        setListViewListener();
        //监听系统UI的改变
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // When the system bars reappear, full-screen mode is applied again by running the
                // focus-gain path.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    PrintLog.printDebug(TAG, "---监听状态栏的改变------");
                    onWindowFocusChanged(true);
                }
            }
        });
    }


    @Override
    public void initData() {
        getPageData();     //请求圈子头部数据
        loadDatas();
    }

    /**
     * 请求圈子头部数据
     */
    private void getPageData() {
        // appid is added only when non-empty, so a missing appId leaves the key out of the request
        // instead of sending null.
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("model", "circel");
        postParams.put("method", "detail");
        if (!CommonUtils.isEmpty(appId)) {
            postParams.put("appid", appId);
        }
        postParams.put("circelId", circleId);
        new ApiRequest(postParams, this).request(new ListLoadCallback() {
            @Override
            public void loadString(String response) {
                // The payload sits under results, then body. A null parse or an empty circelId is
                // treated as a missing circle and shows the default image with the "no content"
                // tip.
                String result = GsonUtils.getNoteJsonString(response, "results");
                String info = GsonUtils.getNoteJsonString(result, "body");
                Gson gson = new Gson();
                CircleBean listData = gson.fromJson(info, CircleBean.class);

                if (listData == null || CommonUtils.isEmpty(listData.getCircelId())) {//没有对应的需要显示空图片
                    defaultImg.setVisibility(View.VISIBLE);
                    loadDataError(false);
                } else {
                    currentItem = listData;
                    topSharePart.setVisibility(View.VISIBLE);
                    topPresenter.setCircleMessage(currentItem);
                    defaultImg.setVisibility(View.GONE);
                    // A customerPublish value of "1" is the only value that lets users post, so it
                    // alone shows the plus button.
                    if ("1".equals(currentItem.getCustomerPublish())) { //控制加号显示
                        cirDetailAddTopic.setVisibility(View.VISIBLE);
                    } else {
                        cirDetailAddTopic.setVisibility(View.GONE);
                    }
                    spaceLayout.setVisibility(View.GONE);
                    xRefreshView.setVisibility(View.VISIBLE);
                    // The header succeeded, so the loading view is hidden even if the topic list
                    // is still pending.
                    showLoadingView(false);
                }
            }

            @Override
            public void retLoad(String info) {
            }

            @Override
            public void loadList(List listData) {
            }

            @Override
            public void systemError(Request request, String s, Exception e) {
                loadDataError(true);
            }
        });
    }


    /**
     * 加载出错显示空白页面内容
     */
    private void loadDataError(Boolean b) {
        PrintLog.printDebug(TAGS, "==加载数据出现异常==");
        try {
            // Retry reruns both requests. The loading view is shown first only when the network is
            // up, so an offline retry goes straight back to the error layout.
            NetErrorLayout netErrorLayout = new NetErrorLayout(this, new RefreshListener() {

                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(CircleDetailActivity.this)) {
                        showLoadingView(true, spaceLayout);
                    }
                    initData();
                }
            });
            // A false argument means the circle exists but has no content, so the tip is replaced
            // with the no-content string instead of a network-error message.
            if (!b) {
                netErrorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
            }
            cirDetailAddTopic.setVisibility(View.GONE);
            // Walks the children backwards so removals don't shift the indexes still to visit.
            // Removing the old error layouts stops repeated failures from stacking several on the
            // page.
            for (int i = spaceLayout.getChildCount() - 1; i >= 0; i--) {
                if (spaceLayout.getChildAt(i) instanceof NetErrorLayout) {
                    spaceLayout.removeViewAt(i);
                }
            }
            spaceLayout.addView(netErrorLayout);
            spaceLayout.setVisibility(View.VISIBLE);
            // Marks paging as finished so load-more does not fire behind the error layout.
            xRefreshView.setLoadComplete(true);
            disablePull();
            showLoadingView(false);
        } catch (Exception e) {
            // Any exception while building the error layout is only logged, and the page stays as
            // it was.
            PrintLog.printDebug(TAGS, "errorInfo:" + e);
        }
    }

    private void disablePull() {
    }


    /**
     * 加载列表数据
     */
    private void loadDatas() {
        PrintLog.printDebug(TAGS, "加载话题列表的数据");
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("model", "topic");
        postParams.put("method", "list");
        if (!CommonUtils.isEmpty(appId)) {
            postParams.put("appid", appId);
        }
        postParams.put("circelId", circleId);
        // An anonymous TypeToken subclass keeps the generic List<Topic> type, which a plain class
        // literal would lose, so the request can parse a typed list.
        Type type = new TypeToken<List<Topic>>() {
        }.getType();
        // The cache key combines "topiclist" with circleId, so each circle keeps its own cache.
        // Cached topics are shown at once and then refreshed; with no cache, loadMore fetches the
        // first page.
        mDataSource = new ApiRequest("topiclist" + circleId, true, true, postParams, this, Topic.class, type);
        List<Topic> initList = mDataSource.getDataList();
        if (!initList.isEmpty()) {
            PrintLog.printDebug(TAGS, "展示缓存信息");
            setListDatas(initList);
            mDataSource.refresh(listCallBack);
        } else {
            PrintLog.printDebug(TAGS, "没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }
    }


    /**
     * 设置列表数据
     *
     * @param datas
     */
    private void setListDatas(List<Topic> datas) {
        xRefreshView.setBackgroundColor(Color.WHITE);
        if (!datas.isEmpty()) {
            adapter.setShowNoContent(false);//不显示无新内容
            topPresenter.setRecomData(datas);
            adapter.setResultList(datas);
            adapter.notifyDataSetChanged();
            // Paging stays open while fewer items are shown than the server total. For example, 10
            // of 25 keeps load-more enabled, while 25 of 25 marks it complete.
            if (datas.size() < mDataSource.getTotalCount()) {
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(false);
            } else {
                xRefreshView.setLoadComplete(true);
            }
        } else {//没有新内容
            // An empty result shows the placeholder row rather than a blank list.
            showNoContent(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: other request codes go to the superclass, and non-OK results
        // are ignored entirely.
        if (Activity.RESULT_OK == resultCode) {
            if (CIRCLE_TO_TOPIC == requestCode && mDataSource != null) {
                // The refresh runs one second later, on a Handler bound to the main thread's
                // looper, so the new topic can appear on the server before the list is requested
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrintLog.printDebug(TAGS, "延时一秒刷新数据");
                        mDataSource.refresh(listCallBack);
                    }
                }, 1000);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 设置事件监听器
     */
    private void setListViewListener() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS, "下拉刷新推荐列表内容");
                // The mode is set before the request so a failure in listCallBack knows which
                // indicator to stop.
                refreshOrMore = 1;
                mDataSource.refresh(listCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAGS, "加载推荐更多内容");
                refreshOrMore = 2;
                mDataSource.loadMore(listCallBack);
            }
        });
        //列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PrintLog.printDebug(TAGS, "点击跳转到话题详情页");
                // getItemAtPosition goes through the header-wrapping adapter, so a tap on the
                // header view yields null and is skipped by the check below.
                Topic topic = (Topic) parent.getItemAtPosition(position);
                if (topic != null && !CommonUtils.isEmpty(topic.getTopicId())) {
                    Intent intent = new Intent(CircleDetailActivity.this, TopicDetailActivity.class);
                    intent.putExtra("topicId", topic.getTopicId());
                    //设置从哪个页面跳转至话题详情
                    intent.putExtra("page_from", "circleDetailPage");
                    startActivityForResult(intent, CIRCLE_TO_TOPIC);
                }


            }
        });
        //设置滚动事件
        xRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle shows the add button again and dragging hides it. A fling leaves both the
                // visibility and isScrolling unchanged.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:   //空闲状态
                        showAddTopicButton();
                        isScrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //手指滑动状态下
                        cirDetailAddTopic.setVisibility(View.GONE);
                        isScrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:        //惯性滑动状态
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滚动背景渐变
                int top = topPresenter.getTop();
                top = Math.abs(top);
                onScrollChanged(top);
                if (isScrolling) {
                    cirDetailAddTopic.setVisibility(View.GONE);
                } else {
                    showAddTopicButton();
                }
                // At either end of the list the add button is shown again, even during a drag,
                // when currentItem allows posting.
                if (view.getLastVisiblePosition() == (view.getCount() - 1) || view.getFirstVisiblePosition() == (0)) {
                    showAddTopicButton();
                }
            }
        });
    }

    /**
     * 显示添加话题按钮
     */
    private void showAddTopicButton() {
        // Before the header request returns, currentItem is null and the button stays hidden.
        if (currentItem != null && "1".equals(currentItem.getCustomerPublish())) { //话题列表设置显示
            cirDetailAddTopic.setVisibility(View.VISIBLE);
        } else {
            cirDetailAddTopic.setVisibility(View.GONE);
        }
    }


    /**
     * 设置背景渐变
     *
     * @param op
     */
    private void setGradualColor(int op, int[] originalColor, int[] finalColor) {
        // The alpha op is combined with the first three entries of originalColor as red, green and
        // blue. At 0 the bar is transparent and at 255 it is fully opaque.
        cirDetailButtons.setBackgroundColor(Color.argb(op, originalColor[0], originalColor[1], originalColor[2]));
    }

    /**
     * 设置图片按钮资源
     *
     * @param flag 默认为true:渐变为白色之前
     */
    private void setImgButton(boolean flag) {
        // The dark icon set and dark title colour are used only for a white header that has
        // finished fading in (flag false). Every other case uses the white set.
        if (WHITE_COLOR == headColor && !flag) {
            backButton2.setBackgroundResource(R.mipmap.general_back2);
            detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
            detailNagiva.setBackgroundResource(R.mipmap.bt_top_caidan2);
            titleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
        } else {
            backButton2.setBackgroundResource(R.mipmap.general_back);
            detailShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
            detailNagiva.setBackgroundResource(R.mipmap.bt_top_caidan1);
            titleTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backPart:
                finish();
                break;
            case R.id.cirDetail_addTopic://加号发布话题
                // Posting continues only when skipLoginPage returns false. The permission check
                // runs next, and only its allow callback opens the post screen.
                boolean isSkip = CommonUtils.skipLoginPage(this);  //判断是否需要登录
                if (!isSkip) {
                    PrintLog.printDebug(TAGS, "圈子详情页发布话题 ===");
                    CheckPerModel checkPerModel = new CheckPerModel(this, new CheckPerModel.PermissonListener() {
                        @Override
                        public void allowPermisson() {
                            Intent intent = new Intent(CircleDetailActivity.this, JoinActivity.class);
                            intent.putExtra("circleId", circleId);
                            intent.putExtra("circleName", currentItem.getCircelName());
                            //设置从哪个页面跳转至话题详情
                            intent.putExtra("page_from", "circleDetailPage");
                            startActivityForResult(intent, CIRCLE_TO_TOPIC);
                        }
                    });
                    // The loading view is shown before the asynchronous permission check starts.
                    showPostLoadingView(true, spaceLayout);
                    checkPerModel.checkPermissons("topic");
                }
                break;
            case R.id.detail_nagiva: //跳转到导航
                NavigaView dialog = new NavigaView(this, R.style.NobackDialog);
                dialog.showDialog();
                break;
            case R.id.detail_share: //分享
                // The share reads currentItem, filled by the header request. An image is attached
                // only when isUsedImg is "1"; otherwise an empty URL is passed.
                String shareText = "我在#星河频道#参加《" + currentItem.getCircelName() + "》话题讨论";
                String imgUrl = "";
                if ("1".equals(currentItem.getIsUsedImg())) {
                    imgUrl = currentItem.getCircelImg();
                }
                shareAction(this, spaceLayout, currentItem.getCircelName() + "_星河频道", currentItem.getCircleDescription(), imgUrl, currentItem.getPlatformUrl(), "circleDetailPage", shareText);
                break;
            default:
                break;
        }
    }

    /**
     * 滚动改变背景渐变
     */
    public void onScrollChanged(int Y) {
        int color = headColor;
        if (WHITE_COLOR == headColor) {
            color = com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.color.black_more_half;
        }
        int[] originalColor = CommonUtils.colorToArgb(headColor);
        int[] finalColor = CommonUtils.colorToArgb(color);
        // With no scroll, the original bar drawable and light icons are restored instead of a
        // colour.
        if (Y <= 0) {//顶部图片页未滚动
            setImgButton(true);
            showAddTopicButton();//显示添加话题按钮
            cirDetailButtons.setBackgroundResource(R.drawable.player_header_bg);
        } else if (Y > 0 && Y <= AutoUtils.getPercentHeight1px() * 286) {
            int op = (int) ((float) Y / (AutoUtils.getPercentHeight1px() * 286) * 255);
            setGradualColor(op, originalColor, finalColor);
        } else {
            // Past the band, the bar is fully opaque and the icons switch to their scrolled
            // variants.
            setImgButton(false);
            setGradualColor(255, originalColor, finalColor);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full-screen mode is applied again each time the window regains focus, because
            // dialogs and system bars can clear it.
            ScreenUtil.setFllScreen(CircleDetailActivity.this);
        }
    }

    protected void setStatusBar() {
        // From KitKat up, the top bar gets a height of 128 scaled units plus 40 units of top
        // padding, so its buttons sit below the status bar drawn over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LayoutParams layoutParams = new LayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)
                    (AutoUtils.getPercentHeight1px() * 128F))
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cirDetailButtons.setLayoutParams(layoutParams);
            cirDetailButtons.setBackgroundResource(R.drawable.player_header_bg);
            cirDetailButtons.setPadding(0, (int) (AutoUtils.getPercentHeight1px() * 40), 0, 0);
        }

    }

    /**
     * 显示空内容
     *
     * @param settingList 大于0时提示暂无更多话题
     */
    private void showNoContent(int settingList) {
        // One empty Topic gives the adapter a single row, which it draws as the no-content view
        // once setShowNoContent is true.
        List<Topic> topicList = new ArrayList<>();
        topicList.add(new Topic());
        adapter.setResultList(topicList);
        adapter.setShowNoContent(true);
        if (currentItem != null && "1".equals(currentItem.getCustomerPublish())) {
            cirDetailAddTopic.setVisibility(View.VISIBLE);
            adapter.setShowAddButton(true);
        } else {
            cirDetailAddTopic.setVisibility(View.GONE);//话题列表设置不显示加号
            adapter.setShowAddButton(false);
        }
        // A positive settingList picks the "no more topics" wording. Zero picks the "no topics
        // yet, post the first" wording.
        if (settingList > 0) {
            adapter.setNoContentText("暂无更多话题");
            adapter.setSecondText("快来发表吧");
        } else {
            adapter.setNoContentText("暂无话题");
            adapter.setSecondText("快来发表第一条吧");
        }
        // The placeholder fills the screen minus (500 + settingList × 80) scaled units. For
        // example, on a 1920 px screen with a unit of 1.0 and settingList 0, that is 1920 − 500 =
        // 1420 px.
        int heigth = (int) (CommonUtils.getScreenHeight(this) - (AutoUtils.getPercentHeight1px() * (500 + (settingList * 80))));
        adapter.setNoContentViewHeight(heigth);
        adapter.notifyDataSetChanged();
        // No more pages are requested once the placeholder is showing.
        xRefreshView.setLoadComplete(true);
        disablePull();
        xRefreshView.setBackgroundColor(Color.parseColor("#fafafa"));
    }

    @Override
    protected void onResume() {
        // The unread badge is checked again on every resume, so messages read on other screens are
        // reflected here.
        super.onResume();
        //判断未读消息
        checkHasUnreadMessage();
    }
}
