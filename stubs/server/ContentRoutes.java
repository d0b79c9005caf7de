/* Stand-in backend (see StandInServer): posters, articles and videos. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Base64;
import java.util.Locale;
import javax.imageio.ImageIO;

final class ContentRoutes {
    private ContentRoutes() {}

    static void register(StandInServer s) {
        // the pictures the poster rows name, drawn once in the poster size
        for (JsonObject p : s.rows("poster", null, null)) {
            s.files.put(p.get("pic").getAsString().replace(HOST, ""), png(750, 1334, p.get("id").getAsString().hashCode()));
        }
        // the course and live media the rows name
        for (String t : new String[] {"course", "live"}) {
            for (JsonObject c : s.rows(t, null, null)) {
                if (c.has("filePath")) s.files.put(c.get("filePath").getAsString(), ("media of " + c.get("id").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
        }
        s.route("poster/category/getPosterCategorySub.do", call -> {
            // a top category and its tabs: the categories of the posters filed under it
            String parentId = call.str("parentId");
            JsonArray tabs = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject p : s.rows("poster", "parentId", parentId)) {
                String id = p.get("posterCategoryId").getAsString();
                if (!seen.add(id)) continue;
                JsonObject tab = new JsonObject();
                tab.addProperty("id", id);
                tab.addProperty("name", p.get("posterCategoryName").getAsString());
                tabs.add(tab);
            }
            if (tabs.size() == 0) throw new StandInServer.Refused("1", "分类不存在");
            JsonObject bean = new JsonObject();
            bean.addProperty("id", parentId);
            bean.add("picPosterCategoryVos", tabs);
            return bean;
        });
        s.route("poster/detail/getPosterDetail.do", call ->
                withPics(s, s.rows("poster", "posterCategoryId", call.str("posterCategoryId"))));
        s.route("poster/getHealthPoster.do", call -> {
            // the health calendar: its dated posters up to today, the oldest first (today's last)
            JsonArray days = new JsonArray();
            healthDays(s).forEach(days::add);
            return withPics(s, days);
        });
        s.route("poster/today.do", call -> {
            java.util.List<JsonObject> days = healthDays(s);
            return days.isEmpty() ? null : withPics(s, days.subList(days.size() - 1, days.size())).get(0);
        });
        s.route("poster/detail/updateReadCount.do", call -> count(s, "poster", call.str("posterId"), "readCount"));
        s.route("poster/detail/updateShareCount.do", call -> count(s, "poster", call.str("posterId"), "shareCount"));

        s.route("content/getInformationList.do", call -> s.page(s.sortDesc(s.table("news"), "publishTime"), call));
        s.route("content/updateReadCount.do", call -> count(s, "news", call.str("articleId"), "readCount"));
        s.route("content/article/upload.do", call -> {
            // only WeChat articles are imported; one belongs to the clinic and its id opens the article page
            String url = call.str("url");
            if (url == null || !url.matches("https?://mp\\.weixin\\.qq\\.com/.+")) throw new StandInServer.Refused("1", "文章解析失败");
            JsonObject row = new JsonObject();
            row.addProperty("id", "a" + (s.table("article").size() + 1));
            row.addProperty("url", url);
            row.addProperty("clinicId", s.clinicOf(call.uid));
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("article").add(row);
            return row.get("id").getAsString();
        });
        s.route("content/article/delete.do", call -> {
            JsonObject row = s.find("article", "id", call.str("id"));
            if (row == null) throw new StandInServer.Refused("1", "文章不存在");
            s.table("article").remove(row);
            return null;
        });
        s.route("file/upload/videoFile.do", call -> {
            // a multipart upload: the file part is kept and served at the returned link
            byte[] file = filePart(call.raw);
            if (file.length == 0) throw new StandInServer.Refused("1", "文件为空");
            String path = "files/video/" + s.clinicOf(call.uid) + "-" + (s.files.size() + 1) + ".mp4";
            s.files.put(path, file);
            return s.url() + path;
        });
    }

    /** How stored rows name this server's files when they carry a host. */
    private static final String HOST = "http://127.0.0.1/";

    /** Adds one to a row's counter and returns the new count. */
    static int count(StandInServer s, String table, String id, String field) throws StandInServer.Refused {
        JsonObject row = s.find(table, "id", id);
        if (row == null) throw new StandInServer.Refused("1", "内容不存在");
        int n = (row.has(field) ? row.get(field).getAsInt() : 0) + 1;
        row.addProperty(field, n);
        return n;
    }

    /** Copies of rows whose stored picture paths point at this server. */
    static JsonArray withPics(StandInServer s, Iterable<?> rows) {
        JsonArray out = new JsonArray();
        for (Object o : rows) {
            JsonObject row = ((com.google.gson.JsonElement) o).getAsJsonObject().deepCopy();
            for (String f : new String[] {"pic", "picPath", "picCover", "thumbnail", "picPropaganda", "filePath", "backgroundImage", "logo"}) {
                String path = row.has(f) && !row.get(f).isJsonNull() ? row.get(f).getAsString().replace(HOST, "") : "";
                if (path.startsWith("files/")) row.addProperty(f, s.url() + path);
            }
            out.add(row);
        }
        return out;
    }

    /** The health calendar's posters dated up to today, oldest first, with their day, week and month. */
    private static java.util.List<JsonObject> healthDays(StandInServer s) {
        LocalDate today = LocalDate.now();
        java.util.List<JsonObject> days = new java.util.ArrayList<>();
        for (JsonObject p : s.rows("poster", "posterCategoryId", "156")) {
            LocalDate d = LocalDate.parse(p.get("date").getAsString());
            if (d.isAfter(today)) continue;
            p.addProperty("day", String.format("%02d", d.getDayOfMonth()));
            p.addProperty("month", d.getMonthValue() + "月");
            p.addProperty("week", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
            days.add(p);
        }
        days.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        return days;
    }

    /** A PNG of the given size: a square of 21x21 cells, each dark where the seed's bits say so. */
    static byte[] png(int width, int height, int seed) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.util.Random bits = new java.util.Random(seed);
        int cell = Math.max(1, Math.min(width, height) / 21);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, 0xFFFFFF);
        }
        for (int cy = 0; cy < 21; cy++) {
            for (int cx = 0; cx < 21; cx++) {
                if (!bits.nextBoolean()) continue;
                for (int y = cy * cell; y < (cy + 1) * cell && y < height; y++) {
                    for (int x = cx * cell; x < (cx + 1) * cell && x < width; x++) image.setRGB(x, y, 0);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The bytes of the first file part of a multipart body (empty when there is none). */
    static byte[] filePart(byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=");
        if (name < 0) return new byte[0];
        int start = text.indexOf("\r\n\r\n", name) + 4;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
