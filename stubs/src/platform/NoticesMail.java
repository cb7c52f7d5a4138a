// Part of the platform server stand-in: notices (sending right, receiver tree, boxes, detail, draft and publish with
// read receipts), mail (boxes, detail, send, drafts, scheduled time, receivers, groups) and their attachments.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.old;
import static platform.Store.page;
import static platform.Store.row;

class NoticesMail {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.service("MessagemailService", "isMyAuthoBySendMes", req ->
                row("rsl", store.find("noticeSenders", "userId", Auth.user(store, req).get("id")) != null));
        // organisations with their people; a person's orgid is the user id the notice goes to
        s.service("MessagemailService", "getTree", req -> {
            String key = req.param("searchKey", "");
            List<Map<String, Object>> nodes = new ArrayList<>();
            long nid = 0;
            for (Map<String, Object> org : new ArrayList<>(store.table("orgs"))) {
                long orgNid = ++nid;
                List<Map<String, Object>> people = new ArrayList<>();
                for (Map<String, Object> u : store.where("users", "unitId", org.get("id"))) {
                    if (String.valueOf(u.get("name")).contains(key)) {
                        people.add(row("nid", ++nid, "pid", orgNid, "title", u.get("name"), "types", 1, "orgid", u.get("id")));
                    }
                }
                if (!people.isEmpty() || String.valueOf(org.get("name")).contains(key)) {
                    nodes.add(row("nid", orgNid, "pid", 0, "title", org.get("name"), "types", 0, "orgid", org.get("id")));
                    nodes.addAll(people);
                }
            }
            return row("rsl", row("data", nodes));
        });
        s.service("MessagemailService", null, req -> {
            Map<String, Object> user = Auth.user(store, req);
            String me = String.valueOf(user.get("id"));
            if (req.path.endsWith("/ecs")) {
                Map<String, Object> n = "E895".equals(req.param("t")) ? store.find("notices", "id", req.param("id")) : null;
                if (n == null) {
                    n = store.insert("notices", row("id", req.param("id"), "senderId", me, "sendername", user.get("name")));
                }
                for (String k : new String[]{"mtitle", "messagemail_mcontent", "remark", "org_ids", "org_names", "savestate"}) {
                    n.put(k, req.param(k));
                }
                n.put("sendtime", System.currentTimeMillis());
                if ("1".equals(req.param("savestate"))) {
                    store.table("noticeReceipts").removeAll(store.where("noticeReceipts", "mid", n.get("id")));
                    for (String id : req.param("org_ids", "").split(",")) {
                        Map<String, Object> u = store.find("users", "id", id);
                        if (u != null) {
                            store.insert("noticeReceipts", row("mid", n.get("id"), "receiverid", id,
                                    "receivername", u.get("name"), "rtime", null));
                        }
                    }
                }
                return row("code", "0");
            }
            if (req.path.endsWith("/vcs")) {
                Map<String, Object> out = new LinkedHashMap<>(store.find("notices", "id", req.param("mid")));
                StringBuilder names = new StringBuilder();
                for (Map<String, Object> r : store.where("noticeReceipts", "mid", req.param("mid"))) {
                    if (me.equals(String.valueOf(r.get("receiverid"))) && r.get("rtime") == null) {
                        r.put("rtime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
                    }
                    names.append(names.length() == 0 ? "" : ",").append(r.get("receivername"));
                }
                out.put("receivernames", names.toString());
                out.put("sendtime", time(((Number) out.get("sendtime")).longValue(), "yyyy-MM-dd'T'HH:mm:ssXXX"));
                return old(out);
            }
            String type = req.param("type", "1");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : new ArrayList<>(store.table("notices"))) {
                Map<String, Object> receipt = null;
                for (Map<String, Object> r : store.where("noticeReceipts", "mid", n.get("id"))) {
                    if (me.equals(String.valueOf(r.get("receiverid")))) {
                        receipt = r;
                    }
                }
                boolean published = "1".equals(String.valueOf(n.get("savestate")));
                if ("1".equals(type) ? published && receipt != null
                        : me.equals(String.valueOf(n.get("senderId"))) && published == "2".equals(type)) {
                    Map<String, Object> r = new LinkedHashMap<>(n);
                    r.put("readstate", receipt != null && receipt.get("rtime") != null ? 1 : 0);
                    r.put("fujian", store.where("files", "owner", n.get("id")).size());
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> ((Number) r.get("sendtime")).longValue()).reversed());
            return old(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("rows", 10))));
        });
        // the file list (FilemanagerService) and /safe/downloadFile: see Training; uploads: see ScreensA

        s.path("/api/oa/mail/inbox", req -> box(store, req, "in"));
        s.path("/api/oa/mail/outbox", req -> box(store, req, "2"));
        s.path("/api/oa/mail/drafts", req -> box(store, req, "0"));
        s.path("/api/oa/mail/mailInfo/", req -> {
            Map<String, Object> m = store.find("mailMessages", "id", req.lastSegment());
            if (m == null) {
                return Account.status(50001, "no such mail", null);
            }
            Map<String, Object> d = delivery(store, m.get("id"), Auth.user(store, req).get("id"));
            if (d != null) {
                d.put("read", true);
            }
            List<Map<String, Object>> quoted = new ArrayList<>();
            for (Map<String, Object> p = store.find("mailMessages", "id", m.get("fromId")); p != null;
                 p = store.find("mailMessages", "id", p.get("fromId"))) {
                quoted.add(row("sendName", p.get("senderName"), "sendTime", p.get("sendTime"), "content", p.get("content")));
            }
            Map<String, Object> out = new LinkedHashMap<>(m);
            out.put("prototypeMail", quoted);
            return ok(out);
        });
        // a new mail or draft (POST), or a draft saved again or sent (PUT); mailState "2" sends, "0" keeps a draft
        PlatformServer.Handler save = req -> {
            Map<String, Object> user = Auth.user(store, req);
            JsonObject b = req.json();
            Map<String, Object> m = "PUT".equals(req.method) ? store.find("mailMessages", "id", text(b, "id")) : null;
            if (m == null) {
                m = store.insert("mailMessages", row("id", Long.valueOf(store.nextId()), "senderId", user.get("id"),
                        "senderName", user.get("name"), "fromId", Integer.valueOf(text(b, "fromId")),
                        "replyState", Integer.valueOf(text(b, "replyState")),
                        "fileCount", Integer.valueOf(text(b, "fileCount"))));
            }
            String sendTime = text(b, "sendTime");
            if (sendTime == null || sendTime.isEmpty()) {
                sendTime = time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            }
            StringBuilder names = new StringBuilder();
            List<String> receivers = new ArrayList<>();
            for (String id : text(b, "receiverIds").split(";")) {
                Map<String, Object> u = store.find("users", "id", id);
                if (u != null) {
                    receivers.add(id);
                    names.append(u.get("name")).append(';');
                }
            }
            m.put("title", text(b, "title"));
            m.put("content", text(b, "content"));
            m.put("receiverIds", text(b, "receiverIds"));
            m.put("receiverNames", names.toString());
            m.put("sendTime", sendTime);
            m.put("mailState", text(b, "mailState"));
            if (b.has("fileIdList")) {
                for (JsonElement id : b.getAsJsonArray("fileIdList")) {
                    attach(store, id.getAsString(), String.valueOf(m.get("id")));
                }
            }
            if ("2".equals(m.get("mailState"))) {
                long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sendTime).getTime();
                for (String id : receivers) {
                    store.insert("mails", row("mailId", m.get("id"), "receiverId", id, "read", false, "at", at));
                }
            }
            return ok(row("id", m.get("id")));
        };
        s.path("/api/oa/mail/app/outbox", save);
        s.path("/api/oa/mail/app/drafts", save);
        s.path("/api/oa/mail/app/mail", save);
        s.path("/api/oa/mail/findReceiverInfoByName", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : new ArrayList<>(store.table("users"))) {
                if (String.valueOf(u.get("name")).contains(req.param("searchKey", ""))) {
                    rows.add(row("id", u.get("id"), "name", u.get("name"), "orgName", u.get("unitName")));
                }
            }
            return ok(row("total", rows.size(), "rows", rows));
        });
        s.path("/api/oa/mailGroup/mailGroup", req -> {
            Map<String, Object> user = Auth.user(store, req);
            JsonObject b = req.json();
            if ("POST".equals(req.method)) {
                return ok(store.insert("mailGroups", row("mailGroupName", text(b, "mailGroupName"), "ownerId", user.get("id"))));
            }
            if ("PUT".equals(req.method)) {
                Map<String, Object> g = store.find("mailGroups", "id", text(b, "id"));
                if (g == null) {
                    return Account.status(50001, "no such group", null);
                }
                g.put("mailGroupName", text(b, "mailGroupName"));
                return ok(g);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : store.where("mailGroups", "ownerId", user.get("id"))) {
                Map<String, Object> r = new LinkedHashMap<>(g);
                r.put("mailGroupAccountList", store.where("mailGroupMembers", "mailGroupId", g.get("id")));
                rows.add(r);
            }
            return ok(row("total", rows.size(), "rows", rows));
        });
        s.path("/api/oa/mailGroup/mailGroup/", req -> {
            for (String id : req.lastSegment().split(",")) {
                store.table("mailGroups").remove(store.find("mailGroups", "id", id));
                store.table("mailGroupMembers").removeAll(store.where("mailGroupMembers", "mailGroupId", id));
            }
            return ok(null);
        });
    }

    /** Inbox ("in": delivered to the caller and due), outbox ("2") or drafts ("0") of the caller. */
    private static Object box(Store store, Req req, String box) {
        Object me = Auth.user(store, req).get("id");
        String key = req.param("searchKey", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : new ArrayList<>(store.table("mailMessages"))) {
            Map<String, Object> d = delivery(store, m.get("id"), me);
            boolean in = "in".equals(box) ? d != null && ((Number) d.get("at")).longValue() <= System.currentTimeMillis()
                    : String.valueOf(me).equals(String.valueOf(m.get("senderId"))) && box.equals(m.get("mailState"));
            if (in && (String.valueOf(m.get("title")) + m.get("senderName")).contains(key)) {
                rows.add(row("id", m.get("id"), "title", m.get("title"), "senderName", m.get("senderName"),
                        "receiveNames", m.get("receiverNames"), "sendTime", m.get("sendTime"),
                        "replyState", m.get("replyState"), "readState", d != null && Boolean.TRUE.equals(d.get("read")) ? 1 : 0,
                        "fileCount", m.get("fileCount")));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("sendTime"))).reversed());
        return ok(row("total", rows.size(), "rows", page(rows, req.intParam("page", 1), req.intParam("limit", 10))));
    }

    private static Map<String, Object> delivery(Store store, Object mailId, Object receiverId) {
        for (Map<String, Object> d : store.where("mails", "mailId", mailId)) {
            if (String.valueOf(receiverId).equals(String.valueOf(d.get("receiverId")))) {
                return d;
            }
        }
        return null;
    }

    /** Links the file to the mail; a file another record already holds (forwarded) is copied. */
    private static void attach(Store store, String fileId, String mailId) {
        Map<String, Object> f = store.find("files", "id", fileId);
        if (f == null || mailId.equals(f.get("value"))) {
            return;
        }
        if (f.get("value") != null) {
            Map<String, Object> copy = new LinkedHashMap<>(f);
            copy.remove("id");
            f = store.insert("files", copy);
            store.values.put("file:" + f.get("id"), store.values.get("file:" + fileId));
        }
        f.put("value", mailId);
    }

    private static String text(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : null;
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
