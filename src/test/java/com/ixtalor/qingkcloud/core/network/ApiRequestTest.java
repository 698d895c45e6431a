package com.ixtalor.qingkcloud.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.network.StandIn.Calls;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** ApiRequest against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static Map<String, String> params(String model, String method, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("model", model);
        params.put("method", method);
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return params;
    }

    private ApiRequest<Map> list(String cacheKey, Map<String, String> params) {
        return new ApiRequest<>(cacheKey, true, true, params, context, Map.class, new TypeToken<List<Map>>() {}.getType());
    }

    @Test
    public void pagedListLoadsTheNextPageStopsAtTotalCountAndIsCached() throws Exception {
        ApiRequest<Map> request = list("newsList", params("news", "list"));
        Calls<Map> first = new Calls<>();
        request.refresh(first);
        StandIn.await(first);
        assertEquals(20, first.list.size());
        assertEquals(21, request.getTotalCount());

        Calls<Map> second = new Calls<>();
        request.loadMore(second);
        StandIn.await(second);
        assertEquals(21, second.list.size());
        assertEquals("new21", second.list.get(20).get("newsId"));

        Calls<Map> end = new Calls<>();
        request.request(end);
        StandIn.await(end);
        assertTrue("no request past totalCount", end.strings.isEmpty());
        assertEquals(21, end.list.size());

        ApiRequest<Map> again = list("newsList", params("news", "list"));
        assertEquals("the cached first page comes before the network's", 20, again.getDataList().size());
        assertFalse(again.isExpired());
    }

    /** the body of a one-shot request's answer */
    private String body(Map<String, String> params) throws Exception {
        Calls<Object> calls = new Calls<>();
        new ApiRequest<>(context).request(params, calls);
        StandIn.await(calls);
        return GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(calls.strings.get(0), "results"), "body");
    }

    @Test
    public void requestsAfterALoginCarryItsToken() throws Exception {
        String login = body(params("customer", "login", "loginType", "0",
                "username", CommonUtils.encryptRSA("13800000002"), "password", CommonUtils.encryptRSA(MD5.GetMD5Code("123456"))));
        SharedPreUtils.setStringToPre(context, "user_token", GsonUtils.getNoteJsonString(login, "token"));
        assertEquals("志愿者", GsonUtils.getNoteJsonString(body(params("customer", "detail")), "customerName"));
    }

    @Test
    public void listLoadIsNotTakenForAPostAndAPostLeavesTheList() throws Exception {
        ApiRequest<Map> request = list("comments", params("comment", "list", "programId", "pro1"));
        Calls<Map> listed = new Calls<>();
        request.refresh(listed);
        StandIn.await(listed);
        assertTrue("a list load reaches loadList only", listed.strings.isEmpty());

        Calls<Map> posted = new Calls<>();
        request.request(params("comment", "add", "content", "新评论", "programId", "pro1"), posted);
        StandIn.await(posted);
        assertEquals(1, posted.strings.size());
        assertNull("a post leaves the list", posted.list);

        Calls<Map> again = new Calls<>();
        request.refresh(again);
        StandIn.await(again);
        assertTrue("the list's own params stay", again.strings.isEmpty());
        assertEquals("新评论", again.list.get(0).get("content"));
    }

    @Test
    public void listFromTheCacheReloadsPageOne() throws Exception {
        Calls<Map> first = new Calls<>();
        list("announcements", params("anno", "list")).refresh(first);
        StandIn.await(first);
        Calls<Object> added = new Calls<>();
        new ApiRequest<>(context).request(params("anno", "add", "announcementName", "新公告"), added);
        StandIn.await(added);

        ApiRequest<Map> cached = list("announcements", params("anno", "list"));
        assertEquals(20, cached.getDataList().size());
        Calls<Map> fetched = new Calls<>();
        cached.request(fetched);
        StandIn.await(fetched);
        assertEquals("page 1 replaces the cached items", 20, fetched.list.size());
        assertEquals("新公告", fetched.list.get(0).get("announcementName"));
    }

    /** a bean whose field the server's answer can't fill */
    static class Unmappable {
        int newsTitle;
    }

    @Test
    public void answerThatCantBeMappedEndsInSystemError() throws Exception {
        ApiRequest<Unmappable> request = new ApiRequest<>("unmappable", false, true, params("news", "list"), context,
                Unmappable.class, Unmappable.class);
        Calls<Unmappable> calls = new Calls<>();
        request.refresh(calls);
        StandIn.await(calls);
        assertNotNull(calls.error);
        assertNull(calls.list);
    }

    @Test
    public void oneShotRequestGetsTheDetailBody() throws Exception {
        Calls<Object> calls = new Calls<>();
        new ApiRequest<>(params("news", "detail", "newsId", "new3"), context).request(calls);
        StandIn.await(calls);
        String body = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(calls.strings.get(0), "results"), "body");
        assertEquals("newsTitle 3", GsonUtils.getNoteJsonString(body, "newsTitle"));
        assertNull(calls.retMsg);
    }

    @Test
    public void errorAnswerReachesRetLoad() throws Exception {
        Calls<Object> calls = new Calls<>();
        new ApiRequest<>(params("news", "detail", "newsId", "none"), context).request(calls);
        StandIn.await(calls);
        assertEquals("内容不存在", calls.retMsg);
    }

    @Test
    public void serverNotRunningReachesSystemError() throws Exception {
        StandIn.stop();
        try {
            Calls<Object> calls = new Calls<>();
            new ApiRequest<>(params("common", "time"), context).request(calls);
            StandIn.await(calls);
            assertNotNull(calls.error);
            assertTrue(calls.strings.isEmpty());
        } finally {
            StandIn.start();
        }
    }

    @Test
    public void addedItemIsInTheList() throws Exception {
        SharedPreUtils.setStringToPre(context, "user_token", "token-cus1"); // a message in review is listed to its writer only
        Calls<Object> added = new Calls<>();
        new ApiRequest<>(context).request(params("leaveMessage", "add", "content", "新留言", "componentId", "com36"), added);
        StandIn.await(added);
        assertNull(added.retMsg);

        Calls<Map> calls = new Calls<>();
        ApiRequest<Map> request = list("leaveMessages", params("leaveMessage", "list", "componentId", "com36"));
        request.setCacheable(false);
        request.refresh(calls);
        StandIn.await(calls);
        assertEquals("新留言", calls.list.get(0).get("content"));
        assertEquals(21, request.getTotalCount()); // the others' 20 reviewed, and one's own
    }
}
