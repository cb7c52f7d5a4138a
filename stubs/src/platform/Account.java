// Part of the platform server stand-in: sign-in (JWT-style tokens), the member's profile and the home screen's
// counters.
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static platform.Store.row;

class Account {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/auth/jwt/token", req -> {
            Map<String, Object> user = store.find("users", "loginName", req.param("username"));
            if (user == null || !String.valueOf(user.get("password")).equals(req.param("password"))) {
                return status(40001, "用户名或密码错误", null);
            }
            // The token only looks like a JWT at its start. It is a fixed prefix plus a random
            // UUID without dashes, so it carries no claims or signature. It is checked only by
            // looking it up in the "tokens" table, and no expiry time is stored with it.
            String token = "eyJ." + UUID.randomUUID().toString().replace("-", "");
            store.insert("tokens", row("token", token, "userId", user.get("id"), "clientId", req.param("clientId"),
                    "phone", true));
            return status(200, "ok", token);
        });
        s.service("LoginService", "gerenxinxi", req -> {
            Map<String, Object> user = Auth.user(store, req);
            return Store.old(row("userid", user.get("id"), "accountid", user.get("loginName"), "username", user.get("name"),
                    "userjifen", user.containsKey("jifen") ? user.get("jifen") : 0, "tupian", user.get("tupian")));
        });
        s.path("/api/admin/center/getByType", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return expired();
            }
            return status(200, "ok", row("id", Long.valueOf(String.valueOf(user.get("id"))), "name", user.get("name"),
                    "nickname", user.get("name"), "loginName", user.get("loginName"), "photo", user.get("photo"),
                    "telephone", user.get("telephone"), "sex", Integer.valueOf(String.valueOf(user.get("sex"))),
                    "deleteFlag", user.get("deleteFlag") == null ? 0 : user.get("deleteFlag")));
        });
        s.path("/api/command/ccmChatEasemobMember/getUserWhenRegster", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            return user == null ? expired() : status(200, "ok", row("nickname", user.get("name")));
        });
        // the home screen's running-alarm ticker and red dots
        s.service("ShijianxinxiWapService", null, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> alarm : store.where("alarms", "state", "0")) {
                rows.add(row("weizhi", alarm.get("address"), "title", alarm.get("title")));
            }
            return Registration.rsl(row("total", rows.size(), "rows", rows));
        });
        // the exams the user has not opened yet (Training's exam store)
        s.service("KaoheinfoService", "findKaoheShowType", req -> {
            int n = 0;
            for (Map<String, Object> p : store.where("examPersons", "userId", Auth.user(store, req).get("id"))) {
                n += "0".equals(String.valueOf(p.get("show"))) ? 1 : 0;
            }
            return Registration.rsl(row("data", n));
        });
        s.service("RenwuzhongxinService", "findMissionList", req ->
                Registration.rsl(row("state", unread(store, "taskReceivers", Auth.user(store, req)))));
        s.path("/api/oa/reportApplyInfo/noRead", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            return user == null ? expired() : status(200, "ok", unread(store, "reports", user));
        });
        s.path("/api/oa/mail/unreadMailCount", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            return user == null ? expired() : status(200, "ok", row("count", unread(store, "mails", user)));
        });
    }

    /** Rows of the table addressed to the user, due ("at", when set) and not read yet. */
    private static int unread(Store store, String table, Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> r : store.where(table, "receiverId", user.get("id"))) {
            if (!Boolean.TRUE.equals(r.get("read"))
                    && !(r.get("at") instanceof Long && (Long) r.get("at") > System.currentTimeMillis())) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Object> status(int status, String message, Object data) {
        return row("status", status, "message", message, "data", data);
    }

    static Map<String, Object> expired() {
        return status(40301, "登录失效", null);
    }
}
