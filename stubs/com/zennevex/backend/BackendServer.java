// Stand-in for the app's backend: an in-memory HTTP server on 127.0.0.1 for both API stacks (/v1/...), the web share pages a client opens (visits), OSS PutObject
// and, as the JVM's HTTP proxy, the app's image hosts (the stored pictures by file name).
package com.zennevex.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BackendServer {
    interface Handler { Object run(Req r) throws Exception; }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    record Route(String method, String[] parts, boolean open, Handler h) {}

    final class Req {
        final List<String> vars = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body;
        byte[] raw;
        String me, token;
        String v(int i) { return vars.get(i); }
        String q(String k) { return query.get(k); }
        String needQ(String k) { String s = query.get(k); if (s == null || s.isEmpty()) throw missing(k); return s; }
        JsonObject body() { if (body == null) throw new Fail(400, "缺少请求内容"); return body; }
        JsonObject agent() { return find("agents", me); }
    }

    static final int PAGE = 20;
    /** The picture of every community that has none of its own, the me page's row icon and the discovery feed's pictures: a plain placeholder this server serves. */
    static final String PLACEHOLDER_PIC = "/img/placeholder.png";
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject conf;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Map<String, JsonObject>> db = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>(), passwords = new HashMap<>(),
            byPhone = new HashMap<>(), byWx = new HashMap<>(), byCode = new HashMap<>(), merges = new HashMap<>();
    private final Map<String, Long> unitSeq = new HashMap<>();
    private final Map<String, Integer> visits = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Set<String> ossKeys = new HashSet<>(), teamPwdChanged = new HashSet<>();
    private long seq = 1;

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend: " + s.url() + "  (-Dagent.api.url=" + s.url() + "/v1 -Dagent.api2.url=" + s.url()
                + " -Dagent.oss.url=" + s.url() + ")");
    }

    /** Starts a server and points the app's base URLs at it, unless agent.api.url is already set. */
    public static BackendServer startForApp() throws IOException {
        if (System.getProperty("agent.api.url") != null) return null;
        BackendServer s = start(Integer.getInteger("backend.port", 0));
        System.setProperty("agent.api.url", s.url() + "/v1");
        System.setProperty("agent.api2.url", s.url());
        System.setProperty("agent.web.url", s.url());
        // the OSS SDK sends an IP endpoint no Host header unless configured for one; a host name needs none
        System.setProperty("agent.oss.url", s.url().replace("127.0.0.1", "localhost"));
        // the image hosts the app names (photos.example, img-bucket.example, ...) through this server; 127.0.0.1 and localhost stay direct (http.nonProxyHosts)
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("config.json");
        String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                : Files.readString(Paths.get(System.getProperty("backend.config", "stubs/com/zennevex/backend/config.json")));
        conf = gson.fromJson(text, JsonObject.class);
        for (JsonElement e : conf.getAsJsonArray("communities")) { // buildings go to the app as JSON text
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("buildings", c.get("buildings").toString());
            col("communities").put(str(c, "id"), c);
        }
        objects.put(PLACEHOLDER_PIC, Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4cekOSYhhVMOohuGrAQDXjHYfJ7xTsAAAAABJRU5ErkJggg==")); // 16x16, one grey
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + url());
    }

    private void log(String s) { System.out.println("[backend] " + s); }

    // ---- dispatch ----

    private void on(String m, String p, Handler h) { routes.add(new Route(m, p.split("/"), false, h)); }

    private void open(String m, String p, Handler h) { routes.add(new Route(m, p.split("/"), true, h)); }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath();
        byte[] raw = x.getRequestBody().readAllBytes();
        JsonObject out;
        synchronized (this) {
            if (x.getRequestURI().getHost() != null) { image(x); return; } // a proxied request: absolute URI
            if (!path.startsWith("/v1/")) { if (!sharePage(x, path)) oss(x, path, raw); return; }
            try {
                out = new JsonObject();
                out.addProperty("type", "ok");
                out.add("message", tree(dispatch(x, path.substring(4), raw)));
            } catch (Fail f) {
                out = error(f.code, f.getMessage());
            } catch (Exception e) {
                log("error " + x.getRequestMethod() + " " + path + ": " + e);
                out = error(500, "服务器错误: " + e.getMessage());
            }
        }
        send(x, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private Object dispatch(HttpExchange x, String path, byte[] raw) throws Exception {
        String[] segs = path.replaceAll("/+$", "").split("/");
        Req r = new Req();
        String qs = x.getRequestURI().getRawQuery();
        if (qs != null) for (String kv : qs.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        String type = x.getRequestHeaders().getFirst("Content-Type");
        r.raw = type != null && type.startsWith("multipart/") ? part(raw, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")) : raw;
        if (raw.length > 0 && (type == null || type.contains("json"))) {
            JsonElement b = gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonElement.class);
            if (b != null && b.isJsonObject()) r.body = b.getAsJsonObject();
        }
        for (Route rt : routes) {
            if (!rt.method.equals(x.getRequestMethod()) || rt.parts.length != segs.length) continue;
            r.vars.clear();
            boolean hit = true;
            for (int i = 0; i < segs.length && hit; i++) {
                if (rt.parts[i].equals("*")) r.vars.add(dec(segs[i]));
                else hit = rt.parts[i].equals(segs[i]);
            }
            if (!hit) continue;
            if (!rt.open) {
                String token = x.getRequestHeaders().getFirst("Authorization");
                r.me = token == null ? null : sessions.get(token);
                r.token = token;
                if (r.me == null || !col("agents").containsKey(r.me)) throw new Fail(201, "登录已失效，请重新登录");
            }
            log(x.getRequestMethod() + " /v1/" + path + (r.me != null ? " agent " + r.me : ""));
            return rt.h.run(r);
        }
        throw new Fail(404, "接口不存在: " + x.getRequestMethod() + " " + path);
    }

    private void oss(HttpExchange x, String path, byte[] raw) throws IOException {
        String m = x.getRequestMethod(), auth = x.getRequestHeaders().getFirst("Authorization");
        if (m.equals("PUT")) {
            String key = auth != null && auth.startsWith("OSS ") ? auth.substring(4).split(":")[0] : "";
            if (!ossKeys.contains(key)) {
                send(x, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>unknown AccessKeyId</Message></Error>".getBytes());
                return;
            }
            objects.put(path, raw);
            log("oss PUT " + path + " (" + raw.length + " bytes)");
            x.getResponseHeaders().add("ETag", "\"" + md5(raw).toUpperCase() + "\"");
            x.getResponseHeaders().add("x-oss-request-id", id());
            send(x, 200, null, new byte[0]);
        } else if (objects.containsKey(path)) {
            send(x, 200, "application/octet-stream", m.equals("HEAD") ? new byte[0] : objects.get(path));
        } else {
            send(x, 404, "application/xml", "<Error><Code>NoSuchKey</Code><Message>no such object</Message></Error>".getBytes());
        }
    }

    /** A picture from an image host the app names, asked through this server as proxy: the stored object whose key ends in the file name (less any @ size suffix). */
    private void image(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), name = "/" + path.substring(path.lastIndexOf('/') + 1).split("@")[0];
        byte[] pic = !x.getRequestMethod().equals("GET") || name.length() < 2 ? null
                : objects.entrySet().stream().filter(e -> e.getKey().endsWith(name)).map(Map.Entry::getValue).findFirst().orElse(null);
        log("image " + x.getRequestMethod() + " " + x.getRequestURI() + (pic == null ? " (none)" : " (" + pic.length + " bytes)"));
        send(x, pic == null ? 404 : 200, "application/octet-stream", pic == null ? new byte[0] : pic);
    }

    /** A unit's or an agent's share page, as a client's browser opens it: the visit is recorded for the agent (and unit). */
    private boolean sharePage(HttpExchange x, String path) throws IOException {
        String[] p = path.split("/");
        if (!x.getRequestMethod().equals("GET") || p.length != 3 || !List.of("units", "notes", "agents").contains(p[1])) return false;
        JsonObject u = p[1].equals("agents") ? null : col("units").get(p[2]), a = col("agents").get(u != null ? str(u, "agentId") : p[2]);
        if (a == null || u == null && !p[1].equals("agents")) {
            send(x, 404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        String title = u != null ? unitTitle(u) : str(fv(a), "nickName");
        col("visitors").put(id(), o("agentId", str(a, "id"), "unitId", u == null ? null : p[2], "unitName", u == null ? null : title, "name", "访客",
                "subName", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + (u == null ? " 看了你的主页" : " 看了你的房源"), "visitUrl", url() + path, "time", now(), "picUrl", u == null ? null : firstPhoto(u)));
        if (u != null) visits.merge(p[2], 1, Integer::sum);
        log("visit " + path + " for agent " + str(a, "id"));
        String t = Objects.toString(title, "").replace("&", "&amp;").replace("<", "&lt;");
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** A unit's first photo as this server serves it (its OSS object), else the placeholder. */
    private String firstPhoto(JsonObject u) {
        JsonObject ov = obj(obj(u, "ownedProperty"), "unitOwnedForVisitor");
        JsonArray ph = ov != null && ov.get("photos") instanceof JsonArray ? ov.getAsJsonArray("photos") : new JsonArray();
        return url() + (ph.size() == 0 ? PLACEHOLDER_PIC : "/" + str(u, "agentId") + "/" + str(ph.get(0).getAsJsonObject(), "url"));
    }

    private static byte[] part(byte[] raw, String boundary) {
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int from = s.indexOf("\r\n\r\n") + 4, to = s.indexOf("\r\n--" + boundary, from);
        return from < 4 || to < 0 ? new byte[0] : s.substring(from, to).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        if (type != null) x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = x.getResponseBody()) { os.write(body); }
    }

    // ---- helpers ----

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static JsonObject error(int code, String msg) {
        JsonObject e = new JsonObject(), out = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("errmsg", msg);
        out.addProperty("type", "error");
        out.add("message", e);
        return out;
    }

    private static Fail missing(String k) { return new Fail(400, "缺少参数: " + k); }

    private JsonElement tree(Object v) { return v == null ? new JsonObject() : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v); }

    private JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String need(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isEmpty()) throw missing(k);
        return s;
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonObject child(JsonObject o, String k) {
        if (obj(o, k) == null) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) l.add(i.getAsString());
        return l;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) { for (String k : keys) if (from.has(k)) to.add(k, from.get(k)); }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonObject sub = obj(into, e.getKey());
            if (sub != null && e.getValue().isJsonObject()) merge(sub, e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private String id() { return String.format("%024x", new java.math.BigInteger(96, rnd)); }

    private static long now() { return System.currentTimeMillis(); }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private Map<String, JsonObject> col(String name) { return db.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    private JsonObject find(String c, String id) {
        JsonObject o = id == null ? null : col(c).get(id);
        if (o == null) throw new Fail(404, "未找到" + c + ": " + id);
        return o;
    }

    private List<JsonObject> where(String c, Predicate<JsonObject> p) {
        return col(c).values().stream().filter(p).collect(Collectors.toList());
    }

    private JsonObject page(List<? extends JsonElement> all, String next, String key) {
        int from = next == null || next.isEmpty() ? 0 : Integer.parseInt(next), to = Math.min(all.size(), from + PAGE);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(Math.min(from, to), to)) list.add(e);
        return o(key, list, "nextid", to < all.size() ? String.valueOf(to) : null);
    }

    private JsonObject conf(String k) { return conf.getAsJsonObject(k).deepCopy(); }

    // ---- accounts and sessions ----

    private String issueCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        log("verify code for " + phone + ": " + code);
        return code;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail(403, "验证码错误");
        codes.remove(phone);
    }

    private JsonObject newAgent(String phone) {
        String id = id(), code = String.valueOf(100001 + col("agents").size());
        JsonObject a = o("id", id, "type", 0, "settings", o("subscribeValidation", 0, "hideCustomerNavTag", 0, "uploadOnlyWhenWifi", "0"),
                "member", o("type", 0, "url", "/app/member", "maxPhotoCount", 8),
                "profile", o("updatetime", now() / 1000, "forVisitor", o("agentCode", code, "nickName", phone != null ? phone : "经纪人" + code, "phone1", phone)));
        col("agents").put(id, a);
        byCode.put(code, id);
        if (phone != null) byPhone.put(phone, id);
        log("new agent " + id + " code " + code + (phone != null ? " phone " + phone : ""));
        return a;
    }

    private JsonObject fv(JsonObject agent) { return child(child(agent, "profile"), "forVisitor"); }

    private String nick(String agentId) { return str(fv(find("agents", agentId)), "nickName"); }

    private JsonObject session(String agentId, boolean created) {
        String token = id() + id();
        sessions.put(token, agentId);
        return o("authToken", token, "agent", agentView(agentId), "isInitial", created ? 1 : 0, "wasmember", created ? 0 : 1);
    }

    private JsonObject agentView(String agentId) {
        JsonObject a = find("agents", agentId).deepCopy();
        JsonArray groups = new JsonArray();
        for (JsonObject m : where("members", m -> agentId.equals(str(m, "agentId")))) groups.add(groupView(str(m, "groupId"), agentId));
        a.add("groups", groups);
        a.add("rongCloudInfo", o("token", "AGENT_" + agentId));
        a.add("favorite", o("count", where("favorites", f -> agentId.equals(str(f, "agentId"))).size()));
        List<JsonObject> mine = live(agentId);
        long rent = mine.stream().filter(u -> "2".equals(str(obj(obj(u, "commonProperty"), "unitCommonForVisitor"), "forsaleorrent"))).count();
        a.add("customer", o("status", obj(a, "member").get("type").getAsInt() != 0 ? 1 : 0, "sellCount", mine.size() - rent, "rentCount", rent));
        return a;
    }

    private List<JsonObject> live(String agentId) { return where("units", u -> agentId.equals(str(u, "agentId")) && !"1".equals(str(u, "delState"))); }

    private Object login(Req r) {
        JsonObject b = r.body(), mp = obj(b, "mobilephone"), wx = obj(b, "wechat"), team = obj(b, "team");
        if (mp != null) {
            String phone = need(mp, "phoneNumber"), code = str(mp, "verifyCode"), pwd = str(mp, "passWord"), id = byPhone.get(phone);
            if (code != null && !code.isEmpty()) {
                checkCode(phone, code);
                boolean created = id == null;
                if (created) id = str(newAgent(phone), "id");
                if (created && pwd != null) passwords.put(id, pwd);
                return session(id, created);
            }
            if (id == null) throw new Fail(404, "该手机号未注册");
            if (pwd == null || !pwd.equals(passwords.get(id))) throw new Fail(207, "登录失败，请确认手机号或者登录密码后重试");
            return session(id, false);
        }
        if (wx != null) {
            String code = need(wx, "code"), id = byWx.get(code);
            boolean created = id == null;
            if (created) { id = str(newAgent(null), "id"); byWx.put(code, id); }
            return session(id, created);
        }
        if (team != null) {
            String id = byCode.get(need(team, "agentCode"));
            if (id == null) throw new Fail(2301, "该企业号不存在");
            if (!need(team, "passWord").equals(passwords.get(id))) throw new Fail(2302, "密码错误");
            return session(id, !teamPwdChanged.contains(id)); // a team account must change its first password
        }
        throw missing("mobilephone");
    }

    private Object bind(Req r) {
        JsonObject b = r.body(), mp = obj(b, "mobilephone"), wx = obj(b, "wechat"), a = r.agent();
        if (mp != null) {
            String phone = need(mp, "phoneNumber");
            checkCode(phone, need(mp, "verifyCode"));
            if (byPhone.containsKey(phone) && !r.me.equals(byPhone.get(phone))) throw new Fail(409, "该手机号已绑定其他账号");
            setPhone(a, phone);
            if (str(mp, "passWord") != null) passwords.put(r.me, str(mp, "passWord"));
        } else if (wx != null) {
            String code = need(wx, "code");
            if (byWx.containsKey(code) && !r.me.equals(byWx.get(code))) throw new Fail(409, "该微信已绑定其他账号");
            byWx.put(code, r.me);
            fv(a).addProperty("wechat", code);
        } else throw missing("mobilephone");
        return o("profile", a.get("profile"));
    }

    private void setPhone(JsonObject a, String phone) {
        byPhone.remove(str(fv(a), "phone1"));
        byPhone.put(phone, str(a, "id"));
        fv(a).addProperty("phone1", phone);
    }

    private Object mergeAccounts(Req r) {
        JsonObject b = r.body();
        String phone = str(b, "bindingPhone"), wx = str(b, "bindingWxToken"), other = phone != null ? byPhone.get(phone) : byWx.get(need(b, "bindingWxToken"));
        if (!r.me.equals(need(b, "loginAgentId"))) throw new Fail(403, "账号不匹配");
        if (other != null && !other.equals(r.me)) {
            if (merges.get(r.me) == null || !merges.get(r.me).equals(str(b, "mergeToken"))) {
                merges.put(r.me, id());
                return o("mergeToken", merges.get(r.me), "resultCode", phone != null && byWx.containsValue(other) ? 601 : 600);
            }
            for (JsonObject u : live(other)) { u.addProperty("agentId", r.me); bump(u); }
            for (JsonObject c : where("customers", c -> other.equals(str(c, "agentId")))) c.addProperty("agentId", r.me);
            for (JsonObject m : where("members", m -> other.equals(str(m, "agentId")))) {
                col("members").remove(str(m, "groupId") + "/" + other);
                m.addProperty("agentId", r.me);
                col("members").putIfAbsent(str(m, "groupId") + "/" + r.me, m);
            }
            Arrays.asList(byWx, byCode, sessions).forEach(m -> m.values().removeIf(other::equals));
            col("agents").remove(other);
            if (passwords.containsKey(other)) passwords.put(r.me, passwords.remove(other));
            log("merged agent " + other + " into " + r.me);
        }
        if (phone != null) setPhone(r.agent(), phone);
        if (wx != null) byWx.put(wx, r.me);
        return o("resultCode", 0);
    }

    // ---- units ----

    private void bump(JsonObject u) { unitSeq.put(str(u, "_id"), ++seq); }

    private JsonObject myUnit(Req r, String id) {
        JsonObject u = find("units", id);
        if (!r.me.equals(str(u, "agentId"))) throw new Fail(403, "无权操作该房源");
        return u;
    }

    private JsonObject community(JsonObject unit) {
        JsonObject cv = obj(obj(unit, "commonProperty"), "unitCommonForVisitor");
        if (cv == null) return null;
        String cid = str(cv, "communityId");
        JsonObject c = cid == null ? null : col("communities").get(cid);
        if (c == null && str(cv, "commuName") != null) {
            c = o("id", cid != null ? cid : id(), "name", str(cv, "commuName"), "area", str(cv, "commuArea"), "subarea", str(cv, "commuSubarea"),
                    "address", str(cv, "address"), "lng", cv.get("lng"), "lat", cv.get("lat"), "pic", str(cv, "commuPic"));
            col("communities").put(str(c, "id"), c);
            cv.addProperty("communityId", str(c, "id"));
        }
        return c;
    }

    private Object saveUnit(Req r, JsonObject u, String id) {
        JsonObject b = r.body();
        if (obj(b, "commonProperty") == null) throw missing("commonProperty");
        if (obj(b, "ownedProperty") == null) throw missing("ownedProperty");
        JsonObject n = b.deepCopy();
        for (String k : List.of("localState", "uploadImgPosition", "uploadSpeed")) n.remove(k); // the app's own upload state, not the unit's
        n.addProperty("_id", id);
        n.addProperty("agentId", u == null ? r.me : str(u, "agentId"));
        n.addProperty("agentName", str(fv(r.agent()), "nickName"));
        n.add("createTime", u == null ? new JsonPrimitive(now()) : u.get("createTime"));
        n.addProperty("delState", 0);
        if (u == null && str(b, "_id") != null) n.addProperty("syncUnitId", str(b, "_id"));
        for (String k : List.of("followUpList", "showStatus", "syncUnitId")) if (u != null && u.has(k) && !n.has(k)) n.add(k, u.get(k));
        JsonObject c = community(n);
        col("units").put(id, n);
        bump(n);
        JsonObject out = n.deepCopy();
        if (c != null) out.add("communityForSync", communitySync(c));
        return out;
    }

    private JsonObject poi(JsonObject c, double lat, double lng) {
        JsonObject p = o("id", str(c, "id"), "name", str(c, "name"), "address", str(c, "address"), "lat", c.get("lat"), "lng", c.get("lng"),
                "hasRoomDetail", 0, "hasBuilding", c.has("buildings") ? 1 : 0);
        if (!(c.get("lat") instanceof JsonPrimitive) || !(c.get("lng") instanceof JsonPrimitive)) return p;
        double dy = Math.toRadians(c.get("lat").getAsDouble() - lat), dx = Math.toRadians(c.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        p.addProperty("distance", Math.round(6371000 * Math.sqrt(dx * dx + dy * dy)));
        return p;
    }

    private List<JsonObject> cities() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement p : conf.getAsJsonObject("globalconfig").getAsJsonArray("provinceInfo")) for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) l.add(c.getAsJsonObject());
        return l;
    }

    private JsonObject communitySync(JsonObject c) {
        JsonObject s = new JsonObject();
        copy(c, s, "id", "name", "area", "subarea", "address", "lng", "lat", "pic", "cityName", "cityAdcode", "privateState");
        if (str(s, "pic") == null || str(s, "pic").isEmpty()) s.addProperty("pic", url() + PLACEHOLDER_PIC);
        return s;
    }

    private static final Set<String> LIFT = Set.of("commonProperty", "ownedProperty", "unitCommonForVisitor", "unitOwnedForVisitor", "locate", "rawLayout", "followUps");
    private static final Map<String, String> FLAT = Map.of("forsaleorrent", "forsaleOrrent", "truephoto", "truePhoto", "type", "locateType",
            "uploadTime", "lastUploadTime", "docRecordList", "followUpRecordList", "docRecordNum", "followUpRecordNum", "docRecordLastupdate", "followUpRecordLastupdateTime");

    private static void flat(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (LIFT.contains(e.getKey()) && e.getValue().isJsonObject()) continue;
            String k = FLAT.getOrDefault(e.getKey(), e.getKey());
            if (!to.has(k)) to.add(k, e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : from.entrySet())
            if (LIFT.contains(e.getKey()) && e.getValue().isJsonObject()) flat(e.getValue().getAsJsonObject(), to);
    }

    private Object sync(Req r, Predicate<JsonObject> scope) {
        long since = r.q("version") == null || r.q("version").isEmpty() ? 0 : Long.parseLong(r.q("version"));
        List<JsonObject> changed = where("units", u -> scope.test(u) && unitSeq.getOrDefault(str(u, "_id"), 0L) > since);
        changed.sort(Comparator.comparing(u -> unitSeq.get(str(u, "_id"))));
        JsonObject p = page(changed.stream().map(u -> { JsonObject f = new JsonObject(); flat(u, f); f.addProperty("searchKey", searchKey(f));
            JsonObject s = shareInfo(unitTitle(u), "/notes/" + str(u, "_id"));
            s.addProperty("bundleUrl", str(s, "url").replace("/notes/", "/units/"));
            f.add("shareInfo", s);
            f.addProperty("photoNumStat", f.get("photos") instanceof JsonArray ? f.getAsJsonArray("photos").size() : 0); return f; }).collect(Collectors.toList()), r.q("next"), "units");
        JsonArray comms = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement u : p.getAsJsonArray("units")) {
            String cid = str(u.getAsJsonObject(), "communityId");
            if (cid != null && seen.add(cid) && col("communities").containsKey(cid)) comms.add(communitySync(col("communities").get(cid)));
        }
        return o("version", String.valueOf(seq), "data", o("next", p.get("nextid"), "units", p.get("units"), "communities", comms));
    }

    /** The text the app's search box matches: community, address, building, room and owner contacts. */
    private static String searchKey(JsonObject f) {
        StringJoiner k = new StringJoiner(" ");
        for (String n : List.of("commuName", "address", "buildName", "cellName", "floorNum", "roomNum")) if (str(f, n) != null) k.add(str(f, n));
        if (f.get("contacts") instanceof JsonArray)
            for (JsonElement c : f.getAsJsonArray("contacts")) for (String n : List.of("name", "phone")) if (str(c.getAsJsonObject(), n) != null) k.add(str(c.getAsJsonObject(), n));
        return k.toString();
    }

    private String unitTitle(JsonObject u) {
        JsonObject cv = obj(obj(u, "commonProperty"), "unitCommonForVisitor");
        return cv != null && str(cv, "commuName") != null ? str(cv, "commuName") : "房源 " + str(u, "_id");
    }

    private JsonObject copyUnit(JsonObject u, String to, boolean withContacts) {
        JsonObject c = u.deepCopy();
        String id = id();
        c.addProperty("_id", id);
        c.addProperty("agentId", to);
        c.addProperty("syncUnitId", str(u, "_id"));
        c.addProperty("createTime", now());
        if (!withContacts) c.remove("contacts");
        col("units").put(id, c);
        bump(c);
        return c;
    }

    // ---- groups ----

    private JsonObject member(String gid, String agentId) { return col("members").get(gid + "/" + agentId); }

    private JsonObject inGroup(String gid, String agentId) {
        JsonObject m = member(gid, agentId);
        if (m == null) throw new Fail(404, "该经纪人不在团队中");
        return m;
    }

    private JsonObject myMember(Req r, String gid) {
        find("groups", gid);
        JsonObject m = member(gid, r.me);
        if (m == null) throw new Fail(403, "你不在该团队中");
        return m;
    }

    private String gid(Req r) { String g = r.needQ("gid"); myMember(r, g); return g; }

    private void needAdmin(Req r, String gid) {
        int role = myMember(r, gid).get("roleType").getAsInt();
        if (role != 1 && role != 3) throw new Fail(403, "只有管理员可以操作");
    }

    private List<String> memberIds(String gid) {
        return where("members", m -> gid.equals(str(m, "groupId"))).stream().map(m -> str(m, "agentId")).collect(Collectors.toList());
    }

    private JsonObject groupView(String gid, String agentId) {
        JsonObject g = find("groups", gid).deepCopy();
        List<String> ids = memberIds(gid);
        g.addProperty("memberCount", ids.size());
        g.addProperty("roleType", member(gid, agentId).get("roleType").getAsInt());
        g.addProperty("agentName", nick(agentId));
        ids.stream().filter(i -> member(gid, i).get("roleType").getAsInt() == 1).findFirst()
                .ifPresent(i -> g.addProperty("adminName", nick(i)));
        return g;
    }

    private JsonObject groupUser(String gid, String agentId) {
        JsonObject a = find("agents", agentId), f = fv(a), m = member(gid, agentId);
        return o("agentId", agentId, "agentCode", str(f, "agentCode"), "agentName", str(f, "nickName"), "agentPhone", str(f, "phone1"),
                "agentHeadPhoto", str(f, "headPhoto"), "roleType", m == null ? null : m.get("roleType"), "status", m == null ? null : m.get("status"),
                "joinTime", m == null ? null : m.get("joinTime"), "expireTime", obj(a, "member").get("expireTime"),
                "unitCount", live(agentId).size());
    }

    private String agentBy(JsonObject b) {
        String code = str(b, "agentCode"), phone = str(b, "phone");
        String id = code != null && byCode.containsKey(code) ? byCode.get(code) : phone != null ? byPhone.get(phone) : null;
        if (id == null) throw new Fail(404, "未找到该经纪人");
        return id;
    }

    private void join(String gid, String agentId, int role) {
        col("members").put(gid + "/" + agentId, o("groupId", gid, "agentId", agentId, "roleType", role, "status", 1, "joinTime", now()));
        feed(gid, agentId, 1, "加入了团队", null);
    }

    private void leave(String gid, String agentId) {
        col("members").remove(gid + "/" + agentId);
        for (JsonObject u : live(agentId))
            col("recycle").put(gid + "/" + str(u, "_id"), o("groupId", gid, "unitId", str(u, "_id")));
        for (JsonObject c : where("customers", c -> agentId.equals(str(c, "agentId"))))
            col("recycle").put(gid + "/" + str(c, "id"), o("groupId", gid, "customerId", str(c, "id")));
        feed(gid, agentId, 2, "退出了团队", null);
    }

    private void feed(String gid, String agentId, int type, String title, JsonObject extra) {
        JsonObject f = o("groupId", gid, "agentId", agentId, "agentName", nick(agentId), "type", type,
                "title", title, "createTime", now());
        if (extra != null) merge(f, extra);
        col("feeds").put(id(), f);
    }

    private Object recycle(Req r, String key, String c, String field) {
        String gid = null;
        for (JsonObject x : col("recycle").values()) if (key.equals(str(x, field))) gid = str(x, "groupId");
        if (gid == null) throw new Fail(404, "回收站中没有该记录");
        needAdmin(r, gid);
        col("recycle").remove(gid + "/" + key);
        JsonObject o = find(c, key);
        o.addProperty("agentId", r.me);
        if (c.equals("units")) bump(o);
        return null;
    }

    private List<String> recycled(String gid, String field) {
        return col("recycle").values().stream().filter(x -> gid.equals(str(x, "groupId")) && str(x, field) != null)
                .map(x -> str(x, field)).collect(Collectors.toList());
    }

    private Set<String> mates(String me) {
        Set<String> s = new LinkedHashSet<>();
        for (JsonObject m : where("members", m -> me.equals(str(m, "agentId")))) s.addAll(memberIds(str(m, "groupId")));
        s.remove(me);
        return s;
    }

    // ---- clients ----

    private JsonObject customer(Req r, String id) {
        JsonObject c = find("customers", id);
        String owner = str(c, "agentId");
        if (!r.me.equals(owner) && !mates(r.me).contains(owner)) throw new Fail(403, "无权查看该客源");
        return c;
    }

    private static boolean matches(JsonObject filter, JsonObject target) {
        if (filter == null) return true;
        for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
            String k = e.getKey();
            JsonElement want = e.getValue(), have = target == null ? null : target.has(k) || !k.endsWith("s") ? target.get(k) : target.get(k.substring(0, k.length() - 1));
            if (want.isJsonNull() || want.isJsonArray() && want.getAsJsonArray().size() == 0) continue;
            if (have == null || have.isJsonNull()) return false;
            if (want.isJsonObject()) { if (!have.isJsonObject() || !matches(want.getAsJsonObject(), have.getAsJsonObject())) return false; }
            else if (want.isJsonArray()) {
                if (have.isJsonArray() ? Collections.disjoint(set(want.getAsJsonArray()), set(have.getAsJsonArray())) : !want.getAsJsonArray().contains(have)) return false;
            } else if (!want.equals(have) && !want.getAsString().equals(have.isJsonPrimitive() ? have.getAsString() : null)) return false;
        }
        return true;
    }

    private static Set<JsonElement> set(JsonArray a) { return new HashSet<>(list(a)); }

    private static List<JsonElement> list(JsonArray a) { List<JsonElement> l = new ArrayList<>(); a.forEach(l::add); return l; }

    private Object customerList(Req r) {
        JsonObject f = r.body == null ? new JsonObject() : r.body;
        String gid = r.q("gid");
        boolean inGroup = gid != null && !gid.isEmpty();
        if (inGroup) myMember(r, gid);
        Set<String> owners = new HashSet<>(inGroup ? memberIds(gid) : List.of(r.me));
        if (!inGroup && "1".equals(str(f, "group"))) owners.addAll(mates(r.me)); // group "1" is a scope flag: the clients of all my groups' members
        String key = str(f, "searchKey"), agent = str(f, "agentId");
        JsonObject req = obj(f, "requirement") == null ? new JsonObject() : obj(f, "requirement").deepCopy(), unit = str(f, "unitId") == null ? null : col("units").get(str(f, "unitId"));
        String type = str(req, "type"); // the page: 0 sell and 1 rent (clients of that type still open), 2 deal (the rest)
        req.remove("type");
        JsonObject prop = obj(f, "property") == null ? new JsonObject() : obj(f, "property").deepCopy();
        int mask = str(prop, "priority") != null ? prop.remove("priority").getAsInt() : 0;
        for (String k : List.of("minPrice", "maxPrice", "minArea", "maxArea")) req.remove(k);
        List<JsonObject> l = where("customers", c -> owners.contains(str(c, "agentId")) && (agent == null || agent.equals(str(c, "agentId")))
                && (type == null || ("2".equals(type) ? !"0".equals(str(c, "state")) : "0".equals(str(c, "state")) && type.equals(str(obj(c, "requirement"), "type"))))
                && (key == null || c.toString().contains(key)) && matches(prop, obj(c, "property")) && matches(req, obj(c, "requirement"))
                && (mask == 0 || str(obj(c, "property"), "priority") != null && (mask & Integer.parseInt(str(obj(c, "property"), "priority"))) != 0)
                && overlaps(obj(f, "requirement"), obj(c, "requirement"), "Price") && overlaps(obj(f, "requirement"), obj(c, "requirement"), "Area")
                && (str(f, "unitId") == null || unit != null && !"1".equals(str(unit, "delState")) && fits(obj(c, "requirement"), unit)));
        l.sort(Comparator.comparing((JsonObject c) -> c.get("1".equals(str(f, "sortType")) ? "modifyTime" : "createTime").getAsLong()).reversed());
        return page(l.stream().map(c -> (JsonElement) withMatches(c)).collect(Collectors.toList()), r.q("nextid"), "list");
    }

    /** A client's wanted range (minX..maxX) meets the screened one; a missing bound is open. */
    private static boolean overlaps(JsonObject want, JsonObject have, String x) {
        String lo = str(want, "min" + x), hi = str(want, "max" + x), a = str(have, "min" + x), b = str(have, "max" + x);
        return (hi == null || a == null || Double.parseDouble(a) <= Double.parseDouble(hi)) && (lo == null || b == null || Double.parseDouble(b) >= Double.parseDouble(lo));
    }

    private Object saveCustomer(Req r, JsonObject old) {
        JsonObject b = r.body(), c = old == null ? new JsonObject() : old;
        if (old == null && str(obj(b, "basicInfo"), "name") == null) throw missing("basicInfo.name");
        merge(c, b);
        if (old == null) {
            c.addProperty("id", id());
            c.addProperty("agentId", r.me);
            c.addProperty("createTime", now());
            c.addProperty("state", str(b, "state") == null ? 0 : b.get("state").getAsInt());
            c.add("followUps", o("count", 0, "list", new JsonArray()));
        }
        c.addProperty("agentName", str(fv(find("agents", str(c, "agentId"))), "nickName"));
        c.addProperty("subName", intention(obj(c, "requirement")));
        c.addProperty("modifyTime", now());
        col("customers").put(str(c, "id"), c);
        return c;
    }

    private static String intention(JsonObject q) {
        List<String> l = new ArrayList<>();
        if (q != null && q.has("sections")) l.add(strings(q, "sections").stream().map(n -> n + "室").collect(Collectors.joining("/")));
        if (q != null) for (String[] k : new String[][] {{"Price", "1".equals(str(q, "type")) ? "元" : "万"}, {"Area", "㎡"}}) {
            String min = str(q, "min" + k[0]), max = str(q, "max" + k[0]);
            if (min != null || max != null) l.add(max == null ? min + k[1] + "以上" : min == null ? max + k[1] + "以下" : min + "~" + max + k[1]);
        }
        l.removeIf(String::isEmpty);
        return l.isEmpty() ? "未填写意向" : String.join(" ", l);
    }

    private List<String> matchUnits(JsonObject c) {
        return live(str(c, "agentId")).stream().filter(u -> fits(obj(c, "requirement"), u)).map(u -> str(u, "_id")).collect(Collectors.toList());
    }

    /** A client's requirement (type 0 buy, 1 rent; price and area) fits the unit (unitType 0 sale, 1 rent, 2 both). */
    private static boolean fits(JsonObject q, JsonObject u) {
        JsonObject cv = obj(obj(u, "commonProperty"), "unitCommonForVisitor"), ov = obj(obj(u, "ownedProperty"), "unitOwnedForVisitor");
        boolean rent = "1".equals(str(q, "type"));
        return ("2".equals(str(ov, "unitType")) || rent == "1".equals(str(ov, "unitType")))
                && within(q, "Price", ov, rent ? "rentPrice" : "price") && within(q, "Area", cv, "constructionArea");
    }

    private static boolean within(JsonObject q, String k, JsonObject o, String f) {
        String min = str(q, "min" + k), max = str(q, "max" + k), v = str(o, f);
        if (min == null && max == null) return true;
        return v != null && (min == null || Double.parseDouble(v) >= Double.parseDouble(min)) && (max == null || Double.parseDouble(v) <= Double.parseDouble(max));
    }

    private JsonObject withMatches(JsonObject c) {
        List<String> m = matchUnits(c);
        c.add("units", o("count", m.size(), "list", m));
        c.addProperty("matchUnitCount", m.size());
        return c;
    }

    // ---- favorites ----

    private JsonObject favorite(Req r, String id) {
        JsonObject f = find("favorites", id);
        if (!r.me.equals(str(f, "agentId"))) throw new Fail(403, "无权操作该收藏夹");
        return f;
    }

    private JsonObject favoriteView(JsonObject f, String unitId) {
        List<String> units = strings(f, "units");
        return o("id", str(f, "id"), "name", str(f, "name"), "remark", str(f, "remark"), "unitCount", units.size(),
                "containCurrentUnit", unitId != null && units.contains(unitId) ? 1 : 0);
    }

    private JsonObject shareInfo(String title, String path) {
        return o("title", title, "content", title, "url", System.getProperty("agent.web.url", "https://www.agent-app.example") + path);
    }

    // ---- routes ----

    private void routes() {
        open("POST", "sessions", this::login);
        on("DELETE", "sessions", r -> { sessions.remove(r.token); return null; });
        for (String p : new String[]{"sessions/phoneverify/*", "sessions/phoneverify/tts/*"})
            open("GET", p, r -> { if (byPhone.containsKey(r.v(0))) throw new Fail(215, "该手机号已注册"); issueCode(r.v(0)); return o("code", 0); });
        for (String p : new String[]{"secure/findpwd/*", "secure/findpwd/tts/*"})
            open("GET", p, r -> { if (!byPhone.containsKey(r.v(0))) throw new Fail(602, "该手机号未注册"); issueCode(r.v(0)); return o("code", 0); });
        open("POST", "secure/findpwd/*", r -> {
            String id = byPhone.get(r.v(0));
            if (id == null) throw new Fail(602, "该手机号未注册");
            checkCode(r.v(0), need(r.body(), "verifyCode"));
            passwords.put(id, need(r.body, "newPwd"));
            return o("code", 0);
        });
        open("POST", "secure/chgpwd", r -> {
            String id = byCode.get(need(r.body(), "agentCode"));
            if (id == null || !need(r.body, "oldPwd").equals(passwords.get(id))) throw new Fail(403, "账号或密码错误");
            passwords.put(id, need(r.body, "newPwd"));
            teamPwdChanged.add(id);
            return null;
        });
        on("POST", "secure/me/chgpwd", r -> {
            String old = passwords.get(r.me);
            if (old != null && !old.equals(need(r.body(), "oldPwd"))) throw new Fail(209, "原密码错误");
            passwords.put(r.me, need(r.body(), "newPwd"));
            return o("code", 0);
        });
        for (String p : new String[]{"secure/me/chgphone/*", "secure/me/chgphone/tts/*", "secure/me/bindinfo/phone/*", "secure/me/bindinfo/phone/tts/*"})
            on("GET", p, r -> { if (byPhone.containsKey(r.v(0))) throw new Fail(p.contains("bind") ? 212 : 215, "该手机号已被其他账号使用"); issueCode(r.v(0)); return o("code", 0); });
        on("POST", "secure/me/chgphone", r -> {
            String phone = need(r.body(), "phone");
            checkCode(phone, need(r.body, "verifyCode"));
            if (byPhone.containsKey(phone)) throw new Fail(409, "该手机号已被其他账号使用");
            setPhone(r.agent(), phone);
            return null;
        });
        on("POST", "secure/me/bindinfo", this::bind);
        on("POST", "secure/me/unbindinfo/*", r -> {
            if (!r.v(0).equals("1")) throw new Fail(400, "不支持的解绑类型: " + r.v(0));
            if (!byWx.values().removeIf(r.me::equals)) throw new Fail(404, "未绑定微信");
            fv(r.agent()).remove("wechat");
            return o("code", 0);
        });
        on("POST", "secure/me/accounts/merge", this::mergeAccounts);

        on("GET", "agents/me/info", r -> agentView(r.me));
        on("PUT", "agents/me/info", r -> {
            JsonObject b = r.body();
            for (String k : List.of("profile", "settings")) if (obj(b, k) != null) merge(child(r.agent(), k), obj(b, k));
            return agentView(r.me);
        });
        on("PUT", "agents/me/profile", r -> {
            JsonObject f = obj(r.body(), "forVisitor");
            if (f == null) throw missing("forVisitor");
            f.remove("agentCode");
            f.remove("phone1");
            merge(fv(r.agent()), f);
            JsonObject p = child(r.agent(), "profile");
            p.addProperty("updatetime", now() / 1000);
            return p;
        });
        on("PUT", "agents/me/settings", r -> { merge(child(r.agent(), "settings"), r.body()); return obj(r.agent(), "settings"); });
        on("GET", "agents/me/osstoken", r -> {
            String key = "STS." + id();
            ossKeys.add(key);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return o("accessKeyId", key, "accessKeySecret", id(), "securityToken", id() + id(), "expiration", iso.format(new Date(now() + 3600_000)));
        });
        on("POST", "agents/me/uploadqrcode", r -> {
            if (r.raw.length == 0) throw missing("avatar");
            String name = "/qrcode/" + r.me + "/" + md5(r.raw) + ".jpg";
            objects.put(name, r.raw);
            fv(r.agent()).addProperty("wechatCodePicUrl", url() + name);
            return o("fileName", url() + name);
        });
        on("GET", "agents/me/v2/showtags", r -> {
            JsonObject t = conf("showtags");
            t.addProperty("timestamp", now());
            served(obj(t, "tags").getAsJsonArray("icons"));
            return t;
        });
        on("POST", "agents/me/report", r -> { need(r.body(), "content"); col("reports").put(id(), o("agentId", r.me, "report", r.body, "time", now())); return null; });
        open("POST", "log/client", r -> { log("client log: " + need(r.body(), "text")); return null; });

        open("GET", "serverinfo", r -> conf("serverinfo"));
        open("GET", "config/globalconfig", r -> conf("globalconfig"));
        open("GET", "config/unitdetailconfig", r -> conf("unitdetailconfig"));
        open("GET", "config/subareaconfig", r -> {
            JsonObject c = conf("subareaconfig"), all = c.getAsJsonObject("areas");
            String code = r.q("adcode"), city = code == null || code.isEmpty() ? r.needQ("adcodeCity") // or by a district's code: its city's
                    : all.keySet().stream().filter(k -> list(all.getAsJsonArray(k)).stream().anyMatch(a -> code.equals(str(a.getAsJsonObject(), "areaCodeAlias")))).findFirst().orElse(null);
            JsonElement areas = city == null ? null : all.get(city);
            return o("version", c.get("version"), "adcodeCity", city, "areas", areas == null ? new JsonArray() : areas);
        });

        on("POST", "agents/me/forsales", r -> saveUnit(r, null, id()));
        on("PUT", "agents/me/forsales/*", r -> saveUnit(r, myUnit(r, r.v(0)), r.v(0)));
        on("DELETE", "agents/me/forsales/*", r -> { JsonObject u = myUnit(r, r.v(0)); u.addProperty("delState", 1); bump(u); return null; });
        on("GET", "agents/me/syncdata", r -> sync(r, u -> r.me.equals(str(u, "agentId"))));
        on("GET", "agents/me/group/syncdata", r -> {
            String gid = r.needQ("groupId");
            myMember(r, gid);
            Set<String> ids = new HashSet<>(memberIds(gid));
            JsonObject s = (JsonObject) sync(r, u -> ids.contains(str(u, "agentId")));
            for (JsonElement u : s.getAsJsonObject("data").getAsJsonArray("units")) u.getAsJsonObject().addProperty("groupId", gid);
            return s;
        });
        on("GET", "agents/me/unitext/*", r -> {
            JsonObject u = find("units", r.v(0));
            int n = visits.merge(r.v(0), 1, Integer::sum);
            List<JsonObject> match = where("customers", c -> r.me.equals(str(c, "agentId")) && matchUnits(c).contains(r.v(0)));
            return o("visitCount", n, "visitUrl", str(shareInfo("", "/units/" + str(u, "_id")), "url"),
                    "favoriteCount", where("favorites", f -> strings(f, "units").contains(r.v(0))).size(),
                    "customerMatchCount", match.size(), "customerMatchs", match);
        });
        on("PUT", "agents/me/v2/followups", r -> {
            JsonObject b = r.body(), rec = obj(b, "followUpRecord");
            if (rec == null) throw missing("followUpRecord");
            JsonObject u = find("units", need(b, "unitId")), f = fv(r.agent());
            rec = rec.deepCopy();
            rec.addProperty("rid", id());
            rec.addProperty("agentId", r.me);
            rec.addProperty("agentName", str(f, "nickName"));
            rec.addProperty("agentHeadPhoto", str(f, "headPhoto"));
            if (str(rec, "createTime") == null || str(rec, "createTime").equals("0")) rec.addProperty("createTime", now()); // the app sends 0 for a new record
            List<String> gids = strings(b, "groupIds");
            if (str(b, "groupId") != null) gids.add(str(b, "groupId"));
            rec.add("groupIds", tree(gids));
            if (!u.has("followUpList") || !u.get("followUpList").isJsonArray()) u.add("followUpList", new JsonArray());
            u.getAsJsonArray("followUpList").add(rec);
            bump(u);
            for (String g : gids) { myMember(r, g); feed(g, r.me, 3, unitTitle(u), o("content", str(rec, "content"), "photos", rec.get("photos"))); }
            return rec;
        });
        on("DELETE", "agents/me/v2/followups", r -> {
            String rid = r.needQ("id");
            for (JsonObject u : col("units").values()) {
                JsonElement l = u.get("followUpList");
                if (l == null || !l.isJsonArray()) continue;
                for (JsonElement e : l.getAsJsonArray())
                    if (rid.equals(str(e.getAsJsonObject(), "rid"))) {
                        if (!r.me.equals(str(e.getAsJsonObject(), "agentId"))) throw new Fail(403, "只能删除自己的记录");
                        l.getAsJsonArray().remove(e);
                        bump(u);
                        return null;
                    }
            }
            throw new Fail(404, "未找到该记录: " + rid);
        });

        open("GET", "visit/nearby/communities", r -> {
            double lat = Double.parseDouble(r.needQ("lat")), lng = Double.parseDouble(r.needQ("lng"));
            List<JsonObject> near = col("communities").values().stream().map(c -> poi(c, lat, lng))
                    .filter(c -> c.has("distance") && c.get("distance").getAsLong() <= 3000).collect(Collectors.toList());
            near.sort(Comparator.comparing(c -> c.get("distance").getAsLong()));
            return near;
        });
        open("GET", "visit/suggestion", r -> {
            String k = r.needQ("keyword");
            double lat = Double.parseDouble(r.needQ("lat")), lng = Double.parseDouble(r.needQ("lng"));
            List<JsonObject> comms = where("communities", c -> (str(c, "name") + " " + Objects.toString(str(c, "address"), "")).contains(k)).stream().map(c -> poi(c, lat, lng))
                    .sorted(Comparator.comparing(c -> c.has("distance") ? c.get("distance").getAsLong() : Long.MAX_VALUE)).collect(Collectors.toList());
            return o("cities", cities().stream().filter(c -> str(c, "name").contains(k)).collect(Collectors.toList()), "communities", comms);
        });
        on("GET", "visit/location", r -> {
            double lat = Double.parseDouble(r.needQ("lat")), lng = Double.parseDouble(r.needQ("lng"));
            JsonObject c = cities().stream().min(Comparator.comparing(x -> Math.hypot(x.get("lat").getAsDouble() - lat,
                    (x.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat))))).orElseThrow(() -> new Fail(404, "未找到所在城市"));
            return o("name", str(c, "name"), "adcode", str(c, "adcode"));
        });
        on("GET", "visit/roomdetail", r -> {
            String agent = r.q("agentId"), at = Stream.of(r.needQ("communityId"), r.q("buildName"), r.q("cellName"), r.q("floorNum"), r.q("roomNum"))
                    .map(x -> x == null ? "" : x).collect(Collectors.joining("/"));
            List<JsonObject> units = where("units", u -> {
                JsonObject cp = obj(u, "commonProperty"), l = obj(cp, "locate");
                return "0".equals(str(u, "delState")) && at.equals(Stream.of(str(obj(cp, "unitCommonForVisitor"), "communityId"), str(l, "buildName"),
                        str(l, "cellName"), str(l, "floorNum"), str(l, "roomNum")).map(x -> x == null ? "" : x).collect(Collectors.joining("/")));
            });
            if (units.isEmpty()) return null;
            units.sort(Comparator.comparing(u -> unitSeq.get(str(u, "_id"))));
            JsonObject u = units.get(units.size() - 1), cv = obj(obj(u, "commonProperty"), "unitCommonForVisitor");
            Set<String> gids = new TreeSet<>();
            for (JsonObject x : units) if (!str(x, "agentId").equals(agent)) gids.addAll(strings(x, "groups"));
            return o("constructionArea", cv.get("constructionArea"), "rawLayout", cv.get("rawLayout"), "editjson", u.get("unitDetailReq"),
                    "editjsonDisplay", u.get("unitDetailRsp"), "groupIds", gids);
        });
        on("GET", "communities/getcommunity", r -> find("communities", r.needQ("id")));
        on("PUT", "communities/addcommunity", r -> {
            JsonObject c = r.body().deepCopy();
            need(c, "name");
            need(c, "lat");
            need(c, "lng");
            c.addProperty("id", id());
            c.addProperty("agentId", r.me);
            if (!c.has("tmpSchools") || !c.get("tmpSchools").isJsonArray()) c.add("tmpSchools", new JsonArray());
            col("communities").put(str(c, "id"), c);
            return o("id", str(c, "id"), "name", str(c, "name"), "address", str(c, "address"), "lat", c.get("lat"), "lng", c.get("lng"),
                    "hasRoomDetail", 0, "hasBuilding", c.has("buildings") ? 1 : 0);
        });
        on("POST", "communities/modifycommunity", r -> { JsonObject c = find("communities", need(r.body(), "id")); merge(c, r.body); return communitySync(c); });
        open("GET", "communities/*", r -> { JsonObject c = find("communities", r.v(0)); return o("buildings", str(c, "buildings"), "communityForSync", communitySync(c)); });

        on("POST", "customer/me/customerlist", this::customerList);
        on("PUT", "customer/me/customerinfo", r -> saveCustomer(r, null));
        on("POST", "customer/me/customerinfo", r -> saveCustomer(r, customer(r, need(r.body(), "id"))));
        on("GET", "customer/me/customerinfo", r -> withMatches(customer(r, r.needQ("customerid"))));
        on("DELETE", "customer/me/customerinfo", r -> {
            JsonObject c = customer(r, r.needQ("customerid"));
            if (!r.me.equals(str(c, "agentId"))) throw new Fail(403, "只能删除自己的客源");
            col("customers").remove(str(c, "id"));
            return null;
        });
        on("POST", "customer/me/customerstate", r -> {
            JsonObject c = customer(r, need(r.body(), "id"));
            need(r.body, "state");
            c.add("state", r.body.get("state"));
            copy(r.body, c, "reason");
            c.addProperty("modifyTime", now());
            return c;
        });
        on("PUT", "customer/me/followup", r -> {
            JsonObject c = customer(r, r.needQ("customerid")), f = r.body().deepCopy(), fu = child(c, "followUps");
            need(f, "content");
            f.addProperty("rid", id());
            f.addProperty("createTime", now());
            if (!fu.has("list")) fu.add("list", new JsonArray());
            fu.getAsJsonArray("list").add(f);
            fu.addProperty("count", fu.getAsJsonArray("list").size());
            fu.addProperty("lastUpdateTime", now());
            return f;
        });
        on("DELETE", "customer/me/followup", r -> {
            JsonObject fu = obj(customer(r, r.needQ("customerid")), "followUps");
            String rid = r.needQ("rid");
            JsonArray l = fu == null ? null : fu.getAsJsonArray("list");
            if (l == null) throw new Fail(404, "未找到该记录: " + rid);
            for (JsonElement e : l)
                if (rid.equals(str(e.getAsJsonObject(), "rid"))) { l.remove(e); fu.addProperty("count", l.size()); return null; }
            throw new Fail(404, "未找到该记录: " + rid);
        });
        on("POST", "agents/me/group/recyclecustomer", r -> recycle(r, r.needQ("customerid"), "customers", "customerId"));
        on("POST", "agents/me/group/recycleunit", r -> recycle(r, r.needQ("unitid"), "units", "unitId"));
        on("GET", "agents/me/group/recycling/customerlist", r -> {
            String gid = gid(r);
            return page(recycled(gid, "customerId").stream().map(i -> (JsonElement) find("customers", i)).collect(Collectors.toList()), r.q("nextid"), "list");
        });
        on("GET", "agents/me/group/recyclinglist", r -> {
            String gid = gid(r);
            return page(recycled(gid, "unitId").stream().map(i -> {
                JsonObject u = find("units", i), ov = obj(obj(u, "ownedProperty"), "unitOwnedForVisitor");
                return (JsonElement) o("id", i, "agentId", str(u, "agentId"), "agentName", str(u, "agentName"), "title", unitTitle(u),
                        "price", ov == null ? null : ov.get("price"), "truePhoto", ov == null ? null : ov.get("truephoto"));
            }).collect(Collectors.toList()), r.q("nextid"), "list");
        });

        on("POST", "favorite/me/new", r -> {
            JsonObject b = r.body();
            String id = id();
            col("favorites").put(id, o("id", id, "agentId", r.me, "name", need(b, "name"), "remark", str(b, "remark"), "units", new JsonArray()));
            return null;
        });
        on("PUT", "favorite/me/modify", r -> {
            JsonObject f = favorite(r, need(r.body(), "id"));
            copy(r.body, f, "name", "remark");
            return null;
        });
        on("DELETE", "favorite/me/*", r -> { col("favorites").remove(str(favorite(r, r.v(0)), "id")); return null; });
        on("GET", "favorite/me/list", r -> page(where("favorites", f -> r.me.equals(str(f, "agentId"))).stream()
                .map(f -> (JsonElement) favoriteView(f, r.q("unitId"))).collect(Collectors.toList()), r.q("nextid"), "list"));
        on("POST", "favorite/me/unit", r -> {
            String unit = need(r.body(), "unitId");
            find("units", unit);
            List<String> ids = strings(r.body, "favoriteIds");
            if (ids.isEmpty()) throw missing("favoriteIds");
            for (String id : ids) { JsonObject f = favorite(r, id); if (!strings(f, "units").contains(unit)) f.getAsJsonArray("units").add(unit); }
            return null;
        });
        on("GET", "favorite/me/unit/*", r -> {
            JsonObject f = favorite(r, r.v(0)), p = page(list(f.getAsJsonArray("units")), r.q("nextid"), "list");
            p.add("favoriteInfo", favoriteView(f, null));
            p.add("shareInfo", shareInfo(str(f, "name"), "/favorites/" + r.v(0)));
            return p;
        });
        on("DELETE", "favorite/me/unit/*/*", r -> {
            if (!favorite(r, r.v(0)).getAsJsonArray("units").remove(new JsonPrimitive(r.v(1)))) throw new Fail(404, "收藏夹中没有该房源");
            return null;
        });

        on("GET", "agents/me/visitor/list", r -> page(new ArrayList<>(where("visitors", v -> r.me.equals(str(v, "agentId")))), r.q("nextid"), "list"));
        on("GET", "agents/me/visitor/unreadcount", r -> {
            long t = r.q("timestamp") == null ? 0 : Long.parseLong(r.q("timestamp"));
            return o("count", where("visitors", v -> r.me.equals(str(v, "agentId")) && v.get("time").getAsLong() > t).size());
        });

        on("PUT", "agents/me/group", r -> {
            String gid = id();
            JsonObject g = r.body().deepCopy();
            need(g, "name");
            g.addProperty("groupId", gid);
            g.addProperty("expireStatus", 0);
            if (!g.has("groupType")) g.addProperty("groupType", 0);
            col("groups").put(gid, g);
            join(gid, r.me, 1);
            return groupView(gid, r.me);
        });
        on("POST", "agents/me/group", r -> {
            String gid = need(r.body(), "groupId");
            needAdmin(r, gid);
            copy(r.body, find("groups", gid), "name", "billboard", "groupTags", "groupType");
            return groupView(gid, r.me);
        });
        on("GET", "agents/me/group/info", r -> where("members", m -> r.me.equals(str(m, "agentId"))).stream()
                .map(m -> groupView(str(m, "groupId"), r.me)).collect(Collectors.toList()));
        on("GET", "agents/me/group/feeds", r -> {
            String gid = gid(r);
            List<JsonElement> l = new ArrayList<>(where("feeds", f -> gid.equals(str(f, "groupId"))));
            Collections.reverse(l);
            return page(l, r.q("nextid"), "list");
        });
        on("POST", "agents/me/group/feeds/unreadcount", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.body().getAsJsonArray("list")) {
                String gid = need(e.getAsJsonObject(), "groupId");
                long t = str(e.getAsJsonObject(), "timestamp") == null ? 0 : e.getAsJsonObject().get("timestamp").getAsLong();
                out.add(o("groupId", gid, "count", where("feeds", f -> gid.equals(str(f, "groupId")) && !r.me.equals(str(f, "agentId"))
                        && f.get("createTime").getAsLong() > t).size()));
            }
            return o("list", out);
        });
        on("GET", "agents/me/group/users", r -> {
            String gid = gid(r);
            List<String> ids = memberIds(gid);
            return o("list", ids.stream().map(i -> groupUser(gid, i)).collect(Collectors.toList()), "memberCount", ids.size(),
                    "shareInfo", shareInfo(str(find("groups", gid), "name"), "/groups/" + gid));
        });
        on("GET", "agents/me/group/*/agents/find", r -> { myMember(r, r.v(0)); return groupUser(r.v(0), agentBy(o("phone", r.needQ("phone")))); });
        on("POST", "agents/me/group/*/agents/invite", r -> {
            needAdmin(r, r.v(0));
            String id = agentBy(r.body());
            if (member(r.v(0), id) != null) throw new Fail(409, "该经纪人已在团队中");
            join(r.v(0), id, 2);
            return groupUser(r.v(0), id);
        });
        on("POST", "agents/me/group/*/agents/remove", r -> {
            needAdmin(r, r.v(0));
            leave(r.v(0), str(inGroup(r.v(0), agentBy(r.body())), "agentId"));
            return null;
        });
        on("GET", "agents/me/group/*/agents/*", r -> {
            myMember(r, r.v(0));
            inGroup(r.v(0), r.v(1));
            JsonObject u = groupUser(r.v(0), r.v(1));
            u.addProperty("rechargeUrl", str(shareInfo("", "/member"), "url"));
            // the member's units in the group (their live units: on sale / for rent are active, state 2, of that unitType or both) and the clients they synced to it
            List<JsonObject> ov = live(r.v(1)).stream().map(x -> obj(obj(x, "ownedProperty"), "unitOwnedForVisitor")).collect(Collectors.toList());
            List<JsonObject> cs = where("customers", c -> r.v(1).equals(str(c, "agentId")) && strings(c, "groups").contains(r.v(0)));
            u.add("groupUnitTags", o("catalog", "房源", "keys", List.of("在售", "在租", "资料房"), "values", Stream.of("0", "1", null).map(t -> String.valueOf(ov.stream()
                    .filter(x -> t == null ? !"2".equals(str(x, "state")) : "2".equals(str(x, "state")) && List.of(t, "2").contains(String.valueOf(str(x, "unitType")))).count())).collect(Collectors.toList())));
            u.add("groupCustomerTags", o("catalog", "客源", "keys", List.of("求购", "求租", "资料"), "values", List.of(
                    String.valueOf(cs.stream().filter(c -> "0".equals(str(c, "state")) && "0".equals(str(obj(c, "requirement"), "type"))).count()),
                    String.valueOf(cs.stream().filter(c -> "0".equals(str(c, "state")) && "1".equals(str(obj(c, "requirement"), "type"))).count()),
                    String.valueOf(cs.stream().filter(c -> !"0".equals(str(c, "state"))).count()))));
            return u;
        });
        on("POST", "agents/me/group/*/agent/*/modifyroletype", r -> {
            needAdmin(r, r.v(0));
            inGroup(r.v(0), r.v(1)).addProperty("roleType", Integer.parseInt(need(r.body(), "roleType")));
            return null;
        });
        on("POST", "agents/me/group/*/agent/modifystatus", r -> {
            needAdmin(r, r.v(0));
            inGroup(r.v(0), agentBy(r.body())).addProperty("status", Integer.parseInt(need(r.body, "status")));
            return null;
        });
        on("POST", "agents/me/group/*/quit", r -> { myMember(r, r.v(0)); leave(r.v(0), r.me); return null; });
        on("POST", "agents/me/group/report", r -> {
            String gid = need(r.body(), "gid");
            myMember(r, gid);
            long from = r.body.has("startTime") ? r.body.get("startTime").getAsLong() : 0, to = r.body.has("endTime") ? r.body.get("endTime").getAsLong() + 86_399_999 : Long.MAX_VALUE;
            Predicate<JsonObject> in = x -> x.has("createTime") && x.get("createTime").getAsLong() >= from && x.get("createTime").getAsLong() <= to;
            List<JsonObject> rows = memberIds(gid).stream().map(a -> o("agentName", nick(a), "counts", List.of(
                    String.valueOf(where("units", u -> a.equals(str(u, "agentId")) && in.test(u)).size()),
                    String.valueOf(where("customers", c -> a.equals(str(c, "agentId")) && in.test(c)).size()),
                    String.valueOf(where("feeds", f -> gid.equals(str(f, "groupId")) && a.equals(str(f, "agentId")) && in.test(f)).size()))))
                    .collect(Collectors.toList());
            return o("title", List.of("新增房源", "新增客源", "动态"), "groupReportInfo", rows);
        });
        on("POST", "agents/me/group/unit/modifyshowstatus", r -> {
            JsonObject u = find("units", need(r.body(), "unitId")); // the owner, or an admin of a group the owner is in (the store's showcase)
            if (!r.me.equals(str(u, "agentId")) && where("members", m -> r.me.equals(str(m, "agentId")) && List.of(1, 3).contains(m.get("roleType").getAsInt())
                    && member(str(m, "groupId"), str(u, "agentId")) != null).isEmpty()) throw new Fail(403, "无权操作该房源");
            u.add("showStatus", r.body.has("showStatus") ? r.body.get("showStatus") : new JsonPrimitive(u.has("showStatus") && u.get("showStatus").getAsInt() == 0 ? 1 : 0));
            bump(u);
            return null;
        });
        on("GET", "team/me/contacts", r -> page(mates(r.me).stream().map(a -> {
            JsonObject f = fv(find("agents", a));
            return (JsonElement) o("agentId", a, "agentCode", str(f, "agentCode"), "nickName", str(f, "nickName"), "headPhoto", str(f, "headPhoto"),
                    "desc", str(f, "decript"), "type", 0);
        }).collect(Collectors.toList()), r.q("nextid"), "list"));

        on("GET", "agents/me/shareuserinfo", r -> {
            String id = agentBy(o("phone", r.q("phone"), "agentCode", r.q("agentcode")));
            JsonObject f = fv(find("agents", id));
            return o("agentId", id, "phone", str(f, "phone1"), "agentCode", str(f, "agentCode"), "nickName", str(f, "nickName"),
                    "headPhoto", str(f, "headPhoto"), "desc", str(f, "decript"));
        });
        on("GET", "agents/me/shareuserlist", r -> {
            String unit = r.q("unitId");
            int pg = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
            List<JsonObject> l = where("shareusers", s -> r.me.equals(str(s, "owner")) && (unit == null || unit.isEmpty() || strings(s, "units").contains(unit)));
            return o("list", l.stream().skip((long) Math.max(0, pg - 1) * PAGE).limit(PAGE).map(s -> { JsonObject c = s.deepCopy(); c.remove("owner"); c.remove("units"); return c; })
                    .collect(Collectors.toList()));
        });
        on("DELETE", "agents/me/shareuser/*", r -> {
            if (col("shareusers").remove(r.me + "/" + r.v(0)) == null) throw new Fail(404, "未找到该分享用户");
            return null;
        });
        on("PUT", "agents/me/shareunits", r -> {
            JsonObject b = r.body(), u = myUnit(r, need(b, "unitId"));
            Set<String> to = new LinkedHashSet<>(strings(b, "agentIds"));
            for (String p : strings(b, "phones")) to.add(agentBy(o("phone", p)));
            if (to.isEmpty()) throw missing("agentIds");
            for (String a : to) {
                find("agents", a);
                copyUnit(u, a, "1".equals(str(b, "copyOwnerPhone")));
                JsonObject f = fv(find("agents", a)), s = col("shareusers").computeIfAbsent(r.me + "/" + str(f, "phone1"), k -> o("owner", r.me, "units", new JsonArray()));
                merge(s, o("agentId", a, "phone", str(f, "phone1"), "agentCode", str(f, "agentCode"), "nickName", str(f, "nickName"), "headPhoto", str(f, "headPhoto")));
                s.getAsJsonArray("units").add(str(u, "_id"));
            }
            return shareInfo(unitTitle(u), "/units/" + str(u, "_id"));
        });
        on("PUT", "agents/me/req/copy/units", r -> {
            List<String> ids = strings(r.body(), "unitIds");
            if (ids.isEmpty()) throw missing("unitIds");
            Set<String> mates = mates(r.me);
            for (String id : ids) {
                JsonObject u = find("units", id);
                if (!mates.contains(str(u, "agentId"))) throw new Fail(403, "只能复制团队成员的房源");
                copyUnit(u, r.me, false);
            }
            return null;
        });

        on("POST", "chat/me/conversation/list", r -> o("list", mates(r.me).stream().map(this::chatUser).collect(Collectors.toList())));
        on("POST", "chat/me/user/list", r -> {
            List<String> ids = strings(r.body(), "list");
            if (ids.isEmpty()) throw missing("list");
            return o("list", ids.stream().map(this::chatUser).collect(Collectors.toList()));
        });
        open("GET", "discovery/home/list", r -> {
            JsonObject d = discovery(), p = page(list(d.getAsJsonArray("articles")), r.q("nextid"), "articles");
            if (r.q("nextid") == null || r.q("nextid").matches("0?")) p.add("themes", d.get("themes"));
            return p;
        });
        open("GET", "discovery/theme/list", r -> page(list(discovery().getAsJsonArray("themes")), r.q("nextid"), "themes"));

        on("PUT", "agents/me/commonorder", r -> {
            String product = r.needQ("productId");
            if (!conf.getAsJsonArray("products").contains(new JsonPrimitive(product))) throw new Fail(404, "商品不存在: " + product);
            String id = id();
            JsonObject charge = o("id", "ch_" + id, "order_no", id, "channel", r.needQ("channel"), "subject", product, "paid", false, "livemode", false);
            col("orders").put(id, o("id", id, "agentId", r.me, "productId", product, "charge", charge.toString(), "paid", false));
            return o("id", id, "charge", charge.toString());
        });
        on("POST", "agents/me/commonorder", r -> {
            JsonObject ord = find("orders", r.needQ("orderId"));
            if (!r.me.equals(str(ord, "agentId"))) throw new Fail(403, "无权操作该订单");
            ord.add("payResult", r.body());
            if ("success".equals(str(r.body, "result"))) { // Ping++ answered the charge paid: the agent becomes a member
                ord.addProperty("paid", true);
                ord.addProperty("charge", str(ord, "charge").replace("\"paid\":false", "\"paid\":true"));
                JsonObject mem = child(r.agent(), "member");
                mem.addProperty("type", 1);
                // the membership ends a month (member_month) or a year (member_year) on, counted from an end still ahead
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(Math.max(now(), mem.has("expireTime") ? mem.get("expireTime").getAsLong() : 0));
                end.add("member_year".equals(str(ord, "productId")) ? Calendar.YEAR : Calendar.MONTH, 1);
                mem.addProperty("expireTime", end.getTimeInMillis());
            }
            log("order " + str(ord, "id") + " pay result " + str(r.body, "result") + (ord.get("paid").getAsBoolean() ? " (paid)" : " (stays unpaid)"));
            return o("id", str(ord, "id"), "charge", str(ord, "charge"));
        });
    }

    /** The config's discovery feed, its pictures by this server's address. */
    private JsonObject discovery() {
        JsonObject d = conf("discovery");
        for (JsonElement a : d.getAsJsonArray("articles")) if (a.getAsJsonObject().has("pics")) served(a.getAsJsonObject().getAsJsonArray("pics"));
        for (JsonElement t : d.getAsJsonArray("themes")) t.getAsJsonObject().addProperty("picUrl", url() + str(t.getAsJsonObject(), "picUrl"));
        return d;
    }

    /** The config's paths of this server's pictures, made its addresses. */
    private void served(JsonArray paths) {
        for (int i = 0; i < paths.size(); i++) paths.set(i, new JsonPrimitive(url() + paths.get(i).getAsString()));
    }

    private JsonObject chatUser(String id) {
        if (id.equals("KEFU_AGENT")) return o("chatUserId", id, "name", "在线客服", "avatar", "");
        JsonObject f = fv(find("agents", id.replaceFirst("^AGENT_", "")));
        return o("chatUserId", id.startsWith("AGENT_") ? id : "AGENT_" + id, "name", str(f, "nickName"), "avatar", Objects.toString(str(f, "headPhoto"), ""));
    }
}
