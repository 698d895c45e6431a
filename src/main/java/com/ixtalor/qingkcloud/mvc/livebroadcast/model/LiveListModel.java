/*
 * Loads the item list of an image-text live channel through ApiRequest and passes it to a
 * DataLoadListener. loadListData builds a new request per call, keyed "comprehensiveLive_" plus
 * the channel id. It hands over the list that request already holds and refreshes it, or calls
 * loadMore when nothing is held. loadMoreData and refreshData reuse the last request and do
 * nothing before loadListData. With the no-argument constructor, context and listener stay null,
 * and listCallBack then drops every reply.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.bean.ImgTextBean;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description:    直播首页公共直播列表
 */
public class LiveListModel {
    private static final String LOG_TAG="LiveListModel";

    private Context context;
    private DataLoadListener dataListener;
    /**
     * Raw type, so getDataList can be assigned to List<CircleBean> even though the type token
     * describes ImgTextBean.
     */
    private ApiRequest mDataSource;

    public LiveListModel() {
    }

    public LiveListModel(Context context, DataLoadListener dataListener) {
        this.context = context;
        this.dataListener = dataListener;
    }

    /**
     * @param itLiveid 频道id
     * @param orderType 排序类型
     * @param isNotify 当有缓存时，为true则不通知界面加载了数据
     */
    public void loadListData(String itLiveid,String orderType,boolean isNotify){
        Map<String,String> params=new HashMap<>();
        params.put("model","imageTextLive");
        params.put("method","liveItemsList");
        params.put("itLiveId",itLiveid);
        params.put("orderType",orderType);
        Type type=new TypeToken<List<ImgTextBean>>(){}.getType();
        // Channel id "42" gives the key "comprehensiveLive_42", so each channel keeps a separate
        // request.
        mDataSource=new ApiRequest<>("comprehensiveLive_" + itLiveid, true, true, params, context, ImgTextBean.class, type);
        List<CircleBean> circleBeans=mDataSource.getDataList();
        // Only the held list is affected by isNotify. The refresh below still runs, and its reply
        // always reaches the listener through listCallBack.
        if(!circleBeans.isEmpty()){
            PrintLog.printDebug(LOG_TAG, "展示缓存信息");
            if(!isNotify && dataListener!=null){
                dataListener.loadDataSuccess(circleBeans, mDataSource.getTotalCount());
            }
            mDataSource.refresh(listCallBack);
        }else{
            PrintLog.printDebug(LOG_TAG, "没有缓存数据，加载更多数据");
            // With no held list, loadMore rather than refresh gets the first data.
            mDataSource.loadMore(listCallBack);
        }
    }

    public void loadMoreData(){
        if(mDataSource!=null){
            mDataSource.loadMore(listCallBack);
        }
    }

    public void refreshData(){
        if(mDataSource!=null){
            mDataSource.refresh(listCallBack);
        }
    }

    /**
     * Every reply takes its total from mDataSource at delivery time. Every failure is reported as
     * loadDataError(true), the only value this code passes.
     */
    private ListLoadCallback<CircleBean> listCallBack=new ListLoadCallback<CircleBean>() {
        @Override
        public void loadList(List<CircleBean> result) {
            if(dataListener!=null){
                dataListener.loadDataSuccess(result,mDataSource.getTotalCount());
            }
        }

        @Override
        public void systemError(Request request, String errorString, Exception ex) {
            if(dataListener!=null){
                dataListener.loadDataError(true);
            }
        }

        @Override
        public void retLoad(String result) {

        }

        @Override
        public void loadString(String result) {

        }
    };
}
