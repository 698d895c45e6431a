package com.ixtalor.qingkcloud.bean;

public class SheetOrderEvaluateBean {
	public String volName;
	public String volPhone;
	public String volScore;
	public String evaluate;
}
