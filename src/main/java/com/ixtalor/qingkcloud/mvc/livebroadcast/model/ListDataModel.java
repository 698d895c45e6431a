/*
 * Fetches two lists for the live-broadcast screens through ApiRequest: a channel list of
 * ProgramTypeBean and a switchable list of LiveBroadBean. Each fetch builds a new ApiRequest keyed
 * by its parameters, hands over any list that request already holds, and then refreshes it; when
 * nothing is held it fetches instead. Channel results go to the listener passed to getChannelList
 * with code CHANNEL_DATA. Switchable-list results and all failures go to the constructor's
 * listener, the results with code MODERN_LIST_DATA. loadMoreData and refreshDate act on the
 * request from the last getListData call and do nothing before it.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.listener.ListLoadListener;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description: 左右切换公共Model
 */
public class ListDataModel {

    private static final String TAG="ListDataModel";
    private Context context;
    private ListLoadListener callBack;

    public ListDataModel(Context context, ListLoadListener callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Replaced on every getChannelList call and receives only channel successes. Channel failures
     * still go to callBack through LoadError.
     */
    private ListLoadListener loadChannelCallBack;

    /**
     * Passed as the third argument of loadListSuccess, so one listener used for both fetches can
     * tell the two result lists apart.
     */
    public static final int CHANNEL_DATA=10001;
    public static final int MODERN_LIST_DATA=10002;

    /**
     * Shared by both ListLoadCallback instances and called with no request code, so the listener
     * cannot tell which fetch failed.
     */
    private void LoadError(){
        PrintLog.printDebug(TAG, "---加载数据异常了--");
        if(callBack!=null){
            callBack.loadFail();
        }
    }

    private void notifyDataList(List list,int total,int requestCode){
        if(callBack!=null){
            callBack.loadListSuccess(list, total, requestCode);
        }
    }

    private ApiRequest<ProgramTypeBean> mDataSource;
    /**
     * Reads the total from mDataSource when the reply arrives and tags the list CHANNEL_DATA.
     * retLoad and loadString are left empty, so only lists and failures reach the listeners.
     */
    private ListLoadCallback<ProgramTypeBean> channelCallBack=new ListLoadCallback<ProgramTypeBean>() {
        @Override
        public void loadList(List<ProgramTypeBean> result) {
            loadChannelCallBack.loadListSuccess(result, mDataSource.getTotalCount(), CHANNEL_DATA);
        }

        @Override
        public void systemError(Request request, String errorString, Exception ex) {
            LoadError();
        }

        @Override
        public void retLoad(String result) {

        }

        @Override
        public void loadString(String result) {

        }
    };
    /**
     * 获取频道数据
     * @param programTypeSortCode 组件标识
     * @param itemType 直播类型
     * @param callBack 回调
     */
    public void getChannelList(String programTypeSortCode,String itemType,ListLoadListener callBack){
        this.loadChannelCallBack=callBack;
        Map<String,String> params=new HashMap<>();
        params.put("model","programType");
        params.put("method","list");
        params.put("itemsType",itemType);
        params.put("componentId",programTypeSortCode);//组件标识
        Type type=new TypeToken<List<ProgramTypeBean>>(){}.getType();
        // The key joins itemType and the sort code. For example, itemType "1" and code "abc" give
        // "programTypeList1abc", so each combination gets its own request.
        mDataSource=new ApiRequest<>("programTypeList" + itemType + programTypeSortCode, true, false, params, context, ProgramTypeBean.class, type);
        // With a held list, the listener gets it at once and then again through channelCallBack
        // after the refresh, so loadListSuccess can fire twice for one call.
        if(mDataSource.getDataList()==null||mDataSource.getDataList().size()==0){
            mDataSource.request(channelCallBack);
        }else{
            loadChannelCallBack.loadListSuccess(mDataSource.getDataList(), mDataSource.getTotalCount(), CHANNEL_DATA);
            mDataSource.refresh(channelCallBack);
        }
    }


    private ApiRequest<LiveBroadBean> listDataSource;
    /**
     * 拉取左右切换列表数据
     * @param itemTypeId 栏目id,查询全部时为-1
     * @param componentId 组件id
     */
    public void getListData(String itemTypeId,String componentId){
        Map<String,String> params=new HashMap<>();
        params.put("model","modern");
        params.put("method","list");
        params.put("componentId", componentId);
        // "-1" means all columns, so no itemTypeId filter is sent. The key still includes it:
        // componentId "7" gives "modernList7-1".
        if(!"-1".equals(itemTypeId)){
            params.put("itemTypeId", itemTypeId);
        }
        Type type=new TypeToken<List<LiveBroadBean>>(){}.getType();
        listDataSource=new ApiRequest<>("modernList" + componentId + itemTypeId, true, true, params, context, LiveBroadBean.class, type);
        // A non-empty held list is pushed first and then refreshed. Otherwise loadMore fetches the
        // first data through listCallBack.
        if(!listDataSource.getDataList().isEmpty()){
            notifyDataList(listDataSource.getDataList(),listDataSource.getTotalCount(),MODERN_LIST_DATA);
            listDataSource.refresh(listCallBack);
        }else{
            listDataSource.loadMore(listCallBack);
        }
    }


    /**
     * Does nothing until getListData has created listDataSource.
     */
    public void loadMoreData(){
        if(listDataSource!=null){
            listDataSource.loadMore(listCallBack);
        }
    }

    public void refreshDate(){
        if(listDataSource!=null){
            listDataSource.refresh(listCallBack);
        }
    }

    /**
     * Mirrors channelCallBack but reports through notifyDataList, so results reach the
     * constructor's listener tagged MODERN_LIST_DATA.
     */
    private ListLoadCallback<LiveBroadBean> listCallBack=new ListLoadCallback<LiveBroadBean>() {
        @Override
        public void loadList(List<LiveBroadBean> result) {
            notifyDataList(result,listDataSource.getTotalCount(),MODERN_LIST_DATA);
        }

        @Override
        public void systemError(Request request, String errorString, Exception ex) {
            LoadError();
        }

        @Override
        public void retLoad(String result) {

        }

        @Override
        public void loadString(String result) {

        }
    };
}
