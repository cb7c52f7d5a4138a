// Part of the platform server stand-in: the knowledge base (categories, items, attachments, download records and
// the file download), exams (lists, start, questions page by page, answers, time limit, hand-in and score) and
// stage inquiries.
package platform;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.Store.row;

class Training {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.service("DictionaryService", "getDictionary", req -> rows(store.where("dictionary", "ek", req.param("ek"))));
        // items of a category (type) or found by title (biaoti), one page of "rows"
        s.service("ZhishikuService", null, req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (store.table("knowledge")) {
                for (Map<String, Object> k : store.table("knowledge")) {
                    if (String.valueOf(k.get("biaoti")).contains(req.param("biaoti", ""))
                            && (req.param("type", "").isEmpty() || req.param("type").equals(k.get("type")))) {
                        found.add(item(store, k));
                    }
                }
            }
            int size = req.intParam("rows", 1000);
            int from = Math.min(found.size(), (req.intParam("page", 1) - 1) * size);
            return rows(found.subList(from, Math.min(found.size(), from + size)));
        });
        // the files of a record: linked by "value" (knowledge items) or "owner" (/safe/UpServerNew uploads)
        s.service("FilemanagerService", null, req -> {
            String value = req.param("value", "");
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (store.table("files")) {
                for (Map<String, Object> f : store.table("files")) {
                    if (value.equals(String.valueOf(f.get("value"))) || value.equals(String.valueOf(f.get("owner")))) {
                        String name = String.valueOf(f.get(f.get("customname") != null ? "customname" : "name"));
                        out.add(row("id", f.get("id"), "customname", name, "filename", name,
                                "filesize", f.get("filesize"), "suffix", name.substring(name.lastIndexOf('.') + 1),
                                "value", value));
                    }
                }
            }
            return rows(out);
        });
        s.path("/safe/downloadFile", req -> {
            Object bytes = store.values.get("file:" + req.param("id"));
            Map<String, Object> file = store.find("files", "id", req.param("id"));
            return bytes != null ? bytes : file != null && file.get("content") != null
                    ? String.valueOf(file.get("content")).getBytes(StandardCharsets.UTF_8) : row("rsl", "X003");
        });
        s.service("ZhishikuService", "doCreateDownloadRecord", req -> {
            Object me = Auth.user(store, req).get("id");
            if (record(store, me, req.param("filemanagerid")) == null) {
                store.insert("downloadRecords", row("userId", me, "filemanagerid", req.param("filemanagerid"),
                        "value", req.param("value")));
            }
            return row("rsl", row("success", 1));
        });
        // the items the caller downloaded files of, and the files of one of them
        s.service("ZhishikuService", "getDownloaRecord", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> r : store.where("downloadRecords", "userId", Auth.user(store, req).get("id"))) {
                Map<String, Object> k = store.find("knowledge", "id", r.get("value"));
                if (k != null && !seen.contains(k.get("id"))
                        && String.valueOf(k.get("biaoti")).contains(req.param("biaoti", ""))) {
                    seen.add(k.get("id"));
                    out.add(item(store, k));
                }
            }
            return row("rsl", out);
        });
        s.service("ZhishikuService", "getDownloaRecordInfo", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : store.where("downloadRecords", "userId", Auth.user(store, req).get("id"))) {
                Map<String, Object> f = store.find("files", "id", r.get("filemanagerid"));
                if (f != null && String.valueOf(r.get("value")).equals(req.param("id"))) {
                    out.add(row("filename", f.get("customname"), "filesize", String.valueOf(f.get("filesize"))));
                }
            }
            return row("rsl", out);
        });

        // exams: "exams" (the test), "examQuestions" (in shunxu order), "examPersons" (who takes it: state 0 not
        // started, 1 started at startedAt, 2 handed in with personScore), "examAnswers" (checked, state 1 right)
        s.service("KaoheinfoService", "findKaohe", req -> {
            boolean done = "2".equals(req.param("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : store.where("examPersons", "userId", Auth.user(store, req).get("id"))) {
                int state = state(p);
                Map<String, Object> exam = store.find("exams", "id", p.get("kaoheid"));
                if (exam != null && done == (state == 2)) {
                    Map<String, Object> r = new LinkedHashMap<>(exam);
                    int count = store.where("examQuestions", "kaoheid", exam.get("id")).size();
                    int answered = store.where("examAnswers", "personId", p.get("id")).size();
                    r.put("count", String.valueOf(count));
                    r.put("num", String.valueOf(Math.max(1, Math.min(answered + 1, count))));
                    r.put("type", state == 0 ? "0" : "1");
                    r.put("show", String.valueOf(p.get("show")));
                    r.put("personScore", p.get("personScore"));
                    out.add(0, r);
                }
            }
            int size = req.intParam("rows", 10);
            int from = Math.min(out.size(), (req.intParam("page", 1) - 1) * size);
            return row("rsl", out.subList(from, Math.min(out.size(), from + size)));
        });
        s.service("KaoheinfoService", "updateKaoheType", req -> {
            Map<String, Object> p = person(store, req);
            if (p != null) {
                p.put("show", "1");
            }
            return row("rsl", row("success", p == null ? 0 : 1));
        });
        // type 1 starts the exam, type 2 hands it in and scores it
        s.service("KaoheinfoService", "updateKaohePersonnel", req -> {
            Map<String, Object> p = person(store, req);
            if (p == null || state(p) == 2) {
                return row("rsl", row("success", 0, "msg", "考核已经完成"));
            }
            if ("1".equals(req.param("type"))) {
                if (state(p) == 0) {
                    p.put("state", 1);
                    p.put("startedAt", System.currentTimeMillis());
                    p.put("kaoHeDiDian", req.param("kaoHeDiDian"));
                }
                return row("rsl", row("success", 1, "msg", "开始考核"));
            }
            if (state(p) == 0) {
                return row("rsl", row("success", 0, "msg", "考核尚未开始"));
            }
            Map<String, Object> exam = store.find("exams", "id", p.get("kaoheid"));
            double score = 0;
            for (Map<String, Object> a : store.where("examAnswers", "personId", p.get("id"))) {
                Map<String, Object> q = store.find("examQuestions", "id", a.get("tmid"));
                if ("1".equals(a.get("state")) && q != null) {
                    score += Double.parseDouble(String.valueOf(exam.get("1".equals(String.valueOf(q.get("tixing")))
                            ? "radioscore" : "checkedscore")));
                }
            }
            p.put("state", 2);
            p.put("personScore", score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score));
            return row("rsl", row("success", 1, "msg", "交卷成功"));
        });
        // the time left: from now to the start plus the exam's minutes; none left once that has passed
        s.service("KaoheinfoService", "getKaoheTime", req -> {
            Map<String, Object> p = person(store, req);
            if (p == null || state(p) != 1) {
                return row("rsl", row("success", 2, "data", null));
            }
            long end = deadline(store, p);
            return row("rsl", System.currentTimeMillis() >= end ? row("success", 0, "data", null)
                    : row("success", 1, "data", row("starttime", System.currentTimeMillis(), "endtime", end)));
        });
        // question num (from 1) with the caller's answer; success 0 once the time is up and not handed in
        s.service("KaoheinfoService", "findKaokePersontm", req -> {
            Map<String, Object> p = person(store, req);
            Map<String, Object> exam = store.find("exams", "id", req.param("kaoheid"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> q : store.where("examQuestions", "kaoheid", req.param("kaoheid"))) {
                if (p != null && String.valueOf(q.get("shunxu")).equals(req.param("num"))) {
                    Map<String, Object> r = new LinkedHashMap<>(q);
                    Map<String, Object> a = answer(store, p, q.get("id"));
                    r.put("checked", a == null ? null : a.get("checked"));
                    r.put("state", a == null ? null : a.get("state"));
                    r.put("radioscore", exam.get("radioscore"));
                    r.put("checkedscore", exam.get("checkedscore"));
                    data.add(r);
                }
            }
            boolean over = p != null && state(p) == 1 && System.currentTimeMillis() >= deadline(store, p);
            return row("rsl", row("success", over ? 0 : 1, "msg", data.isEmpty() ? "没有该题" : "", "data", data));
        });
        s.service("KaoheinfoService", "updateTMInfo", req -> {
            Map<String, Object> p = person(store, req);
            if (p == null || state(p) != 1) {
                return row("rsl", row("success", 0, "msg", "考核未在进行"));
            }
            Map<String, Object> a = answer(store, p, req.param("tmid"));
            if (a == null) {
                a = store.insert("examAnswers", row("personId", p.get("id"), "tmid", req.param("tmid")));
            }
            a.put("checked", req.param("checked"));
            a.put("state", req.param("state"));
            return row("rsl", row("success", 1));
        });

        // stage inquiries addressed to userid (duixiangids): iswenxun 0 not answered yet, 1 answered
        s.service("WenxunjiluService", null, req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String user = req.param("userid", "");
            synchronized (store.table("stageInquiries")) {
                for (Map<String, Object> w : store.table("stageInquiries")) {
                    boolean answered = false;
                    for (Map<String, Object> a : store.where("stageAnswers", "wenxunjiluid", w.get("id"))) {
                        answered |= user.equals(String.valueOf(a.get("userid")));
                    }
                    if (("," + w.get("duixiangids") + ",").contains("," + user + ",")
                            && answered == "1".equals(req.param("iswenxun"))) {
                        out.add(w);
                    }
                }
            }
            return row("code", "0", "rsl", row("total", out.size(), "rows", out));
        });
    }

    private static Map<String, Object> rows(List<Map<String, Object>> rows) {
        return row("code", "0", "rsl", row("total", rows.size(), "rows", rows));
    }

    /** A knowledge item with the number of its attachments. */
    private static Map<String, Object> item(Store store, Map<String, Object> k) {
        Map<String, Object> r = new LinkedHashMap<>(k);
        r.put("fileCount", store.where("files", "value", k.get("id")).size());
        return r;
    }

    private static Map<String, Object> record(Store store, Object user, Object file) {
        for (Map<String, Object> r : store.where("downloadRecords", "filemanagerid", file)) {
            if (String.valueOf(user).equals(String.valueOf(r.get("userId")))) {
                return r;
            }
        }
        return null;
    }

    /** The caller's place in the exam kaoheid. */
    private static Map<String, Object> person(Store store, Req req) {
        Object me = Auth.user(store, req).get("id");
        for (Map<String, Object> p : store.where("examPersons", "kaoheid", req.param("kaoheid"))) {
            if (String.valueOf(me).equals(String.valueOf(p.get("userId")))) {
                return p;
            }
        }
        return null;
    }

    private static int state(Map<String, Object> person) {
        return person.get("state") == null ? 0 : Integer.parseInt(String.valueOf(person.get("state")));
    }

    private static long deadline(Store store, Map<String, Object> person) {
        Map<String, Object> exam = store.find("exams", "id", person.get("kaoheid"));
        return ((Number) person.get("startedAt")).longValue()
                + Long.parseLong(String.valueOf(exam.get("kaohetime"))) * 60000;
    }

    private static Map<String, Object> answer(Store store, Map<String, Object> person, Object tmid) {
        for (Map<String, Object> a : store.where("examAnswers", "personId", person.get("id"))) {
            if (String.valueOf(tmid).equals(String.valueOf(a.get("tmid")))) {
                return a;
            }
        }
        return null;
    }
}
