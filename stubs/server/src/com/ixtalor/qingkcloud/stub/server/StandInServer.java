package com.ixtalor.qingkcloud.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's server, which can't be had (shared/notes/app.md section 4): answers
 * REQUEST_URL + model + "/" + method (GET query or form POST) with {code, results:{ret, msg, body, list, totalCount}},
 * computed from the data file it loads at start (data.json: customers, bodies, lists) and changes as requests
 * add, delete or log in. The login's username and password come RSA-encrypted with the public key of
 * CommonUtils.encryptRSA; rsa-private.b64 (PKCS#8) beside the data decrypts them. Run: StandInServer [dir [port]] prints its URL.
 */
public class StandInServer {
    /** params every request carries, and the paging ones: never item fields */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("model", "method", "appid", "os", "timestamp",
            "terminal", "v", "udid", "token", "sign", "step", "beginNum", "page"));
    /** the customer's requests, answered for the customer of the request's token */
    private static final Set<String> ACCOUNT = new HashSet<>(Arrays.asList("customer/detail", "customer/update",
            "customer/updatePassword", "customer/bind", "customer/unbind"));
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
            parse(body.toString("UTF-8"), params);
        }
        if (ex.getRequestURI().getPath().equals("/customer/randomCode")) {
            ByteArrayOutputStream png = captcha(params.get("udid"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) {
                png.writeTo(os);
            }
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        synchronized (this) {
            answer.add("results", answer(ex.getRequestURI().getPath().substring(1), params));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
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
        } else if (path.equals("common/time")) {
            // the server's clock: this machine's, moved by the setting qingk.server.clockOffset (ms)
            long now = System.currentTimeMillis() + Long.getLong("qingk.server.clockOffset", 0);
            body.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        } else if (path.equals("common/checkUpdate")) {
            return checkUpdate();
        } else if (bodies.has(path)) {
            body = bodies.getAsJsonObject(path);
        } else if (lists.has(path)) {
            return page(lists.getAsJsonArray(path), p);
        } else if (method.toLowerCase().contains("detail")) {
            JsonObject item = find(lists, model, p);
            if (item == null) return fail("104", "内容不存在");
            body = item;
        } else if (method.startsWith("add")) {
            body = add(lists, model, p);
        } else if (method.startsWith("delete") || method.equals("clean")) {
            if (!delete(lists, model, p)) return fail("104", "内容不存在");
        } else {
            return fail("404", "接口不存在: " + path);
        }
        return ok(body, "成功");
    }

    /** username = RSA(mobile), password = RSA(MD5(pwd)); the customers keep the mobile and the MD5. The results carry beside the
     * customer (body) what the app reads of the whole results as a Customer: customerId, customerImg, score, qq, sina, wechat */
    private JsonObject login(Map<String, String> p) {
        String username = decrypt(p.get("username")), password = decrypt(p.get("password"));
        for (JsonElement c : data.getAsJsonArray("customers")) {
            JsonObject customer = c.getAsJsonObject();
            if (customer.get("username").getAsString().equals(username)
                    && customer.get("password").getAsString().equals(password)) {
                customer.addProperty("token", UUID.randomUUID().toString());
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
                for (String platform : new String[]{"qq", "sina", "wechat"}) {
                    bound.addProperty(platform, customer.has(platform) ? customer.get(platform).getAsString() : "0");
                }
                return ok(bound, "成功");
            default: // unbind
                customer.addProperty(p.get("type"), "0");
                return ok(new JsonObject(), "解除绑定成功");
        }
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

    /** the items that match the request's params on the fields they have, one page of step from beginNum (0-based) or page (1-based) */
    private static JsonObject page(JsonArray items, Map<String, String> p) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : items) {
            boolean match = true;
            for (Map.Entry<String, String> param : p.entrySet()) {
                JsonElement field = e.getAsJsonObject().get(param.getKey());
                if (!COMMON.contains(param.getKey()) && !param.getValue().isEmpty() && field != null
                        && !field.getAsString().equals(param.getValue())) match = false;
            }
            if (match) matching.add(e);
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

    /** the first item of the model's lists that the request names (named) */
    private static JsonObject find(JsonObject lists, String model, Map<String, String> p) {
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(model + "/")) continue;
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                if (named(item.getAsJsonObject(), p)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** removes the item that the request names from every list of the model (model/list, model/myList, …); false if none held it */
    private static boolean delete(JsonObject lists, String model, Map<String, String> p) {
        boolean found = false;
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(model + "/")) continue;
            for (Iterator<JsonElement> it = list.getValue().getAsJsonArray().iterator(); it.hasNext(); ) {
                if (named(it.next().getAsJsonObject(), p)) {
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

    /** puts the posted fields as a new item, with a new id, at the head of the model's list and of the customer's own (myList) if the model has one */
    private JsonObject add(JsonObject lists, String model, Map<String, String> p) {
        String target = model + "/list";
        for (String key : lists.keySet()) {
            if (!lists.has(target) && key.startsWith(model + "/")) target = key;
        }
        if (!lists.has(target)) lists.add(target, new JsonArray());
        // the id first, as in the items loaded
        String idField = idFields.getOrDefault(target, "id");
        JsonObject item = new JsonObject();
        item.addProperty(idField, model.replace('/', '-') + "-new" + nextId++);
        for (Map.Entry<String, String> param : p.entrySet()) {
            if (!COMMON.contains(param.getKey()) && !param.getKey().equals(idField)) item.addProperty(param.getKey(), param.getValue());
        }
        for (String key : new String[]{target, model + "/myList"}) {
            if (!lists.has(key)) continue;
            JsonArray grown = new JsonArray();
            grown.add(item);
            grown.addAll(lists.getAsJsonArray(key));
            lists.add(key, grown);
        }
        return item;
    }
}
