// Stands in for the app's HTTP back end: an in-memory server (JDK HttpServer + Gson) seeded from seed.json, answering every endpoint the app calls.
package com.priravex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Order tabs (getRepairOrders "status"): "0" can accept = 1; "1" accepted = 11, 21, 25, 31, 41;
 * "2" finished = 90, 91, 92, 97, 98, 99; "3" waiting for dispatch = 0 (a status of this stand-in only).
 * Quotes (multipart /price) move 25 to 92 (Constant.QUOTE, shown in the finished tab).
 */
public class StubServer {
    static final String LOGIN_TIMEOUT = "登录超时或未登录";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long HOUR = 3600000L;
    private static final String[][] TABS = {{"0", "1"}, {"1", "11,21,25,31,41"}, {"2", "90,91,92,97,98,99"}, {"3", "0"}};
    private static final Map<Integer, String> STATUS_NAMES = new HashMap<>();
    static {
        String[] names = {"0", "待派单", "1", "待接单", "11", "待上门", "21", "待确认维修项目", "25", "待报价", "31", "待维修",
                "41", "维修中", "90", "未完工离场", "91", "已完工", "92", "已报价", "97", "已申诉", "98", "已拒单", "99", "已取消"};
        for (int i = 0; i < names.length; i += 2) STATUS_NAMES.put(Integer.valueOf(names[i]), names[i + 1]);
    }

    private final HttpServer http;
    private ExecutorService pool;
    private final String base;
    private final long t0;
    private final Random random = new SecureRandom();
    private String version;
    private String depositAmount;
    private List<Map<String, Object>> workers, areas, services, sc4, orders, videos, ledger, cashApplies, refunds, insurances;
    private final List<Map<String, Object>> offlineApplies = new ArrayList<>();
    private Map<String, Object> priceOrders;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;
    private volatile boolean unavailable;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public StubServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("user.dir"), "stubs/server/com/priravex/stub/seed.json").toString());
    }

    public StubServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + getPort();
        t0 = System.currentTimeMillis() / HOUR * HOUR;
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        load(text.replace("{base}", base));
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("StubServer listening on 127.0.0.1:" + server.getPort());
    }

    public void start() {
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** While set, every endpoint answers HTTP 503 with no envelope, as a back end under maintenance does. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** Path and query of every request received so far, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void passAudit(String workerId) {
        Map<String, Object> w = need(workerById(workerId), workerId);
        w.put("auditResult", 1);
        w.put("auditMemo", "");
    }

    public synchronized void rejectAudit(String workerId, String memo) {
        Map<String, Object> w = need(workerById(workerId), workerId);
        w.put("auditResult", 2);
        w.put("auditMemo", memo);
    }

    public synchronized void setDepositPaid(String workerId) {
        need(workerById(workerId), workerId).put("tradeStatus", "SUCCESS");
    }

    public synchronized void setInsurancePaid(String insuranceId) {
        need(find(insurances, "insuranceId", insuranceId), insuranceId).put("tradeStatus", "SUCCESS");
    }

    public synchronized void setRepairPaid(String repairOrderId) {
        Map<String, Object> o = need(find(orders, "repairOrderId", repairOrderId), repairOrderId);
        o.put("paySalePayStatus", "SUCCESS");
        o.put("payStatus", "SUCCESS");
    }

    public synchronized void setVersion(String version) {
        this.version = version;
    }

    public synchronized Map<String, Object> order(String workOrderId) {
        return copy(find(orders, "workOrderId", workOrderId));
    }

    public synchronized Map<String, Object> worker(String workerId) {
        return copy(workerById(workerId));
    }

    public synchronized Map<String, Object> insurance(String insuranceId) {
        return copy(find(insurances, "insuranceId", insuranceId));
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    private void load(String text) {
        Map<String, Object> seed = (Map<String, Object>) normalize(GSON.fromJson(text, Map.class));
        version = str(seed.get("version"));
        depositAmount = str(seed.get("depositAmount"));
        workers = list(seed, "workers");
        areas = list(seed, "areas");
        services = list(seed, "services");
        sc4 = list(seed, "sc4");
        videos = list(seed, "videos");
        ledger = list(seed, "ledger");
        cashApplies = list(seed, "cashApplies");
        refunds = list(seed, "refunds");
        insurances = list(seed, "insurances");
        priceOrders = (Map<String, Object>) seed.get("priceOrders");
        for (Map.Entry<String, Object> e : priceOrders.entrySet()) {
            int i = 0;
            for (Map<String, Object> m : (List<Map<String, Object>>) e.getValue()) {
                m.put("priceOrderId", e.getKey());
                m.put("priceOrderDetailId", e.getKey() + "-" + (++i));
                m.put("orders", i);
                m.putIfAbsent("priceType", "1");
                BigDecimal count = dec(str(m.get("materielCount")));
                m.put("totalPrice", money(count.multiply(dec(str(m.get("singlePrice"))))));
                m.put("saleTotalPrice", money(count.multiply(dec(str(m.get("saleSinglePrice"))))));
            }
        }
        for (Map<String, Object> w : workers) refreshNames(w);
        Map<String, Object> defaults = (Map<String, Object>) seed.get("orderDefaults");
        orders = new ArrayList<>();
        for (Map<String, Object> src : list(seed, "orders")) {
            Map<String, Object> o = new LinkedHashMap<>(defaults);
            o.putAll(src);
            String id = str(o.remove("id"));
            o.put("workOrderId", "wo" + id);
            o.put("repairOrderId", "ro" + id);
            o.put("repairOrderNo", "BX" + new SimpleDateFormat("yyyyMMdd").format(num(o.get("createTime"))) + id);
            o.put("workOrderNo", "GD" + id);
            o.put("dispatchingId", "dp" + id);
            setStatus(o, ((Number) o.get("workOrderStatus")).intValue());
            for (String key : new String[]{"attachmentList", "repairAttachmentList"}) {
                List<Map<String, Object>> atts = (List<Map<String, Object>>) o.get(key);
                o.put(key, new ArrayList<Map<String, Object>>());
                if (atts != null) {
                    for (Map<String, Object> a : atts) {
                        int type = ((Number) a.get("attachmentType")).intValue();
                        addAttachment(o, key, type, base + "/files/seed-" + id + "-" + (type < 0 ? "f" : type) + ".png", t0 - 2 * HOUR);
                    }
                }
            }
            refreshNames(o);
            orders.add(o);
        }
        for (Map<String, Object> a : ledger) {
            Map<String, Object> o = find(orders, "repairOrderId", str(a.get("repairOrderId")));
            if (o != null) a.put("repairOrderNo", o.get("repairOrderNo"));
        }
        for (Map<String, Object> c : cashApplies) fillCash(c, workerById(str(c.get("createUser"))));
        for (Map<String, Object> i : insurances) i.put("workerName", workerById(str(i.get("workerId"))).get("displayName"));
    }

    /** Turns integral numbers into Integer/Long and applies the @h/@s/@f/@png key suffixes. */
    @SuppressWarnings("unchecked")
    private Object normalize(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                String k = e.getKey();
                Object val = e.getValue();
                if (k.startsWith("_")) continue;
                if (k.endsWith("@png")) {
                    List<String> pngs = new ArrayList<>();
                    for (int i = 0; i < ((Number) val).intValue(); i++) {
                        pngs.add(Base64.getEncoder().encodeToString(placeholder(k + i, 96, 64)));
                    }
                    out.put(k.substring(0, k.length() - 4), pngs);
                } else if (k.matches(".*@[hsf]")) {
                    long ms = t0 + (long) (((Number) val).doubleValue() * HOUR);
                    char c = k.charAt(k.length() - 1);
                    out.put(k.substring(0, k.length() - 2), c == 'h' ? (Object) ms : c == 's' ? String.valueOf(ms) : fmt(ms));
                } else {
                    out.put(k, normalize(val));
                }
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(normalize(o));
            return out;
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            long l = ((Double) v).longValue();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        return v;
    }

    /** Fills the display names a bean carries next to each code, from the areas, catalogue and level-4 items. */
    private void refreshNames(Map<String, Object> m) {
        for (String k : new String[]{"addressProvince", "addressCity", "addressDistrict"}) {
            Map<String, Object> a = find(areas, "code", str(m.get(k)));
            m.put(k + "String", a == null ? "" : a.get("name"));
        }
        if (m.containsKey("workerServiceL1")) {
            StringBuilder sb = new StringBuilder();
            for (String code : str(m.get("workerServiceL1")).split(",")) {
                Map<String, Object> s = find(services, "code", code.trim());
                if (s != null) sb.append(sb.length() > 0 ? "," : "").append(s.get("name"));
            }
            m.put("workerServiceL1String", sb.toString());
            for (String k : new String[]{"certificateImages", "qualificationImages"}) m.putIfAbsent(k, new ArrayList<String>());
            return;
        }
        Map<String, Object> s3 = find(services, "code", str(m.get("serviceCodeL3")));
        Map<String, Object> s2 = s3 == null ? null : find(services, "code", str(s3.get("parent")));
        Map<String, Object> s1 = s2 == null ? null : find(services, "code", str(s2.get("parent")));
        Map<String, Object> s4 = find(sc4, "serviceCode", str(m.get("serviceCodeL4")));
        m.put("serviceCodeL1", s1 == null ? null : s1.get("code"));
        m.put("serviceNameL1", s1 == null ? null : s1.get("name"));
        m.put("serviceCodeL2", s2 == null ? null : s2.get("code"));
        m.put("serviceNameL2", s2 == null ? null : s2.get("name"));
        m.put("serviceNameL3", s3 == null ? null : s3.get("name"));
        m.put("serviceNameL4", s4 == null ? null : s4.get("serviceName"));
        Object po = m.get("priceOrderId");
        m.put("priceDetails", po == null ? new ArrayList<>() : priceOrders.get(str(po)));
    }

    // ---------------------------------------------------------------- http plumbing

    private static final class Upload {
        final String field;
        final String filename;
        final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        String token;
        boolean multipart;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String first(String... keys) {
            for (String k : keys) if (!p(k).isEmpty()) return p(k);
            return "";
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            received.add(ex.getRequestURI().toString());
            if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (this) {
                    String name = path.substring(7);
                    data = files.get(name);
                    if (data == null && name.startsWith("seed-")) data = placeholder(name, 320, 240);
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, data.length > 3 && data[1] == 'P' ? "image/png" : "image/jpeg", data);
                return;
            }
            Req r = parse(ex);
            if (unavailable) {
                send(ex, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply;
            synchronized (this) {
                reply = route(path, r);
            }
            int status = reply == null ? 404 : 200;
            if (reply == null) reply = envelope(404, "failure", "no such endpoint: " + path, null);
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", GSON.toJson(envelope(500, "failure", "服务器内部错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("X-AUTH-TOKEN");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            r.multipart = true;
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) r.uploads.add(new Upload(name, filename, data));
            else if (name != null) r.params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routing

    private Map<String, Object> route(String path, Req r) throws Exception {
        Map<String, Object> me = null;
        switch (path) {
            case "/authorization/worker/login":
            case "/authorization/user/logout":
            case "/base/version/getVersion":
            case "/base/area/getAllForList":
            case "/userService/worker/register":
            case "/userService/worker/sendVerificationCode":
            // The reset pair carries the header too, but it is the way back in for a worker who cannot log in:
            // the phone and SMS code identify the worker instead.
            case "/userService/user/setCodeForReset":
            case "/userService/user/resetPassword":
                break;
            default:
                me = r.token == null ? null : workerById(tokens.get(r.token));
                if (me == null) return envelope(999, "failure", LOGIN_TIMEOUT, null);
        }
        switch (path) {
            case "/authorization/worker/login": return login(r);
            case "/authorization/user/logout": return logout(r);
            case "/base/version/getVersion": return ok(version);
            case "/base/area/getAllForList": return ok(pick(areas, "code", "name", "parent"));
            case "/userService/worker/sendVerificationCode": return sendCode(r.p("phone"), false);
            case "/userService/user/setCodeForReset": return sendCode(r.p("phone"), true);
            case "/userService/worker/register": return register(r);
            case "/userService/user/resetPassword": return resetPassword(r);
            case "/userService/user/updatePassword": return updatePassword(r, me);
            case "/userService/worker/getWorker": return getWorker(r, me);
            case "/userService/worker/improve": return improve(r, me);
            case "/userService/user/uploadPhotoByFile": return uploadPhoto(r, me);
            case "/userService/worker/payWorkerDeposit": return payDeposit(r, me);
            case "/payService/trade/getDepositStatus": return ok(worker(r, "workerId", me).get("tradeStatus"));
            case "/orderService/repairOrder/getRepairOrders": return orderList(r, me);
            case "/orderService/repairOrder/getRepairOrder": return orderDetail(r);
            case "/orderService/repairOrder/receive": return receive(r, me);
            case "/orderService/repairOrder/reject": return reject(r);
            case "/orderService/repairOrder/arrive": return arrive(r, me);
            case "/orderService/repairOrder/confirmRepairProject": return confirmProject(r);
            case "/orderService/repairOrder/repair": return photoStep(r, me, 31, 41, "jobStartTime", "请拍摄维修前照片");
            case "/orderService/repairOrder/price": return photoStep(r, me, 25, 92, "quoteTime", "请拍摄报价单照片");
            case "/orderService/repairOrder/leave": return photoStep(r, me, 41, 90, "jobOverTime", "请拍摄维修后照片");
            case "/orderService/repairOrder/complete": return photoStep(r, me, 41, 91, "jobOverTime", r.multipart ? "请拍摄维修后照片" : null);
            case "/orderService/repairOrder/complaint": return complaint(r);
            case "/orderService/priceOrder/getPriceOrderDetails": return priceDetails(r);
            case "/serviceCatalogue/sc/getCustomerSc4": return ok(pick(filter(sc4, "parentService", r.p("parentService")), "serviceCode", "serviceName", "quoteType", "slaCode", "slaTime"));
            case "/serviceCatalogue/sc/getByParent": return catalogue(r);
            case "/base/video/findOperateVideoUrl": return ok(videos);
            case "/orderService/repairOrder/createQRCodePay": return qrCodePay(r);
            case "/payService/trade/offlineApply": return offlineApply(r, me);
            case "/payService/trade/getOfflineApplyOrderList": return ok(page(filter(offlineApplies, "createUser", worker(r, "createUser", me).get("userId")), r));
            case "/userService/worker/getWorkerAccount": return ok(money(sum(worker(r, "workerId", me), "0")));
            case "/userService/worker/getWorkerWaitAccount": return waitAccount(worker(r, "workerId", me));
            case "/userService/worker/getWorkerAccountDetail": return ok(page(filter(ledger, "workerId", worker(r, "workerId", me).get("userId")), r));
            case "/userService/worker/workerAccountExplain": return explain(r);
            case "/payService/cash/cashApply": return cashApply(r, me);
            case "/payService/cash/getCashApplyList": return ok(page(filter(cashApplies, "createUser", worker(r, "createUser", me).get("userId")), r));
            case "/userService/worker/updateWorkerBankCardInfo": return bankCard(r, me);
            case "/payService/refund/getRefundApplyList": return ok(page(filter(refunds, "workerId", worker(r, "workerId", me).get("userId")), r));
            case "/payService/refund/refundApply": return refundApply(r, me);
            case "/userService/insurance/buyInsurance": return buyInsurance(r, me);
            case "/userService/insurance/getWorkerInsurance": return ok(page(filter(insurances, "workerId", worker(r, "workerId", me).get("userId")), r));
            case "/userService/insurance/closeInsurance": return closeInsurance(r);
            case "/userService/insurance/payInsurance": return payInsurance(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> login(Req r) {
        Map<String, Object> w = find(workers, "username", r.p("username"));
        if (w == null || !str(w.get("password")).equals(decode(r.p("password")))) return fail("用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(w.get("userId")));
        Map<String, Object> data = userData(w);
        data.put("token", token);
        return ok(data);
    }

    private Map<String, Object> logout(Req r) {
        tokens.remove(r.token == null ? "" : r.token);
        tokens.remove(r.p("token"));
        String user = r.first("userId", "workerId");
        if (!user.isEmpty()) tokens.values().removeAll(Collections.singleton(user));
        return ok("退出成功");
    }

    private Map<String, Object> sendCode(String phone, boolean reset) {
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        Map<String, Object> w = find(workers, "username", phone);
        if (reset && w == null) return fail("该手机号未注册");
        if (!reset && w != null) return fail("该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[StubServer SMS] verification code for " + phone + ": " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("CHECK_CODE_EXPIRES", "5");
        data.put("CHECK_CODE_EXPIRES_TIMEUNIT", "MINUTES");
        return ok(data);
    }

    private Map<String, Object> register(Req r) {
        String phone = r.p("username");
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (find(workers, "username", phone) != null) return fail("该手机号已注册");
        if (r.p("verificationCode").isEmpty() || !r.p("verificationCode").equals(codes.get(phone))) return fail("验证码错误");
        String pwd = decode(r.p("password"));
        if (pwd.isEmpty()) return fail("密码不能为空");
        codes.remove(phone);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("userId", "w" + (++seq));
        w.put("username", phone);
        w.put("userPhone", phone);
        w.put("password", pwd);
        w.put("displayName", "");
        w.put("createType", r.p("createType"));
        w.put("buyInsurance", 0);
        w.put("workerServiceL1", "");
        w.put("auditResult", -1);
        w.put("auditMemo", "");
        w.put("tradeStatus", "NOTPAY");
        for (String k : new String[]{"bankName", "bankBranch", "bankCardNo", "bankCardHolderName"}) w.put(k, "");
        refreshNames(w);
        workers.add(w);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", phone);
        return ok(data);
    }

    private Map<String, Object> resetPassword(Req r) {
        String phone = r.p("phone");
        Map<String, Object> w = find(workers, "username", phone);
        if (w == null) return fail("该手机号未注册");
        if (r.p("code").isEmpty() || !r.p("code").equals(codes.get(phone))) return fail("验证码错误");
        String pwd = decode(r.p("password"));
        if (pwd.isEmpty()) return fail("密码不能为空");
        codes.remove(phone);
        w.put("password", pwd);
        tokens.values().removeAll(Collections.singleton(str(w.get("userId"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", phone);
        return ok(data);
    }

    private Map<String, Object> updatePassword(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "userId", me);
        if (!str(w.get("password")).equals(decode(r.p("password")))) return fail("原密码错误");
        String pwd = decode(r.p("newPassword"));
        if (pwd.isEmpty()) return fail("新密码不能为空");
        w.put("password", pwd);
        return ok("修改成功");
    }

    private Map<String, Object> getWorker(Req r, Map<String, Object> me) {
        return ok(userData(worker(r, "userId", me)));
    }

    private Map<String, Object> improve(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "userId", me);
        for (String k : new String[]{"displayName", "certificateId", "addressProvince", "addressCity", "addressDistrict",
                "addressStreet", "addressDetail", "workerServiceL1"}) {
            if (r.params.containsKey(k)) w.put(k, r.p(k));
        }
        if (!r.p("buyInsurance").isEmpty()) w.put("buyInsurance", Integer.parseInt(r.p("buyInsurance")));
        if (r.params.containsKey("files1")) w.put("certificateImages", splitList(r.p("files1")));
        w.put("qualificationImages", splitList(r.p("files2")));
        refreshNames(w);
        if (((Number) w.get("auditResult")).intValue() != 1) {
            w.put("auditResult", 0);
            w.put("auditMemo", "");
        }
        return ok("保存成功");
    }

    private Map<String, Object> uploadPhoto(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "userId", me);
        if (r.uploads.isEmpty()) return fail("请选择照片");
        w.put("employeePhoto", store(r.uploads.get(0)));
        return ok(userView(w));
    }

    private Map<String, Object> payDeposit(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "workerId", me);
        if ("SUCCESS".equals(w.get("tradeStatus"))) return fail("质保金已缴纳");
        return ok(payParams("DEP", depositAmount, r.p("tradeSource")));
    }

    // ---------------------------------------------------------------- orders

    private Map<String, Object> orderList(Req r, Map<String, Object> me) {
        String statuses = null;
        for (String[] tab : TABS) if (tab[0].equals(r.p("status"))) statuses = "," + tab[1] + ",";
        if (statuses == null) return fail("订单状态参数错误");
        Object wid = worker(r, "workerId", me).get("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (wid.equals(o.get("workerId")) && statuses.contains("," + o.get("workOrderStatus") + ",")) rows.add(o);
        }
        return ok(page(rows, r));
    }

    private Map<String, Object> orderDetail(Req r) {
        Map<String, Object> o = order(r);
        return o == null ? fail("订单不存在") : ok(o);
    }

    private Map<String, Object> receive(Req r, Map<String, Object> me) {
        Map<String, Object> o = order(r);
        if (o == null) return fail("订单不存在");
        if (((Number) me.get("auditResult")).intValue() != 1) return fail("您的资料尚未审核通过，无法接单");
        if (!"SUCCESS".equals(me.get("tradeStatus"))) return fail("请缴纳质保金，否则无法接单");
        if (status(o) != 1) return fail("订单状态已变更，请刷新后重试");
        Long t = parseTime(r.p("expectArriveTime"));
        if (t == null) return fail("请选择正确上门时间");
        o.put("workerId", me.get("userId"));
        o.put("receiveUser", me.get("userId"));
        o.put("receiveUserString", me.get("displayName"));
        o.put("receiveTime", System.currentTimeMillis());
        o.put("expectArriveTime", t);
        setStatus(o, 11);
        return ok(o.get("workOrderId"));
    }

    private Map<String, Object> reject(Req r) {
        Map<String, Object> o = order(r);
        if (o == null) return fail("订单不存在");
        if (status(o) != 1) return fail("订单状态已变更，请刷新后重试");
        if (r.p("content").isEmpty()) return fail("请输入拒绝理由");
        o.put("rejectReason", r.p("content"));
        setStatus(o, 98);
        return ok(o.get("workOrderId"));
    }

    private Map<String, Object> arrive(Req r, Map<String, Object> me) {
        Map<String, Object> o = order(r);
        if (o == null) return fail("订单不存在");
        if (status(o) != 11) return fail("订单状态已变更，请刷新后重试");
        if (r.uploads.isEmpty()) return fail("请拍摄门头照片");
        for (Upload u : r.uploads) addAttachment(o, "attachmentList", 0, store(u), System.currentTimeMillis());
        o.put("actualArriveTime", System.currentTimeMillis());
        int next = str(o.get("serviceCodeL4")).isEmpty() ? 21 : 31;
        setStatus(o, next);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("next", next);
        data.put("ret", 1);
        return ok(data);
    }

    private Map<String, Object> confirmProject(Req r) {
        Map<String, Object> o = order(r);
        if (o == null) return fail("订单不存在");
        if (status(o) != 21) return fail("订单状态已变更，请刷新后重试");
        Map<String, Object> item = null;
        for (Map<String, Object> s : filter(sc4, "parentService", o.get("serviceCodeL3"))) {
            if (s.get("serviceCode").equals(r.p("serviceCode"))) item = s;
        }
        if (item == null) return fail("请选择维修内容");
        int quoteType = ((Number) item.get("quoteType")).intValue();
        o.put("serviceCodeL4", item.get("serviceCode"));
        o.put("sc4QuoteType", quoteType);
        o.put("slaCode", item.get("slaCode"));
        o.put("slaTime", item.get("slaTime"));
        refreshNames(o);
        int next = quoteType == 0 || Integer.valueOf(1).equals(o.get("repairType")) ? 31 : 25;
        setStatus(o, next);
        return ok(String.valueOf(next));
    }

    /** The multipart steps (and the plain complete): photo parts become attachments of the type the step implies. */
    private Map<String, Object> photoStep(Req r, Map<String, Object> me, int from, int to, String timeKey, String needPhoto) {
        Map<String, Object> o = order(r);
        if (o == null) return fail("订单不存在");
        if (status(o) != from) return fail("订单状态已变更，请刷新后重试");
        if (needPhoto != null && r.uploads.isEmpty()) return fail(needPhoto);
        int single = from == 31 ? 1 : 9;
        for (Upload u : r.uploads) {
            int type = "files1".equals(u.field) ? 3 : "files2".equals(u.field) ? 8 : "files3".equals(u.field) ? 4 : "files4".equals(u.field) ? 9 : single;
            addAttachment(o, "attachmentList", type, store(u), System.currentTimeMillis());
        }
        if (to == 92 && !r.p("serviceCode").isEmpty()) o.put("quoteServiceCode", r.p("serviceCode"));
        o.put(timeKey, System.currentTimeMillis());
        setStatus(o, to);
        return ok(o.get("workOrderId"));
    }

    private Map<String, Object> complaint(Req r) {
        Map<String, Object> o = order(r);
        if (o == null) return fail("订单不存在");
        if (r.p("content").isEmpty()) return fail("申诉理由不能为空");
        if (Arrays.asList(0, 1, 97, 98, 99).contains(status(o))) return fail("该订单不能申诉");
        o.put("complaintContent", r.p("content"));
        setStatus(o, 97);
        return ok(o.get("workOrderId"));
    }

    private Map<String, Object> priceDetails(Req r) {
        Object list = priceOrders.get(r.p("priceOrderId"));
        return list == null ? fail("报价单不存在") : ok(list);
    }

    private Map<String, Object> catalogue(Req r) {
        String parent = r.first("parent", "parentCode");
        return ok(pick(filter(services, "parent", parent.isEmpty() || "0".equals(parent) ? null : parent), "code", "name", "parent"));
    }

    private Map<String, Object> qrCodePay(Req r) throws Exception {
        Map<String, Object> o = find(orders, "repairOrderId", r.p("repairOrderId"));
        if (o == null) o = order(r);
        if (o == null) return fail("订单不存在");
        if ("SUCCESS".equals(o.get("paySalePayStatus"))) return fail("订单已支付");
        if (status(o) != 91) return fail("订单未完工，不能收款");
        String raw = r.first("amount", "money", "payMoney", "totalFee", "totalAmount", "price");
        if (raw.isEmpty() && o.get("payAmount") != null) raw = str(o.get("payAmount"));
        BigDecimal amount = raw.isEmpty() ? null : dec(raw);
        if (amount == null || amount.signum() <= 0) return fail("请输入正确的金额");
        o.put("payAmount", money(amount));
        String link = base + "/pay/" + o.get("repairOrderId") + "?amount=" + money(amount);
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qrCodeImg", Base64.getEncoder().encodeToString(png(img)));
        data.put("payUrl", link);
        data.put("amount", money(amount));
        return ok(data);
    }

    private Map<String, Object> offlineApply(Req r, Map<String, Object> me) {
        BigDecimal amount = dec(r.first("amount", "money", "payMoney", "cashMoney", "totalFee"));
        if (amount == null || amount.signum() <= 0) return fail("请输入正确的金额");
        Map<String, Object> rec = new LinkedHashMap<>(r.params);
        rec.put("id", "off" + (++seq));
        rec.put("createUser", me.get("userId"));
        rec.put("cashMoney", money(amount));
        rec.put("cashStatus", "ACCEPTING");
        rec.put("cashStatusName", "待审核");
        rec.put("createTime", String.valueOf(System.currentTimeMillis()));
        fillCash(rec, me);
        offlineApplies.add(0, rec);
        return ok(rec.get("id"));
    }

    // ---------------------------------------------------------------- money

    private Map<String, Object> waitAccount(Map<String, Object> w) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("waitCashAmount", money(sum(w, "0")));
        data.put("waitAccountAmount", money(sum(w, "-1")));
        data.put("cashAmount", money(sum(w, "2")));
        return ok(data);
    }

    private Map<String, Object> explain(Req r) {
        Map<String, Object> a = find(ledger, "accId", r.p("explainAccountId"));
        if (a == null) return fail("账目不存在");
        if (r.p("explainReason").isEmpty()) return fail("请输入申诉理由");
        if (!"0".equals(a.get("cashStatus")) || !Arrays.asList("-1", "9").contains(str(a.get("auditResult")))) return fail("该记录不能申诉");
        a.put("auditResult", "0");
        a.put("explainReason", r.p("explainReason"));
        return ok(a.get("accId"));
    }

    private Map<String, Object> cashApply(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "createUser", me);
        BigDecimal balance = sum(w, "0");
        BigDecimal amount = dec(r.p("cashMoney"));
        if (str(w.get("bankCardNo")).isEmpty()) return fail("请添加提现银行卡");
        if (amount == null || amount.signum() <= 0 || balance.signum() <= 0) return fail("余额不足,不能提现");
        if (amount.compareTo(balance) != 0) return fail("提现金额须等于可提现余额" + money(balance) + "元");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", "c" + (++seq));
        rec.put("createUser", w.get("userId"));
        rec.put("cashMoney", money(amount));
        rec.put("cashStatus", "ACCEPTING");
        rec.put("cashStatusName", "受理中");
        rec.put("createTime", String.valueOf(System.currentTimeMillis()));
        rec.put("workerAccountBalance", money(balance));
        fillCash(rec, w);
        cashApplies.add(0, rec);
        for (Map<String, Object> a : filter(ledger, "workerId", w.get("userId"))) {
            if ("0".equals(a.get("cashStatus"))) {
                a.put("cashStatus", "1");
                a.put("cashApplyId", rec.get("id"));
            }
        }
        return ok(rec.get("id"));
    }

    private Map<String, Object> bankCard(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "workerId", me);
        String[] keys = {"bankName", "bankBranch", "bankCardNo", "bankCardHolderName"};
        boolean clear = true;
        for (String k : keys) clear &= r.p(k).isEmpty();
        for (String k : keys) if (!clear && r.p(k).isEmpty()) return fail("请填写完整的银行卡信息");
        for (String k : keys) w.put(k, r.p(k));
        return ok(clear ? "银行卡已删除" : "保存成功");
    }

    private Map<String, Object> refundApply(Req r, Map<String, Object> me) {
        BigDecimal amount = dec(r.first("refundMoney", "money", "amount"));
        if (amount == null || amount.signum() <= 0) return fail("请输入正确的退款金额");
        Map<String, Object> rec = new LinkedHashMap<>(r.params);
        rec.put("refundOrderNo", "TK" + (++seq));
        rec.put("workerId", worker(r, "workerId", me).get("userId"));
        rec.put("refundMoneyTypeName", r.first("refundMoneyTypeName", "refundMoneyType"));
        rec.put("refundMoneyString", money(amount));
        rec.put("refundStatus", "ACCEPTING");
        rec.put("createTime", String.valueOf(System.currentTimeMillis()));
        refunds.add(0, rec);
        return ok(rec.get("refundOrderNo"));
    }

    // ---------------------------------------------------------------- insurance

    private Map<String, Object> buyInsurance(Req r, Map<String, Object> me) {
        Map<String, Object> w = worker(r, "workerId", me);
        BigDecimal unit = dec(r.p("unitPrice"));
        int number = r.p("number").matches("\\d+") ? Integer.parseInt(r.p("number")) : 0;
        if (unit == null || unit.signum() <= 0 || number <= 0) return fail("请选择保险");
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("insuranceId", "i" + (++seq));
        rec.put("insuranceOrderNo", "BD" + seq);
        rec.put("workerId", w.get("userId"));
        rec.put("workerName", w.get("displayName"));
        rec.put("insuranceType", r.p("insuranceType"));
        rec.put("number", number);
        rec.put("unitPrice", money(unit));
        rec.put("totalize", money(unit.multiply(BigDecimal.valueOf(number))));
        rec.put("insuranceStatus", "1");
        rec.put("tradeStatus", "NOTPAY");
        rec.put("buyTime", String.valueOf(System.currentTimeMillis()));
        insurances.add(0, rec);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("insuranceId", rec.get("insuranceId"));
        data.put("insuranceOrderNo", rec.get("insuranceOrderNo"));
        data.put("insuranceType", rec.get("insuranceType"));
        data.put("insurancePersonName", w.get("displayName"));
        data.put("insuranceUnitPrice", rec.get("unitPrice"));
        data.put("insuranceNumber", String.valueOf(number));
        data.put("insuranceTotalPrice", rec.get("totalize"));
        return ok(data);
    }

    private Map<String, Object> closeInsurance(Req r) {
        Map<String, Object> rec = find(insurances, "insuranceId", r.p("insuranceId"));
        if (rec == null) return fail("保险订单不存在");
        boolean unpaid = !"SUCCESS".equals(rec.get("tradeStatus")) && !"CLOSED".equals(rec.get("tradeStatus"));
        boolean refundable = "SUCCESS".equals(rec.get("tradeStatus")) && str(rec.get("insuranceNo")).isEmpty()
                && (rec.get("reTradeStatus") == null || "CLOSED".equals(rec.get("reTradeStatus")));
        if (!unpaid && !refundable) return fail("该保险订单不能取消");
        rec.put(unpaid ? "tradeStatus" : "reTradeStatus", unpaid ? "CLOSED" : "ACCEPTING");
        rec.put("closeReason", r.first("content", "reason"));
        return ok(rec.get("insuranceId"));
    }

    private Map<String, Object> payInsurance(Req r) {
        Map<String, Object> rec = find(insurances, "insuranceId", r.p("insuranceId"));
        if (rec == null) return fail("保险订单不存在");
        if ("CLOSED".equals(rec.get("tradeStatus"))) return fail("订单已关闭");
        if ("SUCCESS".equals(rec.get("tradeStatus"))) return fail("订单已支付");
        return ok(payParams("INS", str(rec.get("totalize")), r.p("tradeSource")));
    }

    /** Order parameters for the WeChat and Alipay SDKs. Nothing is ever paid here: only a test's own call sets a status paid. */
    private Map<String, Object> payParams(String kind, String amount, String source) {
        String tradeNo = kind + System.currentTimeMillis() + (++seq);
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("appid", "stub-appid");
        p.put("partnerid", "stub-partner");
        p.put("prepayid", "wx" + Long.toHexString(random.nextLong()));
        p.put("noncestr", nonce);
        p.put("timestamp", timestamp);
        p.put("paySign", sha256(tradeNo + nonce + timestamp + amount));
        p.put("orderString", "app_id=stub-appid&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + amount
                + "&sign=" + sha256(tradeNo + amount));
        p.put("outTradeNo", tradeNo);
        p.put("totalAmount", amount);
        p.put("tradeSource", source);
        return p;
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> userData(Map<String, Object> w) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", userView(w));
        data.put("username", w.get("username"));
        return data;
    }

    private static Map<String, Object> userView(Map<String, Object> w) {
        Map<String, Object> u = new LinkedHashMap<>(w);
        u.remove("password");
        return u;
    }

    private Map<String, Object> worker(Req r, String key, Map<String, Object> me) {
        Map<String, Object> w = workerById(r.p(key));
        return w != null ? w : me;
    }

    private Map<String, Object> workerById(String id) {
        return find(workers, "userId", id);
    }

    private Map<String, Object> order(Req r) {
        Map<String, Object> o = find(orders, "workOrderId", r.p("workOrderId"));
        return o != null ? o : find(orders, "repairOrderId", r.p("repairOrderId"));
    }

    private static int status(Map<String, Object> o) {
        return ((Number) o.get("workOrderStatus")).intValue();
    }

    private static void setStatus(Map<String, Object> o, int status) {
        o.put("workOrderStatus", status);
        o.put("workOrderStatusString", STATUS_NAMES.get(status));
        o.put("repairOrderStatus", status);
        o.put("repairOrderStatusString", STATUS_NAMES.get(status));
    }

    @SuppressWarnings("unchecked")
    private void addAttachment(Map<String, Object> o, String key, int type, String url, long time) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) o.get(key);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("attachmentId", "at" + (++seq));
        a.put("workOrderId", o.get("workOrderId"));
        a.put("attachmentType", type);
        a.put("attachmentThumbnailPath", url);
        a.put("attachmentPath", url);
        a.put("orders", list.size() + 1);
        a.put("createUser", o.get("workerId"));
        a.put("createTime", time);
        list.add(a);
    }

    private String store(Upload u) {
        String name = "u" + (++seq) + (u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')) : ".jpg");
        files.put(name, u.data);
        return base + "/files/" + name;
    }

    private void fillCash(Map<String, Object> c, Map<String, Object> w) {
        c.putIfAbsent("cashOrderNo", "TX" + c.get("id"));
        c.put("cashMoneyString", c.get("cashMoney"));
        c.put("cashUserName", w.get("displayName"));
        c.put("cashUserPhone", w.get("userPhone"));
        c.put("enable", "1");
    }

    private BigDecimal sum(Map<String, Object> w, String cashStatus) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> a : filter(ledger, "workerId", w.get("userId"))) {
            if (cashStatus.equals(a.get("cashStatus"))) total = total.add(dec(str(a.get("opFee"))));
        }
        return total;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Req r) {
        int num = r.p("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageNum"))) : 1;
        int size = r.p("pageSize").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("pageSize"))) : 10;
        int from = Math.min(rows.size(), (num - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pages", (rows.size() + size - 1) / size);
        page.put("total", rows.size());
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> m : list) if (value.equals(m.get(key))) return m;
        return null;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (value == null ? m.get(key) == null : value.equals(m.get(key))) out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> list, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            Map<String, Object> v = new LinkedHashMap<>();
            for (String k : keys) v.put(k, m.get(k));
            out.add(v);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        Object v = seed.get(key);
        return v == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) v;
    }

    private static List<String> splitList(String raw) {
        List<String> out = new ArrayList<>();
        for (String s : raw.replace("[", "").replace("]", "").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static <T> T need(T value, String id) {
        if (value == null) throw new IllegalArgumentException("unknown id " + id);
        return value;
    }

    private static Map<String, Object> copy(Map<String, Object> m) {
        return m == null ? null : new LinkedHashMap<>(m);
    }

    private static Map<String, Object> envelope(int code, String result, String message, Object data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("result", result);
        e.put("message", message);
        e.put("data", data);
        return e;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(200, "success", "操作成功", data);
    }

    private static Map<String, Object> fail(String message) {
        return envelope(500, "failure", message, null);
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o) {
        return o == null ? 0L : ((Number) o).longValue();
    }

    private static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The app sends passwords Base64-encoded (NO_WRAP for login, DEFAULT with line breaks elsewhere). */
    private static String decode(String b64) {
        try {
            return new String(Base64.getMimeDecoder().decode(b64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "\u0000invalid";
        }
    }

    private static Long parseTime(String s) {
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(s).getTime();
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid-colour PNG whose colour follows from the name, standing in for a seeded photo. */
    private static byte[] placeholder(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0x7F7F7F);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
