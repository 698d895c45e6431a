/*
 * Shows the user's joined campaigns through BaseListActivity. initData hides the search and more
 * buttons, describes the 'activity/myList' request in a ListParamsBean, passes it to setPageList,
 * and installs a long-press handler. A long press reads the inherited pojo as a Campaign and sends
 * an 'activity/delete' request with its activity id. A reply whose results.ret is "100" reloads
 * the list through refreshListData, and the reply's msg is shown as a toast in every case. Coming
 * back with RESULT_OK under request code JUMP_TO_WORKCONTENT also reloads the list.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.general.listener.LongClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明： 我的活动
 */
public class MyCampaignActivity extends BaseListActivity {
    private static final String TAGS="MyCampaignActivity";

    /**
     * Request code checked in onActivityResult; only this code, with RESULT_OK, reloads the list.
     */
    public static final int JUMP_TO_WORKCONTENT = 0;

    @Override
    public void initData() {
        setnNoContentText("暂无参加本站活动记录");
        serachButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        loadMyDataList();
        setLongClickListener(new LongClickListener() {
            @Override
            public void onLongClick() {

                // pojo is inherited from BaseListActivity and read here as the long-pressed item;
                // the cast relies on the list being set up with Campaign as its item class, as
                // loadMyDataList does.
                Campaign campaign = (Campaign) pojo;
                deleteThisItem(campaign.getActivityId());
            }
        });


    }

    /**
     * @Description: 请求我的活动列表
     * @Params: []
     * @Returns: void
     */
    private void loadMyDataList() {
        // model and method pick the server call; fromApp is sent as "all".
        HashMap<String, String> data = new HashMap<>();
        data.put("model", "activity");
        data.put("method", "myList");
        data.put("fromApp", "all");

        //使用的对象类
        Type mType = new TypeToken<List<Campaign>>() {
        }.getType();
        // Each entry names a layout slot and, after the underscore, the Campaign field shown in
        // it; for example "firstName_title" puts the title in the first text slot.
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_title");
        keyList.add("secondName_platformName");
        keyList.add("thirdName_createTime");
        keyList.add("fourName_status");
        keyList.add("img_flagImg");

        isNeedRefresh = true;
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("myCampaignListPage");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(data);
        listParamsBean.setClazz(Campaign.class);
        // Starts from an empty list that the base class fills from the request map, parsing items
        // as Campaign through mType.
        setPageList(new ArrayList(), listParamsBean);
    }

    /**
     * @Description:删除该项参加过的活动
     * @Params: [activityId]
     * @Returns: void
     */
    private void deleteThisItem(String activityId) {
        PrintLog.printError("MyCampaignActivity", "删除该项活动");
        HashMap<String, String> data = new HashMap<>();
        data.put("model", "activity");
        data.put("method", "delete");
        data.put("activityId", activityId);
        ApiRequest api = new ApiRequest(this);
        api.request(data, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                // The reply is read in two steps, first the results object and then its ret and
                // msg fields; only ret "100" counts as success.
                String results = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                if ("100".equals(ret)) {
                    postDelayedloadData();
                }
                PrintLog.printError("MyCampaignActivity", "result :" + result);

                // The msg value has its quotes removed by CommonUtils.removeQuotes before it is
                // toasted, whether or not the delete succeeded.
                ToaskShow.showToast(MyCampaignActivity.this, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), Toast.LENGTH_SHORT);
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(okhttp3.Request request, String err_msg, Exception e) {

            }
        });
    }

    @Override
    protected String setTitle() {
        return "我的活动";
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // pageCode is an inherited field, set here before the content layout is applied.
        pageCode = "useractivity";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JUMP_TO_WORKCONTENT: {
                postDelayedloadData();
                break;
            }
            default: {
                break;
            }
        }

    }


    /**
     * @Description:重新获取列表数据
     * @Params: []
     * @Returns: void
     */
    private void postDelayedloadData() {
        PrintLog.printDebug(TAGS, "yansh延时刷新列表数据");
        // Calls the inherited refreshListData directly; this method adds no delay of its own.
        refreshListData();

    }
}
