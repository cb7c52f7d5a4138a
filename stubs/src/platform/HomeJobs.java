// Part of the platform server stand-in: the account, home and settings jobs: avatar, logout, the hand-over, visitor
// and census scans, the guard code, the training page, staff approvals with their posts, and the alarm hosts.
package platform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.page;
import static platform.Store.row;

class HomeJobs {
    private static final List<String> NEW_STAFF = Arrays.asList("0", "1", "2", "3", "4");
    /** The staff detail's keys and the users-table fields they come from. */
    private static final String[] DETAIL = {"id", "id", "name", "name", "sex", "sex", "unitname", "unitName",
            "orgname", "unitName", "guard_cert", "guardCert", "position", "position", "emergency_contact_person",
            "emergencyContact", "emergency_contact_tel", "emergencyTel", "hiredate", "hiredate", "period", "period",
            "birthday", "birthday", "examdate", "examdate", "photo", "photo", "status", "status", "type", "type",
            "telephone", "telephone", "id_card", "idCard"};

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/admin/userdata/editPhoto/", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            user.put("photo", req.lastSegment());
            return ok(row("photo", req.lastSegment()));
        });
        s.path("/safe/mcs", req -> Registration.rsl("E892".equals(req.param("t")) ? "success" : "error"));
        // the incoming guard scans the hand-over record's code and gets the outgoing guard's duty log
        s.path("/api/oa/oaAdvancePostRecord/changeDaff", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            Map<String, Object> record = store.find("advanceRecords", "id", req.param("recordId"));
            if (record == null || record.get("receiverId") != null) {
                return fail(record == null ? "交接班记录不存在" : "该班次已交接");
            }
            record.putAll(row("receiverId", user.get("id"), "receiverName", user.get("name"), "receiveLng",
                    req.param("lng"), "receiveLat", req.param("lat"), "receiveAddress", req.param("address"),
                    "imageIds", req.param("imageIds")));
            StringBuilder log = new StringBuilder();
            for (Map<String, Object> entry : store.where("postRecords", "creatorId", record.get("creatorId"))) {
                log.append(entry.get("content")).append('\n');
            }
            return ok(row("id", record.get("id"), "content", log.toString().trim()));
        });
        s.path("/api/visitant/visitorApply/visitorApply/scanVisitor", req -> {
            boolean byUser = req.param("userId") != null;
            for (Map<String, Object> apply : store.where("visitorApplies", byUser ? "userId" : "id",
                    req.param(byUser ? "userId" : "visitorApplyId"))) {
                if ("1".equals(String.valueOf(apply.get("status")))) {
                    return ok(apply);
                }
            }
            return fail("访客未通过审核");
        });
        s.path("/api/visitant/visitorApply/visitorApply/findUserInfoByAccountId", req ->
                ok(row("placeName", Auth.user(store, req).get("unitName"))));
        s.path("/api/visitant/censusSurvey/censusSurvey/insertCensusSurvey", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            Map<String, Object> info = store.find("censusInfos", "id", req.param("censusInfoId"));
            if (info == null) {
                return fail("普查信息不存在");
            }
            store.insert("censusSurveys", row("censusInfoId", info.get("id"), "creatorId", user.get("id"),
                    "remark", req.param("remark"), "lng", req.param("lng"), "lat", req.param("lat"),
                    "lngLatName", req.param("lngLatName"), "residentName", info.get("residentName"),
                    "residentTel", info.get("residentTel"), "addressInfo", info.get("addressInfo"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return ok(null);
        });
        s.path("/api/visitant/censusSurvey/censusSurvey/findCensusSurveyList", req -> {
            Map<String, Object> user = Auth.signedIn(store, req);
            if (user == null) {
                return Account.expired();
            }
            List<Map<String, Object>> mine = store.where("censusSurveys", "creatorId", user.get("id"));
            Collections.reverse(mine);
            return ok(row("total", mine.size(), "rows", page(mine, req.intParam("page", 1), req.intParam("limit", 10))));
        });
        s.path("/pages/ets-training/course/list", req -> {
            StringBuilder html = new StringBuilder("<html><body><h3>培训课程</h3><ul>");
            for (Map<String, Object> course : new ArrayList<>(store.table("courses"))) {
                html.append("<li>").append(course.get("title")).append("</li>");
            }
            return html.append("</ul></body></html>").toString();
        });

        s.service("UserInfoBaseService", "countNewUser", req ->
                Registration.rsl(row("count", staff(store, req, "100").size())));
        s.service("UserInfoBaseService", "loadUserinfo", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : staff(store, req, req.param("status"))) {
                if (String.valueOf(u.get("name")).contains(req.param("searchkey", ""))) {
                    rows.add(row("id", u.get("id"), "name", u.get("name"), "orgname", u.get("unitName"),
                            "photo", u.get("photo"), "status", u.get("status"), "type", u.get("type")));
                }
            }
            return Registration.rsl(row("rows", page(rows, req.intParam("page", 1), req.intParam("rows", 10))));
        });
        s.service("UserInfoBaseService", "updateStatus", req -> {
            Map<String, Object> user = store.find("users", "id", req.param("id"));
            if (user == null) {
                return Registration.rsl("error");
            }
            user.put("status", req.param("status"));
            return Registration.rsl("ok");
        });
        s.service("UserInfoBaseService", null, req -> {
            Map<String, Object> user = store.find("users", "id", req.param("mid"));
            if (user == null) {
                return row("code", "X003");
            }
            Map<String, Object> detail = row();
            for (int i = 0; i < DETAIL.length; i += 2) {
                detail.put(DETAIL[i], user.get(DETAIL[i + 1]) == null ? "" : String.valueOf(user.get(DETAIL[i + 1])));
            }
            return Registration.rsl(detail);
        });
    }

    /** The caller's unit's staff: assigned ones (status 10) or those still joining (status 100). */
    private static List<Map<String, Object>> staff(Store store, Req req, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : store.where("users", "unitId", Auth.user(store, req).get("unitId"))) {
            String st = String.valueOf(u.get("status"));
            if ("100".equals(status) ? NEW_STAFF.contains(st) : st.equals(status)) {
                out.add(u);
            }
        }
        return out;
    }

    private static Map<String, Object> fail(String message) {
        return Account.status(50001, message, null);
    }
}
