/*
 * Fragment form of the integration list screen. It can be made through newInstance, which stores
 * its settings as arguments, or through the two-argument constructor, which passes them to the
 * base fragment. In both cases initData hands the base class the same channel and list parameters
 * that the activity uses.
 */
package com.ixtalor.qingkcloud.mvc.integration;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.mvc.integration.model.IntegrtionListDataModel;

import java.lang.reflect.Type;
import java.util.List;

public class IntegrtionListFragment extends BaseListFragment{

	/**
	 * 当前实例
	 */
	public static IntegrtionListFragment inteInstance;
	/**
	 * 创建实例并设置参数
	 */
	public static IntegrtionListFragment newInstance(String componentId, boolean isHome){
		// inteInstance points at the fragment most recently made by newInstance or by the
		// two-argument constructor; the no-argument constructor leaves it as it was.
		inteInstance= new IntegrtionListFragment();
		Bundle args = new Bundle();
		// The argument keys are spelled "compentId" and "isHomePageActivity"; any code that reads
		// these arguments must use the same spellings.
		args.putString("compentId", componentId);
		args.putBoolean("isHomePageActivity", isHome);
		inteInstance.setArguments(args);
		return inteInstance;
	}
	@SuppressLint("ValidFragment")
	public IntegrtionListFragment(String programName, TextView scrollingTextView){
		super(programName,scrollingTextView);
		inteInstance=this;
	}
	public IntegrtionListFragment(){
		// Required empty public constructor
	}

	@Override
	public void initData() {
		IntegrtionListDataModel dataModel=new IntegrtionListDataModel();
		ListParamsBean mListParamsBean=dataModel.getListParams();
		//数据解析 及频道请求数据
		Type channelType=new TypeToken<List<ProgramTypeBean>>(){}.getType();
		this.setChannelList(dataModel.getChannelParams(), channelType, "convergeGroup", mListParamsBean);
	}
}
