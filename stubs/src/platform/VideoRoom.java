// Part of the platform server stand-in: the video room's web API (ServerAPI: room login, user list, room files,
// upload, file pages, client version). Rooms, their files, the files' page pictures and the client version are seeded
// from stubs/platform/videoroom.json; who is in a room comes from the in-memory room (vvroomstub.Room).
package platform;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import vvroomstub.Room;

import static platform.Store.row;

class VideoRoom {
    private static final String FILE_URL = "https://video.example/api/file/";

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/login", req -> {
            Map<String, Object> room = store.find("videorooms", "roomId", req.param("room_id"));
            if (room == null) {
                return res(false, "房间不存在", null);
            }
            String password = req.param("password", "");
            String role = password.equals(room.get("teacherPassword")) ? "teacher"
                    : password.equals(room.get("password")) ? "student" : null;
            if (role == null) {
                return res(false, "密码错误", null);
            }
            List<Map<String, Object>> members = Room.members(Room.HOST, String.valueOf(room.get("roomId")));
            boolean full = room.get("maxPeers") != null && members.size() >= ((Number) room.get("maxPeers")).intValue();
            for (Map<String, Object> m : members) {
                full |= "teacher".equals(role) && "teacher".equals(m.get("role"));
            }
            return res(true, null, row("role", role, "full", full, "token", UUID.randomUUID().toString(),
                    "wss", row("server", Room.HOST, "port", Room.PORT), "title", room.get("title"),
                    "summery", room.get("summery"), "room_type", room.get("room_type"),
                    "streaming_url", room.get("streaming_url")));
        });
        s.path("/rooms/", req -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> m : Room.members(req.host == null ? Room.HOST : req.host, req.path.split("/")[2])) {
                Map<String, Object> user = row();
                for (Map.Entry<String, Object> e : m.entrySet()) {
                    user.put(e.getKey(), String.valueOf(e.getValue()));
                }
                users.add(user);
            }
            return row("code", "0", "data", users);
        });
        s.path("/api/room/", req -> {
            String roomId = req.path.split("/")[3];
            if (req.path.endsWith("/upload")) {
                Map<String, Object> saved = null;
                for (Req.Upload file : req.files) {
                    String id = store.nextId();
                    store.values.put("videofile:" + id, file.bytes);
                    saved = store.insert("videoroomfiles", row("id", id, "roomId", roomId, "title", file.name,
                            "mine", file.name.substring(file.name.lastIndexOf('.') + 1).toLowerCase(),
                            "location", FILE_URL + id));
                }
                return saved == null ? res(false, "没有文件", null) : res(true, null, roomFile(saved));
            }
            List<Map<String, Object>> sources = new ArrayList<>();
            for (Map<String, Object> f : store.where("videoroomfiles", "roomId", roomId)) {
                sources.add(roomFile(f));
            }
            return res(true, null, row("sources", sources));
        });
        s.path("/api/source/", req -> {
            Map<String, Object> f = store.find("videoroomfiles", "id", req.lastSegment());
            if (f == null) {
                return res(false, "文件不存在", null);
            }
            Object imgs = f.get("imgs");
            if (imgs == null) {
                imgs = Collections.singletonList(row("location", f.get("location")));
            }
            return res(true, null, row("location", f.get("location"), "imgs", imgs));
        });
        s.path("/api/file/", req -> {
            Object bytes = store.values.get("videofile:" + req.lastSegment());
            Map<String, Object> page = store.find("videofilepages", "id", req.lastSegment());
            return bytes != null || page == null ? bytes : Base64.getDecoder().decode(String.valueOf(page.get("png")));
        });
        s.path("/api/client/android", req -> {
            List<Map<String, Object>> versions = store.table("videoclient");
            return res(true, null, row("client", versions.isEmpty() ? null : versions.get(versions.size() - 1)));
        });
    }

    private static Map<String, Object> roomFile(Map<String, Object> f) {
        return row("id", f.get("id"), "title", f.get("title"), "mine", f.get("mine"));
    }

    private static Map<String, Object> res(boolean success, String message, Object data) {
        return row("success", success, "message", message, "data", data);
    }
}
