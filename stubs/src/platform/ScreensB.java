// Part of the platform server stand-in: group members for removal, password change, answering a call, a host's
// monitoring points and the project list.
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.row;

class ScreensB {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        // the group's members but its owner, by name
        s.path("/api/command/ccmChatEasemobMember/getChatMembers", req -> {
            Map<String, Object> group = store.find("chatGroups", "groupid", req.param("groupId"));
            if (group == null) {
                return row("status", 40001, "message", "群组不存在");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object account : (List<?>) group.get("members")) {
                Map<String, Object> user = store.find("users", "loginName", account);
                if (account.equals(group.get("owner")) || user == null
                        || !String.valueOf(user.get("name")).contains(req.param("name", ""))) {
                    continue;
                }
                data.add(row("username", user.get("name"), "accName", account,
                        "postName", user.containsKey("postName") ? user.get("postName") : "", "photo", user.get("photo")));
            }
            return ok(data);
        });
        s.path("/api/admin/user/updatePassWord", req -> {
            Map<String, Object> user = Auth.user(store, req);
            if (!String.valueOf(user.get("password")).equals(req.param("oldPassword"))) {
                return row("status", 40001, "message", "原密码错误");
            }
            if (req.param("newPassword", "").isEmpty()) {
                return row("status", 40001, "message", "新密码不能为空");
            }
            user.put("password", req.param("newPassword"));
            return ok(null);
        });
        // either side answers (1) or hangs up (0); the other side gets a push
        s.path("/api/command/ccmChatEasemobMember/hangOnJpush", req -> {
            Map<String, Object> me = Auth.user(store, req);
            store.insert("callReplies", row("roomId", req.param("roomId"), "fromUser", me.get("loginName"),
                    "toUser", req.param("toUser"), "hangType", req.param("hangType")));
            Dispatch.hang(store, me, req);
            return ok(null);
        });
        // the monitoring points of a host, of a group ("0": all), or of a host within a group
        s.path("/api/device/equipmentInfo/app/equipListByGroup", req -> {
            String hostId = req.param("hostId", "");
            String groupId = req.param("groupId", "");
            List<Map<String, Object>> data = new ArrayList<>();
            synchronized (store.table("equipments")) {
                for (Map<String, Object> point : store.table("equipments")) {
                    if ((hostId.isEmpty() || hostId.equals(String.valueOf(point.get("hostId"))))
                            && Monitor.in(point, groupId)) {
                        data.add(point);
                    }
                }
            }
            return ok(data);
        });
        s.path("/api/admin/project/app/projectList", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (store.table("projects")) {
                for (Map<String, Object> project : store.table("projects")) {
                    if (String.valueOf(project.get("name")).contains(req.param("projectName", ""))) {
                        found.add(project);
                    }
                }
            }
            int limit = req.intParam("limit", 10);
            int from = Math.min((req.intParam("page", 1) - 1) * limit, found.size());
            return ok(row("total", found.size(), "rows", new ArrayList<>(found.subList(from, Math.min(from + limit, found.size())))));
        });
    }
}
