/*
 * Builds the live-video list as a fragment inside a channel navigation bar, loading data the same
 * way the activity does. Instances come from either newInstance, which passes the component id and
 * home-page flag as arguments, or the two-argument constructor, which hands them to
 * BaseListFragment. Both paths write the new instance into the static liveInstance, so it always
 * refers to the most recently created one.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.model.LiveListDataModel;

import java.util.List;

/**
 * 功能描述：直播列表页面-带通用频道导航条<br/>
 *
 */
public class LiveVideoListFragement extends BaseListFragment {

	private final static String TAGS = "LiveVideoListActivity";
	/**
	 * Overwritten by each newInstance call and each two-argument construction.
	 */
	public  static LiveVideoListFragement liveInstance;

	/**
	 * No-argument constructor kept so the platform can recreate the fragment; arguments then come
	 * from the saved Bundle.
	 */
	public LiveVideoListFragement() {
	}

	public  static LiveVideoListFragement newInstance(String componentId,boolean isHomePageActivity){
		liveInstance = new LiveVideoListFragement();
		Bundle args = new Bundle();
		// The key is spelled "compentId", so any reader of these arguments must use that exact
		// spelling.
		args.putString("compentId", componentId);
		args.putBoolean("isHomePageActivity",isHomePageActivity);
		liveInstance.setArguments(args);
		return liveInstance;
	}


	@Override
	public void initData() {
		PrintLog.printError(TAGS, "电视直播加载数据开始");
		LiveListDataModel listDataModel = new LiveListDataModel();
		ListParamsBean listParams = listDataModel.getListParams();
		// Same channel query, list type and "liveList" tag as LiveVideoListActivity, so both
		// screens request identical data.
		setChannelList(listDataModel.getChannelParams(),new TypeToken<List<ProgramTypeBean>>() {}.getType(), "liveList", listParams);
	}

	/********
	 * 使用通用版的TAB 构造
	 * @param componentId
	 * @param channelTab
	 */
	@SuppressLint("ValidFragment")
	public LiveVideoListFragement(String componentId, TextView channelTab) {
		super(componentId, channelTab);
		PrintLog.printDebug(TAGS, "-----componentId----"+componentId);
		// Registers this instance as the shared static one, as newInstance does.
		liveInstance = this;
	}

}
