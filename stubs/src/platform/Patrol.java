// Part of the platform server stand-in: patrol tasks with their points in order, point results (normal,
// abnormal, fault) with their photos, and the calibration of patrol points.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static platform.Store.ok;
import static platform.Store.old;
import static platform.Store.row;

class Patrol {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.service("XungengrenwuService", "findMyPatrolTask", req -> {
            SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long from = minutes.parse(req.param("startTime")).getTime();
            long to = minutes.parse(req.param("endTime")).getTime() + 59999;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : store.where("patrolTasks", "userId", Auth.user(store, req).get("id"))) {
                long start = millis(t.get("planStartDate"));
                long end = millis(t.get("planEndDate"));
                if (start <= to && end >= from) {
                    rows.add(row("id", t.get("id"), "xungengxianluid", t.get("routeId"), "mingcheng", t.get("name"),
                            "zhixingshijianstart", iso(start), "zhixingshijianend", iso(end),
                            "zhuangtai", String.valueOf(t.get("zhuangtai")), "istupian", t.get("isNeedImg")));
                }
            }
            int size = req.intParam("pagesize", 10);
            int first = Math.min(rows.size(), (req.intParam("page", 1) - 1) * size);
            return old(row("total", rows.size(), "rows", rows.subList(first, Math.min(rows.size(), first + size))));
        });
        s.path("/api/patrol/patrolTask/app/PatrolTaskInfo/", req -> {
            Map<String, Object> task = store.find("patrolTasks", "id", req.lastSegment());
            if (task == null) {
                return Tasks.fail();
            }
            List<Map<String, Object>> points = store.where("patrolTaskPoints", "taskId", task.get("id"));
            points.sort(Comparator.comparingInt(p -> Integer.parseInt(String.valueOf(p.get("sort")))));
            int reached = 0;
            for (Map<String, Object> p : points) {
                if (!"0".equals(String.valueOf(p.get("state")))) {
                    reached = Integer.parseInt(String.valueOf(p.get("sort")));
                }
            }
            Map<String, Object> info = new LinkedHashMap<>(task);
            info.put("patrolPointId", reached);
            return ok(row("pointList", points, "taskInfo", info));
        });
        s.path("/api/patrol/patrolTaskPoint/app/updatePoint", req -> {
            JsonObject b = req.json();
            String taskId = b.get("patrolTaskId").getAsString();
            Map<String, Object> point = point(store, taskId, b.get("patrolPointId").getAsString());
            if (point == null || !"0".equals(String.valueOf(point.get("state")))) {
                return Tasks.fail();
            }
            point.put("state", b.get("state").getAsInt());
            Map<String, Object> result = store.insert("patrolResults", row("taskId", taskId, "pointId", point.get("id"),
                    "state", point.get("state"), "textMessage", text(b, "textMessage"), "voiceMessage", text(b, "voiceMessage"),
                    "position", text(b, "position"), "lngLat", text(b, "lngLat"), "operateTime", Tasks.now()));
            for (JsonElement id : b.getAsJsonArray("impList")) {
                Map<String, Object> file = store.find("files", "id", id.getAsString());
                if (file != null) {
                    file.put("value", result.get("id"));
                }
            }
            boolean done = store.where("patrolTaskPoints", "taskId", taskId).stream()
                    .noneMatch(p -> "0".equals(String.valueOf(p.get("state"))));
            store.find("patrolTasks", "id", taskId).put("zhuangtai", done ? "3" : "1");
            return ok(null);
        });
        s.path("/api/patrol/patrolTaskPoint/app/findPointInfo", req -> {
            JsonObject b = req.json();
            Map<String, Object> last = null;
            for (Map<String, Object> r : store.where("patrolResults", "taskId", b.get("patrolTaskId").getAsString())) {
                if (String.valueOf(r.get("pointId")).equals(b.get("patrolPointId").getAsString())) {
                    last = r;
                }
            }
            return last == null ? Tasks.fail() : ok(last);
        });
        s.path("/api/patrol/patrolPoint/app/findAppPatrolPointInfo/", req ->
                ok(row("patrolPoint", store.find("patrolPoints", "id", req.lastSegment()))));
        s.path("/api/patrol/patrolPoint/app/updatePatrolPoint", req -> {
            JsonObject b = req.json();
            Map<String, Object> point = b.has("id") ? store.find("patrolPoints", "id", b.get("id").getAsString()) : null;
            if (point == null) {
                return Tasks.fail();
            }
            point.put("position", text(b, "position"));
            point.put("lng", b.get("lng").getAsDouble());
            point.put("lat", b.get("lat").getAsDouble());
            point.put("diansum", b.getAsJsonArray("pointList").size());
            point.put("jiaozhunTag", 1);
            point.put("status", 1);
            int files = 0;
            for (Map<String, Object> f : store.where("files", "value", point.get("id"))) {
                files += "tb067".equals(f.get("tableMno")) ? 1 : 0;
            }
            point.put("fujianNum", files);
            return ok(null);
        });
    }

    private static Map<String, Object> point(Store store, String taskId, String pointId) {
        for (Map<String, Object> p : store.where("patrolTaskPoints", "taskId", taskId)) {
            if (String.valueOf(p.get("id")).equals(pointId)) {
                return p;
            }
        }
        return null;
    }

    private static String text(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : null;
    }

    private static long millis(Object time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime();
    }

    /** The time as the app's Gson reads a Date. */
    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
