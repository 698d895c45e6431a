package com.ixtalor.qingkcloud.bean;

public class ActPunchBean extends ActivityPunchDetailBean {
}
