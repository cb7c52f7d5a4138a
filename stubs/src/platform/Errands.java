// Part of the platform server stand-in: errands. A task asks for a number of people; each asked person accepts or
// rejects it with a reason; once enough accept it runs (3), and it is done (5) when every order is delivered.
package platform;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.row;

class Errands {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/convenience/runTaskAccount/app/task", req -> {
            if ("PUT".equals(req.method)) {
                JsonObject b = req.json();
                Map<String, Object> account = store.find("runTaskAccounts", "id", b.get("id").getAsString());
                String to = b.get("status").getAsString();
                if (account == null || !"1".equals(String.valueOf(account.get("status"))) || !to.matches("2|10")) {
                    return Tasks.fail();
                }
                account.put("status", to);
                account.put("reason", b.has("reason") ? b.get("reason").getAsString() : null);
                Map<String, Object> task = store.find("runTasks", "id", account.get("taskId"));
                if (accepted(store, task.get("id")).size() >= Integer.parseInt(String.valueOf(task.get("accountCount")))) {
                    task.put("status", 3);
                }
                return ok(null);
            }
            String want = req.param("status", "1");
            long now = System.currentTimeMillis();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : store.where("runTaskAccounts", "accountId", Auth.user(store, req).get("id"))) {
                Map<String, Object> task = store.find("runTasks", "id", a.get("taskId"));
                String status = String.valueOf(a.get("status"));
                if ("2".equals(status) && !"1".equals(String.valueOf(task.get("status")))) {
                    status = String.valueOf(task.get("status"));
                }
                if (want.equals(status) || "2".equals(want) && "3".equals(status)) {
                    Map<String, Object> row = new LinkedHashMap<>(task);
                    row.put("taskAccountId", a.get("id"));
                    row.put("reason", a.get("reason"));
                    row.put("status", Integer.valueOf(status));
                    row.put("orderCount", store.where("runOrders", "taskId", task.get("id")).size());
                    row.put("minute", (now - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(String.valueOf(task.get("createTime"))).getTime()) / 60000);
                    rows.add(row);
                }
            }
            return ok(row("total", rows.size(), "rows", rows));
        });
        s.path("/api/convenience/runTaskAccount/task", req -> {
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> a : accepted(store, req.param("taskId"))) {
                Map<String, Object> user = store.find("users", "id", a.get("accountId"));
                people.add(row("accountName", user.get("name"), "telephone", user.get("telephone")));
            }
            return ok(people);
        });
        s.path("/api/convenience/runOrder/runOrder/order", req -> ok(store.where("runOrders", "taskId", req.param("taskId"))));
        s.path("/api/convenience/runOrder/runOrder/one", req -> ok(store.find("runOrders", "id", req.param("id"))));
        s.path("/api/convenience/funOrderAccount/app/order", req -> {
            JsonObject b = req.json();
            Map<String, Object> order = store.find("runOrders", "id", b.get("orderId").getAsString());
            int to = b.get("status").getAsInt();
            if (order == null || to != Integer.parseInt(String.valueOf(order.get("status"))) + 1 || to > 5) {
                return Tasks.fail();
            }
            order.put("status", to);
            List<Map<String, Object>> orders = store.where("runOrders", "taskId", order.get("taskId"));
            if (orders.stream().allMatch(o -> Integer.parseInt(String.valueOf(o.get("status"))) >= 5)) {
                store.find("runTasks", "id", order.get("taskId")).put("status", 5);
            }
            return ok(null);
        });
    }

    private static List<Map<String, Object>> accepted(Store store, Object taskId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.where("runTaskAccounts", "taskId", taskId)) {
            if ("2".equals(String.valueOf(a.get("status")))) {
                out.add(a);
            }
        }
        return out;
    }
}
