package com.ixtalor.qingkcloud.helper;

import android.content.Context;

import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 县市区数据上报（reportConfig/checkDataReport 开启后）：model=statistic，method 为事件名
 */
public class StatisticUtils {

    private static final String TAG = "StatisticUtils";
    private static StatisticUtils instance;
    private boolean isStatistic;
    private String areaCode = "";
    private Context context;

    public static synchronized StatisticUtils getInstance() {
        if (instance == null) {
            instance = new StatisticUtils();
        }
        return instance;
    }

    public void setIsStatistic(boolean isStatistic) {
        this.isStatistic = isStatistic;
    }

    public void sdkInit(Context context, String areaCode) {
        this.context = context.getApplicationContext();
        this.areaCode = areaCode;
    }

    public void appStart(String appName, String province) {
        report("appStart", "appName", appName, "province", province);
    }

    public void appLogin() {
        report("appLogin", "customerId", SharedPreUtils.getPreStringInfo(AppContext.getInstance(), "user_customerId"));
    }

    public void appStop() {
        report("appStop");
    }

    public void enterActLog() {
        report("enterAct", "page", currentPage());
    }

    public void exitActLog() {
        report("exitAct", "page", currentPage());
    }

    public void commentaryLog(String programId, String programName, String content) {
        report("commentary", "programId", programId, "programName", programName, "content", content);
    }

    public void reportLog(String programId, String componentId) {
        report("report", "programId", programId, "componentId", componentId);
    }

    /** platform：0 微信 1 朋友圈 2 QQ 3 微博 */
    public void shareLog(String programId, String title, int platform) {
        report("share", "programId", programId, "programName", title, "platform", String.valueOf(platform));
    }

    public void thumbsUpLog(String programId, String programName, int count) {
        report("thumbsUp", "programId", programId, "programName", programName, "count", String.valueOf(count));
    }

    public void videoLivePlaySingle(boolean isLive, String programId, String programName, long position, long duration) {
        report("play", "live", String.valueOf(isLive), "programId", programId, "programName", programName,
                "position", String.valueOf(position), "duration", String.valueOf(duration));
    }

    private String currentPage() {
        return AppManager.currentActivity() == null ? "" : AppManager.currentActivity().getClass().getSimpleName();
    }

    private void report(String event, String... keyValues) {
        if (!isStatistic || context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "statistic");
        params.put("method", event);
        params.put("areaCode", areaCode);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        new ApiRequest(params, context).request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void loadString(String json) {
                PrintLog.printDebug(TAG, event + " 上报:" + json);
            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAG, event + " 上报失败:" + msg);
            }
        });
    }
}
