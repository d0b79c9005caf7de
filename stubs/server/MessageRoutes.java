/* Stand-in backend (see StandInServer): messages, IM and announcements. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MessageRoutes {
    private MessageRoutes() {}

    /** The list types the app asks for (1 system, 2 clinic push, 4 consultation) as the msg rows name them. */
    private static final String[] TYPES = {null, "system", "clinicPush", null, "consultation"};

    static void register(StandInServer s) {
        // the user's messages of one type, newest first, with readFlag from the row's read mark
        s.route("msg/queryMyMsgPagination.do", call -> {
            JsonArray mine = new JsonArray();
            for (JsonObject row : ofType(s, call.uid, call.num("type", 1))) {
                JsonObject bean = row.deepCopy();
                bean.addProperty("readFlag", row.get("read").getAsInt());
                mine.add(bean);
            }
            return s.page(s.sortDesc(mine, "time"), call);
        });
        s.route("msg/updateMyMsgAllRead.do", call -> {
            for (JsonObject row : ofType(s, call.uid, call.num("msgType", 1))) row.addProperty("read", 1);
            return null;
        });
        s.route("msg/updateMyMsgRead.do", call -> {
            JsonObject row = s.find("msg", "id", call.str("msgRecordId"));
            if (row == null || !call.uid.equals(row.get("uid").getAsString())) throw new StandInServer.Refused("1", "消息不存在");
            row.addProperty("read", 1);
            return null;
        });
        // a group or reminder message: one row per patient of the clinic it goes to
        s.route("msg/pushMsg.do", call -> {
            JsonElement to = call.data.get("sendToPatientIdList");
            if (to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) throw new StandInServer.Refused("1", "请选择患者");
            for (JsonElement id : to.getAsJsonArray()) {
                PatientRoutes.patientOf(s, call, id.getAsString());
                JsonObject row = call.data.deepCopy();
                row.remove("sendToPatientIdList");
                row.addProperty("uid", call.uid);
                row.addProperty("patientId", id.getAsString());
                row.addProperty("time", System.currentTimeMillis());
                s.table("pushedMsg").add(row);
            }
            return null;
        });
        s.route("shop/message/pushProduct.do", call -> {
            JsonElement to = call.data.get("pushToPatientIdList");
            if (to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) throw new StandInServer.Refused("1", "请选择患者");
            for (JsonElement id : to.getAsJsonArray()) {
                PatientRoutes.patientOf(s, call, id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("uid", call.uid);
                row.addProperty("patientId", id.getAsString());
                row.addProperty("productShelveId", call.str("productShelveId"));
                s.table("pushedProduct").add(row);
            }
            return null;
        });
        s.route("pub/example/getAppTextExample.do", call -> s.find("textExample", "type", call.str("type")));
        s.route("msg/publishAnnouncement.do", call -> {
            if (call.str("content") == null || call.str("content").trim().isEmpty()) throw new StandInServer.Refused("1", "请输入公告内容");
            JsonObject row = call.data.deepCopy();
            row.addProperty("clinicId", s.clinicOf(call.uid));
            row.addProperty("time", System.currentTimeMillis());
            s.table("announcement").add(row);
            return null;
        });
        s.route("msg/reportImMessage.do", call -> {
            JsonObject row = call.data.deepCopy();
            row.addProperty("uid", call.uid);
            s.table("imReport").add(row);
            return null;
        });
        s.route("msg/reportImDialogRecord.do", call -> {
            PatientRoutes.patientOf(s, call, call.str("patientId"));
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.uid);
            row.addProperty("patientId", call.str("patientId"));
            row.addProperty("time", System.currentTimeMillis());
            s.table("imDialogCleared").add(row);
            return null;
        });
        // the assistant's messages to the user, and the summary the consultation list shows
        s.route("msg/queryMyAssistantMsgList.do", call -> s.rows("assistantMsg", "uid", call.uid));
        s.route("msg/updateMyAssistantMsgReadFlag.do", call -> {
            for (JsonObject row : s.rows("assistantMsg", "uid", call.uid)) row.addProperty("read", 1);
            return null;
        });
        s.route("msg/deleteMyAssistantDialog.do", call -> {
            for (JsonObject row : s.rows("assistantMsg", "uid", call.uid)) s.table("assistantMsg").remove(row);
            return null;
        });
        s.route("msg/queryMyAssistantConsultationInfo.do", call -> {
            JsonObject info = new JsonObject();
            int unread = 0;
            JsonObject last = null;
            for (JsonObject row : s.rows("assistantMsg", "uid", call.uid)) {
                if (!row.has("read") || row.get("read").getAsInt() == 0) unread++;
                last = row;
            }
            info.addProperty("patientName", "名医助手");
            if (last != null) {
                info.addProperty("lastestMessageContent", last.getAsJsonObject("contentBean").get("title").getAsString());
                info.add("lastestMessageDateTime", last.get("createTime"));
            }
            info.addProperty("notReadMsgCount", unread);
            int consultations = 0;
            for (JsonObject row : ofType(s, call.uid, 4)) if (row.get("read").getAsInt() == 0) consultations++;
            info.addProperty("consultationUnreadNum", consultations);
            return info;
        });
        // the clinic's group-health assistant: applying gives it an authorisation code; bind.do tells whether it has one
        s.route("aide/apply.do", call -> aideOf(s, s.clinicOf(call.uid)));
        s.route("aide/bind.do", call -> {
            JsonObject aide = s.find("aide", "clinicId", s.clinicOf(call.uid));
            if (aide != null) return aide;
            JsonObject none = new JsonObject();
            none.addProperty("bindStatus", 0);
            return none;
        });
    }

    private static java.util.List<JsonObject> ofType(StandInServer s, String uid, long type) {
        String name = type >= 0 && type < TYPES.length ? TYPES[(int) type] : null;
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject row : s.rows("msg", "uid", uid)) if (row.get("type").getAsString().equals(name)) out.add(row);
        return out;
    }

    private static JsonObject aideOf(StandInServer s, String clinicId) {
        JsonObject aide = s.find("aide", "clinicId", clinicId);
        if (aide == null) {
            aide = new JsonObject();
            aide.addProperty("clinicId", clinicId);
            aide.addProperty("authorizationCode", String.format("%06d", Math.abs(clinicId.hashCode()) % 1_000_000));
            aide.addProperty("qrCode", s.url() + "aide/qr/" + aide.get("authorizationCode").getAsString() + ".png");
            aide.addProperty("nickName", "诊所群助手");
            aide.addProperty("bindStatus", 1);
            s.table("aide").add(aide);
        }
        return aide;
    }
}
