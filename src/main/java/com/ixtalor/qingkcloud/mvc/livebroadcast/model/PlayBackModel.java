/*
 * Loads the playback video list for a modernId through ApiRequest and passes it to a
 * DataLoadListener. loadListData makes a new request per call; any list that request already holds
 * is delivered at once and then refreshed, otherwise loadMore fetches. loadMoreList and
 * refreshList reuse the last request and do nothing before loadListData.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.LiveBroadPlayBackVideo;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 回看Model
 */
public class PlayBackModel {
	private ApiRequest<LiveBroadPlayBackVideo>  mDataSource;
	private Context  context;
	private DataLoadListener dataListener;
	private boolean hasData=false;


	public PlayBackModel(Context context ,DataLoadListener dataListener){
		this.context=context;
		this.dataListener=dataListener;
	}


	public boolean isHasData() {
		return hasData;
	}

	public void loadListData(String modernId){
		Map<String,String> params=new HashMap<String, String>();
		params.put("model", "modern");
		params.put("method", "playBackList");
		params.put("modernId", modernId);
		Type type= new TypeToken<List<LiveBroadPlayBackVideo>>(){}.getType();
		// The key is built from the params. For example, modernId "12" gives
		// "modernplayBackList12".
		mDataSource=new ApiRequest<LiveBroadPlayBackVideo>(params.get("model") + params.get("method") + modernId, true, true, params,context,LiveBroadPlayBackVideo.class,type);
		List<LiveBroadPlayBackVideo> cacheData=mDataSource.getDataList();
		if(!cacheData.isEmpty()){
			// The held list is delivered only when a listener exists, but the refresh below runs
			// either way.
			if(null!=dataListener){
				dataListener.loadDataSuccess(cacheData, mDataSource.getTotalCount());
			}
			mDataSource.refresh(myLoadListCallBack);
		}else{
			mDataSource.loadMore(myLoadListCallBack);
		}
	}

	public void loadMoreList(){
		if(null!=mDataSource&&null!=myLoadListCallBack){
			mDataSource.loadMore(myLoadListCallBack);
		}
	}

	public void refreshList(){
		if(null!=mDataSource&&null!=myLoadListCallBack){
			mDataSource.refresh(myLoadListCallBack);
		}
	}

	/**
	 * Calls dataListener without a null check, so the constructor must be given a non-null
	 * listener. Totals are read from mDataSource when each reply arrives.
	 */
	private ListLoadCallback<LiveBroadPlayBackVideo> myLoadListCallBack=new ListLoadCallback<LiveBroadPlayBackVideo>() {

		@Override
		public void loadString(String result) {
		}

		@Override
		public void loadList(List<LiveBroadPlayBackVideo> result) {
			dataListener.loadDataSuccess(result,mDataSource.getTotalCount());
		}

		@Override
		public void retLoad(String result) {
			
		}

		@Override
		public void systemError(Request request, String errorString, Exception ex) {
			// Every failure is reported as loadDataError(true), the only value passed here.
			dataListener.loadDataError(true);
		}

	};

}
