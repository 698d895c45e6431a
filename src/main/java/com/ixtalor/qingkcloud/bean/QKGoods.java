package com.ixtalor.qingkcloud.bean;

/**
 * 商品 qkmall/list、goodsRecomQingk/list、shopRecom/platshoplist
 */
public class QKGoods {
	private String qkmallUrl;
	private String type;
	private String shopUrl;
	private String url;
	private String shopName;
	private String logoUrl;
	private String goodsName;
	private String price;
	private String goodsImages;
	private String qkmallPic;
	private String qkmallTitle;
	private String qkmallPrice;
	private String qkmallNormalPrice;
	public String getQkmallUrl() {
		return qkmallUrl;
	}
	public String getType() {
		return type;
	}
	public String getShopUrl() {
		return shopUrl;
	}
	public String getUrl() {
		return url;
	}
	public String getShopName() {
		return shopName;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getPrice() {
		return price;
	}
	public String getGoodsImages() {
		return goodsImages;
	}
	public String getQkmallPic() {
		return qkmallPic;
	}
	public String getQkmallTitle() {
		return qkmallTitle;
	}
	public String getQkmallPrice() {
		return qkmallPrice;
	}
	public String getQkmallNormalPrice() {
		return qkmallNormalPrice;
	}
}
