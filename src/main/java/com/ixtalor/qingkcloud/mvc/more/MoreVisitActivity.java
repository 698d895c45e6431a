/*
 * Sets up the visit record list screen. initData hides the search and more buttons and logs the
 * start of loading. It passes a ListParamsBean holding the customerVisit list request fields, a
 * Gson type for List<CustomerVisit>, four display keys and the CustomerVisit class to setPageList
 * with an empty starting list. Its page type is moreHistoryPage, and a back button is requested.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：访问记录列表
 */
public class MoreVisitActivity extends BaseListActivity {
    private static final String TAG="MoreGiftActivity";
    @Override
    protected String setTitle() {
        return "更多记录";
    }

    @Override
    public void initData() {
        moreButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        PrintLog.printError(TAG, "加载数据开始》》》》》");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("model", "customerVisit");
        dataMap.put("method", "list");
        dataMap.put("fromApp", "other");

        // The anonymous TypeToken subclass keeps the CustomerVisit element type that erasure would
        // otherwise lose.
        Type mType = new TypeToken<List<CustomerVisit>>() {
        }.getType();
        // Same four keys as the collection list: three text slots and an image, each a slot name
        // and a data key joined by an underscore.
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_programName");
        keyList.add("secondName_programType");
        keyList.add("thirdName_platformName");
        keyList.add("img_programImg");

        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("moreHistoryPage");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(CustomerVisit.class);
        setPageList(new ArrayList(), listParamsBean);
    }
    @Override
    protected boolean hasBackButton() {
        return true;
    }


}
