// Part of the platform server stand-in: suggestions, task receivers, reviewers, mail group members, notice
// receipts, patrol points, event reports, file uploads and attachments, choice lists, and question pages and answers.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.old;
import static platform.Store.row;

class ScreensA {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.service("CommentService", null, req -> {
            Map<String, Object> user = Auth.user(store, req);
            Object me = user.get("id");
            if (req.path.endsWith("/ecs")) {
                store.insert("suggestions", row("title", req.param("title"), "content", req.param("content"),
                        "ishide", req.intParam("ishide", 0), "personid", me, "personname", user.get("name"),
                        "unitId", user.get("unitId"), "createtime", System.currentTimeMillis(), "viewpersionid", null));
                return old("success");
            }
            if (req.path.endsWith("/vcs")) {
                Map<String, Object> row = store.find("suggestions", "id", req.param("mid"));
                if (row != null && row.get("viewpersionid") == null && !String.valueOf(me).equals(String.valueOf(row.get("personid")))) {
                    row.put("viewpersionid", me);
                }
                return old(row);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean mine = "yes".equals(req.param("ismine"));
            for (Map<String, Object> row : store.where("suggestions", "unitId", user.get("unitId"))) {
                if (mine == String.valueOf(me).equals(String.valueOf(row.get("personid")))) {
                    rows.add(0, row);
                }
            }
            return old(row("total", rows.size(), "rows", rows));
        });
        s.path("/api/oa/taskCenter/executeList", req -> {
            Map<String, Object> user = Auth.user(store, req);
            String type = req.param("type", "0");
            String table = "0".equals(type) ? "projects" : "1".equals(type) ? "posts" : "users";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where(table, "2".equals(type) ? "unitId" : "orgId", user.get("unitId"))) {
                rows.add(row("id", row.get("id"), "name", row.get("name"), "orgNumber", user.get("unitId"), "isched", false));
            }
            return ok(rows);
        });
        s.path("/api/oa/reportApply/verifyPagePerson", req -> {
            Map<String, Object> user = Auth.user(store, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("users", "unitId", user.get("unitId"))) {
                if (row != user) {
                    rows.add(row("id", row.get("id"), "name", row.get("name"), "companyName", row.get("unitName")));
                }
            }
            int limit = req.intParam("limit", 10);
            int from = Math.min(rows.size(), (req.intParam("page", 1) - 1) * limit);
            return ok(row("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + limit))));
        });
        s.path("/api/oa/mailGroupAccount/mailGroupAccount/", req -> {
            if ("DELETE".equals(req.method)) {
                for (String id : req.lastSegment().split(",")) {
                    store.table("mailGroupMembers").remove(store.find("mailGroupMembers", "id", id));
                }
                return ok(null);
            }
            return ok(store.where("mailGroupMembers", "mailGroupId", req.lastSegment()));
        });
        s.path("/api/oa/mailGroupAccount/mailGroupAccount", req -> {
            JsonObject body = req.json();
            for (String id : body.get("accountIds").getAsString().split(",")) {
                Map<String, Object> u = store.find("users", "id", id);
                if (u != null) {
                    store.insert("mailGroupMembers", row("mailGroupId", body.get("mailGroupId").getAsString(),
                            "accountId", id, "name", u.get("name"), "orgName", u.get("unitName")));
                }
            }
            return ok(null);
        });
        s.service("MessagemailService", "loadAppRecer", req -> {
            boolean read = "1".equals(req.param("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("noticeReceipts", "mid", req.param("mid"))) {
                if (read == (row.get("rtime") != null)) {
                    rows.add(row);
                }
            }
            return old(row("data", row("total", rows.size(), "rows", rows)));
        });
        s.path("/api/patrol/patrolPoint/app/checkPatrolPoint", req ->
                ok(row("rows", store.where("patrolPoints", "userId", Auth.user(store, req).get("id")))));
        s.path("/api/command/ccmEventPer/projectType", req -> ok(store.table("eventRanges")));
        s.path("/api/admin/dict/findDictListAndSelectedInfo", req -> ok(store.where("dicts", "type", req.param("type"))));
        PlatformServer.Handler upload = req -> {
            List<Map<String, Object>> saved = new ArrayList<>();
            for (Req.Upload file : req.files) {
                Map<String, Object> f = store.insert("files", row("name", file.name, "originName", file.name,
                        "suffix", file.name.substring(file.name.lastIndexOf('.') + 1), "dir", req.param("dir"),
                        "tableMno", req.param("tableMno"), "value", req.param("value")));
                store.values.put("file:" + f.get("id"), file.bytes);
                saved.add(f);
            }
            return ok(saved);
        };
        s.path("/api/filemanage/attachmentManage/upload", upload);
        s.path("/api/filemanage/attachmentManage/register/upload", upload);
        s.path("/api/filemanage/attachmentManage/getAttachments", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : store.where("files", "value", req.param("value"))) {
                if (req.param("tableMno") == null || String.valueOf(f.get("tableMno")).equals(req.param("tableMno"))) {
                    rows.add(f);
                }
            }
            return ok(rows);
        });
        s.path("/api/filemanage/attachmentManage/register/download/", req -> {
            Object bytes = store.values.get("file:" + req.lastSegment());
            return bytes == null ? row("status", 50001, "message", "no such file") : bytes;
        });
        PlatformServer.Handler upEvent = req -> {
            Map<String, Object> user = req.path.contains("/noToken/") ? row() : Auth.user(store, req);
            Map<String, Object> event = row("eventPerStatus", 0, "createName", user.get("name"), "creatorId", user.get("id"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                if (e.getKey().equals("fileIdList")) {
                    for (JsonElement id : e.getValue().getAsJsonArray()) {
                        Map<String, Object> file = store.find("files", "id", id.getAsString());
                        if (file != null) {
                            files.add(file);
                        }
                    }
                } else if (!e.getValue().isJsonNull()) {
                    event.put(e.getKey(), e.getValue().getAsString());
                }
            }
            event.put("help", "1".equals(event.get("help")) ? 1 : 0);
            event.put("files", files);
            store.insert("events", event);
            return ok(row("id", event.get("id")));
        };
        s.path("/api/command/ccmEventPer/upEvent", upEvent);
        s.path("/api/command/ccmEventPer/noToken/upEvent", upEvent);
        s.service("TimuxuanxiangService", null, req -> {
            List<Map<String, Object>> rows = store.where("timuOptions", "timuxinxiid", req.param("timuxinxiid"));
            return old(row("total", rows.size(), "rows", rows));
        });
        s.service("TimuxinxiService", null, req -> old(store.find("timu", "id", req.param("mid"))));
        s.service("WenxunjieguoService", null, req -> {
            for (int i = 0; i < req.intParam("timushu", 0); i++) {
                if (req.param("timuxinxiid" + i) != null) {
                    store.insert("stageAnswers", row("wenxunjiluid", req.param("wenxunjiluid"),
                            "userid", req.param("wenxunduixiangid"), "timuxinxiid", req.param("timuxinxiid" + i),
                            "timu", req.param("timu" + i), "xuanzexuanxiangid", req.param("xuanzexuanxiangid" + i),
                            "xuanzexuanxiang", req.param("xuanzexuanxiang" + i)));
                }
            }
            return row("rsl", true);
        });
        s.service("WenxunduixiangService", null, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : store.where("stageAnswers", "wenxunjiluid", req.param("wenxunjiluid"))) {
                if (String.valueOf(row.get("userid")).equals(req.param("userid"))) {
                    rows.add(row);
                }
            }
            return old(row("rows", rows));
        });
    }
}
