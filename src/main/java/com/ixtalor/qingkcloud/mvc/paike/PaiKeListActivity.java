/*
 * Snap list screen. It sets its page code in onBeforeSetContentLayout, then in initData describes
 * the list request in a ListParamsBean and hands that bean, with an empty starting list, to
 * BaseListActivity before calling getCompenInfo.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.Snap;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaiKeListActivity extends BaseListActivity {

    private static final String TAG = "PaiKeListActivity";
    private ListParamsBean paramsBean;


    /**
     * 设置标题
     */
    @Override
    protected String setTitle() {
        return "纷享活动";
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "photograph-list";
    }

    @Override
    public void initData() {
        Log.e(TAG,"获取拍客列表数据,拼装请求参数开始");
        // Request parameters selecting model "snap" and method "list", stored as the bean's data
        // map.
        HashMap<String, String> map =new HashMap<String, String>();
        map.put("model", "snap");
        map.put("method", "list");
        List<String> list =new ArrayList<String>();
        list.add("firstName_snapTitle");
        list.add("secondName_snapImg");
        // The anonymous TypeToken subclass captures the generic List<Snap> type, which Gson needs
        // to build a typed list and which List<Snap>.class cannot express.
        Type type =new TypeToken<List<Snap>>(){}.getType();
        paramsBean =new ListParamsBean();
        paramsBean.setmType(type);
        paramsBean.setModeType(null);
        paramsBean.setPageType("snapListPage");
        paramsBean.setKeyList(list);
        paramsBean.setDataMap(map);
        paramsBean.setClazz(Snap.class);
        // The bean is complete before this call, and getCompenInfo runs only after setPageList has
        // received it.
        setPageList(new ArrayList(), paramsBean);
        getCompenInfo();
    }
}
