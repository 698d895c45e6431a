/*
 * Collects a citizen's service order (problem text, order type, service organization, start and
 * end time, name, phone, house number and a map-picked address with coordinates) and submits it to
 * the backend. initData loads the organization and order-type lists that the option picker later
 * shows, and a pick from it writes orderType or orgId. The time pickers check each choice against
 * the current time and against the other time before writing it into the start or end TextView,
 * whose placeholder text marks "not chosen yet". On confirm, getAddInfo copies view text into
 * fields and validates it, then a TipDialog confirmation calls addOrderRequest, which finishes
 * with RESULT_OK when the server answers "100". Location permission and GPS state gate entry to
 * AddressChooseActivity, whose result fills the address and coordinates.
 */
package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.OrderTypeInfoBean;
import com.ixtalor.qingkcloud.bean.OrganizationMenuInfoBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.dialog.TipDialog;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GpsUtil;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 类说明：点单申请
 *
 * 类,可用于点单申请；
 */
public class CitizenOrderAddActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag passed to PrintLog for this activity's debug output.
     */
    private static final String TAG = "CitizenOrderAddActivity";
    /**
     * None of these views is assigned in this class's code, so they must be set before initView
     * runs, or its setTextColor and setOnClickListener calls fail.
     */
    TextView checkTv;
    TextView orderTypeTv; // 选择点单类型
    TextView teamChooseTv; //选择服务组织
    /**
     * The text shown in these two views is also state: the placeholders "开始时间" and "结束时间" mean
     * nothing is chosen, otherwise they hold a "yyyy-MM-dd HH:mm" string.
     */
    TextView startTimeTv;
    TextView endTimeTv;
    TextView tvConfrim; // 确认提交点单信息
    TextView contentLengthTv; // 已输入文字长度

    /**
     * Shows the stored user name as the phone number; checkInputInfo only checks that it is not
     * empty.
     */
    TextView phoneTv;
    EditText nameEdit; // 姓名
    EditText addressEdit; // 地址
    EditText troubleEdit; // 遇到问题

    /**
     * Shows the address picked in AddressChooseActivity; the text "请输入地址" is treated as no address
     * chosen.
     */
    TextView tvAddressChoose; // 地址选择

    /**
     * Read from preferences in initData and sent unchanged as customerId.
     */
    private String customerId;
    /**
     * orgId and orderType are written only by the option picker's select callback and stay null
     * until a pick is made; addOrderRequest sends whatever they hold.
     */
    private String orgId;
    private String orderType;
    /**
     * These order fields are filled by getAddInfo from the views on each confirm tap, just before
     * validation.
     */
    private String orderStartTime;
    private String orderEndTime;
    private String orderContent;
    private String orderName;
    private String orderPhone;
    private String orderAddress;
    private String houseNo;
    /**
     * Coordinates come only from the address chooser's result extras and stay null until one
     * returns.
     */
    private String longitude;
    private String latitude;

    /**
     * Rebuilt on every picker opening; the finish and cancel handlers read this field, so they act
     * on the picker built last.
     */
    private OptionsPickerView pvCustomOptions; // 自定义弹窗
    private TimePickerView pvTime; // 时间选择

    /**
     * Filled by the two network callbacks and empty until they succeed; with an empty list the
     * picker has nothing to show and a selection is ignored.
     */
    private List<OrderTypeInfoBean> orderTypeList = new ArrayList<>();
    private List<OrganizationMenuInfoBean> organizationMenuInfoList = new ArrayList<>();

    /**
     * Theme color cached in initView and used to tint the picker buttons.
     */
    private int statusColor;

    /**
     * Used only in the counter text "n/200".
     */
    private static final String MAX_CONTENT = "200";

    private static final String MAX_ADDRESS = "50";

    /**
     * Set only in checkLocationPermission and released in onDestroy.
     */
    private PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_citizenorder_add;
    }

    @Override
    public void initView() {
        // Applies the app's status color to the check link and themes the confirm button, which
        // starts enabled.
        this.statusColor = AppContext.getInstance().getStatusColor();
        checkTv.setTextColor(statusColor);
        tvConfrim.setBackgroundResource(R.drawable.login_button_clickable);
        CommonUtils.setThemeButtonViewBackground(this, tvConfrim);
        tvConfrim.setEnabled(true);
        // The phone sent with the order is this preference value; getAddInfo does not re-read it,
        // so orderPhone keeps this value for the activity's life.
        this.orderPhone = SharedPreUtils.getPreStringInfo(this, "userName");
        phoneTv.setText(orderPhone);
        PrintLog.printDebug(TAG, "orderPhone"+orderPhone+"phoneTv"+phoneTv);
        orderTypeTv.setOnClickListener(this);
        teamChooseTv.setOnClickListener(this);
        checkTv.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        tvConfrim.setOnClickListener(this);
        tvAddressChoose.setOnClickListener(this);
        // Keeps contentLengthTv in step with the problem text as it is typed.
        troubleEdit.addTextChangedListener(contentWatcher);
        // Asks for the location permission group up front with no callback, so the outcome is not
        // acted on here; checkLocationPermission checks again when the address row is tapped.
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.request(null, Permission.Group.LOCATION);
    }

    @Override
    protected String setTitle() {
        return "我要点单";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address chooser that carries data updates the address
        // and coordinates; a cancelled chooser keeps the earlier values.
        if (resultCode == RESULT_OK && requestCode == LOCATION_REQUEST_CODE && data != null) {
            orderAddress = data.getStringExtra("address");
            tvAddressChoose.setText(orderAddress);
            this.longitude = data.getStringExtra("longitude");
            this.latitude = data.getStringExtra("latitude");
        }
        // 102 is the request code used when opening the system location settings; the result code
        // is not read, GPS state is checked directly after returning.
        if (requestCode == 102) {
            if(GpsUtil.isGpsOPen(this)){
                Toast.makeText(this,"获取GPS定位权限成功",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"取消GPS高精度定位，会导致定位失败！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before every branch, so a picker or dialog opens with the soft keyboard closed.
        hideSoftKeyBoard();
        switch (v.getId()) {
            case R.id.check_tv:
                PageRouter.open(this, "organizationlist", null, true);
                break;
            case R.id.startTimeChoose_tv: // 开始时间选择
                showTimeDialg(startTimeTv);
                break;
            case R.id.endTimeChoose_tv: // 结束时间选择
                showTimeDialg(endTimeTv);
                break;
            case R.id.tv_confirm: // 提交发布信息
                // getAddInfo shows its own toast on failure, so returning here is enough.
                if (!getAddInfo()) return;
                // The dialog is built once and reused; its confirm calls addOrderRequest, which
                // reads the fields set by the latest getAddInfo, since that runs on every confirm
                // tap.
                if (tipDialog == null) {
                    tipDialog = new TipDialog.Builder()
                            .setContent("请保证信息真实性，确认发布此信息吗？")
                            .setConfirmColor(AppContext.getInstance().getStatusColor())
                            .setCallback(new TipDialog.DialogCallback() {
                                @Override
                                public void cancel(String pageId) {
                                    tipDialog.dismiss();
                                }

                                @Override
                                public void conifm(String pageId) {
                                    addOrderRequest();
                                }
                            }).bulid(this);
                }
                tipDialog.show();
                break;
            case R.id.orderType_tv: // 类型选择
                // Type 1 shows the order-type list; any other value shows the organization list.
                initCustomOptionPicker(1);
                break;
            case R.id.teamChoose_tv: // 服务组织选择
                initCustomOptionPicker(2);
                break;
            case R.id.tv_address_choose: // 服务地点选择
                checkLocationPermission();
                break;
        }
    }

    /**
     * Request code for the address chooser, 0x0A = 10, kept apart from the settings request code
     * 102.
     */
    private static final int LOCATION_REQUEST_CODE = 0x0A;
    /**
     * Four outcomes: no permission and permanently denied gives a toast; no permission otherwise
     * triggers a request whose callbacks are empty, so the user taps again after granting;
     * permission with GPS off offers the settings screen; permission with GPS on opens the
     * chooser.
     */
    private void checkLocationPermission() {
        if (!AndPermission.hasPermissions(AppContext.getInstance(), Permission.Group.LOCATION)) {
            if (AndPermission.hasAlwaysDeniedPermission(AppContext.getInstance(), Permission.Group.LOCATION)) {
                Toast.makeText(this, "无法定位，请进入设置开启定位权限", Toast.LENGTH_SHORT).show();
            } else {
                permissionHelper = new PermissionHelper(mContext);
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                }, Permission.Group.LOCATION);
            }
        } else {
            if (GpsUtil.isGpsOPen(this) == false) {
                new AlertDialog.Builder(this).setTitle("设置GPS定位").setMessage("请选择\"高精确度\"模式")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Toast.makeText(CitizenOrderAddActivity.this, "取消GPS高精度定位，会导致定位失败！", Toast.LENGTH_SHORT).show();
                            }
                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 102);
                    }
                }).setCancelable(false).show();
            } else {
                intoAddressChoose();
            }
        }
    }

    private void intoAddressChoose() {
        Intent intent = new Intent(this, AddressChooseActivity.class);
        startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    /**
     * Counts every character typed, untrimmed; e.g. 37 characters shows "37/200".
     */
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            contentLengthTv.setText(s.length() + "/" + MAX_CONTENT);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds a fresh picker each call; on submit options1 indexes the list chosen by type, and the
     * label and id are taken from that same item.
     */
    private void initCustomOptionPicker(final int type) {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == 1) {
                    // Guards against indexing an empty list when the network load has not
                    // succeeded.
                    if(orderTypeList.size() != 0) {
                        orderTypeTv.setText(orderTypeList.get(options1).getItemsName());
                        orderType = orderTypeList.get(options1).getProgramTypeId();
                    }
                } else {
                    if (organizationMenuInfoList.size() != 0) {
                        teamChooseTv.setText(organizationMenuInfoList.get(options1).getOrgName());
                        orgId = organizationMenuInfoList.get(options1).getOrgId();
                    }
                }
            }
        });
        optionsPickerBuilder.setSubmitColor(this.statusColor);
        optionsPickerBuilder.setCancelColor(this.statusColor);
        // The custom layout replaces the default buttons: finish calls returnData, which fires the
        // onOptionsSelect callback above, then dismisses; cancel only dismisses.
        optionsPickerBuilder.setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvFinish.setTextColor(statusColor);
                tvCancel.setTextColor(statusColor);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        });
        pvCustomOptions = optionsPickerBuilder.build();
        if (type == 1) {
            pvCustomOptions.setPicker(orderTypeList);
        } else {
            pvCustomOptions.setPicker(organizationMenuInfoList);
        }
        // When the picker has a dialog, its container is stretched full width at the bottom with a
        // light dim and a bottom slide animation.
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BottomPopAnim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvCustomOptions.show();
    }

    /**
     * The id of timeView picks the branch, so only the start and end views are handled; a choice
     * is written to the view only if it passes the checks.
     */
    private void showTimeDialg(final TextView timeView) {
        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The format gives 16 characters whose first 10 are the date; checkInputInfo's
                // cross-day check relies on that.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String selectTime = sdf.format(date);
                switch (timeView.getId()) {
                    case R.id.startTimeChoose_tv:
                        // Compares the choice with the current time at minute precision; a result
                        // of 3 rejects it with a toast, any other result goes on.
                        int selectCompareSysTime = CommonUtils.timeCompare(selectTime, sdf.format(new Date(System.currentTimeMillis())));
                        if (selectCompareSysTime == 3) {
                            Toast.makeText(CitizenOrderAddActivity.this, "开始时间不能小于系统当前时间", Toast.LENGTH_SHORT).show();
                        } else {
                            // While the end time is still the placeholder, the start is accepted
                            // with no ordering check.
                            if ("结束时间".equals(endTimeTv.getText().toString())) {
                                timeView.setText(sdf.format(date));
                            } else {
                                // Otherwise the start is kept only when timeCompare(selected, end)
                                // returns 3; the end branch calls timeCompare(start, selected), so
                                // both branches test the same start-then-end order.
                                int endTimeCompare = CommonUtils.timeCompare(selectTime, endTimeTv.getText().toString());
                                if (endTimeCompare == 3) {
                                    timeView.setText(sdf.format(date));
                                } else {
                                    Toast.makeText(CitizenOrderAddActivity.this, "开始时间应早于结束时间", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                    case R.id.endTimeChoose_tv:
                        int endCompareSysTime = CommonUtils.timeCompare(selectTime, sdf.format(new Date(System.currentTimeMillis())));
                        if (endCompareSysTime == 3) {
                            Toast.makeText(CitizenOrderAddActivity.this, "结束时间不能小于系统当前时间", Toast.LENGTH_SHORT).show();
                        } else {
                            if ("开始时间".equals(startTimeTv.getText().toString())) {
                                timeView.setText(sdf.format(date));
                            } else {
                                int startTimeCompare = CommonUtils.timeCompare(startTimeTv.getText().toString(), selectTime);
                                if (startTimeCompare == 3) {
                                    timeView.setText(sdf.format(date));
                                } else {
                                    Toast.makeText(CitizenOrderAddActivity.this, "结束时间应晚于开始时间", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        break;
                }
            }
        });
        pvTimeBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged" + date);
            }
        });
        // Shows year, month, day, hour and minute and hides seconds, matching the seconds-free
        // format used above.
        pvTimeBuilder.setType(new boolean[]{true, true, true, true, true, false});
        // Dialog mode is requested; mDialog below is used without a null check and depends on it.
        pvTimeBuilder.isDialog(true);
        pvTimeBuilder.setSubmitColor(this.statusColor);
        pvTimeBuilder.setCancelColor(this.statusColor);
        pvTimeBuilder.addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        });

        pvTime = pvTimeBuilder.build();

        Dialog mDialog = pvTime.getDialog();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);

        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.BottomPopAnim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f);
        }
        pvTime.show();
    }

    @Override
    public void initData() {
        // Both requests run asynchronously and may finish in either order; each fills only its own
        // list.
        this.customerId = SharedPreUtils.getPreStringInfo(this, "user_customerId");
        this.getOrgMenuList();
        this.getOrderTypeList();
    }

    private void getOrgMenuList() {
        Map<String, Object> params = new HashMap<>();
        params.put("model", "civilized/org");
        params.put("method", "menuList");
        new ApiRequest<>(params, CitizenOrderAddActivity.this).request(new ListLoadCallback() {
            @Override
            public void retLoad(String result) {
            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug(TAG, "返回数据：" + result);
                // Takes "results" then its "list" member and parses it as an array; a null or
                // empty result keeps the previous list.
                String list = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(result, "results"), "list");
                List<OrganizationMenuInfoBean> _list = JSON.parseArray(list, OrganizationMenuInfoBean.class);
                if (_list != null && _list.size() > 0){
                    organizationMenuInfoList.clear();
                    organizationMenuInfoList.addAll(_list);
                }
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                // Failure is only logged, so the organization list stays as it was.
                PrintLog.printDebug(TAG, "-----请求出现异常 -----");
            }
        });
    }

    private void getOrderTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("model", "programType");
        params.put("method", "selectOption");
        params.put("itemsType", "23");
        new ApiRequest<>(params, CitizenOrderAddActivity.this).request(new ListLoadCallback() {
            @Override
            public void retLoad(String result) {
            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug(TAG, "请求数据：" + result);
                String results = GsonUtils.getNoteJsonString(result, "results");
                String list = GsonUtils.getNoteJsonString(results, "list");
                List<OrderTypeInfoBean> _list = JSON.parseArray(list, OrderTypeInfoBean.class);
                if (_list != null && _list.size() > 0) {
                    orderTypeList.clear();
                    orderTypeList.addAll(_list);
                }
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAG, "-----请求出现异常 -----");
            }
        });
    }

    /**
     * Copies the view text into fields before validation, so the fields change even when
     * validation fails; phone, type, organization and coordinates are not refreshed here.
     */
    private boolean getAddInfo() {
        this.orderContent = getTextStr(troubleEdit);
        this.orderStartTime = getTextStr(startTimeTv);
        this.orderEndTime = getTextStr(endTimeTv);
        this.orderName = getTextStr(nameEdit);
        this.orderAddress = getTextStr(tvAddressChoose);
        this.houseNo = getTextStr(addressEdit);
        if (!checkInputInfo()) return false;
        return true;
    }

    private boolean checkInputInfo() {
        // Checks run in a fixed order and stop at the first failure, which shows one toast.
        if (CommonUtils.checkIsNull(this, troubleEdit, null)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请输入您遇到的问题", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!checkTimeOrType(orderTypeTv)) return false;
        if (!checkTimeOrType(startTimeTv)) return false;
        if (!checkTimeOrType(endTimeTv)) return false;
        // Compares the first 10 characters, the date part; e.g. "…09:00" and "…18:00" on the same
        // day pass. It runs after both times have left their placeholders.
        if (!orderStartTime.substring(0, 10).equals(orderEndTime.substring(0, 10))) {
            Toast.makeText(CitizenOrderAddActivity.this, "起止时间不能跨天，请重新选择时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Name is checked by CommonUtils.checkUserName; the toast asks for a Chinese name.
        if (!CommonUtils.checkUserName(nameEdit)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请输入正确的中文姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtils.checkIsNull(this, phoneTv, null)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtils.checkIsNull(this, addressEdit, null)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请输入正确的地址信息", Toast.LENGTH_SHORT).show();
            return false;
        }
        String address = tvAddressChoose.getText().toString().trim();
        // Matches the placeholder exactly after trimming; any other text counts as a chosen
        // address.
        if("请输入地址".equals(address)){
            Toast.makeText(CitizenOrderAddActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    /**
     * Shared by the type and both time views; the toast depends on the text matched, not the view
     * passed, and any text other than the three placeholders passes.
     */
    private boolean checkTimeOrType(TextView targetView) {
        String time = targetView.getText().toString();
        if ("开始时间".equals(time)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请选择服务开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("结束时间".equals(time)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请选择服务结束时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("请选择".equals(time)) {
            Toast.makeText(CitizenOrderAddActivity.this, "请选择点单类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void addOrderRequest() {
        // Blocks repeat taps while the request is pending; both result callbacks make the button
        // clickable again.
        tvConfrim.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("model", "civilized/order");
        map.put("method", "add");
        map.put("orderContent", this.orderContent);
        map.put("customerId", this.customerId);
        map.put("orderType", this.orderType);
        map.put("orgId", this.orgId);
        map.put("orderStartTime", this.orderStartTime);
        map.put("orderEndTime", this.orderEndTime);
        map.put("orderPersonName", this.orderName);
        map.put("orderPersonPhone", this.orderPhone);
        map.put("orderAddress", this.orderAddress);
        map.put("houseNo", this.houseNo);
        map.put("longitude", this.longitude);
        map.put("latitude", this.latitude);

        new ApiRequest<>(map, CitizenOrderAddActivity.this).request(map, new ListLoadCallback() {
            @Override
            public void retLoad(String result) {
            }

            @Override
            public void loadString(String result) {
                tvConfrim.setClickable(true);
                PrintLog.printDebug(TAG, "post请求返回数据：" + result);
                String results = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getJsonString(results, "ret");
                String msg = GsonUtils.getJsonString(results, "msg");
                // "100" is treated as success: the caller gets RESULT_OK and the activity closes;
                // any other ret shows the server's msg.
                if ("100".equals(ret)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(CitizenOrderAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                // On a request error the button is usable again and the failure is only logged, so
                // the user sees no message.
                tvConfrim.setClickable(true);
                PrintLog.printDebug(TAG, "提交点单接口失败");
            }
        });
    }

    /**
     * Returns "" for a null view, otherwise trims and then removes every CR and LF; e.g. "
     * fix\nsink " becomes "fixsink".
     */
    private String getTextStr(TextView targetTv) {
        if (targetTv == null) return "";
        return targetTv.getText().toString().trim().replaceAll("\r|\n", "");
    }

    /**
     * Built on the first confirm tap that passes validation, then reused.
     */
    private TipDialog tipDialog;
    @Override
    protected void onDestroy() {
        // Releases the helper created in checkLocationPermission, if one was created.
        if(null != permissionHelper) permissionHelper.release();
        super.onDestroy();
    }
}
