// Stand-in for the app's platform servers (the hosts in api/Urls.java and the code's literal URLs): one small HTTP
// server on this machine that answers every path the app calls from an in-memory store seeded from
// stubs/platform/*.json. /safe/... calls are routed by serviceid and method, other calls by path.
package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class PlatformServer {
    public interface Handler {
        /** Returns the reply: a String is sent as it is, anything else as JSON. */
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final TreeMap<String, Handler> prefixRoutes = new TreeMap<>();

    public PlatformServer(int port, String seedDir) throws IOException {
        store = Store.load(seedDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        Registration.register(this);
        Account.register(this);
        ScreensA.register(this);
        ScreensB.register(this);
        VideoRoom.register(this);
        Visitors.register(this);
        NoticesMail.register(this);
        Meetings.register(this);
        Attendance.register(this);
        Posts.register(this);
        HomeJobs.register(this);
        Reports.register(this);
        Training.register(this);
        Tasks.register(this);
        Patrol.register(this);
        Errands.register(this);
        Events.register(this);
        Dispatch.register(this);
        Monitor.register(this);
    }

    public static PlatformServer start(int port) throws IOException {
        PlatformServer s = new PlatformServer(port, "stubs/platform");
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A /safe call: serviceid and method as the app sends them. */
    public void service(String serviceId, String method, Handler handler) {
        routes.put("svc:" + serviceId + "." + method, handler);
    }

    /** A path; one ending with "/" also answers every path below it. */
    public void path(String path, Handler handler) {
        if (path.endsWith("/")) {
            synchronized (prefixRoutes) {
                prefixRoutes.put(path, handler);
            }
        } else {
            routes.put(path, handler);
        }
    }

    private Handler find(Req req) {
        String serviceId = req.param("serviceid");
        if (serviceId != null) {
            return routes.get("svc:" + serviceId + "." + req.param("method"));
        }
        Handler h = routes.get(req.path);
        if (h != null) {
            return h;
        }
        synchronized (prefixRoutes) {
            for (Map.Entry<String, Handler> e : prefixRoutes.descendingMap().entrySet()) {
                if (req.path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(ex);
            Handler h = find(req);
            if (h == null) {
                code = 404;
                out = ("no route for " + ex.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply = h.handle(req);
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = "application/octet-stream";
                } else {
                    String text = reply instanceof String ? (String) reply : GSON.toJson(reply);
                    out = text.getBytes(StandardCharsets.UTF_8);
                    type = text.startsWith("<html>") ? "text/html;charset=utf-8" : type;
                }
            }
        } catch (Auth.Expired e) {
            out = GSON.toJson(Account.expired()).getBytes(StandardCharsets.UTF_8);
        } catch (Auth.NoUser e) {
            code = 401;
            out = "nobody is signed in".getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the server on its own, on the port given as -Dplatform.port (18080 without one). */
    public static void main(String[] args) throws IOException {
        PlatformServer s = start(Integer.getInteger("platform.port", 18080));
        System.out.println("platform server at " + s.url());
    }
}
