package com.ixtalor.qingkcloud.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's server, which can't be had: answers
 * REQUEST_URL + model + "/" + method (GET query or form POST) with {code, results:{ret, msg, body, list, totalCount}},
 * computed from the data file it loads at start (data.json: checkUpdate, customers, volunteers, bodies, lists) and changes as requests
 * add, delete, log in, update a customer or upload a picture (kept in memory and served under upload/). The login's username and password come RSA-encrypted with the public key of
 * CommonUtils.encryptRSA; rsa-private.b64 (PKCS#8) beside the data decrypts them. Run: StandInServer [dir [port]] prints its URL.
 */
public class StandInServer {
    /** params every request carries, and the paging ones: never item fields */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("model", "method", "appid", "os", "timestamp",
            "terminal", "v", "udid", "token", "sign", "step", "beginNum", "page"));
    /** the params that name a channel by its id, a programTypeId of the programType lists (the list pages send a channel's id as
     * channelId, programType and programTypeId; the live list as programType; organisations as orgType, activities as actType) */
    private static final Set<String> CHANNEL = new HashSet<>(Arrays.asList("channelId", "programTypeId", "programType", "itemTypeId",
            "orgType", "actType"));
    /** the activity states as the activity list asks for them by number (StautsDataHelper) and as its items name them */
    private static final String[] LIFECYCLES = {"", "招募中", "进行中", "已结束"};
    /** the search kinds, by method (SearchResultActivity's tabs): the count that resultCountNew gives of it, a list it searches, the
     * programType of its results (empty: the item's own), and the item's fields that give a result's programId, programName,
     * programImg and platformUrl (SearchBean) */
    private static final String[][] SEARCH = {
            {"newsResultListNew", "newsCount", "news/list", "news", "newsId", "newsTitle", "icon", "detailsUrl"},
            {"newsResultListNew", "newsCount", "subject/list", "subject", "subjectId", "subjectTitle", "subjectImg", ""},
            {"appResultList", "appCount", "zhuzhanapp/concern", "app", "appId", "appName", "appIcon", "appUrl"},
            {"videoAudioResultListNew", "videoAudioCount", "liveVideo/list", "", "liveVideoId", "liveVideoName", "coverImg", ""},
            {"videoAudioResultListNew", "videoAudioCount", "video/columnList", "video", "videoId", "videoName", "videoImg", ""},
            {"videoAudioResultListNew", "videoAudioCount", "video/list", "categoryVideo", "videoId", "videoName", "videoImg", ""},
            {"videoAudioResultListNew", "videoAudioCount", "audio/columnList", "audio", "audioId", "audioName", "audioImg", ""},
            {"activeResultListNew", "activeCount", "activity/list", "activity", "activityId", "title", "flagImg", "platformUrl"},
            {"activeResultListNew", "activeCount", "lottery/list", "lottery", "lotteryId", "title", "flagImg", "platformUrl"},
            {"activeResultListNew", "activeCount", "snap/list", "snap", "snapId", "snapTitle", "snapImg", ""},
            {"topicCircelResultList", "topicCircleCount", "topic/list", "topic", "topicId", "topicTitle", "", ""},
            {"topicCircelResultList", "topicCircleCount", "circel/list", "circel", "circelId", "circelName", "circelImg", ""},
            {"goodsResultList", "goodsCount", "goods/listrecmon", "goods", "goodsId", "name", "images", "url"},
            {"shopResultList", "shopCount", "shopRecom/platshoplist", "shop", "shopId", "shopName", "logoUrl", "shopUrl"},
            {"reportResultList", "reportCount", "report/myList", "report", "reportId", "title", "", "platformUrl"}};
    /** the content kinds of the 轻快号 as qkmark/content/tabs counts them, and their lists */
    private static final String[][] QKMARK_CONTENT = {{"microblogCount", "qkmark/content/microblogList"},
            {"videoCount", "qkmark/content/videoList"}, {"activityLotteryCount", "qkmark/content/activityLotteryList"},
            {"subjectCount", "qkmark/content/subjectList"}};
    /** the params of a search by words: the 轻快号 ranking and content (keyword), the link circles (queryAppName), 轻快联动 (query_title) */
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("keyword", "queryAppName", "query_title"));
    /** the civilization practice requests that change an order (civilized): checking in at a service, completing, evaluating it */
    private static final Set<String> CIVILIZED = new HashSet<>(Arrays.asList("civilized/order/servicePunch",
            "civilized/order/complete", "civilized/order/evaluate"));
    /** the customer's requests about an activity, answered from the customer's activities (ownActivity): enrolling, checking in,
     * the check-ins */
    private static final Set<String> OWN_ACTIVITY = new HashSet<>(Arrays.asList("civilized/activity/join",
            "civilized/activity/punchSubmit", "civilized/activity/punchDetail"));
    /** the time ranges of a search by duration (SearchResultActivity: 1 one day, 2 three days, 3 seven, 4 a month, 5 half a year; -1 all), in days */
    private static final int[] DURATION_DAYS = {0, 1, 3, 7, 30, 182};
    /** a date of the data that is the server's day (today), or some days after it (today+1), with a time or none */
    private static final Pattern TODAY = Pattern.compile("today(?:\\+(\\d+))?((?: .*)?)");
    /** the customer's requests, answered for the customer of the request's token */
    private static final Set<String> ACCOUNT = new HashSet<>(Arrays.asList("customer/detail", "customer/update",
            "customer/updatePassword", "customer/bind", "customer/unbind"));
    /** the volunteer's requests, answered for the customer of the request's token (volunteer) */
    private static final Set<String> VOLUNTEER = new HashSet<>(Arrays.asList("civilized/volunteer/home", "civilized/volunteer/details",
            "civilized/volunteer/judgeRegister", "civilized/volunteer/addOrModify"));
    /** the customer's own lists, whose items name their customer (customerId) and are answered to that customer only: the field of
     * an own item that names what the customer has (a site followed, an organisation joined), the fields that name that in the
     * other lists' items, the field in which these tell the customer's state of it (the own item's field of that name, else "1"),
     * and its value when the customer hasn't it */
    private static final String[][] OWN_LISTS = {{"customer/followList", "followId", "appId contentId", "attentionStatus", "0"},
            {"civilized/org/myList", "orgId", "orgId", "joinOrgStatus", "-1"},
            {"civilized/activity/myList", "actId", "actId", "joinActStatus", "-1"},
            {"qkmark/followList", "qkmarkId", "qkMarkKey", "followedFlag", "0"}};
    /** the requests for a share url of what they name (shareUrl): the 轻快号 pages, the linkage circles */
    private static final Set<String> SHARE_URLS = new HashSet<>(Arrays.asList("qkmark/shareUrl", "linkageCircle/getLinkageShareUrl"));
    /** the params that the app appends to a page it opens (NewsBlogDetailActivity, CampaignDetailActivity, CommonWebActivity) */
    private static final List<String> APP_PARAMS = Arrays.asList("app_flag", "app_v", "version");
    /** the platforms a customer binds (customer/bind, unbind) */
    private static final List<String> PLATFORMS = Arrays.asList("qq", "sina", "wechat");
    /** the customer's fields that customer/update doesn't set */
    private static final Set<String> OWN = new HashSet<>(Arrays.asList("username", "password", "customerId", "token", "score"));
    private final JsonObject data;
    private final String layout;
    private final HttpServer server;
    private final PrivateKey key;
    /** each list's id field: the first field of its items as loaded */
    private final Map<String, String> idFields = new HashMap<>();
    /** the captcha code that customer/randomCode last drew per device (udid), and the SMS code last sent per mobile */
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** the files uploaded (common/upload), by the name they are served under (upload/…) */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** the praises given (praise/add): programType/programId/customer (or device) */
    private final Set<String> praised = new HashSet<>();
    /** the messages read (message/readMessage): messageId/customer (or device) */
    private final Set<String> read = new HashSet<>();
    /** the short urls given (common/shortURL), by the long url */
    private final Map<String, String> shortUrls = new HashMap<>();
    private int nextId = 1;

    public StandInServer(File dir, int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("lists").entrySet()) {
            JsonArray items = list.getValue().getAsJsonArray();
            if (items.size() > 0) idFields.put(list.getKey(), items.get(0).getAsJsonObject().keySet().iterator().next());
        }
        layout = Base64.getEncoder().encodeToString(Files.readAllBytes(new File(dir, "layout.xml").toPath()));
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                    Base64.getMimeDecoder().decode(Files.readAllBytes(new File(dir, "rsa-private.b64").toPath()))));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/server"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body.toByteArray(), type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
            } else {
                parse(body.toString("UTF-8"), params);
            }
        }
        String path = ex.getRequestURI().getPath();
        if (path.equals("/customer/randomCode")) {
            send(ex, "image/png", captcha(params.get("udid")).toByteArray());
            return;
        }
        if (path.startsWith("/upload/")) {
            byte[] file = uploaded(path.substring("/upload/".length()));
            if (file == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "image/jpeg", file);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        synchronized (this) {
            answer.add("results", owned(counted(dated(answer(path.substring(1), params))), customerOf(params)));
        }
        send(ex, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** the parts of a multipart/form-data body (HttpUtil's upload): its fields into the params, its file kept under a new name that
     * the param of the file's part then holds */
    private synchronized void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            byte[] content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String stored = "img" + (uploads.size() + 1) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                uploads.put(stored, content);
                params.put(name, stored);
                params.put("fileName", fileName);
            }
        }
    }

    /** the value of an attribute of a part's Content-Disposition header (name="…"); null if it has none */
    private static String attribute(String headers, String attribute) {
        Matcher m = Pattern.compile("\\b" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /** the captcha, as FindPasswordActivity shows it: the image of a code drawn for the device, kept until it asks again */
    private synchronized ByteArrayOutputStream captcha(String udid) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(udid, code);
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.fillRect(0, 0, 120, 48);
        g.setColor(Color.DARK_GRAY);
        g.drawString(code, 40, 30);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png;
    }

    /** for the tests, which read no picture and get no SMS: the captcha code last drawn for the device, the SMS code last sent to the mobile */
    public synchronized String captchaCode(String udid) {
        return captchas.get(udid);
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** a version released on the server, which the apps have to update to if forced (what the update check offers) */
    public synchronized void release(String version, boolean forceUpdate, String descript, String url) {
        JsonObject update = data.getAsJsonObject("checkUpdate");
        update.addProperty("version", version);
        update.addProperty("forceUpdate", forceUpdate);
        update.addProperty("descript", descript);
        update.addProperty("url", url);
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** results for model/method: the routes of the protocol, then bodies, lists, detail, add, delete of the data */
    private JsonObject answer(String path, Map<String, String> p) {
        JsonObject bodies = data.getAsJsonObject("bodies");
        JsonObject lists = data.getAsJsonObject("lists");
        String model = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        String method = path.substring(path.lastIndexOf('/') + 1);
        // a model whose items another model's list holds: its details from that list, its other requests as that model's
        String shared = sharedList(model), detailLists = shared != null ? shared : model + (method.startsWith("my") ? "/my" : "/");
        if (shared != null) {
            model = shared.substring(0, shared.indexOf('/'));
            path = model + "/" + method;
        }
        JsonObject body = new JsonObject();
        if (path.equals("customer/login")) {
            return login(p);
        } else if (path.equals("customer/getFindPwSMS")) {
            return findPasswordSms(p);
        } else if (path.equals("customer/findPassword")) {
            return findPassword(p);
        } else if (ACCOUNT.contains(path)) {
            JsonObject customer = customerOf(p);
            return customer == null ? fail("201", "请先登录") : account(method, customer, p);
        } else if (VOLUNTEER.contains(path)) {
            JsonObject customer = customerOf(p);
            return customer == null ? fail("201", "请先登录") : volunteer(method, customer, p);
        } else if (own(path) != null) {
            return page(ownItems(lists.getAsJsonArray(path), customerOf(p)), p);
        } else if (path.equals("zhuzhanapp/attention")) {
            return attention(lists, p);
        } else if (path.equals("civilized/org/join")) {
            return joinOrganisation(lists, p);
        } else if (OWN_ACTIVITY.contains(path)) {
            return ownActivity(lists, method, p);
        } else if (path.equals("news/cardShare")) {
            return cardShare(lists, p);
        } else if (path.equals("newsContent/extract")) {
            return newsContent(lists, p);
        } else if (path.equals("modern/playBackNextVideo")) {
            JsonObject next = find(lists, "modern/playBackList", p, true);
            if (next == null) return fail("104", "已是最后一个视频");
            body = next;
        } else if (SHARE_URLS.contains(path)) {
            return shareUrl(bodies.getAsJsonObject(path), p);
        } else if (path.equals("common/shortURL")) {
            return shortUrl(bodies.getAsJsonObject(path), p);
        } else if (path.equals("video/recentVideoList") && "categoryVideo".equals(p.get("programType"))) {
            return categoryRecent(lists, p);
        } else if (path.equals("common/time")) {
            body.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())));
        } else if (path.equals("common/checkUpdate")) {
            return checkUpdate();
        } else if (path.equals("common/upload")) {
            return upload(p);
        } else if (path.equals("praise/add")) {
            return praise(lists, p);
        } else if (path.equals("message/unreadCount") || path.equals("message/readMessage")) {
            return messages(method, p);
        } else if (path.equals("message/messageList")) {
            return page(messageKinds(lists, reader(p)), p);
        } else if (path.equals("topic/moreMessage")) {
            return page(topicMessages(lists, p), p);
        } else if (path.equals("reply/list")) {
            return replies(lists, p);
        } else if (path.equals("leaveMessage/list")) {
            return page(reviewed(lists.getAsJsonArray(path), customerOf(p)), p);
        } else if (path.equals("liveVideo/recentBroadcast")) {
            return page(lists.getAsJsonArray("liveVideo/broadcast"), today(p));
        } else if (path.equals("common/getWebUrl")) {
            return webPage(lists, p);
        } else if (path.equals("common/visit")) {
            return visit(bodies.getAsJsonObject(path), lists);
        } else if (path.equals("civilized/statistic/mainPageInfo")) {
            return civilizedStatistics(lists);
        } else if (path.equals("mediaPlayer/getPlayerUrl")) {
            return playerUrl(lists, p);
        } else if (path.equals("modern/permissionCheck") || path.equals("modern/passwordCheck")) {
            return watchCheck(lists, method, p);
        } else if (path.equals("common/report")) {
            if (customerOf(p) == null) return fail("201", "请先登录");
            JsonObject r = ok(body, "举报成功");
            r.addProperty("ret", "200"); // a report's success, as ReportDialog reads it
            return r;
        } else if (path.equals("privacy/setRead")) {
            return privacyRead(p);
        } else if (path.equals("search/resultCountNew")) {
            return ok(searchCounts(p), "成功");
        } else if (path.equals("qkmark/content/tabs")) {
            return ok(qkmarkTabs(lists, p), "成功");
        } else if (path.equals("qkmark/isAttention")) {
            return qkmarkAttention(lists, p);
        } else if (path.equals("qkmark/rankingList/getList") && "2".equals(p.get("tabFlag"))) {
            return page(followedQkmarks(lists, customerOf(p)), p);
        } else if (path.startsWith("qkmark/content/") && lists.has(path)) {
            return page(qkmarkContent(lists, path, p), p);
        } else if (method.equals("itemsCount")) {
            return ok(itemsCount(lists, model, p), "成功");
        } else if (CIVILIZED.contains(path)) {
            return civilized(lists, model, method, p);
        } else if (model.equals("search") && searchKind(method)) {
            return page(search(method, p), p);
        } else if (bodies.has(path)) {
            body = bodies.getAsJsonObject(path);
        } else if (lists.has(path)) {
            return page(lists.getAsJsonArray(path), p);
        } else if (method.toLowerCase().contains("detail")) {
            JsonObject item = find(lists, detailLists, p, method.startsWith("next"));
            // the customer's detail (my…) of an item of the model's public list: a public order opened from civilized/order/list
            if (item == null && method.startsWith("my")) item = find(lists, model + "/list", p, false);
            if (item == null) return fail("104", "内容不存在");
            body = item;
        } else if (method.startsWith("add")) {
            body = add(lists, model, p);
        } else if (method.startsWith("delete") || method.equals("clean")) {
            if (!delete(lists, model, p, customerOf(p))) {
                return fail("104", find(lists, model + "/", p, false) != null ? "只能删除自己的内容" : "内容不存在");
            }
        } else {
            return fail("404", "接口不存在: " + path);
        }
        return ok(body, "成功");
    }

    /** username = RSA(mobile), password = RSA(MD5(pwd)); the customers keep the mobile and the MD5. The results carry beside the
     * customer (body) what the app reads of the whole results as a Customer: customerId, customerImg, score, qq, sina, wechat. The
     * customer's token is that of the session the data holds or the first login opened, kept for the next logins (the home page logs
     * in again at each start) */
    private JsonObject login(Map<String, String> p) {
        String username = decrypt(p.get("username")), password = decrypt(p.get("password"));
        for (JsonElement c : data.getAsJsonArray("customers")) {
            JsonObject customer = c.getAsJsonObject();
            if (customer.get("username").getAsString().equals(username)
                    && customer.get("password").getAsString().equals(password)) {
                if (!customer.has("token")) customer.addProperty("token", UUID.randomUUID().toString());
                JsonObject r = ok(profile(customer), "登录成功");
                for (String field : new String[]{"customerId", "customerImg", "score", "qq", "sina", "wechat"}) {
                    if (customer.has(field)) r.add(field, customer.get(field));
                }
                return r;
            }
        }
        return fail("102", "用户名或密码错误");
    }

    /** the customer whose token (set at login) the request carries; null if none does */
    private JsonObject customerOf(Map<String, String> p) {
        String token = p.get("token");
        for (JsonElement c : data.getAsJsonArray("customers")) {
            JsonElement own = c.getAsJsonObject().get("token");
            if (own != null && !own.getAsString().isEmpty() && own.getAsString().equals(token)) return c.getAsJsonObject();
        }
        return null;
    }

    /** who asks, as what one has read or praised is kept: the customer of the token, else the device (udid) */
    private String reader(Map<String, String> p) {
        JsonObject customer = customerOf(p);
        return customer != null ? customer.get("customerId").getAsString() : p.get("udid");
    }

    /** the guest book's messages that the customer sees: those reviewed, and the customer's own awaiting review (status checking) */
    private static JsonArray reviewed(JsonArray messages, JsonObject customer) {
        JsonArray shown = new JsonArray();
        for (JsonElement message : messages) {
            JsonObject item = message.getAsJsonObject();
            if (!is(item.get("status"), "checking") || customer != null && is(item.get("customerId"), customer.get("customerId").getAsString())) shown.add(item);
        }
        return shown;
    }

    /** the customer as the app sees it: without the password */
    private static JsonObject profile(JsonObject customer) {
        JsonObject body = customer.deepCopy();
        body.remove("password");
        return body;
    }

    /** the customer's own requests: detail, update (the posted fields; mobile RSA-encrypted), updatePassword (RSA(MD5) of both),
     * bind (the platforms bound: qq, sina, wechat "1"), unbind (type = one of them) */
    private JsonObject account(String method, JsonObject customer, Map<String, String> p) {
        switch (method) {
            case "detail":
                return ok(profile(customer), "成功");
            case "update":
                for (Map.Entry<String, String> param : p.entrySet()) {
                    if (!COMMON.contains(param.getKey()) && !OWN.contains(param.getKey())) {
                        customer.addProperty(param.getKey(), param.getKey().equals("mobile") ? decrypt(param.getValue()) : param.getValue());
                    }
                }
                return ok(new JsonObject(), "修改成功");
            case "updatePassword":
                if (!customer.get("password").getAsString().equals(decrypt(p.get("oldPassword")))) return fail("102", "原密码错误");
                customer.addProperty("password", decrypt(p.get("newPassword")));
                return ok(new JsonObject(), "修改成功");
            case "bind":
                JsonObject bound = new JsonObject();
                for (String platform : PLATFORMS) {
                    bound.addProperty(platform, customer.has(platform) ? customer.get(platform).getAsString() : "0");
                }
                return ok(bound, "成功");
            default: // unbind
                if (!PLATFORMS.contains(String.valueOf(p.get("type")))) return fail("102", "没有绑定该账号");
                customer.addProperty(p.get("type"), "0");
                return ok(new JsonObject(), "解除绑定成功");
        }
    }

    /** the customer's volunteer registration (the data's volunteers); null if the customer has none */
    private JsonObject volunteerOf(JsonObject customer) {
        for (JsonElement volunteer : data.getAsJsonArray("volunteers")) {
            if (is(volunteer.getAsJsonObject().get("customerId"), customer.get("customerId").getAsString())) return volunteer.getAsJsonObject();
        }
        return null;
    }

    /** the customer's volunteer requests: home (CiviPersonBean: userType 2 a registered volunteer with the rank, hours and activities
     * of the registration, 1 not yet), details (the registration), judgeRegister (volFlag 1 registered; the phone of the registration,
     * else the customer's mobile), addOrModify (the registration as posted, the id card and phone decrypted) */
    private JsonObject volunteer(String method, JsonObject customer, Map<String, String> p) {
        JsonObject volunteer = volunteerOf(customer), body = new JsonObject();
        switch (method) {
            case "home":
                body.addProperty("userType", volunteer != null ? 2 : 1);
                body.add("userName", volunteer != null ? volunteer.get("volName") : customer.get("customerName"));
                body.add("userImg", customer.get("customerImg"));
                for (String field : volunteer != null ? new String[]{"myRank", "serviceDuration", "activityNum"} : new String[0]) {
                    body.add(field, volunteer.get(field));
                }
                return ok(body, "成功");
            case "details":
                if (volunteer == null) return fail("104", "还未登记为志愿者");
                body = volunteer.deepCopy();
                body.remove("customerId");
                return ok(body, "成功");
            case "judgeRegister":
                body.addProperty("volFlag", volunteer != null ? "1" : "0");
                body.add("volPhone", volunteer != null ? volunteer.get("volPhone") : customer.get("mobile"));
                return ok(body, "成功");
            default: // addOrModify: a new volunteer ranks after those of the ranking, without hours or activities yet
                if (volunteer == null) {
                    volunteer = new JsonObject();
                    volunteer.add("customerId", customer.get("customerId"));
                    volunteer.addProperty("myRank", String.valueOf(data.getAsJsonObject("lists").getAsJsonArray("civilized/volunteer/rank").size() + 1));
                    volunteer.addProperty("serviceDuration", "0");
                    volunteer.addProperty("activityNum", "0");
                    data.getAsJsonArray("volunteers").add(volunteer);
                }
                for (Map.Entry<String, String> param : p.entrySet()) {
                    if (param.getKey().startsWith("vol")) volunteer.addProperty(param.getKey(), decrypt(param.getValue()));
                }
                return ok(new JsonObject(), "成功");
        }
    }

    /** the row of OWN_LISTS of the list; null if it is no customer's own */
    private static String[] own(String list) {
        for (String[] own : OWN_LISTS) {
            if (own[0].equals(list)) return own;
        }
        return null;
    }

    /** the items of an own list that are the customer's (none without a customer) */
    private static JsonArray ownItems(JsonArray items, JsonObject customer) {
        JsonArray mine = new JsonArray();
        for (JsonElement item : items) {
            if (customer != null && is(item.getAsJsonObject().get("customerId"), customer.get("customerId").getAsString())) mine.add(item);
        }
        return mine;
    }

    /** the customer's item of the own list that names what the id names; null if the customer has none */
    private JsonObject ownItem(String[] own, String id, JsonObject customer) {
        for (JsonElement item : ownItems(data.getAsJsonObject("lists").getAsJsonArray(own[0]), customer)) {
            if (is(item.getAsJsonObject().get(own[1]), id)) return item.getAsJsonObject();
        }
        return null;
    }

    /** the results as the customer of the request sees them: an item that tells a state of an own list's (a site's attentionStatus,
     * an organisation's joinOrgStatus) tells the customer's, from the customer's own item of it; an item that names it otherwise
     * and has the own list's field too (common/visit's followId) has the customer's id of it there, or nothing */
    private JsonElement owned(JsonElement results, JsonObject customer) {
        if (results.isJsonArray()) {
            for (JsonElement item : results.getAsJsonArray()) owned(item, customer);
        } else if (results.isJsonObject()) {
            JsonObject item = results.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : item.entrySet()) owned(field.getValue(), customer);
            for (String[] own : OWN_LISTS) {
                if (!item.has(own[3])) continue;
                String id = null;
                for (String idField : own[2].split(" ")) {
                    if (id == null && item.has(idField)) id = item.get(idField).getAsString();
                }
                JsonObject mine = ownItem(own, id, customer);
                item.addProperty(own[3], mine == null ? own[4] : mine.has(own[3]) ? mine.get(own[3]).getAsString() : "1");
                if (item.has(own[1]) && !Arrays.asList(own[2].split(" ")).contains(own[1])) item.addProperty(own[1], mine == null ? "" : id);
            }
        }
        return results;
    }

    /** zhuzhanapp/attention: the site that attentionId names followed by the customer of the token (attentionStatus 1: an item of the
     * customer's follow list, as the site's details give it; the results carry its followId, as FollowModel reads them) or no more (0) */
    private JsonObject attention(JsonObject lists, Map<String, String> p) {
        JsonObject customer = customerOf(p);
        if (customer == null) return fail("201", "请先登录");
        JsonObject site = find(lists, "zhuzhanapp/", p, false);
        if (site == null) return fail("104", "站点不存在");
        String id = p.get("attentionId");
        lists.getAsJsonArray("customer/followList").remove(ownItem(own("customer/followList"), id, customer));
        if (!"1".equals(p.get("attentionStatus"))) return ok(new JsonObject(), "已取消关注");
        JsonObject follow = new JsonObject();
        follow.addProperty("followId", id);
        for (String field : new String[]{"appName", "appIcon", "fansCount"}) follow.add(field, site.get(field));
        follow.add("customerId", customer.get("customerId"));
        atHead(lists, "customer/followList", follow);
        JsonObject r = ok(new JsonObject(), "关注成功");
        r.addProperty("followId", id);
        return r;
    }

    /** civilized/org/join: the customer of the token, a registered volunteer (else ret 202: the registration first), applies to the
     * organisation that orgId names: an item of the customer's organisations, as the organisation's details give it, awaiting
     * review (joinOrgStatus 1) */
    private JsonObject joinOrganisation(JsonObject lists, Map<String, String> p) {
        JsonObject customer = customerOf(p);
        if (customer == null) return fail("201", "请先登录");
        if (volunteerOf(customer) == null) return fail("202", "请先登记为志愿者");
        JsonObject org = find(lists, "civilized/org/list", p, false);
        if (org == null) return fail("104", "组织不存在");
        JsonObject joined = ownItem(own("civilized/org/myList"), p.get("orgId"), customer);
        if (joined == null) {
            joined = new JsonObject();
            for (String field : new String[]{"orgId", "orgName", "orgImg", "orgType"}) joined.add(field, org.get(field));
            joined.add("customerId", customer.get("customerId"));
            atHead(lists, "civilized/org/myList", joined);
        }
        joined.addProperty("joinOrgStatus", "1");
        return ok(new JsonObject(), "申请成功");
    }

    /** the customer's part in the activity that actId names, kept in the customer's activities (civilized/activity/myList) as
     * civilized/org/join keeps organisations: join enrols the customer of the token, a registered volunteer (else ret 201: the
     * login first, 202: the registration), as an item of the customer's activities, as the activity's details give it, awaiting
     * review (joinActStatus 0); punchSubmit checks the customer in at an activity enrolled in (its punchStartInfo, then its
     * punchEndInfo: time, address, the uploaded pictures' URLs); punchDetail: the activity's place and times, with the customer's
     * check-ins */
    private JsonObject ownActivity(JsonObject lists, String method, Map<String, String> p) {
        JsonObject activity = find(lists, "civilized/activity/list", Collections.singletonMap("actId", p.get("actId")), false);
        if (activity == null) return fail("104", "内容不存在");
        JsonObject customer = customerOf(p), mine = ownItem(own("civilized/activity/myList"), p.get("actId"), customer);
        if (method.equals("punchDetail")) {
            JsonObject body = activity.deepCopy();
            for (String field : new String[]{"punchStartInfo", "punchEndInfo"}) {
                if (mine != null && mine.has(field)) body.add(field, mine.get(field));
            }
            return ok(body, "成功");
        }
        if (customer == null) return fail("201", "请先登录");
        if (method.equals("join")) {
            if (volunteerOf(customer) == null) return fail("202", "请先登记为志愿者");
            if (mine == null) {
                mine = new JsonObject();
                for (String field : new String[]{"actId", "actName", "actImg", "actLifecycle", "actInfo"}) mine.add(field, activity.get(field));
                mine.add("customerId", customer.get("customerId"));
                atHead(lists, "civilized/activity/myList", mine);
            }
            mine.addProperty("joinActStatus", "0");
            return ok(new JsonObject(), "报名成功");
        }
        if (mine == null) return fail("104", "未报名该活动");
        JsonObject punch = new JsonObject();
        punch.addProperty("punchTime", p.get("punchTime"));
        punch.addProperty("punchAddress", p.get("actAddress"));
        JsonArray images = new JsonArray();
        for (String image : p.getOrDefault("imageUrls", "").split(",")) {
            if (!image.isEmpty()) images.add(image);
        }
        punch.add("punchImages", images);
        mine.add(mine.has("punchStartInfo") ? "punchEndInfo" : "punchStartInfo", punch);
        return ok(new JsonObject(), "成功");
    }

    /** news/cardShare: the poster of the news that newsId names (PosterBean): its title, picture (icon), time and page (shareUrl) */
    private static JsonObject cardShare(JsonObject lists, Map<String, String> p) {
        JsonObject news = find(lists, "news/list", p, false);
        if (news == null) return fail("104", "内容不存在");
        JsonObject poster = new JsonObject();
        poster.add("newsTitle", news.get("newsTitle"));
        poster.add("icon", news.get("icon"));
        poster.add("createTime", news.get("createTime"));
        poster.add("shareUrl", news.get("detailsUrl"));
        return ok(poster, "成功");
    }

    /** newsContent/extract: the text of the news whose page is the url (what the app reads aloud), without the params that the app
     * appends to a page it opens (APP_PARAMS): its title, the text the data holds of it */
    private static JsonObject newsContent(JsonObject lists, Map<String, String> p) {
        String url = p.getOrDefault("url", "").replaceAll("[?&](" + String.join("|", APP_PARAMS) + ")=[^&]*", "").replaceFirst("^([^?]*)&", "$1?");
        for (JsonElement news : lists.getAsJsonArray("news/list")) {
            if (is(news.getAsJsonObject().get("detailsUrl"), url)) {
                JsonObject body = new JsonObject();
                body.add("newsContent", news.getAsJsonObject().get("newsTitle"));
                return ok(body, "成功");
            }
        }
        return fail("104", "未能提取正文");
    }

    /** reply/list: the replies to the topic that topicId names, a page of step of them in the order that sort asks: asc (the
     * default) by floor from the floor beginNum (the floor page opens at a reply's floor; the next page asks from the floor after
     * the last), desc newest first, beginNum of them skipped; each praised (isPraise) or not by the reader (praise/add) */
    private JsonObject replies(JsonObject lists, Map<String, String> p) {
        Map<String, String> asked = new HashMap<>(p);
        boolean desc = "desc".equals(asked.remove("sort"));
        String begin = desc ? "0" : asked.remove("beginNum");
        int from = begin != null && begin.matches("\\d+") ? Integer.parseInt(begin) : 0;
        List<JsonElement> replies = new ArrayList<>();
        for (JsonElement reply : lists.getAsJsonArray("reply/list")) {
            JsonElement floor = reply.getAsJsonObject().get("floor");
            if (floor == null || !floor.getAsString().matches("\\d+") || floor.getAsInt() >= from) {
                JsonObject praise = reply.getAsJsonObject().deepCopy();
                praise.addProperty("isPraise", String.valueOf(praised.contains("reply/" + praise.get("replyId").getAsString() + "/" + reader(p))));
                replies.add(praise);
            }
        }
        if (desc) Collections.reverse(replies);
        JsonArray ordered = new JsonArray();
        for (JsonElement reply : replies) ordered.add(reply);
        return page(ordered, asked);
    }

    /** the params asking for the server's day (dayTime): a live's programmes of today (recentBroadcast) */
    private static Map<String, String> today(Map<String, String> p) {
        Map<String, String> today = new HashMap<>(p);
        today.put("dayTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now())));
        return today;
    }

    /** common/getWebUrl: the page of the type that webType names (help, about, the agreements regist, privacy, underaged and
     * cancellation), as WebSite reads it */
    private static JsonObject webPage(JsonObject lists, Map<String, String> p) {
        for (JsonElement page : lists.getAsJsonArray("common/getWebUrl")) {
            if (is(page.getAsJsonObject().get("webType"), p.get("webType"))) return ok(page.getAsJsonObject(), "成功");
        }
        return fail("104", "页面不存在");
    }

    /** common/visit (the home page's footer): the app of the data's body with the content it holds (newsCount: its news) and its
     * fans (fansCount: the customers whose follows name its appId) */
    private static JsonObject visit(JsonObject app, JsonObject lists) {
        JsonObject body = app.deepCopy();
        body.addProperty("newsCount", String.valueOf(lists.getAsJsonArray("news/list").size()));
        int fans = 0;
        for (JsonElement follow : lists.getAsJsonArray("customer/followList")) {
            if (is(follow.getAsJsonObject().get("followId"), app.get("appId").getAsString())) fans++;
        }
        body.addProperty("fansCount", String.valueOf(fans));
        return ok(body, "成功");
    }

    /** civilized/statistic/mainPageInfo (数据展示, CiviliDataBean): the volunteers (those of the ranking and the registered ones ranked
     * after it), the organisations, and the volunteers' service hours */
    private JsonObject civilizedStatistics(JsonObject lists) {
        JsonArray ranking = lists.getAsJsonArray("civilized/volunteer/rank");
        int volunteers = ranking.size(), hours = 0;
        for (JsonElement volunteer : ranking) hours += volunteer.getAsJsonObject().get("volServiceDuration").getAsInt();
        for (JsonElement registration : data.getAsJsonArray("volunteers")) {
            JsonObject volunteer = registration.getAsJsonObject();
            if (volunteer.get("myRank").getAsInt() <= ranking.size()) continue;
            volunteers++;
            hours += volunteer.get("serviceDuration").getAsInt();
        }
        JsonObject body = new JsonObject();
        body.addProperty("volunteerNum", volunteers);
        body.addProperty("organNum", lists.getAsJsonArray("civilized/org/list").size());
        body.addProperty("serverTime", String.valueOf(hours));
        return ok(body, "成功");
    }

    /** the results with each circle's counts as the data holds them (an item with topicCount: the circle that its circelId names,
     * or its programId in a recommendation): its topics (topic/list), and the replies to them (replyCount) */
    private JsonElement counted(JsonElement results) {
        if (results.isJsonArray()) {
            for (JsonElement item : results.getAsJsonArray()) counted(item);
        } else if (results.isJsonObject()) {
            JsonObject item = results.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : item.entrySet()) counted(field.getValue());
            JsonElement circle = item.has("circelId") ? item.get("circelId") : item.get("programId");
            if (!item.has("topicCount") || circle == null) return results;
            JsonObject lists = data.getAsJsonObject("lists");
            Set<String> topics = new HashSet<>();
            for (JsonElement topic : lists.getAsJsonArray("topic/list")) {
                if (is(topic.getAsJsonObject().get("circelId"), circle.getAsString())) topics.add(topic.getAsJsonObject().get("topicId").getAsString());
            }
            item.addProperty("topicCount", String.valueOf(topics.size()));
            if (!item.has("replyCount")) return results;
            int replies = 0;
            for (JsonElement reply : lists.getAsJsonArray("reply/list")) {
                JsonElement topic = reply.getAsJsonObject().get("topicId");
                if (topic != null && topics.contains(topic.getAsString())) replies++;
            }
            item.addProperty("replyCount", String.valueOf(replies));
        }
        return results;
    }

    /** a share url of what the request names (its params but the common ones: a 轻快号 page by locationType and appendValue, a linkage
     * circle by queryAppid and shareType): the data's share page with them as its query */
    private static JsonObject shareUrl(JsonObject page, Map<String, String> p) {
        StringBuilder url = new StringBuilder(page.get("shareUrl").getAsString());
        for (Map.Entry<String, String> param : new TreeMap<>(p).entrySet()) {
            if (COMMON.contains(param.getKey())) continue;
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(param.getKey()).append('=').append(encoded(param.getValue()));
        }
        JsonObject body = new JsonObject();
        body.addProperty("shareUrl", url.toString());
        return ok(body, "成功");
    }

    /** the text as a url's query value */
    private static String encoded(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** common/shortURL: the short url of the long one (urlLong): the data's short address and a number, given once per long url */
    private JsonObject shortUrl(JsonObject shortAddress, Map<String, String> p) {
        String longUrl = p.get("urlLong");
        if (longUrl == null || longUrl.isEmpty()) return fail("102", "没有要转换的链接");
        JsonObject body = new JsonObject();
        body.addProperty("url_short", shortUrls.computeIfAbsent(longUrl, url -> shortAddress.get("url_short").getAsString() + (shortUrls.size() + 1)));
        return ok(body, "成功");
    }

    /** video/recentVideoList for a category video (programType categoryVideo, the category as columnId): the category's videos, from
     * the list that holds them */
    private JsonObject categoryRecent(JsonObject lists, Map<String, String> p) {
        Map<String, String> category = new HashMap<>(p);
        category.remove("programType");
        category.put("channelId", p.getOrDefault("columnId", ""));
        category.remove("columnId");
        return page(lists.getAsJsonArray(sharedList("categoryVideo")), category);
    }

    /** the captcha checked, an SMS code for the customer of that mobile (mobile = RSA(mobile)), kept and printed as a gateway would send it */
    private JsonObject findPasswordSms(Map<String, String> p) {
        String captcha = captchas.get(p.get("udid"));
        if (captcha == null || !captcha.equalsIgnoreCase(p.get("randomCode"))) return fail("204", "图片验证码错误，请刷新后重新输入");
        String mobile = decrypt(p.get("mobile"));
        if (customerOfMobile(mobile) == null) return fail("102", "用户不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 您的验证码是 " + code);
        return ok(new JsonObject(), "验证码已发送");
    }

    /** mobile = RSA(mobile), smsCode as customer/getFindPwSMS sent it, password = RSA(MD5(new password)): the customer's new password */
    private JsonObject findPassword(Map<String, String> p) {
        String mobile = decrypt(p.get("mobile"));
        JsonObject customer = customerOfMobile(mobile);
        if (customer == null) return fail("102", "用户不存在");
        if (!smsCodes.containsKey(mobile) || !smsCodes.get(mobile).equals(p.get("smsCode"))) return fail("11012", "短信验证码错误，请重新获取");
        smsCodes.remove(mobile);
        customer.addProperty("password", decrypt(p.get("password")));
        return ok(new JsonObject(), "成功");
    }

    private JsonObject customerOfMobile(String mobile) {
        for (JsonElement c : data.getAsJsonArray("customers")) {
            if (c.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return c.getAsJsonObject();
        }
        return null;
    }

    /** the stored file of the upload (parseMultipart) as an ImgBean: its URL is its id (imgIds, imageUrls, customerImg) and thumbnail */
    private JsonObject upload(Map<String, String> p) {
        if (p.get("file") == null) return fail("102", "没有上传的文件");
        JsonObject image = new JsonObject();
        image.addProperty("image_id", url() + "upload/" + p.get("file"));
        image.addProperty("thumbnails_img", url() + "upload/" + p.get("file"));
        image.addProperty("imgName", p.get("fileName"));
        image.addProperty("width", Integer.parseInt(p.getOrDefault("width", "0")));
        image.addProperty("height", Integer.parseInt(p.getOrDefault("height", "0")));
        return ok(image, "上传成功");
    }

    /** setRead: the agreement of that type (privacy/unreadList) read */
    private JsonObject privacyRead(Map<String, String> p) {
        for (JsonElement agreement : data.getAsJsonObject("lists").getAsJsonArray("privacy/unreadList")) {
            if (is(agreement.getAsJsonObject().get("type"), p.get("type"))) agreement.getAsJsonObject().addProperty("readedFlag", 1);
        }
        return ok(new JsonObject(), "成功");
    }

    /** unreadCount: how many types of message (message/list's messageType) have unread ones for the reader (all but those whose
     * hasUnread is false and those the reader has read: a new message is unread); readMessage: the messages of that type read by
     * the reader */
    private JsonObject messages(String method, Map<String, String> p) {
        JsonObject lists = data.getAsJsonObject("lists"), body = new JsonObject();
        if (method.equals("readMessage")) {
            for (JsonElement message : lists.getAsJsonArray("message/list")) {
                if (is(message.getAsJsonObject().get("messageType"), p.get("messageType"))) {
                    read.add(message.getAsJsonObject().get("messageId").getAsString() + "/" + reader(p));
                }
            }
            return ok(body, "成功");
        }
        int count = 0;
        for (JsonElement kind : messageKinds(lists, reader(p))) {
            if (is(kind.getAsJsonObject().get("hasUnread"), "true")) count++;
        }
        body.addProperty("count", count);
        return ok(body, "成功");
    }

    /** messageList (the message centre's rows): of each type of message (message/list's messageType) the newest, unread (hasUnread)
     * while one of the type is for the reader */
    private JsonArray messageKinds(JsonObject lists, String reader) {
        Map<String, JsonObject> newest = new TreeMap<>();
        Set<String> unread = new HashSet<>();
        for (JsonElement e : lists.getAsJsonArray("message/list")) {
            JsonObject message = e.getAsJsonObject();
            String type = message.get("messageType").getAsString();
            if (!newest.containsKey(type) || message.get("createTime").getAsString().compareTo(newest.get(type).get("createTime").getAsString()) > 0) {
                newest.put(type, message);
            }
            if (!is(message.get("hasUnread"), "false") && !read.contains(message.get("messageId").getAsString() + "/" + reader)) unread.add(type);
        }
        JsonArray kinds = new JsonArray();
        for (Map.Entry<String, JsonObject> kind : newest.entrySet()) {
            JsonObject row = kind.getValue().deepCopy();
            row.addProperty("hasUnread", String.valueOf(unread.contains(kind.getKey())));
            kinds.add(row);
        }
        return kinds;
    }

    /** topic/moreMessage, the customer's (none without a login) as CircleMessageBean reads them, newest first: by type the topics the
     * customer posted (isReleased), the customer's replies (isReply), the others' replies to the customer's topics (isReplyToMy) */
    private JsonArray topicMessages(JsonObject lists, Map<String, String> p) {
        JsonObject customer = customerOf(p);
        JsonArray messages = new JsonArray();
        if (customer == null) return messages;
        String type = p.getOrDefault("type", ""), me = customer.get("customerId").getAsString();
        if (type.equals("isReleased")) {
            for (JsonElement topic : lists.getAsJsonArray("topic/list")) {
                if (is(topic.getAsJsonObject().get("customerId"), me)) messages.add(topicMessage(topic.getAsJsonObject(), topic.getAsJsonObject()));
            }
            return messages;
        }
        JsonArray replies = lists.getAsJsonArray("reply/list");
        for (int i = replies.size() - 1; i >= 0; i--) {
            JsonObject reply = replies.get(i).getAsJsonObject();
            JsonObject topic = find(lists, "topic/list", Collections.singletonMap("topicId", reply.get("topicId").getAsString()), false);
            boolean mine = is(reply.get("customerId"), me);
            if (topic != null && (type.equals("isReply") ? mine : !mine && is(topic.get("customerId"), me))) messages.add(topicMessage(topic, reply));
        }
        return messages;
    }

    /** a message of topic/moreMessage: the topic's id, title and page, and what the post (the topic or a reply to it) tells: who
     * wrote it and when, a reply's text and floor */
    private static JsonObject topicMessage(JsonObject topic, JsonObject post) {
        JsonObject message = new JsonObject();
        for (String field : new String[]{"topicId", "topicTitle", "platformUrl"}) {
            if (topic.has(field)) message.add(field, topic.get(field));
        }
        for (String field : new String[]{"customerName", "customerImg", "createTime", "floor"}) {
            if (post.has(field)) message.add(field, post.get(field));
        }
        if (post != topic) message.add("replyContent", post.get("content"));
        return message;
    }

    private static boolean searchKind(String method) {
        for (String[] kind : SEARCH) {
            if (kind[0].equals(method)) return true;
        }
        return false;
    }

    /** the results of that kind: the items of its lists whose name holds the keyword (content), made within the time range (duration) */
    private JsonArray search(String method, Map<String, String> p) {
        String keyword = p.getOrDefault("content", ""), duration = p.getOrDefault("duration", "-1");
        JsonArray results = new JsonArray();
        for (String[] kind : SEARCH) {
            if (!kind[0].equals(method)) continue;
            for (JsonElement e : data.getAsJsonObject("lists").getAsJsonArray(kind[2])) {
                JsonObject item = e.getAsJsonObject();
                if (item.has(kind[5]) && item.get(kind[5]).getAsString().contains(keyword) && within(item, duration)) {
                    results.add(result(item, kind));
                }
            }
        }
        return results;
    }

    /** the item as a SearchBean of the kind */
    private static JsonObject result(JsonObject item, String[] kind) {
        JsonObject result = new JsonObject();
        result.add("programId", item.get(kind[4]));
        result.add("programType", kind[3].isEmpty() ? item.get("programType") : new JsonPrimitive(kind[3]));
        String[] fields = {"programName", kind[5], "programImg", kind[6], "platformUrl", kind[7]};
        for (int i = 0; i < fields.length; i += 2) {
            if (item.has(fields[i + 1])) result.add(fields[i], item.get(fields[i + 1]));
        }
        return result;
    }

    /** whether the item was made (createTime, publishTime) within the time range of the duration, by the server's clock; items without a time are */
    private static boolean within(JsonObject item, String duration) {
        JsonElement time = item.has("createTime") ? item.get("createTime") : item.get("publishTime");
        if (!duration.matches("[1-5]") || time == null) return true;
        try {
            long made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.getAsString()).getTime();
            return now() - made <= DURATION_DAYS[Integer.parseInt(duration)] * 24L * 3600 * 1000;
        } catch (ParseException e) {
            return true;
        }
    }

    /** resultCountNew: how many results each kind has for the keyword and the time range */
    private JsonObject searchCounts(Map<String, String> p) {
        JsonObject counts = new JsonObject();
        for (String[] kind : SEARCH) {
            counts.addProperty(kind[1], search(kind[0], p).size());
        }
        return counts;
    }

    /** qkmark/content/tabs: how many items of each content kind the request asks for (of a 轻快号: qkmarkId; by words: keyword;
     * of the 轻快号 followed: tabFlag 2) */
    private JsonObject qkmarkTabs(JsonObject lists, Map<String, String> p) {
        JsonObject counts = new JsonObject();
        for (String[] kind : QKMARK_CONTENT) {
            counts.add(kind[0], page(qkmarkContent(lists, kind[1], p), p).get("totalCount"));
        }
        return counts;
    }

    /** the items of a 轻快号 content list; with tabFlag 2 (关注) those of the 轻快号 that the customer of the token follows */
    private JsonArray qkmarkContent(JsonObject lists, String list, Map<String, String> p) {
        if (!"2".equals(p.get("tabFlag"))) return lists.getAsJsonArray(list);
        JsonArray followed = new JsonArray();
        JsonObject customer = customerOf(p);
        for (JsonElement item : lists.getAsJsonArray(list)) {
            JsonElement qkmark = item.getAsJsonObject().get("qkmarkId");
            if (qkmark != null && ownItem(own("qkmark/followList"), qkmark.getAsString(), customer) != null) followed.add(item);
        }
        return followed;
    }

    /** qkmark/isAttention: the 轻快号 that qkmarkId names followed by the customer of the token (attentionStatus 1: an item of the
     * customer's follow list, which its details then tell as followedFlag 1) or no more (2) */
    private JsonObject qkmarkAttention(JsonObject lists, Map<String, String> p) {
        JsonObject customer = customerOf(p);
        if (customer == null) return fail("201", "请先登录");
        if (find(lists, "qkmark/registration/", p, false) == null) return fail("104", "轻快号不存在");
        String id = p.get("qkmarkId");
        lists.getAsJsonArray("qkmark/followList").remove(ownItem(own("qkmark/followList"), id, customer));
        if (!"1".equals(p.get("attentionStatus"))) return ok(new JsonObject(), "已取消关注");
        JsonObject follow = new JsonObject();
        follow.addProperty("qkmarkId", id);
        follow.add("customerId", customer.get("customerId"));
        atHead(lists, "qkmark/followList", follow);
        return ok(new JsonObject(), "关注成功");
    }

    /** the 轻快号 of the ranking that the customer follows (tabFlag 2, 关注): those that the customer's follow list names */
    private JsonArray followedQkmarks(JsonObject lists, JsonObject customer) {
        JsonArray followed = new JsonArray();
        for (JsonElement qkmark : lists.getAsJsonArray("qkmark/rankingList/getList")) {
            if (ownItem(own("qkmark/followList"), qkmark.getAsJsonObject().get("qkMarkKey").getAsString(), customer) != null) followed.add(qkmark);
        }
        return followed;
    }

    /** the server's clock: this machine's, moved by the setting qingk.server.clockOffset (ms) */
    private static long now() {
        return System.currentTimeMillis() + Long.getLong("qingk.server.clockOffset", 0);
    }

    /** the update check of the data (ret: 100, or 209 trial over, 900 stopped; version, forceUpdate, descript), with layout.xml as the home page's layout */
    private JsonObject checkUpdate() {
        JsonObject update = data.getAsJsonObject("checkUpdate");
        JsonObject body = update.deepCopy();
        body.remove("ret");
        body.addProperty("layout", layout);
        JsonObject r = ok(body, "成功");
        r.add("ret", update.get("ret"));
        return r;
    }

    /** the text of a Base64 RSA ciphertext; a value that is none (HomePageActivity's auto login sends the mobile) as it is */
    private String decrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private static JsonObject ok(JsonObject body, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("ret", "100");
        r.addProperty("msg", msg);
        r.add("body", body);
        return r;
    }

    private static JsonObject fail(String ret, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("ret", ret);
        r.addProperty("msg", msg);
        return r;
    }

    /** the items that the request's params ask for (matches), one page of step from beginNum (0-based) or page (1-based) */
    private JsonObject page(JsonArray items, Map<String, String> p) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : items) {
            if (matches(e.getAsJsonObject(), p)) matching.add(e);
        }
        int step = p.containsKey("step") ? Integer.parseInt(p.get("step")) : 20;
        int begin = p.containsKey("beginNum") ? Integer.parseInt(p.get("beginNum"))
                : p.containsKey("page") ? Math.max(Integer.parseInt(p.get("page")) - 1, 0) * step : 0;
        JsonArray list = new JsonArray();
        for (int i = begin; i < Math.min(begin + step, matching.size()); i++) list.add(matching.get(i));
        JsonObject r = ok(new JsonObject(), "成功");
        r.add("list", list);
        r.addProperty("totalCount", matching.size());
        return r;
    }

    /** whether the item is what the params ask for, on the fields it has: a param left empty or "-1" asks for all (BaseListActivity);
     * a channel param naming a channel asks for that channel's items (ofChannel); actLifecycle asks by number (0: all) for a
     * state that the items name; a search param (KEYWORDS) for the items whose name holds its words; any other param asks for the
     * items whose field of its name has its value; query_appId (轻快联动) for the linkages of that station */
    private boolean matches(JsonObject item, Map<String, String> p) {
        for (Map.Entry<String, String> param : p.entrySet()) {
            String key = param.getKey(), value = param.getValue();
            // goodsRecomQingk/list's url is the mall whose goods it asks for; the goods' url is their own page
            if (COMMON.contains(key) || key.equals("url") || value.isEmpty() || value.equals("-1")) continue;
            JsonObject channel = CHANNEL.contains(key) ? channel(value) : null;
            if (channel != null) {
                if (!ofChannel(item, key, channel)) return false;
            } else if (KEYWORDS.contains(key)) {
                if (!holds(item, value)) return false;
            } else if (key.equals("actLifecycle") && value.matches("[0-3]")) {
                if (!value.equals("0") && !is(item.get(key), LIFECYCLES[Integer.parseInt(value)])) return false;
            } else if (key.equals("query_appId")) {
                if (!ofStation(item, value)) return false;
            } else if (item.has(key) && !is(dated(item.get(key)), value)) {
                return false;
            }
        }
        return true;
    }

    /** whether the linkage is one of those that the station's circle (linkageCircle/circleList, appInformationKey) lists: its
     * linkageUrl is one of their targetUrls */
    private boolean ofStation(JsonObject item, String appId) {
        for (JsonElement circle : data.getAsJsonObject("lists").getAsJsonArray("linkageCircle/circleList")) {
            if (!is(circle.getAsJsonObject().get("appInformationKey"), appId)) continue;
            for (JsonElement linkage : circle.getAsJsonObject().getAsJsonArray("linkageList")) {
                if (is(item.get("linkageUrl"), linkage.getAsJsonObject().get("targetUrl").getAsString())) return true;
            }
        }
        return false;
    }

    /** whether a name or title of the item (a field named …Name or …Title) holds the words */
    private static boolean holds(JsonObject item, String words) {
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            String name = field.getKey().toLowerCase();
            if ((name.endsWith("name") || name.endsWith("title")) && field.getValue().isJsonPrimitive()
                    && field.getValue().getAsString().contains(words)) return true;
        }
        return false;
    }

    /** the channel of that id: an item of the programType lists (programTypeId, itemsName); null if none is */
    private JsonObject channel(String id) {
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("lists").entrySet()) {
            if (!list.getKey().startsWith("programType/")) continue;
            for (JsonElement channel : list.getValue().getAsJsonArray()) {
                if (is(channel.getAsJsonObject().get("programTypeId"), id)) return channel.getAsJsonObject();
            }
        }
        return null;
    }

    /** whether the item is of the channel: its channelId is the channel's id, or its field of the param's name holds the
     * channel's id or its name (an organisation's orgType, an activity's actType, as their pages show them) */
    private static boolean ofChannel(JsonObject item, String param, JsonObject channel) {
        String id = channel.get("programTypeId").getAsString(), name = channel.get("itemsName").getAsString();
        return is(item.get("channelId"), id) || is(item.get(param), id) || is(item.get(param), name);
    }

    /** whether a field is the text */
    private static boolean is(JsonElement field, String text) {
        return field != null && field.isJsonPrimitive() && field.getAsString().equals(text);
    }

    /** the first item of the lists (those whose name starts so) that the request names (named); the item after it if next is asked */
    private static JsonObject find(JsonObject lists, String listsStart, Map<String, String> p, boolean next) {
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(listsStart)) continue;
            JsonArray items = list.getValue().getAsJsonArray();
            for (int i = 0; i < items.size(); i++) {
                if (!named(items.get(i).getAsJsonObject(), p)) continue;
                if (!next) return items.get(i).getAsJsonObject();
                return i + 1 < items.size() ? items.get(i + 1).getAsJsonObject() : null;
            }
        }
        return null;
    }

    /** the play address (SDUrl) of the programme programId among the items of its programType (or of the list that holds them) */
    private static JsonObject playerUrl(JsonObject lists, Map<String, String> p) {
        String type = p.getOrDefault("programType", ""), shared = sharedList(type);
        JsonObject item = find(lists, shared != null ? shared : type + "/", p, false);
        if (item == null || !item.has("SDUrl")) return fail("104", "获取播放地址失败");
        JsonObject body = new JsonObject();
        body.add("SDUrl", item.get("SDUrl"));
        return ok(body, "成功");
    }

    /** an on-site live's watch check (its modernWatchCheck: login or password): a password live is watched once its modernPassword is given */
    private static JsonObject watchCheck(JsonObject lists, String method, Map<String, String> p) {
        JsonObject item = find(lists, "modern/", p, false);
        if (item == null) return fail("104", "内容不存在");
        if (method.equals("passwordCheck")) {
            return is(item.get("modernPassword"), p.get("modernPassword")) ? ok(new JsonObject(), "密码校验成功") : fail("102", "密码不正确");
        }
        JsonObject body = new JsonObject();
        body.addProperty("locked", false);
        body.addProperty("directView", !is(item.get("modernWatchCheck"), "password"));
        return ok(body, "成功");
    }

    /** itemsCount: how many of the model's items that the params ask for (matches) came after refreshTime (yyyyMMddHHmmss), and the
     * time to ask from next: a live's comments (LiveBroadIntroCommentPresent) read count and lastTime, a picture-text live's posts
     * (LiveProgramPresenter) itemsCount and latestTime */
    private JsonObject itemsCount(JsonObject lists, String model, Map<String, String> p) {
        String since = p.getOrDefault("refreshTime", "");
        int count = 0;
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(model + "/")) continue;
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                JsonElement time = item.getAsJsonObject().get("createTime");
                if (matches(item.getAsJsonObject(), p) && time != null && time.getAsString().replaceAll("\\D", "").compareTo(since) > 0) count++;
            }
        }
        boolean comments = model.equals("comment");
        JsonObject body = new JsonObject();
        body.addProperty(comments ? "count" : "itemsCount", String.valueOf(count));
        body.addProperty(comments ? "lastTime" : "latestTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())));
        return body;
    }

    /** a copy of the results whose dates of the form "today[+days][ HH:mm[:ss]]" (the data's dates that the screens compare with
     * today: the check-in windows, the days of the live programmes) are on the server's day, or that many days after it */
    private static JsonElement dated(JsonElement results) {
        Matcher today = results.isJsonPrimitive() ? TODAY.matcher(results.getAsString()) : null;
        if (today != null && today.matches()) {
            long day = now() + (today.group(1) != null ? Integer.parseInt(today.group(1)) : 0) * 24L * 3600 * 1000;
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)) + today.group(2));
        }
        if (results.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : results.getAsJsonObject().entrySet()) copy.add(field.getKey(), dated(field.getValue()));
            return copy;
        }
        if (results.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : results.getAsJsonArray()) copy.add(dated(item));
            return copy;
        }
        return results;
    }

    /** an order of civilization practice: servicePunch checks in at the service of the order orderKey (punchFlag 1 start, 2 end:
     * punchStartTime/Address, the time to the minute); complete completes the order (orderStatus 4, completeTime); evaluate
     * evaluates the order orderKey (orderStatus 6: each volunteer's score, out of 10 as the detail halves it into stars, and text
     * from evaluates); these two for the order's customer (customerId) only */
    private JsonObject civilized(JsonObject lists, String model, String method, Map<String, String> p) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now()));
        String idField = method.equals("evaluate") ? "orderKey" : "orderId";
        String id = p.get(method.equals("servicePunch") ? "orderKey" : idField);
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(model + "/")) continue;
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                if (is(item.getAsJsonObject().get(idField), id)) items.add(item.getAsJsonObject());
            }
        }
        if (items.isEmpty()) return fail("104", "内容不存在");
        JsonObject customer = customerOf(p);
        for (JsonObject item : items) {
            if (!method.equals("servicePunch") && (customer == null || !is(item.get("customerId"), customer.get("customerId").getAsString()))) {
                return fail("104", "只能处理自己的点单");
            }
        }
        for (JsonObject item : items) {
            if (method.equals("complete")) {
                item.addProperty("orderStatus", "4");
                item.addProperty("completeTime", now);
            } else if (method.equals("evaluate")) {
                item.addProperty("orderStatus", "6");
                for (JsonElement evaluate : new JsonParser().parse(p.get("evaluates")).getAsJsonArray()) {
                    for (JsonElement volunteer : item.has("volunteers") ? item.getAsJsonArray("volunteers") : new JsonArray()) {
                        if (!is(volunteer.getAsJsonObject().get("volPhone"), evaluate.getAsJsonObject().get("volPhone").getAsString())) continue;
                        volunteer.getAsJsonObject().addProperty("serviceScore", String.valueOf(Math.round(evaluate.getAsJsonObject().get("volScore").getAsFloat() * 2)));
                        volunteer.getAsJsonObject().add("serviceAppraise", evaluate.getAsJsonObject().get("evaluate"));
                    }
                }
            } else { // servicePunch
                String end = "2".equals(p.get("punchFlag")) ? "End" : "Start";
                item.addProperty("punch" + end + "Time", p.get("punchTime").substring(0, "yyyy-MM-dd HH:mm".length()));
                item.addProperty("punch" + end + "Address", p.get("punchAddress"));
            }
        }
        return ok(new JsonObject(), "成功");
    }

    /** the list that holds the items of a model that has none of its own: a category video is a video of video/list (the list
     * CategoryVideoListActivity and VideoDetailInfoLayout show a category from), a live audio a programme of the live list (whose
     * items' programType tells the two apart), an on-site live's playback video (or a video in a mixed live's posts) one of the playback list; null for any other model */
    private static String sharedList(String model) {
        switch (model) {
            case "categoryVideo":
                return "video/list";
            case "liveAudio":
                return "liveVideo/list";
            case "modernVideo":
            case "mixLive":
                return "modern/playBackList";
            case "works":
                return "snap/worksList";
            default:
                return null;
        }
    }

    /** removes the item that the request names from every list of the model (model/list, model/myList, …), an item that names
     * its customer (customerId, a guest book message) at that customer's request only; false if none held such an item */
    private static boolean delete(JsonObject lists, String model, Map<String, String> p, JsonObject customer) {
        boolean found = false;
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(model + "/")) continue;
            for (Iterator<JsonElement> it = list.getValue().getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonObject item = it.next().getAsJsonObject();
                boolean mine = !item.has("customerId") || customer != null && is(item.get("customerId"), customer.get("customerId").getAsString());
                if (named(item, p) && mine) {
                    it.remove();
                    found = true;
                }
            }
        }
        return found;
    }

    /** whether an id param of the request (…Id, …ID) has the value of the item's field of that name; an id param that the item
     * has no field of names the item's own id, its first field (BaseDetailActivity's programId, ad/detail's infoId, …) */
    private static boolean named(JsonObject item, Map<String, String> p) {
        for (Map.Entry<String, String> param : p.entrySet()) {
            String key = param.getKey();
            JsonElement id = item.has(key) ? item.get(key) : item.entrySet().iterator().next().getValue();
            if ((key.endsWith("Id") || key.endsWith("ID")) && id.getAsString().equals(param.getValue())) return true;
        }
        return false;
    }

    /** what the list's items tell that a post doesn't send: when it was made (now), and who made it (the customer of the token) */
    private static void stamp(JsonObject item, JsonArray list, JsonObject customer) {
        if (list.size() == 0) return;
        JsonObject sample = list.get(0).getAsJsonObject();
        if (sample.has("createTime")) item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())));
        for (String field : new String[]{"customerId", "customerName", "customerImg"}) {
            if (customer != null && sample.has(field) && customer.has(field)) item.add(field, customer.get(field));
        }
    }

    /** what a post's list reads of it that the post sends otherwise: its text as contentText (topics, replies), a topic posted from
     * the app as a customer's (topicType), a reply's floor (one above the highest of the replies to what its ids name: its topic), a work's
     * pictures (imgIds, the uploads' URLs) as worksImg (the first) and imgUrls; a type sent by its id (an order's orderType) by
     * its name where the list's items name it, an order as placed then (orderTime, orderStatus 1: awaiting acceptance) with its chosen
     * service time under the names the detail reads (orderStartTime/orderEndTime as serviceBeginTime/serviceEndTime), a guest
     * book message awaiting review (status checking), a page of its own where the list's items have theirs under their id (a topic's
     * platformUrl) */
    private void posted(JsonObject item, JsonArray list, Map<String, String> p) {
        if (list.size() == 0) return;
        JsonObject sample = list.get(0).getAsJsonObject();
        for (Map.Entry<String, String> param : p.entrySet()) {
            JsonObject type = param.getKey().endsWith("Type") && sample.has(param.getKey()) && sample.get(param.getKey()).isJsonPrimitive()
                    && !param.getValue().isEmpty() ? channel(param.getValue()) : null;
            if (type != null && channel(sample.get(param.getKey()).getAsString()) == null) item.add(param.getKey(), type.get("itemsName"));
        }
        if (sample.has("orderStatus")) {
            item.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())));
            item.addProperty("orderStatus", "1");
            if (p.containsKey("orderStartTime")) item.addProperty("serviceBeginTime", p.get("orderStartTime"));
            if (p.containsKey("orderEndTime")) item.addProperty("serviceEndTime", p.get("orderEndTime"));
        }
        if (sample.has("leaveMessageId")) item.addProperty("status", "checking");
        if (sample.has("contentText") && p.containsKey("content")) item.addProperty("contentText", p.get("content"));
        if (sample.has("topicType")) item.addProperty("topicType", "customer");
        if (sample.has("platformUrl")) {
            String page = sample.get("platformUrl").getAsString(), sampleId = sample.entrySet().iterator().next().getValue().getAsString();
            String id = item.entrySet().iterator().next().getValue().getAsString();
            if (page.endsWith("/" + sampleId)) item.addProperty("platformUrl", page.substring(0, page.length() - sampleId.length()) + id);
        }
        if (sample.has("floor")) {
            Map<String, String> ids = new HashMap<>();
            for (Map.Entry<String, String> param : p.entrySet()) {
                if (param.getKey().endsWith("Id") && sample.has(param.getKey())) ids.put(param.getKey(), param.getValue());
            }
            int floor = 0;
            for (JsonElement other : list) {
                JsonElement its = other.getAsJsonObject().get("floor");
                if (matches(other.getAsJsonObject(), ids) && its != null && its.getAsString().matches("\\d+")) floor = Math.max(floor, its.getAsInt());
            }
            item.addProperty("floor", String.valueOf(floor + 1));
        }
        if (sample.has("worksImg") && p.containsKey("imgIds")) {
            item.addProperty("worksImg", p.get("imgIds").split(",")[0]);
            item.addProperty("imgUrls", p.get("imgIds"));
        }
    }

    /** praise/add: one more praise (praiseCount, or the item's likeNum or praiseNum) for the item that programType and programId name,
     * once per customer (per device without a login): ret 210 for a second */
    private JsonObject praise(JsonObject lists, Map<String, String> p) {
        String type = p.get("programType"), shared = sharedList(type);
        JsonObject item = find(lists, shared != null ? shared : type + "/", p, false);
        if (item == null) return fail("104", "内容不存在");
        if (!praised.add(type + "/" + p.get("programId") + "/" + reader(p))) {
            return fail("210", "您已经赞过了呢");
        }
        String field = item.has("likeNum") ? "likeNum" : item.has("praiseNum") ? "praiseNum" : "praiseCount";
        String count = String.valueOf((item.has(field) && item.get(field).getAsString().matches("\\d+") ? item.get(field).getAsInt() : 0) + 1);
        item.addProperty(field, count);
        JsonObject body = new JsonObject();
        body.addProperty("praiseCount", count);
        return ok(body, "点赞成功");
    }

    /** puts the posted fields as a new item, with a new id, at the head of the model's list and of the customer's own (myList) if the model has one
     * (a reply, on its floor, at the end, after the floors below it);
     * a post that names an item of the list by its id (a snap's work names the snap) goes to the model's list of such items */
    private JsonObject add(JsonObject lists, String model, Map<String, String> p) {
        String target = model + "/list";
        for (String key : lists.keySet()) {
            if ((!lists.has(target) || p.containsKey(idFields.get(target))) && key.startsWith(model + "/") && !p.containsKey(idFields.get(key))) target = key;
        }
        if (!lists.has(target)) lists.add(target, new JsonArray());
        // the id first, as in the items loaded
        String idField = idFields.getOrDefault(target, "id");
        JsonObject item = new JsonObject();
        item.addProperty(idField, model.replace('/', '-') + "-new" + nextId++);
        for (Map.Entry<String, String> param : p.entrySet()) {
            if (!COMMON.contains(param.getKey()) && !param.getKey().equals(idField)) item.addProperty(param.getKey(), param.getValue());
        }
        stamp(item, lists.getAsJsonArray(target), customerOf(p));
        posted(item, lists.getAsJsonArray(target), p);
        for (String key : new String[]{target, model + "/myList"}) {
            if (lists.has(key) && item.has("floor")) lists.getAsJsonArray(key).add(item);
            else if (lists.has(key)) atHead(lists, key, item);
        }
        return item;
    }

    /** puts the item at the head of the list */
    private static void atHead(JsonObject lists, String key, JsonObject item) {
        JsonArray grown = new JsonArray();
        grown.add(item);
        grown.addAll(lists.getAsJsonArray(key));
        lists.add(key, grown);
    }
}
