/*
 * Shows the signed-in user's orders (role "1") or services (role "2") as a paged list with
 * pull-to-refresh. initView reads the role from the launching intent, sets the title, toolbar
 * button and divider style, and wires the refresh listener and adapter. initData builds the
 * request parameters and starts the first load. Every load reports back through dataListCallBack,
 * which either fills the list or, depending on REFRESH_OR_MORE, stops the refresh or load
 * animation or shows a retry layout. Tapping an item opens a detail or punch screen for result,
 * and a successful result triggers a delayed refresh.
 */
package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyOrderInfoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.MyOrderListAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.punch.OrderPunchActivity;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * describe: [我的点单/服务]
 */

public class MyOrderListActivity extends BaseActivity {
    private static final String TAGS = "MyOrderListActivity";

    /**
     * MyOrderListActivity_ViewBinding assigns these views directly, so they cannot be private, and
     * they are null again after unbind.
     */
    RelativeLayout parentLayout;
    XRefreshView xRefreshView;
    ListView listView;
    LinearLayout zanWuLayout;
    TextView noContextStr;

    private NetErrorLayout errorLayout;
    private ApiRequest<MyOrderInfoBean> dataSource;
    private MyOrderListAdapter adapter;
    /**
     * getIntentData overwrites this default with the "userType" extra. Any value other than "1"
     * selects the myServices method in initData.
     */
    private String roleType = "1";// 1 公民点单 2  志愿者服务
    public static final String TYPE_CITIZEN = "1";
    public static final String TYPE_VOLUNTEER = "2";

    /**
     * Marks which request is in flight so that systemError knows how to react. 0 is the initial
     * load or a retry and shows the error layout, 1 is a refresh and stops the header, and 2 is
     * load-more and stops the footer.
     */
    private int REFRESH_OR_MORE=0;
    private final ListLoadCallback<MyOrderInfoBean> dataListCallBack = new ListLoadCallback<MyOrderInfoBean>(){

        @Override
        public void loadList(List<MyOrderInfoBean> retList) {
            // The total is read from the data source after it has loaded, so showDataList can tell
            // whether more pages remain.
            showDataList(retList,dataSource.getTotalCount());
        }

        @Override
        public void retLoad(String resultCode) {

        }

        @Override
        public void loadString(String res) {

        }

        @Override
        public void systemError(Request request, String errMessage, Exception e) {
            PrintLog.printDebug(TAGS,"加载我的点单列表异常");
            if (REFRESH_OR_MORE==1){
                xRefreshView.netErrorStopRefresh();
            }else if (REFRESH_OR_MORE==2){
                xRefreshView.netErrorStopLoad();
            }else{
                showErrorView();
            }
        }
    };

    private void getIntentData() {
        if (getIntent()!=null){
            // Both extras are read without a check, so a missing extra becomes null.
            roleType = getIntent().getStringExtra("userType");
            userId = getIntent().getStringExtra("userId");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orderlist;
    }

    /**
     * Shows the empty placeholder when the total is 0 or the list is empty; otherwise it hands the
     * list to the adapter and ends the refresh. For example, 10 rows with a total of 25 keep
     * load-more enabled, while 25 of 25 marks loading as complete. The loading overlay is hidden
     * in both cases.
     */
    private void showDataList(List<MyOrderInfoBean> dataList, int total) {
        PrintLog.printError(TAG,"--------进入showDataList方法中"+dataList.size());
        if (total==0||dataList.isEmpty()){
            PrintLog.printDebug(TAGS,"该列表下暂无数据");
            zanWuLayout.setVisibility(View.VISIBLE);
            xRefreshView.setVisibility(View.GONE);
        }else{
            zanWuLayout.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
            adapter.setResultList(dataList);
            adapter.notifyDataSetChanged();
            xRefreshView.stopRefresh();
            if (dataList.size()<total){
                xRefreshView.setLoadComplete(false);
            }else{
                xRefreshView.setLoadComplete(true);
            }
        }
        showLoadingView(false);
    }

    /**
     * Builds the retry layout once and adds it to parentLayout; later failures make the same
     * instance visible again. Its refresh resets REFRESH_OR_MORE to 0, so a repeated failure comes
     * back here instead of only stopping an animation.
     */
    private void showErrorView() {
        showLoadingView(false);
        if (errorLayout==null){
            errorLayout = new NetErrorLayout(MyOrderListActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    showLoadingView(true,parentLayout);
                    REFRESH_OR_MORE=0;
                    initData();
                }
            });
            parentLayout.addView(errorLayout);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }
        showLoadingView(false);
    }

    /**
     * Requests pages of 10 ("step") for the customer id stored in preferences. It uses the myList
     * method for role "1" and myServices otherwise, and passes that method name as the first
     * ApiRequest argument.
     */
    @Override
    public void initData() {
        PrintLog.printDebug(TAGS,"加载列表数据");
        customerId = SharedPreUtils.getPreStringInfo(MyOrderListActivity.this, "user_customerId");
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("model","civilized/order");
        paramsMap.put("customerId",customerId);
        paramsMap.put("step","10");
        // 1公民点单  2志愿者点单
        if("1".equals(roleType)){
            paramsMap.put("method","myList");
        }else{
            paramsMap.put("method","myServices");
        }
        Type type = new TypeToken<MyOrderInfoBean>() {}.getType();
        dataSource = new ApiRequest<>(paramsMap.get("method"), false, true, paramsMap, MyOrderListActivity.this, MyOrderInfoBean.class, type);
        // If the newly built data source already reports rows, they are shown at once and then
        // refreshed. Otherwise loadMore fetches the first page and leaves REFRESH_OR_MORE
        // unchanged, so a failure on first open or on retry shows the error layout.
        if(dataSource.getTotalCount() > 0 ){
            showDataList(dataSource.getDataList(),dataSource.getTotalCount());
            REFRESH_OR_MORE=1;
            dataSource.refresh(dataListCallBack);
        }else{
            dataSource.loadMore(dataListCallBack);
        }

    }

    private String orderId;
    private String customerId;
    private String userId;
    /**
     * These request codes go to startActivityForResult. onActivityResult does not check them, so
     * any RESULT_OK return refreshes the list.
     */
    public static final int INTO_ADD_REQUEST_CODE=20;
    public static final int INTO_DETAILS_REQUEST_CODE=10;
    @Override
    public void initView() {
        PrintLog.printDebug(TAGS,"我的点单/服务列表---");
        getIntentData();
        // Role "1" shows the add button, tinted black when the stored header colour is white and
        // white otherwise, and uses no dividers. Role "2" hides the button and uses 50-pixel light
        // dividers.
        if("1".equals(roleType)){
            mCenterTitleView.setText("我的点单");
            feedBackButton.setVisibility(View.VISIBLE);
            if (SharedPreUtils.getPreIntInfo(MyOrderListActivity.this, "headerColor") == Color.parseColor("#FFFFFF")) {
                feedBackButton.setBackgroundResource(R.mipmap.ic_addition_black);
            } else {
                feedBackButton.setBackgroundResource(R.mipmap.ic_addition_white);
            }
//            设置分割线的样式
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }else if("2".equals(roleType)) {
            mCenterTitleView.setText("我的服务");
            feedBackButton.setVisibility(View.GONE);
//            设置分割线的样式
            listView.setDivider(new ColorDrawable(Color.parseColor("#F6F8FB")));
            listView.setDividerHeight(50);
        }
        feedBackButton.setOnClickListener(this);
        // The loading overlay is shown only when the network is up; showDataList and showErrorView
        // hide it again.
        if (CommonUtils.isNetOk(MyOrderListActivity.this)) {
            showLoadingView(true, parentLayout);
        }
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView,true);
        // Both callbacks read dataSource when they run, so they use whichever source initData
        // created last.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                REFRESH_OR_MORE=1;
                dataSource.refresh(dataListCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                REFRESH_OR_MORE=2;
                dataSource.loadMore(dataListCallBack);
            }
        });
        adapter = new MyOrderListAdapter(MyOrderListActivity.this,roleType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against the data source's list, not the adapter's, and
                // positions beyond it are ignored.
                if (position<dataSource.getDataList().size()){
                    MyOrderInfoBean itemBean=dataSource.getDataList().get(position);
                    if (itemBean!=null){
                        orderId = itemBean.getOrderId();
                        Map<String,String> paramsMap=new HashMap<>();
                        // Citizens open MyOrderOrServerDetailsActivity with the role and order id.
                        // Volunteers open OrderPunchActivity with only the order id. Both use
                        // INTO_DETAILS_REQUEST_CODE.
                        if(roleType.equals("1")){
                            Intent  intent = new Intent(MyOrderListActivity.this, MyOrderOrServerDetailsActivity.class);
                            intent.putExtra("roleType",roleType);
                            intent.putExtra("orderId",orderId);
                            startActivityForResult(intent, INTO_DETAILS_REQUEST_CODE);
                        }else{
                            Intent  intent = new Intent(MyOrderListActivity.this, OrderPunchActivity.class);
                            intent.putExtra("orderId",orderId);
                            startActivityForResult(intent, INTO_DETAILS_REQUEST_CODE);
                        }
                    }
                }
            }
        });
    }
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    Handler handler=new Handler();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from any screen schedules a refresh 1.5 s later. It is marked as
        // REFRESH_OR_MORE 1, so a failure only stops the header animation.
        if(resultCode==RESULT_OK){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    REFRESH_OR_MORE=1;
                    dataSource.refresh(dataListCallBack);
                }
            },1500);
        }
    }

    @Override
    public void onClick(View v) {
        // backButton finishes the activity. toolbar_edit opens CitizenOrderAddActivity for result,
        // and a RESULT_OK from it refreshes the list through onActivityResult.
        switch (v.getId()){
            case R.id.backButton:
                finish();
                break;
            case R.id.toolbar_edit:
                startActivityForResult(new Intent(MyOrderListActivity.this, CitizenOrderAddActivity.class), INTO_ADD_REQUEST_CODE);
                break;
            default:
                break;
        }
    }
}
