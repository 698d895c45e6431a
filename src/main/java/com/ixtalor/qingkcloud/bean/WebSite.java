/*
 * Holds the display and navigation data for one linked site entry as plain mutable String fields.
 * Each field is read and written only through its own getter and setter, with no validation or
 * conversion. Every field stays null until a setter fills it. Nothing in the class links one field
 * to another, so callers must keep related values such as webSiteUrl and webUrl consistent
 * themselves.
 */
package com.ixtalor.qingkcloud.bean;

public class WebSite {

	private String appUrl;//应用地址
	private String webUrl;//网址
	private String webSiteId;//ID
	private String webSiteName;//名称
	private String webSiteUrl;//跳转地址，web一般时跟webUrl一样
	/**
	 * Has no inline description; it is stored apart from webUrl and webSiteUrl, so setting one
	 * never changes the others.
	 */
	private String wapUrl;
	private String webSiteImg;//图标
	/**
	 * Plain String, not a fixed set, so values other than the two listed are accepted unchanged
	 * and readers must handle them.
	 */
	private String itemType;//web，wx			
	private String itemId;//渠道ID
	private String itemPic;//渠道图标
	private String wxUrlScheme;//WX跳转地址，WX参数1
	private String wxAppid;//WXID
	private String wxName;//WX名称
	private String wxOriginalId;//WX原始ID
	public String getAppUrl() {
		return appUrl;
	}
	public String getItemId() {
		return itemId;
	}
	public String getItemPic() {
		return itemPic;
	}
	public String getItemType() {
		return itemType;
	}
	public String getWapUrl() {
		return wapUrl;
	}
	public String getWebSiteId() {
		return webSiteId;
	}
	public String getWebSiteImg() {
		return webSiteImg;
	}
	public String getWebSiteName() {
		return webSiteName;
	}
	public String getWebSiteUrl() {
		return webSiteUrl;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public String getWxAppid() {
		return wxAppid;
	}
	public String getWxName() {
		return wxName;
	}
	public String getWxOriginalId() {
		return wxOriginalId;
	}
	public String getWxUrlScheme() {
		return wxUrlScheme;
	}
	/**
	 * Setters store the argument as given, including null or empty strings; none of them trims or
	 * checks input.
	 */
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setItemPic(String itemPic) {
		this.itemPic = itemPic;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
	public void setWebSiteId(String webSiteId) {
		this.webSiteId = webSiteId;
	}
	public void setWebSiteImg(String webSiteImg) {
		this.webSiteImg = webSiteImg;
	}
	public void setWebSiteName(String webSiteName) {
		this.webSiteName = webSiteName;
	}
	public void setWebSiteUrl(String webSiteUrl) {
		this.webSiteUrl = webSiteUrl;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	public void setWxAppid(String wxAppid) {
		this.wxAppid = wxAppid;
	}
	public void setWxName(String wxName) {
		this.wxName = wxName;
	}
	public void setWxOriginalId(String wxOriginalId) {
		this.wxOriginalId = wxOriginalId;
	}
	public void setWxUrlScheme(String wxUrlScheme) {
		this.wxUrlScheme = wxUrlScheme;
	}	
}
