package com.ixtalor.qingkcloud.bean;

/**
 * 活动打卡记录 civilized/activity/punchDetail
 */
public class ActPunchBean extends ActivityPunchDetailBean {
}
