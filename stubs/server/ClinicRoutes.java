/* Stand-in backend (see StandInServer): clinic management and appointments. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class ClinicRoutes {
    private ClinicRoutes() {}

    static void register(StandInServer s) {
        s.route("clc/register/list.do", call -> {
            // the clinic's appointments, newest first; a listed appointment counts as read
            JsonArray rows = new JsonArray();
            for (JsonObject a : s.rows("appointment", "clinicId", s.clinicOf(call.uid))) rows.add(a);
            JsonObject page = s.page(s.sortDesc(rows, "reserveTime"), call);
            for (JsonElement a : page.getAsJsonArray("rows")) a.getAsJsonObject().addProperty("read", 1);
            return page;
        });
        s.route("clc/register/stat.do", call -> {
            int unread = 0;
            for (JsonObject a : s.rows("appointment", "clinicId", s.clinicOf(call.uid))) {
                if (!a.has("read") || a.get("read").getAsInt() == 0) unread++;
            }
            return unread;
        });
        s.route("clinic/stats.do", call -> {
            String clinicId = call.str("clinicId") == null || call.str("clinicId").isEmpty() ? s.clinicOf(call.uid) : call.str("clinicId");
            JsonObject stats = new JsonObject();
            stats.addProperty("patientCount", s.rows("patient", "clinicId", clinicId).size());
            stats.addProperty("sendMsgCount", s.rows("groupMsg", "clinicId", clinicId).size());
            stats.addProperty("registerCount", s.rows("appointment", "clinicId", clinicId).size());
            return stats;
        });
        s.route("clinic/config/info.do", call -> config(s, s.clinicOf(call.uid)));
        s.route("clinic/config/register/save.do", call -> {
            // switches come as true/false and are kept as 1 (on) / 2 (off); other keys as sent
            JsonObject config = config(s, s.clinicOf(call.uid));
            for (Map.Entry<String, JsonElement> e : call.data.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) {
                    config.addProperty(e.getKey(), v.getAsBoolean() ? 1 : 2);
                } else {
                    config.add(e.getKey(), v);
                }
            }
            return null;
        });
        s.route("clinic/custom/setting/list.do", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : s.rows("customSetting", "clinicId", s.clinicOf(call.uid))) list.add(row);
            return list;
        });
        s.route("clinic/custom/setting/modify.do", call -> {
            // an array of {title, switchSign}: each named menu takes its new switch
            JsonElement sent = call.body.get("data");
            if (sent == null || !sent.isJsonArray()) throw new StandInServer.Refused("1201", "参数错误");
            String clinicId = s.clinicOf(call.uid);
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                for (JsonObject row : s.rows("customSetting", "clinicId", clinicId)) {
                    if (row.get("title").getAsString().equals(item.get("title").getAsString())) {
                        row.addProperty("switchSign", item.get("switchSign").getAsInt());
                    }
                }
            }
            return null;
        });
        s.route("propaganda/tool/queryPropagandaToolSummary.do", call -> s.table("propagandaTool"));
        s.route("clinic/perfect.do", call -> {
            // 2 = complete, 1 = not yet, from the clinic's stored profile
            JsonObject clinic = s.find("clinic", "clinicId", s.clinicOf(call.uid));
            JsonObject rate = new JsonObject();
            rate.addProperty("baseInfoPerfect", filled(clinic, "clinicName", "clinicMobile", "businessOpeningTime", "businessClosingTime") ? 2 : 1);
            rate.addProperty("specialtyPerfect", filled(clinic, "clinicSpecialty") ? 2 : 1);
            rate.addProperty("doctorPerfect", filled(clinic, "userName", "avatarUrl") ? 2 : 1);
            return rate;
        });
        s.route("clinic/getClinicPatientCountAndClinicRank.do", call -> {
            // the clinic's patients and its place among the stored clinics by that count
            String clinicId = s.clinicOf(call.uid);
            int mine = s.rows("patient", "clinicId", clinicId).size();
            int rank = 1;
            for (JsonObject c : s.rows("clinic", null, null)) {
                if (!c.get("clinicId").getAsString().equals(clinicId)
                        && s.rows("patient", "clinicId", c.get("clinicId").getAsString()).size() > mine) rank++;
            }
            JsonObject clinic = s.find("clinic", "clinicId", clinicId);
            JsonObject bean = new JsonObject();
            bean.addProperty("rank", rank);
            bean.addProperty("clinicName", clinic == null ? null : clinic.get("clinicName").getAsString());
            bean.addProperty("score", mine);
            return bean;
        });
        s.route("operation/getOperationList.do", call -> {
            JsonArray ads = new JsonArray();
            for (JsonObject ad : s.rows("operation", "type", call.str("type"))) ads.add(ad);
            return ads;
        });
        s.route("poster/list/getNewPosterList.do", call -> s.table("banner"));
        s.route("content/getRecommendArticleList.do", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject a : s.rows("recommendArticle", "recommendId", call.str("recommendId"))) found.add(a);
            return found;
        });
        s.route("content/getHeadlinesList.do", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject n : s.rows("headline", null, null)) rows.add(n);
            return s.page(s.sortDesc(rows, "publishTime"), call);
        });
    }

    /** The clinic's settings row, made with the defaults on first use. */
    private static JsonObject config(StandInServer s, String clinicId) {
        JsonObject config = s.find("clinicConfig", "clinicId", clinicId);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("clinicId", clinicId);
            s.table("clinicConfig").add(config);
        }
        return config;
    }

    private static boolean filled(JsonObject row, String... fields) {
        if (row == null) return false;
        for (String f : fields) {
            if (!row.has(f) || row.get(f).isJsonNull() || row.get(f).getAsString().isEmpty()) return false;
        }
        return true;
    }
}
