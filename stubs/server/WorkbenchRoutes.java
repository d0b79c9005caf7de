/* Stand-in backend (see StandInServer): workbench and inspection room. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class WorkbenchRoutes {
    private WorkbenchRoutes() {}

    static void register(StandInServer s) {
        s.route("clinic/businessCard/info.do", call -> {
            String clinicId = call.str("clinicId");
            return s.find("clinic", "clinicId", clinicId == null || clinicId.isEmpty() ? s.clinicOf(call.uid) : clinicId);
        });
        s.route("clinic/openCheckRoom.do", call -> {
            // the qualification form: name, licence and both ID-card sides are required
            JsonObject form = form(call.raw);
            for (String part : new String[] {"doctorName", "businessLicenseUrl", "idCardFrontFile", "idCardBackFile"}) {
                JsonElement v = form.get(part);
                if (v == null || v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().isEmpty()) {
                    throw new StandInServer.Refused("1101", "缺少" + part);
                }
            }
            JsonObject apply = form;
            apply.addProperty("uid", call.uid);
            apply.addProperty("clinicId", s.clinicOf(call.uid));
            s.table("checkRoomApply").add(apply);
            s.find("user", "uid", call.uid).addProperty("hasInspect", 1);
            return null;
        });
        s.route("clinic/generateAppletQRCode.do", call -> {
            // the clinic's mini-program home as a QR code PNG, Base64
            String clinicId = s.clinicOf(call.uid);
            try {
                BitMatrix m = new QRCodeWriter().encode("pages/home/home?clinicId=" + clinicId, BarcodeFormat.QR_CODE, 200, 200);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++) {
                    for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                return Base64.getEncoder().encodeToString(png.toByteArray());
            } catch (WriterException | IOException e) {
                throw new StandInServer.Refused("500", e.getMessage());
            }
        });
        s.route("poster/list/getPosterList.do", call -> {
            // posters under a parent category (or in a category), one page
            String parent = call.str("parentId");
            JsonArray found = new JsonArray();
            for (JsonObject p : s.rows("poster", null, null)) {
                if (parent == null || parent.equals(str(p, "parentId")) || parent.equals(str(p, "posterCategoryId"))) found.add(p);
            }
            return s.page(found, call);
        });
        s.route("poster/category/getPosterCategory.do", call -> s.table("posterCategory"));
        s.route("clinic/statistics/getStatisticsInfo.do", call -> {
            // the legacy workbench's counts: patients, today's new ones and income, unread messages
            String clinicId = s.clinicOf(call.uid);
            long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            int today = 0;
            for (JsonObject p : s.rows("patient", "clinicId", clinicId)) if (p.get("createTime").getAsLong() >= dayStart) today++;
            long cents = 0;
            for (JsonObject i : s.rows("inspect", "clinicId", clinicId)) if (i.get("inspectTime").getAsLong() >= dayStart) cents += i.get("price").getAsLong();
            int consultations = 0;
            int unread = 0;
            for (JsonObject m : s.rows("msg", "uid", call.uid)) {
                if (m.get("read").getAsInt() != 0) continue;
                unread++;
                if ("consultation".equals(m.get("type").getAsString())) consultations++;
            }
            int assistant = 0;
            for (JsonObject m : s.rows("assistantMsg", "uid", call.uid)) if (!m.has("read") || m.get("read").getAsInt() == 0) assistant++;
            JsonObject bean = new JsonObject();
            bean.addProperty("patientTotalCount", s.rows("patient", "clinicId", clinicId).size());
            bean.addProperty("todayNewPatientCount", today);
            bean.addProperty("todayIncome", java.math.BigDecimal.valueOf(cents, 2));
            int orders = 0;
            for (JsonObject o : s.rows("shopOrder", "clinicId", clinicId)) if (o.get("time").getAsLong() >= dayStart) orders++;
            bean.addProperty("todayShopOrderCount", orders);
            bean.addProperty("consultationNotReadCount", consultations);
            bean.addProperty("assistantMessageNotReadCount", assistant);
            bean.addProperty("mineAllUnreadNum", unread);
            return bean;
        });
        s.route("item/home/index.do", call -> {
            // the legacy workbench: the first two projects the user joined, with their posters
            JsonObject index = new JsonObject();
            String[] slots = {"mainItem", "secondaryItem"};
            int n = 0;
            for (JsonObject join : s.rows("itemJoin", "uid", call.uid)) {
                JsonObject item = s.find("item", "id", join.get("itemId").getAsString());
                if (item == null || n == slots.length) continue;
                JsonObject slot = new JsonObject();
                slot.add("itemBaseVo", item);
                JsonArray posters = new JsonArray();
                for (JsonObject p : s.rows("poster", "itemId", item.get("id").getAsString())) posters.add(p);
                slot.add("picPosters", posters);
                index.add(slots[n++], slot);
            }
            return index;
        });
        s.route("content/getScienceList.do", call -> {
            String channel = call.str("channelId");
            JsonArray found = new JsonArray();
            for (JsonObject a : s.rows("science", "channelId", channel)) found.add(a);
            return s.page(s.sortDesc(found, "createTime"), call);
        });
    }

    /** A multipart form (the first line names the boundary): text parts as text, files as {fileName, size}. */
    static JsonObject form(byte[] raw) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject form = new JsonObject();
        int eol = all.indexOf("\r\n");
        if (!all.startsWith("--") || eol < 0) return form;
        for (String part : all.split(Pattern.quote(all.substring(0, eol)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                JsonObject f = new JsonObject();
                f.addProperty("fileName", file.group(1));
                f.addProperty("size", value.length());
                form.add(name.group(1), f);
            } else {
                form.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
