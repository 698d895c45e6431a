/*
 * Shows the live-video channel list screen by building a LiveListDataModel and handing its channel
 * query, the ProgramTypeBean list type, the "liveList" tag and its list parameters to the
 * inherited setChannelList.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.livevideo.model.LiveListDataModel;

import java.util.List;

/**
 * 直播视频
 *
 */
public class LiveVideoListActivity extends BaseListActivity {
	private final static String TAGS = "LiveVideoListActivity";
	/**
	 * Read from the "showType" intent extra in initData and only logged there.
	 */
	private String modeType;


	@Override
	public void initData() {
		PrintLog.printError(TAGS, "电视直播加载数据开始");
		// Null when the launching intent has no "showType" extra.
		modeType = getIntent().getStringExtra("showType");
		PrintLog.printError(TAGS, "获取当前列表样式："+ modeType);
		LiveListDataModel listDataModel = new LiveListDataModel();
		ListParamsBean listParams = listDataModel.getListParams();
		setChannelList(listDataModel.getChannelParams(),new TypeToken<List<ProgramTypeBean>>() {}.getType(), "liveList", listParams);
	}

	@Override
	protected void onBeforeSetContentLayout() {
		// Sets the inherited page code before the base class lays out its content.
		pageCode = "medialive-list";
	}

}
