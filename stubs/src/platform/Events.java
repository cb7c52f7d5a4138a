// Part of the platform server stand-in: my reported events (by date range, paged) and an event's detail with its
// files; face-recognition alarms (detail, opinions, their cameras), alarm hosts, files listed by owner and served
// by id.
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.old;
import static platform.Store.page;
import static platform.Store.row;

class Events {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        // newest first; "yyyy-MM-dd HH:mm:ss" times compare as text
        s.path("/api/command/ccmEventPer/myEventPre", req -> {
            String from = req.param("startTime", "");
            String to = req.param("endTime", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : store.where("events", "creatorId", Auth.user(store, req).get("id"))) {
                String time = String.valueOf(e.get("createTime"));
                if (from.isEmpty() || to.isEmpty() || time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                    rows.add(0, row("id", e.get("id"), "eventPerTitle", e.get("eventPerTitle"), "createTime", time,
                            "eventPerStatus", e.get("eventPerStatus"), "help", e.get("help")));
                }
            }
            rows.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            return ok(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("limit", 10))));
        });
        s.path("/api/command/ccmEventPer/eventDetail", req -> {
            Map<String, Object> e = store.find("events", "id", req.param("eventId"));
            return e == null ? Dispatch.fail("事件不存在") : ok(e);
        });
        s.service("ShijianxinxiService", "findFaceRecognitionEventInfo", req ->
                old(row("data", store.find("faceAlarms", "id", req.param("id")))));
        s.service("ShijianxinxicaijiService", "updatexinxi", req -> {
            Map<String, Object> alarm = store.find("faceAlarms", "id", req.param("id"));
            if (alarm == null) {
                return old(row("msg", "err"));
            }
            store.insert("alarmOpinions", row("alarmId", alarm.get("id"), "opinion", req.param("yijian"),
                    "userId", Auth.user(store, req).get("id")));
            return old(row("msg", "ok"));
        });
        // a camera's stream: the monitoring point's host and channel
        s.service("RoleshixiaoService", "findEquipInfo", req -> {
            Map<String, Object> e = store.find("equipments", "id", req.param("id"));
            List<Map<String, Object>> rsl = new ArrayList<>();
            if (e != null) {
                rsl.add(row("si_ip", e.get("ip"), "port", String.valueOf(e.get("port")), "device_id", String.valueOf(e.get("hostId")),
                        "channel_id", String.valueOf(e.get("channel"))));
            }
            return old(rsl);
        });
        s.service("RoleshixiaoService", "findWarnLise", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : store.table("alarmHosts")) {
                if (Dispatch.has(h.get("name"), req.param("searchKey"))) {
                    rows.add(h);
                }
            }
            return old(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("rows", 10))));
        });
        s.service("RoleshixiaoService", "findDeviceInfo", req -> old(store.find("alarmHosts", "id", req.param("deviceId"))));
    }
}
