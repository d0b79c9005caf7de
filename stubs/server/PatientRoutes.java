/* Stand-in backend (see StandInServer): the clinic's patients. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.TreeMap;

final class PatientRoutes {
    private PatientRoutes() {}

    static void register(StandInServer s) {
        s.route("patient/getPatientList.do", call -> {
            // type 0: groups by the name's initial (the row's pinyin spelling); type 1: by label
            boolean byLabel = call.num("type", 0) == 1;
            boolean followedOnly = call.num("follow", 0) == 1;
            long start = call.num("startTime", Long.MIN_VALUE);
            long end = call.num("endTime", Long.MAX_VALUE);
            Map<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject p : s.rows("patient", "clinicId", s.clinicOf(call.uid))) {
                long created = p.get("createTime").getAsLong();
                if (created < start || created > end) continue;
                if (followedOnly && (!p.has("followFlag") || p.get("followFlag").getAsInt() != 1)) continue;
                if (byLabel) {
                    for (String l : labelsOf(p)) groups.computeIfAbsent(l, k -> new JsonArray()).add(p);
                } else {
                    groups.computeIfAbsent(initial(p), k -> new JsonArray()).add(p);
                }
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("head", g.getKey());
                group.add("patientVo", g.getValue());
                answer.add(group);
            }
            return answer;
        });
        s.route("patient/listBlacklist.do", call -> {
            JsonArray black = new JsonArray();
            for (JsonObject p : s.rows("patient", "clinicId", s.clinicOf(call.uid))) {
                if (p.has("blacklistFlag") && p.get("blacklistFlag").getAsInt() == 1) black.add(p);
            }
            return s.page(black, call);
        });
        s.route("patient/updateBlackList.do", call -> {
            JsonObject p = patientOf(s, call, call.str("patientId"));
            int flag = p.has("blacklistFlag") && p.get("blacklistFlag").getAsInt() == 1 ? 0 : 1;
            p.addProperty("blacklistFlag", flag);
            return flag;
        });
        s.route("patient/getPatientInfoAndMedicalRecord.do", call -> patientOf(s, call, call.str("patientId")));
        s.route("patient/consultation/patientListInfo.do", call -> {
            JsonObject byId = new JsonObject();
            JsonElement ids = call.data.get("patientIdList");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject p = s.find("patient", "id", id.getAsString());
                    if (p != null) byId.add(id.getAsString(), p);
                }
            }
            return byId;
        });
        s.route("patient/manuallyAddPatient.do", call -> {
            String clinicId = s.clinicOf(call.uid);
            JsonObject p = new JsonObject();
            p.addProperty("id", "p" + (s.table("patient").size() + 1) + "-" + System.nanoTime() % 100000);
            p.addProperty("clinicId", clinicId);
            savePatientFields(p, call);
            p.addProperty("followFlag", 0);
            p.addProperty("blacklistFlag", 0);
            p.addProperty("createTime", System.currentTimeMillis());
            s.table("patient").add(p);
            return p.get("id").getAsString();
        });
        s.route("patient/savePatientInfoAndLabel.do", call -> {
            JsonObject p = patientOf(s, call, call.str("id"));
            if (call.str("nickName") != null) p.addProperty("nickName", call.str("nickName"));
            savePatientFields(p, call);
            return null;
        });
        s.route("patient/getNewPatientToday.do", call -> s.page(s.sortDesc(todays(s, call), "createTime"), call));
        s.route("patient/getNewPatientCount.do", call -> todays(s, call).size());
        s.route("patient/getCountPatient.do", call -> {
            JsonObject res = new JsonObject();
            res.addProperty("total", s.rows("patient", "clinicId", s.clinicOf(call.uid)).size());
            res.add("patientVos", s.sortDesc(todays(s, call), "createTime"));
            return res;
        });
        // medical records of a patient, newest first
        s.route("patient/medicalRecord/getPatientMedicalRecordPagination.do", call -> {
            JsonArray records = new JsonArray();
            for (JsonObject r : s.rows("medicalRecord", "pid", patientOf(s, call, call.str("patientId")).get("id").getAsString())) records.add(r);
            return s.page(s.sortDesc(records, "id"), call);
        });
        s.route("patient/medicalRecord/addMedicalRecord.do", call -> {
            patientOf(s, call, call.str("pid"));
            JsonObject r = call.str("id") == null ? null : s.find("medicalRecord", "id", call.str("id"));
            if (r == null) {
                long id = 0;
                for (JsonElement e : s.table("medicalRecord")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
                r = new JsonObject();
                r.addProperty("id", id + 1);
                r.addProperty("pid", call.str("pid"));
                r.addProperty("createTime", LocalDate.now().toString());
                s.table("medicalRecord").add(r);
            }
            for (String key : new String[] {"name", "treatDate", "revisitDate", "diagnosis", "chiefComplaint", "imgs"}) {
                if (call.str(key) != null) r.addProperty(key, call.str(key));
            }
            if (r.has("treatDate")) r.addProperty("treatDateStr", r.get("treatDate").getAsString());
            return null;
        });
        s.route("patient/medicalRecord/delMedicalRecord.do", call -> {
            JsonObject r = s.find("medicalRecord", "id", call.str("id"));
            if (r == null) throw new StandInServer.Refused("1", "记录不存在");
            patientOf(s, call, r.get("pid").getAsString());
            s.table("medicalRecord").remove(r);
            return null;
        });
        // labels: the platform's (no clinicId) and the clinic's own, each counted over the clinic's patients
        s.route("patient/label/getRecommendAndClinicPatientLabel.do", call -> {
            String clinicId = s.clinicOf(call.uid);
            boolean followedOnly = call.num("follow", 0) == 1;
            JsonArray labels = new JsonArray();
            for (JsonObject l : s.rows("patientLabel", null, null)) {
                boolean sys = !l.has("clinicId");
                if (!sys && !l.get("clinicId").getAsString().equals(clinicId)) continue;
                String name = l.get("name").getAsString();
                int count = 0;
                for (JsonObject p : s.rows("patient", "clinicId", clinicId)) {
                    if (followedOnly && (!p.has("followFlag") || p.get("followFlag").getAsInt() != 1)) continue;
                    if (labelsOf(p).contains(name)) count++;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("name", name);
                bean.addProperty("isSysLabel", sys);
                bean.addProperty("count", count);
                labels.add(bean);
            }
            JsonObject res = new JsonObject();
            res.add("patientVos", labels);
            JsonObject rule = s.find("labelRule", "clinicId", clinicId);
            if (rule != null) {
                res.add("max", rule.get("max"));
                res.add("labelLength", rule.get("labelLength"));
            }
            return res;
        });
        s.route("patient/label/getRecommendLabel.do", call -> {
            // the clinic's labels joined as the QR card sends them
            java.util.List<String> names = new java.util.ArrayList<>();
            for (JsonObject l : s.rows("patientLabel", "clinicId", s.clinicOf(call.uid))) names.add(l.get("name").getAsString());
            return String.join("#", names);
        });
        // the clinic's own labels become exactly the "#"-joined list (what remains after the edit)
        s.route("clinic/config/patient/label/update.do", call -> {
            String clinicId = s.clinicOf(call.uid);
            java.util.List<String> keep = split(call.str("patientLabel"));
            for (JsonObject l : s.rows("patientLabel", "clinicId", clinicId)) {
                if (!keep.remove(l.get("name").getAsString())) s.table("patientLabel").remove(l);
            }
            for (String name : keep) addLabel(s, clinicId, name);
            return null;
        });
        // one new label of the clinic
        s.route("clinic/config/patient/label/save.do", call -> {
            String clinicId = s.clinicOf(call.uid);
            String name = call.str("patientLabel");
            for (JsonObject l : s.rows("patientLabel", "name", name)) {
                if (!l.has("clinicId") || l.get("clinicId").getAsString().equals(clinicId)) throw new StandInServer.Refused("1", "标签已存在");
            }
            addLabel(s, clinicId, name);
            return null;
        });
    }

    private static void addLabel(StandInServer s, String clinicId, String name) {
        JsonObject l = new JsonObject();
        l.addProperty("clinicId", clinicId);
        l.addProperty("name", name);
        s.table("patientLabel").add(l);
    }

    /** A patient of the caller's clinic, or a refusal. */
    static JsonObject patientOf(StandInServer s, StandInServer.Call call, String id) throws StandInServer.Refused {
        JsonObject p = id == null ? null : s.find("patient", "id", id);
        if (p == null || !p.get("clinicId").getAsString().equals(s.clinicOf(call.uid))) {
            throw new StandInServer.Refused("1", "患者不存在");
        }
        return p;
    }

    /** The patients of the caller's clinic created today. */
    private static JsonArray todays(StandInServer s, StandInServer.Call call) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonArray today = new JsonArray();
        for (JsonObject p : s.rows("patient", "clinicId", s.clinicOf(call.uid))) {
            if (p.get("createTime").getAsLong() >= dayStart) today.add(p);
        }
        return today;
    }

    /** Name, gender (0 male, else female, as the app reads it), age, mobile and labels as posted. */
    private static void savePatientFields(JsonObject p, StandInServer.Call call) {
        if (call.str("userName") != null) p.addProperty("userName", call.str("userName"));
        if (call.str("gender") != null) {
            p.addProperty("gender", call.num("gender", 0));
            p.addProperty("genderString", call.num("gender", 0) == 0 ? "男" : "女");
        }
        if (call.str("age") != null) p.addProperty("patientAge", call.num("age", 0));
        if (call.str("mobile") != null) p.addProperty("mobile", call.str("mobile"));
        if (call.str("label") != null) p.addProperty("label", call.str("label"));
    }

    static java.util.List<String> labelsOf(JsonObject patient) {
        JsonElement l = patient.get("label");
        return l == null || l.isJsonNull() ? java.util.Collections.emptyList() : split(l.getAsString());
    }

    private static java.util.List<String> split(String joined) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (joined == null) return out;
        for (String part : joined.split("#")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    /** A-Z from the spelling the row carries (or a Latin name), else "#". */
    static String initial(JsonObject patient) {
        String spelling = patient.has("pinyin") ? patient.get("pinyin").getAsString()
                : patient.has("userName") ? patient.get("userName").getAsString() : "";
        char c = spelling.isEmpty() ? '#' : Character.toUpperCase(spelling.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
