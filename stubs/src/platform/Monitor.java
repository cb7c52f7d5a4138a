// Part of the platform server stand-in: camera monitoring: groups (list, create, edit, delete), a group's hosts,
// the search over groups and points, and the details of a host or a point.
package platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static platform.Store.ok;
import static platform.Store.row;

class Monitor {

    static void register(final PlatformServer s) {
        final Store store = s.store;
        s.path("/api/device/groupInfo/app/findGroupList", req -> ok(new ArrayList<>(store.table("monitorGroups"))));
        // a group's hosts ("0": all) and how many of their points the group holds
        s.path("/api/device/equipmentInfo/app/hostListByGroup", req -> {
            String group = req.param("groupId", "0");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> host : new ArrayList<>(store.table("hosts"))) {
                if (in(host, group)) {
                    int count = 0;
                    for (Map<String, Object> point : store.where("equipments", "hostId", host.get("id"))) {
                        count += in(point, group) ? 1 : 0;
                    }
                    data.add(row("id", host.get("id"), "name", host.get("name"), "count", String.valueOf(count)));
                }
            }
            return ok(data);
        });
        s.path("/api/device/equipmentInfo/app/equipBySearch", req -> {
            String key = req.param("searchKey", "");
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> points = new ArrayList<>();
            for (Map<String, Object> group : new ArrayList<>(store.table("monitorGroups"))) {
                if (String.valueOf(group.get("name")).contains(key)) {
                    groups.add(group);
                }
            }
            for (Map<String, Object> point : new ArrayList<>(store.table("equipments"))) {
                if (String.valueOf(point.get("name")).contains(key)) {
                    points.add(point);
                }
            }
            return ok(row("groupList", groups, "equipmentList", points));
        });
        // details as "label:value" lines; the contact's phone line goes to the call button
        s.path("/api/device/equipmentInfo/app/hostInfo/", req -> {
            Map<String, Object> h = store.find("hosts", "id", req.lastSegment());
            return h == null ? missing() : ok(Arrays.asList("主机名称:" + h.get("name"), "IP地址:" + h.get("ip"),
                    "端口:" + h.get("port"), "安装位置:" + h.get("address"), "负责人:" + h.get("principal"),
                    "负责人电话:" + h.get("phone")));
        });
        s.path("/api/device/equipmentInfo/app/equipmentInfo/", req -> {
            Map<String, Object> p = store.find("equipments", "id", req.lastSegment());
            Map<String, Object> h = p == null ? null : store.find("hosts", "id", p.get("hostId"));
            return h == null ? missing() : ok(Arrays.asList("监控点名称:" + p.get("name"), "所属主机:" + h.get("name"),
                    "通道号:" + p.get("channel"), "负责人:" + h.get("principal"), "负责人电话:" + h.get("phone")));
        });
        s.path("/api/device/groupInfo/app/insert", req -> {
            Map<String, Object> group = store.insert("monitorGroups", row("id", Long.valueOf(store.nextId()),
                    "name", req.param("name"), "iconId", req.intParam("iconId", 0)));
            members(store, group.get("id"), req.param("equipmentList", ""));
            return ok(null);
        });
        s.path("/api/device/groupInfo/app/update", req -> {
            Map<String, Object> group = store.find("monitorGroups", "id", req.param("id"));
            if (group == null) {
                return missing();
            }
            group.put("name", req.param("name"));
            group.put("iconId", req.intParam("iconId", 0));
            members(store, group.get("id"), req.param("equipmentList", ""));
            return ok(null);
        });
        s.path("/api/device/groupInfo/app/delete/", req -> {
            Map<String, Object> group = store.find("monitorGroups", "id", req.lastSegment());
            if (group == null) {
                return missing();
            }
            store.table("monitorGroups").remove(group);
            members(store, group.get("id"), "");
            return ok(null);
        });
    }

    static boolean in(Map<String, Object> row, String group) {
        return group.isEmpty() || group.equals("0") || groups(row).contains(group);
    }

    private static List<Object> groups(Map<String, Object> row) {
        return row.get("groupIds") == null ? new ArrayList<>() : new ArrayList<>((List<?>) row.get("groupIds"));
    }

    /** The group holds exactly the hosts and points whose ids are listed ("11,31,32"). */
    private static void members(Store store, Object groupId, String ids) {
        List<String> chosen = Arrays.asList(ids.split(","));
        String id = String.valueOf(groupId);
        for (String table : new String[]{"hosts", "equipments"}) {
            synchronized (store.table(table)) {
                for (Map<String, Object> r : store.table(table)) {
                    List<Object> groups = groups(r);
                    groups.remove(id);
                    if (chosen.contains(String.valueOf(r.get("id")))) {
                        groups.add(id);
                    }
                    r.put("groupIds", groups);
                }
            }
        }
    }

    private static Map<String, Object> missing() {
        return row("status", 40004, "message", "记录不存在");
    }
}
