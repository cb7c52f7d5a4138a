package platform;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The platform server the tests share: started once per test JVM on a free port, with platform.url pointing at it.
 * The test runner keeps this package out of Robolectric's sandbox, so tests and runner see the same instance.
 */
public final class TestPlatform {
    private static PlatformServer server;

    public static synchronized PlatformServer server() {
        if (server == null) {
            try {
                server = PlatformServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("platform.url", server.url());
        }
        return server;
    }

    /** The store as the seed files make it, before a test makes its own data. */
    public static void reset() {
        try {
            server().store.reload("stubs/platform");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs body while the route ("svc:<serviceid>.<method>" or a path) answers HTTP 500. */
    @SuppressWarnings("unchecked")
    public static void failing(String route, Runnable body) {
        Map<String, PlatformServer.Handler> routes;
        try {
            Field f = PlatformServer.class.getDeclaredField("routes");
            f.setAccessible(true);
            routes = (Map<String, PlatformServer.Handler>) f.get(server());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PlatformServer.Handler old = routes.put(route, req -> {
            throw new IOException("failing on purpose: " + route);
        });
        try {
            body.run();
        } finally {
            routes.put(route, old);
        }
    }

    public static Store store() {
        return server().store;
    }
}
