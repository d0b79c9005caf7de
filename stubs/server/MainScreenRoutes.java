/* Stand-in backend (see StandInServer): what the main screen and its three tabs load first. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;

final class MainScreenRoutes {
    private MainScreenRoutes() {}

    static void register(StandInServer s) {
        s.openRoute("version/getRecentVersionInfo.do", call -> {
            // the newest stored release of the asking package
            JsonObject newest = null;
            JsonElement data = call.body.get("data");
            String pkg = data != null && data.isJsonObject() && data.getAsJsonObject().has("packageName")
                    ? data.getAsJsonObject().get("packageName").getAsString() : null;
            // no package named: the newest release of any package
            for (JsonObject row : s.rows("version", pkg == null ? null : "packageName", pkg)) {
                if (newest == null || row.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) newest = row;
            }
            return newest;
        });
        s.route("msg/getMyMsgStatistics.do", call -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("systemMsgNotReadCount", unread(s, call.uid, "system"));
            counts.addProperty("clinicPushNotReadCount", unread(s, call.uid, "clinicPush"));
            counts.addProperty("consultationNotReadCount", unread(s, call.uid, "consultation"));
            return counts;
        });
        s.route("clinic/statistics/getStatisticsInfoHistory.do", call -> review(s, s.clinicOf(call.uid), Long.MIN_VALUE, Long.MAX_VALUE));
        s.route("clinic/statistics/v2/getStatisticsInfo.do", call ->
                review(s, s.clinicOf(call.uid), call.num("startTime", Long.MIN_VALUE), call.num("endTime", Long.MAX_VALUE)));
        s.route("clinic/device/list.do", call -> s.rows("device", "clinicId", s.clinicOf(call.uid)));
        s.route("clinic/device/favItems.do", call -> s.rows("favItem", "clinicId", s.clinicOf(call.uid)));
        s.route("inspect/list.do", call -> {
            // today's inspections of the clinic, newest first
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            JsonArray today = new JsonArray();
            for (JsonObject row : s.rows("inspect", "clinicId", s.clinicOf(call.uid))) {
                if (row.get("inspectTime").getAsLong() >= dayStart) today.add(row);
            }
            return s.page(s.sortDesc(today, "inspectTime"), call);
        });
        s.route("wallet/clinic/account/info.do", call -> s.find("wallet", "clinicId", s.clinicOf(call.uid)));
        s.route("push/bindingRecord/receive.do", call -> {
            JsonObject row = call.data.deepCopy();
            row.addProperty("uid", call.uid);
            s.table("pushBinding").add(row);
            return null;
        });
    }

    private static int unread(StandInServer s, String uid, String type) {
        int n = 0;
        for (JsonObject row : s.rows("msg", "uid", uid)) {
            if (type.equals(row.get("type").getAsString()) && row.get("read").getAsInt() == 0) n++;
        }
        return n;
    }

    /** Archives created, inspections done and their charges of a clinic in [start, end]. */
    private static JsonObject review(StandInServer s, String clinicId, long start, long end) {
        int persons = 0;
        for (JsonObject p : s.rows("patient", "clinicId", clinicId)) {
            long t = p.get("createTime").getAsLong();
            if (t >= start && t <= end) persons++;
        }
        int checks = 0;
        long cents = 0;
        for (JsonObject i : s.rows("inspect", "clinicId", clinicId)) {
            long t = i.get("inspectTime").getAsLong();
            if (t >= start && t <= end) {
                checks++;
                cents += i.get("price").getAsLong();
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("personNum", persons);
        bean.addProperty("checkNum", checks);
        bean.addProperty("checkChargeText", String.format("%.2f", cents / 100.0));
        return bean;
    }
}
