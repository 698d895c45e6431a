package com.ixtalor.qingkcloud.bean;

/**
 * 点单评价
 */
public class SheetOrderEvaluateBean {
	public String volName;
	public String volPhone;
	public float volScore;
	public String evaluate;
}
