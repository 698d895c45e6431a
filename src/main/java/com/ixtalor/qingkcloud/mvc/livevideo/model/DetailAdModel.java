/*
 * Loads single-image ("dantu") ads for one component through ApiRequest and reports them to a
 * DataLoadListener. getAdList builds the request, replays any cached list when online and then
 * refreshes from the network, while offline it calls loadMore instead. callBackListener forwards
 * results and errors, reading the total count from mDataSource, which getAdList assigns before
 * issuing any request.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/******
 * 功能描述：获取平台默认的图文广告
 *
 */
public class DetailAdModel {
    private Context context;
    /**
     * Component id sent as componentId and used in the cache key; when empty, getAdList returns
     * without loading anything.
     */
    private String position;
    private DataLoadListener dataListener;

    public DetailAdModel(Context context, String position, DataLoadListener dataListener){
        this.context = context;
        this.position = position;
        this.dataListener = dataListener;
    }


    /**
     * Created anew on each getAdList call; callBackListener reads its total count.
     */
    private ApiRequest<TopAdItem> mDataSource;

    /***
     * 获取广告列表：先回调缓存数据，有网络时再请求网络
     */
    public  void getAdList(){
        if(CommonUtils.isEmpty(position)){
            PrintLog.printDebug("DetailAdModel","没有组件ID 无法获取广告数据");
            return;
        }

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("model", "ad");
        mHashMap.put("method", "list");
        mHashMap.put("componentId", position);
        mHashMap.put("adv_type", "dantu");

        Type type = new TypeToken<List<TopAdItem>>() {
        }.getType();
        // The cache key "adlist_dantu_" plus the component id keeps each component's ads separate.
        mDataSource = new ApiRequest<>("adlist_dantu_"+position, true, true, mHashMap,
                context, TopAdItem.class, type);

        List<TopAdItem> mListBanner = mDataSource.getDataList();
        if(CommonUtils.isNetOk(context)){
            // The listener can be called twice when online: first with the cached list, if
            // non-empty, then with the refreshed one.
            if (mListBanner != null && !mListBanner.isEmpty()) {
                dataListener.loadDataSuccess(mListBanner, mDataSource.getTotalCount());
            }
            mDataSource.refresh(callBackListener);
        }else{
            mDataSource.loadMore(callBackListener);
        }
    }


    private ListLoadCallback<TopAdItem> callBackListener = new ListLoadCallback<TopAdItem>() {

        @Override
        public void loadList(List<TopAdItem> list) {
            dataListener.loadDataSuccess(list, mDataSource.getTotalCount());
        }

        @Override
        public void systemError(Request request, String error, Exception e) {
            // Every request failure is reported as loadDataError(true), whatever the cause.
            dataListener.loadDataError(true);
        }

        @Override
        public void retLoad(String str) {

        }

        @Override
        public void loadString(String str) {

        }
    };
}
