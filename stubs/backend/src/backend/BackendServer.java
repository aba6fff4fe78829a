/*
 * Stand-in for the app's backend (not the real service): a small HTTP server that answers every
 * endpoint the app calls (net/APIService, the score base, the update APK, the face-check page)
 * with the success/code/msg/data envelope, doing the work from the request and its State, with
 * content from backend-data.json. Endpoints match by path suffix; the login token comes in the
 * Authorization header. Start: BackendServer.start(port) or main [port] (default 8680).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    interface Api {
        JSONObject call(Req r);
    }

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        String token;
        State.User user;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private final Content content;
    private final State state = new State();
    private final Map<String, Api> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(Content content) {
        this.content = content;
        routes();
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(Content.load());
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.server.createContext("/", s::handle);
            s.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            s.server.setExecutor(s.executor);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued to this mobile (the server's SMS stand-in prints it too), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSmsCodes.get(mobile);
        }
    }

    /** A recorded count: "feedback", "apply:<innerAppId>" (addUserApplyCount), "applyTime:<userId>" (addUserApplyTime). */
    public int count(String key) {
        synchronized (state) {
            return state.counts.getOrDefault(key, 0);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8680);
        System.out.println("Backend stand-in at " + s.baseUrl() + " (run the app with -Dret.baseUrl=" + s.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), UTF_8).trim();
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path);
            int s = path.indexOf("/static/");
            if (s >= 0) {
                serveStatic(ex, path.substring(s + 8));
                return;
            }
            Req r = parse(ex);
            if (path.endsWith("/face/verify")) {
                boolean known;
                synchronized (state) {
                    State.Certify c = state.certifies.get(r.p("certifyId"));
                    if (known = c != null) c.checked = true;
                }
                send(ex, known ? 200 : 404, "text/html;charset=utf-8",
                        "<html><head><meta charset=\"utf-8\"><title>人脸核验</title></head><body>" + (known ? "人脸核验完成" : "认证记录不存在") + "</body></html>");
                return;
            }
            for (Map.Entry<String, Api> e : routes.entrySet()) {
                if (path.endsWith("/" + e.getKey())) {
                    JSONObject out;
                    synchronized (state) {
                        r.user = state.userByToken(r.token);
                        out = e.getValue().call(r);
                    }
                    send(ex, 200, "application/json;charset=utf-8", out.toJSONString().replace("{base}", base));
                    return;
                }
            }
            send(ex, 404, "application/json;charset=utf-8", fail("接口不存在").toJSONString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", fail("服务器错误").toJSONString());
        } finally {
            ex.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.isBlank()) r.token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        formInto(ex.getRequestURI().getRawQuery(), r.params);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (body.startsWith("{")) {
            JSONObject json = JSON.parseObject(body);
            for (String k : json.keySet()) r.params.put(k, json.getString(k));
        } else {
            formInto(body, r.params);
        }
        return r;
    }

    private static void formInto(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private void serveStatic(HttpExchange ex, String rel) throws IOException {
        InputStream in = rel.contains("..") ? null : getClass().getClassLoader().getResourceAsStream("static/" + rel);
        if (in == null) {
            send(ex, 404, "text/plain;charset=utf-8", "not found");
            return;
        }
        byte[] bytes;
        try (in) {
            bytes = in.readAllBytes();
        }
        String type = rel.endsWith(".png") ? "image/png" : rel.endsWith(".html") ? "text/html;charset=utf-8"
                : rel.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- envelope

    static JSONObject ok(Object data, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("code", "000000");
        o.put("msg", msg);
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject ok(Object data) {
        return ok(data, "成功");
    }

    static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    static JSONObject fail(String msg) {
        return fail("000001", msg);
    }

    static JSONObject needLogin() {
        return fail("000401", "请先登录");
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // user
        routes.put("user/sendVerifyCode", r -> {
            String mobile = r.p("mobile");
            if (!isMobile(mobile)) return fail("请输入正确的手机号码");
            System.out.println("[SMS] 发送至 " + mobile + " 的验证码：" + state.issueSmsCode(mobile) + "（5分钟内有效）");
            return ok(null, "验证码已发送");
        });
        routes.put("user/smsLogin", r -> {
            String mobile = r.p("mobile");
            if (!isMobile(mobile)) return fail("请输入正确的手机号码");
            String error = state.checkSmsCode(mobile, r.p("smsCode"));
            return error != null ? fail(error) : login(userOf(mobile), r);
        });
        routes.put("user/flashLogin", r -> {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(r.p("accessToken")), UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = "";
            }
            String mobile = decoded.startsWith("shanyan:") ? decoded.substring(8).replaceAll("\\D", "") : "";
            if (mobile.length() == 13 && mobile.startsWith("86")) mobile = mobile.substring(2);
            return isMobile(mobile) ? login(userOf(mobile), r) : fail("一键登录失败，请使用其他方式登录");
        });
        routes.put("user/thirdPartyLogin", r -> {
            String source = r.p("source"), key = source + ":" + r.p("uniqueId");
            if (source.isEmpty() || r.p("uniqueId").isEmpty()) return fail("登录参数不完整");
            String userId = state.bindings.get(key);
            State.User u = userId == null ? null : state.users.get(userId);
            if (u == null) {
                if ("ZW".equals(source)) return fail("指纹未绑定账号，请先用其他方式登录后在设置中开启指纹登录");
                u = state.createUser("");
                state.bindings.put(key, u.userId);
            }
            return login(u, r);
        });
        routes.put("user/thirdPartyBind", r -> {
            if (r.user == null) return needLogin();
            String key = r.p("source") + ":" + r.p("uniqueId");
            if (r.p("source").isEmpty() || r.p("uniqueId").isEmpty()) return fail("绑定参数不完整");
            String owner = state.bindings.get(key);
            if (r.user.userId.equals(owner)) return fail("000102", "该账号已绑定");
            if (owner != null) return fail("000103", "该账号已绑定其他用户");
            state.bindings.put(key, r.user.userId);
            return ok(null, "绑定成功");
        });
        routes.put("user/logout", r -> {
            if (r.user == null) return needLogin();
            state.tokens.remove(r.token);
            return ok(null, "退出成功");
        });
        routes.put("user/applyCancellation", r -> {
            if (r.user == null) return needLogin();
            state.deleteUser(r.user);
            return ok(null, "注销成功，您的账号及数据已清除");
        });
        routes.put("user/api/userRealInfo", r -> {
            if (r.user == null) return needLogin();
            if (r.user.realNameLevel == 0) return fail("您尚未完成实名认证");
            JSONObject o = new JSONObject(true);
            o.put("realName", maskName(r.user.realName));
            o.put("idCard", maskIdCard(r.user.idCard));
            return ok(o);
        });
        routes.put("user/api/clAuth", r -> {
            if (r.user == null) return needLogin();
            String error = checkIdentity(r.p("name"), r.p("idCard"));
            if (error != null) return fail(error);
            r.user.realName = r.p("name");
            r.user.idCard = r.p("idCard").toUpperCase();
            r.user.realNameLevel = Math.max(r.user.realNameLevel, 1);
            return ok(null, "实名认证成功");
        });
        routes.put("user/api/appInit", r -> {
            if (r.user == null) return needLogin();
            String certNo = r.p("certNo"), name = r.p("name");
            if (certNo.isEmpty() && name.isEmpty()) {
                if (r.user.realNameLevel == 0) return fail("请先完成实名认证");
                certNo = r.user.idCard;
                name = r.user.realName;
            } else {
                String error = checkIdentity(name, certNo);
                if (error != null) return fail(error);
            }
            State.Certify c = new State.Certify();
            c.userId = r.user.userId;
            c.certNo = certNo.toUpperCase();
            c.name = name;
            String certifyId = state.hex(16);
            state.certifies.put(certifyId, c);
            JSONObject o = new JSONObject(true);
            o.put("certifyId", certifyId);
            o.put("pageUrl", "{base}face/verify?certifyId=" + certifyId);
            return ok(o);
        });
        routes.put("user/api/appQuery", r -> {
            State.Certify c = state.certifies.get(r.p("certifyId"));
            if (c == null || !c.userId.equals(r.p("userId"))) return fail("认证记录不存在");
            if (c.checked) {
                State.User u = state.users.get(c.userId);
                u.realName = c.name;
                u.idCard = c.certNo;
                u.realNameLevel = 2;
                u.faceChecked = true;
            }
            JSONObject o = new JSONObject(true);
            o.put("certifyState", c.checked ? "SUCCESS" : "INIT");
            return ok(o);
        });
        routes.put("user/jsapiUserInfo", r -> {
            if (content.data.getJSONObject("h5Clients").getJSONObject(r.p("clientId")) == null) return fail("未登记的应用");
            State.User u = null;
            for (State.User x : state.users.values()) if (x.openId.equals(r.p("openId"))) u = x;
            if (u == null) return needLogin();
            JSONObject o = new JSONObject(true);
            o.put("openId", u.openId);
            return ok(o);
        });
        routes.put("getCode", r -> {
            JSONObject client = content.data.getJSONObject("h5Clients").getJSONObject(r.p("code"));
            if (client == null) return fail("无效的应用授权码");
            if (r.user == null) return needLogin();
            String url = client.getString("redirectUrl");
            return ok(url + (url.contains("?") ? "&" : "?") + "authCode=" + state.hex(8));
        });
        routes.put("getScore", r -> {
            State.User u = state.userByMobile(r.p("phone"));
            if (u == null) return fail("用户不存在");
            JSONObject rules = content.data.getJSONObject("score");
            return ok(rules.getIntValue("base") + (u.realNameLevel > 0 ? rules.getIntValue("realName") : 0)
                    + u.applyCount * rules.getIntValue("perApply"));
        });

        // system
        routes.put("system/globalConfig", r -> ok(content.data.getJSONObject("globalConfig")));
        routes.put("system/getBannerAd", r -> ok(content.banners(r.p("pageId"))));
        routes.put("system/getBanner", r -> {
            JSONArray list = content.data.getJSONObject("banners").getJSONArray(r.p("pageId"));
            JSONObject match = null, fallback = null;
            if (list != null) for (Object o : list) {
                JSONObject b = (JSONObject) o;
                String area = Content.str(b, "area");
                if (!r.p("area").isEmpty() && area.equals(r.p("area"))) match = b;
                if (area.isEmpty() && fallback == null) fallback = b;
            }
            JSONObject b = match != null ? match : fallback;
            return b == null ? fail("暂无内容") : ok(content.banner(b));
        });
        routes.put("system/getLocationContent", r -> ok(content.blocks()));
        routes.put("system/listArticle", r -> ok(Content.page(content.articles(r.p("pageId"), r.p("fields")),
                num(r.p("page"), 1), num(r.p("pageSize"), 10))));
        routes.put("system/weather", r -> ok(content.data.getJSONObject("weather")));
        routes.put("system/versionSearch", r -> ok(content.data.getJSONObject("version")));
        routes.put("system/hotSearch", r -> ok(content.data.getJSONArray("hotSearch")));
        routes.put("system/feedback", r -> {
            String text = r.p("content");
            if (text.isEmpty()) return fail("反馈内容不能为空");
            State.Feedback f = new State.Feedback();
            f.userId = r.user == null ? "" : r.user.userId;
            f.content = text;
            f.time = now();
            state.feedback.add(f);
            state.count("feedback", 1);
            if (r.user != null) r.user.replyRead = false;
            return ok(null, "提交成功，感谢您的反馈");
        });
        routes.put("system/notice/listSystem", r -> {
            JSONArray out = new JSONArray();
            List<JSONObject> replies = replies(r.user);
            for (Object o : content.data.getJSONArray("notices")) {
                JSONObject n = ((JSONObject) o).clone();
                if ("系统公告".equals(n.getString("name"))) {
                    List<JSONObject> notices = content.systemNotices();
                    n.put("content", notices.isEmpty() ? "" : notices.get(0).getString("title"));
                    n.put("updateTime", notices.isEmpty() ? "" : notices.get(0).getString("updateTime"));
                    n.put("isReaded", notices.isEmpty() || r.user != null && r.user.systemNoticeRead);
                } else if ("客服助手".equals(n.getString("name"))) {
                    n.put("content", replies.isEmpty() ? content.data.getString("assistantGreeting") : replies.get(0).getString("replyContent"));
                    n.put("updateTime", replies.isEmpty() ? "" : replies.get(0).getString("updateTime"));
                    n.put("isReaded", r.user == null || r.user.replyRead);
                }
                out.add(n);
            }
            return ok(out);
        });
        routes.put("system/notice/listSystemInfo", r -> {
            if (r.user != null) r.user.systemNoticeRead = true;
            return ok(content.systemNotices());
        });
        routes.put("system/notice/listReplyInfo", r -> {
            if (r.user != null) r.user.replyRead = true;
            return ok(replies(r.user));
        });
        routes.put("system/notice/getNoticeArticle", r -> ok(content.noticeArticles()));

        // application
        routes.put("application/innerAppList", r -> {
            List<String> mine = myApps(r.user);
            JSONArray out = new JSONArray();
            if ("home".equals(r.p("type"))) {
                List<String> ids = new ArrayList<>(mine.subList(0, Math.min(mine.size(), content.data.getIntValue("homeSize"))));
                ids.add(content.data.getJSONObject("moreApp").getString("innerAppId"));
                out.add(content.group("index", ids));
            } else if ("more".equals(r.p("type"))) {
                out.add(content.group("index", mine));
                out.addAll(content.groups());
            } else {
                return fail("未知的应用列表类型");
            }
            return ok(out);
        });
        routes.put("application/searchApp", r -> {
            List<JSONObject> found = new ArrayList<>();
            String key = r.p("key").toLowerCase();
            if (!key.isEmpty()) for (String id : content.catalogueIds()) {
                JSONObject m = content.member(id);
                if (m != null && (m.getString("title").toLowerCase().contains(key) || m.getString("subTitle").toLowerCase().contains(key))) found.add(m);
            }
            return ok(Content.page(found, num(r.p("pageNum"), 1), num(r.p("pageSize"), 10)));
        });
        routes.put("application/invokeInnerApp", r -> {
            JSONObject app = content.app(r.p("innerAppId"));
            if (app == null) return fail("应用不存在或已下架");
            String gate = gate(app, r.user, "1".equals(r.p("biometricsFlag")));
            JSONObject o = new JSONObject(true);
            o.put("type", gate == null ? app.getString("type") : "Native");
            o.put("url", gate == null ? app.getString("url") : "app://" + gate);
            if (gate == null) o.put("h5Info", app.getJSONObject("h5Info"));
            return ok(o);
        });
        routes.put("application/editMyApp", r -> {
            if (r.user == null) return needLogin();
            Set<String> ids = new LinkedHashSet<>();
            Set<String> catalogue = content.catalogueIds();
            for (String id : r.p("innerAppIds").split(";")) {
                if (id.trim().isEmpty()) continue;
                if (!catalogue.contains(id.trim())) return fail("应用不存在：" + id.trim());
                ids.add(id.trim());
            }
            List<String> saved = new ArrayList<>();
            for (String id : content.defaultMyApps()) if (!content.app(id).getBooleanValue("canDel") && !ids.contains(id)) saved.add(id);
            saved.addAll(ids);
            r.user.myApps = saved;
            return ok(null, "保存成功");
        });
        routes.put("application/addUserApplyCount", r -> {
            state.count("apply:" + r.p("appInfoId"), 1);
            State.User u = state.users.get(r.p("userId"));
            if (u != null) u.applyCount++;
            return ok(null);
        });
        routes.put("application/addUserApplyTime", r -> {
            state.count("applyTime:" + r.p("userId"), Math.max(num(r.p("num"), 1), 0));
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- helpers

    private State.User userOf(String mobile) {
        State.User u = state.userByMobile(mobile);
        return u != null ? u : state.createUser(mobile);
    }

    private JSONObject login(State.User u, Req r) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.userId);
        o.put("authorization", state.newToken(u));
        o.put("mobile", u.mobile);
        o.put("nickName", u.nickName);
        o.put("sex", u.sex);
        o.put("headPic", u.headPic);
        o.put("realName", u.realName);
        o.put("realNameLevel", u.realNameLevel);
        o.put("isMerchant", false);
        o.put("openId", u.openId);
        return ok(o, "登录成功");
    }

    /** The gate an app's forward stops at for this caller, or null when it may open. */
    private static String gate(JSONObject app, State.User u, boolean biometricsFlag) {
        if (app.getBooleanValue("unavailable")) return "Unavailable";
        int need = List.of("", "login", "realname", "biometrics").indexOf(Content.str(app, "requires"));
        if (need >= 1 && u == null) return "NeedLogin";
        if (need >= 2 && u.realNameLevel == 0) return "NeedRealname";
        if (need >= 3 && !(biometricsFlag && u.faceChecked)) return "BiometricsCheckSatus";
        return null;
    }

    private List<String> myApps(State.User u) {
        return u != null && u.myApps != null ? u.myApps : content.defaultMyApps();
    }

    private List<JSONObject> replies(State.User u) {
        List<JSONObject> out = new ArrayList<>();
        if (u == null) return out;
        for (State.Feedback f : state.feedback) {
            if (!f.userId.equals(u.userId)) continue;
            JSONObject o = new JSONObject(true);
            o.put("questionTime", f.time);
            o.put("questionContent", f.content);
            o.put("replyContent", content.data.getString("feedbackReply"));
            o.put("updateTime", f.time);
            out.add(0, o);
        }
        return out;
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** Name present and an 18-character resident id whose check character is right (GB 11643). */
    static String checkIdentity(String name, String idCard) {
        if (name.isEmpty()) return "请输入姓名";
        String id = idCard.toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) return "身份证号码格式不正确";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17) ? null : "身份证号码校验失败";
    }

    static String maskName(String name) {
        return name.length() <= 1 ? name : name.charAt(0) + "*".repeat(name.length() - 1);
    }

    static String maskIdCard(String id) {
        return id.length() <= 8 ? id : id.substring(0, 4) + "*".repeat(id.length() - 8) + id.substring(id.length() - 4);
    }

    static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
