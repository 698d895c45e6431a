/*
 * Activity that fills the base list screen with integration data. It builds a Gson type for
 * List<ProgramTypeBean> to parse channels, then passes the model's channel map, that type, the
 * page tag "convergeGroup" and the model's list parameters to setChannelList.
 */
package com.ixtalor.qingkcloud.mvc.integration;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseListActivity;
import com.ixtalor.qingkcloud.mvc.integration.model.IntegrtionListDataModel;

import java.lang.reflect.Type;
import java.util.List;

public class IntegrtionListActivity extends BaseListActivity {

	@Override
	public void initData() {
		// A new model is made on each initData call, so its channelId starts at "-1" every time.
		IntegrtionListDataModel dataModel=new IntegrtionListDataModel();
		ListParamsBean mListParamsBean=dataModel.getListParams();
		//数据解析 及频道请求数据
		Type channelType=new TypeToken<List<ProgramTypeBean>>(){}.getType();
		this.setChannelList(dataModel.getChannelParams(), channelType, "convergeGroup", mListParamsBean);
	}

}
