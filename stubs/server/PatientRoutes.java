/* Stand-in backend (see StandInServer): the clinic's patients. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
                    JsonElement labels = p.get("label");
                    if (labels == null || !labels.isJsonArray()) continue;
                    for (JsonElement l : labels.getAsJsonArray()) {
                        groups.computeIfAbsent(l.getAsJsonObject().get("labelName").getAsString(), k -> new JsonArray()).add(p);
                    }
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
    }

    /** A-Z from the spelling the row carries (or a Latin name), else "#". */
    static String initial(JsonObject patient) {
        String spelling = patient.has("pinyin") ? patient.get("pinyin").getAsString()
                : patient.has("userName") ? patient.get("userName").getAsString() : "";
        char c = spelling.isEmpty() ? '#' : Character.toUpperCase(spelling.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
