// Stands in for the app's server: a local HTTP backend on 127.0.0.1 that keeps its state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Answers every path of net/Api.java under any /api/&lt;name&gt;/ prefix and at the host root, with the {code, msg, data}
 * envelope (code 0 = success). The user comes from the Authorization header that login returned. Orders are created but
 * never paid. Media URLs point back at this server, which serves small generated files.
 * Start: {@code LocalBackend b = LocalBackend.start();} then point the app at {@code b.url()}.
 */
public class LocalBackend {
    private static final Comparator<Map<String, Object>> BY_LISTENS =
            Comparator.comparing((Map<String, Object> m) -> Integer.parseInt((String) m.get("listenCount"))).reversed();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String base;
    private final byte[] wav = wav(), png = png(), mp4 = mp4();

    private final List<Map<String, Object>> music = new ArrayList<>();
    private final List<Map<String, Object>> media = new ArrayList<>();
    private final List<Map<String, Object>> packages = new ArrayList<>();
    private final List<Map<String, Object>> barrages = new ArrayList<>();
    private final Map<String, String> switches = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> logins = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    static class User {
        String userId, uuid, nikeName, iconPath, phoneNo = "", guestStatus, memberStatus = "0", firstInterest = "0",
                signStatus = "0", specialMember = "0", alipayDrawout = "0", collectCount;
        long memberStart, memberEnd;
        boolean isVisitor;
        transient Set<String> likes = new LinkedHashSet<>();
        transient List<Map<String, Object>> ringLists = new ArrayList<>(), uploads = new ArrayList<>(),
                operations = new ArrayList<>(), history = new ArrayList<>();
        transient int lifeRes, gameClicks, payType;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static LocalBackend start() throws IOException {
        return new LocalBackend();
    }

    private LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed();
        server.createContext("/", this::handle);
        server.start();
    }

    /** e.g. http://127.0.0.1:40123/ */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** Test-only (no app path calls it): stands for the pay service's notice that the user paid for the package of this memberType. */
    public synchronized void markPaidForTest(String userId, String memberType) {
        User t = users.get(userId);
        t.memberStatus = "1";
        t.memberStart = System.currentTimeMillis();
        t.memberEnd = t.memberStart + Long.parseLong((String) pack("type", Integer.parseInt(memberType)).get("memberDays")) * 86_400_000L;
    }

    private void seed() {
        String[] titles = {"人间烟火", "搞笑来电", "古风清韵", "广场舞曲", "深海回响", "起床号角", "情侣对唱", "小城夏天", "游戏战歌", "粤语老歌", "可能", "缺氧"};
        int[] types = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1, 2};
        for (int i = 0; i < titles.length; i++) {
            String id = "m" + (i + 1);
            music.add(map("id", id, "muTitle", titles[i], "signer", "本地歌手" + (i % 3 + 1), "muDesc", titles[i] + " 铃声",
                    "muImg", base + "media/" + id + ".png", "audioUrl", base + "media/" + id + ".wav",
                    "listenCount", String.valueOf(1000 * (titles.length - i)), "duration", "1", "muType", types[i]));
        }
        String[] videos = {"简约", "炫酷", "风景", "美女", "明星", "动漫", "宠物", "游戏"};
        for (int i = 0; i < videos.length; i++) {
            String id = "v" + (i + 1);
            media.add(mediaItem(id, "0", i + 1, videos[i] + "动态壁纸", base + "media/" + id + ".mp4", base + "media/" + id + ".png"));
        }
        // 炫酷 fills two pages, so its grid loads more.
        for (int i = 9; i <= 18; i++) {
            media.add(mediaItem("v" + i, "0", 2, "炫酷短片" + (i - 8), base + "media/v" + i + ".mp4", base + "media/v" + i + ".png"));
        }
        String[] images = {"头像", "抽象", "简约", "动漫", "可爱", "美女", "明星", "影视", "情侣"};
        for (int i = 0; i < images.length; i++) {
            String id = "p" + (i + 1);
            media.add(mediaItem(id, "1", i + 1, images[i] + "壁纸", null, base + "media/" + id + ".png"));
        }
        String[][] packs = {{"1", "月卡", "31", "1800", "3000", "0"}, {"2", "季卡", "92", "4800", "9000", "0"},
                {"3", "年卡", "366", "9800", "36000", "0"}, {"4", "终身会员", "36500", "19800", "59800", "0"},
                {"5", "连续包月", "31", "1500", "3000", "1"}};
        for (String[] k : packs) {
            packages.add(map("id", Integer.parseInt(k[0]), "type", Integer.parseInt(k[0]), "memberType", k[0], "memberName", k[1],
                    "memberDays", k[2], "todayPrice", k[3], "originalPrice", k[4], "firstSignPay", k[5], "memDesc", k[1],
                    "copyDescription", k[1] + "，畅享全部壁纸铃声", "memRight", String.format("%.2f", Double.parseDouble(k[3]) / Double.parseDouble(k[4])),
                    "bottomCopy", "5".equals(k[0]) ? "到期自动续费_可随时取消" : ""));
        }
        String[] messages = {"开通了年卡会员", "设置了来电秀", "收藏了壁纸"};
        for (int i = 0; i < messages.length; i++) {
            barrages.add(map("color", "#FFFFFF", "iconPath", base + "media/b" + i + ".png", "member", "用户" + (100 + i),
                    "message", messages[i], "time_point", 1000L * i, "uid", 100L + i, "vid", 1L));
        }
        String[][] sw = {{"value", "1"}, {"splashStatus", "0"}, {"insertScreenAd", "0"}, {"infoStreamAd", "0"},
                {"videoAd", "0"}, {"signMemStatus", "1"}, {"existsPayType", "0"}};
        for (String[] s : sw) {
            switches.put(s[0], s[1]);
        }
    }

    /** A video's imgUrl is its file: the app covers it with visitUrl and hands imgUrl to every operation (set, ring, call show). */
    private Map<String, Object> mediaItem(String id, String type, int categoryId, String title, String movUrl, String imgUrl) {
        return map("id", id, "title", title, "type", type, "categoryId", categoryId, "isVip", "0", "movUrl", movUrl,
                "imgUrl", movUrl != null ? movUrl : imgUrl,
                "visitUrl", imgUrl, "smallUrl", imgUrl, "audioUrl", movUrl == null ? null : base + "media/" + id + ".wav",
                "remark", title, "layoutType", 0, "resourceType", 0, "mAdId", "", "authorName", "本地作者",
                "ahthorAvatar", base + "media/author.png");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/[^/]+/", "/").substring(1);
        try {
            if (path.startsWith("media/") || path.startsWith("files/") || path.startsWith("sign/")) {
                serve(ex, path);
                return;
            }
            Map<String, Object> p = params(ex);
            User u = users.get(sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization"))));
            reply(ex, 0, "success", answer(path, p, u));
        } catch (Fail f) {
            reply(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply(ex, 500, "服务器内部错误：" + e, null);
        }
    }

    private Object answer(String path, Map<String, Object> p, User u) {
        switch (path) {
            case "user/getInfo": {
                String id = str(p, "userId");
                User t = users.containsKey(id) ? users.get(id) : users.get(sessions.get(id));
                return view(t != null ? t : need(u));
            }
            // None of the three logins checks its credential with WeChat, QQ or a phone carrier.
            // The same non-empty code or token maps back to the same user through logins. An empty
            // code on wx/login or qq/login makes a new visitor on every call, because visitors are
            // never stored in logins. An empty token on oneClick/login is refused with code 1.
            case "wx/login":
            case "qq/login":
            case "oneClick/login": {
                boolean phone = path.startsWith("oneClick");
                String secret = str(p, phone ? "token" : "code");
                if (phone && secret.isEmpty()) {
                    throw new Fail(1, "登录凭证无效");
                }
                User t = secret.isEmpty() ? null : users.get(logins.get(path + ":" + secret));
                if (t == null) {
                    t = newUser(phone ? "3" : path.startsWith("wx") ? "1" : "2", secret);
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, t.userId);
                return map("userId", t.userId, "authorization", token, "phone", t.phoneNo);
            }
            case "user/deleteMyself": {
                String id = need(u).userId;
                // The account is wiped, not dropped: its id then reads as a blank guest (AboutUsActivity reloads the user by it)
                // and its session stays, so the app goes on as that guest.
                User blank = new User();
                blank.userId = id;
                blank.uuid = u.uuid;
                blank.isVisitor = true;
                blank.guestStatus = "0";
                blank.nikeName = "游客" + u.uuid;
                users.put(id, blank);
                logins.values().removeIf(id::equals);
                return null;
            }
            case "play/getHomeResources":
            case "play/getFirstHomeResources": {
                if (p.containsKey("resourcesType")) {
                    int type = num(p, "resourcesType", 0);
                    return pageOf(views(mediaOf(type, 0), u), p, type == 0 ? "list" : "photoList");
                }
                List<Map<String, Object>> top = new ArrayList<>(music);
                top.sort(BY_LISTENS);
                return views(top.subList(0, Math.min(5, top.size())), u);
            }
            case "play/getVideo": {
                int type = num(p, "type", 0);
                Map<String, Object> page = pageOf(views(mediaOf(type, num(p, "categoryId", 0)), u), p, type == 0 ? "list" : "photoList");
                // One draw-ad item (layoutType 1, loaded by its mAdId) per non-empty page, after at most four real items.
                List<Map<String, Object>> items = (List<Map<String, Object>>) page.get(type == 0 ? "list" : "photoList");
                if (!items.isEmpty()) {
                    Map<String, Object> ad = new LinkedHashMap<>(items.get(0));
                    // The draw-ad item carries the fixed mAdId text "YOUR_DRAW_AD_ID" instead of
                    // an id registered with the ad SDK, so the ad SDK is not expected to load an
                    // ad for it.
                    ad.putAll(map("id", "ad" + page.get("page"), "layoutType", 1, "mAdId", "YOUR_DRAW_AD_ID", "isLike", false));
                    items.add(Math.min(4, items.size()), ad);
                }
                return page;
            }
            case "play/getMusic": {
                int type = num(p, "type", 0);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : music) {
                    if (type == 0 || m.get("muType").equals(type)) {
                        list.add(m);
                    }
                }
                if (type == 0) {
                    list.sort(BY_LISTENS);
                }
                return pageOf(views(list, u), p, "list");
            }
            case "play/searchResources": {
                int type = num(p, "type", 2);
                String keyword = str(p, "keyword");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> m : type == 2 ? music : mediaOf(type, 0)) {
                    String names = type == 2 ? m.get("muTitle") + " " + m.get("signer") : m.get("title") + " " + m.get("authorName");
                    if (names.contains(keyword)) {
                        found.add(m);
                    }
                }
                return views(found, u);
            }
            case "play/addOperation": {
                User t = need(u);
                String id = str(p, "resourceId");
                if (find(id) == null) {
                    throw new Fail(404, "资源不存在");
                }
                if (num(p, "operationType", 1) == 1) {
                    if (Boolean.parseBoolean(str(p, "isLike"))) {
                        t.likes.add(id);
                    } else {
                        t.likes.remove(id);
                    }
                } else {
                    t.operations.add(map("resourceId", id, "mediaType", num(p, "mediaType", 0), "operationType", num(p, "operationType", 0),
                            "time", System.currentTimeMillis()));
                }
                return null;
            }
            case "play/getOperationList": {
                User t = need(u);
                int op = num(p, "operationType", 1);
                List<Map<String, Object>> list = new ArrayList<>();
                if (op == 1) {
                    for (String id : t.likes) {
                        list.add(find(id));
                    }
                    return views(list, t);
                }
                for (Map<String, Object> o : t.operations) {
                    if (o.get("operationType").equals(op)) {
                        list.add(o);
                    }
                }
                return list;
            }
            case "system/getSwitch": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> e : switches.entrySet()) {
                    list.add(map("fieldKey", e.getKey(), "fieldValue", e.getValue()));
                }
                return list;
            }
            case "system/basicinfo":
            case "system/getInitMode":
                return switches;
            case "user/addLifeRes":
            case "user/addmakeMmoney": {
                User t = users.get(str(p, "userId"));
                if (t == null) {
                    throw new Fail(404, "用户不存在");
                }
                if (path.endsWith("LifeRes")) {
                    t.lifeRes++;
                } else {
                    t.gameClicks++;
                }
                return null;
            }
            case "user/addGoPayType":
                need(u).payType = num(p, "type", 0);
                return null;
            case "user/addWatchHis":
                if (u != null) {
                    u.history.add(map("type", str(p, "type"), "resourceId", str(p, "resourceId"), "time", System.currentTimeMillis()));
                }
                return null;
            case "play/selRingTicket": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : need(u).ringLists) {
                    list.add(ringView(r, u));
                }
                return list;
            }
            case "play/createRingTicket": {
                User t = need(u);
                String name = str(p, "ringtoneName");
                if (name.isEmpty()) {
                    throw new Fail(1, "铃单名称不能为空");
                }
                Map<String, Object> r = map("id", "r" + nextId++, "ringtoneName", name, "description", "", "photoUrl", "",
                        "userId", t.userId, "musicIds", new ArrayList<String>());
                t.ringLists.add(r);
                return ringView(r, t);
            }
            case "play/selRingTicketDetail":
                return ringView(ringList(need(u), p), u);
            case "play/updRingTicket": {
                Map<String, Object> r = ringList(need(u), p);
                for (String k : new String[]{"ringtoneName", "description", "photoUrl"}) {
                    if (p.get(k) != null) {
                        r.put(k, p.get(k));
                    }
                }
                return ringView(r, u);
            }
            case "play/delRingTicket":
                need(u).ringLists.remove(ringList(u, p));
                return null;
            case "play/addRingtone": {
                Map<String, Object> r = ringList(need(u), p);
                List<String> ids = (List<String>) r.get("musicIds");
                String musicId = str(p, "musicId");
                if (find(musicId) == null || !musicId.startsWith("m")) {
                    throw new Fail(404, "铃声不存在");
                }
                if (ids.contains(musicId)) {
                    throw new Fail(1, "铃声已在铃单中");
                }
                ids.add(musicId);
                return ringView(r, u);
            }
            case "play/fillLoad": {
                User t = need(u);
                Object file = p.get("file");
                if (!(file instanceof byte[])) {
                    throw new Fail(1, "缺少上传文件");
                }
                String type = str(p, "type");
                String name = "u" + nextId++ + ("1".equals(type) ? ".png" : ".mp4");
                files.put(name, (byte[]) file);
                String url = base + "files/" + name;
                t.uploads.add(mediaItem(name, "1".equals(type) ? "1" : "0", 0, "我的上传", "1".equals(type) ? null : url, url));
                return map("url", url);
            }
            case "user/getUploadResources": {
                int type = num(p, "type", 0);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : need(u).uploads) {
                    if (m.get("type").equals(String.valueOf(type))) {
                        list.add(m);
                    }
                }
                return pageOf(views(list, u), p, type == 0 ? "list" : "photoList");
            }
            case "member/getMemberDetail":
            case "member/getSignMember":
                return packages;
            case "member/getBulletScreens":
                return barrages;
            case "member/buy":
                return orderInfo(order(need(u), pack("type", num(p, "type", 0)), str(p, "payType")));
            case "member/userSign":
                // The signing link points back at this server's sign/ path. serve answers it with
                // a plain-text line holding the order number and its status, which stays "unpaid",
                // rather than with a pay service's signing page.
                return base + "sign/" + order(need(u), pack("type", 5), "sign").get("orderNo");
            case "dynamicwlpr/initV2": {
                List<Map<String, Object>> price = new ArrayList<>();
                for (Map<String, Object> k : packages) {
                    price.add(map("id", k.get("id"), "name", k.get("memberName"), "amount", k.get("todayPrice")));
                }
                return map("config", map("price", price));
            }
            // The code is not exchanged with WeChat's login service. Any non-empty code finds the
            // user a wx/login with the same code made earlier, or makes a new one. openId is built
            // locally from the user's uuid rather than given by WeChat. v_t is the user's
            // memberEnd, which is 0 until markPaidForTest sets it.
            case "dynamicwlpr/wx_login": {
                String code = str(p, "code");
                if (code.isEmpty()) {
                    throw new Fail(1, "登录凭证无效");
                }
                User t = users.get(logins.get("wx/login:" + code));
                if (t == null) {
                    t = newUser("1", code);
                }
                return map("memberId", t.userId, "openId", "o" + t.uuid, "v_t", t.memberEnd);
            }
            case "dynamicwlpr/wechat_pay":
            case "dynamicwlpr/ali_pay": {
                User t = users.get(str(p, "memberId"));
                if (t == null) {
                    throw new Fail(404, "用户不存在");
                }
                Map<String, Object> o = order(t, pack("id", num(p, "productId", 0)), path.endsWith("ali_pay") ? "ali" : "wechat");
                return map("order_info", path.endsWith("ali_pay") ? orderInfo(o).get("orderString") : orderInfo(o), "order_no", o.get("orderNo"));
            }
            // An order that exists and belongs to the given member always answers code 1,
            // "unpaid". No path here changes an order's status. markPaidForTest changes only the
            // user's membership fields, so polling this path never reports success, even after
            // that call.
            case "dynamicwlpr/queryOrder": {
                Map<String, Object> o = orders.get(str(p, "orderNo"));
                if (o == null || !o.get("userId").equals(str(p, "memberId"))) {
                    throw new Fail(404, "订单不存在");
                }
                throw new Fail(1, "订单未支付");
            }
            default:
                throw new Fail(404, "未知接口：" + path);
        }
    }

    private User newUser(String guestStatus, String secret) {
        User t = new User();
        t.userId = String.valueOf(nextId++);
        t.uuid = String.valueOf(100000 + Integer.parseInt(t.userId));
        t.isVisitor = secret.isEmpty();
        t.guestStatus = t.isVisitor ? "0" : guestStatus;
        t.nikeName = (t.isVisitor ? "游客" : "用户") + t.uuid;
        t.iconPath = base + "media/avatar" + t.userId + ".png";
        if ("3".equals(guestStatus)) {
            // The phone number comes from the token's hash, not from a carrier. Math.floorMod
            // keeps the remainder in 0..99999999 even when hashCode is negative, so the result is
            // always "138" followed by exactly eight digits.
            t.phoneNo = String.format("138%08d", Math.floorMod(secret.hashCode(), 100000000));
        }
        users.put(t.userId, t);
        if (!t.isVisitor) {
            logins.put((guestStatus.equals("3") ? "oneClick/login" : guestStatus.equals("1") ? "wx/login" : "qq/login") + ":" + secret, t.userId);
        }
        return t;
    }

    private User need(User u) {
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private User view(User t) {
        t.collectCount = String.valueOf(t.likes.size());
        return t;
    }

    private Map<String, Object> find(String id) {
        List<List<Map<String, Object>>> lists = new ArrayList<>(Arrays.asList(music, media));
        for (User t : users.values()) {
            lists.add(t.uploads);
        }
        for (List<Map<String, Object>> list : lists) {
            for (Map<String, Object> m : list) {
                if (m.get("id").equals(id)) {
                    return m;
                }
            }
        }
        return null;
    }

    private List<Map<String, Object>> mediaOf(int type, int categoryId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : media) {
            if (m.get("type").equals(String.valueOf(type)) && (categoryId == 0 || m.get("categoryId").equals(categoryId))) {
                list.add(m);
            }
        }
        return list;
    }

    /** Copies with the caller's like flag (and a media item's like count). */
    private List<Map<String, Object>> views(List<Map<String, Object>> items, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            Map<String, Object> v = new LinkedHashMap<>(m);
            v.put("isLike", u != null && u.likes.contains(m.get("id")));
            if (m.containsKey("title")) {
                v.put("likeCount", String.valueOf(users.values().stream().filter(x -> x.likes.contains(m.get("id"))).count()));
            }
            out.add(v);
        }
        return out;
    }

    private Map<String, Object> pageOf(List<Map<String, Object>> items, Map<String, Object> p, String key) {
        int size = num(p, "size", 10), page = Math.max(1, num(p, "page", 1));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        return map(key, new ArrayList<>(items.subList(from, to)), "isLastPage", to >= items.size(), "total", items.size(),
                "page", page, "pageSize", size);
    }

    private Map<String, Object> ringList(User t, Map<String, Object> p) {
        for (Map<String, Object> r : t.ringLists) {
            if (r.get("id").equals(str(p, "id"))) {
                return r;
            }
        }
        throw new Fail(404, "铃单不存在");
    }

    private Map<String, Object> ringView(Map<String, Object> r, User u) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        List<Map<String, Object>> songs = new ArrayList<>();
        for (Object id : (List<?>) v.remove("musicIds")) {
            songs.add(find((String) id));
        }
        v.put("ringtoneCount", songs.size());
        v.put("musicBeanList", views(songs, u));
        return v;
    }

    private Map<String, Object> pack(String key, int value) {
        for (Map<String, Object> k : packages) {
            if (k.get(key).equals(value)) {
                return k;
            }
        }
        throw new Fail(404, "套餐不存在");
    }

    private Map<String, Object> order(User t, Map<String, Object> pack, String payType) {
        String no = "NO" + System.currentTimeMillis() + nextId++;
        Map<String, Object> o = map("orderNo", no, "userId", t.userId, "memberType", pack.get("memberType"),
                "amount", pack.get("todayPrice"), "payType", payType, "status", "unpaid");
        orders.put(no, o);
        return o;
    }

    /**
     * The WeChat pay fields are built here rather than issued by WeChat Pay. appid and partnerid
     * are the fixed text "local", prepayid is this server's order number, and sign is empty. The
     * WeChat app checks these values, so a PayReq made from them cannot complete a real payment.
     * The Alipay orderString likewise carries no app id or signature, which the Alipay SDK
     * requires in a real order string.
     */
    private Map<String, Object> orderInfo(Map<String, Object> o) {
        return map("appid", "local", "partnerid", "local", "prepayid", o.get("orderNo"), "noncestr", UUID.randomUUID().toString(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "",
                "orderString", "out_trade_no=" + o.get("orderNo") + "&total_amount=" + o.get("amount") + "&status=" + o.get("status"));
    }

    private void serve(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (path.startsWith("files/")) {
            bytes = files.get(path.substring(6));
        } else if (path.startsWith("sign/") && orders.containsKey(path.substring(5))) {
            bytes = ("订单 " + path.substring(5) + "：" + orders.get(path.substring(5)).get("status")).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else if (path.endsWith(".wav")) {
            bytes = wav;
        } else if (path.endsWith(".png")) {
            bytes = png;
        } else if (path.endsWith(".mp4")) {
            bytes = mp4;
        }
        if (path.endsWith(".wav")) {
            type = "audio/wav";
        } else if (path.endsWith(".png")) {
            type = "image/png";
        } else if (path.endsWith(".mp4")) {
            type = "video/mp4";
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, type, bytes);
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        send(ex, "application/json; charset=utf-8", gson.toJson(map("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query, form, JSON and multipart parameters in one map; a multipart file part is kept as byte[]. */
    private Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("application/json") && !text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            decode(text, p);
        } else if (ct.startsWith("multipart/")) {
            byte[] boundary = ("--" + ct.substring(ct.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                int n = headers.indexOf("name=\"") + 6;
                String name = headers.substring(n, headers.indexOf('"', n));
                p.put(name, headers.contains("filename=") ? content : new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }
        return p;
    }

    private static void decode(String s, Map<String, Object> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof String ? (String) v : "";
    }

    private static int num(Map<String, Object> p, String key, int def) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono PCM. */
    private static byte[] wav() {
        int rate = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) {
            // Samples centre on 128, the silence level of unsigned 8-bit PCM, and swing at most 60
            // either way, so every value stays within 68..188.
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return b.array();
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, new Color(x * 4, y * 4, 160).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A bare MP4 header box: enough for a content-type check, not playable. */
    private static byte[] mp4() {
        return ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII)).array();
    }
}
