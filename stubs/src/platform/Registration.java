// Part of the platform server stand-in: sign-up (SMS code, account, profile), the company list and picture upload.
package platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static platform.Store.row;

class Registration {
    private static final Random RANDOM = new Random();

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.service("UserInfoBaseService", "getsmsCode", req -> {
            String phone = req.param("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return rsl(row("mesinfo", row("code", "isv.MOBILE_NUMBER_ILLEGAL")));
            }
            store.values.put("sms:" + phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return rsl(row("mesinfo", row("code", "OK")));
        });
        s.service("UserInfoBaseService", "save", req -> {
            String phone = req.param("telephone", "");
            Object code = store.values.get("sms:" + phone);
            if (code == null || !code.equals(req.param("smscode"))) {
                return rsl(row("msg", "codeError"));
            }
            if (!req.param("register_password", "").equals(req.param("repeadPwd"))) {
                return rsl(row("msg", "pwdError"));
            }
            if (store.find("users", "telephone", phone) != null) {
                return rsl(row("msg", "exist"));
            }
            store.values.remove("sms:" + phone);
            Map<String, Object> user = store.insert("users", row("telephone", phone, "loginName", phone,
                    "password", req.param("register_password"), "status", "0"));
            return rsl(row("msg", "ok", "obj", row("id", user.get("id"))));
        });
        s.service("UserInfoBaseService", "update", req -> {
            Map<String, Object> user = store.find("users", "id", req.param("id"));
            if (user == null) {
                return rsl(row("msg", "err0"));
            }
            Map<String, Object> sameCard = store.find("users", "idCard", req.param("id_card"));
            if (sameCard != null && sameCard != user) {
                return rsl(row("msg", "err"));
            }
            user.put("name", req.param("name"));
            user.put("sex", req.param("sex"));
            user.put("idCard", req.param("id_card"));
            user.put("unitName", req.param("unit_name"));
            user.put("unitId", req.param("unitid"));
            user.put("censusRegister", req.param("census_register"));
            user.put("address", req.param("address"));
            user.put("photo", req.param("photo"));
            user.put("cardPhoto1", req.param("card_photo1"));
            user.put("cardPhoto2", req.param("card_photo2"));
            return rsl(row("msg", "ok"));
        });
        s.service("UserInfoBaseService", "loadOrgInfo", req -> {
            List<Map<String, Object>> orgs = new ArrayList<>();
            for (Map<String, Object> org : store.table("orgs")) {
                orgs.add(row("id", org.get("id"), "mingcheng", org.get("name")));
            }
            return rsl(orgs);
        });
        s.path("/safe/UpServerNew", req -> {
            List<Map<String, Object>> saved = new ArrayList<>();
            for (Req.Upload file : req.files) {
                Map<String, Object> f = store.insert("files", row("name", file.name, "owner", req.param("value")));
                store.values.put("file:" + f.get("id"), file.bytes);
                saved.add(row("filemanagerid", f.get("id"), "name", file.name));
            }
            return saved;
        });
    }

    static Map<String, Object> rsl(Object rsl) {
        return row("rsl", rsl);
    }
}
