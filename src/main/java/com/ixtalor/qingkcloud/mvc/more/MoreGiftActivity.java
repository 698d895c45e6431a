/*
 * Sets up the prize list screen. initData hides the search and more buttons and logs the start of
 * loading through PrintLog under TAG. It then builds a ListParamsBean with the lottery myList
 * request fields, a Gson type for List<LotteryBean>, the display keys and the item class, and
 * passes it with an empty list to setPageList. A back button is requested.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：抽奖界面
 */
public class MoreGiftActivity extends BaseListActivity {
    private static final String TAG="MoreGiftActivity";
    @Override
    protected String setTitle() {
        return "更多奖品";
    }

    @Override
    public void initData() {
        moreButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        PrintLog.printError(TAG, "加载数据开始》》》》》");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("model", "lottery");
        dataMap.put("method", "myList");
        dataMap.put("fromApp", "other");

        // Five text slots and one image slot; each entry joins a slot name and a data key with an
        // underscore.
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_prizeTitle");
        keyList.add("secondName_platformName");
        keyList.add("thirdName_expiryBeginTime");
        keyList.add("fourName_expiryEndTime");
        keyList.add("fiveName_prizeStatus");
        keyList.add("img_prizeImg");

        // The anonymous TypeToken subclass preserves List<LotteryBean> for Gson, which a plain
        // List.class would lose to erasure.
        Type mType = new TypeToken<List<LotteryBean>>() {
        }.getType();

        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("moreGiftPage");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(LotteryBean.class);
        setPageList(new ArrayList(), listParamsBean);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

}
