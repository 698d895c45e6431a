/*
 * Builds the request parameters for the plain subject list. These are a data map selecting model
 * subject and method list, the runtime type List<Subject> for the response, the key list and the
 * page type subjectList. Each call returns a new ListParamsBean, which
 * SubjectListFragment.initData uses to set up its page list.
 */
package com.ixtalor.qingkcloud.mvc.subject.model;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.Subject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题数据模型
 */
public class SubjectListDataModel {

    /**
     *获取数据列表
     */
    public ListParamsBean getListParams() {
            HashMap<String,String> dataMap = new HashMap();
            dataMap.put("model","subject");
            dataMap.put("method","list");
            // Captured through an anonymous TypeToken so the element type Subject survives
            // erasure.
            Type subListType = new TypeToken<List<Subject>>() {}.getType();
            List keyList = new ArrayList();
            keyList.add("firstName_subjectTitle");
            keyList.add("thirdName_createTime");
            keyList.add("img_subjectIcon");
            keyList.add("isShowCreateTime_isShowCreateTime");
            ListParamsBean listParamsBean = new ListParamsBean();
            listParamsBean.setmType(subListType);
            listParamsBean.setModeType("Default");
            listParamsBean.setPageType("subjectList");
            listParamsBean.setKeyList(keyList);
            listParamsBean.setDataMap(dataMap);
        listParamsBean.setClazz(Subject.class);
            return listParamsBean;
    }

}
