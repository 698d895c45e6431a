/*
 * Shows one service order's detail and lets the worker punch in at its start and end, gated by
 * location and date. initData builds the map helper and asks PunchModel for the detail; the model
 * answers through onPunchDetail and onPunchSubmit. onPunchDetail fills the views, shows or hides
 * the punch buttons and starts a once-per-second clock on the visible one. MyLocationListener
 * keeps myLocation and myPoint current, while onPunchDetail sets targetPoint from the order. A
 * button press runs punch(), which checks permission, GPS, distance and date before showing a
 * PunchDialog; confirming it submits the punch, and a successful submit reloads the detail.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.OrderPunchDetailBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.PunchDialog;
import com.ixtalor.qingkcloud.general.listener.PunchListener;
import com.ixtalor.qingkcloud.helper.BMapUtil;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DateUtil;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GpsUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.civilization.model.PunchModel;
import com.ixtalor.qingkcloud.widget.CustomRatingBar;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * des:   打卡详情
 */
public class OrderPunchActivity extends BaseActivity implements PunchListener {

    TextView tvName;
    TextView tvPhone;
    TextView tvPosition;
    TextView tvServerTime;//服务时间
    TextView tvOrderType;
    TextView tvServerDesc;
    TextView tvServiceStart;//服务开始时间
    TextView tvServiceFinish;
    FrameLayout flPunchStart;
    FrameLayout flPunchFinish;
    TextView tvServiceStartDesc;//服务开始打卡描述
    TextView tvServiceFinishDesc;
    NestedScrollView scrollView;
    MapView mapView;
    TextView tvServiceStatus;
    TextView tvServiceTime;
    CustomRatingBar ratingBar;
    ConstraintLayout cslContact;
    ConstraintLayout cslRate;
    ConstraintLayout cslPunch;
    TextView tvServiceAppraise;
    TextView tvServiceRate;
    ImageView ivServiceStart;
    ImageView ivServiceFinish;
    ImageView ivServiceStartDesc;
    ImageView ivServiceFinishDesc;
    ImageView timeLine3;

    /**
     * Order's rating style: "1" picks the rate_* star drawables, and any other value picks the
     * icon_love_* ones.
     */
    private String scoreStyle;
    /**
     * 是否已设置区域信息
     */
    private boolean isSetArea = false;
    /**
     * 我的位置
     */
    private BDLocation myLocation;
    /**
     * Latitude and longitude of the latest accepted fix; the range check in punch() reads it, and
     * onConfirm sends it as "longitude,latitude".
     */
    private LatLng myPoint;
    /**
     * 目标位置
     */
    private LatLng targetPoint;
    /**
     * Read only by dialogListener.onConfirm, which runs after onClick has stored the new value, so
     * the punch type matches the button pressed.
     */
    private boolean isStart = true;//记录点击的是开始打卡（true）或者结束打卡（false）按钮
    /**
     * Taken from the launching intent's "orderId" extra in initView; used for every detail request
     * and punch submit.
     */
    private String orderId;
    FrameLayout punchStart, punchFinish;
    /**
     * 地图相关组件
     */
    private BaiduMap mBaiduMap;
    /**
     * Created in initLocation; the permission callbacks, the location listener and punch() all
     * call it, so initLocation must run first.
     */
    BMapUtil bMapUtil;
    MyLocationListener myLocationListener;
    PunchModel model;

    PermissionHelper permissionHelper;

    /**
     * Parsed from the order's service times in onPunchDetail; beginDate decides whether the order
     * is today's, which gates the punch buttons and the time styles.
     */
    private Date beginDate, endDate;

    /**
     * Drives the live clock on the visible punch button; startTimeCount creates it and
     * stopTimeCount cancels it.
     */
    Timer punchTimer;
    TimerTask timerTask;
    /**
     * The current confirmation dialog, kept so dialogListener can dismiss it and drop the
     * reference.
     */
    private PunchDialog punchDialog;

    @Override
    protected String setTitle() {
        return "服务详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_punch;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    /**
     * Takes the BaiduMap from the MapView, turns on its own-position layer and wraps it in
     * BMapUtil, which is also handed the scroll view and map view.
     */
    private void initLocation() {
        mBaiduMap = mapView.getMap();
        //启动我的位置
        mBaiduMap.setMyLocationEnabled(true);
        //工具类
        bMapUtil = new BMapUtil(mBaiduMap);
        bMapUtil.interceptEvent(scrollView);
        bMapUtil.disableMapEvent(mapView);
        bMapUtil.setMyPositionType();
    }

    @Override
    public void initData() {
        // Order matters: bMapUtil and myLocationListener must exist before requestData, because
        // the detail callback may start locating at once.
        initLocation();
        permissionHelper = new PermissionHelper(this);
        myLocationListener = new MyLocationListener();

        model = new PunchModel(mContext, this);
        // The loading view stays until onPunchDetail calls showContent or showErrorViews.
        showLoading();
        requestData();
    }

    @Override
    public void initView() {
        baseStatusView = findViewById(R.id.base_status_view);
        // The two punch buttons are looked up inside their frames; onClick switches on their ids.
        punchStart = flPunchStart.findViewById(R.id.punch_start);
        punchFinish = flPunchFinish.findViewById(R.id.punch_finish);

        // A value of zero is treated as no stored color, and the contact card keeps its default
        // tint.
        int statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        if (0 != statusColor) {
            CommonUtils.setBgTintDrawable(cslContact, statusColor);
        }
        orderId = getIntent().getStringExtra("orderId");
        LogUtils.d(TAG, "initView() called--orderId--" + orderId);
        punchStart.setOnClickListener(this);
        punchFinish.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code punch() uses to open the system location settings; on return,
        // GPS is checked again, and locating restarts if GPS is now on.
        if (requestCode == 102) {
            if (!GpsUtil.isGpsOPen(this)) {
                showToast("获取GPS定位权限失败");
            } else {
                showToast("获取GPS定位权限成功");
                //注册监听 重新调用获取区域
                bMapUtil.startLocate(getApplicationContext(), myLocationListener);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // punch() only validates and opens a dialog, and the submit happens later in
            // onConfirm, so setting isStart after punch() still takes effect.
            case R.id.punch_start:
                punch();
                isStart = true;
                break;
            case R.id.punch_finish:
                punch();
                isStart = false;
                break;
        }
    }

    /**
     * 执行打卡动作
     */
    private void punch() {
        // First gate: without fine location permission, ask for it and stop; the user has to press
        // the button again once a fix has arrived.
        if (!AndPermission.hasPermissions(AppContext.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    bMapUtil.startLocate(getApplicationContext(), myLocationListener);
                    showToast("获取定位权限成功，请稍候尝试重新打卡");
                }

                @Override
                public void onDenied(List<String> permissions) {
                    if (!AndPermission.hasAlwaysDeniedPermission(AppContext.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showToast("获取定位权限失败");
                    }
                }
            }, android.Manifest.permission.ACCESS_FINE_LOCATION);
            return;
        }
        // Second gate: with GPS off, offer the location settings screen, which returns to
        // onActivityResult with code 102.
        if (!GpsUtil.isGpsOPen(this)) {
            new AlertDialog.Builder(this).setTitle("设置GPS定位").setMessage("请打开定位服务").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showToast("取消定位服务，会导致定位失败！");
                }
            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 102);
                }
            }).setCancelable(false).show();
        } else {
            //show定位范围
            boolean isRight = bMapUtil.checkPosition(myPoint, targetPoint);
            // Compares the current fix with the order's target, and BMapUtil decides the allowed
            // distance; dialog type 1 reports that the worker is out of range.
            if (!isRight) {
                // 范围有误
                showDialog(1, "");
                return;
            }

            //检测打卡时间
            Date currentDate = new Date();
            // Punching is allowed only on the current day; dialog type 2 reports a wrong time.
            if (!DateUtil.isToday(currentDate)) {
                // 时间有误
                showDialog(2, "");
                return;
            }

            LogUtils.e("myLocation:" + myLocation.toString());
            // Type 0 is the confirmation dialog and shows the fix's address; the actual submit
            // waits for onConfirm.
            showDialog(0, myLocation.getAddrStr());
        }
    }

    /**
     * 校正服务打卡时间显示
     */
    private void setServiceTimeStyle(TextView textView, boolean hasTime, OrderPunchDetailBean data) {
        // There are three outcomes. A punched time is highlighted (bold, 16sp,
        // work_loveNum_color), and an order that is not today's gets the muted style (normal,
        // 14sp, circle_cusTime). For today's orders, the start label is always highlighted and the
        // finish label only once the start punch exists; beginDate must already be parsed.
        if (hasTime) {
            textView.setTextColor(getResources().getColor(R.color.work_loveNum_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            return;
        }

        if (!DateUtil.isToday(beginDate)) {
            textView.setTextColor(getResources().getColor(R.color.circle_cusTime));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            return;
        }

        if (DateUtil.isToday(beginDate)) {
            if (textView == tvServiceStart) {
                textView.setTextColor(getResources().getColor(R.color.work_loveNum_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (textView == tvServiceFinish) {
                // For a today order with no punchStartTime, the end label stays at 14sp normal
                // until the start is punched.
                if (EmptyUtils.isEmpty(data.getPunchStartTime())) {
                    textView.setTextColor(getResources().getColor(R.color.circle_cusTime));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.work_loveNum_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        }
    }

    @Override
    public void onPunchDetail(OrderPunchDetailBean dataBean, String errorMsg) {
        // A null bean means the request failed: errorMsg is shown, and the error view replaces the
        // content.
        if (null == dataBean) {
            showToast(errorMsg);
            showErrorViews();
            return;
        }

        showContent();

        // 请求定位权限，获得后开始定位
        if (null != permissionHelper) {
            // Locating starts only after the detail has arrived and permission is granted; a
            // denial starts nothing here, which leaves punch() to ask again.
            permissionHelper.requestLocationPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    bMapUtil.startLocate(getApplicationContext(), myLocationListener);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        }

        // Any exception from the date, number or substring parsing below is caught and logged, and
        // the views filled so far keep their values.
        try {
            tvName.setText(dataBean.getOrderPersonName());
            tvPhone.setText("电话：" + dataBean.getOrderPersonPhone());
            tvPosition.setText("地址：" + dataBean.getOrderAddress() + " , " + dataBean.getHouseNo());
            // Shows the full begin time, then the last five characters of the end time (its HH:mm
            // part), so an end value ending in "18:30" adds "18:30".
            tvServerTime.setText(dataBean.getServiceBeginTime() + " " + dataBean.getServiceEndTime().substring(dataBean.getServiceEndTime().length() - 5));
            tvOrderType.setText(dataBean.getOrderType());
            tvServerDesc.setText(dataBean.getOrderContent());

            scoreStyle = dataBean.getScoreStyle();
            if ("1".equals(scoreStyle)) {
                ratingBar.setmStarEmptyDrawable(getResources()
                        .getDrawable(R.mipmap.rate_empty));
                ratingBar.setmStarHalfDrawable(getResources()
                        .getDrawable(R.mipmap.rate_half));
                ratingBar.setmStarFullDrawable(getResources()
                        .getDrawable(R.mipmap.rate_full));
            } else {
                ratingBar.setmStarEmptyDrawable(getResources()
                        .getDrawable(R.mipmap.icon_love_empty));
                ratingBar.setmStarHalfDrawable(getResources()
                        .getDrawable(R.mipmap.icon_love_half));
                ratingBar.setmStarFullDrawable(getResources()
                        .getDrawable(R.mipmap.icon_love_full));
            }

            //评价区域--订单状态6显示，其它状态不显示
            String orderStatus = dataBean.getOrderStatus();
            if (!"6".equals(orderStatus)) {
                cslRate.setVisibility(View.GONE);
            } else {
                cslRate.setVisibility(View.VISIBLE);
                // The appraisal is shown only when appraiseStatus is "1" and the text is
                // non-empty; an empty text leaves the view's visibility as it was.
                if ("1".equals(dataBean.getAppraiseStatus())) {
                    String serviceAppraise = dataBean.getServiceAppraise();
                    if (!EmptyUtils.isEmpty(serviceAppraise)) {
                        tvServiceAppraise.setVisibility(View.VISIBLE);
                        tvServiceAppraise.setText("服务评价："+serviceAppraise);
                    }
                } else {
                    tvServiceAppraise.setVisibility(View.GONE);
                }

                //满意度评分 状态等于1时显示
                if ("1".equals(dataBean.getScoreStatus())) {
                    String serviceScore = dataBean.getServiceScore();
                    if (!EmptyUtils.isEmpty(serviceScore)) {
                        ratingBar.setVisibility(View.VISIBLE);
                        // The server score is halved for the bar, so "8" gives a rating of 4.0.
                        ratingBar.setRating(Float.parseFloat(serviceScore) / 2);
                    }
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            }


            // Maps status "1" to "6" onto 0 to 5; any other status leaves -1, matches no case
            // below, and the badge keeps its layout text.
            int index = -1;
            switch (orderStatus) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "4":
                    index = 3;
                    break;
                case "5":
                    index = 4;
                    break;
                case "6":
                    index = 5;
                    break;
            }
            switch (index) {
                // Statuses "1" and "2" share the not-dispatched label and show the order time.
                case 0:
                case 1:
                    tvServiceStatus.setText("未派单");
                    tvServiceTime.setText(dataBean.getOrderTime());
                    tvServiceStatus.setBackgroundResource(R.drawable.shape_violet_corner_bg);
                    break;
                case 2:
                    tvServiceStatus.setText("待完成");
                    tvServiceTime.setText(dataBean.getAcceptedTime());
                    tvServiceStatus.setBackgroundResource(R.drawable.shape_violet_corner_bg);
                    break;
                case 3:
                    tvServiceStatus.setText("已完成");
                    tvServiceTime.setText(dataBean.getCompleteTime());
                    tvServiceStatus.setBackgroundResource(R.drawable.shape_green_corner_bg);
                    break;
                case 4:
                    tvServiceStatus.setText("已失效");
                    tvServiceTime.setText(dataBean.getAcceptedTime());
                    tvServiceStatus.setBackgroundResource(R.drawable.shape_gray_corner_bg);
                    break;
                case 5:
                    tvServiceStatus.setText("已评价");
                    tvServiceTime.setText(dataBean.getCompleteTime());
                    tvServiceStatus.setBackgroundResource(R.drawable.shape_green_corner_bg);
                    break;
            }

            // 打卡
            if ("0".equals(dataBean.getPunchFlag())) {
                // 非打卡服务
                cslPunch.setVisibility(View.GONE);
                // Returning here also skips the target position, the punch buttons and the clock,
                // so beginDate stays unset for orders that need no punching.
                return;
            } else {
                // Service times must match yyyy-MM-dd HH:mm; a mismatch throws ParseException into
                // the catch before any punch view is updated.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                beginDate = formatter.parse(dataBean.getServiceBeginTime());
                endDate = formatter.parse(dataBean.getServiceEndTime());
                tvServiceStart.setText("服务开始时间：" + dataBean.getServiceBeginTime().substring(dataBean.getServiceBeginTime().length() - 5));
                tvServiceFinish.setText("服务结束时间：" + dataBean.getServiceEndTime().substring(dataBean.getServiceEndTime().length() - 5));

                // Each label is styled by whether its own punch exists; both calls rely on the
                // beginDate parsed just above.
                setServiceTimeStyle(tvServiceStart, !EmptyUtils.isEmpty(dataBean.getPunchStartTime()), dataBean);
                setServiceTimeStyle(tvServiceFinish, !EmptyUtils.isEmpty(dataBean.getPunchEndTime()), dataBean);
            }

            // 目标位置
            String longitudeLatitude = dataBean.getLongitudeAndLatitude();
            if (!EmptyUtils.isEmpty(longitudeLatitude)) {
                // The server string puts longitude first: "116.40,39.90" becomes LatLng(39.90,
                // 116.40).
                String[] split = longitudeLatitude.split(",");
                targetPoint = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                bMapUtil.setTargetPosition(targetPoint);
            }

            // 服务开始打卡记录
            String punchStartTime = dataBean.getPunchStartTime();
            // With no start punch yet, the start record is hidden and the start button offered,
            // though setPunchVisible still hides the button unless the order is today's.
            if (EmptyUtils.isEmpty(punchStartTime)) {
                tvServiceStartDesc.setVisibility(View.GONE);
                ivServiceStartDesc.setVisibility(View.GONE);
                // 开始打卡按钮显示
                setPunchVisible(punchStart, View.VISIBLE);
            } else {
                tvServiceStartDesc.setVisibility(View.VISIBLE);
                // The record shows the last five characters of the punch time (HH:mm) followed by
                // the punch address.
                tvServiceStartDesc.setText("打卡时间：" + punchStartTime.substring(punchStartTime.length() - 5, punchStartTime.length()) + ", " + dataBean.getPunchStartAddress());
                ivServiceStartDesc.setVisibility(View.VISIBLE);
                // 开始打卡按钮隐藏
                setPunchVisible(punchStart, View.GONE);
                ivServiceStart.setBackgroundResource(R.mipmap.time_line_blue_icon);
            }

            // 服务结束打卡记录
            if (EmptyUtils.isEmpty(dataBean.getPunchStartTime())) {
                // 未打卡开始
                setPunchVisible(punchFinish, View.GONE);
                tvServiceFinishDesc.setVisibility(View.GONE);
                ivServiceFinishDesc.setVisibility(View.GONE);
                timeLine3.setVisibility(View.GONE);
            } else {
                // The finish button appears only after a start punch and before an end punch.
                String punchFinishTime = dataBean.getPunchEndTime();
                if (EmptyUtils.isEmpty(punchFinishTime)) {
                    tvServiceFinishDesc.setVisibility(View.GONE);
                    ivServiceFinishDesc.setVisibility(View.GONE);
                    timeLine3.setVisibility(View.GONE);
                    setPunchVisible(punchFinish, View.VISIBLE);
                } else {
                    // 显示打卡时间
                    tvServiceFinishDesc.setVisibility(View.VISIBLE);
                    tvServiceFinishDesc.setText("打卡时间：" + punchFinishTime.substring(punchFinishTime.length() - 5, punchFinishTime.length()) + ", " + dataBean.getPunchEndAddress());
                    ivServiceFinish.setBackgroundResource(R.mipmap.time_line_blue_icon);
                    ivServiceFinishDesc.setVisibility(View.VISIBLE);
                    timeLine3.setVisibility(View.VISIBLE);
                    // 结束打卡按钮隐藏
                    setPunchVisible(punchFinish, View.GONE);
                }
            }

            // The two buttons are never visible together, because start needs no start punch and
            // finish needs one, so this finds the single button on screen; if neither is visible,
            // no clock starts.
            TextView tvPunchTime = null;
            if (punchStart.getVisibility() == View.VISIBLE) {
                tvPunchTime = punchStart.findViewById(R.id.tv_punch_time);
            }
            if (punchFinish.getVisibility() == View.VISIBLE) {
                tvPunchTime = punchFinish.findViewById(R.id.tv_punch_time);
            }
            if (null == tvPunchTime) {
                return;
            }
            // 开启时钟
            startTimeCount(tvPunchTime);
        } catch (Exception e) {
            PrintLog.printDebug(TAG, "onPunchDetail parse data error:" + e.getMessage());
        }
    }

    /**
     * 设置打卡Frame状态
     */
    private void setPunchVisible(FrameLayout fl, int visible) {
        // 非当天订单不允许打卡
        if (DateUtil.isToday(beginDate)) {
            // Only today's orders ever show a punch button; on other days the frame is forced to
            // GONE whatever was requested. The label is set from which frame was passed.
            fl.setVisibility(visible);
            TextView tvPunch = fl.findViewById(R.id.tv_punch);
            if (fl == punchStart) {
                tvPunch.setText("开始打卡");
            } else {
                tvPunch.setText("结束打卡");
            }
        } else {
            fl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPunchSubmit(boolean isSuccess, String errorMsg) {
        // 重新请求
        if (isSuccess) {
            // A successful punch fetches the detail again, so onPunchDetail redraws the records
            // and buttons and clears the loading view from onConfirm.
            model.getOrderPunchDetail(orderId);
        } else {
            // On failure, clears the loading view left by onConfirm and shows the server message.
            showContent();
            showToast(errorMsg);
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // The answer arrives in onPunchDetail.
        model.getOrderPunchDetail(orderId);
    }

    /**
     * 定位sdk，
     * 定位监听器
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that arrive before the map exists are ignored.
            if (null == bdLocation || null == mBaiduMap) {
                return;
            }
            // 返回错误
            if (!bMapUtil.isLocateSuccess(bdLocation.getLocType())) {
                // A failed fix leaves myLocation and myPoint at their previous values.
                showToast("获取不到您的位置信息");
                return;
            }

            // A latitude whose string form is "4.9E-324", the value of Double.MIN_VALUE, counts as
            // no fix.
            if ("4.9E-324".equals(String.valueOf(bdLocation.getLatitude()))) {
                showToast("获取不到您的位置信息");
                return;
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // Updates the map's own-position layer with this fix and its accuracy radius.
            mBaiduMap.setMyLocationData(locData);

            // 获取我的位置
            myLocation = bdLocation;
            // punch() checks these two values and onConfirm submits them.
            myPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            //设置配置信息
            if (!isSetArea && null != targetPoint) {
                // The map is fitted to both points only once, on the first fix after the target is
                // known with permission and GPS on; later fixes just move the marker and update
                // myPoint.
                if (AndPermission.hasPermissions(AppContext.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) && GpsUtil.isGpsOPen(OrderPunchActivity.this)) {
                    bMapUtil.setScale(myPoint, targetPoint);
                    isSetArea = true;
                }
            }
        }

    }

    /**
     * 打卡相关监听
     */
    PunchDialog.PunchDialogListener dialogListener = new PunchDialog.PunchDialogListener() {
        @Override
        public void onConfirm() {
            // Type "1" is the start punch and "2" the finish punch, chosen by the last button
            // pressed.
            String punchType = "1";
            if (!isStart) {
                punchType = "2";
            }
            showLoading();
            // Sends the address, "longitude,latitude" (the same order the target string uses) and
            // the current time to the second; the model answers in onPunchSubmit.
            model.punchOrderSubmit(orderId, myLocation.getAddrStr(), myPoint.longitude + "," + myPoint.latitude, formatter.format(new Date()), punchType);
            // Dropping the reference lets showDialog create a fresh dialog next time.
            if (null != punchDialog) {
                punchDialog.dismiss();
                punchDialog = null;
            }
        }

        @Override
        public void onCancel() {
            if (null != punchDialog) {
                punchDialog.dismiss();
                punchDialog = null;
            }
        }
    };

    /**
     * Although declared after dialogListener, it is set during construction, so it exists by the
     * time onConfirm runs.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 显示打卡确认弹窗
     *
     * @param type   0 打卡确认 ，1 范围有误 ，2时间有误
     * @param result 定位地址，为空时不显示
     */
    public void showDialog(int type, String result) {
        // Each call replaces the previous reference with a new dialog, and the listener is
        // attached after show().
        punchDialog = new PunchDialog(this, type);
        punchDialog.setWindowSize(getWindowManager());
        punchDialog.show();
        punchDialog.setDialogListener(dialogListener);
        // Only the confirmation call passes an address; the range and time error calls pass an
        // empty result and show none.
        if (!EmptyUtils.isEmpty(result)) {
            punchDialog.setPosition(result);
        }
    }

    /**
     * 开始计时
     * @param view 显示当前时间的控件
     */
    public void startTimeCount(TextView view) {
        // The task runs at once, then every 1000 ms, writing the time as HH:mm:ss into the view.
        punchTimer = new Timer();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

        timerTask = new TimeTickTask(this, view, format);

        punchTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * 停止计时
     */
    private void stopTimeCount() {
        // Cancelling the task stops further ticks, and clearing both references makes a later
        // start build new ones.
        if (null != timerTask) {//取消掉现在的任务
            timerTask.cancel();
        }
        punchTimer = null;
        timerTask = null;
    }

    @Override
    protected void onDestroy() {
        // Helpers are released and the clock stopped before super.onDestroy; the MapView is
        // destroyed after it, and the model is detached last.
        if (null != bMapUtil) {
            bMapUtil.release();
        }

        if (null != permissionHelper) {
            permissionHelper.release();
        }

        stopTimeCount();

        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }

        if (null != model) {
            model.detach();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs the activity's pause and resume passed on to it.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
