package com.ixtalor.qingkcloud.bean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表页参数
 */
public class ListParamsBean {
	private String modeType;
	private String pageType;
	private List<String> keyList;
	private HashMap<String, String> dataMap;
	private Class clazz;
	private Type mType;
	private String channelId;
	public String getModeType() {
		return modeType;
	}
	public void setModeType(String modeType) {
		this.modeType = modeType;
	}
	public String getPageType() {
		return pageType;
	}
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	public List<String> getKeyList() {
		return keyList;
	}
	public void setKeyList(List<String> keyList) {
		this.keyList = keyList;
	}
	public HashMap<String, String> getDataMap() {
		return dataMap;
	}
	public Class getClazz() {
		return clazz;
	}
	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}
	public Type getmType() {
		return mType;
	}
	public void setmType(Type mType) {
		this.mType = mType;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public void setDataMap(Map<String, String> dataMap) {
		this.dataMap = new HashMap<String, String>(dataMap);
	}
}
