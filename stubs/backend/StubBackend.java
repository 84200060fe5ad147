// Stands in for the app's backend, the two hosts behind net/ApiClient (ApiService and
// DataApiService): a JDK HTTP server bound to 127.0.0.1 that answers every call the app makes from
// the data in data.json (products, categories, brands, features, users, orders ...), plus the sign-in
// authorization pages and placeholder images. Run: backend.StubBackend [port], default 8080.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubBackend {

    /** Page size; orders page by 40, the size OrderFragment waits for before it asks for more. */
    static final int PAGE_SIZE = 4, ORDER_PAGE_SIZE = 40;
    static final long DAY = 86400000L;
    static JSONObject data;
    /** Records credited by red packets, and the users who took today's or the assist packet. */
    static final Map<String, List<JSONObject>> credits = new HashMap<>();
    static final Set<String> taken = new HashSet<>();

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080) + "/");
    }

    /** Starts the server once per JVM (port 0: any free one) and returns the running server's port. */
    public static synchronized int start(int port) throws IOException {
        String running = System.getProperty("coupon.backend.port");
        if (running != null) return Integer.parseInt(running);
        data = JSON.parseObject(Files.readString(Path.of(System.getProperty("coupon.backend.data", "stubs/backend/data.json"))));
        prepare();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", StubBackend::handle);
        server.start();
        port = server.getAddress().getPort();
        System.setProperty("coupon.backend.port", String.valueOf(port));
        return port;
    }

    /** Fills in what the data implies: category lists, topic sizes, brand items, order details. */
    static void prepare() {
        Map<Integer, JSONObject> cats = new HashMap<>();
        list("categories").forEach(c -> cats.put(c.getInteger("type"), c));
        expand(data, cats);
        for (JSONObject p : list("products")) {
            long id = p.getLongValue("productId");
            p.put("tkUrl", "https://uland.taobao.com/coupon/edetail?itemId=" + id);
            if (id == p.getIntValue("topicId")) p.put("count", members(id).size());
        }
        for (JSONObject b : list("brands")) {
            List<JSONObject> ps = brandProducts(b);
            b.put("count", ps.size());
            b.put("items", ps.stream().map(p -> json("title", p.get("productTitle"), "price", p.get("price"), "pic", p.get("pic"),
                    "coupon", p.get("coupon"), "pid", p.get("productId"))).collect(Collectors.toList()));
        }
        for (JSONObject o : list("orders")) {
            JSONObject p = product(o.getLongValue("numIid"));
            int n = o.getIntValue("itemNum");
            float c = p.getFloatValue("commission") * n;
            o.putAll(json("tradeId", o.get("tradeParentId"), "itemTitle", p.get("productTitle"), "pic", p.get("pic"),
                    "price", money(p.getFloatValue("price")), "payPrice", money(p.getFloatValue("price") * n),
                    "sellerShopTitle", p.get("shopName"), "sellerNick", p.get("shopName"), "commission", money(c), "redMoney", c));
            if (o.getIntValue("tkStatus") == 3) {
                long t = o.getLongValue("createTime") + 15 * DAY;
                o.putAll(json("settleTime", t, "earningTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t)));
            }
        }
        JSONObject c = data.getJSONObject("config");
        c.putAll(json("features", feats("main"), "categories", list("categories"), "brand", list("brands").get(0),
                "todays", sortedBy(list("products"), "volume", true).subList(0, 6)));
        c.getJSONObject("jinKouShits").put("products", action("jinkou"));
        c.getJSONObject("daPaiShits").put("products", action("dapai"));
        data.getJSONObject("mainOther").put("tenProducts", sortedBy(list("products"), "coupon", true).subList(0, 10));
        for (Object s : data.getJSONObject("nine").getJSONArray("shelfs")) {
            List<JSONObject> m = members(((JSONObject) s).getLongValue("id"));
            ((JSONObject) s).putAll(json("products", m, "count", m.size()));
        }
        // The tab icons travel as Base64 PNG data, not as URLs.
        for (Object pair : data.getJSONObject("check").getJSONArray("images")) {
            ((JSONArray) pair).replaceAll(n -> Base64.getEncoder().encodeToString(png((String) n)));
        }
    }

    /** Category lists in the data name categories by type; they become the category objects. */
    static void expand(Object o, Map<Integer, JSONObject> cats) {
        if (o instanceof JSONObject j) {
            j.forEach((k, v) -> {
                if (k.equals("categories")) ((JSONArray) v).replaceAll(t -> t instanceof Integer i ? cats.get(i) : t);
                else expand(v, cats);
            });
        } else if (o instanceof JSONArray a) {
            a.forEach(v -> expand(v, cats));
        }
    }

    static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), raw = x.getRequestURI().getRawQuery();
        String base = "http://" + x.getRequestHeaders().getFirst("Host"), type = "application/json; charset=utf-8";
        Map<String, String> q = new HashMap<>();
        String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
        int at = path.indexOf("/api/tao/"), status = 200;
        String key = x.getRequestMethod() + " " + (at < 0 ? path : path.substring(at + 9));
        byte[] out;
        try {
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) q.putIfAbsent(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
            }
            if (path.startsWith("/img/")) {
                out = png(path);
                type = "image/png";
            } else if (path.endsWith("/authorize")) {
                // Sign-in's authorization page: straight back to the token address with a code.
                x.getResponseHeaders().add("Location", base + "/fen/api/tao/v1/token?code=C" + System.nanoTime()
                        + "&state=" + URLEncoder.encode(q.getOrDefault("state", ""), UTF_8));
                status = 302;
                out = new byte[0];
            } else if (key.equals("GET v1/token")) {
                authorize(q.getOrDefault("state", ""));
                out = "<html><body>授权成功</body></html>".getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (key.equals("GET /h5/mtop.taobao.detail.getdetail/6.0/")) {
                // The outside item detail server's answer, unwrapped: the item's shop and reviews.
                out = JSON.toJSONString(json("data", itemDetail(JSON.parseObject(q.get("data")).getLongValue("itemNumId"), base.substring(5)))).getBytes(UTF_8);
            } else if (path.equals("/desc.html")) {
                // The default detail page: the product's description images.
                out = ("<html><body>" + ((List<?>) detail(Long.parseLong(q.get("id"))).get("detailImages")).stream()
                        .map(s -> "<img src=\"" + s + "\" width=\"100%\">").collect(Collectors.joining()) + "</body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (key.equals("GET /api/info/shop/item")) {
                // The shop server's answer, unwrapped: a seller's products by Page (from 1), prices in cents.
                out = JSON.toJSONString(json("Items", page(where("products", p -> q.getOrDefault("SellerId", "").equals(p.getString("sellerId"))),
                        Map.of("page", q.getOrDefault("Page", "")), PAGE_SIZE, 1).stream().map(p -> json("ItemId", p.get("productId"), "ItemTitle", p.get("productTitle"),
                        "ItemImage", base + p.get("pic"), "SaleCount", p.get("volume"), "DiscountPrice", Math.round(p.getFloatValue("price") * 100),
                        "QuanAmount", p.getIntValue("coupon") * 100)).toList())).getBytes(UTF_8);
            } else {
                out = reply(200, "ok", route(key, q, body, base), base);
            }
        } catch (Fail f) {
            out = reply(f.code, f.getMessage(), null, base);
        } catch (RuntimeException e) {
            out = reply(400, "参数错误", null, base);
        }
        x.getResponseHeaders().add("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static byte[] reply(int code, String msg, Object data, String base) {
        String s = JSON.toJSONString(json("code", code, "msg", msg, "data", data), SerializerFeature.DisableCircularReferenceDetect);
        return s.replace("\"/img/", "\"" + base + "/img/").getBytes(UTF_8);
    }

    static Object route(String key, Map<String, String> q, String body, String base) {
        return switch (key) {
            // ApiService
            case "GET v1/tip" -> list("tips");
            case "GET v1/team" -> page(fans(signedInUser(q)), q);
            case "GET v1/order" -> page(orders(signedInUser(q), intParam(q, "type", 0)), q, ORDER_PAGE_SIZE, 0);
            case "GET v1/rebate" -> share(product(Long.parseLong(q.get("pid"))));
            case "POST v1/kouling" -> {
                Object v = val(body);
                yield share(product(v instanceof JSONObject j ? j.getLongValue(j.containsKey("pid") ? "pid" : "productId") : Long.parseLong(String.valueOf(v))));
            }
            case "GET v1/kouling" -> {
                Matcher m = Pattern.compile("￥([0-9A-Za-z]+)￥").matcher(q.getOrDefault("kouling", ""));
                if (!m.find()) throw new Fail(404, "没有找到口令对应的商品");
                yield product(Long.parseLong(m.group(1), 36));
            }
            case "GET v1/guess" -> page(q.getOrDefault("kw", "").isBlank() ? similar(Long.parseLong(q.get("pid"))) : search(q), q);
            case "GET v1/detail" -> detail(Long.parseLong(q.get("pid")));
            case "GET v2/search" -> json("products", page(search(q), q));
            case "POST v1/open_red_packet" -> openRedPacket(signedInUser(q), q.get("action"), obj(body));
            case "GET v1/order_detail" -> {
                String id = q.getOrDefault("id", "").trim();
                // Another user's order is not found.
                JSONObject o = one("orders", r -> (id.equals(r.getString("tradeParentId")) || id.equals(r.getString("tradeId")))
                        && (r.get("uid") == null || r.getString("uid").equals(q.get("uid"))), 404, "未找到该订单信息");
                // Looking up an unclaimed order by its number claims it for the signed-in user.
                if (o.get("uid") == null && q.containsKey("uid")) o.put("uid", signedInUser(q).getString("uid"));
                yield o;
            }
            case "POST v1/userinfo" -> syncUser(obj(body), q);
            case "GET v1/userinfo" -> userReply(one("users", u -> u.getString("uid").equals(q.get("uid")), 404, "用户不存在"));
            case "POST v1/sign" -> {
                JSONObject b = obj(body), u = one("users", r -> b != null && r.getString("uid").equals(b.getString("uid")), 404, "用户不存在");
                u.put("score", u.getIntValue("score") + b.getIntValue("score"));
                yield userReply(u);
            }
            case "GET v1/check" -> data.getJSONObject("check");
            case "GET v1/mater" -> userReply(one("users", u -> u.getString("code").equalsIgnoreCase(q.get("code")), 404, "邀请码不存在"));
            case "GET v1/share" -> {
                JSONArray a = data.getJSONObject("share").getJSONArray(q.getOrDefault("action", ""));
                if (a == null) throw new Fail(404, "没有可分享的图片");
                yield a;
            }
            case "POST v1/invite" -> bindInviteCode(signedInUser(q), q.getOrDefault("code", ""));
            case "POST v1/withdraw" -> {
                JSONObject u = signedInUser(q);
                float m = u.getFloatValue("remain");
                if (m < 0.1f) throw new Fail(400, "提现金额不能低于0.1元");
                if (u.getString("mobile") == null || u.getString("mobile").isEmpty()) throw new Fail(400, "请先绑定支付宝账户在提现");
                u.putAll(json("remain", 0, "totalMoney", u.getFloatValue("totalMoney") + m));
                yield money(m);
            }
            case "GET v1/record" -> page(records(signedInUser(q)), q);
            case "GET v1/red_packet" -> redPacket(signedInUser(q));
            case "GET v1/assist" -> {
                JSONObject u = signedInUser(q);
                if (!redPacket(u).getString("id").equals(q.get("rid"))) throw new Fail(404, "红包不存在");
                yield fans(u).stream().map(f -> json("id", "A" + f.get("uid"), "uid", f.get("uid"), "assistUserName", f.get("name"),
                        "assistUserProfile", f.get("profile"), "assistMoney", "10", "createTime", f.get("registerTime"), "rid", q.get("rid"))).collect(Collectors.toList());
            }
            // DataApiService
            case "GET v1/feature" -> page(intParam(q, "cid", -1) <= 0 ? featureProducts(intParam(q, "fid", 0)) : categoryProducts(intParam(q, "cid", 0)).stream().filter(featureProducts(intParam(q, "fid", 0))::contains).collect(Collectors.toList()), q);
            case "GET v1/recommend" -> page(list("products"), q);
            case "GET v1/banner", "GET v1/searchRecommend" -> page(sortedBy(list("products"), "coupon", true), q);
            case "GET v1/preference" -> page(sortedBy(list("products"), "commission", true), q);
            case "GET v1/rank" -> q.containsKey("fid") ? page(sortedBy(featureProducts(intParam(q, "fid", 0)), "volume", true), q) : feats("rank");
            case "GET v1/topic" -> page(members(topic(intParam(q, "topicId", 0)).getLongValue("productId")), q, PAGE_SIZE, 1);
            case "GET v2/init" -> {
                JSONObject c = data.getJSONObject("config");
                c.putAll(json("remainTime", System.currentTimeMillis() + 15 * 60000, "defaultDetailUrl", base + "/desc.html?id="));
                yield c;
            }
            case "GET v2/brand" -> brand(q);
            case "GET v1/hot" -> page(sortedBy(q.containsKey("cid") ? categoryProducts(intParam(q, "cid", 0)) : list("products"), "volume", true), q);
            case "GET v2/foryou" -> {
                if (q.containsKey("fid")) {
                    List<JSONObject> cs = catsOf(intParam(q, "fid", 0));
                    yield json("products", page(featureProducts(intParam(q, "fid", 0)), q), "categories", cs, "brands", brandsIn(cs));
                }
                if (q.containsKey("cid")) yield page(categoryProducts(intParam(q, "cid", 0)), q);
                if (!q.containsKey("tid")) yield feats("guang");
                JSONObject t = topic(Long.parseLong(q.get("tid")));
                yield json("name", t.get("productTitle"), "cover", t.get("pic"), "desc", t.get("desc"), "products", page(members(t.getLongValue("productId")), q));
            }
            case "GET v1/nine" -> data.getJSONObject("nine");
            case "GET v1/pay_red_packet", "POST v1/pay_red_packet" -> {
                Map<String, String> p = new HashMap<>(q);
                JSONObject b = obj(body);
                if (b != null) b.forEach((k, v) -> p.put(k, String.valueOf(v)));
                yield payRedPacket(p);
            }
            case "GET v1/pre_recommend" -> !q.containsKey("page") ? list("categories") : page(q.containsKey("cid") ? categoryProducts(intParam(q, "cid", 0)) : action(q.get("action")), q);
            // Women pages count from 1, k9 pages from 0.
            case "GET v1/women", "GET v2/k9" -> q.containsKey("fid") ? page(featureProducts(intParam(q, "fid", 0)), q, PAGE_SIZE, key.endsWith("k9") ? 0 : 1) : feats(key.endsWith("k9") ? "nine" : "women");
            case "GET v1/cache" -> json("type", q.get("type"), "page", 0, "features", feats(q.getOrDefault("type", "")), "products", page(sortedBy(list("products"), "volume", true), q));
            case "POST v1/cache" -> data.getJSONObject("config").getOrDefault("cachePages", new JSONObject());
            case "GET v1/coupon" -> {
                String u = q.getOrDefault("url", "");
                // The app encodes the link once itself before the call encodes it again.
                if (u.contains("%")) u = URLDecoder.decode(u, UTF_8);
                Matcher m = Pattern.compile("[?&](?:itemId|item_id|id)=(\\d+)").matcher(u);
                if (!m.find()) throw new Fail(400, "链接无效");
                yield product(Long.parseLong(m.group(1)));
            }
            case "GET v1/main_other" -> data.getJSONObject("mainOther");
            case "GET v1/feedback" -> "ok";
            case "GET v1/dapai" -> page(action(q.get("action")), q);
            case "GET v1/ad" -> page(categoryProducts(intParam(q, "cid", 0)), q);
            default -> throw new Fail(404, "接口不存在");
        };
    }

    // ---- lookups and lists

    @SuppressWarnings("unchecked")
    static List<JSONObject> list(String key) {
        return (List<JSONObject>) (List<?>) data.getJSONArray(key);
    }

    static List<JSONObject> where(String key, Predicate<JSONObject> test) {
        return list(key).stream().filter(test).collect(Collectors.toList());
    }

    static JSONObject one(String key, Predicate<JSONObject> test, int code, String msg) {
        return list(key).stream().filter(test).findFirst().orElseThrow(() -> new Fail(code, msg));
    }

    static JSONObject json(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static List<JSONObject> sortedBy(List<JSONObject> l, String key, boolean desc) {
        List<JSONObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparingDouble(o -> o.getDoubleValue(key)));
        if (desc) Collections.reverse(r);
        return r;
    }

    static List<JSONObject> page(List<JSONObject> l, Map<String, String> q) {
        return page(l, q, PAGE_SIZE, 0);
    }

    /** The page numbered first (and any below it) is the first page. */
    static List<JSONObject> page(List<JSONObject> l, Map<String, String> q, int size, int first) {
        int from = Math.min(l.size(), Math.max(0, intParam(q, "page", first) - first) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static int intParam(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), UTF_8);
    }

    static String money(float m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    /** A @Body String arrives as a JSON string whose text is itself JSON. */
    static Object val(String body) {
        Object o = body.isBlank() ? null : JSON.parse(body);
        return o instanceof String s ? JSON.parse(s) : o;
    }

    static JSONObject obj(String body) {
        return val(body) instanceof JSONObject j ? j : null;
    }

    static JSONObject product(long pid) {
        return one("products", p -> p.getLongValue("productId") == pid, 404, "商品不存在");
    }

    /** A topic is the product whose topicId is its own id; its members carry that topicId. */
    static JSONObject topic(long id) {
        return one("products", p -> p.getLongValue("productId") == id && p.getLongValue("topicId") == id, 404, "专题不存在");
    }

    static List<JSONObject> members(long topic) {
        return where("products", p -> p.getLongValue("topicId") == topic && p.getLongValue("productId") != topic);
    }

    static List<JSONObject> categoryProducts(int c) {
        one("categories", x -> x.getIntValue("type") == c, 404, "分类不存在");
        return where("products", p -> p.getIntValue("type") == c);
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> catsOf(int fid) {
        if (fid <= 0) return list("categories");
        JSONObject f = data.getJSONObject("features").values().stream().flatMap(a -> ((JSONArray) a).stream()).map(JSONObject.class::cast)
                .filter(x -> x.getIntValue("type") == fid).findFirst().orElseThrow(() -> new Fail(404, "分类不存在"));
        JSONArray cs = f.getJSONArray("categories");
        return cs == null || cs.isEmpty() ? list("categories") : (List<JSONObject>) (List<?>) cs;
    }

    /** A feature's products are those of its categories; a feature without categories has all. */
    static List<JSONObject> featureProducts(int fid) {
        Set<Integer> types = catsOf(fid).stream().map(c -> c.getIntValue("type")).collect(Collectors.toSet());
        return where("products", p -> types.contains(p.getIntValue("type")));
    }

    static JSONArray feats(String key) {
        JSONArray a = data.getJSONObject("features").getJSONArray(key);
        if (a == null) throw new Fail(404, "分类不存在");
        return a;
    }

    /** Products grouped under an action name; an action without its own group lists the best sellers. */
    static List<JSONObject> action(String a) {
        List<JSONObject> l = where("products", p -> a != null && a.equals(p.getString("topicFrom")));
        return l.isEmpty() ? sortedBy(list("products"), "volume", true) : l;
    }

    static List<JSONObject> similar(long pid) {
        int type = product(pid).getIntValue("type");
        return where("products", p -> p.getIntValue("type") == type && p.getLongValue("productId") != pid);
    }

    /** Keyword search; type 1 keeps products with a coupon; sort 1/2 price up/down, 3 sales, 4 commission. */
    static List<JSONObject> search(Map<String, String> q) {
        String[] kw = q.getOrDefault("kw", "").trim().toLowerCase().split("\\s+");
        if (kw[0].isEmpty()) throw new Fail(400, "请输入宝贝关键字");
        boolean coupon = intParam(q, "type", 0) == 1;
        List<JSONObject> l = where("products", p -> (!coupon || p.getIntValue("coupon") > 0)
                && Arrays.stream(kw).allMatch((p.getString("productTitle") + " " + p.getString("shopName")).toLowerCase()::contains));
        int s = intParam(q, "sort", 0);
        return s == 0 ? l : sortedBy(l, s < 3 ? "price" : s == 3 ? "volume" : "commission", s != 1);
    }

    /** The product with its share code: the text that getProductByKouling reads back. */
    static JSONObject share(JSONObject p) {
        JSONObject s = (JSONObject) p.clone();
        long id = p.getLongValue("productId");
        s.putAll(json("kouling", "【" + p.get("productTitle") + "】￥" + Long.toString(id, 36).toUpperCase() + "￥ 复制这条信息，打开App领券购买",
                "shareCode", "/img/qr" + id + ".png", "rebate", money(p.getFloatValue("commission"))));
        return s;
    }

    static JSONObject detail(long pid) {
        JSONObject p = list("products").stream().filter(x -> x.getLongValue("productId") == pid).findFirst().orElseThrow(() -> new Fail(-100, "商品已下架"));
        JSONObject r = share(p);
        List<JSONObject> like = similar(pid);
        r.putAll(json("introduction", p.get("desc"), "cover", p.get("pic"), "smallImages", List.of(p.get("pic"), "/img/" + pid + "b.png", "/img/" + pid + "c.png"),
                "detailImages", List.of("/img/" + pid + "d.png", "/img/" + pid + "e.png"), "shopTitle", p.get("shopName"), "shopId", p.getString("sellerId"),
                "shopLogo", "/img/bl" + p.get("sellerId") + ".png", "relationProducts", like, "guessProducts", like));
        JSONObject s = shop(p);
        r.put("provcity", s == null ? null : s.get("from"));
        return r;
    }

    /** A product's shop is the brand of its seller. */
    static JSONObject shop(JSONObject p) {
        return list("brands").stream().filter(b -> b.getString("activityId").equals(p.getString("sellerId"))).findFirst().orElse(null);
    }

    /** The item detail server's data: the shop and its three scores, the reviews and their tags, the title (no https images). */
    static JSONObject itemDetail(long pid, String host) {
        JSONObject p = product(pid), s = shop(p);
        List<JSONObject> rates = where("rates", r -> r.getLongValue("pid") == pid);
        Map<String, Integer> words = new LinkedHashMap<>();
        rates.forEach(r -> r.getJSONArray("tags").forEach(t -> words.merge((String) t, 1, Integer::sum)));
        String seller = s.getString("activityId");
        return json("seller", json("shopId", "S" + seller, "userId", seller, "shopName", s.get("brandName"), "taoShopUrl", "//m.example.com/shop?id=" + seller,
                        "shopIcon", host + s.get("logo"), "shopType", s.get("shopType"),
                        "evaluates2", s.getJSONArray("scores").stream().map(x -> json("score", x)).toList()),
                "rate", json("totalCount", rates.size(), "keywords", words.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                                .map(e -> json("word", e.getKey(), "count", e.getValue())).toList(),
                        "rateList", rates.stream().map(r -> {
                            JSONObject u = one("users", x -> x.getString("uid").equals(r.getString("uid")), 404, "用户不存在");
                            return json("content", r.get("content"), "userName", u.get("name"), "headPic", host + u.get("profile"));
                        }).toList()),
                "item", json("title", p.get("productTitle")));
    }

    static List<JSONObject> brandProducts(JSONObject b) {
        return where("products", p -> b.getString("activityId").equals(p.getString("sellerId")));
    }

    static List<JSONObject> brandsIn(List<JSONObject> cats) {
        Set<Integer> types = cats.stream().map(c -> c.getIntValue("type")).collect(Collectors.toSet());
        return where("brands", b -> brandProducts(b).stream().anyMatch(p -> types.contains(p.getIntValue("type"))));
    }

    /** brand: bid gives its products; cid and page a category's brand products; cid its brands; page the brands; nothing the categories. */
    static Object brand(Map<String, String> q) {
        if (q.containsKey("bid")) return page(brandProducts(one("brands", b -> b.getString("activityId").equals(q.get("bid")), 404, "品牌不存在")), q);
        if (!q.containsKey("cid")) return q.containsKey("page") ? page(list("brands"), q) : list("categories");
        List<JSONObject> ps = categoryProducts(intParam(q, "cid", 0));
        if (!q.containsKey("page")) return brandsIn(List.of(json("type", intParam(q, "cid", 0))));
        // Brand hot lists count their pages from 1.
        return page(sortedBy(ps.stream().filter(p -> p.containsKey("sellerId")).collect(Collectors.toList()), "volume", true), q, PAGE_SIZE, 1);
    }

    // ---- users

    static JSONObject signedInUser(Map<String, String> q) {
        return one("users", u -> u.getString("uid").equals(q.get("uid")), 401, "请先登录");
    }

    static JSONObject userReply(JSONObject u) {
        JSONObject r = (JSONObject) u.clone();
        // The invite link: the user's invite code's page on this server.
        r.putAll(json("totalFans", fans(u).size(), "totalOrders", orders(u, 0).size(), "shareImage", "/img/share" + u.get("code") + ".png"));
        return r;
    }

    static List<JSONObject> fans(JSONObject u) {
        return sortedBy(where("users", f -> u.getString("uid").equals(f.getString("parentId"))), "registerTime", true);
    }

    /** Type 0: the user's own orders; type 1: the fans' orders. */
    static List<JSONObject> orders(JSONObject u, int type) {
        Set<String> ids = (type == 0 ? Stream.of(u) : fans(u).stream()).map(x -> x.getString("uid")).collect(Collectors.toSet());
        return sortedBy(where("orders", o -> ids.contains(o.getString("uid"))), "createTime", true);
    }

    /** Signs a user in: keeps a new one, refreshes a known one; without a body the device's user. */
    static Object syncUser(JSONObject b, Map<String, String> q) {
        String uid = b == null ? null : b.getString("uid");
        JSONObject u = list("users").stream().filter(x -> uid != null ? uid.equals(x.getString("uid"))
                : x.getString("uid").equals(q.get("uid")) || q.containsKey("deviceId") && q.get("deviceId").equals(x.getString("deviceId"))).findFirst().orElse(null);
        if (u == null) {
            if (uid == null || uid.isEmpty()) throw new Fail(400, "用户信息错误");
            String code = String.format("%6s", Integer.toString(uid.hashCode() & 0x7fffffff, 36)).replace(' ', '0').toUpperCase();
            u = json("uid", uid, "code", code, "profile", "/img/" + uid + ".png", "registerTime", System.currentTimeMillis());
            list("users").add(u);
        }
        for (String k : List.of("name", "profile", "openId", "deviceId", "mobile", "realName")) {
            if (b != null && b.getString(k) != null && !b.getString(k).isEmpty()) u.put(k, b.getString(k));
        }
        u.put("lastOpenTime", System.currentTimeMillis());
        return q.containsKey("action") ? "保存成功" : userReply(u);
    }

    /** The authorization's redirect gives the user named by state (uid, openId or profile) a rid. */
    static void authorize(String state) {
        JSONObject u = one("users", x -> !state.isEmpty() && (state.equals(x.getString("uid")) || state.equals(x.getString("openId"))
                || x.getString("profile") != null && state.endsWith(x.getString("profile"))), 404, "用户不存在");
        u.putIfAbsent("rid", "R" + (u.getString("uid").hashCode() & 0x7fffffff));
    }

    static Object bindInviteCode(JSONObject u, String code) {
        if (code.length() != 6) throw new Fail(400, "邀请码长度为6位");
        if (u.getString("parentId") != null) throw new Fail(400, "已经加入过团队");
        JSONObject p = one("users", x -> code.equalsIgnoreCase(x.getString("code")), 404, "邀请码不存在");
        if (p == u) throw new Fail(400, "不能填写自己的邀请码");
        u.put("parentId", p.getString("uid"));
        return userReply(u);
    }

    static void credit(JSONObject u, float money, String remark) {
        u.put("remain", u.getFloatValue("remain") + money);
        credits.computeIfAbsent(u.getString("uid"), k -> new ArrayList<>()).add(json("id", "C" + System.nanoTime(), "uid", u.get("uid"),
                "money", money(money), "type", 0, "remark", remark, "settleTime", System.currentTimeMillis()));
    }

    /** Settled own orders (type 2), settled fans' orders (type 1, its order id plus one mark) and red packets (type 0). */
    static List<JSONObject> records(JSONObject u) {
        List<JSONObject> r = new ArrayList<>(credits.getOrDefault(u.getString("uid"), List.of()));
        for (int t = 0; t < 2; t++) {
            for (JSONObject o : orders(u, t)) {
                if (o.getIntValue("tkStatus") != 3) continue;
                r.add(json("id", "S" + o.get("tradeParentId"), "uid", u.get("uid"), "money", money(o.getFloatValue("redMoney")), "type", 2 - t,
                        "tradeParentId", o.get("tradeParentId") + (t == 0 ? "" : "F"), "remark", t == 0 ? "订单返利" : "粉丝订单返利", "settleTime", o.get("settleTime")));
            }
        }
        return sortedBy(r, "settleTime", true);
    }

    /** The user's assist red packet: each fan adds 10 of its 50 yuan. */
    static JSONObject redPacket(JSONObject u) {
        String uid = u.getString("uid");
        int cur = Math.min(5000, fans(u).size() * 1000);
        long now = System.currentTimeMillis();
        // Cash credited today, by any red packet.
        double sent = credits.values().stream().flatMap(List::stream).filter(c -> c.getLongValue("settleTime") / DAY == now / DAY)
                .mapToDouble(c -> c.getDoubleValue("money")).sum();
        return json("id", "P" + uid, "uid", uid, "initMoney", 0, "currentMoney", cur, "totalMoney", 50, "finish", cur >= 5000 ? 1 : 0,
                "receiveRewardStatus", taken.contains("P" + uid) ? 2 : 0, "newUserCount", fans(u).size(), "startTime", now - DAY,
                "endTime", now + DAY, "receiveEndTime", now + DAY, "kouLing", "帮我助力领红包，邀请码" + u.get("code"), "todaySendMoney", money((float) sent));
    }

    /** Action 2 takes the full assist red packet (body rid); any other action today's packet. */
    static Object openRedPacket(JSONObject u, String action, JSONObject b) {
        if ("2".equals(action)) {
            JSONObject r = redPacket(u);
            if (b == null || !r.getString("id").equals(b.getString("rid"))) throw new Fail(404, "红包不存在");
            if (r.getIntValue("finish") == 0) throw new Fail(400, "红包还没有集满");
            if (!taken.add(r.getString("id"))) throw new Fail(400, "红包已经领取过了");
            credit(u, 50, "助力红包");
            return "成功领取50元";
        }
        if (!taken.add(u.getString("uid") + "/" + System.currentTimeMillis() / DAY)) throw new Fail(400, "今天已经领过红包了");
        float m = 0.1f * (1 + (u.getString("uid").hashCode() & 7));
        credit(u, m, "每天登录领红包");
        return "恭喜获得" + money(m) + "元红包";
    }

    /** An order's red packet, once it is settled: uid, pid and oid name the order. */
    static Object payRedPacket(Map<String, String> p) {
        JSONObject u = one("users", x -> x.getString("uid").equals(p.get("uid")), 404, "用户不存在");
        JSONObject o = one("orders", x -> x.getString("tradeParentId").equals(p.get("oid")) && x.getString("numIid").equals(p.get("pid"))
                && u.getString("uid").equals(x.getString("uid")), 404, "未找到该订单信息");
        if (o.getIntValue("tkStatus") != 3) throw new Fail(400, "订单还未结算");
        if (o.getIntValue("receivedRedMoney") >= 2) throw new Fail(400, "红包已经领取过了");
        o.putAll(json("receivedRedMoney", 2, "receiveRedMoneyTime", System.currentTimeMillis()));
        credit(u, o.getFloatValue("redMoney"), "订单红包");
        return money(o.getFloatValue("redMoney"));
    }

    /** A plain square PNG whose colour comes from the name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), 0x808080 | name.hashCode() & 0x7f7f7f);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return o.toByteArray();
    }
}
