// Stand-in for the park's server behind the app's ApiService: a plain JDK HTTP server on 127.0.0.1 that serves the
// app's paths from state held in memory, loaded at start from park-data.json (class path resource
// "parkserver/park-data.json"). Every answer is the envelope the app parses: {"code","msg","data","total"}.
package parkserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkServer {

    /** One path of the app's ApiService: answers the envelope's data (or a Reply), or throws Refused. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** A refused request: a non-zero code and a message that says why. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refused(String msg) {
            this(500, msg);
        }
    }

    /** A success with its own message and, for paged lists, the total count. */
    public static class Reply {
        final Object data;
        final String msg;
        final int total;

        public Reply(Object data, String msg, int total) {
            this.data = data;
            this.msg = msg;
            this.total = total;
        }

        public Reply(Object data, String msg) {
            this(data, msg, data instanceof Collection ? ((Collection<?>) data).size() : 0);
        }
    }

    public static final Gson GSON = new Gson();

    /** The member as a string, "" when it is absent or null. */
    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The item of the list whose member key is the value; else refused with the reason given. */
    static JsonObject find(JsonArray list, String key, String value, String refusal) {
        for (JsonElement e : list) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused(refusal);
    }

    /** An amount with two decimals, as the app shows it. */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** Matches the path, filling path params ("{id}" segments); null when it does not match. */
        Map<String, String> match(String method, String path) {
            String[] parts = path.split("/");
            if (!this.method.equals(method) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<Request.Upload> uploads = new ArrayList<>();
    private HttpServer http;
    private int port;

    /** The park's state, one class per area; each registers its paths. */
    public JsonObject data;
    public Accounts accounts;

    public ParkServer() {
        reset();
    }

    /** Forgets every change: the state is loaded again from the data file. */
    public synchronized void reset() {
        routes.clear();
        uploads.clear();
        data = load();
        accounts = new Accounts(this, data);
        new Home(this, data);
        new Rooms(this, data);
        new Visitors(this, data);
        new Bills(this, data);
        new Dining(this, data);
        new Services(this, data);
    }

    private static JsonObject load() {
        try (InputStream in = ParkServer.class.getResourceAsStream("/parkserver/park-data.json")) {
            if (in == null) {
                throw new IllegalStateException("parkserver/park-data.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Listens on a free port; started again after stop, on the same one (the app keeps its URL). */
    public ParkServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = http.getAddress().getPort();
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Keeps an upload and answers the URL this server serves it back under. */
    public synchronized String keep(Request.Upload upload) {
        uploads.add(upload);
        String name = upload.filename == null || upload.filename.isEmpty() ? "file" : upload.filename;
        try {
            return url() + "files/" + uploads.size() + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String[] file = path.split("/");
            if (file.length >= 2 && file[0].equals("files") && file[1].matches("\\d+")
                    && Integer.parseInt(file[1]) >= 1 && Integer.parseInt(file[1]) <= uploads.size()) {
                Request.Upload u = uploads.get(Integer.parseInt(file[1]) - 1);
                ex.getResponseHeaders().set("Content-Type", u.contentType == null ? "application/octet-stream" : u.contentType);
                send(ex, 200, u.bytes);
                return;
            }
            JsonObject out = new JsonObject();
            int status = 200;
            Route route = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                params = r.match(ex.getRequestMethod(), path);
                if (params != null) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                out.addProperty("code", 404);
                out.addProperty("msg", "接口不存在: " + ex.getRequestMethod() + " " + path);
            } else {
                try {
                    Object result = route.handler.handle(new Request(ex, path, params));
                    Reply reply = result instanceof Reply ? (Reply) result : new Reply(result, "操作成功");
                    out.addProperty("code", 0);
                    out.addProperty("msg", reply.msg);
                    out.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
                    out.addProperty("total", reply.total);
                } catch (Refused e) {
                    out.addProperty("code", e.code);
                    out.addProperty("msg", e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    out.addProperty("code", 500);
                    out.addProperty("msg", "服务器错误: " + e);
                }
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            send(ex, status, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("park server at " + new ParkServer().start().url());
    }
}
