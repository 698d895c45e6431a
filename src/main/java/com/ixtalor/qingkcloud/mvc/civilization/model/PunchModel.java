/*
 * Fetches and submits punch (check-in) records for activities and service orders through
 * ApiRequest, and reports each outcome to a view listener held through a WeakReference. Which
 * listener an instance has depends on the constructor used: the activity listener receives results
 * from getActivityPunchDetail and punchActivitySubmit, and the order listener receives results
 * from getOrderPunchDetail and punchOrderSubmit. Every response is checked at two levels. The
 * outer "code" must be "200", and the "ret" inside "results" must be "100", for the call to count
 * as success. Otherwise the server's "msg" or a fixed retry message is passed back. detach clears
 * both references, after which the null-checked callbacks skip the listener.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.ActivityPunchDetailBean;
import com.ixtalor.qingkcloud.bean.OrderPunchDetailBean;
import com.ixtalor.qingkcloud.general.listener.PunchActivityListener;
import com.ixtalor.qingkcloud.general.listener.PunchListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PunchModel {
    /**
     * Log tag used by the debug and error prints in the callbacks.
     */
    private String TAG = PunchModel.class.getSimpleName();
    /**
     * Set only by the PunchActivityListener constructor and stays null on a model built for
     * orders.
     */
    private WeakReference<PunchActivityListener> activityWeakReference;
    /**
     * Set only by the PunchListener constructor and stays null on a model built for activities.
     */
    private WeakReference<PunchListener> orderWeakReference;
    /**
     * Handed to each ApiRequest that the methods create.
     */
    private Context context;

    public PunchModel(Context context, PunchActivityListener listener) {
        this.context = context;
        activityWeakReference = new WeakReference(listener);
    }

    public PunchModel(Context context, PunchListener listener) {
        this.context = context;
        orderWeakReference = new WeakReference(listener);
    }

    /**
     * Clears and nulls both references so that later null-checked callbacks find no listener; a
     * second call finds both null and does nothing.
     */
    public void detach() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
        if (orderWeakReference != null) {
            orderWeakReference.clear();
            orderWeakReference = null;
        }
    }

    /**
     * 获取活动打卡信息
     */
    public void getActivityPunchDetail(String actId) {
        // model and method together select the server endpoint, and actId names the activity whose
        // punch detail is read.
        HashMap params = new HashMap<>();
        params.put("model", "civilized/activity");
        params.put("method", "punchDetail");
        params.put("actId", actId);

        // Only loadString and systemError report to the listener; the loadList and retLoad hooks
        // are left empty.
        new ApiRequest(params, context).request(new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                try {
                    PrintLog.printDebug(TAG, "getActivityPunchDetail :" + result);
                    // Any outer code other than "200", including a missing one, gets the fixed
                    // retry message with a null bean.
                    if ("200".equals(GsonUtils.getNoteJsonString(result, "code"))) {
                        //获取返回结果
                        String bodyResult = GsonUtils.getNoteJsonString(result, "results");
                        // "100" means the body holds the detail; any other ret passes the server's
                        // msg on with a null bean.
                        if ("100".equals(GsonUtils.getNoteJsonString(bodyResult, "ret"))) {
                            String body = GsonUtils.getNoteJsonString(bodyResult, "body");
                            // The body JSON is mapped straight onto ActivityPunchDetailBean, and a
                            // parse error falls into the catch below.
                            ActivityPunchDetailBean detailBean = new Gson().fromJson(body, ActivityPunchDetailBean.class);
                            if (activityWeakReference != null && activityWeakReference.get() != null) {
                                // Success is signalled by the bean together with an empty message.
                                activityWeakReference.get().onPunchDetail(detailBean, "");
                            }
                        } else {
                            String msg = GsonUtils.getNoteJsonString(bodyResult, "msg");
                            activityWeakReference.get().onPunchDetail(null, msg);
                        }
                    } else {
                        if (activityWeakReference != null && activityWeakReference.get() != null) {
                            activityWeakReference.get().onPunchDetail(null, "获取活动打卡信息失败，请稍候重试");
                        }
                    }

                } catch (Exception e) {
                    // Any exception while reading or parsing the response gives the listener the
                    // same retry message, and the exception message is logged.
                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        activityWeakReference.get().onPunchDetail(null, "获取活动打卡信息失败，请稍候重试");
                    }
                    PrintLog.printError(TAG, e.getMessage());
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String error, Exception e) {
                // Transport or system failures report the fixed retry message, not the error text
                // received here.
                if (activityWeakReference != null && activityWeakReference.get() != null) {
                    activityWeakReference.get().onPunchDetail(null, "获取活动打卡信息失败，请稍候重试");
                }
            }
        });
    }

    /**
     * 获取服务打卡信息
     */
    public void getOrderPunchDetail(String orderId) {
        // model and method select the endpoint, and orderId names the service order whose punch
        // detail is read.
        HashMap params = new HashMap<>();
        params.put("model", "civilized/order");
        params.put("method", "myServiceDetail");
        params.put("orderId", orderId);
        // volFlag is sent as the fixed value "1" on every call.
        params.put("volFlag", "1");

        new ApiRequest(params, context).request(new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                try {
                    PrintLog.printDebug(TAG, "getOrderPunchDetail :" + result);
                    // Same rule as the activity lookup: anything other than "200" gets the fixed
                    // retry message.
                    if ("200".equals(GsonUtils.getNoteJsonString(result, "code"))) {
                        //获取返回结果
                        String bodyResult = GsonUtils.getNoteJsonString(result, "results");
                        if ("100".equals(GsonUtils.getNoteJsonString(bodyResult, "ret"))) {
                            String body = GsonUtils.getNoteJsonString(bodyResult, "body");
                            // An empty body with ret "100" is still reported as a failure, so a
                            // null bean never arrives with an empty message.
                            if (EmptyUtils.isEmpty(body)) {
                                orderWeakReference.get().onPunchDetail(null, "获取服务打卡信息失败，请稍候重试");
                                return;
                            }
                            // The body JSON is mapped onto OrderPunchDetailBean; a parse error
                            // lands in the catch below.
                            OrderPunchDetailBean detailBean = new Gson().fromJson(body, OrderPunchDetailBean.class);
                            if (orderWeakReference != null && orderWeakReference.get() != null) {
                                orderWeakReference.get().onPunchDetail(detailBean, "");
                            }
                        } else {
                            String msg = GsonUtils.getNoteJsonString(bodyResult, "msg");
                            orderWeakReference.get().onPunchDetail(null, msg);
                        }
                    } else {
                        if (orderWeakReference != null && orderWeakReference.get() != null) {
                            orderWeakReference.get().onPunchDetail(null, "获取服务打卡信息失败，请稍候重试");
                        }
                    }

                } catch (Exception e) {
                    // Exceptions from reading or parsing the response get the retry message and
                    // are logged under TAG.
                    if (orderWeakReference != null && orderWeakReference.get() != null) {
                        orderWeakReference.get().onPunchDetail(null, "获取服务打卡信息失败，请稍候重试");
                    }
                    PrintLog.printError(TAG, e.getMessage());
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String error, Exception e) {
                // System failures report the fixed retry message to the order listener.
                if (orderWeakReference != null && orderWeakReference.get() != null) {
                    orderWeakReference.get().onPunchDetail(null, "获取服务打卡信息失败，请稍候重试");
                }
            }
        });
    }

    /**
     * 活动打卡提交
     */
    public void punchActivitySubmit(String actId, String actAddress, String punchLon, String punchLat, String punchTime, String imgIds) {
        // Parameters for an activity punch: the place, longitude and latitude as separate strings,
        // the time, and the images.
        HashMap params = new HashMap<>();
        params.put("model", "civilized/activity");
        params.put("method", "punchSubmit");
        params.put("actId", actId);
        params.put("actAddress", actAddress);
        params.put("punchLon", punchLon);
        params.put("punchLat", punchLat);
        params.put("punchTime", punchTime);
        // The imgIds argument is sent under the key imageUrls.
        params.put("imageUrls", imgIds);

        // Uses the request overload that also takes the params map, unlike the two detail lookups.
        new ApiRequest(params, context).request(params, new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                // With code "200", ret "100" reports true with an empty message and any other ret
                // reports false with the server's msg; any other code reports false with a fixed
                // message.
                if ("200".equals(GsonUtils.getNoteJsonString(result, "code"))) {
                    PrintLog.printDebug(TAG, "打卡回调");
                    // results is read only while a listener is still attached, so a response that
                    // arrives after detach is ignored.
                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        String bodyResult = GsonUtils.getNoteJsonString(result, "results");
                        String ret = GsonUtils.getNoteJsonString(bodyResult, "ret");
                        // Logs the inner ret at error level under the tag "punch".
                        LogUtils.e("punch", "打卡回调:" + ret);
                        if ("100".equals(ret)) {
                            activityWeakReference.get().onPunchSubmit(true, "");
                        } else {
                            String msg = GsonUtils.getNoteJsonString(bodyResult, "msg");
                            activityWeakReference.get().onPunchSubmit(false, msg);
                        }
                    }
                } else if (activityWeakReference != null && activityWeakReference.get() != null) {
                    activityWeakReference.get().onPunchSubmit(false, "打卡失败，请稍后重试");
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String error, Exception e) {
                // System failures report false with the same fixed message used for a non-"200"
                // code.
                if (activityWeakReference != null && activityWeakReference.get() != null) {
                    activityWeakReference.get().onPunchSubmit(false, "打卡失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 服务打卡提交
     */
    public void punchOrderSubmit(String orderId, String punchAddress, String punchCoordinate, String punchTime, String punchFlag) {
        HashMap params = new HashMap<>();
        params.put("model", "civilized/order");
        params.put("method", "servicePunch");
        // The order id goes under the key orderKey, while getOrderPunchDetail sends it as orderId.
        params.put("orderKey", orderId);
        params.put("punchAddress", punchAddress);
        // The location is one punchCoordinate string, where the activity submit sends separate
        // longitude and latitude.
        params.put("punchCoordinate", punchCoordinate);
        params.put("punchTime", punchTime);
        // punchFlag is passed through unchanged from the caller.
        params.put("punchFlag", punchFlag);

        new ApiRequest(params, context).request(params, new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                // Follows the same code and ret rules as punchActivitySubmit, but reports to the
                // order listener.
                if ("200".equals(GsonUtils.getNoteJsonString(result, "code"))) {
                    PrintLog.printDebug(TAG, "打卡回调");
                    // results is read only while an order listener is still attached.
                    if (orderWeakReference != null && orderWeakReference.get() != null) {
                        String bodyResult = GsonUtils.getNoteJsonString(result, "results");
                        if ("100".equals(GsonUtils.getNoteJsonString(bodyResult, "ret"))) {
                            orderWeakReference.get().onPunchSubmit(true, "");
                        } else {
                            String msg = GsonUtils.getNoteJsonString(bodyResult, "msg");
                            orderWeakReference.get().onPunchSubmit(false, msg);
                        }
                    }
                } else if (orderWeakReference != null && orderWeakReference.get() != null) {
                    orderWeakReference.get().onPunchSubmit(false, "打卡失败，请稍后重试");
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String error, Exception e) {
                // System failures report false with the fixed retry message.
                if (orderWeakReference != null && orderWeakReference.get() != null) {
                    orderWeakReference.get().onPunchSubmit(false, "打卡失败，请稍后重试");
                }
            }
        });
    }
}
