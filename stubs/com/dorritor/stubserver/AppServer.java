package com.dorritor.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's own server (https://service.example/): every path the request classes
 * under com.dorritor.shoot.api.https post to, answered in the envelope {code, msg, result} (200 ok,
 * -100 when the token was replaced by a login elsewhere) from state kept in memory: verify codes
 * (sent by the SMS stand-in, which prints them), users and their tokens (header "token"), shoots
 * with price and QR code, photos attached after their upload to {@link CloudStorage}, payments,
 * wallet and withdrawals, profit, messages and the latest version with its APK. Cities, the
 * version, the rules and a sample account come from stubs/seed.txt.
 */
final class AppServer {
    private static final String BASE = "https://service.example/";

    static final class User {
        int uid, sex, isbind;
        String phone = "", name = "", head = "", city = "", brief = "", wxname = "", wxauthid = "", openid = "", token;
        final List<String[]> msgs = new ArrayList<>(); // {title, desc}
        int read;
    }

    static final class Shoot {
        int tleid, uid;
        String title, location, city;
        String lat, lng;
        long occur, price; // ms, fen
    }

    static final class Photo {
        int attid, tleid, type;
        String name, key;
        long imagetime, time, filesize; // s, ms, bytes
        boolean uploaded;
        long paid = -1, income, paidSeq; // ms, fen, order of the sale
    }

    private final CloudStorage storage;
    private final WxServer wx;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> replaced = new HashMap<>();
    private final Map<String, User> avatarKeys = new HashMap<>();
    private final List<Shoot> shoots = new ArrayList<>();
    private final List<Photo> photos = new ArrayList<>();
    private final List<long[]> withdrawals = new ArrayList<>(); // {uid, fen, ms, order}
    private final Map<Integer, String> cities = new LinkedHashMap<>();
    private final Map<String, String> rules = new HashMap<>();
    private String[] version; // code, name, forced, description
    private byte[] apk;
    private int nextUid = 10001, nextTleid = 1001, nextAttid = 1;
    private long nextSeq;

    AppServer(CloudStorage storage, WxServer wx) {
        this.storage = storage;
        this.wx = wx;
        wx.storage = storage;
        storage.listener = (key, size) -> {
            User u = avatarKeys.remove(key);
            if (u != null) u.head = CloudStorage.url(key);
        };
    }

    String lastCode(String phone) {
        return sent.get(phone);
    }

    /** Reads stubs/seed.txt: one record a line, fields split by '|'. */
    void seed(File file) throws IOException {
        List<User> seeded = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            long daysAgo;
            switch (f[0]) {
                case "rule":
                    rules.put(f[1], f[2]);
                    break;
                case "city":
                    cities.put(Integer.parseInt(f[1]), f[2]);
                    break;
                case "version":
                    version = new String[]{f[1], f[2], f[3], f[4]};
                    apk = apk(f[2], f[1]);
                    break;
                case "user":
                    User u = newUser(f[1]);
                    u.name = f[2];
                    u.sex = Integer.parseInt(f[3]);
                    u.city = f[4];
                    u.brief = f[5];
                    seeded.add(u);
                    break;
                case "shoot":
                    daysAgo = Long.parseLong(f[5]);
                    newShoot(seeded.get(Integer.parseInt(f[1]) - 1), f[2], f[3], "0", "0", now() - daysAgo * 86400000L).price = fen(f[4]);
                    break;
                case "photo":
                    Shoot s = shoots.get(shoots.size() - 1);
                    for (int n = f.length > 5 ? Integer.parseInt(f[5]) : 1; n > 0; n--) {
                        Photo p = newPhoto(s, "/DCIM/Camera/" + f[1], 1, (now() - Long.parseLong(f[3]) * 86400000L) / 1000);
                        storage.put(p.key, Png.solid(320, 240, Integer.parseInt(f[2], 16)));
                        attach(p);
                        if (!f[4].isEmpty()) pay(p, s, now() - Long.parseLong(f[4]) * 86400000L);
                    }
                    break;
                case "withdrawal":
                    withdraw(seeded.get(Integer.parseInt(f[1]) - 1), fen(f[2]), now() - Long.parseLong(f[3]) * 86400000L);
                    break;
                default:
                    throw new IOException("seed.txt: unknown record " + line);
            }
        }
    }

    StubServer.Resp handle(StubServer.Req req) throws Exception {
        String path = req.path.substring(1);
        if (path.startsWith("qrcode/") && path.endsWith(".png")) {
            Shoot s = shoot(Integer.parseInt(path.substring(7, path.length() - 4)));
            return s == null ? new StubServer.Resp(404, "text/plain", new byte[0])
                    : new StubServer.Resp(200, "image/png", Png.qr(BASE + "s/" + s.tleid));
        }
        if (version != null && path.equals(apkPath())) {
            return new StubServer.Resp(200, "application/vnd.android.package-archive", apk);
        }
        switch (path) {
            case "common/newSendVerifycode":
                return sendCode(req.param("phone"));
            case "login/common_login":
                return login(req);
            case "common/newGetCitys":
                return cityList(req.param("keyword"));
            case "cameraman/newVersion":
                return latestVersion();
            default:
                break;
        }
        String token = req.header("token");
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            return token != null && replaced.containsKey(token)
                    ? fail(-100, "您的账号已在其他设备登录，请重新登录") : fail(401, "请先登录");
        }
        switch (path) {
            case "user/newBind":
                return bind(u, req);
            case "user/newUnbind":
                return unbind(u, req.param("type"));
            case "user/newGetUserInfo":
                return ok(userJson(u));
            case "user/newEditUserInfo":
                return editUser(u, req.param("key"), req.param("value"));
            case "user/newEditLocation":
                String city = cities.get(intOr(req.param("city"), -1));
                if (city == null) return fail(201, "城市不存在");
                u.city = city;
                return ok(userJson(u));
            case "common/newGetUserToken":
                String key = "avatar/" + u.uid + "/" + now() + ext(req.param("name"), ".jpg");
                avatarKeys.put(key, u);
                return ok(map("key", key, "token", storage.token(key), "url", CloudStorage.url(key)));
            case "cameraman/camera_event":
                return shootList(u, req);
            case "cameraman/newAddCameraEvent":
                Shoot created = newShoot(u, req.param("location"), req.param("city"), req.param("lat"), req.param("lng"), now());
                return ok(created.tleid);
            case "cameraman/getQRCode2":
                Shoot qr = own(u, req.param("tleid"));
                return qr == null ? fail(201, "拍摄不存在") : ok(BASE + "qrcode/" + qr.tleid + ".png");
            case "cameraman/camera_event_detail":
                return shootDetail(own(u, req.param("tleid")));
            case "cameraman/setPrice":
                return setPrice(own(u, req.param("tleid")), req.param("price"));
            case "event/newAddPhotos":
                return uploadKey(u, req);
            case "event/newAttachStatus":
                return attachStatus(u, req.param("key"));
            case "cameraman/camera_message":
                return messages(u, req);
            case "cameraman/camera_message_number":
                return ok(u.msgs.size() - u.read);
            case "cameraman/newGetAllPayPhotoBaseInfo":
                return photoPage(u, req, true);
            case "cameraman/newGetAllMovePhotoBaseInfo":
                return photoPage(u, req, false);
            case "cameraman/my_capital":
                return wallet(u);
            case "cameraman/my_capital_detail":
                return walletDetail(u, req);
            case "cameraman/camera_transfers":
                return transfer(u, req.param("total_fee"));
            case "cameraman/my_income":
                return profit(u);
            case "cameraman/my_income_info":
                return profitItems(u, req);
            default:
                return new StubServer.Resp(404, "text/plain", new byte[0]);
        }
    }

    // ---- login and account ----

    private StubServer.Resp sendCode(String phone) {
        if (!isPhone(phone)) return fail(201, "手机号格式不正确");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("[stub SMS to " + phone + "] 您的验证码是" + code + "，请勿告诉他人。");
        return ok(null);
    }

    /** Checks and uses up the code last sent to the phone; null when it matches, else the message. */
    private String useCode(String phone, String code) {
        if (!isPhone(phone)) return "手机号格式不正确";
        String expected = codes.get(phone);
        if (expected == null) return "请先获取验证码";
        if (!expected.equals(code)) return "验证码错误";
        codes.remove(phone);
        return null;
    }

    private StubServer.Resp login(StubServer.Req req) {
        String phone = req.param("phone");
        User u;
        switch (intOr(req.param("type"), 0)) {
            case 2:
                String error = useCode(phone, req.param("code"));
                if (error != null) return fail(201, error);
                u = byPhone(phone);
                if (u == null) u = newUser(phone);
                break;
            case 3:
                String unionid = req.param("oauthid"), openid = req.param("openid");
                if (!wx.knows(unionid, openid)) return fail(201, "微信授权已失效，请重新授权");
                u = null;
                for (User x : users) if (unionid.equals(x.wxauthid)) u = x;
                if (u == null) {
                    u = newUser("");
                    u.name = String.valueOf(req.param("name"));
                    u.head = req.param("url") == null ? "" : req.param("url");
                    u.sex = intOr(req.param("sex"), 0);
                    u.wxname = u.name;
                    u.wxauthid = unionid;
                    u.openid = openid;
                    u.isbind = 1;
                }
                break;
            case 4:
                u = byPhone(phone);
                if (u == null || u.token == null || !u.token.equals(req.param("Token"))) return fail(201, "登录已失效，请重新登录");
                return ok(userJson(u));
            default:
                return fail(201, "账号或密码错误");
        }
        if (u.token != null) {
            tokens.remove(u.token);
            replaced.put(u.token, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return ok(userJson(u));
    }

    private StubServer.Resp bind(User u, StubServer.Req req) {
        String authid = req.param("authid");
        if ("1".equals(req.param("type"))) {
            String error = useCode(authid, req.param("code"));
            if (error != null) return fail(201, error);
            User other = byPhone(authid);
            if (other != null && other != u) return fail(201, "该手机号已绑定其他账号");
            u.phone = authid;
        } else if ("10".equals(req.param("type"))) {
            if (authid == null || !wx.knows(authid, req.param("openid"))) return fail(201, "微信授权已失效，请重新授权");
            for (User x : users) if (x != u && authid.equals(x.wxauthid)) return fail(201, "该微信已绑定其他账号");
            u.wxauthid = authid;
            u.wxname = String.valueOf(req.param("authname"));
            u.openid = req.param("openid");
            u.isbind = 1;
            if (u.head.isEmpty() && req.param("head") != null) u.head = req.param("head");
        } else {
            return fail(201, "不支持的绑定类型");
        }
        return ok(userJson(u));
    }

    private StubServer.Resp unbind(User u, String type) {
        if ("10".equals(type)) {
            if (u.isbind != 1) return fail(201, "未绑定微信");
            if (u.phone.isEmpty()) return fail(201, "请先绑定手机号");
            u.wxauthid = "";
            u.wxname = "";
            u.openid = "";
            u.isbind = 0;
        } else if ("1".equals(type)) {
            if (u.isbind != 1) return fail(201, "请先绑定微信");
            u.phone = "";
        } else {
            return fail(201, "不支持的解绑类型");
        }
        return ok(true);
    }

    private StubServer.Resp editUser(User u, String key, String value) {
        if (value == null) return fail(201, "内容不能为空");
        switch (String.valueOf(key)) {
            case "nickname":
                if (value.trim().isEmpty()) return fail(201, "昵称不能为空");
                u.name = value.trim();
                break;
            case "sex":
                int sex = intOr(value, -1);
                if (sex < 0 || sex > 2) return fail(201, "性别不正确");
                u.sex = sex;
                break;
            case "brief":
                u.brief = value;
                break;
            default:
                return fail(201, "不支持修改该项");
        }
        return ok(userJson(u));
    }

    private StubServer.Resp cityList(String keyword) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> c : cities.entrySet()) {
            if (keyword == null || c.getValue().contains(keyword)) list.add(map("id", c.getKey(), "name", c.getValue()));
        }
        return ok(map("inland", list));
    }

    private StubServer.Resp latestVersion() {
        if (version == null) return ok(null);
        return ok(map("version_code", Integer.parseInt(version[0]), "version", version[1], "url", BASE + apkPath(),
                "appsize", (long) apk.length, "type", Boolean.parseBoolean(version[2]), "description", version[3]));
    }

    // ---- shoots and photos ----

    private StubServer.Resp shootList(User u, StubServer.Req req) {
        List<Object> list = new ArrayList<>();
        for (int i = shoots.size() - 1; i >= 0; i--) {
            Shoot s = shoots.get(i);
            if (s.uid != u.uid) continue;
            List<Object> attachs = attachs(s);
            list.add(map("tleid", s.tleid, "title", s.title, "location", s.location, "occur", s.occur / 1000,
                    "md", format("MM月dd日", s.occur), "hi", format("HH:mm", s.occur), "attach_number", attachs.size(),
                    "event_price", s.price / 100.0, "attachs", attachs));
        }
        return ok(page(list, req));
    }

    private StubServer.Resp shootDetail(Shoot s) {
        if (s == null) return fail(201, "拍摄不存在");
        List<Object> attachs = attachs(s);
        return ok(map("code", BASE + "qrcode/" + s.tleid + ".png", "attachs", attachs, "attach_number", attachs.size(),
                "event_price", s.price / 100.0, "price_limit", fen(rules.get("price_limit")) / 100.0));
    }

    private StubServer.Resp setPrice(Shoot s, String price) {
        if (s == null) return fail(201, "拍摄不存在");
        long fen;
        try {
            fen = fen(price);
        } catch (RuntimeException e) {
            return fail(201, "价格格式不正确");
        }
        if (fen < 0) return fail(201, "价格格式不正确");
        s.price = fen;
        return ok(true);
    }

    private StubServer.Resp uploadKey(User u, StubServer.Req req) {
        Shoot s = own(u, req.param("tleid"));
        if (s == null) return fail(201, "拍摄不存在");
        String name = req.param("name");
        long time;
        try {
            time = Long.parseLong(String.valueOf(req.param("time")).trim());
        } catch (NumberFormatException e) {
            time = 0;
        }
        if (name == null) return fail(201, "文件名不能为空");
        Photo p = null;
        for (Photo x : photos) if (x.tleid == s.tleid && x.name.equals(name) && x.imagetime == time) p = x;
        if (p != null && p.uploaded) return ok(map("key", p.key, "token", null, "isUpload", true));
        if (p == null) p = newPhoto(s, name, intOr(req.param("type"), 1), time);
        return ok(map("key", p.key, "token", storage.token(p.key), "isUpload", false));
    }

    private StubServer.Resp attachStatus(User u, String key) {
        for (Photo p : photos) {
            if (p.key.equals(key) && shoot(p.tleid).uid == u.uid) {
                if (!storage.has(key)) return fail(201, "文件未上传");
                attach(p);
                return ok(imgJson(p));
            }
        }
        return fail(201, "文件不存在");
    }

    private StubServer.Resp photoPage(User u, StubServer.Req req, boolean paid) {
        int end = intOr(req.param("end"), -1), step = intOr(req.param("stepsize"), 100);
        List<Object> list = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0 && list.size() < step; i--) {
            Photo p = photos.get(i);
            if (p.uploaded && shoot(p.tleid).uid == u.uid && (end <= 0 || p.attid < end) && (!paid || p.paid >= 0)) {
                list.add(imgJson(p));
            }
        }
        return ok(list);
    }

    // ---- wallet, profit and messages ----

    private StubServer.Resp wallet(User u) {
        long today = dayStart(now(), 0), month = monthStart(now());
        int todays = 0;
        for (long[] w : withdrawals) if (w[0] == u.uid && w[2] >= today) todays++;
        return ok(map("number", Math.max(0, intOr(rules.get("withdrawals_a_day"), 3) - todays),
                "income_day", yuan(income(u, today, Long.MAX_VALUE)),
                "income_yesterday", yuan(income(u, dayStart(now(), 1), today)),
                "income_before_yesterday", yuan(income(u, dayStart(now(), 2), dayStart(now(), 1))),
                "income_month", yuan(income(u, month, Long.MAX_VALUE)),
                "income", yuan(income(u, 0, Long.MAX_VALUE)),
                "camera_capital", balance(u) / 100.0));
    }

    private StubServer.Resp walletDetail(User u, StubServer.Req req) {
        List<Object[]> rows = new ArrayList<>(); // {ms, order, json}
        for (Photo p : photos) {
            if (p.paid >= 0 && shoot(p.tleid).uid == u.uid) {
                rows.add(new Object[]{p.paid, p.paidSeq, map("type", 1, "type_string", "照片收入", "total", "+" + yuan(p.income),
                        "createtime", format("yyyy-MM-dd HH:mm", p.paid))});
            }
        }
        for (long[] w : withdrawals) {
            if (w[0] == u.uid) {
                rows.add(new Object[]{w[2], w[3], map("type", 2, "type_string", "提现", "total", "-" + yuan(w[1]),
                        "createtime", format("yyyy-MM-dd HH:mm", w[2]))});
            }
        }
        rows.sort((a, b) -> a[0].equals(b[0]) ? Long.compare((Long) b[1], (Long) a[1]) : Long.compare((Long) b[0], (Long) a[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] r : rows) list.add(r[2]);
        return ok(page(list, req));
    }

    private StubServer.Resp transfer(User u, String totalFee) {
        long fen = intOr(totalFee, 0);
        if (fen <= 0) return fail(201, "提现金额不正确");
        if (fen > balance(u)) return fail(201, "可提现余额不足");
        int todays = 0;
        for (long[] w : withdrawals) if (w[0] == u.uid && w[2] >= dayStart(now(), 0)) todays++;
        if (todays >= intOr(rules.get("withdrawals_a_day"), 3)) return fail(201, "今日提现次数已用完");
        withdraw(u, fen, now());
        return ok(true);
    }

    private StubServer.Resp profit(User u) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(now(), 0));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return ok(map("total_income", yuan(income(u, 0, Long.MAX_VALUE)),
                "month_income", yuan(income(u, monthStart(now()), Long.MAX_VALUE)),
                "week_income", yuan(income(u, c.getTimeInMillis(), Long.MAX_VALUE)),
                "receivables", yuan(balance(u))));
    }

    /** One row a day with uploads or sales, newest first. */
    private StubServer.Resp profitItems(User u, StubServer.Req req) {
        Map<String, long[]> days = new HashMap<>(); // day -> {income, delivered, paid}
        for (Photo p : photos) {
            if (!p.uploaded || shoot(p.tleid).uid != u.uid) continue;
            days.computeIfAbsent(format("yyyy-MM-dd", p.time), k -> new long[3])[1]++;
            if (p.paid >= 0) {
                long[] d = days.computeIfAbsent(format("yyyy-MM-dd", p.paid), k -> new long[3]);
                d[0] += p.income;
                d[2]++;
            }
        }
        List<String> keys = new ArrayList<>(days.keySet());
        keys.sort((a, b) -> b.compareTo(a));
        List<Object> list = new ArrayList<>();
        for (String day : keys) {
            long[] d = days.get(day);
            list.add(map("createtime_str", day, "total", yuan(d[0]), "total_number", (int) d[1], "number", (int) d[2],
                    "scale", rules.get("share")));
        }
        return ok(page(list, req));
    }

    /** Newest first; the messages handed out count as read. */
    private StubServer.Resp messages(User u, StubServer.Req req) {
        List<Object> list = new ArrayList<>();
        for (int i = u.msgs.size() - 1; i >= 0; i--) list.add(map("title", u.msgs.get(i)[0], "desc", u.msgs.get(i)[1]));
        List<Object> page = page(list, req);
        int pageNo = Math.max(1, intOr(req.param("page"), 1)), size = Math.max(1, intOr(req.param("pagesize"), 20));
        u.read = Math.max(u.read, Math.min(u.msgs.size(), (pageNo - 1) * size + page.size()));
        return ok(page);
    }

    // ---- state helpers ----

    private User newUser(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.name = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.uid;
        users.add(u);
        u.msgs.add(new String[]{"欢迎加入", "账号 " + u.uid + " 已开通，创建拍摄并上传照片，顾客扫码即可购买。"});
        return u;
    }

    private Shoot newShoot(User u, String location, String city, String lat, String lng, long occur) {
        Shoot s = new Shoot();
        s.tleid = nextTleid++;
        s.uid = u.uid;
        s.location = location == null ? "" : location;
        s.city = city == null ? "" : city;
        s.title = !s.location.isEmpty() ? s.location : !s.city.isEmpty() ? s.city : "拍摄" + s.tleid;
        s.lat = lat;
        s.lng = lng;
        s.occur = occur;
        shoots.add(s);
        return s;
    }

    private Photo newPhoto(Shoot s, String name, int type, long imagetime) {
        Photo p = new Photo();
        p.attid = nextAttid++;
        p.tleid = s.tleid;
        p.name = name;
        p.type = type;
        p.imagetime = imagetime;
        p.key = "photo/" + s.uid + "/" + s.tleid + "/" + p.attid + ext(name, ".jpg");
        photos.add(p);
        return p;
    }

    private void attach(Photo p) {
        p.uploaded = true;
        p.filesize = storage.size(p.key);
        p.time = now();
    }

    private void pay(Photo p, Shoot s, long when) {
        p.paid = when;
        p.paidSeq = nextSeq++;
        p.income = s.price * intOr(rules.get("share"), 100) / 100;
        message(user(s.uid), "照片已售出", "拍摄「" + s.title + "」的一张照片已售出，收入 " + yuan(p.income) + " 元。");
    }

    private void withdraw(User u, long fen, long when) {
        withdrawals.add(new long[]{u.uid, fen, when, nextSeq++});
        message(u, "提现成功", "提现 " + yuan(fen) + " 元已转入您的微信零钱。");
    }

    private static void message(User u, String title, String desc) {
        u.msgs.add(new String[]{title, desc});
    }

    private long income(User u, long from, long to) {
        long sum = 0;
        for (Photo p : photos) if (p.paid >= from && p.paid < to && shoot(p.tleid).uid == u.uid) sum += p.income;
        return sum;
    }

    private long balance(User u) {
        long sum = income(u, 0, Long.MAX_VALUE);
        for (long[] w : withdrawals) if (w[0] == u.uid) sum -= w[1];
        return sum;
    }

    private List<Object> attachs(Shoot s) {
        List<Object> list = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (photos.get(i).tleid == s.tleid && photos.get(i).uploaded) list.add(imgJson(photos.get(i)));
        }
        return list;
    }

    private Map<String, Object> imgJson(Photo p) {
        String url = CloudStorage.url(p.key);
        String name = p.name.substring(p.name.lastIndexOf('/') + 1);
        return map("id", (long) p.attid, "attid", p.attid, "tleid", p.tleid, "uid", shoot(p.tleid).uid, "name", name,
                "key", p.key, "url", url, "minurl", url + "?imageView2/1/w/200/h/200", "filesize", p.filesize,
                "imagetime", p.imagetime, "time", p.time / 1000, "date", format("yyyy-MM-dd", p.imagetime * 1000),
                "type", p.type == 10 ? 5 : 1, "attach_type", p.type);
    }

    private Map<String, Object> userJson(User u) {
        return map("token", u.token, "uid", u.uid, "name", u.name, "head", u.head, "sex", u.sex, "city", u.city,
                "brief", u.brief, "phone", u.phone, "wxname", u.wxname, "wxauthid", u.wxauthid, "isbind", u.isbind);
    }

    private User byPhone(String phone) {
        for (User u : users) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    private User user(int uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    private Shoot shoot(int tleid) {
        for (Shoot s : shoots) if (s.tleid == tleid) return s;
        return null;
    }

    private Shoot own(User u, String tleid) {
        Shoot s = shoot(intOr(tleid, -1));
        return s != null && s.uid == u.uid ? s : null;
    }

    private String apkPath() {
        return "apk/shoot-" + version[1] + ".apk";
    }

    /** The download: a zip that names the version it stands for. */
    private static byte[] apk(String name, String code) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("com.dorritor.shoot " + name + " (" + code + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- small helpers ----

    private static StubServer.Resp ok(Object result) {
        return StubServer.Resp.json(map("code", 200, "msg", "成功", "result", result));
    }

    private static StubServer.Resp fail(int code, String msg) {
        return StubServer.Resp.json(map("code", code, "msg", msg));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Object> page(List<Object> all, StubServer.Req req) {
        int page = Math.max(1, intOr(req.param("page"), 1)), size = Math.max(1, intOr(req.param("pagesize"), 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** "12.5" yuan to 1250 fen. */
    private static long fen(String yuan) {
        return new java.math.BigDecimal(yuan.trim()).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).longValueExact();
    }

    private static String yuan(long fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    private static String ext(String name, String def) {
        if (name == null) return def;
        String base = name.substring(name.lastIndexOf('/') + 1);
        int dot = base.lastIndexOf('.');
        return dot < 0 ? def : base.substring(dot).toLowerCase(Locale.US).replaceAll("[^.a-z0-9]", "");
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private static long dayStart(long ms, int daysBack) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return c.getTimeInMillis();
    }

    private static long monthStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(ms, 0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
