/*
 * Carries one user work: its text and images, an optional screenshot source, author details, like
 * state and review status. Every value except showSnapTitle is a String kept exactly as set,
 * including counts, 0/1 flags, status codes and timestamps, so callers must parse and compare them
 * themselves. showSnapTitle defaults to false and is not derived from snapTitle or any other
 * field. No accessor validates input or keeps fields in step with each other.
 */
package com.ixtalor.qingkcloud.bean;

public class WorksBean {
	private String snapId;//截屏ID
	/**
	 * Kept as text, so any numeric use needs parsing by the caller.
	 */
	private String score;//评分
	private String snapImg;//截屏图片
	private String snapTitle;//截屏源标题
	private String content;//作品内容
	/**
	 * Flag is a String, so callers compare against "1" rather than a boolean; any other text is
	 * stored unchanged.
	 */
	private String isUsedImg;//是否使用截屏图片 0否，1是
	private String title;//作品标题
	/**
	 * Count as text; it is not recomputed from imgUrls, so the two can disagree if only one is
	 * set.
	 */
	private String imgNum;//作品图片数量
	private String wapUrl;//作品url
	private String ipLocation;//IP归属地
	private String customerName;//用户昵称
	private String worksId;//作品ID
	private String createTime;//创建时间
	private String isLike;//是否已赞 0否 1是
	private String headImg;//用户头像
	private String worksImg;//作品第一张图 用于预览
	/**
	 * All image addresses share this one String; splitting on the separator is left to callers,
	 * and this class does not define it.
	 */
	private String imgUrls;//作品图片地址 用图片特殊符号分隔开
	private String likeNum;//被点赞数
	/**
	 * Codes are Strings, negative ones included, so a check such as status equal to "1" is a text
	 * comparison; codes outside the listed set are not rejected.
	 */
	private String status;//作品状态 -2作品取消置顶，-1已审核不通过，0待审核，1已审核，2已置顶，3已有作品为热门文章
	private String canDel;//是否可删除 0否，1是
	private String platformUrl;//urlSchme
	/**
	 * Separate from platformUrl despite the matching comment; each has its own getter and setter.
	 */
	private String likeUrls;//urlSchme
	/*
	Content：作品内容
	ImgNum：作品图片数
	HeadImg：文章作者头像
	IsLike：是否已赞:0否1是
	LikeNum: 点赞数
	CreateTime：:创建时间
	WorksImg：预览图
	IpLocation：IP地址
	SnapImg：截屏图地址，评论数，点赞数填接口获取到的评论数
	*/
	public String getCanDel() {
		return canDel;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getHeadImg() {
		return headImg;
	}
	public String getImgNum() {
		return imgNum;
	}
	public String getImgUrls() {
		return imgUrls;
	}
	public String getIpLocation() {
		return ipLocation;
	}
	public String getIsLike() {
		return isLike;
	}
	public String getIsUsedImg() {
		return isUsedImg;
	}
	public String getLikeNum() {
		return likeNum;
	}
	
	public String getLikeUrls() {
		return likeUrls;
	}
	public String getPlatformUrl() {
		return platformUrl;
	}
	public String getScore() {
		return score;
	}
	
	public String getSnapId() {
		return snapId;
	}
	public String getSnapImg() {
		return snapImg;
	}
	public String getSnapTitle() {
		return snapTitle;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	

	public String getWapUrl() {
		return wapUrl;
	}	
	public String getWorksId() {
		return worksId;
	}
	public String getWorksImg() {
		return worksImg;
	}
	
	/**
	 * Declared apart from the other fields but part of the same state; false until
	 * setShowSnapTitle is called, whatever snapTitle holds.
	 */
	private boolean showSnapTitle;
	public boolean isShowSnapTitle() {
		return showSnapTitle;
	}
	/**
	 * Each setter stores its argument unchanged, null included.
	 */
	public void setCanDel(String canDel) {
		this.canDel = canDel;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public void setImgNum(String imgNum) {
		this.imgNum = imgNum;
	}
	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}
	public void setIpLocation(String ipLocation) {
		this.ipLocation = ipLocation;
	}
	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}
	public void setIsUsedImg(String isUsedImg) {
		this.isUsedImg = isUsedImg;
	}
	/**
	 * Not tied to isLike: switching isLike from "0" to "1" leaves this count as it was, so callers
	 * must update both, for example "4" to "5".
	 */
	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}
	public void setLikeUrls(String likeUrls) {
		this.likeUrls = likeUrls;
	}
	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setShowSnapTitle(boolean showSnapTitle) {
		this.showSnapTitle = showSnapTitle;
	}
	public void setSnapId(String snapId) {
		this.snapId = snapId;
	}
	public void setSnapImg(String snapImg) {
		this.snapImg = snapImg;
	}
	public void setSnapTitle(String snapTitle) {
		this.snapTitle = snapTitle;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
	public void setWorksId(String worksId) {
		this.worksId = worksId;
	}
	public void setWorksImg(String worksImg) {
		this.worksImg = worksImg;
	}
	
}
