// Part of the platform server stand-in: reports (请示汇报): drafts, submitted reports with their review trail
// (agree, reject, forward), the receivers' read marks, and report attachments.
package platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.page;
import static platform.Store.row;

class Reports {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        // received (a receipt in "reports" for the caller), sent, and drafts
        s.path("/api/oa/reportApply/toMeApplys", req -> {
            Object me = Auth.user(store, req).get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> receipt : store.where("reports", "receiverId", me)) {
                Map<String, Object> apply = store.find("reportApplies", "id", receipt.get("reportId"));
                rows.add(item(apply, Boolean.TRUE.equals(receipt.get("read")) ? 1 : 0));
            }
            return page(req, rows);
        });
        s.path("/api/oa/reportApply/myApplys", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Object me = Auth.user(store, req).get("id");
            for (Map<String, Object> apply : store.where("reportApplies", "createId", me)) {
                rows.add(item(apply, 1));
            }
            return page(req, rows);
        });
        s.path("/api/oa/reportDraft/list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> draft : store.where("reportDrafts", "createId", Auth.user(store, req).get("id"))) {
                rows.add(item(draft, 1));
            }
            return page(req, rows);
        });
        s.path("/api/oa/reportDraft/view/", req -> {
            Map<String, Object> draft = store.find("reportDrafts", "id", req.lastSegment());
            if (draft == null) {
                return row("status", 50001, "message", "草稿不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(draft);
            data.put("fileInfoList", files(store, draft.get("fileIds")));
            return ok(data);
        });
        s.path("/api/oa/reportDraft/save", req -> {
            Map<String, Object> draft = row("createId", Auth.user(store, req).get("id"), "createTime", now());
            store.insert("reportDrafts", fill(store, draft, req.json()));
            return ok(null);
        });
        s.path("/api/oa/reportDraft/update", req -> {
            JsonObject body = req.json();
            Map<String, Object> draft = store.find("reportDrafts", "id", body.get("id").getAsString());
            if (draft == null) {
                return row("status", 50001, "message", "草稿不存在");
            }
            fill(store, draft, body);
            return ok(null);
        });
        s.path("/api/oa/reportApply/add", req -> {
            Map<String, Object> user = Auth.user(store, req);
            JsonObject body = req.json();
            Map<String, Object> apply = fill(store, row("createId", user.get("id"), "createName", user.get("name"),
                    "createTime", now(), "state", 1), body);
            apply.put("handlerId", apply.get("toId"));
            List<Map<String, Object>> trail = new ArrayList<>();
            trail.add(row("createName", user.get("name"), "toName", apply.get("toName"), "createTime", now(),
                    "remark", "提出汇报", "applyState", 0));
            apply.put("reportApplyInfoList", trail);
            store.insert("reportApplies", apply);
            store.insert("reports", row("reportId", apply.get("id"), "receiverId", apply.get("toId"), "read", false));
            if (body.has("draftId")) {
                store.table("reportDrafts").remove(store.find("reportDrafts", "id", body.get("draftId").getAsString()));
            }
            return ok(null);
        });
        // a report as its receiver or writer sees it; the receiver's copy is now read
        s.path("/api/oa/reportApply/apply/", req -> {
            Map<String, Object> apply = store.find("reportApplies", "id", req.lastSegment());
            if (apply == null) {
                return row("status", 50001, "message", "汇报不存在");
            }
            Object me = Auth.user(store, req).get("id");
            for (Map<String, Object> receipt : store.where("reports", "reportId", apply.get("id"))) {
                if (String.valueOf(me).equals(String.valueOf(receipt.get("receiverId")))) {
                    receipt.put("read", true);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>(apply);
            data.put("hander", String.valueOf(me).equals(String.valueOf(apply.get("handlerId"))));
            data.put("fileInfoList", files(store, apply.get("fileIds")));
            return ok(data);
        });
        // applyState 1 agree, 3 reject, 2 forward to toId; only the one the report waits for may decide
        s.path("/api/oa/reportApplyInfo/verify", req -> {
            Map<String, Object> user = Auth.user(store, req);
            Map<String, Object> apply = store.find("reportApplies", "id", req.param("reportId"));
            if (apply == null || !String.valueOf(user.get("id")).equals(String.valueOf(apply.get("handlerId")))) {
                return row("status", 50000, "message", "该汇报无需您审批");
            }
            String state = req.param("applyState", "");
            Map<String, Object> to = "2".equals(state) ? store.find("users", "id", req.param("toId")) : null;
            if ("2".equals(state) && to == null) {
                return row("status", 50000, "message", "请选择转发人");
            }
            apply.put("state", "1".equals(state) ? 2 : "3".equals(state) ? 3 : 4);
            apply.put("handlerId", to == null ? null : to.get("id"));
            ((List<Map<String, Object>>) apply.get("reportApplyInfoList")).add(row("createName", user.get("name"),
                    "toName", to == null ? "" : to.get("name"), "createTime", now(), "remark", req.param("remark"),
                    "applyState", Integer.valueOf(state)));
            if (to != null) {
                store.insert("reports", row("reportId", apply.get("id"), "receiverId", to.get("id"), "read", false));
            }
            return ok(null);
        });
        s.path("/api/filemanage/attachmentManage/", req -> {
            Map<String, Object> file = store.find("files", "id", req.lastSegment());
            if (!"DELETE".equals(req.method) || file == null) {
                return row("status", 50001, "message", "附件不存在");
            }
            store.table("files").remove(file);
            store.values.remove("file:" + req.lastSegment());
            return ok(null);
        });
    }

    /** A list row: the record's own fields, its attachment count and read mark. */
    private static Map<String, Object> item(Map<String, Object> r, int readState) {
        return row("id", r.get("id"), "title", r.get("title"), "createName", r.get("createName"),
                "toName", r.get("toName"), "createTime", r.get("createTime"), "fileCount", r.get("fileCount"), "state", r.get("state"),
                "readState", readState);
    }

    /** The newest first, filtered by the search key, one page of "limit" rows. */
    private static Map<String, Object> page(Req req, List<Map<String, Object>> all) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : all) {
            if (String.valueOf(r.get("title")).contains(req.param("searchKey", ""))) {
                rows.add(0, r);
            }
        }
        int limit = req.intParam("limit", 10);
        int from = Math.min(rows.size(), (req.intParam("page", 1) - 1) * limit);
        return ok(row("total", rows.size(), "rows", rows.subList(from, Math.min(rows.size(), from + limit))));
    }

    /** Copies the report fields the app sends; the receiver's name comes from the users. */
    private static Map<String, Object> fill(Store store, Map<String, Object> target, JsonObject body) {
        for (String key : new String[]{"title", "content", "toId", "fileIds", "reportType", "mno"}) {
            JsonElement v = body.get(key);
            boolean none = v == null || v.isJsonNull() || key.equals("mno") && v.getAsString().isEmpty();
            target.put(key, none ? null : v.getAsString());
        }
        Map<String, Object> to = store.find("users", "id", target.get("toId"));
        target.put("toName", to == null ? null : to.get("name"));
        target.put("fileCount", files(store, target.get("fileIds")).size());
        return target;
    }

    /** The attachments named in a comma list of ids. */
    private static List<Map<String, Object>> files(Store store, Object fileIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : String.valueOf(fileIds).split(",")) {
            Map<String, Object> f = store.find("files", "id", id);
            if (f != null) {
                String name = String.valueOf(f.get("name"));
                out.add(row("id", f.get("id"), "name", name, "suffix", name.substring(name.lastIndexOf('.') + 1)));
            }
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
