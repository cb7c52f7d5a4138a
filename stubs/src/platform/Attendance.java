// Part of the platform server stand-in: attendance (my posts and sign state, sign-in, sign-out, handover records, the
// duty log, attendance records) and proxy sign-in (a person's posts, records by date and person, deletion, sign-out).
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.page;
import static platform.Store.row;

class Attendance {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/oa/oaAdvanceSign/myPost", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            Map<String, Object> open = openSign(store, user);
            return ok(row("postList", Posts.postsOf(store, user.get("id"), null),
                    "lastSign", open == null ? null : store.find("posts", "id", open.get("postId"))));
        });
        s.path("/api/oa/oaAdvancePostRecord/mySignWorkType", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            Map<String, Object> open = openSign(store, user);
            return ok(row("signType", open == null ? 0 : Boolean.TRUE.equals(open.get("logged")) ? 2 : 1));
        });
        s.path("/api/oa/oaAdvanceSign/sign", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            JsonObject b = req.json();
            Map<String, Object> post = store.find("posts", "id", text(b, "postId"));
            if (post == null || !Posts.postsOf(store, user.get("id"), null).contains(post)) {
                return Account.status(40001, "不是您的岗位", null);
            }
            if (openSign(store, user) != null) {
                return Account.status(40001, "您已签到，请先签退", null);
            }
            store.insert("signs", row("userId", user.get("id"), "postId", post.get("id"), "inTime", now(),
                    "inAddress", text(b, "address"), "inImages", text(b, "imageIds"), "logged", false));
            return ok(row("post", post));
        });
        s.path("/api/oa/oaAdvanceSign/signOut", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            JsonObject b = req.json();
            Map<String, Object> open = openSign(store, user);
            if (open == null || !String.valueOf(open.get("postId")).equals(text(b, "postId"))) {
                return Account.status(40001, "当前未签到", null);
            }
            open.put("outTime", now());
            open.put("outAddress", text(b, "address"));
            open.put("outImages", text(b, "imageIds"));
            return ok(row("post", store.find("posts", "id", open.get("postId"))));
        });
        s.path("/api/oa/oaAdvanceRecord/add", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            JsonObject b = req.json();
            Map<String, Object> open = openSign(store, user);
            if (open == null) {
                return Account.status(40001, "当前未签到", null);
            }
            Map<String, Object> record = store.insert("handovers", row("signId", open.get("id"), "postId",
                    open.get("postId"), "userId", user.get("id"), "address", text(b, "address"),
                    "images", text(b, "imageIds"), "createTime", now()));
            return ok(row("id", record.get("id")));
        });
        // the duty log of the post of my latest sign-in, newest first
        s.path("/api/oa/oaAdvancePostRecord/myPage", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            List<Map<String, Object>> signs = store.where("signs", "userId", user.get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!signs.isEmpty()) {
                for (Map<String, Object> r : store.where("postRecords", "postId", signs.get(signs.size() - 1).get("postId"))) {
                    if (between((String) r.get("createTime"), req.param("startTime"), req.param("endTime"))) {
                        rows.add(0, row("content", r.get("content"), "createTime", r.get("createTime"),
                                "signName", r.get("signName"), "meSend", user.get("id").equals(r.get("userId"))));
                    }
                }
            }
            return ok(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("limit", 10))));
        });
        s.path("/api/oa/oaAdvancePostRecord/add", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            Map<String, Object> open = openSign(store, user);
            if (open == null) {
                return Account.status(40001, "请先签到", null);
            }
            open.put("logged", true);
            return ok(store.insert("postRecords", row("postId", open.get("postId"), "userId", user.get("id"),
                    "signName", user.get("name"), "content", req.param("content"), "createTime", now())));
        });
        s.path("/api/oa/oaAdvanceSign/myPage", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sign : store.where("signs", "userId", user.get("id"))) {
                if (between((String) sign.get("inTime"), req.param("startTime"), req.param("endTime"))) {
                    rows.add(0, row("inRecord", row("createTime", sign.get("inTime"), "address", sign.get("inAddress")),
                            "out2Record", sign.get("outTime") == null ? null
                                    : row("createTime", sign.get("outTime"), "address", sign.get("outAddress"))));
                }
            }
            return ok(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("limit", 10))));
        });
        proxy(s, store);
    }

    private static void proxy(PlatformServer s, Store store) {
        s.service("QiandaoService", "queryPaiban2", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : Posts.postsOf(store, req.param("userid"), null)) {
                Map<String, Object> project = store.find("projects", "id", post.get("projectId"));
                rows.add(row("id", post.get("id"), "mingcheng", post.get("name"), "xiangmu", project == null ? "" : project.get("name")));
            }
            return Registration.rsl(row("success", true, "rows", rows));
        });
        s.service("QiandaoService", "scheduling2", req -> {
            Map<String, Object> person = store.find("users", "id", req.param("userid"));
            if (person == null || store.find("posts", "id", req.param("id")) == null) {
                return Registration.rsl("error");
            }
            if (openProxy(store, person.get("id")) != null) {
                return Registration.rsl(row("success", "false", "msg", "该人员已签到"));
            }
            store.insert("proxySigns", row("qiandaoid", req.param("qiandaoid"), "postId", req.param("id"),
                    "qiandaorenid", person.get("id"), "name", person.get("name"), "mingcheng", req.param("mingcheng"),
                    "daiqianjilu", req.param("daiqianjilu"), "qiandaodate", req.param("time"), "qiantuidate", null,
                    "photos", store.where("files", "owner", req.param("qiandaoid")).size(), "deleted", false));
            return Registration.rsl(row("success", "true", "msg", "代签成功"));
        });
        s.service("QiandaoService", "findPsersonInfos", req -> {
            Map<Object, Map<String, Object>> persons = new LinkedHashMap<>();
            for (Map<String, Object> r : store.where("proxySigns", "deleted", false)) {
                persons.put(r.get("qiandaorenid"), row("qiandaorenid", r.get("qiandaorenid"), "username", r.get("name")));
            }
            return Registration.rsl(new ArrayList<>(persons.values()));
        });
        s.service("QiandaoService", "findDZjilu", req -> {
            String person = req.param("qiandaorenid", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : store.where("proxySigns", "deleted", false)) {
                if (((String) r.get("qiandaodate")).startsWith(req.param("daiqianshijian", ""))
                        && (person.isEmpty() || person.equals(String.valueOf(r.get("qiandaorenid"))))) {
                    rows.add(0, row("name", r.get("name"), "mingcheng", r.get("mingcheng"),
                            "qiandaodate", iso(r.get("qiandaodate")), "qiantuidate", iso(r.get("qiantuidate")),
                            "jilu", java.util.Collections.singletonList(row("id", r.get("id"),
                                    "qiandaorenid", r.get("qiandaorenid"), "daiqianjilu", r.get("daiqianjilu")))));
                }
            }
            return Registration.rsl(page(rows, req.intParam("page", 1), req.intParam("rows", 10)));
        });
        s.service("QiandaoService", "delete", req -> {
            Map<String, Object> r = store.find("proxySigns", "id", req.param("kaoqindaiqianId"));
            if (r != null) {
                r.put("deleted", "1".equals(req.param("deleteflag")));
            }
            return Registration.rsl(row("msg", r == null ? "fail" : "ok"));
        });
        s.service("QiandaoService", "handover3", req -> {
            Map<String, Object> r = openProxy(store, req.param("jiaobanren_id"));
            if (r != null) {
                r.put("jiaobanshiyi", req.param("jiaobanshiyi"));
            }
            return Registration.rsl(row("jiaobanrenid", r == null ? "error" : r.get("qiandaorenid")));
        });
        s.service("QiandaoService", "qiantui2", req -> {
            Map<String, Object> r = openProxy(store, req.param("userid"));
            if (r != null) {
                r.put("qiantuidate", now());
            }
            return Registration.rsl(row("msg", r == null ? "该人员未签到" : "签退成功"));
        });
    }

    private static Map<String, Object> openSign(Store store, Map<String, Object> user) {
        for (Map<String, Object> sign : store.where("signs", "userId", user.get("id"))) {
            if (sign.get("outTime") == null) {
                return sign;
            }
        }
        return null;
    }

    private static Map<String, Object> openProxy(Store store, Object personId) {
        for (Map<String, Object> r : store.where("proxySigns", "qiandaorenid", personId)) {
            if (Boolean.FALSE.equals(r.get("deleted")) && r.get("qiantuidate") == null) {
                return r;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** A time kept as "yyyy-MM-dd HH:mm:ss", as the ISO text the app's plain Gson reads into a Date. */
    static String iso(Object time) throws ParseException {
        return time == null ? null
                : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new SimpleDateFormat(TIME).parse((String) time));
    }

    /** Whether the time lies within the bounds, each compared to its own precision; a missing bound is open. */
    static boolean between(String time, String start, String end) {
        return (start == null || time.compareTo(start) >= 0)
                && (end == null || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0);
    }
}
