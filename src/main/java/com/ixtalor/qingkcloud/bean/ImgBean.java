package com.ixtalor.qingkcloud.bean;

import java.io.Serializable;

/**
 * 图片（本地选择/上传）
 */
public class ImgBean implements Serializable {
	private String image_id;
	private String imgPath;
	private String thumbnails_img;
	private String imgName;
	private int width;
	private int height;
	private int drawableId;
	private boolean selected;
	private boolean addFlag;
	private boolean uploadComplete;
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getThumbnails_img() {
		return thumbnails_img;
	}
	public void setThumbnails_img(String thumbnails_img) {
		this.thumbnails_img = thumbnails_img;
	}
	public String getImgName() {
		return imgName;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getDrawableId() {
		return drawableId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isAddFlag() {
		return addFlag;
	}
	public void setAddFlag(boolean addFlag) {
		this.addFlag = addFlag;
	}
	public boolean isUploadComplete() {
		return uploadComplete;
	}
	public void setUploadComplete(boolean uploadComplete) {
		this.uploadComplete = uploadComplete;
	}
}
