// Part of the platform server stand-in: visitor records and details, the guard's post for the guard QR, and the
// robots' push channel (movement commands, video call requests).
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static platform.Store.row;

class Visitors {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/visitant/visitorApply/visitorApply/wechat/findVisitorByOrgId", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : store.where("visitors", "orgId", user.get("unitId"))) {
                rows.add(row("id", v.get("id"), "placeName", v.get("placeName"), "visitName", v.get("visitName"),
                        "visitLocation", v.get("visitLocation"), "applyTime", v.get("applyTime"),
                        "status", v.get("status")));
            }
            return Account.status(200, "ok", rows);
        });
        s.path("/api/visitant/visitorApply/visitorApply/wechat/info", req -> {
            if (Auth.signedIn(store, req) == null) {
                return Account.expired();
            }
            Map<String, Object> v = store.find("visitors", "id", req.param("id"));
            return v == null ? Account.status(50001, "访客记录不存在", null) : Account.status(200, "ok", v);
        });
        s.path("/api/visitant/visitorApply/visitorApply/findUserInfoByAccountId", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            return user == null ? Account.expired()
                    : Account.status(200, "ok", row("placeName", user.get("placeName"), "orgNumber", req.param("orgNumber")));
        });
        s.service("appPushService", "pushOnlyRegId", req -> {
            store.insert("robotCommands", row("registid", req.param("registid"), "type", req.param("type")));
            return Registration.rsl("success");
        });
        // a video call to a robot: answered when the robot is online, with the room both sides join
        s.service("appPushService", "Jpush", req -> {
            Map<String, Object> robot = store.find("robots", "chatname", req.param("chatname"));
            if (robot == null || !Boolean.TRUE.equals(robot.get("online"))) {
                return Registration.rsl(row("jpushMsgCode", "0"));
            }
            if (Boolean.TRUE.equals(robot.get("busy"))) {
                return Registration.rsl(row("jpushMsgCode", null));
            }
            String roomId = store.nextId();
            store.insert("calls", row("roomId", roomId, "to", req.param("chatname"), "type", req.param("type")));
            return Registration.rsl(row("jpushMsgCode", "1", "roomID", roomId, "token", "t" + roomId));
        });
    }
}
