package com.ixtalor.qingkcloud.mvc.campaign;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.ListParamsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 活动专区：活动列表
 */
public class CampainListFragment extends BaseListFragment {
    public static CampainListFragment camInstance = null;

    public static CampainListFragment newInstance(String compentId, boolean isHomePageActivity) {
        camInstance = new CampainListFragment();
        Bundle args = new Bundle();
        args.putString("compentId", compentId);
        args.putBoolean("isHomePageActivity", isHomePageActivity);
        camInstance.setArguments(args);
        return camInstance;
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "activity");
        params.put("method", "list");
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(new TypeToken<List<Campaign>>() {
        }.getType());
        listParamsBean.setModeType("Default");
        // 条目点击进入活动详情
        listParamsBean.setPageType("moreCampaignPage");
        listParamsBean.setKeyList(Arrays.asList("firstName_title", "secondName_status", "thirdName_beginTime", "fourName_endTime", "img_flagImg"));
        listParamsBean.setDataMap(params);
        listParamsBean.setClazz(Campaign.class);
        isNeedRefresh = true;
        setPageList(new ArrayList(), listParamsBean);
        getCompenInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (camInstance == this) {
            camInstance = null;
        }
    }
}
