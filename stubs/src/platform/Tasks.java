// Part of the platform server stand-in: the task centre (tasks sent to projects, posts or people; receivers review
// 1→2→3 or carry out 11→12→13, refuse 4; tracks; badges) and the old task detail kept per organisation.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.old;
import static platform.Store.row;

class Tasks {
    /** A receiver's moves from each state. */
    private static final Map<String, List<String>> NEXT = new LinkedHashMap<>();

    static {
        NEXT.put("1", Arrays.asList("2", "4"));
        NEXT.put("2", Collections.singletonList("3"));
        NEXT.put("11", Collections.singletonList("12"));
        NEXT.put("12", Collections.singletonList("13"));
    }

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/oa/taskCenter/read", req -> {
            int manager = 0;
            int staff = 0;
            for (Map<String, Object> r : store.where("taskReceivers", "receiverId", Auth.user(store, req).get("id"))) {
                manager += "1".equals(String.valueOf(r.get("state"))) ? 1 : 0;
                staff += "11".equals(String.valueOf(r.get("state"))) ? 1 : 0;
            }
            return ok(row("manager", manager, "staff", staff));
        });
        s.path("/api/oa/taskCenter/app/task", req -> {
            Map<String, Object> user = Auth.user(store, req);
            if ("POST".equals(req.method)) {
                return send(store, user, req.json());
            }
            String type = req.param("type", "0");
            String state = req.param("state", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("0".equals(type)) {
                for (Map<String, Object> t : store.where("tasks", "senderId", user.get("id"))) {
                    if (state.equals(String.valueOf(t.get("state")))) {
                        rows.add(0, view(t, t.get("state"), 1));
                    }
                }
            } else {
                String want = ("2".equals(type) ? "1" : "") + ("2".equals(state) ? "2" : "1");
                for (Map<String, Object> r : store.where("taskReceivers", "receiverId", user.get("id"))) {
                    if (want.equals(String.valueOf(r.get("state")))) {
                        rows.add(0, view(store.find("tasks", "id", r.get("taskId")), r.get("state"),
                                Boolean.TRUE.equals(r.get("read")) ? 1 : 0));
                    }
                }
            }
            int limit = req.intParam("limit", 10);
            int from = Math.min(rows.size(), (req.intParam("page", 1) - 1) * limit);
            return ok(row("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + limit))));
        });
        s.path("/api/oa/taskCenter/app/taskButton", req -> {
            Map<String, Object> user = Auth.user(store, req);
            JsonObject b = req.json();
            String id = b.get("taskId").getAsString();
            String to = b.get("state").getAsString();
            Map<String, Object> task = store.find("tasks", "id", id);
            Map<String, Object> r = receiver(store, id, user.get("id"));
            if (task == null) {
                return fail();
            } else if ("100".equals(to)) {
                if (!String.valueOf(user.get("id")).equals(task.get("senderId")) || !"0".equals(String.valueOf(task.get("state")))) {
                    return fail();
                }
                task.put("state", 100);
                task.put("completeTime", now());
            } else if (r == null || !NEXT.getOrDefault(String.valueOf(r.get("state")), Collections.emptyList()).contains(to)) {
                return fail();
            } else {
                r.put("state", Integer.valueOf(to));
                r.put("completeTime", to.endsWith("3") ? now() : null);
            }
            store.insert("taskTracks", row("taskId", id, "userName", user.get("name"),
                    "message", b.get("message").getAsString(), "createTime", now()));
            return ok(null);
        });
        s.path("/api/oa/taskCenter/task/", req -> {
            String[] seg = req.path.split("/");
            String id = seg[seg.length - 3];
            String state = seg[seg.length - 1];
            Map<String, Object> task = store.find("tasks", "id", id);
            Map<String, Object> r = receiver(store, id, Auth.user(store, req).get("id"));
            if (task == null) {
                return fail();
            }
            boolean received = r != null && !"0".equals(state) && !"100".equals(state);
            if (r != null) {
                r.put("read", true);
            }
            Map<String, Object> data = view(task, received ? r.get("state") : task.get("state"), 1);
            data.put("completeTime", (received ? r : task).get("completeTime"));
            data.put("taskTrackList", store.where("taskTracks", "taskId", id));
            return ok(data);
        });
        s.service("RenwuzhongxinService", null, req -> {
            Map<String, Object> mission = store.find("missions", "id", req.param("mid"));
            Map<String, Object> org = missionOrg(store, req.param("mid"), req.param("xiangmu"));
            if (mission == null || org == null) {
                return old(null);
            }
            List<Map<String, Object>> track = new ArrayList<>();
            for (Map<String, Object> t : store.where("missionTracks", "renwuid", req.param("mid"))) {
                if (String.valueOf(t.get("zuzhiid")).equals(req.param("xiangmu"))) {
                    track.add(0, t);
                }
            }
            Map<String, Object> rsl = new LinkedHashMap<>(mission);
            rsl.put("zhuangtai", org.get("zhuangtai"));
            rsl.put("juese", org.get("juese"));
            rsl.put("track", track);
            return old(rsl);
        });
        s.service("RenwuzhongxinService", "insertTrack", req -> {
            Map<String, Object> org = missionOrg(store, req.param("renwuid"), req.param("zuzhiid"));
            int to = req.intParam("type", -1);
            int at = org == null ? -1 : Integer.parseInt(String.valueOf(org.get("zhuangtai")));
            boolean lead = org != null && "1".equals(String.valueOf(org.get("juese")));
            // the leader reviews (0→1) and closes (1..3→4); others confirm (1→2) and complete (2→3)
            boolean allowed = lead ? (at == 0 && to == 1) || (at >= 1 && at < 4 && to == 4) : at >= 1 && at < 3 && to == at + 1;
            if (!allowed) {
                return Registration.rsl(false);
            }
            org.put("zhuangtai", to);
            store.insert("missionTracks", row("renwuid", req.param("renwuid"), "zuzhiid", req.param("zuzhiid"),
                    "username", Auth.user(store, req).get("name"), "content", req.param("content"), "createtime", now()));
            if (to == (lead ? 4 : 3)) {
                store.find("missions", "id", req.param("renwuid")).put("endtime", now());
            }
            return Registration.rsl(true);
        });
    }

    /** Stores a new task, its receivers (a person carries it out; a project's or post's manager reviews it) and files. */
    private static Map<String, Object> send(Store store, Map<String, Object> user, JsonObject b) {
        Map<String, Object> task = row("title", b.get("title").getAsString(), "content", b.get("content").getAsString(),
                "senderId", user.get("id"), "senderName", user.get("name"), "sendTime", now(),
                "type", b.get("type").getAsString(), "fileCount", b.get("fileCount").getAsString(), "state", 0,
                "completeTime", null);
        List<String> names = new ArrayList<>();
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("taskExecuteList")) {
            String type = e.getAsJsonObject().get("dataType").getAsString();
            String id = e.getAsJsonObject().get("dataId").getAsString();
            Map<String, Object> target = store.find("0".equals(type) ? "projects" : "1".equals(type) ? "posts" : "users", "id", id);
            if (target != null) {
                names.add(String.valueOf(target.get("name")));
                Object who = "2".equals(type) ? id : target.get("managerId");
                if (who != null) {
                    receivers.add(row("receiverId", who, "state", "2".equals(type) ? 11 : 1, "read", false));
                }
            }
        }
        if (names.isEmpty()) {
            return fail();
        }
        task.put("taskExecuteName", String.join(",", names));
        store.insert("tasks", task);
        for (Map<String, Object> r : receivers) {
            r.put("taskId", task.get("id"));
            store.insert("taskReceivers", r);
        }
        for (JsonElement id : b.getAsJsonArray("fileIdList")) {
            Map<String, Object> file = store.find("files", "id", id.getAsString());
            if (file != null) {
                file.put("tableMno", "tb077");
                file.put("value", task.get("id"));
            }
        }
        return ok(row("id", task.get("id")));
    }

    private static Map<String, Object> view(Map<String, Object> task, Object state, int readState) {
        return row("id", task.get("id"), "title", task.get("title"), "content", task.get("content"),
                "senderName", task.get("senderName"), "taskExecuteName", task.get("taskExecuteName"),
                "sendTime", task.get("sendTime"), "fileCount", task.get("fileCount"), "state", state,
                "readState", readState);
    }

    private static Map<String, Object> receiver(Store store, Object taskId, Object userId) {
        for (Map<String, Object> r : store.where("taskReceivers", "taskId", taskId)) {
            if (String.valueOf(r.get("receiverId")).equals(String.valueOf(userId))) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> missionOrg(Store store, String missionId, String orgId) {
        for (Map<String, Object> o : store.where("missionOrgs", "renwuid", missionId)) {
            if (String.valueOf(o.get("zuzhiid")).equals(orgId)) {
                return o;
            }
        }
        return null;
    }

    static Map<String, Object> fail() {
        return Account.status(50001, "操作失败", null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
