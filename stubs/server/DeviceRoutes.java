/* Stand-in backend (see StandInServer): devices and inspection reports. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class DeviceRoutes {
    private DeviceRoutes() {}

    /** What each inspection status reads as (0 to pay, 1 to check, 2 done, 3 cancelled). */
    private static final String[] STATUS = {"待支付", "待检查", "已完成", "已取消"};

    static void register(StandInServer s) {
        s.route("clinic/device/bind.do", call -> {
            String serial = call.str("deviceSerialNo");
            if (serial == null || serial.isEmpty()) throw new StandInServer.Refused("1", "设备序列号不能为空");
            JsonObject bound = s.find("device", "deviceSerialNo", serial);
            if (bound != null) throw new StandInServer.Refused("1", "该设备已被绑定");
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", "d" + (s.table("device").size() + 1));
            row.addProperty("clinicId", s.clinicOf(call.uid));
            row.addProperty("deviceName", "血液分析仪");
            row.addProperty("deviceSerialNo", serial);
            row.addProperty("deviceStatus", 0);
            row.addProperty("isBind", 1);
            s.table("device").add(row);
            return null;
        });
        s.route("inspect/clinic/device/list.do", call -> {
            // the clinic's devices, each with the inspection items it can do
            JsonArray answer = new JsonArray();
            for (JsonObject d : s.rows("device", "clinicId", s.clinicOf(call.uid))) {
                JsonObject device = new JsonObject();
                device.add("deviceId", d.get("deviceId"));
                device.add("deviceSerialNo", d.get("deviceSerialNo"));
                device.add("deviceName", d.get("deviceName"));
                JsonArray items = new JsonArray();
                for (JsonObject i : s.rows("deviceItem", "deviceName", d.get("deviceName").getAsString())) items.add(i);
                device.add("items", items);
                answer.add(device);
            }
            return answer;
        });
        s.route("inspect/report/list.do", call -> {
            // the clinic's inspections, newest first, by status and by the patient's name or phone
            String status = call.str("status");
            String search = call.str("searchStr");
            long start = call.num("startTime", Long.MIN_VALUE);
            long end = call.num("endTime", Long.MAX_VALUE);
            JsonArray found = new JsonArray();
            for (JsonObject i : s.rows("inspect", "clinicId", s.clinicOf(call.uid))) {
                if (i.get("inspectTime").getAsLong() < start || i.get("inspectTime").getAsLong() > end) continue;
                if (status != null && !status.equals(i.get("inspectStatus").getAsString())) continue;
                if (search != null && !search.isEmpty() && !matches(s, i, search)) continue;
                found.add(report(i));
            }
            return s.page(s.sortDesc(found, "inspectTime"), call);
        });
        s.route("inspect/report/detail.do", call -> {
            JsonObject i = inspection(s, call);
            JsonObject detail = report(i);
            detail.remove("inspectPrice");
            detail.remove("statusDesStr");
            detail.remove("inspectStatus");
            for (String key : new String[]{"inspectResultTime", "inspectDetail", "inspectResult"}) {
                if (i.has(key)) detail.add(key, i.get(key));
            }
            return detail;
        });
        s.route("inspect/ds100/upload.do", call -> {
            // the analyser's values become the report's indicators and the inspection is done
            JsonObject i = inspection(s, call);
            String body = call.str("reportBody");
            if (body == null) throw new StandInServer.Refused("1", "报告内容不能为空");
            JsonArray indicators = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                // each value with the indicator's name, range and unit, marked above or below its range
                JsonObject row = s.find("indicator", "name", e.getKey());
                double value = e.getValue().getAsDouble();
                JsonObject indicator = new JsonObject();
                indicator.addProperty("chName", row == null ? e.getKey() : row.get("chName").getAsString());
                indicator.addProperty("value", e.getValue().getAsString());
                indicator.addProperty("scope", row == null ? "" : row.get("low").getAsString() + "-" + row.get("high").getAsString());
                indicator.addProperty("unit", row == null ? "" : row.get("unit").getAsString());
                indicator.addProperty("up", row == null ? 0 : value > row.get("high").getAsDouble() ? 1 : value < row.get("low").getAsDouble() ? -1 : 0);
                indicators.add(indicator);
            }
            JsonObject result = new JsonObject();
            result.add("indicators", indicators);
            i.add("inspectResult", result);
            i.addProperty("inspectStatus", 2);
            i.addProperty("inspectResultTime", System.currentTimeMillis());
            return null;
        });
    }

    private static JsonObject inspection(StandInServer s, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject i = s.find("inspect", "inspectNo", call.str("inspectNo"));
        if (i == null || !i.get("clinicId").getAsString().equals(s.clinicOf(call.uid))) {
            throw new StandInServer.Refused("1", "检查单不存在");
        }
        return i;
    }

    private static boolean matches(StandInServer s, JsonObject inspection, String search) {
        if (inspection.get("patientName").getAsString().contains(search)) return true;
        JsonObject patient = s.find("patient", "id", inspection.get("patientId").getAsString());
        return patient != null && patient.get("mobile").getAsString().contains(search);
    }

    /** An inspection row as the report list reads it. */
    private static JsonObject report(JsonObject i) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"inspectNo", "inspectItemId", "inspectItemName", "inspectStatus", "inspectTime",
                "patientName", "patientGender", "patientAge"}) {
            r.add(key, i.get(key));
        }
        r.add("inspectPrice", i.get("price"));
        r.addProperty("statusDesStr", STATUS[i.get("inspectStatus").getAsInt()]);
        return r;
    }
}
