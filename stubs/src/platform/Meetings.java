// Part of the platform server stand-in: the app's video meetings (my meetings: list, create, edit; each one a room
// of the video room's web API) with their history from the room, and the call screens' hang-up and robot drive calls.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vvroomstub.Room;

import static platform.Store.ok;
import static platform.Store.row;

class Meetings {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        // status 1: someone is in the meeting's room now
        s.path("/api/meeting/meetingClass/myPage", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> room : store.where("videorooms", "owner", Auth.user(store, req).get("id"))) {
                rows.add(row("roomid", room.get("roomId"), "title", room.get("title"), "remark", room.get("remark"),
                        "superPassword", room.get("teacherPassword"), "password", room.get("password"),
                        "status", Room.members(Room.HOST, String.valueOf(room.get("roomId"))).isEmpty() ? 0 : 1));
            }
            int limit = req.intParam("limit", 10);
            int from = Math.min((req.intParam("page", 1) - 1) * limit, rows.size());
            List<Map<String, Object>> page = new ArrayList<>(rows.subList(from, Math.min(from + limit, rows.size())));
            return ok(row("total", rows.size(), "rows", page));
        });
        s.path("/api/meeting/meetingClass/add", req -> {
            JsonObject m = req.json();
            edit(store.insert("videorooms", row("roomId", Long.valueOf(store.nextId()), "room_type", 0L,
                    "owner", Auth.user(store, req).get("id"), "maxPeers", m.get("peopleNumber").getAsLong())), m);
            return ok(null);
        });
        s.path("/api/meeting/meetingClass/update/", req -> {
            Map<String, Object> room = store.find("videorooms", "roomId", req.lastSegment());
            Object me = Auth.user(store, req).get("id");
            if (room == null || !String.valueOf(me).equals(String.valueOf(room.get("owner")))) {
                return row("status", 40001, "message", "会议不存在");
            }
            edit(room, req.json());
            return ok(null);
        });
        s.path("/api/meeting/bradaNex/history/", req -> {
            Map<String, Object> room = store.find("videorooms", "roomId", req.lastSegment());
            if (room == null) {
                return ok(row("code", 4004, "msg", "会议不存在"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : Room.history(Room.HOST, req.lastSegment())) {
                rows.add(row("room_id", room.get("roomId"), "displayname", room.get("title"),
                        "started_at", h.get("started_at"), "ended_at", h.get("ended_at")));
            }
            return ok(row("code", 0, "msg", "", "rooms_historys", rows));
        });
        s.path("/api/meeting/bradaNex/member/history", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : Room.history(Room.HOST, req.param("room_id"))) {
                rows.add(row("members_historys", h.get("members")));
            }
            return ok(row("rooms_historys", rows));
        });
        // a robot call hung up (id: the robot called)
        s.service("appPushService", "hangOnJpush", req -> {
            store.insert("callReplies", row("roomId", req.param("roomid"), "id", req.param("id"),
                    "hangType", req.param("hangType")));
            return row("code", "0");
        });
    }

    private static void edit(Map<String, Object> room, JsonObject m) {
        room.put("title", text(m, "title"));
        room.put("teacherPassword", text(m, "superPassword"));
        room.put("password", text(m, "password"));
        room.put("remark", text(m, "remark"));
    }

    private static String text(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
