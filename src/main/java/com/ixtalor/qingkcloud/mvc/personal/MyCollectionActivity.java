/*
 * Shows the user's favourites in a pull-to-refresh list fed by an ApiRequest data source whose
 * cache key is built from model, method, the stored customer id and the page name. Each onResume
 * calls loadData, which rebuilds the adapter and listeners, creates the data source, and either
 * shows cached items at once and then refreshes, or loads the first page when nothing is cached.
 * Every list reply goes to the single loadCallBack, which picks its branch from the shared
 * isRefresh flag set by whatever started the request. Tapping an item opens it through
 * CommonUtils.changeToPage; a long press asks for confirmation, sends a 'collect/delete' request
 * and, on ret "100", refreshes one second later.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 类说明：我的收藏
 */
public class MyCollectionActivity extends BaseActivity {


    private static final String TAGS ="MyCollectionActivity" ;
    /**
     * Filled, with the two layouts below, by MyCollectionActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    PullToRefreshListView myCollectListView;

    LinearLayout myCollectNoContent;
    RelativeLayout myCollectLayout;

    /**
     * Replaced by every loadData call, then set on the list view.
     */
    private SinglePicAdapter adapter;
    /**
     * 数据采集器
     */
    private ApiRequest dataSource;

    /**
     * True while the pending request is a pull-down refresh or a refresh of cached items, false
     * for a load-more or a first load with an empty cache.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three view fields before onResume, where loadData starts using them.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading runs here, each return to this screen rebuilds the list and fetches
        // again.
        loadData();
    }

    @Override
    public void initData() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_page;
    }

    @Override
    protected String setTitle() {
        return "我的收藏";
    }

    @Override
    public void initView() {
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the moreCollectPage page through PageRouter.
                PageRouter.open(MyCollectionActivity.this,"moreCollectPage",null,true);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }



    @Override
    protected void onBeforeSetContentLayout() {
        // pageCode is an inherited field, set here before the content layout is applied.
        pageCode = "usercollect";
    }



    /**
     * 数据加载回调
     */
    private ListLoadCallback loadCallBack = new ListLoadCallback() {
        @Override
        public void loadList(List list) {

            // The adapter takes the list passed in and redraws before any visibility or footer
            // logic runs.
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            PrintLog.printError(TAGS,"isRefresh" + isRefresh + " \n totalCount:" + dataSource.getTotalCount() + "\n list :" + list.size());
            // On a refresh the pull indicator is closed, and an empty result hides the list and
            // shows the no-content layout.
            if (isRefresh) {//如果是刷新动作
                myCollectListView.RefreshComplete();
                if(list.isEmpty()) {
                    myCollectNoContent.setVisibility(View.VISIBLE);
                    myCollectListView.setVisibility(View.GONE);
                }
                // The footer shows only while the server total is larger than what is loaded:
                // total 25 with 20 items shows it, total 20 with 20 items hides it.
                // adapter.isHaveMore mirrors that choice.
                if (dataSource.getTotalCount() > list.size()) {//总数大于列表长度，显示更多按钮
                    myCollectListView.setShowFooter();
                    adapter.isHaveMore = true;
                } else {//不显示更多按钮
                    myCollectListView.setHideFooter();
                    adapter.isHaveMore = false;
                }
            } else {//如果是更多加载动作
                // The no-content view shows only when the total is 0 and the list is empty; any
                // other result makes the list visible, which is how the first load after an empty
                // cache reveals it.
                if (dataSource.getTotalCount() == 0 && list.isEmpty()) {
                    myCollectNoContent.setVisibility(View.VISIBLE);
                    myCollectListView.setVisibility(View.GONE);
                } else {
                    myCollectNoContent.setVisibility(View.GONE);
                    myCollectListView.setVisibility(View.VISIBLE);
                }
                if (dataSource.getTotalCount() > list.size()) {//总数大于列表长度，显示更多按钮
                    myCollectListView.setShowFooter();
                    adapter.isHaveMore = true;
                } else {//不显示更多按钮
                    myCollectListView.setHideFooter();
                    adapter.isHaveMore = false;
                }
                // Ends the load-more state of the list view.
                myCollectListView.notifyDidMore();
            }
            // Hides the loading view started by loadData or by the error layout's retry.
            showLoadingView(false);

        }

        @Override
        public void loadString(String result) {

        }

        @Override
        public void retLoad(String byJSONObj) {

        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            // With nothing loaded yet, an error layout is added to myCollectLayout, and its retry
            // shows the loading view and runs loadData again; otherwise the list view shows the
            // error in its refresh header or its more footer, chosen by isRefresh.
            if(dataSource.getDataList().isEmpty()) {
                NetErrorLayout erroLayout = new NetErrorLayout(MyCollectionActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        showLoadingView(true,myCollectLayout);
                        loadData();
                    }
                });
                if (myCollectLayout != null) {
                    myCollectLayout.addView(erroLayout);
                }
            } else{
                if (myCollectListView != null) {
                    if (isRefresh) {
                        myCollectListView.RefreshNetError();
                    } else {
                        myCollectListView.MoreNetError();
                    }
                }
            }
            showLoadingView(false);
        }
    };

    /**
     * @Description:初始化列表数据
     * @Params: []
     * @Returns: void
     */
    private void loadData() {
        // The loading view stays over myCollectLayout until loadCallBack or systemError hides it.
        showLoadingView(true,myCollectLayout);

        adapter = new SinglePicAdapter(MyCollectionActivity.this, "myCollectPage");

        myCollectListView.getListView().setAdapter(adapter);

        myCollectListView.getListView().setDivider(null);
        myCollectListView.getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter through getItemAtPosition and are cast to Collect.
                Collect collect = (Collect) parent.getItemAtPosition(position);
                PrintLog.printError(TAGS,"----position :" +position +"   list:" + adapter.viewList.size());
                try {
                    // An appId equal to this fixed id string opens with the myCollectPage page
                    // type; any other appId opens with moreCollectPage.
                    if ("qucpuxwfqcxusxawbtotufcwdbxurfap".equals(collect.getAppId())) {
                        CommonUtils.changeToPage(MyCollectionActivity.this,collect,"myCollectPage");

                    } else {
                        CommonUtils.changeToPage(MyCollectionActivity.this,collect,"moreCollectPage");
                    }

                } catch (UnsupportedEncodingException e) {
                    PrintLog.printDebug(TAGS,e.getMessage());
                }
            }
        });
        myCollectListView.getListView().setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            //长按事件监听
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                PrintLog.printError(TAGS,"----position :" +position +"   list:" + adapter.viewList.size());
                final Collect collect = (Collect) adapterView.getItemAtPosition(position);
                // The delete runs only from the positive button; each button dismisses the dialog.
                new AlertDialog.Builder(MyCollectionActivity.this)
                        .setTitle("提示：")
                        .setMessage("是否要删除该收藏")
                        .setPositiveButton("狠心删除", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteThisItem(collect.getCollectId());
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("我再想想",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();;
                            }
                        })
                        .show();



                // Returning true marks the long press as handled, so no item click follows it.
                return true;
            }
        });
        myCollectListView.setOnPullDownListener(new PullToRefreshListView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                // The flag is set before each request so loadCallBack handles the reply in the
                // matching branch.
                isRefresh = true;
                dataSource.refresh(loadCallBack);
            }

            @Override
            public void onMore() {
                isRefresh = false;
                dataSource.loadMore(loadCallBack);
            }
        });
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("model", "collect");
        dataMap.put("method", "list");
        dataMap.put("fromApp", "all");
        Type mType = new TypeToken<List<Collect>>() {
        }.getType();
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_programName");
        keyList.add("secondName_programType");
        keyList.add("thirdName_platformName");
        keyList.add("img_programImg");
        adapter.setKeyList(keyList);
        // 模块名称+用户登录ID+页面标识拼接作为请求接口的缓存标识
        String pageListId = dataMap.get("model") + dataMap.get("method") + SharedPreUtils.getPreStringInfo(this, "user_customerId") + "myCollectPage";

        // Builds the paging data source from that key, the request map and Collect as the item
        // type; getDataList just after it returns what the source already holds.
        dataSource = new ApiRequest(pageListId, true, true, dataMap, this, Collect.class, mType);
        List cacheList = dataSource.getDataList();
        // With a null or empty cache the first page is fetched as a load-more, so the load-more
        // branch of loadCallBack reveals either the list or the no-content view.
        if(cacheList == null || cacheList.isEmpty()) {
            isRefresh = false;
            dataSource.loadMore(loadCallBack);
        } else {
            PrintLog.printError(TAGS,"从缓存中获取到数据");
            myCollectNoContent.setVisibility(View.GONE);
            myCollectListView.setVisibility(View.VISIBLE);
            // Cached items are shown at once, and the refresh that follows replaces them.
            adapter.setResultList(cacheList);
            adapter.notifyDataSetChanged();
            isRefresh = true;
            dataSource.refresh(loadCallBack);
        }


    }
    /**
     * @Description:删除该项收藏
     * @Params: [collectId]
     * @Returns: void
     */
    private void deleteThisItem(String collectId) {
        PrintLog.printError(TAGS,"删除该项收藏内容");
        HashMap<String, String> data = new HashMap<>();
        data.put("model", "collect");
        data.put("method", "delete");
        data.put("collectId", collectId);
        ApiRequest api = new ApiRequest(this);
        api.request(data, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                String results   = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                if ("100".equals(ret)) {
                    ToaskShow.showToast(MyCollectionActivity.this,"删除成功",Toast.LENGTH_SHORT);
                    // Scrolls to the top before the list is refreshed.
                    myCollectListView.getListView().setSelection(0);

                    // Runs the refresh one second later on a Handler tied to the looper of the
                    // thread running this callback; isRefresh is left unchanged, so the reply
                    // takes the branch of the last request.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataSource.refresh(loadCallBack);

                        }
                    },1000);

                }else{
                    // Any ret value other than "100" shows the failure toast.
                    ToaskShow.showToast(MyCollectionActivity.this,"删除失败",Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(okhttp3.Request request, String err_msg, Exception e) {

            }
        });
    }
}
