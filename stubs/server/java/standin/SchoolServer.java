/*
 * Stand-in for the school's HTTP server. It is used by the tests and by the start
 * command; it is NOT the real server. It answers proxy-form requests for the host
 * app.schoolapp.example from the files in stubs/server/data (see README.md there):
 * one JSON file per path, logins checked against users.json, uploads stored in a
 * temp folder, any other path taken as a successful write; under /files/ it serves the
 * uploads and the files in stubs/server/data/files.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class SchoolServer {

    /** Form fields tried, in order, for the account and the password at login. */
    static final String[] ACCOUNT_FIELDS = {"account", "userName", "username", "loginName", "phone"};
    static final String[] PASSWORD_FIELDS = {"password", "pwd", "passWord"};

    /** One request as the stand-in received it. */
    public static final class Request {
        public final String method, path, body, token;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params, String body, String token) {
            this.method = method; this.path = path; this.params = Collections.unmodifiableMap(params);
            this.body = body; this.token = token;
        }

        @Override public String toString() { return method + " " + path + " " + params + " " + body; }
    }

    private static HttpServer server;
    private static int port;
    private static Path uploadDir;
    private static final List<Request> REQUESTS = new CopyOnWriteArrayList<>();
    private static final Map<String, String[]> FAILURES = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, String> ANSWERS = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Set<String> TOKENS = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    private SchoolServer() {}

    /** Starts the stand-in (once) on 127.0.0.1 and points the JVM's HTTP proxy at it; returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            uploadDir = Files.createTempDirectory("standin-upload");
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", SchoolServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }));
            s.start();
            server = s;
            port = s.getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    /** Stops the stand-in and removes the proxy settings. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    public static List<Request> requests() { return new ArrayList<>(REQUESTS); }

    public static Set<String> tokens() { synchronized (TOKENS) { return new LinkedHashSet<>(TOKENS); } }

    /** The latest request whose path ends with the suffix, or null. */
    public static Request last(String pathSuffix) {
        for (int i = REQUESTS.size() - 1; i >= 0; i--) {
            if (REQUESTS.get(i).path.endsWith(pathSuffix)) return REQUESTS.get(i);
        }
        return null;
    }

    /** Makes paths ending with the suffix answer this error until clear(). */
    public static void fail(String pathSuffix, String code, String msg) { FAILURES.put(pathSuffix, new String[]{code, msg}); }

    /** Makes paths ending with the suffix answer data (any JSON) with code "0" until clear(). */
    public static void answer(String pathSuffix, String data) { ANSWERS.put(pathSuffix, data); }

    /** Empties the request log, the failures and the given answers. */
    public static void clear() { REQUESTS.clear(); FAILURES.clear(); ANSWERS.clear(); }

    static Path dataDir() { return Paths.get(System.getProperty("standin.data", "stubs/server/data")); }

    // ---- request handling ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path == null || path.isEmpty()) path = "/";
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String body = "";
            JsonArray files = null;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                files = storeMultipart(raw, boundary(type), params);
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (type.contains("json")) readJsonParams(body, params); else parseForm(body, params);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            REQUESTS.add(new Request(method, path, params, body, token));
            System.out.println("[stand-in] " + method + " " + path + " " + (type.contains("json") ? body : params.toString()));
            if (path.startsWith("/files/")) {
                // the file host: stored uploads, then the files under data/files, else not found
                String name = path.substring(7).replaceAll("/{2,}", "/").replaceFirst("^/", "");
                if (!(name.startsWith("upload/") && send(ex, uploadDir, name.substring(7)))
                        && !send(ex, dataDir().resolve("files"), name)) ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, answer(path, params, files));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, error("500", "服务器内部错误: " + e));
        } finally {
            ex.close();
        }
    }

    private static String answer(String path, Map<String, String> params, JsonArray files) throws IOException {
        synchronized (FAILURES) {
            for (Map.Entry<String, String[]> f : FAILURES.entrySet()) {
                if (path.endsWith(f.getKey())) return error(f.getValue()[0], f.getValue()[1]);
            }
        }
        synchronized (ANSWERS) {
            for (Map.Entry<String, String> a : ANSWERS.entrySet()) {
                if (path.endsWith(a.getKey())) return result("0", "操作成功", JsonParser.parseString(a.getValue()));
            }
        }
        if (path.endsWith("/v1/auth/login")) return login(path.substring(0, path.length() - "/v1/auth/login".length()), params);
        if (files != null) return result("0", "上传成功", files);
        String clean = path.replaceAll("/+$", "");
        Path file = dataDir().resolve(clean.replaceFirst("^/+", "") + ".json").normalize();
        if (!clean.isEmpty() && !clean.contains("..") && Files.isRegularFile(file)) {
            String text = Files.readString(file, StandardCharsets.UTF_8);
            JsonElement json = JsonParser.parseString(text);
            // {"byParam": name, "answers": {value: answer}}: the answer for the request's value of that parameter
            if (!json.isJsonObject() || !json.getAsJsonObject().has("byParam")) return text;
            JsonElement chosen = json.getAsJsonObject().getAsJsonObject("answers")
                    .get(String.valueOf(params.get(json.getAsJsonObject().get("byParam").getAsString())));
            return chosen != null ? chosen.toString() : error("1", "没有找到数据");
        }
        return result("0", "操作成功", new JsonPrimitive(""));
    }

    private static String login(String prefix, Map<String, String> params) throws IOException {
        String account = first(params, ACCOUNT_FIELDS), password = first(params, PASSWORD_FIELDS);
        Path file = dataDir().resolve(prefix.replaceFirst("^/+", "")).resolve("v1/auth/users.json");
        if (account != null && password != null && Files.isRegularFile(file)) {
            JsonObject users = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement user = users.get(account);
            if (user != null && user.isJsonObject() && user.getAsJsonObject().has("password")
                    && password.equals(user.getAsJsonObject().get("password").getAsString())) {
                JsonElement d = user.getAsJsonObject().get("data");
                JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject().deepCopy() : new JsonObject();
                byte[] b = new byte[16];
                RANDOM.nextBytes(b);
                String token = HexFormat.of().formatHex(b);
                TOKENS.add(token);
                data.addProperty("token", token);
                return result("0", "登录成功", data);
            }
        }
        return error("1", "用户名或密码错误");
    }

    private static String first(Map<String, String> params, String[] names) {
        for (String n : names) if (params.get(n) != null) return params.get(n);
        return null;
    }

    // ---- uploads ----

    /** The answer object for one stored file. */
    static JsonObject fileInfo(String originalName, String savedName, long size) {
        JsonObject o = new JsonObject();
        o.addProperty("originalFileName", originalName);
        o.addProperty("accessPath", "upload/" + savedName);
        o.addProperty("thumbnailPath", "upload/" + savedName);
        o.addProperty("fileSize", String.valueOf(size));
        return o;
    }

    private static String boundary(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) return p.substring(9).replace("\"", "");
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Parses a multipart body: text fields go to params, files are saved; returns the file list. */
    private static JsonArray storeMultipart(byte[] raw, String boundary, Map<String, String> params) throws IOException {
        JsonArray files = new JsonArray();
        String all = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd < 0 || headEnd > next) { pos = next + 2; continue; }
            String head = new String(Arrays.copyOfRange(raw, start, headEnd), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next);
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename");
            if (fileName != null) {
                String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
                String saved = UUID.randomUUID().toString().replace("-", "") + ext;
                Files.write(uploadDir.resolve(saved), content);
                files.add(fileInfo(fileName, saved, content.length));
                if (name != null) params.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        return files;
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- small helpers ----

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Top-level members of a JSON object body also go to params (values as text). */
    private static void readJsonParams(String body, Map<String, String> params) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                params.put(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
            }
        } catch (RuntimeException ignored) { /* not JSON after all: body is kept as is */ }
    }

    private static String result(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return GSON.toJson(o);
    }

    private static String error(String code, String msg) { return result(code, msg, new JsonPrimitive("")); }

    private static void send(HttpExchange ex, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
    }

    /** Sends the file at name under root, if there is one. */
    private static boolean send(HttpExchange ex, Path root, String name) throws IOException {
        Path base = root.toAbsolutePath().normalize(), f = base.resolve(name).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) return false;
        byte[] b = Files.readAllBytes(f);
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type + (type.startsWith("text/") ? ";charset=UTF-8" : ""));
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        return true;
    }

    /** Starts the stand-in and keeps running; prints the port. */
    public static void main(String[] args) throws Exception {
        System.out.println("[stand-in] school server on 127.0.0.1:" + start() + " (data: " + dataDir().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
