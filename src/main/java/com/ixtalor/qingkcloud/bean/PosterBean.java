package com.ixtalor.qingkcloud.bean;

public class PosterBean {
}
