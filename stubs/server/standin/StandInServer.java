// Stand-in backend for the app's hosts (*.lottery.example, *.lottery-test.example), which cannot be had.
// Not part of the app: a test-source root. Answers are computed from the request, the JSON in stubs/server/data
// and the state kept here in memory (accounts, passport tokens, DR sessions, SMS codes).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    /** The files of the data directory by name without ".json". */
    static final Map<String, JsonObject> data = new HashMap<>();
    static final Map<String, Account> accounts = new ConcurrentHashMap<>();      // by _id
    static final Map<String, String> sessions = new ConcurrentHashMap<>();       // DR token -> _id
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();       // phone -> last code sent
    static final Set<String> devices = ConcurrentHashMap.newKeySet();            // "d" values handed out by GetPhoneS
    static final Map<String, String> vids = new ConcurrentHashMap<>();           // imei -> vid
    static final Map<String, Route> routes = new HashMap<>();
    static Path outbox;
    static boolean started;

    static class Identity { String name, card; }
    static class Bank { int bankid; String name, card; }

    static class Account {
        String _id, mobile, password = "", name, pic = "", remark = "", utk, nutk, third;
        boolean ismaster, isspecial, isagent;
        int level;
        float money;
        Identity identity;
        List<Bank> banks = new ArrayList<>();
        List<String> follows = new ArrayList<>(), collections = new ArrayList<>(), coupons = new ArrayList<>(), paid = new ArrayList<>();
        List<String> specials = new ArrayList<>();   // the follows marked special (特别关注)
    }

    interface Route { Object run(Req r) throws Exception; }

    /** China time (GMT+8): the app reads the server's times in it, so the stand-in formats them in it whatever the machine's zone. */
    static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    static SimpleDateFormat china(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, java.util.Locale.CHINA);
        f.setTimeZone(CHINA);
        return f;
    }

    /** One request: host kind, normalised path, query + form/JSON/multipart fields, and the DR session. */
    static final class Req {
        String kind, path, token = "";
        final Map<String, String> p = new HashMap<>();
        Account user;
        String p(String k) { String v = p.get(k); return v == null ? "" : v; }
        String last() { return path.substring(path.lastIndexOf('/') + 1); }
    }

    /** A BaseDataModel reply other than plain success. */
    static final class Env {
        final int status; final String msg; final Object model;
        Env(int status, String msg, Object model) { this.status = status; this.msg = msg; this.model = model; }
    }

    /** A passport/data-center error: HTTP status with body {statusCode, message}. */
    static final class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    /** Thrown by need(): the DR token is unknown. */
    static final class Expired extends RuntimeException {}

    // ---------------------------------------------------------------- endpoints
    static void routes() {
        JsonObject base = data.get("base");
        dr("GetPhoneS", r -> {
            String d = hex(8);
            devices.add(d);
            return status(1, "", d);
        });
        dr("GetValidateCode", r -> sendCode(r, false));
        dr("GetForgetValidateCode", r -> sendCode(r, true));
        dr("ForgetPassword", r -> {
            Account a = byMobile(r.p("phone"));
            if (a == null) return new Env(1, "号码不存在", null);
            if (r.p("password").length() < 6) return new Env(1, "密码至少6位", null);
            if (!useCode(r.p("phone"), r.p("validate"))) return new Env(1, "验证码错误", null);
            a.password = r.p("password");
            signOut(a);
            return new Env(0, "密码设置成功", new JsonObject());
        });
        dr("modifypassword", r -> {
            Account a = need(r);
            if (!a.password.isEmpty() && !a.password.equals(r.p("oldpassword"))) return new Env(1, "原密码错误", null);
            if (r.p("newpassword").length() < 6) return new Env(1, "新密码至少6位", null);
            a.password = r.p("newpassword");
            signOut(a);
            r.user = null;
            return new Env(0, "修改密码成功", null);
        });
        dr("VipcLogin", r -> {
            Account a = accounts.get(r.p("uid"));
            boolean utkOk = a != null && a.utk != null && a.utk.equals(r.p("utk"));
            boolean nutkOk = a != null && a.nutk != null && a.nutk.equals(r.p("nutk"));
            if (!utkOk && !nutkOk) return new Env(1, "登录信息已失效，请重新登录", null);
            r.token = hex(16);
            sessions.put(r.token, a._id);
            r.user = a;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("ismaster", a.ismaster);
            m.put("identity", a.identity != null ? 1 : 0);
            return m;
        });
        dr("Member", r -> {
            Account a = need(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("pic", a.pic);
            m.put("remark", a.remark);
            m.put("level", a.level);
            m.put("ismaster", a.ismaster);
            m.put("isspecial", a.isspecial);
            m.put("isagent", a.isagent);
            // Always false, whatever the account.
            m.put("isguess5buy", false);
            m.put("collectioncount", a.collections.size());
            m.put("followcount", a.follows.size());
            m.put("fanscount", accounts.values().stream().filter(o -> o.follows.contains(a._id)).count());
            m.put("couponcount", a.coupons.size());
            m.put("paycount", a.paid.size());
            // no message store yet: nothing unread
            for (String k : new String[] {"messagecount", "buymsgcount", "couponmsgcount", "questionmsgcount", "diccountmsgcount"}) m.put(k, 0);
            m.put("ishavenewfans", false);
            return m;
        });
        dr("getuserdetail", r -> {
            Account a = need(r);
            Map<String, Object> regist = new LinkedHashMap<>();
            regist.put("mobile", a.mobile == null ? "" : a.mobile);
            regist.put("name", a.name);
            regist.put("igval", a.password.isEmpty());   // no password yet: the password screen sets one
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("regist", regist);
            m.put("identity", a.identity);
            m.put("banks", a.banks);
            m.put("pic", a.pic);
            return m;
        });
        dr("Quit", r -> {
            if (r.user != null) sessions.remove(r.token);
            r.user = null;
            return null;
        });
        dr("GetVid", r -> {
            String vid = r.p("imei").isEmpty() ? hex(16) : vids.computeIfAbsent(r.p("imei"), k -> hex(16));
            Map<String, String> m = new HashMap<>();
            m.put("vid", vid);
            return m;
        });
        // The same stored answer from base.json for every request and every user, signed in or
        // not.
        dr("BetButton", r -> base.get("betButton"));
        dr("getactives", r -> {
            String now = china("yyyy-MM-dd HH:mm").format(new Date());
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : base.getAsJsonArray("actives")) {
                JsonObject o = e.getAsJsonObject();
                if ((r.p("position").isEmpty() || r.p("position").equals(o.get("position").getAsString()))
                        && o.get("start").getAsString().compareTo(now) <= 0) {
                    JsonObject c = o.deepCopy();
                    c.addProperty("link", o.get("url").getAsString());
                    out.add(c);
                }
            }
            return out;
        });
        raw("dr", "version", r -> {
            // the common query's version (121 = 1.2.1): a client already on the latest gets a blank content
            JsonObject v = base.getAsJsonObject("version").deepCopy();
            if (r.p("version").matches("\\d+")
                    && Integer.parseInt(r.p("version")) >= Integer.parseInt(v.get("version").getAsString().replace(".", ""))) {
                v.addProperty("content", "");
            }
            return v;
        });

        raw("passport", "auth/setting", r -> base.get("auth"));
        raw("passport", "auth/login", r -> {
            Account a;
            if (!r.p("nutk").isEmpty()) {
                a = byNutk(r.p("nutk"));
                if (a == null) throw new HttpError(401, "登录已失效，请重新登录");
            } else {
                a = byMobile(r.p("mobile"));
                if (a == null) throw new HttpError(404, "用户不存在");
                if (!r.p("messageCode").isEmpty()) {
                    if (!useCode(a.mobile, r.p("messageCode"))) throw new HttpError(400, "验证码错误");
                } else if (a.password.isEmpty() || !a.password.equals(r.p("password"))) {
                    throw new HttpError(400, "密码错误");
                }
            }
            return signIn(a);
        });
        raw("passport", "v2/auth/register", r -> {
            String mobile = r.p("mobile"), password = r.p("password");
            if (!mobile.matches("1\\d{10}")) throw new HttpError(400, "手机号格式不正确");
            if (byMobile(mobile) != null) throw new HttpError(409, "该手机号已注册");
            if (password.length() < 6) throw new HttpError(400, "密码至少6位");
            if (base.getAsJsonObject("auth").get("signNeedCode").getAsBoolean() && !useCode(mobile, r.p("messageCode")))
                throw new HttpError(400, "短信验证码错误");
            Account a = newAccount("用户" + mobile.substring(7));
            a.mobile = mobile;
            a.password = password;
            return signIn(a);
        });
        raw("passport", "user/info", r -> {
            Account a = byNutk(r.p("nutk"));
            if (a == null) throw new HttpError(401, "登录已失效，请重新登录");
            return vipcUser(a);
        });
        raw("passport", "v2/auth/login/*", r -> {
            if (r.p("code").isEmpty()) throw new HttpError(400, "授权失败");
            String third = r.last() + ":" + r.p("code");
            Account a = accounts.values().stream().filter(o -> third.equals(o.third)).findFirst().orElse(null);
            if (a == null) {
                a = newAccount(r.last() + "用户" + r.p("code").substring(0, Math.min(4, r.p("code").length())));
                a.third = third;
            }
            return signIn(a);
        });
        raw("datacenter", "users/mobile/*", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("exists", byMobile(r.last()) != null);
            return m;
        });
        // each area of the app adds its endpoints in its own class
        ShellRoutes.routes();
        AccountRoutes.routes();
        NewsRoutes.routes();
        ViewpointRoutes.routes();
        MatchRoutes.routes();
        ExpertRoutes.routes();
        ResultsRoutes.routes();
    }

    static Object sendCode(Req r, boolean forget) throws IOException {
        String phone = r.p("phone");
        if (!devices.contains(r.p("d"))) return new Env(1, "请求已失效，请重试", status(0, "请求已失效", ""));
        if (!phone.matches("1\\d{10}")) return new Env(1, "请正确输入手机号", status(0, "请正确输入手机号", r.p("d")));
        Account a = byMobile(phone);
        if (!forget && a != null) return new Env(1, "账号已存在", status(0, "账号已存在", r.p("d")));
        if (forget && a == null) return new Env(1, "号码不存在", status(0, "号码不存在", r.p("d")));
        String code = String.format("%06d", RND.nextInt(1000000));
        smsCodes.put(phone, code);
        // The answer says the code was sent, but no text message goes out. The code is printed to
        // standard output and appended to the outbox file (property standin.outbox, default
        // target/standin/sms.log), so a test has to read it from there.
        String line = phone + " 验证码 " + code + "\n";
        System.out.print("[standin sms] " + line);
        Files.createDirectories(outbox.toAbsolutePath().getParent());
        Files.write(outbox, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return new Env(0, "验证码已发送", status(1, "", r.p("d")));
    }

    // ---------------------------------------------------------------- state helpers
    static Map<String, Object> status(int ok, String message, String d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ok", ok);
        m.put("message", message);
        m.put("imageVerifyUri", "");
        m.put("d", d);
        return m;
    }

    /** A code is good once: the last one sent to that phone. */
    static boolean useCode(String phone, String code) {
        return !code.isEmpty() && smsCodes.remove(phone, code);
    }

    static Account byMobile(String m) {
        return accounts.values().stream().filter(a -> m.equals(a.mobile)).findFirst().orElse(null);
    }

    static Account byNutk(String t) {
        return t.isEmpty() ? null : accounts.values().stream().filter(a -> t.equals(a.nutk)).findFirst().orElse(null);
    }

    static Account newAccount(String name) {
        Account a = new Account();
        a._id = Long.toHexString(System.currentTimeMillis() / 1000) + hex(8);
        a.name = name;
        accounts.put(a._id, a);
        return a;
    }

    /** Passport login: fresh utk (and nutk on first login), answered as VipcLoginUserModel. */
    static Object signIn(Account a) {
        a.utk = hex(16);
        if (a.nutk == null) a.nutk = hex(16);
        return vipcUser(a);
    }

    /** Ends every DR session and passport token of the account. */
    static void signOut(Account a) {
        sessions.values().removeIf(a._id::equals);
        a.utk = null;
        a.nutk = null;
    }

    static Map<String, Object> vipcUser(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("_id", a._id);
        m.put("utk", a.utk);
        m.put("nutk", a.nutk);
        m.put("mobile", a.mobile == null ? "" : a.mobile);
        return m;
    }

    /** Paging convention for list endpoints: pn is 1-based; a bad or missing pn is page 1. */
    static <T> List<T> page(List<T> all, Req r, int size) {
        int pn = r.p("pn").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pn"))) : 1;
        return all.subList(Math.min(all.size(), (pn - 1) * size), Math.min(all.size(), pn * size));
    }

    static Account need(Req r) {
        if (r.user == null) throw new Expired();
        return r.user;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- transport
    /** An enveloped endpoint on the DAREN host (dataapi/…, caiapi/…). */
    static void daren(String path, Route route) {
        dr(path, route);
        routes.put("daren:" + path, routes.remove("dr:" + path));
    }

    /** The object of a data array with that id, or null. */
    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static void dr(String action, Route route) {
        routes.put("dr:" + action, r -> {
            Object out;
            try {
                out = route.run(r);
            } catch (Expired e) {
                out = new Env(103, "登录已过期，请重新登录", null);
            }
            Env env = out instanceof Env ? (Env) out : new Env(0, "", out);
            Map<String, Object> addition = new LinkedHashMap<>();
            addition.put("token", r.user != null ? r.token : "");
            addition.put("money", r.user != null ? r.user.money : 0);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            addition.put("systime", utc.format(new Date()));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", env.status);
            m.put("msg", env.msg);
            m.put("model", env.model);
            m.put("addition", addition);
            return m;
        });
    }

    static void raw(String kind, String path, Route route) {
        routes.put(kind + ":" + path, route);
    }

    static String kind(String host) {
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        if (host.startsWith("dr.")) return "dr";
        if (host.contains("passport.")) return "passport";
        if (host.startsWith("data-center.")) return "datacenter";
        if (host.startsWith("img.")) return "img";
        return host.startsWith("daren.") ? "daren" : "web";
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String rawPath = ex.getRequestURI().getPath();
        int code = 200;
        try {
            Req r = new Req();
            r.kind = kind(host);
            String path = rawPath.startsWith("/api/") ? rawPath.substring(5) : rawPath.substring(1);
            r.path = path.replaceAll("/+$", "").replaceAll("\\.action$", "");
            // Any request to an img host, or to a path ending in png, jpg, jpeg, gif or webp (any
            // case) on any host, gets 200 and a generated one-colour PNG. No image is looked up,
            // so a wrong image path never fails here.
            if (r.kind.equals("img") || rawPath.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                send(ex, 200, "image/png", png(rawPath));
                return;
            }
            readParams(ex, r);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");   // web pages: uid, utk, nutk (BrowserActivity.setCookie)
            if (cookie != null) for (String c : cookie.split(";\\s*")) if (c.contains("=")) r.p.putIfAbsent(c.substring(0, c.indexOf('=')), c.substring(c.indexOf('=') + 1));
            String header = ex.getRequestHeaders().getFirst("token");
            r.token = r.p("token").isEmpty() && header != null ? header : r.p("token");
            String id = sessions.get(r.token);
            r.user = id == null ? null : accounts.get(id);
            Route route = routes.get(r.kind + ":" + r.path);
            if (route == null && r.path.contains("/")) route = routes.get(r.kind + ":" + r.path.substring(0, r.path.lastIndexOf('/')) + "/*");
            // A path with no route and no .action suffix on a daren or web host never gets a 404.
            // It gets a generated placeholder page showing only a title taken from the path, the
            // host and path, and the signed-in user, if any.
            if (route == null && !rawPath.endsWith(".action") && (r.kind.equals("daren") || r.kind.equals("web"))) {
                send(ex, 200, "text/html;charset=UTF-8", page(host, rawPath, r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) throw new HttpError(404, "no such endpoint: " + rawPath);
            Object out = route.run(r);
            if (out instanceof String && rawPath.endsWith(".html")) {
                send(ex, 200, "text/html;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(ex, 200, out);
        } catch (HttpError e) {
            code = e.code;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("statusCode", e.code);
            m.put("message", e.getMessage());
            sendJson(ex, e.code, m);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("statusCode", 500);
            m.put("message", String.valueOf(e));
            sendJson(ex, 500, m);
        } finally {
            System.out.println("[standin] " + ex.getRequestMethod() + " " + host + rawPath + " -> " + code);
        }
    }

    /** Query, then the body: form-urlencoded, JSON (string/number/boolean members) or multipart text parts. */
    static void readParams(HttpExchange ex, Req r) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return;
        if (type.contains("json")) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (type.contains("multipart")) {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");   // the boundary keeps its case
            String boundary = ct.substring(ct.toLowerCase().indexOf("boundary=") + 9).trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (head.contains("filename=")) r.p.merge("files", "1", (a, b) -> "" + (Integer.parseInt(a) + 1));   // file parts: counted
                if (!name.find() || head.contains("filename=")) continue;
                String value = part.substring(sep + 4).replaceFirst("\r\n$", "");
                r.p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static String page(String host, String path, Req r) {
        String title = path.replaceAll(".*/", "").replaceAll("\\.html?$", "");
        Account user = r.user, c = accounts.get(r.p("uid"));
        // the app's browser names its user by the passport's uid and utk (its cookies on .lottery.example), not by the DR token
        if (user == null && c != null && c.utk != null && c.utk.equals(r.p("utk"))) user = c;
        String who = user != null ? "<p>当前用户：" + esc(user.name) + "</p>" : "<p>未登录</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title.isEmpty() ? host : title) + "</title></head>"
                + "<body><h1>" + esc(title.isEmpty() ? host : title) + "</h1><p>" + esc(host + path) + "</p>" + who + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 48x48 PNG in one colour taken from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    // ---------------------------------------------------------------- start
    static void load(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path f : files.filter(f -> f.toString().endsWith(".json")).collect(Collectors.toList())) {
                data.put(f.getFileName().toString().replaceFirst("\\.json$", ""),
                        GSON.fromJson(new String(Files.readAllBytes(f), StandardCharsets.UTF_8), JsonObject.class));
            }
        }
        List<Account> seed = GSON.fromJson(data.get("base").get("accounts"), new TypeToken<List<Account>>() {}.getType());
        for (Account a : seed) accounts.put(a._id, a);
    }

    /**
     * HTTPS on 443 and HTTP on 80, both on 127.0.0.1. TLS comes from a Conscrypt provider object: inside the
     * Robolectric test JVM an in-JVM SunJSSE server hangs.
     */
    public static synchronized void start(String keystore, char[] pass) throws Exception {
        if (started) return;
        load(Paths.get(System.getProperty("standin.data", "stubs/server/data")));
        outbox = Paths.get(System.getProperty("standin.outbox", "target/standin/sms.log"));
        routes();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "standin");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
        started = true;
    }
}
