// Part of the platform server stand-in: command and dispatch: people (paged, by project), chat groups, 1:1 and
// group calls, the members' states in a group call, talk groups, and the pushes these send.
// Pushes: the server can't reach the app's classes (it runs outside Robolectric's sandbox), so it keeps what it
// sends in the table "pushes" (toAlias, action, text, extras), the push service's outbox; a test delivers each row
// to the app as the push service would, with JPushInterface.push(context, toAlias, action, null, text, extras).
// A user is online while the server holds a sign-in token for them; the alias is the login name.
package platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static platform.Store.ok;
import static platform.Store.old;
import static platform.Store.page;
import static platform.Store.row;

class Dispatch {
    static final String MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/command/ccmChatEasemobMember/getNickMembersPage", req -> {
            Map<String, Object> me = Auth.user(store, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : store.where("users", "status", "1")) {
                if (u != me && has(u.get("name"), req.param("name")) && has(u.get("unitName"), req.param("companyName"))) {
                    rows.add(member(store, u));
                }
            }
            return ok(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("limit", 10))));
        });
        s.path("/api/command/ccmChatEasemobMember/getOrgProjects", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : store.where("orgProjects", "unitId", Auth.user(store, req).get("unitId"))) {
                if (has(p.get("name"), req.param("projectName"))) {
                    rows.add(row("id", p.get("id"), "unitId", p.get("unitId"), "name", p.get("name")));
                }
            }
            return ok(rows);
        });
        s.path("/api/command/ccmChatEasemobMember/getProjectMembers", req -> {
            Map<String, Object> p = store.find("orgProjects", "id", req.param("projectId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : p == null ? new ArrayList<Map<String, Object>>() : users(store, p.get("members"))) {
                if (has(u.get("name"), req.param("name"))) {
                    rows.add(member(store, u));
                }
            }
            return ok(rows);
        });
        // the projects with their people (the old API), only the people whose name holds username
        s.service("AppZhihuidiaoduService", "findColleagueByZhihui", req -> {
            List<Map<String, Object>> rsl = new ArrayList<>();
            for (Map<String, Object> p : store.table("orgProjects")) {
                List<Map<String, Object>> people = new ArrayList<>();
                for (Map<String, Object> u : users(store, p.get("members"))) {
                    if (has(u.get("name"), req.param("username"))) {
                        people.add(row("id", u.get("id"), "name", u.get("name"), "username", u.get("name"),
                                "easename", u.get("loginName"), "gangwei", u.get("postName"), "tel", u.get("telephone"),
                                "zhaopian", u.get("photo")));
                    }
                }
                if (!people.isEmpty()) {
                    rsl.add(row("id", p.get("id"), "mingcheng", p.get("name"), "list", people));
                }
            }
            return old(rsl);
        });
        s.path("/api/admin/userinfo/userByAccount", req -> {
            Map<String, Object> u = store.find("users", "loginName", req.param("loginName"));
            if (u == null) {
                return ok(null);
            }
            Map<String, Object> project = null;
            for (Map<String, Object> p : store.table("orgProjects")) {
                project = project == null && ((List<?>) p.get("members")).contains(u.get("loginName")) ? p : project;
            }
            return ok(row("orgName", project == null ? null : project.get("name"), "unitName", u.get("unitName"),
                    "account", row("loginName", u.get("loginName")),
                    "user", row("name", u.get("name"), "age", u.containsKey("age") ? u.get("age") : 0, "photo", u.get("photo")),
                    "postList", u.get("postName") == null ? new ArrayList<>() : Arrays.asList(row("name", u.get("postName")))));
        });
        groups(s, store);
        calls(s, store);
    }

    private static void groups(PlatformServer s, final Store store) {
        s.path("/api/command/ccmChatEasemobGroup/getMyGroupFilterEase", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : store.table("chatGroups")) {
                if (((List<?>) g.get("members")).contains(req.param("username")) && has(g.get("groupname"), req.param("groupName"))) {
                    rows.add(row("groupid", g.get("groupid"), "groupname", g.get("groupname"), "desc", g.get("desc"), "owner", g.get("owner")));
                }
            }
            return ok(rows);
        });
        s.path("/api/command/ccmChatEasemobGroup/createEaseGroup", req -> {
            group(store, req.param("chatGroupName"), req.param("groupDesc"), req.param("groupOwner"), req.param("members"),
                    req.param("type"), req.intParam("maxusers", 200));
            return ok(null);
        });
        s.service("EasemobChatService", "EasemobCreateChatgroups", req -> {
            group(store, req.param("groupname"), req.param("desc"), Auth.user(store, req).get("loginName"), req.param("members"), "-1", 200);
            return old(null);
        });
        s.path("/api/command/ccmChatEasemobMember/getChatMembersAndOwner", req -> {
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : g == null ? new ArrayList<Map<String, Object>>() : users(store, g.get("members"))) {
                rows.add(row("easemobid", u.get("loginName"), "username", u.get("name"), "photo", u.get("photo")));
            }
            return g == null ? fail("群组不存在") : ok(rows);
        });
        s.path("/api/command/ccmChatEasemobGroup/getOneGroupInfo", req -> {
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupid"));
            return g == null ? fail("群组不存在") : ok(Arrays.asList(row("maxusers", g.containsKey("maxusers") ? g.get("maxusers") : 200,
                    "chatGroupName", g.get("groupname"), "groupDesc", g.get("desc"))));
        });
        s.path("/api/command/ccmChatEasemobGroup/updateGroupInfo", req -> {
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("easemobGroupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            g.put("groupname", req.param("chatGroupName", (String) g.get("groupname")));
            g.put("desc", req.param("groupDesc", (String) g.get("desc")));
            return ok(null);
        });
        s.path("/api/command/ccmChatEasemobGroup/groupAddMembers", req -> editMembers(store, req, true));
        s.path("/api/command/ccmChatEasemobGroup/groupDelMembers", req -> editMembers(store, req, false));
        s.path("/api/command/ccmChatEasemobGroup/deleteEaseGroup", req -> {
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupid"));
            return g == null ? fail("群组不存在") : ok(store.table("chatGroups").remove(g));
        });
        // the group's owner first, then its members (by name when username is given)
        s.service("EasemobChatService", "listEasemobGroupmembersAndOwner", req -> {
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupid"));
            List<Map<String, Object>> rsl = new ArrayList<>();
            for (Map<String, Object> u : g == null ? new ArrayList<Map<String, Object>>() : users(store, g.get("members"))) {
                boolean owner = u.get("loginName").equals(g.get("owner"));
                if (owner || has(u.get("name"), req.param("username"))) {
                    rsl.add(owner ? 0 : rsl.size(), row("userid", u.get("id"), "memberid", u.get("loginName"),
                            "username", u.get("name"), "accountname", u.get("loginName"), "owner", g.get("owner"),
                            "mingcheng", u.get("postName"), "photourl", u.get("photo")));
                }
            }
            return old(rsl.size() < 2 && req.param("username") != null ? new ArrayList<>() : rsl);
        });
        // the talk groups and chat groups the caller is in
        s.service("EasemobChatService", "listOneAccountGroupByThrid", req -> {
            List<Map<String, Object>> rsl = new ArrayList<>();
            for (Map<String, Object> g : store.table("chatGroups")) {
                if (((List<?>) g.get("members")).contains(Auth.user(store, req).get("loginName"))) {
                    rsl.add(row("type", g.get("type"), "owner", g.get("owner"), "easemobgroupid", g.get("groupid")));
                }
            }
            return old(rsl);
        });
    }

    private static void calls(PlatformServer s, final Store store) {
        s.path("/api/command/ccmChatEasemobMember/jpush", req -> {
            Map<String, Object> r = call(store, Auth.user(store, req), store.find("users", "loginName", req.param("toUser")), req.param("type"));
            return ok(row("jpushMsgCode", r.get("code"), "roomId", r.get("roomId"), "token", r.get("token")));
        });
        s.service("appPushService", "Jpush", req -> {
            if (req.param("chatname") != null) {
                return Visitors.callRobot(store, req);
            }
            Map<String, Object> r = call(store, Auth.user(store, req), store.find("users", "id", req.param("id")), req.param("type"));
            return old(row("jpushMsgCode", r.get("code"), "roomID", r.get("roomId"), "token", r.get("token")));
        });
        s.service("appPushService", "appJPushGroup", req -> {
            Map<String, Object> me = Auth.user(store, req);
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupid"));
            if (g == null) {
                return row("code", "1", "rsl", "群组不存在");
            }
            List<Object> called = new ArrayList<>();
            for (Map<String, Object> u : users(store, g.get("members"))) {
                if (u != me && (req.param("userid") == null || Arrays.asList(req.param("userid").split(",")).contains(String.valueOf(u.get("id"))))) {
                    called.add(u.get("loginName"));
                }
            }
            Map<String, Object> c = store.insert("groupCalls", row("roomId", store.nextId(), "token", UUID.randomUUID().toString(),
                    "groupId", g.get("groupid"), "owner", me.get("loginName"), "pushtype", req.param("pushtype"), "open", true));
            return old(invite(store, me, c, called));
        });
        s.service("appPushService", "appGroupCallAgain", req -> {
            Map<String, Object> c = store.find("groupCalls", "roomId", req.param("roomid"));
            if (c != null) {
                invite(store, Auth.user(store, req), c, new ArrayList<Object>(Arrays.asList(req.param("memberid", "").split(","))));
            }
            return old(c == null ? "通话已结束" : "ok");
        });
        s.service("appPushService", "appGroupCallDown", req -> {
            Map<String, Object> me = Auth.user(store, req);
            Map<String, Object> c = store.find("groupCalls", "roomId", req.param("roomID"));
            if (c == null) {
                return old("ok");
            }
            boolean owner = me.get("loginName").equals(c.get("owner"));
            Map<String, Object> hang = row("hangType", "0", "pushtype", c.get("pushtype"), "isOwner", owner ? "1" : "0",
                    "roomID", c.get("roomId"), "token", c.get("token"));
            if (owner) {
                c.put("open", false);
                for (Map<String, Object> m : store.where("groupCallMembers", "roomId", c.get("roomId"))) {
                    push(store, m.get("memberid"), "groupHang", hang);
                }
            } else {
                answer(store, c, me.get("loginName"), "0");
            }
            return old("ok");
        });
        // a member answers the group call or broadcast: they are in it (activetype 1) and its owner hears so
        s.service("appPushService", "appGroupCallUp", req -> {
            Map<String, Object> c = store.find("groupCalls", "roomId", req.param("roomID"));
            if (c == null || !Boolean.TRUE.equals(c.get("open"))) {
                return row("code", "1", "rsl", "通话已结束");
            }
            answer(store, c, Auth.user(store, req).get("loginName"), "1");
            return old("ok");
        });
        // the members of the group but its owner, with their state in the group's latest call
        s.service("appPushService", "listChatMemberStatus", req -> {
            Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupid"));
            List<Map<String, Object>> calls = store.where("groupCalls", "groupId", req.param("groupid"));
            Map<String, Object> c = calls.isEmpty() ? null : calls.get(calls.size() - 1);
            List<Map<String, Object>> rsl = new ArrayList<>();
            for (Map<String, Object> u : g == null ? new ArrayList<Map<String, Object>>() : users(store, g.get("members"))) {
                Map<String, Object> m = c == null ? null : find(store, c, u.get("loginName"));
                if (!u.get("loginName").equals(g.get("owner")) && has(u.get("name"), req.param("membername"))) {
                    rsl.add(row("userid", u.get("id"), "memberid", u.get("loginName"), "username", u.get("name"),
                            "mingcheng", u.get("postName"), "photourl", u.get("photo"), "telephone", u.get("telephone"),
                            "groupid", g.get("groupid"), "owner", g.get("owner"), "roomid", m == null ? null : m.get("roomId"),
                            "activetype", m == null ? 0 : m.get("activetype"), "banned", m == null ? "00" : m.get("banned")));
                }
            }
            return old(rsl);
        });
        // banned: 12 / 02 video on / off, 11 / 01 speaking allowed / muted. The owner sets it for a member (or all
        // with isall=1); a member asks the owner for it.
        s.service("appPushService", "changeChatgroup", req -> {
            Map<String, Object> me = Auth.user(store, req);
            Map<String, Object> c = store.find("groupCalls", "roomId", req.param("roomid"));
            String banned = req.param("banned", "");
            if (c == null || !banned.matches("[01][12]")) {
                return row("code", "1", "rsl", "通话已结束");
            }
            if (!me.get("loginName").equals(c.get("owner"))) {
                push(store, c.get("owner"), "speak", row("fromUsername", me.get("loginName"), "banned", banned));
                return old("ok");
            }
            for (Map<String, Object> m : store.where("groupCallMembers", "roomId", c.get("roomId"))) {
                if ("1".equals(req.param("isall")) || m.get("memberid").equals(req.param("membername"))) {
                    String was = (String) m.get("banned");
                    m.put("banned", banned.endsWith("2") ? banned.charAt(0) + was.substring(1)
                            : was.substring(0, 1) + (banned.charAt(0) == '0' ? "1" : "0"));
                    push(store, m.get("memberid"), "speak", row("fromUsername", c.get("owner"), "banned", banned));
                }
            }
            return old("ok");
        });
    }

    /** A 1:1 call from one user to another: code 1 rings the callee, 0 offline, "" busy in another call. */
    private static Map<String, Object> call(Store store, Map<String, Object> me, Map<String, Object> to, String type) {
        if (to == null || store.find("tokens", "userId", to.get("id")) == null) {
            return row("code", "0");
        }
        for (Map<String, Object> c : store.where("calls", "open", true)) {
            if (c.get("from").equals(to.get("loginName")) || c.get("to").equals(to.get("loginName"))) {
                return row("code", "");
            }
        }
        Map<String, Object> c = store.insert("calls", row("roomId", store.nextId(), "token", UUID.randomUUID().toString(),
                "from", me.get("loginName"), "to", to.get("loginName"), "type", type, "open", true));
        push(store, to.get("loginName"), "call", row("fromid", me.get("id"), "fromName", me.get("loginName"),
                "createName", me.get("name"), "roomID", c.get("roomId"), "token", c.get("token"), "type", type));
        return row("code", "1", "roomId", c.get("roomId"), "token", c.get("token"));
    }

    /** hangOnJpush: the answer (1) or hang-up (0) reaches the other side of a 1:1 call, or a group call's owner. */
    static void hang(Store store, Map<String, Object> me, Req req) {
        Map<String, Object> group = store.find("groupCalls", "roomId", req.param("roomId"));
        if (group != null) {
            answer(store, group, me.get("loginName"), req.param("hangType"));
            return;
        }
        Map<String, Object> c = store.find("calls", "roomId", req.param("roomId"));
        if (c != null && "0".equals(req.param("hangType"))) {
            c.put("open", false);
        }
        push(store, req.param("toUser"), "hang", row("fromid", me.get("id"), "fromName", me.get("loginName"),
                "createName", me.get("name"), "roomID", req.param("roomId"), "hangType", req.param("hangType")));
    }

    /** A member answers (1) or leaves (0) a group call: their state in it changes and its owner gets a push. */
    private static void answer(Store store, Map<String, Object> c, Object member, String hangType) {
        state(store, c, member).put("activetype", "1".equals(hangType) ? 1 : 0);
        push(store, c.get("owner"), "groupHang", row("hangType", hangType, "pushtype", c.get("pushtype"), "isOwner", "0",
                "roomID", c.get("roomId"), "token", c.get("token")));
    }

    /** Rings the called members of a group call; returns the invitation (the caller's ring screen reads it too). */
    private static Map<String, Object> invite(Store store, Map<String, Object> me, Map<String, Object> c, List<Object> members) {
        Map<String, Object> invitation = row("fromid", me.get("id"), "fromName", me.get("loginName"), "createName", me.get("name"),
                "roomID", c.get("roomId"), "token", c.get("token"), "type", "1", "pushtype", c.get("pushtype"), "groupid", c.get("groupId"));
        for (Object m : members) {
            state(store, c, m).put("activetype", 0);
            push(store, m, "call", invitation);
        }
        return invitation;
    }

    private static Map<String, Object> find(Store store, Map<String, Object> c, Object member) {
        for (Map<String, Object> m : store.where("groupCallMembers", "roomId", c.get("roomId"))) {
            if (m.get("memberid").equals(member)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> state(Store store, Map<String, Object> c, Object member) {
        Map<String, Object> m = find(store, c, member);
        return m != null ? m : store.insert("groupCallMembers", row("roomId", c.get("roomId"), "memberid", member,
                "activetype", 0, "banned", "00"));
    }

    static void push(Store store, Object toAlias, String kind, Map<String, Object> message) {
        store.insert("pushes", row("toAlias", toAlias, "action", MESSAGE, "text", PlatformServer.GSON.toJson(message),
                "extras", PlatformServer.GSON.toJson(row("kind", kind))));
    }

    private static void group(Store store, Object name, Object desc, Object owner, String members, Object type, int maxusers) {
        List<Object> all = new ArrayList<>();
        all.add(owner);
        for (String m : members.split(",")) {
            if (!all.contains(m)) {
                all.add(m);
            }
        }
        store.insert("chatGroups", row("groupid", store.nextId(), "groupname", name, "desc", desc, "owner", owner,
                "members", all, "type", type, "maxusers", maxusers));
    }

    @SuppressWarnings("unchecked")
    private static Object editMembers(Store store, Req req, boolean add) {
        Map<String, Object> g = store.find("chatGroups", "groupid", req.param("groupid"));
        if (g == null) {
            return fail("群组不存在");
        }
        List<Object> members = (List<Object>) g.get("members");
        for (String m : req.param("members", "").split(",")) {
            if (add && !members.contains(m) && store.find("users", "loginName", m) != null) {
                members.add(m);
            } else if (!add && !m.equals(g.get("owner"))) {
                members.remove(m);
            }
        }
        return ok(null);
    }

    private static List<Map<String, Object>> users(Store store, Object loginNames) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object name : (List<?>) loginNames) {
            Map<String, Object> u = store.find("users", "loginName", name);
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    private static Map<String, Object> member(Store store, Map<String, Object> u) {
        return row("id", u.get("id"), "name", u.get("name"), "nickname", u.get("name"), "loginName", u.get("loginName"),
                "easemobId", u.get("loginName"), "photo", u.get("photo"), "postName", u.get("postName"),
                "companyName", u.get("unitName"), "orgName", u.get("unitName"), "telephone", u.get("telephone"));
    }

    /** Whether the text holds the filter; no filter holds everywhere. */
    static boolean has(Object text, String filter) {
        return filter == null || String.valueOf(text).contains(filter);
    }

    static Map<String, Object> fail(String message) {
        return row("status", 40001, "message", message, "data", null);
    }
}
