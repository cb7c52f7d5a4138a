// Part of the platform server stand-in: the in-memory store, tables of JSON-like rows seeded from a data file.
package platform;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** Single values kept by key, e.g. the SMS code sent to a phone. */
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** Loads every *.json file of the folder: each maps table names to rows. */
    static Store load(String seedDir) throws IOException {
        Store store = new Store();
        store.reload(seedDir);
        return store;
    }

    /** Forgets everything and loads the seed files again. */
    public synchronized void reload(String seedDir) throws IOException {
        tables.clear();
        values.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(seedDir), "*.json")) {
            for (Path file : files) {
                seed(file);
            }
        }
    }

    private void seed(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> seed = PlatformServer.GSON.fromJson(in,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                List<Map<String, Object>> rows = table(e.getKey());
                for (Map<String, Object> row : e.getValue()) {
                    rows.add(wholeNumbers(row));
                }
            }
        }
    }

    /** JSON numbers without a fraction read back as longs, so ids and counts print as 7, not 7.0. */
    @SuppressWarnings("unchecked")
    private static <T> T wholeNumbers(T value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return (T) Long.valueOf(((Double) value).longValue());
        }
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                e.setValue(wholeNumbers(e.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, wholeNumbers(list.get(i)));
            }
        }
        return value;
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            tables.putIfAbsent(name, Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
            t = tables.get(name);
        }
        return t;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The rows whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (table(table)) {
            for (Map<String, Object> row : table(table)) {
                if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row, giving it an id when it has none. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) {
            row.put("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    /** A reply of the newer /api services: status 200 with the data. */
    public static Map<String, Object> ok(Object data) {
        return row("status", 200, "message", "success", "data", data);
    }

    /** A reply of the older /safe services: code 0 with the result under rsl. */
    public static Map<String, Object> old(Object rsl) {
        return row("code", "0", "rsl", rsl);
    }

    /** Page (from 1) of the rows, limit rows a page. */
    public static <T> List<T> page(List<T> rows, int page, int limit) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * limit));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** A row from alternating keys and values. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
