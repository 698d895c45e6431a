/*
 * Sets up the collection list screen the same way as the other list screens. It hides the search
 * and more buttons, then passes request fields for collect/list, a Gson type for a list of
 * Collect, four display keys and the Collect class in a ListParamsBean to setPageList. It declares
 * no hasBackButton override, so the base class decides that.
 */
package com.ixtalor.qingkcloud.mvc.more;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Collect;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：收藏列表
 */
public class MoreCollectActivity extends BaseListActivity {
    @Override
    protected String setTitle() {
        return "更多收藏";
    }

    @Override
    public void initData() {
        moreButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("model", "collect");
        dataMap.put("method", "list");
        dataMap.put("fromApp", "other");

        // The type token keeps List<Collect> past erasure so Gson knows the element type.
        Type mType = new TypeToken<List<Collect>>() {
        }.getType();
        // Only three text slots plus an image key, against five text slots in the campaign list.
        List<String> keyList = new ArrayList<String>();
        keyList.add("firstName_programName");
        keyList.add("secondName_programType");
        keyList.add("thirdName_platformName");
        keyList.add("img_programImg");

        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(mType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("moreCollectPage");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(Collect.class);
        setPageList(new ArrayList(), listParamsBean);
    }
}
