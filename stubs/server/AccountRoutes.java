/* Stand-in backend (see StandInServer): account, settings and the Mine tab. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(StandInServer s) {
        s.route("user/logout.do", call -> {
            s.signOutUser(call.uid);
            return null;
        });
        s.openRoute("user/wxlogin.do", call -> {
            // a WeChat account is known by its unionid; the first sign-in stores it without a mobile
            String unionid = call.str("unionid");
            if (unionid == null || unionid.isEmpty()) throw new StandInServer.Refused("1004", "微信授权失败");
            JsonObject user = s.find("user", "unionid", unionid);
            if (user == null) {
                JsonObject form = call.data.has("wxUserForm") ? call.data.getAsJsonObject("wxUserForm") : new JsonObject();
                user = new JsonObject();
                user.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("unionid", unionid);
                if (form.has("nickname")) user.add("nickName", form.get("nickname"));
                if (form.has("headimgurl")) user.add("avatarUrl", form.get("headimgurl"));
                s.table("user").add(user);
            }
            // only an account with a bound mobile is signed in; the app asks to bind one otherwise
            if (user.has("mobile") && !user.get("mobile").getAsString().isEmpty()) s.signIn(call, user.get("uid").getAsString());
            return user;
        });
        s.openRoute("user/bindWxUser.do", call -> {
            String mobile = call.str("mobile");
            String unionId = call.str("unionId");
            if (!s.takeCode(mobile, call.str("verifyCode"))) throw new StandInServer.Refused("1003", "验证码错误");
            JsonObject wx = s.find("user", "unionid", unionId);
            JsonObject user = s.find("user", "mobile", mobile);
            if (user == null) {
                // the WeChat account itself takes the mobile
                user = wx != null ? wx : new JsonObject();
                if (wx == null) {
                    user.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
                    s.table("user").add(user);
                }
                user.addProperty("mobile", mobile);
            } else if (wx != null && wx != user) {
                s.table("user").remove(wx);
            }
            user.addProperty("unionid", unionId);
            s.signIn(call, user.get("uid").getAsString());
            return user;
        });
        s.route("feedBack/getFeedback.do", call -> s.table("feedbackType"));
        s.route("feedBack/saveFeedback.do", call -> {
            if (s.find("feedbackType", "code", call.str("code")) == null) throw new StandInServer.Refused("1005", "请选择问题类型");
            JsonObject row = call.data.deepCopy();
            row.addProperty("uid", call.uid);
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("feedback").add(row);
            return null;
        });
        s.route("file/upload/images.do", call -> {
            // each file part is kept, served at a new path, and its URL answered in order
            JsonArray urls = new JsonArray();
            String module = null;
            for (String[] part : parts(call.raw)) {
                if (part[0].equals("sourceModules")) module = part[2];
            }
            for (String[] part : parts(call.raw)) {
                if (part[1] == null) continue;
                String path = "files/images/" + (s.files.size() + 1) + part[1].substring(Math.max(0, part[1].lastIndexOf('.')));
                s.files.put(path, part[2].getBytes(StandardCharsets.ISO_8859_1));
                JsonObject row = new JsonObject();
                row.addProperty("uid", call.uid);
                row.addProperty("name", part[1]);
                row.addProperty("sourceModules", module);
                row.addProperty("url", s.url() + path);
                s.table("file").add(row);
                urls.add(s.url() + path);
            }
            if (urls.size() == 0) throw new StandInServer.Refused("1", "文件为空");
            return urls;
        });
        s.route("clinic/setting.do", call -> {
            // the clinic's settings are kept on its users' rows
            for (JsonObject user : s.rows("user", "clinicId", s.clinicOf(call.uid))) {
                for (String key : call.data.keySet()) user.add(key, call.data.get(key));
            }
            return null;
        });
        s.route("clinic/account/info.do", call -> {
            // the clinic wallet in yuan: its balance, what may be withdrawn, and today's charges
            String clinicId = s.clinicOf(call.uid);
            JsonObject wallet = s.find("wallet", "clinicId", clinicId);
            JsonObject account = wallet == null ? new JsonObject() : wallet.getAsJsonObject("account");
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long today = 0;
            for (JsonObject i : s.rows("inspect", "clinicId", clinicId)) {
                if (i.get("inspectTime").getAsLong() >= dayStart) today += i.get("price").getAsLong();
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("balance", yuan(account, "balance"));
            bean.addProperty("withdrawAble", yuan(account, "realBalance"));
            bean.addProperty("withdrawIng", yuan(account, "balance").subtract(yuan(account, "realBalance")));
            bean.addProperty("todayIncome", BigDecimal.valueOf(today, 2));
            return bean;
        });
    }

    /** The parts of a multipart body: {field name, file name or null, content as ISO-8859-1 text}. */
    private static java.util.List<String[]> parts(byte[] raw) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--")) return out;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            out.add(new String[] {name.group(1), file.find() ? file.group(1) : null, part.substring(head + 4, part.length() - 2)});
        }
        return out;
    }

    private static BigDecimal yuan(JsonObject account, String field) {
        JsonElement cents = account.get(field);
        return cents == null ? BigDecimal.ZERO.setScale(2) : BigDecimal.valueOf(cents.getAsLong(), 2);
    }
}
