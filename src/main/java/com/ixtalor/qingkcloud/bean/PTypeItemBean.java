package com.ixtalor.qingkcloud.bean;

public class PTypeItemBean {
}
