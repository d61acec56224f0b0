// Stand-in for the app's own server (signed, encrypted /api/* calls), its file/CDN host, the
// help-list host and the Qzone profile call: one JDK HttpServer on 127.0.0.1.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import smalls.security.Server;

public final class StubServer {
  static final String DECRYPT_KEY = "YOUR_DECRYPT_KEY";
  private static final String[] SIGNED = {"timestamp", "app-id", "device-id", "user-agent", "app-version", "api-version", "nonce", "authorization"};

  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool();
  private final Path data;
  private final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private final Api api;

  private StubServer(int port, Path data) throws IOException {
    this.data = data;
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    api = new Api(this);
    files.put("customize/nitrogen/nitrogen.zip", Blobs.nitrogenZip());
    files.put("files/runtime.zip", Blobs.gameZip("runtime", 2));
    files.put("files/app.apk", Blobs.apk(0));
    files.put("banner/banner.jpg", Blobs.image("banner.jpg"));
    files.put("json/help_list.json", Blobs.utf8(json("help_list.json").toString()));
    // show_info.json: {dir: [[index, name, name_index], ...]}; key and hash are added here.
    for (Map.Entry<String, JsonElement> d : json("show_info.json").getAsJsonObject().entrySet()) {
      List<Object> list = new ArrayList<>();
      for (JsonElement e : d.getValue().getAsJsonArray()) {
        JsonArray a = e.getAsJsonArray();
        String index = a.get(0).getAsString(), key = "customize/" + d.getKey() + "/" + index + ".zip";
        byte[] zip = Blobs.skinZip(index);
        files.put(key, zip);
        list.add(Api.map("key", key, "index", index, "name", a.get(1).getAsString(), "name_index", a.get(2).getAsString(), "hash", Blobs.md5(zip)));
      }
      files.put("customize/" + d.getKey() + "/show_info.json", Blobs.utf8(Api.GSON.toJson(list)));
    }
    http.start();
  }

  /** Starts on 127.0.0.1:port (0 = any free port). */
  public static StubServer start(int port) { return start(port, dataDir()); }

  public static StubServer start(int port, Path dataDir) {
    try {
      return new StubServer(port, dataDir);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** -Dstubserver.data, else the first of stubs/server/data, server/data, data that exists. */
  static Path dataDir() {
    String p = System.getProperty("stubserver.data");
    for (String c : new String[] {"stubs/server/data", "server/data", "data"}) if (p == null && Files.isDirectory(Paths.get(c))) p = c;
    return Paths.get(p == null ? "stubs/server/data" : p);
  }

  public int port() { return http.getAddress().getPort(); }

  public String url() { return "http://127.0.0.1:" + port() + "/"; }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** Test control: set a config value (null removes the key). */
  public void setConfig(String key, String value) { api.setConfig(key, value); }

  /** Test control: offer versionCode as an upgrade. */
  public void setUpgrade(int versionCode, boolean forced) {
    files.put("files/app.apk", Blobs.apk(versionCode));
    api.setUpgrade(versionCode, forced);
  }

  /** Test control: the next n node lists come back empty. */
  public void emptyNodeLists(int n) { api.emptyNodeLists.set(n); }

  /** Test control: mark an order paid (grants its VIP); false if unknown. */
  public boolean markPaid(String orderNo) { return api.markPaid(orderNo); }

  /** A data file with "{url}" replaced by url(), parsed. */
  JsonElement json(String name) {
    try {
      return JsonParser.parseString(Files.readString(data.resolve(name)).replace("{url}", url()));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  byte[] file(String path) { return files.get(path); }

  private void handle(HttpExchange ex) throws IOException {
    try (ex) {
      String path = ex.getRequestURI().getPath();
      if (!path.startsWith("/api/")) {
        plain(ex, path.substring(1));
      } else {
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!signOk(ex, form)) { // a wrong sign, or a timestamp more than 5 minutes off: refused
          send(ex, 401, "text/plain", Blobs.utf8("sign error"));
          return;
        }
        String env = api.call(path, form, ex);
        send(ex, 200, "text/plain; charset=utf-8", Blobs.utf8(Server.encryptData(Blobs.utf8(env), DECRYPT_KEY)));
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(ex, 500, "text/plain", Blobs.utf8("error"));
    }
  }

  /** Recomputes the sign header as the app's signing interceptor does. */
  private boolean signOk(HttpExchange ex, Map<String, String> form) {
    String[] h = new String[SIGNED.length];
    for (int i = 0; i < h.length; i++) h[i] = header(ex, SIGNED[i]);
    StringJoiner params = new StringJoiner("&");
    form.forEach((k, v) -> params.add(k + "=" + v)); // form is a TreeMap: sorted by name
    String url = "http://" + header(ex, "Host") + ex.getRequestURI();
    if (!h[0].matches("\\d{1,15}") || Math.abs(Long.parseLong(h[0]) - System.currentTimeMillis()) > 300_000) return false;
    return Server.generateKey(h[0], h[1], h[2], h[3], h[4], h[5], h[6], h[7], params.toString(), url).equals(header(ex, "sign"));
  }

  /** Last value of a header ("" if absent): the app appends its own after any earlier ones. */
  static String header(HttpExchange ex, String name) {
    List<String> v = ex.getRequestHeaders().get(name);
    return v == null || v.isEmpty() ? "" : v.get(v.size() - 1);
  }

  /** Decoded form/query fields sorted by name; a repeated name keeps its last value. */
  static Map<String, String> parseForm(String body) {
    Map<String, String> m = new TreeMap<>();
    for (String kv : body.split("&")) {
      if (kv.isEmpty()) continue;
      String[] p = kv.split("=", 2);
      m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
    }
    return m;
  }

  private void plain(HttpExchange ex, String p) throws IOException {
    byte[] b = files.get(p);
    if (b == null && p.matches("files/\\w+\\.zip")) b = files.computeIfAbsent(p, k -> Blobs.gameZip(k, 1)); // model/repair zips
    else if (b == null && p.matches("(images|video)/[\\w.-]+")) b = p.matches(".*\\.(png|jpe?g)") ? Blobs.image(p) : Blobs.video();
    else if (b == null && p.startsWith("pay/")) b = api.payPage(p.substring(4));
    else if (p.equals("profile_get")) b = Blobs.utf8(api.qzone(ex.getRequestURI().getRawQuery()));
    if (b == null) {
      send(ex, 404, "text/plain", Blobs.utf8("not found"));
      return;
    }
    String type = p.startsWith("pay/") ? "text/html; charset=utf-8" : p.matches(".*\\.json|profile_get") ? "application/json; charset=utf-8"
        : p.matches(".*\\.(zip|apk)") ? "application/zip" : p.endsWith(".png") ? "image/png" : p.matches(".*\\.jpe?g") ? "image/jpeg"
        : p.startsWith("video/") ? "video/mp4" : "application/octet-stream";
    // "Range: bytes=a-[b]" for resumable downloads
    ex.getResponseHeaders().set("Accept-Ranges", "bytes");
    // Only a single range of the form bytes=a- or bytes=a-b is honoured. A suffix range, several
    // ranges, or a start past the end falls through to a 200 with the whole body, whereas a
    // standard HTTP server serves suffix and multi-range requests and answers an unsatisfiable
    // range with 416.
    String r = header(ex, "Range");
    if (r.matches("bytes=\\d{1,9}-\\d{0,9}")) {
      String[] ab = r.substring(6).split("-", -1);
      int a = Integer.parseInt(ab[0]), e = ab[1].isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(ab[1]), b.length - 1);
      if (a <= e) {
        ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + e + "/" + b.length);
        send(ex, 206, type, Arrays.copyOfRange(b, a, e + 1));
        return;
      }
    }
    send(ex, 200, type, b);
  }

  private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
    if (b.length > 0) ex.getResponseBody().write(b);
  }

  public static void main(String[] args) throws InterruptedException {
    System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    Thread.currentThread().join();
  }
}
