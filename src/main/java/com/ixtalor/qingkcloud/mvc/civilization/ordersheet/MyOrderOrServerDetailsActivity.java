/*
 * Shows one service order's details to either a volunteer or the person who placed it, and lets
 * the viewer confirm that the service is done or go on to evaluate the volunteers. initView reads
 * roleType and orderId from the launching Intent, sets the starting visibility and creates the
 * list adapter; getDetailsData must run after that, because it sends orderId and a role flag and
 * renders through the adapter. showDetails fills the views based on the order status and stores
 * the order fields that confirmService and the evaluation Intent reuse later. After a successful
 * confirmation or evaluation, backRefresh is set, the details reload after one second, and leaving
 * the screen returns RESULT_OK.
 */
package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyOrderVolunteerDetailsBean;
import com.ixtalor.qingkcloud.bean.VolunteerInfoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.MyListView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.dialog.TipDialog;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.VolunteerInfoListAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述　 我的点单/服务详情页（提供志愿者/点单人使用）
 */
public class MyOrderOrServerDetailsActivity extends BaseActivity{

    /**
     * Log tag passed to every PrintLog call in this class except the one in confirmService.
     */
    private final static String TAGS = "MyOrderOrServerDetailsActivity";
    @BindView(R.id.details_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.order_status_btn)
    Button orderStatusBtn;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_relative)
    RelativeLayout addressRelative;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.servertime_tv)
    TextView serverTimeTv;
    @BindView(R.id.ordertype_tv)
    TextView orderTypeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.accept_order_info_text)
    TextView acceptInfoTv;
    @BindView(R.id.accept_order_info_linear)
    LinearLayout acceptInfoLinear;
    @BindView(R.id.orgName_tv)
    TextView orgNameTv;
    @BindView(R.id.volunteer_list)
    MyListView volunteerList;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    //角色类型，1：志愿者，2：点单人
    private String roleType = "1";
    //传递的订单id
    private String orderId;
    //订单类型
    private String orderType;
    //评分风格
    private String scoreStyle;
    //填回访表的key
    private String orderKey;
    /**
     * Organization name from the last details response, forwarded to SheetEvaluateActivity.
     */
    private String OrgName;
    /**
     * Appraise and score states from the last details response; showDetails compares them with "1"
     * to pick the status label, and both are forwarded to the evaluation screen.
     */
    private String appraiseStatus;
    private String scoreStatus;

    private static final int REQUEST_CODE = 22;//评价请求码
    private VolunteerInfoListAdapter adapter;
    /**
     * Volunteers shown in the list. The adapter is built on this same instance, so showDetails
     * refills it in place instead of replacing it; because the field is only ever this ArrayList,
     * it can be cast to Serializable for the evaluation Intent.
     */
    private List<VolunteerInfoBean> dataList = new ArrayList<>();
    private boolean backRefresh = false;//返回时是否刷新
    /**
     * Created on the first confirm tap and reused on later taps.
     */
    private TipDialog tipDialog;
    /**
     * Created when the activity is constructed; used to delay the reload after a confirmation or
     * evaluation.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderorserver_details;
    }

    @Override
    protected String setTitle() {
        return "点单详情";
    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAGS,"我的点单/服务志愿详情页");
        // Tints the address row's existing background with the app's status colour, then sets the
        // tinted copy back on the row.
        Drawable seDrawable = addressRelative.getBackground();
        seDrawable = CommonUtils.tintDrawable(seDrawable,AppContext.getInstance().getStatusColor());
        addressRelative.setBackground(seDrawable);
        //获取传递参数
        getIntenData();
        // The constant comes first in the comparison, so a null roleType, from a missing extra,
        // takes the volunteer branch here.
        if("2".equals(roleType)){
            tvConfirm.setVisibility(View.GONE);
            acceptInfoTv.setVisibility(View.GONE);
            acceptInfoLinear.setVisibility(View.GONE);
            volunteerList.setVisibility(View.GONE);
        }else{
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setBackgroundResource(R.drawable.login_button_clickable);
            CommonUtils.setThemeButtonViewBackground(MyOrderOrServerDetailsActivity.this,tvConfirm);
            acceptInfoTv.setVisibility(View.VISIBLE);
            acceptInfoLinear.setVisibility(View.VISIBLE);
            volunteerList.setVisibility(View.VISIBLE);
        }
        // The loading overlay is only shown when the network is available; otherwise the request's
        // systemError path puts up the error page.
        if(CommonUtils.isNetOk(this)) {
            showLoadingView(true, parentLayout);
        }
        tvConfirm.setOnClickListener(this);
        // scoreStyle is still unset at this point; showDetails passes the real value later through
        // setScoreStyle.
        adapter = new VolunteerInfoListAdapter(getApplicationContext(),dataList,scoreStyle);
        volunteerList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getDetailsData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                if (backRefresh){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_confirm:
                //去评价或确认服务完成
                if("去评价".equals(tvConfirm.getText().toString())){
                    Intent homeIntent = new Intent(MyOrderOrServerDetailsActivity.this,SheetEvaluateActivity.class);
                    homeIntent.putExtra("data", (Serializable) dataList);
                    homeIntent.putExtra("orderKey", orderKey);
                    homeIntent.putExtra("scoreStatus", scoreStatus);
                    homeIntent.putExtra("scoreStyle", scoreStyle);
                    homeIntent.putExtra("appraiseStatus", appraiseStatus);
                    homeIntent.putExtra("OrgName", OrgName);
                    // The result comes back through onActivityResult with REQUEST_CODE, and
                    // RESULT_OK triggers a reload.
                    startActivityForResult(homeIntent,REQUEST_CODE);
                }else{
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * 获取传递的参数
     */
    private void getIntenData() {
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra overwrites the "1" default with null.
            roleType = intent.getStringExtra("roleType");
            orderId = intent.getStringExtra("orderId");
        }
    }
    /**
     * 获取详情数据
     */
    private void getDetailsData() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("model","civilized/order");
        paramsMap.put("method","myDetails");
        // Sends the order ID read from the Intent; volFlag tells the server which role is viewing.
        paramsMap.put("orderId",orderId);
        if("1".equals(roleType)){
            //数据权限标志(APP接口使用)，1：志愿者；0：点单人
            paramsMap.put("volFlag","1");
        }else{
            paramsMap.put("volFlag","0");
        }
        ApiRequest request = new ApiRequest(paramsMap,this);
        request.request(new ListLoadCallback() {
            @Override
            public void loadString(String data) {
                PrintLog.printDebug(TAGS,"返回数据："+data);
                showLoadingView(false, parentLayout);
                // The bean is read from results.body of the response. If body resolves to null,
                // Gson returns null and showDetails leaves the views unchanged.
                String results = GsonUtils.getNoteJsonString(data, "results");
                String body = GsonUtils.getNoteJsonString(results, "body");
                Gson gson = new Gson();
                MyOrderVolunteerDetailsBean detailsBean = gson.fromJson(body, MyOrderVolunteerDetailsBean.class);
                showDetails(detailsBean);
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAGS,"-----请求出现异常 -----");
                // Only this failure path shows the retry page; loadList and retLoad are empty.
                showErrorPage();
            }
        });
    }
    /**
     * 显示详情
     */
    private void showDetails(MyOrderVolunteerDetailsBean detailsBean) {
        // Besides filling the text views, this caches orderKey, orderType, scoreStatus,
        // appraiseStatus, scoreStyle and OrgName. confirmService and the evaluation Intent read
        // these cached values, so neither action has correct data until a details load has
        // succeeded.
        if(detailsBean != null){
            //下单人信息
            nameTv.setText(detailsBean.getOrderPersonName());
            phoneTv.setText(detailsBean.getOrderPersonPhone());
            // Joins the order address and house number with a single space.
            String address = detailsBean.getOrderAddress() + " " + detailsBean.getHouseNo();
            addressTv.setText(address);
            serverTimeTv.setText(CommonUtils.getTimeDuration(detailsBean.getServiceBeginTime(),detailsBean.getServiceEndTime()));
            orderTypeTv.setText(detailsBean.getOrderType());
            contentTv.setText(detailsBean.getOrderContent());
            orgNameTv.setText(detailsBean.getOrgName());
            OrgName = detailsBean.getOrgName();
            orderKey = detailsBean.getOrderKey();
            orderType = detailsBean.getOrderType();
            scoreStatus = detailsBean.getScoreStatus();
            appraiseStatus = detailsBean.getAppraiseStatus();
            scoreStyle = detailsBean.getScoreStyle();
            // The list is replaced only when the response contains at least one volunteer; an
            // empty or missing list keeps the previous entries.
            if(detailsBean.getVolunteers() != null && detailsBean.getVolunteers().size()>0){
                dataList.clear();
                dataList.addAll(detailsBean.getVolunteers());
                adapter.setScoreStyle(scoreStyle);
            }
            //订单状态，1、2：待接单，3：已接单，4：待评价，5：已失效，6：已完成
            String orderStatus = detailsBean.getOrderStatus();
            // The visibility set in initView by role is overridden here by status. For example,
            // status "1" hides the confirm button and the volunteer section even for the volunteer
            // role, while status "3" shows both.
            switch (orderStatus){
                case "1":
                case "2":
                    orderStatusBtn.setText("待接单");
                    orderStatusBtn.setBackgroundResource(R.drawable.shape_violet_corner_bg);
                    orderTimeTv.setText(detailsBean.getOrderTime());
                    tvConfirm.setVisibility(View.GONE);
                    acceptInfoTv.setVisibility(View.GONE);
                    acceptInfoLinear.setVisibility(View.GONE);
                    volunteerList.setVisibility(View.GONE);
                    break;
                case "3":
                    orderStatusBtn.setText("已接单");
                    orderStatusBtn.setBackgroundResource(R.drawable.shape_blue_corner_bg);
                    orderTimeTv.setText(detailsBean.getAcceptedTime());
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认志愿者已完成服务?");
                    //接单成功后显示志愿者信息
                    acceptInfoTv.setVisibility(View.VISIBLE);
                    acceptInfoLinear.setVisibility(View.VISIBLE);
                    volunteerList.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    //已完成服务志愿者还未评论或没有对志愿者进行评分
                    if("1".equals(detailsBean.getAppraiseStatus()) || "1".equals(detailsBean.getScoreStatus())){
                        orderStatusBtn.setText("待评价");
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("去评价");
                        orderStatusBtn.setBackgroundResource(R.drawable.shape_blue_corner_bg);
                    }else{
                        orderStatusBtn.setText("已完成");
                        tvConfirm.setVisibility(View.GONE);
                        orderStatusBtn.setBackgroundResource(R.drawable.shape_green_corner_bg);
                    }
                    // The adapter's first argument is 0 here; status 6 passes 1 when either state
                    // is "1".
                    adapter.setStatusChange(0,detailsBean.getScoreStatus(),detailsBean.getAppraiseStatus());
                    orderTimeTv.setText(detailsBean.getCompleteTime());
                    //已完成服务志愿者
                    acceptInfoTv.setVisibility(View.VISIBLE);
                    acceptInfoLinear.setVisibility(View.VISIBLE);
                    volunteerList.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    orderStatusBtn.setText("已失效");
                    orderStatusBtn.setBackgroundResource(R.drawable.shape_gray_corner_bg);
                    orderTimeTv.setText(detailsBean.getOrderTime());
                    tvConfirm.setVisibility(View.GONE);
                    acceptInfoTv.setVisibility(View.GONE);
                    acceptInfoLinear.setVisibility(View.GONE);
                    volunteerList.setVisibility(View.GONE);
                    break;
                case "6":
                    // This uses the same "1" test as status 4 but produces different results: 已评价
                    // with adapter mode 1, otherwise 已完成 with mode 0. Status 6 always hides the
                    // confirm button.
                    if("1".equals(detailsBean.getAppraiseStatus()) || "1".equals(detailsBean.getScoreStatus())){
                        orderStatusBtn.setText("已评价");
                        adapter.setStatusChange(1,detailsBean.getScoreStatus(),detailsBean.getAppraiseStatus());
                    }else{
                        orderStatusBtn.setText("已完成");
                        adapter.setStatusChange(0,detailsBean.getScoreStatus(),detailsBean.getAppraiseStatus());
                    }
                    orderStatusBtn.setBackgroundResource(R.drawable.shape_green_corner_bg);
                    orderTimeTv.setText(detailsBean.getCompleteTime());
                    tvConfirm.setVisibility(View.GONE);
                    acceptInfoTv.setVisibility(View.VISIBLE);
                    acceptInfoLinear.setVisibility(View.VISIBLE);
                    volunteerList.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The padding is set after the background resource so that it stays in effect
            // whichever status drawable was applied.
            orderStatusBtn.setPadding(30,10,30,10);
        }
    }
    /**
     * 确认服务完成对话框
     */
    private void showConfirmDialog() {
        // The dialog is built only once; its confirm callback calls confirmService, and its cancel
        // callback dismisses it.
        if (tipDialog == null){
             tipDialog = new TipDialog.Builder()
                    .setContent("确认志愿者已完成服务？")
                    .setConfirmColor(AppContext.getInstance().getStatusColor())
                    .setCallback(new TipDialog.DialogCallback() {
                        @Override
                        public void cancel(String msg) {
                            tipDialog.dismiss();
                        }
                        @Override
                        public void conifm(String msg) {
                            confirmService();
                        }
                    })
                    .bulid(this);
        }
        tipDialog.show();
    }
    /**
     * 确认服务
     */
    private void confirmService() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("model","civilized/order");
        paramsMap.put("method","complete");
        paramsMap.put("orderId",orderId);
        // orderType comes from the last details response, so it is null if no details load has
        // succeeded.
        paramsMap.put("orderType",orderType);
        ApiRequest request = new ApiRequest(paramsMap,this);
        request.request(paramsMap,new ListLoadCallback() {
            @Override
            public void loadString(String data) {
                String results = GsonUtils.getNoteJsonString(data, "results");
                String ret = GsonUtils.getJsonString(results, "ret");
                String msg = GsonUtils.getJsonString(results, "msg");
                PrintLog.printDebug(TAG, "ret==="+results+data);
                //ret为100则成功,否则失败。
                if(!CommonUtils.isEmpty(ret) && "100".equals(ret)){
                    Toast.makeText(MyOrderOrServerDetailsActivity.this,"已成功确认志愿者完成服务",Toast.LENGTH_SHORT).show();
                    // Makes the back button and onBackPressed return RESULT_OK to the caller, and
                    // reloads the details after a one-second delay.
                    backRefresh = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDetailsData();
                        }
                    },1000);
                }else{
                    Toast.makeText(MyOrderOrServerDetailsActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void loadList(List list) {
            }
            @Override
            public void retLoad(String ret) {
            }
            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAGS,"-----请求出现异常 -----");
                showLoadingView(false, parentLayout);
            }
        });
    }
    /**
     * 加载错误页面
     */
    private void showErrorPage() {
        // Each failed load adds a new NetErrorLayout to parentLayout; its refresh shows the loader
        // again when the network is up and re-runs getDetailsData.
        NetErrorLayout netErrorLayout = new NetErrorLayout(this, new RefreshListener() {
            @Override
            public void refresh() {
                if(CommonUtils.isNetOk(MyOrderOrServerDetailsActivity.this)) {
                    //显示加载页面
                    showLoadingView(true, parentLayout);
                }
                getDetailsData();
            }
        });
        parentLayout.addView(netErrorLayout);
        showLoadingView(false, parentLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the evaluation request causes a reload; a cancelled evaluation
        // leaves the screen and backRefresh as they were.
        if (resultCode == RESULT_OK){
            //评价成功后返回刷新
            if(requestCode == REQUEST_CODE){
                backRefresh = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDetailsData();
                    }
                },1000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same result handling as the back button in onClick, so the caller gets RESULT_OK after
        // any confirmation or evaluation on this screen.
        if (backRefresh){
            setResult(RESULT_OK);
        }
        finish();
    }

}
