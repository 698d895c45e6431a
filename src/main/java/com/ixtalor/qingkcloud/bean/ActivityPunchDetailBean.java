package com.ixtalor.qingkcloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动打卡详情 civilized/activity/punchDetail
 */
public class ActivityPunchDetailBean implements Serializable {
	private String actAddress;
	private String actContactPerson;
	private String actContactInfo;
	private String actLatitude;
	private String actLongitude;
	private String actBeginTime;
	private String actEndTime;
	private PunchStartInfoBean punchStartInfo;
	private PunchEndInfoBean punchEndInfo;
	public String getActAddress() {
		return actAddress;
	}
	public String getActContactPerson() {
		return actContactPerson;
	}
	public String getActContactInfo() {
		return actContactInfo;
	}
	public String getActLatitude() {
		return actLatitude;
	}
	public String getActLongitude() {
		return actLongitude;
	}
	public String getActBeginTime() {
		return actBeginTime;
	}
	public String getActEndTime() {
		return actEndTime;
	}
	public PunchStartInfoBean getPunchStartInfo() {
		return punchStartInfo;
	}
	public PunchEndInfoBean getPunchEndInfo() {
		return punchEndInfo;
	}
	public static class PunchStartInfoBean implements Serializable {
		private String punchTime;
		private String punchAddress;
		private List<String> punchImages;
		public String getPunchTime() {
			return punchTime;
		}
		public String getPunchAddress() {
			return punchAddress;
		}
		public List<String> getPunchImages() {
			return punchImages;
		}
	}
	public static class PunchEndInfoBean extends PunchStartInfoBean {
	}
}
