/*
 * Sets up the campaign list screen. initData hides the search and more buttons, then packs the
 * server request fields, the Gson list type, the display key list and the item class into a
 * ListParamsBean. It hands that bean, with an empty starting list, to setPageList from
 * BaseListActivity.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：活动列表界面
 */
public class MoreCampaignActivity extends BaseListActivity {

    @Override
    protected String setTitle() {
        return "更多活动";
    }

    @Override
    public void initData() {
        serachButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("model", "activity");
        dataMap.put("method", "myList");
        dataMap.put("fromApp", "other");

        // The anonymous TypeToken subclass keeps the generic type List<Campaign>, which erasure
        // would drop from a plain List.class, so Gson can build Campaign items.
        Type mType = new TypeToken<List<Campaign>>() {
        }.getType();
        // Keys in display order, each joining a slot name and a data key with an underscore.
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_title");
        keyList.add("secondName_platformName");
        keyList.add("thirdName_beginTime");
        keyList.add("fourName_status");
        keyList.add("fiveName_endTime");
        keyList.add("img_flagImg");

        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("moreCampaignPage");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(Campaign.class);
        setPageList(new ArrayList(), listParamsBean);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

}
