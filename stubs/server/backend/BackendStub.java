// Stand-in for the clinic backend (not served): the app's HTTP API on 127.0.0.1 with in-memory state from /seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendStub {
    static final String AES_KEY = "YOUR_AES_KEY_16B";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** What a handler returns: the HTTP status and the JSON body. */
    record Reply(int status, Object body) {}

    /** One request as the handlers see it. */
    static final class Call {
        String method, path, body, token;
        Matcher params;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        JsonObject account;

        String param(int i) { return URLDecoder.decode(params.group(i), StandardCharsets.UTF_8); }
        String staffId() { return account.get("staffId").getAsString(); }
        JsonObject json() { return body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(); }
    }

    interface Handler { Reply handle(Call c) throws Exception; }

    record Route(String method, Pattern pattern, boolean open, Handler handler) {}

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> recipeLinks = new HashMap<>(); // ticket -> order no (or "list:" + staff id)
    private JsonObject seed;
    private List<JsonObject> accounts, staff, patients, labels, orders, tasks;
    private HttpServer server;

    private BackendStub() throws Exception {
        reset();
        routes();
    }

    /** Back to the seeded state: no tokens, no codes (tests share one server). */
    public synchronized void reset() throws Exception {
        smsCodes.clear();
        tokens.clear();
        recipeLinks.clear();
        try (var in = BackendStub.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = list("accounts");
        staff = list("staff");
        patients = list("patients");
        labels = list("labels");
        orders = list("orders");
        tasks = list("pendingTasks");
        String today = LocalDate.now().toString();
        for (JsonObject o : orders)
            for (String k : List.of("createtime", "beginTime", "closedtime"))
                if (o.has(k) && o.get(k).getAsString().startsWith("today "))
                    o.addProperty(k, today + o.get(k).getAsString().substring(5));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    public static BackendStub start(int port) {
        try {
            BackendStub stub = new BackendStub();
            stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            stub.server.createContext("/", stub::serve);
            stub.server.start();
            return stub;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public String lastSmsCode(String phone) { return smsCodes.get(phone); }

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("Clinic backend stand-in at " + stub.url());
        for (JsonObject a : stub.accounts) {
            JsonObject s = stub.staffById(a.get("staffId").getAsString());
            System.out.println("  account " + a.get("role").getAsString() + " " + a.get("phone").getAsString()
                    + " / password " + a.get("password").getAsString() + " (staff id " + s.get("id").getAsString()
                    + ", " + s.get("name").getAsString() + ", IM account " + s.get("accountId").getAsString()
                    + " token " + s.get("imToken").getAsString() + ")");
        }
    }

    // ---- HTTP plumbing ----

    private synchronized void serve(HttpExchange ex) {
        Reply reply;
        Call c = new Call();
        try {
            c.method = ex.getRequestMethod();
            c.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            c.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            c.query = form(ex.getRequestURI().getRawQuery());
            ex.getRequestHeaders().forEach((k, v) -> c.headers.put(k.toLowerCase(), v.get(0)));
            reply = dispatch(c);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, fail("服务器内部错误: " + e.getMessage()).body());
        }
        System.out.println("[backend] " + c.method + " /" + c.path + " -> " + reply.status());
        try (ex) {
            byte[] bytes = gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(reply.status(), bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Reply dispatch(Call c) throws Exception {
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(c.path);
            if (!r.method().equals(c.method) || !m.matches()) continue;
            c.params = m;
            if (!r.open()) {
                String auth = c.headers.getOrDefault("authorization", "");
                c.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
                c.account = tokens.get(c.token);
                if (c.account == null) return new Reply(401, resp(1, "未登录或登录已过期，请重新登录", null));
            }
            return r.handler().handle(c);
        }
        return new Reply(404, resp(1, "接口不存在: " + c.method + " /" + c.path, null));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void route(String method, String path, Handler h) { routes.add(new Route(method, Pattern.compile(path), false, h)); }

    private void open(String method, String path, Handler h) { routes.add(new Route(method, Pattern.compile(path), true, h)); }

    private static Map<String, Object> resp(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Reply ok(Object data) { return new Reply(200, resp(0, "success", data)); }

    private static Reply ok(String msg, Object data) { return new Reply(200, resp(0, msg, data)); }

    private static Reply fail(String msg) { return new Reply(200, resp(1, msg, null)); }

    private static Reply oauthError(String error, String description) {
        return new Reply(401, Map.of("error", error, "error_description", description));
    }

    private static <T> Map<String, Object> page(List<T> all, int current, int size) {
        current = Math.max(current, 1);
        size = size <= 0 ? 10 : size;
        int from = Math.min((current - 1) * size, all.size()), to = Math.min(from + size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("size", size);
        m.put("current", current);
        m.put("pages", (all.size() + size - 1) / size);
        return m;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsInt();
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    private String newId() { return UUID.randomUUID().toString().replace("-", ""); }

    // ---- lookups and views ----

    private JsonObject staffById(String id) {
        return staff.stream().filter(s -> str(s, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject patient(String id) {
        return patients.stream().filter(p -> str(p, "patientId").equals(id)).findFirst().orElse(null);
    }

    private JsonObject order(String orderNo) {
        return orders.stream().filter(o -> str(o, "orderNo").equals(orderNo)).findFirst().orElse(null);
    }

    /** An order the caller may see: one in the grabbing pool (no staff yet) or one of the caller's own. */
    private JsonObject visibleOrder(Call c, String orderNo) {
        JsonObject o = order(orderNo);
        return o != null && (str(o, "staffId").isEmpty() || str(o, "staffId").equals(c.staffId())) ? o : null;
    }

    private JsonObject label(Call c, String id) {
        return labels.stream().filter(l -> str(l, "id").equals(id) && str(l, "staffId").equals(c.staffId())).findFirst().orElse(null);
    }

    private Map<String, Object> labelView(JsonObject l) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("id", "name", "staffId", "createTime")) m.put(k, str(l, k));
        m.put("count", patients.stream().filter(p -> tagIds(p).contains(str(l, "id"))).count());
        return m;
    }

    private static List<String> tagIds(JsonObject p) {
        List<String> ids = new ArrayList<>();
        p.getAsJsonArray("tagIds").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    private Map<String, Object> patientView(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("patientId", "accountId", "name", "pinyinName", "sex", "birthday", "phone")) m.put(k, str(p, k));
        List<Map<String, Object>> tags = labels.stream().filter(l -> tagIds(p).contains(str(l, "id"))).map(this::labelView).collect(Collectors.toList());
        m.put("patientTags", tags.isEmpty() ? null : tags);
        return m;
    }

    /** The order as OrderResp / VideoOrderResp / OrderDetailResp carry it (patientInfo, staffInfo, baseInfo are JSON strings). */
    private Map<String, Object> orderView(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", num(o, "id", 0));
        for (String k : List.of("orderNo", "patientId", "staffId", "complaint", "createtime", "flags", "remark", "assetId", "attachment"))
            m.put(k, str(o, k));
        m.put("type", num(o, "type", 1));
        m.put("status", num(o, "status", 0));
        m.put("accept", num(o, "status", 0) >= 1 ? 1 : 0);
        JsonObject p = patient(str(o, "patientId"));
        m.put("createrId", p == null ? "" : str(p, "accountId"));
        if (p != null) {
            Map<String, Object> pi = new LinkedHashMap<>();
            pi.put("patientId", str(p, "patientId"));
            pi.put("name", str(p, "name"));
            pi.put("sex", str(p, "sex"));
            pi.put("age", String.valueOf(Period.between(LocalDate.parse(str(p, "birthday")), LocalDate.now()).getYears()));
            pi.put("birthday", str(p, "birthday"));
            pi.put("phone", str(p, "phone"));
            m.put("patientInfo", gson.toJson(pi));
        } else m.put("patientInfo", "");
        JsonObject s = staffById(str(o, "staffId"));
        m.put("staffInfo", s == null ? "" : gson.toJson(Map.of("staffId", str(s, "id"), "name", str(s, "name"),
                "depart", str(s, "departName"), "orgName", str(s, "orgName"))));
        m.put("baseInfo", o.has("baseInfo") ? gson.toJson(o.get("baseInfo")) : "");
        return m;
    }

    private static List<Integer> ints(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : list.replaceAll("[\\[\\]\\s]", "").split(",")) if (!s.isEmpty()) out.add(Integer.parseInt(s));
        return out;
    }

    private static String time(String t) { return t.length() == 10 ? t + " 00:00:00" : t; }

    /** Orders matching ReqOrders / ReqCount fields: status list, type or typeList, patientId, complaint, time range. */
    private Predicate<JsonObject> orderFilter(JsonObject q, List<Integer> statuses, List<Integer> types) {
        String begin = time(str(q, "beginTime")), end = time(str(q, "endTime"));
        String patientId = str(q, "patientId"), complaint = str(q, "complaint");
        return o -> (statuses.isEmpty() || statuses.contains(num(o, "status", 0)))
                && (types.isEmpty() || types.contains(num(o, "type", 1)))
                && (patientId.isEmpty() || patientId.equals(str(o, "patientId")))
                && (complaint.isEmpty() || str(o, "complaint").contains(complaint))
                && (begin.isEmpty() || str(o, "createtime").compareTo(begin) >= 0)
                && (end.isEmpty() || str(o, "createtime").compareTo(end) <= 0);
    }

    private Reply orderPage(Call c, boolean pool) {
        JsonObject q = c.json();
        List<Integer> types = new ArrayList<>();
        if (q.has("typeList") && q.get("typeList").isJsonArray()) q.getAsJsonArray("typeList").forEach(e -> types.add(e.getAsInt()));
        if (types.isEmpty() && num(q, "type", 0) > 0) types.add(num(q, "type", 0));
        String staffId = str(q, "staffId").isEmpty() ? c.staffId() : str(q, "staffId");
        Predicate<JsonObject> mine = pool ? o -> str(o, "staffId").isEmpty() : o -> str(o, "staffId").equals(staffId);
        List<Map<String, Object>> found = orders.stream().filter(mine.and(orderFilter(q, ints(str(q, "status")), types)))
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "createtime")).reversed())
                .map(this::orderView).collect(Collectors.toList());
        return ok(page(found, num(q, "current", 1), num(q, "size", 10)));
    }

    private String issueRecipeLink(String base, String key, String param) {
        String ticket = newId();
        recipeLinks.put(ticket, key);
        return base + "?" + param + "&ticket=" + ticket;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^[^0-9]+", "").split("\\."), y = b.replaceAll("^[^0-9]+", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("^([0-9]*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String decryptPassword(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private boolean clientOk(Call c) {
        String auth = c.headers.getOrDefault("authorization", "");
        if (!auth.startsWith("Basic ")) return false;
        String[] idSecret = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        JsonElement secret = seed.getAsJsonObject("clients").get(idSecret[0]);
        return idSecret.length == 2 && secret != null && secret.getAsString().equals(idSecret[1]);
    }

    /** "role|phone" -> the account with that role and phone, or null. */
    private JsonObject account(String roleAndPhone) {
        String[] rp = roleAndPhone.split("\\|", 2);
        if (rp.length < 2) return null;
        return accounts.stream().filter(a -> str(a, "role").equals(rp[0]) && str(a, "phone").equals(rp[1])).findFirst().orElse(null);
    }

    private Reply token(JsonObject a) {
        String token = newId();
        tokens.put(token, a);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("staffId", str(a, "staffId"));
        user.put("username", str(a, "username"));
        user.put("phone", str(a, "phone"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", token);
        body.put("token_type", "bearer");
        body.put("user_info", user);
        return new Reply(200, body);
    }

    // ---- the endpoints of ApiService (and ExitAction's close) ----

    private void routes() {
        open("POST", "auth/oauth/token", c -> {
            if (!clientOk(c)) return oauthError("unauthorized", "客户端认证失败");
            if (!"password".equals(c.query.get("grant_type"))) return oauthError("unsupported_grant_type", "不支持的授权类型");
            Map<String, String> f = form(c.body);
            JsonObject a = account(f.getOrDefault("username", ""));
            String plain;
            try {
                plain = decryptPassword(f.getOrDefault("password", ""));
            } catch (Exception e) {
                plain = null;
            }
            if (a == null || !str(a, "password").equals(plain)) return oauthError("invalid_grant", "用户名或密码错误");
            return token(a);
        });
        open("POST", "auth/mobile/token/sms", c -> {
            if (!clientOk(c)) return oauthError("unauthorized", "客户端认证失败");
            if (!"mobile".equals(c.query.get("grant_type"))) return oauthError("unsupported_grant_type", "不支持的授权类型");
            String mobile = c.query.getOrDefault("mobile", "");
            JsonObject a = mobile.startsWith("SMS@") ? account(mobile.substring(4)) : null;
            String code = c.query.getOrDefault("code", "");
            if (a == null || !code.equals(smsCodes.get(str(a, "phone")))) return oauthError("invalid_grant", "验证码错误");
            smsCodes.remove(str(a, "phone"));
            return token(a);
        });
        open("GET", "auth/mobile/([^/]+)/([^/]+)", c -> {
            String phone = c.param(1);
            if (account(c.param(2) + "|" + phone) == null) return fail("手机号未注册");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
            return ok("验证码发送成功", true);
        });
        route("DELETE", "auth/token/logout", c -> {
            tokens.remove(c.token);
            return ok("退出成功", true);
        });
        open("GET", "base/app/version/checkVersion/([^/]+)/([^/]+)/([^/]+)", c -> {
            JsonObject newest = null;
            for (JsonElement e : seed.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "appName").equals(c.param(1)) && str(v, "appOs").equals(c.param(2))
                        && compareVersions(str(v, "version"), c.param(3)) > 0
                        && (newest == null || compareVersions(str(v, "version"), str(newest, "version")) > 0)) newest = v;
            }
            if (newest == null) return ok("已是最新版本", null);
            JsonObject u = new JsonObject();
            for (String k : List.of("appUpdateType", "url", "version")) u.add(k, newest.get(k));
            u.add("prompts", newest.get("prompts"));
            return ok(u);
        });

        route("POST", "serves/app/txt/counts", c -> {
            JsonObject q = c.json();
            String staffId = str(q, "staffId").isEmpty() ? c.staffId() : str(q, "staffId");
            List<Integer> status = List.of(num(q, "status", 1));
            long n = orders.stream().filter(o -> str(o, "staffId").equals(staffId))
                    .filter(orderFilter(q, status, ints(str(q, "type")))).count();
            return ok((int) n);
        });
        route("POST", "serves/app/txt/orders", c -> orderPage(c, true));
        route("POST", "serves/app/txt/iOrders", c -> orderPage(c, false));
        route("GET", "serves/app/txt/detail/([^/]+)", c -> {
            JsonObject o = visibleOrder(c, c.param(1));
            if (o == null) return fail("订单不存在");
            Map<String, Object> m = orderView(o);
            if (o.has("aeger")) {
                JsonObject a = o.getAsJsonObject("aeger").deepCopy();
                a.addProperty("serOrderNo", str(o, "orderNo"));
                a.addProperty("serStaffId", str(o, "staffId"));
                a.addProperty("serCreaterId", (String) m.get("createrId"));
                a.addProperty("status", 1);
                m.put("aeger", a);
            } else m.put("aeger", null);
            return ok(m);
        });
        route("POST", "serves/app/txt/accept/([^/]+)", c -> {
            JsonObject o = visibleOrder(c, c.param(1));
            if (o == null) return fail("订单不存在");
            if (num(o, "status", 0) != 0) return fail("该订单已被接诊");
            o.addProperty("status", 1);
            o.addProperty("staffId", c.staffId());
            o.addProperty("beginTime", now());
            JsonObject s = staffById(c.staffId());
            Map<String, Object> m = orderView(o);
            m.put("beginTime", str(o, "beginTime"));
            m.put("title", num(o, "type", 1) == 2 ? "视频问诊" : "图文问诊");
            m.put("dictDeptId", str(s, "departId"));
            m.put("orgId", num(s, "orgId", 0));
            m.put("raise", List.of());
            m.put("staffInfoVo", s);
            m.put("updatetime", str(o, "beginTime"));
            return ok("接诊成功", m);
        });
        route("POST", "serves/app/txt/close/([^/]+)", c -> {
            JsonObject o = visibleOrder(c, c.param(1));
            if (o == null) return fail("订单不存在");
            if (num(o, "status", 0) >= 2) return fail("问诊已结束");
            o.addProperty("status", 2);
            o.addProperty("staffId", c.staffId());
            o.addProperty("closedtime", now());
            return ok("问诊已结束", null);
        });
        route("POST", "serves/app/txt/reprot", c -> {
            JsonObject q = c.json();
            JsonObject o = visibleOrder(c, str(q, "serOrderNo"));
            if (o == null) return fail("订单不存在");
            int status = num(o, "status", 0);
            if (status < 2) return fail("请先结束问诊，再填写问诊小结");
            if (status > 2) return fail("问诊小结已提交");
            JsonObject a = new JsonObject();
            a.addProperty("id", 800 + num(o, "id", 0));
            a.addProperty("createtime", now());
            for (String k : List.of("expound", "diagnosis", "illnessHis", "suggest")) a.addProperty(k, str(q, k));
            o.add("aeger", a);
            o.addProperty("status", 3);
            return ok("提交成功", null);
        });
        route("GET", "serves/app/txt/recipe/doctorlist/([^/]+)", c -> {
            if (!c.param(1).equals(c.staffId())) return fail("无权查看该医生的处方");
            return ok(issueRecipeLink(seed.get("recipeListUrl").getAsString(), "list:" + c.staffId(), "staffId=" + c.staffId()));
        });
        route("PUT", "serves/app/txt/recipe/user/refresh", c -> {
            Matcher m = Pattern.compile("[?&]ticket=([0-9a-f]+)").matcher(str(c.json(), "oldLink"));
            String key = m.find() ? recipeLinks.remove(m.group(1)) : null;
            if (key == null) return fail("处方链接已失效");
            if (key.startsWith("list:"))
                return ok(issueRecipeLink(seed.get("recipeListUrl").getAsString(), key, "staffId=" + key.substring(5)));
            return ok(issueRecipeLink(seed.get("recipeUrl").getAsString(), key, "orderNo=" + key));
        });
        route("GET", "serves/app/txt/recipe/([^/]+)", c -> {
            JsonObject o = visibleOrder(c, c.param(1));
            if (o == null) return fail("订单不存在");
            if (num(o, "status", 0) < 3) return fail("请先结束问诊并填写问诊小结，才能开处方。");
            return ok(issueRecipeLink(seed.get("recipeUrl").getAsString(), str(o, "orderNo"), "orderNo=" + str(o, "orderNo")));
        });

        route("GET", "staff/app/attention/page", c -> {
            String name = c.query.getOrDefault("name", "").trim().toLowerCase();
            List<String> tagFilter = c.query.getOrDefault("tagIds", "").isEmpty() ? List.of() : List.of(c.query.get("tagIds").split(","));
            List<Map<String, Object>> found = patients.stream()
                    .filter(p -> str(p, "staffId").equals(c.staffId()))
                    .filter(p -> name.isEmpty() || str(p, "name").contains(name) || str(p, "pinyinName").toLowerCase().contains(name))
                    .filter(p -> tagFilter.isEmpty() || tagIds(p).stream().anyMatch(tagFilter::contains))
                    .sorted(Comparator.comparing(p -> str(p, "pinyinName")))
                    .map(this::patientView).collect(Collectors.toList());
            return ok(page(found, Integer.parseInt(c.query.getOrDefault("current", "1")), Integer.parseInt(c.query.getOrDefault("size", "10"))));
        });
        route("GET", "staff/app/staffInfo/qrcode", c -> ok(seed.get("doctorQrUrl").getAsString() + c.staffId()));
        route("POST", "staff/app/staffInfo/djk/qrcode", c -> {
            JsonElement url = seed.getAsJsonObject("qrCodes").get(str(c.json(), "qrCode").trim());
            return url == null ? fail("无法识别的二维码") : ok(url.getAsString());
        });
        route("POST", "staff/app/staffInfo/changeOnline", c -> {
            JsonObject s = staffById(c.staffId());
            s.addProperty("isOnline", num(s, "isOnline", 0) == 1 ? 0 : 1);
            return ok(num(s, "isOnline", 0) == 1 ? "已上线" : "已下线", null);
        });
        route("GET", "staff/app/staffInfo/([^/]+)", c -> {
            JsonObject s = staffById(c.param(1));
            return s == null ? fail("医生不存在") : ok(s);
        });

        route("GET", "staff/app/patient/tag/page", c -> {
            List<Map<String, Object>> mine = labels.stream().filter(l -> str(l, "staffId").equals(c.staffId()))
                    .map(this::labelView).collect(Collectors.toList());
            return ok(page(mine, Integer.parseInt(c.query.getOrDefault("current", "1")), Integer.parseInt(c.query.getOrDefault("size", "10"))));
        });
        route("POST", "staff/app/patient/tag", c -> {
            String name = str(c.json(), "name").trim();
            if (name.isEmpty()) return fail("标签名称不能为空");
            if (labels.stream().anyMatch(l -> str(l, "staffId").equals(c.staffId()) && str(l, "name").equals(name))) return fail("标签名称已存在");
            JsonObject l = new JsonObject();
            l.addProperty("id", String.valueOf(labels.stream().mapToInt(x -> Integer.parseInt(str(x, "id"))).max().orElse(300) + 1));
            l.addProperty("name", name);
            l.addProperty("staffId", c.staffId());
            l.addProperty("createTime", now());
            labels.add(l);
            return ok("添加成功", labelView(l));
        });
        route("PUT", "staff/app/patient/tag", c -> {
            JsonObject q = c.json();
            JsonObject l = label(c, str(q, "id"));
            String name = str(q, "name").trim();
            if (l == null) return fail("标签不存在");
            if (name.isEmpty()) return fail("标签名称不能为空");
            if (labels.stream().anyMatch(x -> x != l && str(x, "staffId").equals(c.staffId()) && str(x, "name").equals(name))) return fail("标签名称已存在");
            l.addProperty("name", name);
            return ok("修改成功", null);
        });
        route("POST", "staff/app/patient/tag/relations", c -> relations(c, true));
        route("DELETE", "staff/app/patient/tag/relations", c -> relations(c, false));
        route("DELETE", "staff/app/patient/tag/([^/]+)", c -> {
            JsonObject l = label(c, c.param(1));
            if (l == null) return fail("标签不存在");
            labels.remove(l);
            for (JsonObject p : patients) p.getAsJsonArray("tagIds").remove(new JsonPrimitive(str(l, "id")));
            return ok("删除成功", null);
        });

        route("GET", "admin/dict/type/([^/]+)", c -> {
            JsonElement d = seed.getAsJsonObject("dicts").get(c.param(1));
            return ok(d == null ? new JsonArray() : d);
        });
        route("GET", "admin/treedict/item/list/([^/]+)", c -> {
            JsonElement d = seed.getAsJsonObject("treedicts").get(c.param(1));
            return ok(d == null ? new JsonArray() : d);
        });
        route("GET", "message/app/pending/task/unDone/count", c ->
                ok((int) tasks.stream().filter(t -> str(t, "staffId").equals(c.staffId()) && !t.get("done").getAsBoolean()).count()));
        route("GET", "base/app/banner/items/([^/]+)", c -> {
            JsonElement b = seed.getAsJsonObject("banners").get(c.param(1));
            return ok(b == null ? new JsonArray() : b);
        });
    }

    /** PatientLabelAdd / PatientLabelDel: {list: [{patientId, tagIds: [...]}]}; checked in full before any change. */
    private Reply relations(Call c, boolean add) {
        JsonArray list = c.json().has("list") ? c.json().getAsJsonArray("list") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            JsonObject p = patient(str(r, "patientId"));
            if (p == null || !str(p, "staffId").equals(c.staffId())) return fail("患者不存在");
            for (JsonElement t : r.getAsJsonArray("tagIds")) if (label(c, t.getAsString()) == null) return fail("标签不存在");
        }
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            JsonArray ids = patient(str(r, "patientId")).getAsJsonArray("tagIds");
            for (JsonElement t : r.getAsJsonArray("tagIds")) {
                ids.remove(t);
                if (add) ids.add(t);
            }
        }
        return ok(add ? "添加成功" : "移除成功", null);
    }
}
