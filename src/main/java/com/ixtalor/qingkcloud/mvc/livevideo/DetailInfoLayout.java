/*
 * Builds the detail panel for a live video or audio program: a comment list topped by a header
 * view, and a schedule list for a chosen day. The constructors store the program and its
 * callbacks, then initView inflates the layout, binds the views and wires the pull-to-refresh and
 * delete listeners to the hosting activity. loadData must follow: it fills the day strip, creates
 * the schedule adapter and requests the first day's schedule over HTTP. The hosting activity
 * pushes comments in through setCommentlistData or hasNoData, and reports failures through
 * refreshOrMoreError or showErrorLayout. The context is always cast to BaseDetailActivity or to
 * the live video or audio activity, depending on programType.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.general.listener.LoadCompleteCallback;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.builder.GetRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.liveaudio.LiveAudioDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.adapter.BroadcastItemAdapter;
import com.ixtalor.qingkcloud.mvc.livevideo.view.LiveDetailTopView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 自定义详情默认父类布局
 */
public class DetailInfoLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "DetailInfoLayout";
    ItemTypeScroolView months;
    ListView broadcatlistView;
    RelativeLayout liveVideoBroadcastEmpty;
    RelativeLayout liveVideoBroadcatLayout;

    public ListView commentListView;
    XRefreshView xRefreshView;

    RelativeLayout liveDetailLayout;

    LinearLayout programCloseButton;
    private BroadcastItemAdapter broadcastAdapter;
    List<BroadcastProgramRealation> broadcastList;
    private List<String> broadcatDays;
    private NetErrorLayout errorLayout;

    private LiveDetailTopView topView;
    private LoadCompleteCallback loadCompeleteBack;
    /**
     * Records which gesture is pending so refreshOrMoreError can stop the right one: 0 means none,
     * 1 means pull-to-refresh, 2 means load more.
     */
    private int refreshOrMore = 0;
    private View footView;
    private CommentListItemAdapter commentAdapter;
    private String channelName;
    private String imgUrl;
    private String programID;
    private String programType;
    private Context myContext;
    private LayoutInflater inflater;
    private LiveProgramBean currentVideo;
 /**
  * Tag attached to every schedule request. Set it through setHttpTag before loadData, because
  * loadData sends the first request.
  */
 private String httpTag;

    public DetailInfoLayout(Context context) {
        super(context);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        // programType, programID and currentVideo are still null here, so the header view is built
        // without a program.
        initView();


    }

    /**
     * Day string of the newest schedule request. The response callbacks compare against it and
     * drop any reply for a day that is no longer selected.
     */
    private String lastMonthRequest;

    /**
     * 根据日期获得节目单列表
     */
    private void getProgramBroadcastByDay(final String dayString) {
        // On a repeat request, the list is emptied first so the previous day's rows are not shown
        // while the new day loads. The first call skips this because the field is still null.
        if (lastMonthRequest != null && !"".equals(lastMonthRequest)) {
            OkHttpUtils.getInstance().cancelTag(lastMonthRequest);
            broadcastList = new ArrayList<BroadcastProgramRealation>();
            broadcastAdapter.setResultList(broadcastList);
            broadcastAdapter.notifyDataSetChanged();
        }

        Map<String, String> params = new HashMap<String, String>();

        // 调用接口
        params.put("model", "liveVideo");
        params.put("method", "broadcast");
        params.put("liveVideoId", programID);
        params.put("programType", programType);
        Calendar calendar = Calendar.getInstance();
        // AppConfig.TIME_LAG is added to the device clock, so the year is taken from the adjusted
        // time rather than the raw local time.
        long time = (new Date().getTime() + AppConfig.TIME_LAG);
        calendar.setTimeInMillis(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // dayString is expected in month-day form, so that year + "-" + dayString matches
            // yyyy-MM-dd. Today is reparsed through the same format, which truncates it to
            // midnight and makes the two values comparable.
            long datelong = dateFormat.parse(calendar.get(Calendar.YEAR) + "-" + dayString).getTime();
            long curlong = dateFormat.parse(dateFormat.format(new Date())).getTime();
            // A day that falls before today in this year is treated as next year's. For example, a
            // day early in the next year, viewed near the end of this year, parses to a date
            // before today, so the following year is sent. If parsing fails, no dayTime parameter
            // is added.
            if (curlong > datelong) {
                // 获取下一年代表的时间
                params.put("dayTime", (calendar.get(Calendar.YEAR) + 1) + "-" + dayString);
            } else {
                params.put("dayTime", calendar.get(Calendar.YEAR) + "-" + dayString);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        GetRequestBuilder builder = OkHttpUtils.get();
        builder.tag(httpTag);
        // 连接参数
        builder.params(params);
        // 构建请求
        builder.build().execute(new StringResponseCallback() {

            @Override
            public void onError(Call call, Exception e) {
                PrintLog.printError("LiveVideoDetailActivity:", "-----" + e.getMessage());
                // Replies for a day the user has already left are ignored.
                if (!dayString.equals(lastMonthRequest)) {
                    return;
                }
                ((BaseDetailActivity) myContext).showLoadingView(false);
                // 获取不了数据
                NetErrorLayout errorLayout = new NetErrorLayout(myContext,
                        new RefreshListener() {
                            @Override
                            public void refresh() {
                                ((BaseDetailActivity) myContext).onRefresh();
                            }
                        });
                // This error view is a new local instance on each failure, separate from the
                // errorLayout field that showErrorLayout reuses.
                addView(errorLayout);
                loadCompeleteBack.onListLoaded();
                liveVideoBroadcastEmpty.setVisibility(View.VISIBLE);
                broadcatlistView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                if (!dayString.equals(lastMonthRequest)) {
                    return;
                }
                ((BaseDetailActivity) myContext).showLoadingView(false);
                liveDetailLayout.setVisibility(View.VISIBLE);
                broadcastAdapter.setChannelName(channelName);
                broadcastAdapter.setImgUrl(imgUrl);
                // 填充广播节目单
                String broadcastItemListJuso = GsonUtils.getNoteJsonString(response, "results");
                // Takes the "results" node of the reply and reads its "list" array into beans. A
                // null or empty result shows the empty view instead of the list.
                broadcastList = GsonUtils.parserJsonToArrayBeans(broadcastItemListJuso, "list", BroadcastProgramRealation.class);
                if (broadcastList != null && !broadcastList.isEmpty()) {
                    // For audio programs, the schedule is also handed to the audio activity.
                    if (programType.equals("liveAudio")) {
                        ((LiveAudioDetailActivity) myContext).setLiveAudioProgram(broadcastList);
                    }
                    broadcatlistView.setVisibility(View.VISIBLE);
                    liveVideoBroadcastEmpty.setVisibility(View.GONE);
                    broadcastAdapter.setResultList(broadcastList);
                    broadcastAdapter.notifyDataSetChanged();
                } else {
                    liveVideoBroadcastEmpty.setVisibility(View.VISIBLE);
                    broadcatlistView.setVisibility(View.GONE);
                }
                // The load callback fires on both branches, so the host learns the list finished
                // loading even when it is empty.
                loadCompeleteBack.onListLoaded();
            }
        });
    }


    private void initView() {
        // Inflating with this as the root attaches the layout to this view. ButterKnife.bind needs
        // those children present to fill the bound fields, and every later line uses the bound
        // fields.
        inflater.inflate(R.layout.live_detail_layout, this);

        // 依赖注入
        ButterKnife.bind(this);
        // 自适应屏幕
        AutoUtils.auto(this);

        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAG, "加载推荐更多内容");
                refreshOrMore = 2;
                if ("liveVideo".equals(programType)) {
                    // 加载更多评论
                    ((LiveVideoDetailActivity) myContext).loadMoreComment();
                } else if ("liveAudio".equals(programType)) {
                    // 加载更多评论
                    ((LiveAudioDetailActivity) myContext).loadMoreComment();
                }
            }

            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAG, "下拉刷新推荐列表内容");
                refreshOrMore = 1;
                if ("liveVideo".equals(programType)) {
                    // 刷新评论
                    ((LiveVideoDetailActivity) myContext).refreshCommentData();
                } else if ("liveAudio".equals(programType)) {
                    // 刷新评论
                    ((LiveAudioDetailActivity) myContext).refreshCommentData();
                }
            }
        });

        // The header is built from whatever currentVideo and programType hold at this point. Only
        // the five-argument constructor sets both before calling initView.
        topView = new LiveDetailTopView(myContext, currentVideo, programType, this);

        // Adding the header before setAdapter places it above the comments, which shifts comment
        // positions by one in the list view.
        commentListView.addHeaderView(topView);

        // A transparent selector hides the pressed-row highlight.
        commentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        commentAdapter = new CommentListItemAdapter(myContext).setReportType("comment");


        commentListView.setAdapter(commentAdapter);
        commentAdapter.setOnDeleteClickListener(new CommentListItemAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                PrintLog.printDebug(TAG, "删除一条评论数据");
                // The Handler binds to the calling thread's looper. The comments are reloaded one
                // second after a delete, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("liveVideo".equals(programType)) {
                            // 刷新评论
                            ((LiveVideoDetailActivity) myContext).refreshCommentData();
                        } else if ("liveAudio".equals(programType)) {
                            // 刷新评论
                            ((LiveAudioDetailActivity) myContext).refreshCommentData();
                        }
                    }
                }, 1000);
            }
        });

        programCloseButton.setOnClickListener(this);
    }

    public DetailInfoLayout(Context context, LiveProgramBean newsBean) {
        super(context);
        myContext = context;
        currentVideo = newsBean;

        inflater = LayoutInflater.from(myContext);
        initView();


    }

    /**
     * Any programType other than "liveVideo", including null, is routed to the audio activity.
     */
    public void addReply() {
        if ("liveVideo".equals(this.programType)) {
            ((LiveVideoDetailActivity) this.myContext).replayAction(null);
        } else {
            ((LiveAudioDetailActivity) this.myContext).replayAction(null);
        }


    }

    public void loadData() {
        // Each entry is a month-day string that getProgramBroadcastByDay appends to a year.
        broadcatDays = new LiveProgramBean().getFiveDays();
        months.initData(broadcatDays, "#f5f5f5");
        months.getQxsxGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveVideoBroadcastEmpty.setVisibility(View.GONE);
                // On a tap, the chosen day is highlighted, the adapter is told the day index and
                // its date, and that day's schedule is requested. The date shown here uses the
                // current calendar year without the next-year shift that the request applies.
                months.refreshView(position);
                // 填充广播节目单
                broadcastAdapter.setDays(position);
                broadcastAdapter.setDateTime(Calendar.getInstance().get(Calendar.YEAR) + "-" + broadcatDays.get(position));
                getProgramBroadcastByDay(broadcatDays.get(position));

                // This is assigned after the request is sent, but the callbacks run later, so they
                // already see the new value.
                lastMonthRequest = broadcatDays.get(position);
            }
        });
        // The schedule adapter exists only from this point on, so setImgUrl and the request
        // callbacks depend on loadData having run.
        broadcastAdapter = new BroadcastItemAdapter(myContext);
        broadcatlistView.setAdapter(broadcastAdapter);
        broadcastAdapter.setLiveType(programType);

        broadcastAdapter.setDays(0);
        broadcastAdapter.setDateTime(Calendar.getInstance().get(Calendar.YEAR) + "-" + broadcatDays.get(0));
        if (programID != null && !"".equals(programID)) {
            // The program id reaches the adapter only when it is non-empty and the network check
            // passes.
            if (CommonUtils.isNetOk(myContext))
                broadcastAdapter.setLiveVideoId(programID);
        }

        // 默认显示网络成功
        liveDetailLayout.setVisibility(View.VISIBLE);
        getProgramBroadcastByDay(broadcatDays.get(0));

        lastMonthRequest = broadcatDays.get(0);
    }


    /**
     * This does nothing without a callback. Otherwise it sets the static flag on
     * LiveVideoDetailActivity and then reports that the detail has loaded.
     */
    public void loadRecentComplete() {
        if (loadCompeleteBack != null) {
            LiveVideoDetailActivity.isGetRecent = true;
            loadCompeleteBack.onDetailLoaded();
        }

    }

    /**
     * The program fields are assigned before initView, so the header view and listeners see them.
     * Channel name and image come from the bean only when it is non-null.
     */
    public DetailInfoLayout(Context context,
                            String programID, String programType, LoadCompleteCallback loadCompeleteBack, LiveProgramBean newsBean) {
        super(context);
        myContext = context;
        this.programID = programID;
        this.programType = programType;
        this.loadCompeleteBack = loadCompeleteBack;
        currentVideo = newsBean;
        if (currentVideo != null) {
            channelName = newsBean.getLiveVideoName();
            imgUrl = newsBean.getFlagImg();
        }

        inflater = LayoutInflater.from(myContext);
        initView();


    }

    public DetailInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;

        inflater = LayoutInflater.from(myContext);
        initView();

    }

    @Override
    public void onClick(View v) {
        // The close button swaps back from the full schedule to the comment list and refreshes the
        // recent-program part of the header. showBroadList does the reverse.
        if (R.id.programCloseButton == v.getId()) {
            PrintLog.printDebug(TAG, "关闭更多节目单===");
            liveVideoBroadcatLayout.setVisibility(GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            if (topView != null)
                topView.refreshRecentProgram();

        }
    }

    public void refreVideoData(LiveProgramBean liveProgramBean) {
        if (topView != null)
            topView.setVideoDetails(liveProgramBean);
        PrintLog.printDebug(TAG, "XREFREHS" + (xRefreshView.getVisibility() == View.VISIBLE));

    }

    public void setHttpTag(String httpTag) {
        this.httpTag = httpTag;
    }

    /**
     * Removes the no-comments footer that hasNoData may have added, then shows the list and ends
     * both gestures. Loading stays open while fewer items than totalCount are shown: 20 of 35
     * allows more, 35 of 35 closes it. A null list also leaves loading open.
     */
    public void setCommentlistData(List<CommentBean> newslist, int totalCount) {
        if (footView != null) {
            commentListView.removeFooterView(footView);
            footView = null;
        }
        commentAdapter.setResultList(newslist);
        commentAdapter.notifyDataSetChanged();
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        if (newslist == null || newslist.size() < totalCount) {
            // 允许加载
            xRefreshView.setLoadComplete(false);
        } else {
            // 不允许加载
            xRefreshView.setLoadComplete(true);
        }
    }

    /**
     * With a refresh view and a program, only the pending gesture is stopped with the
     * network-error state, and a value of 0 does nothing. Without them, the full error page is
     * shown instead.
     */
    public void refreshOrMoreError() {
        if (xRefreshView != null && currentVideo != null) {
            if (refreshOrMore == 1) {
                xRefreshView.netErrorStopRefresh();
            } else if (refreshOrMore == 2) {
                xRefreshView.netErrorStopLoad();
            }
        } else {
            showErrorLayout(false);
        }
    }

    /**
     * 跳转到评论列表位置
     */
    public void jumpToListPosition() {
        if (topView != null) {
            topView.go2ListPosition();
        }

    }

    /**
     * The error view is created once and reused on later calls. nodata is unboxed, so it must not
     * be null.
     */
    public void showErrorLayout(Boolean nodata) {
        PrintLog.printDebug(TAG, "加载错误页面。。。");
        if (errorLayout == null) {
            errorLayout = new NetErrorLayout(myContext, new RefreshListener() {
                @Override
                public void refresh() {
                    liveDetailLayout.setVisibility(View.VISIBLE);
                    ((BaseDetailActivity) myContext).onRefresh();
                }
            });
            addView(errorLayout);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }

        // The no-content tip replaces the default one when nodata is true, or when the current
        // video has an empty id. Otherwise the error view keeps its own default text.
        if (!nodata && currentVideo != null && CommonUtils.isEmpty(currentVideo.getLiveVideoId())) {
            errorLayout.setErrorTips(myContext.getResources().getString(R.string.nocontent_video));
            errorLayout.hiddLoadImg();
        } else if (nodata) {
            errorLayout.setErrorTips(myContext.getResources().getString(R.string.nocontent_video));
            errorLayout.hiddLoadImg();
        }
        // The detail content is hidden, and the host is told to stop its loading view and handle
        // the network error.
        liveDetailLayout.setVisibility(View.GONE);
        ((BaseDetailActivity) myContext).showLoadingView(false);
        ((BaseDetailActivity) myContext).onNetError();
    }

    /**
     * Shows the empty-state footer once, clears the list, and closes load-more until
     * setCommentlistData removes the footer.
     */
    public void hasNoData() {
        commentAdapter.setHasData(false);

        if (footView == null) {
            footView = LayoutInflater.from(myContext).inflate(R.layout.comment_nocontent, null);
            commentListView.addFooterView(footView);
        }
        commentAdapter.setResultList(new ArrayList<CommentBean>());
        commentAdapter.notifyDataSetChanged();
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        // 不允许加载
        xRefreshView.setLoadComplete(true);

    }

    public void showBroadList() {

        if (broadcastAdapter != null)
            broadcastAdapter.notifyDataSetChanged();
        liveVideoBroadcatLayout.setVisibility(View.VISIBLE);
        xRefreshView.setVisibility(GONE);

    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Pushes both the stored channel name and the new image to the schedule adapter. It needs
     * loadData to have created that adapter first.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        broadcastAdapter.setChannelName(channelName);
        broadcastAdapter.setImgUrl(imgUrl);
        broadcastAdapter.notifyDataSetChanged();
    }
}
