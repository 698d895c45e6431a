/*
 * Shows a paged list of recommended content for one recommendation id passed in the launching
 * intent, titled with the recommendation name. initData reads the extras, hides the search button
 * and sets the title. It then hands the parameters built by getListParams to the list base class.
 */
package com.ixtalor.qingkcloud.mvc.subject;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectMoreActivity extends BaseListActivity {

    /**
     *获取数据列表
     */
    public ListParamsBean getListParams(String recomId) {
        HashMap<String,String> dataMap = new HashMap();
        dataMap.put("model","subject");
        dataMap.put("method","recomList");
        // recomId is stored even when the extra was absent, because HashMap accepts a null value.
        dataMap.put("recomId",recomId);
        // The anonymous TypeToken subclass keeps the generic List<RecommendContentBean> type at
        // runtime, which a plain class literal cannot express.
        Type subListType = new TypeToken<List<RecommendContentBean>>() {}.getType();
        List keyList = new ArrayList();
        keyList.add("firstName_programName");
        keyList.add("img_programImg");
        ListParamsBean listParamsBean = new ListParamsBean();
        listParamsBean.setmType(subListType);
        listParamsBean.setModeType("Default");
        listParamsBean.setPageType("subjectMoreList");
        listParamsBean.setKeyList(keyList);
        listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(RecommendContentBean.class);
        return listParamsBean;
    }

    @Override
    public void initData() {
        String recomId = getIntent().getStringExtra("recomId");
        String recomName = getIntent().getStringExtra("recomName");
        isNeedRefresh = true;
        serachButton.setVisibility(View.GONE);
        // When CommonUtils.isEmpty reports the name empty, a fixed default title is used instead.
        if(CommonUtils.isEmpty(recomName))
            recomName = "精彩专题";
        mCenterTitleView.setText(recomName);
        setPageList(new ArrayList(),getListParams(recomId));
    }
}
