package com.ixtalor.qingkcloud.bean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import java.util.List;

/**
 * 首页布局：底部导航 <bottomnavbar>
 */
public class RecomNavBar {
	@XStreamImplicit(itemFieldName = "navbar")
	private List<BottomNavbar> bottomNavbarList;
	public List<BottomNavbar> getBottomNavbarList() {
		return bottomNavbarList;
	}
}
