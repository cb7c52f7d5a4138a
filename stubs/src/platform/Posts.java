// Part of the platform server stand-in: posts and who holds them (staff list, timed posts, fixed posts, posts of a
// project) and the not-reported records of timed posts with their organisation tree.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.page;
import static platform.Store.row;

class Posts {
    private static final Integer FIXED = 1;
    private static final Integer TIMED = 2;

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/admin/userinfo/app/userList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : store.where("users", "unitId", Auth.user(store, req).get("unitId"))) {
                if (String.valueOf(u.get("name")).contains(req.param("name", ""))) {
                    List<Map<String, Object>> fixed = postsOf(store, u.get("id"), FIXED);
                    Map<String, Object> post = fixed.isEmpty() ? row("name", "备勤") : fixed.get(0);
                    rows.add(row("id", u.get("id"), "accountId", u.get("loginName"), "name", u.get("name"),
                            "photo", u.get("photo"), "postId", post.get("id"), "postName", post.get("name"), "type", u.get("type")));
                }
            }
            return ok(row("total", rows.size(), "rows",
                    page(rows, req.intParam("page", 1), req.intParam("limit", Math.max(1, rows.size())))));
        });
        // the timed posts of a project, by name
        s.path("/api/admin/post/app/getPostListByOrg", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.where("posts", "projectId", req.param("orgNumber"))) {
                if (String.valueOf(post.get("postType")).equals(req.param("postType"))
                        && String.valueOf(post.get("name")).contains(req.param("name", ""))) {
                    rows.add(row("id", post.get("id"), "name", post.get("name")));
                }
            }
            return ok(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("limit", 15))));
        });
        s.path("/api/admin/post/app/postListByAccountId", req -> ok(ids(postsOf(store, req.param("id"), null))));
        s.path("/api/admin/post/app/updateUserPostRef", req -> {
            JsonObject body = req.json();
            List<String> ids = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("postList")) {
                ids.add(id.getAsString());
            }
            setPosts(store, body.get("userInfoId").getAsString(), ids, null);
            return ok(null);
        });
        s.service("ZhiweiService", "findAppPersonRole", req ->
                Registration.rsl(row("data", ids(postsOf(store, req.param("userId"), FIXED)))));
        s.service("ZhiweiService", "findAppRoleList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.where("posts", "orgId", Auth.user(store, req).get("unitId"))) {
                if (FIXED.toString().equals(String.valueOf(post.get("postType")))
                        && String.valueOf(post.get("name")).contains(req.param("searchKey", ""))) {
                    rows.add(row("id", post.get("id"), "mingcheng", post.get("name"), "state", false));
                }
            }
            return Registration.rsl(row("data", row("total", rows.size(), "rows",
                    page(rows, req.intParam("page", 1), req.intParam("rows", 10)))));
        });
        s.service("UserInfoBaseService", "saveUserPosition", req -> {
            String ids = req.param("array[]", "");
            setPosts(store, req.param("userid"), ids.isEmpty() ? new ArrayList<>() : Arrays.asList(ids.split(",")), FIXED);
            return Registration.rsl(row("success", true));
        });
        s.service("RenwuzhongxinService", "findgangwei", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.where("posts", "projectId", req.param("xiangmu"))) {
                rows.add(row("id", post.get("id"), "mingcheng", post.get("name"), "isched", false));
            }
            return Registration.rsl(row("total", rows.size(), "rows", rows));
        });
        // my organisation, its projects and their timed posts (type 5, the ones that can be picked)
        s.service("BaogangguanliService", "getAppZuzhi", req -> {
            Object unit = Auth.user(store, req).get("unitId");
            Map<String, Object> org = store.find("orgs", "id", unit);
            List<Map<String, Object>> nodes = new ArrayList<>();
            nodes.add(row("id", "o" + unit, "pid", "0", "text", org == null ? "" : org.get("name"), "treeNodeId", unit, "type", 1));
            for (Map<String, Object> project : store.where("projects", "orgId", unit)) {
                nodes.add(row("id", "x" + project.get("id"), "pid", "o" + unit, "text", project.get("name"),
                        "treeNodeId", project.get("id"), "type", 2));
                for (Map<String, Object> post : store.where("posts", "projectId", project.get("id"))) {
                    if (TIMED.toString().equals(String.valueOf(post.get("postType")))) {
                        nodes.add(row("id", "g" + post.get("id"), "pid", "x" + project.get("id"), "text", post.get("name"),
                                "treeNodeId", post.get("id"), "type", 5));
                    }
                }
            }
            return row("code", "0", "rsl", nodes);
        });
        // times a timed post of my organisation went unreported, by time, name and posts
        s.service("BaogangguanliService", "getBaogangRef", req -> {
            Object unit = Auth.user(store, req).get("unitId");
            String name = req.param("mingcheng", "");
            List<String> picked = req.param("gangweiIds[]") == null ? null : Arrays.asList(req.param("gangweiIds[]").split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> miss : new ArrayList<>(store.table("postMisses"))) {
                Map<String, Object> post = store.find("posts", "id", miss.get("postId"));
                Map<String, Object> user = store.find("users", "id", miss.get("userId"));
                Map<String, Object> project = store.find("projects", "id", post.get("projectId"));
                if (String.valueOf(unit).equals(String.valueOf(post.get("orgId")))
                        && Attendance.between((String) miss.get("shijian"), req.param("startTime"), req.param("endTime"))
                        && (picked == null || picked.contains(String.valueOf(post.get("id"))))
                        && (String.valueOf(post.get("name")).contains(name) || String.valueOf(user.get("name")).contains(name))) {
                    rows.add(row("gangweiming", post.get("name"), "xingming", user.get("name"),
                            "xiangmuming", project == null ? "" : project.get("name"), "shijian", Attendance.iso(miss.get("shijian"))));
                }
            }
            return Registration.rsl(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("rows", 10))));
        });
    }

    /** The posts the user holds, of one type or (null) all. */
    static List<Map<String, Object>> postsOf(Store store, Object userId, Integer type) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> held : store.where("postStaff", "userId", userId)) {
            Map<String, Object> post = store.find("posts", "id", held.get("postId"));
            if (post != null && (type == null || type.toString().equals(String.valueOf(post.get("postType"))))) {
                posts.add(post);
            }
        }
        return posts;
    }

    /** The user now holds these posts in place of those of the type (null: all). */
    private static void setPosts(Store store, String userId, List<String> ids, Integer type) {
        List<Map<String, Object>> staff = store.table("postStaff");
        for (Map<String, Object> post : postsOf(store, userId, type)) {
            for (Map<String, Object> held : store.where("postStaff", "postId", post.get("id"))) {
                if (userId.equals(String.valueOf(held.get("userId")))) {
                    staff.remove(held);
                }
            }
        }
        for (String id : ids) {
            store.insert("postStaff", row("postId", id, "userId", userId));
        }
    }

    private static List<Map<String, Object>> ids(List<Map<String, Object>> posts) {
        List<Map<String, Object>> ids = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            ids.add(row("id", post.get("id")));
        }
        return ids;
    }
}
