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
    private final JsonObject data;
    private final String layout;
    private final HttpServer server;
    private final PrivateKey key;
    private int nextId = 1;

    public StandInServer(File dir, int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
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
            // the captcha: an image of a code, as FindPasswordActivity shows it
            BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.fillRect(0, 0, 120, 48);
            g.setColor(Color.DARK_GRAY);
            g.drawString("1234", 40, 30);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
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
            // username = RSA(mobile), password = RSA(MD5(pwd)); the customers keep the mobile and the MD5
            String username = decrypt(p.get("username")), password = decrypt(p.get("password"));
            for (JsonElement c : data.getAsJsonArray("customers")) {
                JsonObject customer = c.getAsJsonObject();
                if (customer.get("username").getAsString().equals(username)
                        && customer.get("password").getAsString().equals(password)) {
                    customer.addProperty("token", UUID.randomUUID().toString());
                    JsonObject r = ok(customer.deepCopy(), "登录成功");
                    r.getAsJsonObject("body").remove("password");
                    r.add("customerImg", customer.get("customerImg"));
                    return r;
                }
            }
            return fail("102", "用户名或密码错误");
        } else if (path.equals("customer/findPassword")) {
            // mobile = RSA(mobile), password = RSA(MD5(new password)): the customer's new password
            for (JsonElement c : data.getAsJsonArray("customers")) {
                if (c.getAsJsonObject().get("mobile").getAsString().equals(decrypt(p.get("mobile")))) {
                    c.getAsJsonObject().addProperty("password", decrypt(p.get("password")));
                    return ok(body, "成功");
                }
            }
            return fail("102", "用户不存在");
        } else if (path.equals("common/time")) {
            // the server's clock: this machine's, moved by the setting qingk.server.clockOffset (ms)
            long now = System.currentTimeMillis() + Long.getLong("qingk.server.clockOffset", 0);
            body.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        } else if (path.equals("common/checkUpdate")) {
            body.addProperty("version", "7.3.0.5");
            body.addProperty("forceUpdate", false);
            body.addProperty("descript", "");
            body.addProperty("layout", layout);
        } else if (path.equals("mediaPlayer/getPlayerUrl")) {
            body = playerUrl(lists, p);
            if (body == null) return fail("104", "获取播放地址失败");
        } else if (path.equals("modern/permissionCheck") || path.equals("modern/passwordCheck")) {
            return watchCheck(lists, method, p);
        } else if (bodies.has(path)) {
            body = bodies.getAsJsonObject(path);
        } else if (lists.has(path)) {
            return page(lists.getAsJsonArray(path), p);
        } else if (method.toLowerCase().contains("detail")) {
            JsonObject item = find(lists, model, p, false);
            if (item == null) return fail("104", "内容不存在");
            body = item;
        } else if (method.startsWith("add")) {
            body = add(lists, model, p);
        } else if (method.startsWith("delete") || method.equals("clean")) {
            if (find(lists, model, p, true) == null) return fail("104", "内容不存在");
        } else {
            return fail("404", "接口不存在: " + path);
        }
        return ok(body, "成功");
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

    /** the play address (SDUrl) of the programme programId among the items of its programType's lists */
    private static JsonObject playerUrl(JsonObject lists, Map<String, String> p) {
        JsonObject item = find(lists, p.get("programType"), p, false);
        if (item == null || !item.has("SDUrl")) return null;
        JsonObject body = new JsonObject();
        body.add("SDUrl", item.get("SDUrl"));
        return body;
    }

    /** an on-site live's watch check (its modernWatchCheck: login or password): a password live is watched once its modernPassword is given */
    private static JsonObject watchCheck(JsonObject lists, String method, Map<String, String> p) {
        JsonObject item = find(lists, "modern", p, false);
        if (item == null) return fail("104", "内容不存在");
        if (method.equals("passwordCheck")) {
            return item.has("modernPassword") && item.get("modernPassword").getAsString().equals(p.get("modernPassword"))
                    ? ok(new JsonObject(), "密码校验成功") : fail("102", "密码不正确");
        }
        JsonObject body = new JsonObject();
        body.addProperty("locked", false);
        body.addProperty("directView", !(item.has("modernWatchCheck") && item.get("modernWatchCheck").getAsString().equals("password")));
        return ok(body, "成功");
    }

    /** the first item of the model's lists whose field named like an id param (…Id, …ID; programId: its id) has its value; removed if asked */
    private static JsonObject find(JsonObject lists, String model, Map<String, String> p, boolean remove) {
        for (Map.Entry<String, JsonElement> list : lists.entrySet()) {
            if (!list.getKey().startsWith(model + "/")) continue;
            for (Iterator<JsonElement> it = list.getValue().getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonObject item = it.next().getAsJsonObject();
                for (Map.Entry<String, String> param : p.entrySet()) {
                    String key = param.getKey();
                    // programId (BaseDetailActivity's detail) names the item's own id, its first field
                    JsonElement id = item.has(key) ? item.get(key) : key.equals("programId") ? item.entrySet().iterator().next().getValue() : null;
                    if ((key.endsWith("Id") || key.endsWith("ID")) && id != null && id.getAsString().equals(param.getValue())) {
                        if (remove) it.remove();
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** puts the posted fields as a new item, with a new id, at the head of the model's list and of the customer's own (myList) if the model has one */
    private JsonObject add(JsonObject lists, String model, Map<String, String> p) {
        String target = model + "/list";
        for (String key : lists.keySet()) {
            if (!lists.has(target) && key.startsWith(model + "/")) target = key;
        }
        if (!lists.has(target)) lists.add(target, new JsonArray());
        JsonArray list = lists.getAsJsonArray(target);
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> param : p.entrySet()) {
            if (!COMMON.contains(param.getKey())) item.addProperty(param.getKey(), param.getValue());
        }
        String idField = list.size() > 0 ? list.get(0).getAsJsonObject().keySet().iterator().next() : "id";
        item.addProperty(idField, model.replace('/', '-') + "-new" + nextId++);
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
