// Stand-in for the app server's business logic behind /api/*: config, catalogue and beautify
// data (from stubs/server/data), users with login tokens and orders (kept in memory).
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Api {
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  @SuppressWarnings("serial")
  static final class Err extends RuntimeException {
    final int code;
    Err(int code, String msg) { super(msg); this.code = code; }
  }

  // Field names as the app's models read them (Gson).
  record Info(String author, int categoryId, int id, String key, String name, String pictureUrl, String type, int vipType) {}
  record Cat(String createTime, String description, int id, List<Info> items, int lineDisplay, String name, boolean needVip,
      String popupDisplayId, String popupType, int ratioDisplay, String type) {}
  record Device(String deviceId, String deviceName, String createTime) {}
  static final class Vip { boolean characterType, diyType, modelType, hasVip; String vipTime = ""; }
  static final class User {
    int id; String nickname = "", picture = ""; int integral, gender, videoBeautifyCount = 3;
    boolean hasVideoBeautify = true, hasVip, state = true, hasRole; String platform = "ANDROID", lastLoginIp = "",
    lastLoginArea = "", lastLoginTime = ""; Vip userVip = new Vip(); List<Device> userDevice = new ArrayList<>(); String createTime;
  }
  record Order(String orderNo, String goodsId, String goodsName, String payType, String price, String createTime, Map<String, String> payRequest) {}

  private final StubServer s;
  private final Map<String, String[]> config = new LinkedHashMap<>(); // key -> {name, value}
  private final List<Cat> cats = new ArrayList<>();
  private final Map<String, Info> items = new HashMap<>();
  private final JsonObject diy;
  private final Map<String, User> byLogin = new ConcurrentHashMap<>(), byToken = new ConcurrentHashMap<>();
  private final Map<String, Order> orders = new ConcurrentHashMap<>();
  private final Map<String, User> buyer = new ConcurrentHashMap<>(); // orderNo -> user
  private final Set<String> paid = ConcurrentHashMap.newKeySet();
  private final AtomicInteger seq = new AtomicInteger(1000);
  final AtomicInteger emptyNodeLists = new AtomicInteger();
  private volatile int upgradeCode = -1;
  private volatile boolean upgradeForced;

  Api(StubServer s) {
    this.s = s;
    for (JsonElement e : s.json("config.json").getAsJsonArray()) { // [[key, name, value (string or JSON)], ...]
      JsonArray a = e.getAsJsonArray();
      config.put(a.get(0).getAsString(), new String[] {a.get(1).getAsString(), a.get(2).isJsonPrimitive() ? a.get(2).getAsString() : a.get(2).toString()});
    }
    config.putIfAbsent("runtime_md5", new String[] {"运行库MD5", null}); // null: MD5 of files/runtime.zip
    // categories.json: {type: [[id?, categoryName, item, "*vipItem", ...], ...]}; a category without
    // its id (the one the app asks for) takes the one after the previous category's
    int last = 0;
    for (Map.Entry<String, JsonElement> t : s.json("categories.json").getAsJsonObject().entrySet()) {
      String type = t.getKey();
      JsonArray cs = t.getValue().getAsJsonArray();
      boolean chr = type.startsWith("character");
      List<Integer> num = new ArrayList<>();
      for (JsonElement ce : cs) {
        JsonArray a = ce.getAsJsonArray();
        // A leading numeric id is removed from the array, so index 0 below is the category name.
        // Without one, the id is one past the previous id, and this carries over between types:
        // [[7,"a"],["b"]] gives 7 and 8.
        num.add(last = a.get(0).getAsJsonPrimitive().isNumber() ? a.remove(0).getAsInt() : last + 1);
      }
      StringJoiner ids = new StringJoiner(",");
      num.forEach(i -> ids.add("" + i));
      for (int k = 0; k < cs.size(); k++) {
        JsonArray a = cs.get(k).getAsJsonArray();
        String name = a.get(0).getAsString();
        Cat c = new Cat("2024-01-01 00:00:00", name, num.get(k), new ArrayList<>(), chr ? 3 : 2, name, false, ids.toString(), type, chr ? 2 : 1, type);
        for (JsonElement ie : a.asList().subList(1, a.size())) {
          String n = ie.getAsString(), key = type + "_" + (items.size() + 1);
          int vip = n.startsWith("*") ? 1 : 0;
          Info in = new Info("stub", c.id(), items.size() + 1, key, n.substring(vip), key + ".png", type, vip);
          c.items().add(in);
          items.put("" + in.id(), in);
        }
        cats.add(c);
      }
    }
    diy = s.json("diy.json").getAsJsonObject();
  }

  static String envelope(int code, String msg, Object data) { return GSON.toJson(map("code", code, "message", msg, "data", data)); }

  String call(String path, Map<String, String> f, HttpExchange ex) {
    try {
      return envelope(200, "success", route(path, f, ex));
    } catch (Err e) {
      return envelope(e.code, e.getMessage(), null);
    }
  }

  private Object route(String p, Map<String, String> f, HttpExchange ex) {
    User u = byToken.get(StubServer.header(ex, "authorization"));
    switch (p) {
      case "/api/node":
        // While the counter is above zero, each node request takes one off it and gets an empty
        // list. After emptyNodeLists(2), the first two calls return [] and the third returns the
        // local node.
        if (emptyNodeLists.getAndUpdate(n -> Math.max(n - 1, 0)) > 0) return List.of();
        return List.of(map("nodeAddress", s.url(), "nodeDomain", "127.0.0.1"));
      case "/api/t": return map("t", System.currentTimeMillis());
      case "/api/v1/sys/upgrade": return upgrade(StubServer.header(ex, "app-version"));
      case "/api/v2/sys/config":
        List<Object> out = new ArrayList<>();
        synchronized (config) {
          // A null value, which runtime_md5 has unless it is set, is answered with the MD5 of
          // files/runtime.zip computed at request time.
          config.forEach((k, v) -> out.add(map("key", k, "name", v[0], "value", v[1] != null ? v[1] : Blobs.md5(s.file("files/runtime.zip")))));
        }
        return out;
      case "/api/v1/sys/banner/list": return s.json("banner.json");
      case "/api/v1/sys/customer/chat/list": return s.json("qun.json");
      case "/api/v1/sys/welfare": return s.json("welfare.json");
      case "/api/v1/sys/repair/list": return s.json("repair.json");
      case "/api/v1/sys/answer/list": return s.json("answers.json");
      case "/api/v2/model/list": return models(f);
      case "/api/v1/model/beautify": return beautify(f, u);
      case "/api/v1/model/diy/list": return diy;
      case "/api/v1/model/diy/beautify": return diyBeautify(f, u);
      case "/api/v1/login": return login(f, ex);
      case "/api/v1/user/userinfo":
        synchronized (login(u)) { return GSON.toJsonTree(u); }
      case "/api/v1/shop/payment/unifiedOrder": return order(f, login(u));
      case "/api/v1/shop/order/state":
        Order o = orders.get(req(f, "orderNo"));
        if (o == null) throw new Err(404, "订单不存在");
        return map("orderNo", o.orderNo(), "isPaySuccess", paid.contains(o.orderNo()));
      default: throw new Err(404, "not found");
    }
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  private static String req(Map<String, String> f, String k) {
    String v = f.get(k);
    if (v == null || v.isBlank()) throw new Err(400, k + " required");
    return v;
  }

  private static User login(User u) {
    if (u == null) throw new Err(401, "请先登录");
    return u;
  }

  private static String now() { return LocalDateTime.now().format(TIME); }

  private static String hex(String s) { return HexFormat.of().formatHex(Blobs.utf8(s)); }

  private String cfg(String k) {
    synchronized (config) {
      String[] v = config.get(k);
      return v == null || v[1] == null ? "" : v[1];
    }
  }

  void setConfig(String key, String value) {
    synchronized (config) {
      if (value == null) config.remove(key);
      else config.computeIfAbsent(key, k -> new String[] {k, null})[1] = value;
    }
  }

  void setUpgrade(int code, boolean forced) {
    upgradeForced = forced;
    upgradeCode = code;
  }

  /** Offers the version set by setUpgrade when it is above the app-version header. */
  private Object upgrade(String appVersion) {
    int cur = appVersion.matches("\\d{1,9}") ? Integer.parseInt(appVersion) : 0, code = upgradeCode;
    boolean has = code > cur;
    String apk = has ? s.url() + "files/app.apk" : "";
    return map("content", has ? "1. 新增功能\n2. 修复已知问题" : "已是最新版本", "createTime", now(), "downloadUrl", apk,
        "hasForced", has && upgradeForced, "type", 1, "versionCode", "" + (has ? code : cur), "versionId", has ? code : cur,
        "webDownloadUrl", apk, "hasUpgrade", has);
  }

  /** Form: type, ids (comma list of category ids), cid (one category id); each optional. */
  private List<Cat> models(Map<String, String> f) {
    String type = f.getOrDefault("type", ""), cid = f.getOrDefault("cid", ""), ids = f.getOrDefault("ids", "");
    List<String> idList = Arrays.asList(ids.replace(" ", "").split(","));
    return cats.stream().filter(c -> (type.isBlank() || c.type().equals(type)) && (ids.isBlank() || idList.contains("" + c.id()))
        && (cid.isBlank() || cid.equals("" + c.id()))).toList();
  }

  private Info item(Map<String, String> f, String k) {
    Info i = items.get(req(f, k));
    if (i == null) throw new Err(404, "模型不存在");
    if ("1".equals(cfg("beautify_maintain"))) throw new Err(503, cfg("beautify_maintain_message"));
    return i;
  }

  private static Map<String, Object> param(String list, String popup, long listName, long popupName, String t, String b, String e, int p) {
    return map("listParam", list, "popupParam", popup, "listName", listName, "popupName", popupName, "infos", List.of(map("t", t, "b", b, "e", e, "p", p)));
  }

  /** Form: firstId (model replaced), secondId (replacement), type. A VIP first model needs the VIP or spends a free try. */
  private Object beautify(Map<String, String> f, User u) {
    Info a = item(f, "firstId"), b = item(f, "secondId");
    String type = f.getOrDefault("type", a.type());
    if (!a.type().equals(type) || !b.type().equals(type)) throw new Err(400, "type mismatch");
    boolean model = Set.of("car", "motor", "skate", "skin", "pet").contains(type), vip = a.vipType() == 1 && (model || type.startsWith("character"));
    int count = -1;
    if (vip) login(u);
    if (u != null) synchronized (u) {
      if (vip && !(model ? u.userVip.modelType : u.userVip.characterType)) {
        // Without the matching VIP, a VIP model costs one free try, and only while
        // is_free_beautify is "1". A count of 3 drops to 2 and stays usable. The call that takes
        // it to 0 still succeeds but clears hasVideoBeautify, and the next call is refused with
        // 403.
        if (!"1".equals(cfg("is_free_beautify")) || u.videoBeautifyCount <= 0) throw new Err(403, "需要开通VIP");
        u.hasVideoBeautify = --u.videoBeautifyCount > 0;
      }
      count = u.videoBeautifyCount;
    }
    return map("params", List.of(param(hex(a.key()), hex(b.key()), a.id(), b.id(), type, a.key(), b.key(), 0)),
        "files", List.of(map("file", s.url() + "files/model_" + b.key() + ".zip", "password", "")), "count", count);
  }

  /** Form: car1Id, car2Id, car1Type, and at least one of nitrogenId, bodyId, wheelId. Needs model or DIY VIP. */
  private Object diyBeautify(Map<String, String> f, User u) {
    Info a = item(f, "car1Id"), b = item(f, "car2Id");
    if (!a.type().equals(f.getOrDefault("car1Type", a.type()))) throw new Err(400, "type mismatch");
    synchronized (login(u)) {
      if (!u.userVip.modelType && !u.userVip.diyType) throw new Err(403, "需要开通DIY VIP");
    }
    List<Object> params = new ArrayList<>();
    for (String part : new String[] {"nitrogen", "body", "wheel"}) {
      String id = f.getOrDefault(part + "Id", "");
      if (id.isBlank()) continue;
      JsonObject it = null;
      for (JsonElement e : diy.getAsJsonArray(part)) if (e.getAsJsonObject().get("id").getAsString().equals(id)) it = e.getAsJsonObject();
      if (it == null) throw new Err(404, part + " 不存在");
      params.add(param(hex(a.key() + "/" + part), hex(b.key() + "/" + part + "/" + id), a.id(), it.get("id").getAsLong(),
          part, a.key(), it.get("name").getAsString(), params.size()));
    }
    if (params.isEmpty()) throw new Err(400, "请选择部件");
    return map("params", params, "files", List.of(), "count", -1);
  }

  /** Form: openId, loginType (qq|qzone|wechat), nickname (Base64 for qzone), gender, picture, qq. Same openId+type = same user. */
  private Object login(Map<String, String> f, HttpExchange ex) {
    String openId = req(f, "openId"), type = req(f, "loginType"), nick = f.getOrDefault("nickname", "");
    if (!Set.of("qq", "qzone", "wechat").contains(type)) throw new Err(400, "loginType invalid");
    try {
      if (type.equals("qzone")) nick = new String(Base64.getDecoder().decode(nick), "UTF-8");
    } catch (Exception e) {
      throw new Err(400, "nickname invalid");
    }
    User u = byLogin.computeIfAbsent(type + ":" + openId, k -> new User());
    String dev = StubServer.header(ex, "device-id");
    synchronized (u) {
      if (u.id == 0) { u.id = seq.incrementAndGet(); u.createTime = now(); }
      u.nickname = nick;
      u.picture = f.getOrDefault("picture", "");
      u.gender = switch (f.getOrDefault("gender", "")) { case "male" -> 1; case "female" -> 2; default -> 0; };
      u.lastLoginTime = now();
      u.lastLoginIp = ex.getRemoteAddress().getAddress().getHostAddress();
      u.lastLoginArea = "本地";
      if (!dev.isEmpty() && u.userDevice.stream().noneMatch(d -> d.deviceId().equals(dev)))
        u.userDevice.add(new Device(dev, StubServer.header(ex, "device-name"), now()));
    }
    String token = UUID.randomUUID().toString().replace("-", "");
    byToken.put(token, u);
    return map("successToken", token);
  }

  /** Form: payType (wechat|alipay|qq), goodsId (a commodity code of config commodity_type), proxyKey. */
  private Object order(Map<String, String> f, User u) {
    String pay = req(f, "payType"), goods = req(f, "goodsId");
    if (!Set.of("wechat", "alipay", "qq").contains(pay)) throw new Err(400, "payType invalid");
    JsonObject c = null;
    try {
      for (JsonElement e : JsonParser.parseString(cfg("commodity_type")).getAsJsonArray())
        if (goods.equals(e.getAsJsonObject().get("code").getAsString())) c = e.getAsJsonObject();
    } catch (RuntimeException e) { /* bad commodity config: none */ }
    if (c == null) throw new Err(400, "商品不存在");
    String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + seq.incrementAndGet();
    buyer.put(no, u);
    orders.put(no, new Order(no, goods, c.get("name").getAsString(), pay, c.get("value").getAsString(), now(), Map.of("url", s.url() + "pay/" + no)));
    return orders.get(no);
  }

  /** Marks the order paid and grants its VIP (commodity_type_1 model, _2 character, _3 DIY) for 30 days. */
  boolean markPaid(String orderNo) {
    Order o = orders.get(orderNo);
    if (o == null) return false;
    User u = buyer.get(orderNo);
    synchronized (u) {
      Vip v = u.userVip;
      v.modelType |= o.goodsId().equals("commodity_type_1");
      v.characterType |= o.goodsId().equals("commodity_type_2");
      v.diyType |= o.goodsId().equals("commodity_type_3");
      v.hasVip = u.hasVip = true;
      v.vipTime = LocalDateTime.now().plusDays(30).format(TIME);
    }
    paid.add(orderNo);
    return true;
  }

  byte[] payPage(String no) {
    Order o = orders.get(no);
    return o == null ? null : Blobs.utf8("<html><meta charset=\"utf-8\"><body><h3>订单 " + no + "</h3><p>" + o.goodsName() + " ¥" + o.price()
        + " " + o.payType() + "</p><p>" + (paid.contains(no) ? "已支付" : "待支付") + "</p></body></html>");
  }

  /** Qzone-style profile (data/qzone.json) of query parameter hostuin; code -3000 without it. */
  String qzone(String query) {
    String uin = StubServer.parseForm(query == null ? "" : query).getOrDefault("hostuin", "");
    boolean ok = uin.matches("\\d+");
    return GSON.toJson(map("code", ok ? 0 : -3000, "subcode", ok ? 0 : -4001, "message", ok ? "" : "请先登录", "default", 0,
        "data", ok ? JsonParser.parseString(s.json("qzone.json").toString().replace("{uin}", uin)) : null));
  }
}
