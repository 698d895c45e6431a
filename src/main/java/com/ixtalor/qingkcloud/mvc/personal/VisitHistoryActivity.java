/*
 * Shows the user's browsing history in a pull-to-refresh list: from the server when logged in, and
 * from the private "visitHistory" preferences when not. For logged-in users, requestHistoryList
 * builds a paged ApiRequest in mDataSource, and every page, refresh or failure comes back through
 * the shared myLoadListCallBack, which fills the adapter and settles the refresh view. Guest
 * records are parsed from preference strings, sorted newest first and never paged. Tapping a row
 * opens a detail page chosen by programType, and long-pressing deletes the record on the server or
 * in preferences. The adapter built in initView must exist before initData or any callback uses
 * it.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.personal.adapter.VisitHistoryAdapter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/***
 * 浏览记录页面
 */
public class VisitHistoryActivity extends BaseActivity {

    /**
     * Bound by the view binding in onCreate; pullListView wraps historyListView, and historyLayout
     * hosts the loading view and any network error layout.
     */
    XRefreshView pullListView;
    LinearLayout noContentView;
    ListView historyListView;
    RelativeLayout historyLayout;

    private VisitHistoryAdapter adapter;
    /**
     * Rows now shown. Each server load replaces the whole list, and the guest delete path removes
     * entries from it.
     */
    private List<CustomerVisit> dataList = new ArrayList<CustomerVisit>();
    /**
     * Created only by requestHistoryList, so it stays null for guests; every use below is reached
     * only after a successful request or a login check.
     */
    private ApiRequest<CustomerVisit> mDataSource;
    private static final String TAGS = "VisitHistoryActivity";

    /**
     * Shared by the first load, pull refresh, load more and the delayed reload after a delete, so
     * one place decides what the list and the refresh view show.
     */
    private ListLoadCallback<CustomerVisit> myLoadListCallBack = new ListLoadCallback<CustomerVisit>() {
        @Override
        public void loadList(List<CustomerVisit> result) {
            PrintLog.printDebug(TAGS, "==totalCount:=" + mDataSource.getTotalCount());
            // A zero total means the server has no records: the adapter keeps its old rows and
            // only the empty view is shown.
            if (mDataSource.getTotalCount() > 0) {
                dataList = result;
                adapter.setResultList(result);
                adapter.notifyDataSetChanged();
            } else {
                noContentView.setVisibility(View.VISIBLE);
            }
            showLoadingView(false);
            pullListView.stopRefresh();
            // Paging ends once the rows cover the server total. For example, 25 of 25 sets load
            // complete, while 20 of 25 stops the load-more spinner and leaves paging open. A null
            // result also leaves paging open.
            if (result != null && result.size() >= mDataSource.getTotalCount()) {
                pullListView.setLoadComplete(true);
            } else {
                // 设置之前是否已经完成加载全部数据
                pullListView.stopLoadMore();
                pullListView.setLoadComplete(false);
            }
        }

        @Override
        public void loadString(String result) {
            // Only closes the loading dialog; string responses carry no rows here.
            showLoadingDialog(false);
        }

        @Override
        public void retLoad(String result) {

        }

        @Override
        public void systemError(Request request, String errMsg, Exception e) {
            PrintLog.printError(TAGS, errMsg + e.getMessage());
            showLoadingView(false);
            pullListView.netErrorStopRefresh();
            // Ends the pull state for the failed request, then lays an error layout over
            // historyLayout. Its retry shows the loader only when the network is back and requests
            // again only for a logged-in user.
            NetErrorLayout netErrorLayout = new NetErrorLayout(VisitHistoryActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(VisitHistoryActivity.this))
                        showLoadingView(true, historyLayout);
                    if (CommonUtils.isLogin(VisitHistoryActivity.this)) {
                        requestHistoryList();
                    }
                }
            });
            historyLayout.addView(netErrorLayout);
        }
    };

    @Override
    protected void onBeforeSetContentLayout() {
        // Assigns this screen's page code before the content layout is set.
        pageCode = "userrecord";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four view fields through VisitHistoryActivity_ViewBinding against the window's
        // decor view; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_history;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "浏览记录";
    }

    @Override
    public void initData() {
        // When offline and logged in, only an error layout is added, and its retry calls
        // requestHistoryList directly with no network check. Offline guests fall through, since
        // their history is local.
        if (!CommonUtils.isNetOk(this)) {
            if (CommonUtils.isLogin(this)) {
                NetErrorLayout netErrorLayout = new NetErrorLayout(VisitHistoryActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        requestHistoryList();
                    }
                });
                historyLayout.addView(netErrorLayout);
                return;
            }
        }
        if (CommonUtils.isLogin(this)) {  // 登录
            requestHistoryList();
        } else {  // 未登录
            // Guest records are read from local storage in one pass, so pull refresh and load more
            // are turned off.
            pullListView.setPullRefreshEnable(false);
            pullListView.setPullLoadEnable(false);
            PrintLog.printError(TAGS, "用户未登录 获取本地存储的数据");
            SharedPreferences preferences = getSharedPreferences("visitHistory", Context.MODE_PRIVATE);
            // Every entry of the visitHistory file is read. Keys have the form
            // programType_programId, and values have the form image_name_time.
            HashMap<String, String> map = (HashMap<String, String>) preferences.getAll();
            PrintLog.printError(TAGS, "总数据量 size :" + map.size());
            if (map.size() > 0) {
                dataList = new ArrayList<CustomerVisit>();
                Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
                while (entries.hasNext()) {
                    CustomerVisit entry = new CustomerVisit();
                    Map.Entry<String, String> historyEntry = entries.next();
                    String key = historyEntry.getKey().toString();
                    String value = historyEntry.getValue().toString();
                    PrintLog.printDebug(TAG, "----key-----" + key);
                    PrintLog.printDebug(TAG, "----value-----" + value);
                    // For example, key "video_42" gives type "video" and id "42", and value
                    // "a&&b.jpg_My&&Show_900" gives image "a_b.jpg", name "My_Show" and time
                    // "900". Each key needs at least one "_" and each value at least two.
                    entry.setProgramId(key.split("_")[1]);
                    entry.setProgramType(key.split("_")[0]);
                    entry.setProgramImg(value.split("_")[0]);
                    entry.setVisitiTime(value.split("_")[2]);
                    //原本不准有"_"符号 此处处理为了解决标题中有“_”
                    String name = value.split("_")[1];
                    // Underscores inside a name are stored as "&&" so the value still splits into
                    // three parts; they are restored here.
                    if(!CommonUtils.isEmpty(name) && name.contains("&&"))
                        name = name.replaceAll("&&","_");
                    entry.setProgramName(name);
                    //图片
                    String programImg = value.split("_")[0];
                    // The image gets the same "&&" restore, which overrides the raw value set
                    // above.
                    if(!CommonUtils.isEmpty(programImg) && programImg.contains("&&"))
                        programImg = programImg.replaceAll("&&","_");
                    entry.setProgramImg(programImg);
                    //平台名称
                    entry.setPlatformName(SharedPreUtils.getPreStringInfo(VisitHistoryActivity.this,"titleName"));
                    dataList.add(entry);
                    PrintLog.printError(TAGS, "time :" + entry.getVisitiTime());
                }
                /**浏览记录按照时间排序 */
                Collections.sort(dataList, new Comparator<CustomerVisit>() {
                    // Descending string order puts the latest first. For times "120" and "150",
                    // "150".compareTo("120") is positive, so the "150" record comes first.
                    public int compare(CustomerVisit o1, CustomerVisit o2) {
                        String time2 = o2.getVisitiTime();
                        String time1 = o1.getVisitiTime();
                        return time2.compareTo(time1);
                    }
                });
                adapter.setResultList(dataList);
                adapter.notifyDataSetChanged();
            } else {
                // With no stored entries, only the empty view is shown.
                noContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据后台删除 浏览历史 缓存
     */
    private void deleteHistoryCache(String programId, String programType) {
        // Guests never reach here; the long-click handler deletes their records in preferences
        // instead.
        if (CommonUtils.isLogin(this)) {
            PrintLog.printError(TAGS, "用户已登录，清空服务器上历史记录");
            Map params = new HashMap();
            params.put("model", "customerVisit");
            params.put("method", "clean");
            params.put("programId", programId);
            params.put("programType", programType);
            ApiRequest cleanRequest = new ApiRequest(this);
            cleanRequest.request(params, new ListLoadCallback() {
                @Override
                public void loadList(List result) {

                }

                @Override
                public void loadString(String result) {
                    PrintLog.printError(TAGS, "result:" + result);
                    // The server answer is read as results.ret. "100" counts as success; any other
                    // value, or a missing field, shows the failure toast.
                    String value = GsonUtils.getNoteJsonString(result, "results");
                    String ret = GsonUtils.getNoteJsonString(value, "ret");
                    if ("100".equals(ret)) {
                        ToaskShow.showToast(VisitHistoryActivity.this, "删除成功", Toast.LENGTH_SHORT);
                        /** 定位到首行 */
                        historyListView.setSelection(0);
                        /** 延迟加载 重新请求数据 */
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The list scrolls to the top, and after one second the server
                                // list is reloaded through the shared callback, which replaces the
                                // rows.
                                mDataSource.refresh(myLoadListCallBack);
                            }
                        }, 1000);
                    } else {
                        ToaskShow.showToast(VisitHistoryActivity.this, "删除失败", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void retLoad(String result) {

                }

                @Override
                public void systemError(Request request, String errMsg, Exception e) {

                }

            });
        }
    }


    /**
     * 获取浏览记录列表
     */
    private void requestHistoryList() {
        Map params = new HashMap();
        params.put("model", "customerVisit");
        params.put("method", "list");
        params.put("fromApp", "all");
        Type type = new TypeToken<List<CustomerVisit>>() {
        }.getType();
        // filePath is "customerVisitlistvisitHistoryPage", built from the same params, and is
        // passed to ApiRequest together with the params, the row class and the list type.
        String filePath = (String) params.get("model")
                + (String) params.get("method") + "visitHistoryPage";
        mDataSource = new ApiRequest<CustomerVisit>(filePath, true, true, params,
                VisitHistoryActivity.this, CustomerVisit.class, type);
        // If the new request already holds rows, they are shown at once and a refresh then
        // replaces them; otherwise loadMore fetches the first page. Either way the result arrives
        // in myLoadListCallBack.
        if (!mDataSource.getDataList().isEmpty()) {
            dataList = mDataSource.getDataList();
            adapter.setResultList(mDataSource.getDataList());
            adapter.notifyDataSetChanged();
            showLoadingDialog(false);
            mDataSource.refresh(myLoadListCallBack);
        } else
            mDataSource.loadMore(myLoadListCallBack);
    }

    @Override
    public void initView() {
        // The loading view is shown only when a server request will follow; the guest path reads
        // preferences synchronously.
        if (CommonUtils.isNetOk(this) && CommonUtils.isLogin(this)) {
            showLoadingView(true, historyLayout);
        }
        // These buttons are not declared in this class and are hidden on this screen.
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);

        adapter = new VisitHistoryAdapter(this);
        historyListView.setAdapter(adapter);
        historyListView.setDivider(null);

        pullListView.setPullRefreshEnable(true);
        pullListView.setPullLoadEnable(true);
        pullListView.setPinnedTime(500);

        historyListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the adapter's CustomerVisit for the pressed row.
                final CustomerVisit selected = (CustomerVisit) adapterView.getItemAtPosition(position);
                HashMap<String, String> extra = new HashMap<String, String>();
                //首先判断appId是否是本应用的appId,如果不是,直接跳至跨app界面
                if(!"qucpuxwfqcxusxawbtotufcwdbxurfap".equals(selected.getAppId()) && !CommonUtils.isEmpty(selected.getAppId())){
                    // A non-empty appId other than the literal above opens the record through
                    // CommonUtils.changeToPage with the "moreHistoryPage" source; an encoding
                    // failure there is only logged.
                    try {
                        CommonUtils.changeToPage(VisitHistoryActivity.this,selected,"moreHistoryPage");
                    } catch (UnsupportedEncodingException e) {
                        PrintLog.printDebug(TAGS,e.getMessage());
                    }
                }else{
                    // 跳转到对应的界面
                    String programType = selected.getProgramType();
                    // Records from this app are routed by programType. Each branch puts the
                    // program id under the key its detail page reads, and a type not listed here
                    // does nothing.
                    if ("liveVideo".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到电视直播详情");
                        extra.put("videoType", "liveVideo");
                        extra.put("liveVideoID", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "liveVideoDetail",extra,true);
                    } else if ("video".equals(programType)) {
                        extra.put("videoType", "video");
                        extra.put("videoID", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "videoDetail",extra,true);
                    } else if ("liveAudio".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到广播直播详情");
                        extra.put("videoType", "liveAudio");
                        extra.put("liveVideoID", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "liveAudioDetail",extra,true);
                    } else if ("audio".equals(programType)) {
                        extra.put("audioID", selected.getProgramId());
                        extra.put("videoType", "audio");
                        PageRouter.open(VisitHistoryActivity.this, "audioDetail",extra,true);
                    } else if ("news".equals(programType)) {
                        extra.put("newsID", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "newsDetail",extra,true);
                    } else if ("categoryVideo".equals(programType)) {
                        extra.put("videoType", "categoryVideo");
                        extra.put("categoryVideoID", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this,"categoryVideoDetail",extra,true);
                    } else if ("modern".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到现场直播详情");
                        extra.put("liveVidoBroadId", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "liveVideoBroadDetailPage",extra,true);
                    } else if ("questions".equals(programType) || "vote".equals(programType) || "signup".equals(programType) || "activity".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到活动详情");
                        extra.put("activityId", selected.getProgramId());
                        extra.put("pageType", "campaignDetail");
                        PageRouter.open(VisitHistoryActivity.this, "campaignDetail",extra,true);
                    } else if ("egg".equals(programType) || "card".equals(programType) || "shake".equals(programType) || "answer".equals(programType) || "lottery".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到抽奖活动详情");
                        extra.put("activityId", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "lotteryDetailPage",extra,true);
                    } else if ("snap".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到拍客活动详情");
                        extra.put("snapId", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "snapDetailPage",extra,true);
                    }else if ("imageText".equals(programType)) {
                        PrintLog.printError(TAGS, "跳转到图文直播详情");
                        extra.put("activityId", selected.getProgramId());
                        extra.put("pageType", "newsPicDetail");
                        PageRouter.open(VisitHistoryActivity.this, "newsPicDetail",extra,true);
                    }else if("subject".equals(programType)){
                        PrintLog.printError(TAGS, "跳转到专题详情");
                        extra.put("subjectId", selected.getProgramId());
                        extra.put("pageType", "subject");
                        PageRouter.open(VisitHistoryActivity.this, "subjectDetailPage",extra,true);
                    }else if("mixLive".equals(programType)){
                        extra.put("liveVidoBroadId", selected.getProgramId());
                        PageRouter.open(VisitHistoryActivity.this, "mixLive",extra,true);
                    }
                }
            }
        });
        /**浏览记录长按删除此条记录 */
        historyListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Captured as final so the dialog's button handler deletes the row that was
                // pressed.
                final CustomerVisit selected = (CustomerVisit) adapterView.getItemAtPosition(position);
                new AlertDialog.Builder(VisitHistoryActivity.this)
                        .setTitle("提示：")
                        .setMessage("您确定要删除该浏览记录吗？")
                        .setPositiveButton("狠心删除", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // For a logged-in user the server delete is asynchronous, so
                                // dataList is unchanged here and the list updates when the delayed
                                // reload returns. For a guest, the preference key is rebuilt as
                                // programType_programId, matching the format parsed in initData,
                                // and the row is dropped locally.
                                if (CommonUtils.isLogin(VisitHistoryActivity.this)) {
                                    deleteHistoryCache(selected.getProgramId(), selected.getProgramType());
                                } else {
                                    SharedPreferences shared = getSharedPreferences("visitHistory", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shared.edit();
                                    editor.remove(selected.getProgramType() + "_" + selected.getProgramId());
                                    // commit writes synchronously, so the entry is gone before the
                                    // list is redrawn.
                                    editor.commit();
                                    dataList.remove(selected);
                                }
                                /** 删除后 重新加载缓存的数据 adapter 重新加载 */
                                adapter.setResultList(dataList);
                                adapter.notifyDataSetChanged();
                                if (dataList.isEmpty()) {
                                    noContentView.setVisibility(View.VISIBLE);
                                } else {
                                    noContentView.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so no item click follows.
                return true;
            }
        });

        pullListView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printError(TAGS, "下拉刷新.....");
                // Guests have no mDataSource and pulling is turned off for them; the login checks
                // keep both listeners away from it.
                if (CommonUtils.isLogin(VisitHistoryActivity.this)) {
                    mDataSource.refresh(myLoadListCallBack);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printError(TAGS, "加载更多.....");
                if (CommonUtils.isLogin(VisitHistoryActivity.this)) {
                    mDataSource.loadMore(myLoadListCallBack);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
