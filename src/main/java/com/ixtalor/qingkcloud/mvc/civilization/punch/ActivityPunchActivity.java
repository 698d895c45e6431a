/*
 * Runs the check-in screen for one activity, whose key arrives as the "activityKey" extra. Startup
 * builds the Baidu map helpers and the model, then asks for the punch detail; onPunchDetail fills
 * the address, times and start/end punch state, stores the target point and dates, and starts
 * locating. Each location fix updates myPoint and myLocation, which punch() checks against the
 * target and today's date before opening a PunchDialog. Confirming submits at once, or first
 * uploads the chosen images on a worker thread whose results reach myHandler; a successful submit
 * reloads the detail, and a Timer keeps a live clock on the visible punch button.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ActivityPunchDetailBean;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.PunchDialog;
import com.ixtalor.qingkcloud.general.listener.PunchActivityListener;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.BMapUtil;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DateUtil;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.GpsUtil;
import com.ixtalor.qingkcloud.helper.HttpUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.PunchPicAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.model.PunchModel;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityPunchActivity extends BaseActivity implements PunchActivityListener{
    ConstraintLayout cslContact;
    TextView tvPosition,tvPhone;
    MapView mapView;
    FrameLayout punchStartBtn,punchFinishBtn;
    ImageView timeLine3;
    RecyclerView rvStartPic,rvFinishPic;
    FrameLayout flPunchStart,flPunchFinish;
    ImageView ivActivityStartDesc,ivActivityStart,ivActivityFinish,ivActivityFinishDesc;
    TextView tvActivityStart,tvActivityStartDesc,tvActivityFinish,tvActivityFinishDesc;
    NestedScrollView scrollView;
    /**
     * One timer and task pair at most: setPunchBtn cancels the previous pair through stopTimeCount
     * before scheduling a new one, and onDestroy cancels the last.
     */
    Timer punchTimer;
    TimerTask timerTask;

    private BaiduMap mBaiduMap;
    /**
     * Both stay null until onPunchDetail parses the target and the listener receives a valid fix;
     * punch() passes them straight to checkPosition.
     */
    private LatLng targetPoint,myPoint;//目标点，自己的位置点
    private BMapUtil bMapUtil;  //百度地图工具类
    /**
     * Set only once, on the first fix after targetPoint is known with permission granted and GPS
     * on, so setScale frames the area a single time.
     */
    private boolean isSetArea=false;//是否画过打卡区域

    private String actId;
    /**
     * Parsed with pattern yyyy-MM-dd HH:mm; only the calendar day of beginDate gates punching and
     * button visibility, while endDate is used just for the shown finish time.
     */
    private Date beginDate,endDate;

    private PermissionHelper permissionHelper;//权限请求工具类
    private PunchDialog punchDialog;
    /**
     * Replaced by each picker result, cleared when a confirm dialog opens, then read by index from
     * both the upload thread and myHandler.
     */
    private List<ImgBean> imgBeanList;//打卡上传图片的集合
    private BDLocation myLocation;  //位置信息
    MyLocationListener myLocationListener;

    /**
     * Timestamp format for submitted punches; it is used only on the main thread, in onConfirm and
     * in myHandler.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Rebuilt on each picker result; myHandler appends one entry plus a comma per uploaded image,
     * so one success and one failure give "id1,error,", which is sent as the image-id argument of
     * the submit.
     */
    private StringBuffer imgIds;

    PunchModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_punch;
    }

    @Override
    protected String setTitle() {
        return "活动打卡";
    }

    @Override
    public void initView() {
        baseStatusView = findViewById(R.id.base_status_view);
        // The activity key read here is reused for every detail request and every submit.
        actId = getIntent().getStringExtra("activityKey");
        int statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        // A stored value of 0 leaves the layout's own contact background untouched.
        if(statusColor!= 0){
            CommonUtils.setBgTintDrawable(cslContact,statusColor);
        }

        // Both buttons live inside their frame containers and share this activity as click
        // listener, so onClick routes them.
        punchStartBtn = flPunchStart.findViewById(R.id.punch_start);
        rvStartPic = flPunchStart.findViewById(R.id.rv_start_pic);
        punchStartBtn.setOnClickListener(this);

        punchFinishBtn = flPunchFinish.findViewById(R.id.punch_finish);
        rvFinishPic = flPunchFinish.findViewById(R.id.rv_finish_pic);
        punchFinishBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The map helper must exist before any detail arrives, since onPunchDetail and the
        // location listener call bMapUtil.
        initLocation();

        permissionHelper = new PermissionHelper(this);
        myLocationListener = new MyLocationListener();
        model = new PunchModel(mContext,this);

        // The loading state stays until onPunchDetail shows content or the error view.
        showLoading();
        requestData();
    }


    private void initLocation() {
        // Enables the location layer, builds the helper around this map, lets the scroll view and
        // map coexist, disables gestures and styles the own-position marker, all before any
        // location starts.
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//开启定位
        bMapUtil = new BMapUtil(mBaiduMap);
        // 解决NestedScrollView与mapView的滑动冲突
        bMapUtil.interceptEvent(scrollView);
        // 禁用地图手势
        bMapUtil.disableMapEvent(mapView);
        //自己位置的样式
        bMapUtil.setMyPositionType();
    }

    @Override
    public void onClick(View v) {
        // Start and finish share the same flow; setPunchInfo shows at most one of the two buttons
        // at a time, so the tap always belongs to the pending punch.
        switch (v.getId()){
            case R.id.punch_start:
            case R.id.punch_finish:
                punch();
                break;
        }
    }

    /**
     * 打卡前定位权限判断 （1.定位未获取的请求权限  2.未打开定位服务的弹框提示 3.请求权限 打卡）
     */
    private void punch() {
        // Without fine location the tap only requests permission; on grant locating starts but the
        // punch is not continued, so the user must tap again once a fix exists.
        if(!AndPermission.hasPermissions(AppContext.getInstance(),Manifest.permission.ACCESS_FINE_LOCATION)){ // 没有获取该权限
            permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // The failure toast is skipped when the permission is permanently denied.
                    if(!AndPermission.hasAlwaysDeniedPermission(AppContext.getInstance(),Manifest.permission.ACCESS_FINE_LOCATION)) { //location未开启弹框提示
                        showToast("获取定位权限失败");
                    }
                }

                @Override
                public void onGranted() {
                    showToast("获取定位权限成功，请稍候尝试重新打卡");//第一次获取到权限无法使用
                    bMapUtil.startLocate(getApplicationContext(), myLocationListener);
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);

        } else {//已经获取权限
            // GPS off aborts the tap; "去设置" opens the system location settings with request code
            // 102, and onActivityResult restarts locating when the user returns with GPS on.
            if(!GpsUtil.isGpsOPen(ActivityPunchActivity.this)){//GPS检验
                new AlertDialog.Builder(ActivityPunchActivity.this).setTitle("设置GPS定位").setMessage("请打开定位服务").setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
                return;
            }

            // Checks run in order: out of range shows dialog type 1, a begin day other than today
            // shows type 2, and only a punch that passes both gets the type 3 confirm dialog with
            // the current address.
            if(!bMapUtil.checkPosition(myPoint,targetPoint)){// 不在打卡范围内
                showDialog(1,"");
            }else if(!DateUtil.isToday(beginDate)) {
                showDialog(2,"");
            }else{
                showDialog(3,myLocation.getAddrStr());
                // Clears earlier picks so a new confirm dialog starts without images; the picker
                // result that follows refills the list.
                if(imgBeanList != null){
                    imgBeanList.clear();
                }
            }
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs for every fix; a failed fix or a rejected latitude shows a toast and keeps the
            // previous myPoint and myLocation.
            if (location != null && mBaiduMap != null) {
                boolean flag = bMapUtil.isLocateSuccess(location.getLocType());
                if(!flag){
                    showToast("获取不到您的位置信息");
                    return;
                }

                // Compares the latitude's string form with that of Double.MIN_VALUE and treats a
                // match as no position.
                if("4.9E-324".equals(String.valueOf(location.getLatitude()))){
                    showToast("获取不到您的位置信息");
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius()) //精度范围
                        .direction(location.getDirection())  //方向
                        .latitude(location.getLatitude())   //纬度
                        .longitude(location.getLongitude()) .build(); //经度
                // Moves the own-position marker before the stored point is updated for the range
                // check.
                mBaiduMap.setMyLocationData(locData);
                myLocation=location;
                myPoint = new LatLng(location.getLatitude(),location.getLongitude());

                //第一次定位的时候，设置打卡区域
                if(!isSetArea && targetPoint!=null){
                    if(AndPermission.hasPermissions(AppContext.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)) { // 已获取定位权限
                        if(GpsUtil.isGpsOPen(ActivityPunchActivity.this)){//GPS检验
                            bMapUtil.setScale(myPoint,targetPoint);
                            isSetArea=true;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void requestData() {
        super.requestData();
        // The answer comes back through onPunchDetail, which this activity receives as the model's
        // listener.
        model.getActivityPunchDetail(actId);
    }

    /**
     * 显示确认打卡弹窗
     */
    public void showDialog(int type,String position) {
        // Each call makes a new dialog and replaces the reference that onActivityResult and the
        // listener use; the listener is attached after show.
        punchDialog = new PunchDialog(this,type);
        punchDialog.setWindowSize(getWindowManager());
        punchDialog.show();
        punchDialog.setDialogListener(dialogListener);

        // Types 1 and 2 pass an empty string, so only the confirm dialog gets an address.
        if(!EmptyUtils.isEmpty(position)) {
            punchDialog.setPosition(position);
        }
    }

    PunchDialog.PunchDialogListener dialogListener = new PunchDialog.PunchDialogListener(){

        @Override
        public void onCancel() {
            // Nulling the reference keeps later picker results from being pushed into a dismissed
            // dialog.
            if(punchDialog != null){
                punchDialog.dismiss();
                punchDialog = null;
            }
        }

        @Override
        public void onConfirm() {
            // Loading stays visible until onPunchSubmit; without images the submit carries an
            // empty image-id string and longitude comes before latitude.
            showLoading();
            if(EmptyUtils.isEmpty(imgBeanList)){
                model.punchActivitySubmit(actId,myLocation.getAddrStr(),
                        myPoint.longitude+"",myPoint.latitude+"",formatter.format(new Date()),"");
            }else{//有图片先上传
                // Image work runs off the main thread because uploadFiles compresses and uploads
                // synchronously; the submit then comes from myHandler when UPLOAD_DONE arrives.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadFiles(1);
                    }
                }).start();
            }

            // The dialog closes at once in both branches, before any upload or submit finishes.
            if(punchDialog != null){
                punchDialog.dismiss();
                punchDialog = null;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 carries the chosen images as the "checked_list" extra; imgIds restarts
        // empty for the new selection.
        if (resultCode == RESULT_OK && requestCode==101 && data!=null) {
            ArrayList<ImgBean> chooseImgs = (ArrayList<ImgBean>) data.getSerializableExtra("checked_list");

            imgBeanList = chooseImgs;
            imgIds = new StringBuffer();

            // Only non-empty paths are shown; if no dialog is open the selection is kept in
            // imgBeanList but not displayed.
            if(!EmptyUtils.isEmpty(chooseImgs)){
                List<String> list = new ArrayList<>();//图片路径的集合
                for (ImgBean item : chooseImgs) {
                    String path = item.getImgPath();
                    if (!EmptyUtils.isEmpty(path)) {
                        list.add(path);
                    }
                }

                if(punchDialog != null && !EmptyUtils.isEmpty(list)){
                    punchDialog.setPic(list);
                }
            }

        }else if(requestCode == 102){//在设置页面打开GPS权限 返回刷新
            if (GpsUtil.isGpsOPen(ActivityPunchActivity.this)){
                showToast("获取GPS定位权限成功");
                bMapUtil.startLocate(getApplicationContext(), myLocationListener);
            } else{
                showToast("获取GPS定位权限失败");
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFiles(int position){
        PrintLog.printDebug(TAG,"向服务器上传图片开始 ");
        ImgBean imgBean = null;
        if(imgBeanList.size()> 0 && !imgBeanList.get(0).isAddFlag()) {
            for (int i = 0; i < imgBeanList.size(); i++){
                ImgBean bean = imgBeanList.get(i);
                if(!bean.isAddFlag()) {
                    try {
                        File file = new File(bean.getImgPath());
                        if(file.exists()){
                            if(!bean.isUploadComplete()){//未上传 开始上传
                                PrintLog.printDebug(TAG,"未上传过的开始上传"+i);
                                //压缩上传文件
                                int[] currentSize = FilePathUtils.getPictureSize(bean.getImgPath());
                                PrintLog.printDebug(TAG,"-压缩之前--width:"+currentSize[0] + "----height :"+ currentSize[1] +"size:"+file.length());
                                if (currentSize[0]>0 && currentSize[1]>0) {
                                    Bitmap bitmap = FilePathUtils.compressImageFromFile(bean.getImgPath(), position);
                                    // The caller in onConfirm passes 1, which is the value that
                                    // switches the upload to a temp file path.
                                    if (1 == position) {
                                        String savePath = AppConfig.DEFAULT_SAVE_IMAGE_PATH;
                                        // When external storage is not mounted the save path has
                                        // "sdcard0" replaced by "sdcard1".
                                        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                                            savePath = savePath.replace("sdcard0", "sdcard1");
                                        }
                                        String filePath = savePath;
                                        String fileName = "temp_" + file.getName();
                                        // replace changes every "png" in the name, so "a_png.png"
                                        // becomes "temp_a_jpg.jpg".
                                        if (fileName.endsWith("png")) {
                                            fileName = fileName.replace("png", "jpg");
                                        }
                                        File dir = new File(filePath);
                                        File temp = new File(dir, fileName);

                                        PrintLog.printDebug(TAG, "实际上传的文件路径是：" + temp.getPath());
                                        // The bean keeps this temp path afterwards, so the size
                                        // read, the upload and the reported file name all use it.
                                        bean.setImgPath(temp.getPath());  //路径改为存储的路径
                                    }

                                    int[] size = FilePathUtils.getPictureSize(bean.getImgPath());
                                    PrintLog.printDebug(TAG, "压缩后 width:" + size[0]+"==height="+size[1] + "  ==size==" + new File(bean.getImgPath()).length()+" bitmap"+bitmap.getByteCount());
                                    //上传图片獲取ID
                                    imgBean = HttpUtil.uploadFiles(AppConfig.UPLOAD_URL, new File(bean.getImgPath()), size[0],size[1]);
                                    Message message = new Message();
                                    Bundle bd = new Bundle();
                                    // The loop index identifies the item, so imgBeanList must not
                                    // be reordered while the upload runs.
                                    bd.putInt("position", i);
                                    PrintLog.printDebug(TAG,"fileName : === "+ new File(bean.getImgPath()).getName());
                                    bd.putString("fileName", new File(bean.getImgPath()).getName());
                                    bd.putSerializable("imgBean", imgBean);
                                    message.setData(bd);
                                    message.what = 1;
                                    myHandler.sendMessage(message);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        myHandler.sendEmptyMessage(UPLOAD_DONE);

    }

    /**
     * Message codes; the upload thread sends the literal 1, which equals SCAN_OK.
     */
    private static final int SCAN_OK = 1;
    private static final int UPLOAD_DONE = 2;
    /**
     * Built while the activity is constructed on the main thread, so the callback runs there and
     * may touch views and the model.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Marks the item at the sent index uploaded with the server id, or sets the failure
            // drawable and records "error" so each result still adds one entry.
            if(msg.what == SCAN_OK){
                PrintLog.printDebug(TAG,"上传数据成功 ");
                try{
                    ImgBean imgBean = (ImgBean) msg.getData().getSerializable("imgBean");
                    int position = msg.getData().getInt("position");
                    PrintLog.printDebug(TAG,"handler position "+position);
                    String fileName = msg.getData().getString("fileName");
                    PrintLog.printDebug(TAG,"===="+"文件===" + fileName);

                    ImgBean model = imgBeanList.get(position);
                    String tempId;
                    if(imgBean != null){
                        tempId = imgBean.getImage_id();
                        model.setImage_id(tempId);
                        model.setUploadComplete(true);
                    }else{
                        model.setDrawableId(R.mipmap.pic_fabu_scshibai);
                        tempId = "error";
                        model.setUploadComplete(false);
                    }

                    LogUtils.e("punch","tempId:"+imgIds);
                    imgIds.append(tempId + ",");
                    PrintLog.printDebug(TAG,"pic uploading");//还有没上传的图片
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(msg.what == UPLOAD_DONE){//上传图片完成 插入数据到bean
                // Submits with whatever ids were collected, possibly an empty string; an
                // exception, such as one from a missing location, is only logged and the loading
                // state stays.
                try{
                    //打卡信息上报接口
                    ActivityPunchActivity.this.model.punchActivitySubmit(actId,myLocation.getAddrStr(),
                            myPoint.longitude+"",myPoint.latitude+"",formatter.format(new Date()),imgIds.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Returning false lets the handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Stops the map helper and the clock before super.onDestroy; the map view is destroyed
        // after it, and detach keeps the model from calling back into the finished activity.
        if(bMapUtil != null){
            bMapUtil.release();
        }
        stopTimeCount();//停止倒计时
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if(model != null){
            model.detach();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // MapView must follow the activity's pause and resume or the map keeps rendering in the
        // background.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onPunchDetail(ActivityPunchDetailBean data, String msg) {
        // A null detail shows the model's message and the error view and skips all parsing.
        if(data == null){
            showToast(msg);
            showErrorViews();
            return;
        }

        showContent();
        if (permissionHelper != null) {
            // Runs on every detail load, including the reload after each successful submit, so
            // locating is started again each time permission is granted.
            permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    bMapUtil.startLocate(getApplicationContext(), myLocationListener);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        }

        // Any parse failure in coordinates or dates stops the rest of the updates, including the
        // map target, and is only logged.
        try{
            tvPosition.setText("活动地址："+data.getActAddress());
            tvPhone.setText("联系方式："+data.getActContactPerson()+" "+data.getActContactInfo());
            // The target takes latitude first, then longitude, both parsed from strings in the
            // detail.
            targetPoint = new LatLng(Double.parseDouble(data.getActLatitude()), Double.parseDouble(data.getActLongitude()));

            tvActivityStart.setText(data.getActBeginTime());
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Begin and end use yyyy-MM-dd HH:mm; a begin time ending in 09:30 is shown as
            // "活动开始时间：09:30".
            beginDate = simpleDateFormat1.parse(data.getActBeginTime());
            endDate = simpleDateFormat1.parse(data.getActEndTime());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
            tvActivityStart.setText("活动开始时间："+simpleDateFormat2.format(beginDate));
            tvActivityFinish.setText("活动结束时间："+simpleDateFormat2.format(endDate));

            // A side counts as punched when its info exists and has a non-empty punch time.
            setActivityTimeStyle(tvActivityStart,(data.getPunchStartInfo() !=null && !EmptyUtils.isEmpty(data.getPunchStartInfo().getPunchTime())),data);
            setActivityTimeStyle(tvActivityFinish,(data.getPunchEndInfo() !=null && !EmptyUtils.isEmpty(data.getPunchEndInfo().getPunchTime())),data);
            setPunchInfo(data.getPunchStartInfo(),data.getPunchEndInfo());

            bMapUtil.setTargetPosition(targetPoint);   //在地图上标注目的地
        }catch (Exception e){
            PrintLog.printDebug(TAG,"onPunchDetail parse data error:"+e.getMessage());
        }

    }

    /**
     * Punched times are highlighted at 16sp bold. Unpunched times on another day are muted at
     * 14sp; on today's date the start time is always highlighted, and the finish time only once
     * the start punch exists.
     */
    private void setActivityTimeStyle(TextView tvTime, boolean punchResult, ActivityPunchDetailBean data) {
        if(punchResult){
            tvTime.setTextColor(getResources().getColor(R.color.work_loveNum_color));
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            if(!DateUtil.isToday(beginDate)){
                tvTime.setTextColor(getResources().getColor(R.color.circle_cusTime));
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else if(DateUtil.isToday(beginDate)){
                if(tvTime == tvActivityStart){//活动开始时间疑似立即打卡 侧重显示
                    tvTime.setTextColor(getResources().getColor(R.color.work_loveNum_color));
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else if (tvTime == tvActivityFinish){//活动结束时间非立即打卡 弱化显示
                    if(data.getPunchStartInfo() != null && !EmptyUtils.isEmpty(data.getPunchStartInfo().getPunchTime())){//已经开始打卡了
                        tvTime.setTextColor(getResources().getColor(R.color.work_loveNum_color));
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                        tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else{
                        tvTime.setTextColor(getResources().getColor(R.color.circle_cusTime));
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        }
    }

    /**
     * 设置打卡相关信息  有则显示 无则隐藏
     */
    private void setPunchInfo(ActivityPunchDetailBean.PunchStartInfoBean punchStartInfo, ActivityPunchDetailBean.PunchEndInfoBean punchEndInfo) {
        // The start side shows the button when no start punch time exists, otherwise its pictures,
        // time, address and blue timeline icon.
        if(punchStartInfo == null || EmptyUtils.isEmpty(punchStartInfo.getPunchTime())){//开始时间为空 显示打卡按钮
            setPunchVisible(punchStartBtn,View.VISIBLE);

            // setPunchBtn runs for at most one button per detail load, and each call restarts the
            // single timer, so the clock follows whichever button is pending.
            setPunchBtn(punchStartBtn,true);
            rvStartPic.setVisibility(View.GONE);
            tvActivityStartDesc.setVisibility(View.GONE);
            ivActivityStartDesc.setVisibility(View.GONE);
        }else{
            setPunchVisible(punchStartBtn,View.GONE);

            setPic(rvStartPic,punchStartInfo.getPunchImages());
            tvActivityStartDesc.setText("打卡时间："+punchStartInfo.getPunchTime()+", "+punchStartInfo.getPunchAddress());
            tvActivityStartDesc.setVisibility(View.VISIBLE);
            ivActivityStartDesc.setVisibility(View.VISIBLE);
            ivActivityStart.setBackgroundResource(R.mipmap.time_line_blue_icon);
        }

        // The finish side stays hidden until the start is punched, then shows either the finish
        // button or the finish record with timeline line three.
        if(punchStartInfo == null || EmptyUtils.isEmpty(punchStartInfo.getPunchTime())) {//开始时间为空 结束打卡 另结束相关信息也为空 隐藏
            setPunchVisible(punchFinishBtn,View.GONE);

            rvFinishPic.setVisibility(View.GONE);
            tvActivityFinishDesc.setVisibility(View.GONE);
            ivActivityFinishDesc.setVisibility(View.GONE);
            timeLine3.setVisibility(View.GONE);
        } else {
            if (punchEndInfo == null || EmptyUtils.isEmpty(punchEndInfo.getPunchTime())) {//结束时间为空 显示打卡按钮
                setPunchVisible(punchFinishBtn,View.VISIBLE);

                setPunchBtn(punchFinishBtn, false);
                rvFinishPic.setVisibility(View.GONE);
                tvActivityFinishDesc.setVisibility(View.GONE);
                ivActivityFinishDesc.setVisibility(View.GONE);
                timeLine3.setVisibility(View.GONE);
            } else {
                setPunchVisible(punchFinishBtn,View.GONE);

                setPic(rvFinishPic, punchEndInfo.getPunchImages());
                tvActivityFinishDesc.setText("打卡时间：" + punchEndInfo.getPunchTime() + ", " + punchEndInfo.getPunchAddress());
                tvActivityFinishDesc.setVisibility(View.VISIBLE);
                ivActivityFinishDesc.setVisibility(View.VISIBLE);
                timeLine3.setVisibility(View.VISIBLE);
                ivActivityFinish.setBackgroundResource(R.mipmap.time_line_blue_icon);
            }
        }

    }

    /**
     * A begin day other than today hides the button whatever visibility is asked for.
     */
    private void setPunchVisible(FrameLayout btn, int visibility) {
        if(!DateUtil.isToday(beginDate)){
            btn.setVisibility(View.GONE);
        }else {
            btn.setVisibility(visibility);
        }
    }


    @Override
    public void onPunchSubmit(boolean isSuccess, String msg) {
        // On success the detail is reloaded and the loading state ends in onPunchDetail; on
        // failure content returns with the message.
        if(isSuccess){
            model.getActivityPunchDetail(actId);
        }else{
            showContent();
            showToast(msg);
        }
    }

    /**
     * Sets the label, then restarts the clock on the button's tv_punch_time, first at once and
     * then every 1000 ms as HH:mm:ss.
     */
    private void setPunchBtn(FrameLayout btn, boolean isStart){//按钮文案和打卡倒计时
        TextView tvPunch = btn.findViewById(R.id.tv_punch);
        if(isStart){
            tvPunch.setText("开始打卡");
        }else{
            tvPunch.setText("结束打卡");
        }

        TextView tvTime = btn.findViewById(R.id.tv_punch_time);
        stopTimeCount();
        punchTimer = new Timer();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        timerTask = new PunchTimeTask(tvTime, formatter);
        punchTimer.schedule(timerTask, 0, 1000);//每个一秒刷新一次时间
    }

    /**
     * Each call installs a new vertical layout manager and adapter; an empty or missing list hides
     * the list instead.
     */
    private void setPic(RecyclerView recyclerview, List<String> pic) {
        if(EmptyUtils.isEmpty(pic)){
            recyclerview.setVisibility(View.GONE);
            return;
        }

        recyclerview.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        PunchPicAdapter picAdapter = new PunchPicAdapter(pic);
        recyclerview.setAdapter(picAdapter);

    }

    /**
     * Can be called with nothing scheduled; nulling both lets setPunchBtn and onDestroy tell that
     * no timer is active.
     */
    private void stopTimeCount(){
        if(timerTask != null) {
            timerTask.cancel();
        }
        if(punchTimer != null) {
            punchTimer.cancel();
        }
        punchTimer = null;
        timerTask = null;
    }

    /**
     * 打卡按钮上的时间刷新任务
     */
    class PunchTimeTask extends TimerTask {
        private final TextView tvTime;
        private final SimpleDateFormat format;

        PunchTimeTask(TextView tvTime, SimpleDateFormat format) {
            this.tvTime = tvTime;
            this.format = format;
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvTime.setText(format.format(new Date()));
                }
            });
        }
    }

}
