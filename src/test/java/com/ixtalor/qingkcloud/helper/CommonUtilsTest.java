package com.ixtalor.qingkcloud.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 页面跳转、请求参数、列表时间格式的规则
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    private static final String APP = "/qucpuxwfqcxusxawbtotufcwdbxurfap/";

    @Test
    public void webPathMapsToPageType() {
        Map<String, String> video = CommonUtils.targetPageOfPath("/video-info" + APP + "123.html");
        assertEquals("videoDetail", video.get("pageType"));
        assertEquals("123", video.get("videoID"));
        assertEquals("video", video.get("videoType"));
        assertEquals("topicDetailPage", CommonUtils.targetPageOfPath("/circle-topic-info" + APP + "7").get("pageType"));
        assertEquals("7", CommonUtils.targetPageOfPath("/topic-info" + APP + "7").get("topicId"));
        assertEquals("8", CommonUtils.targetPageOfPath("/audio-info" + APP + "8.html").get("audioID"));
        assertEquals("snapDetailPage", CommonUtils.targetPageOfPath("/photograph-info" + APP + "9").get("pageType"));
        assertEquals("liveVideoDetail", CommonUtils.targetPageOfPath("/live-info" + APP + "1").get("pageType"));
        assertEquals("newsDetail", CommonUtils.targetPageOfPath("/information-info" + APP + "5.html").get("pageType"));
        assertNull(CommonUtils.targetPageOfPath("/about" + APP + "1"));
    }

    @Test
    public void appendParamsBuildsSortedEncodedQuery() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "randomCode");
        params.put("model", "customer");
        params.put("v", "7.3.0.5");
        params.put("udid", "a b");
        assertEquals("http://h/customer/randomCode?method=randomCode&model=customer&udid=a+b&v=7.3.0.5",
                CommonUtils.appendParams("http://h/customer/randomCode", params));
    }

    @Test
    public void verifyParamsAddLoginFields() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "customer");
        HashMap<String, String> result = CommonUtils.getVerifyParams(params);
        assertEquals("android", result.get("os"));
        assertEquals("1", result.get("terminal"));
        assertEquals("7.3.0.5", result.get("v"));
        assertEquals(14, result.get("timestamp").length());
        assertEquals("customer", result.get("model"));
    }

    @Test
    public void listTimeFormats() {
        assertEquals("01:05", StringUtils.generateTime(65000));
        assertEquals("01:00:05", StringUtils.generateTime(3605000));
        assertEquals("2023-05-01 08:30", DateUtil.formatTime("2023-05-01 08:30:15", "yyyy-MM-dd HH:mm"));
        assertEquals("2023-05-01 08:00-10:00", CommonUtils.getTimeDuration("2023-05-01 08:00:00", "2023-05-01 10:00:00"));
        assertEquals("2023-05-01 08:00 至 2023-05-02 10:00", CommonUtils.getTimeDuration("2023-05-01 08:00:00", "2023-05-02 10:00:00"));
        assertEquals(3, CommonUtils.timeCompare("2023-05-01 08:00", "2023-05-01 09:00"));
        assertEquals("1.2万", CommonUtils.numFormat("12345"));
    }
}
