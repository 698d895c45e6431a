/*
 * Shows the list page of common websites by handing a request description to the shared list base
 * class. initData reads the optional "showType" extra into modeType, falling back to "Default"
 * when it is null or empty. It then builds the request parameters, display keys and Gson element
 * type and passes them to setPageList with an empty starting list. pageCode is set in
 * onBeforeSetContentLayout.
 */
package com.ixtalor.qingkcloud.mvc.website;

import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用网站列表页
 */
public class WebSiteActivity extends BaseListActivity {

    private static final String TAG = "WebSiteActivity";
    private String modeType;

    @Override
    protected String setTitle() {
        return "常用网站";
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "常用网站列表页面");
        modeType = getIntent().getStringExtra("showType");
        if (modeType == null || "".equals(modeType)) {
            modeType = "Default";
        }
        isNeedRefresh = true;
        getDataList();
    }

    /**
     * 获取数据
     */
    private void getDataList() {
        PrintLog.printError(TAG, "获取广播列表数据，拼装请求参数");
        // These two pairs are the request parameters carried to the base class inside
        // ListParamsBean.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("model", "webSite");
        dataMap.put("method", "list");
        List<String> keyList = new ArrayList<>();
        keyList.add("firstName_webSiteName");
        keyList.add("img_webSiteImg");

        // The anonymous TypeToken subclass keeps the generic List<WebSite> type at runtime, which
        // Gson needs to produce WebSite items rather than untyped maps.
        Type type = new com.google.gson.reflect.TypeToken<List<WebSite>>() {
        }.getType();
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(type);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("webSite");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(WebSite.class);
        setPageList(new ArrayList(), listParamsBean);
    }


    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "recommend-list";
    }

}
