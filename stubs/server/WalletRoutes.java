/* Stand-in backend (see StandInServer): the wallet. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class WalletRoutes {
    private WalletRoutes() {}

    static void register(StandInServer s) {
        // the clinic wallet: records in fen, filtered by the chosen range of whole days
        // (00:00 of the start day to the end of the end day), newest first
        s.route("wallet/clinic/account/order/records.do", call -> {
            long start = call.str("startTime") == null ? Long.MIN_VALUE : dayStart(call.num("startTime", 0));
            long end = call.str("endTime") == null ? Long.MAX_VALUE : dayStart(call.num("endTime", 0)) + 86_400_000L - 1;
            JsonArray rows = new JsonArray();
            for (JsonObject r : s.rows("walletRecord", "clinicId", s.clinicOf(call.uid))) {
                long t = r.get("time").getAsLong();
                if (t >= start && t <= end) rows.add(r);
            }
            return s.page(s.sortDesc(rows, "time"), call);
        });
        s.route("wallet/clinic/account/order/info.do", call -> {
            JsonObject r = s.find("walletRecord", "recordId", call.str("recordId"));
            if (r == null || !r.get("clinicId").getAsString().equals(s.clinicOf(call.uid))) {
                throw new StandInServer.Refused("1201", "账单不存在");
            }
            return r;
        });
        s.route("wallet/user/sign.do", call -> {
            // the bank's signing page for this clinic (a page the web view opens)
            JsonObject w = s.find("wallet", "clinicId", s.clinicOf(call.uid));
            if (w != null && w.get("merchantStatus").getAsInt() == 2) throw new StandInServer.Refused("1202", "已绑定银行卡");
            return s.url() + "wallet/bank/sign.html?clinicId=" + s.clinicOf(call.uid);
        });
        s.route("wallet/clinic/account/withdraw/apply.do", call -> {
            JsonObject w = s.find("wallet", "clinicId", s.clinicOf(call.uid));
            if (w == null || w.get("merchantStatus").getAsInt() != 2) throw new StandInServer.Refused("1203", "请先绑定银行卡");
            long amount = call.num("amount", 0);
            JsonObject account = w.getAsJsonObject("account");
            long real = account.get("realBalance").getAsLong();
            if (amount <= 0) throw new StandInServer.Refused("1204", "请输入提现金额");
            if (amount > real) throw new StandInServer.Refused("1205", "提现金额大于可提现余额");
            // A withdrawal here only lowers the stored balances and adds a record: no bank
            // transfer is made, and finishTime is simply set two hours ahead.
            account.addProperty("realBalance", real - amount);
            account.addProperty("balance", account.get("balance").getAsLong() - amount);
            long now = System.currentTimeMillis();
            JsonObject r = new JsonObject();
            r.addProperty("recordId", "r" + now);
            r.addProperty("clinicId", s.clinicOf(call.uid));
            r.addProperty("type", 13);
            r.addProperty("typeDesc", "零钱提现");
            r.addProperty("tradeAmount", amount);
            r.addProperty("serviceFee", 100);
            r.addProperty("time", now);
            r.addProperty("tradeTime", format(now));
            r.addProperty("finishTime", format(now + 2 * 3_600_000L));
            r.addProperty("orderNo", "TX" + now);
            r.addProperty("bankInfo", w.getAsJsonObject("bank").get("bankName").getAsString());
            s.table("walletRecord").add(r);
            return null;
        });

        // the legacy clinic wallet: the same rows, in yuan (its account info is in AccountRoutes)
        s.route("clinic/wallet/bindBankCards.do", call -> {
            JsonObject w = s.find("wallet", "clinicId", s.clinicOf(call.uid));
            JsonObject status = new JsonObject();
            boolean bound = w != null && w.get("merchantStatus").getAsInt() == 2;
            status.addProperty("isBound", bound);
            if (!bound) status.addProperty("url", s.url() + "wallet/bank/sign.html?clinicId=" + s.clinicOf(call.uid));
            return status;
        });
        s.route("clinic/account/record/top.do", call -> {
            JsonArray top = new JsonArray();
            for (JsonElement e : s.sortDesc(records(s, s.clinicOf(call.uid)), "time")) {
                if (top.size() < 5) top.add(legacyRecord(e.getAsJsonObject()));
            }
            return top;
        });
        s.route("clinic/account/record/list.do", call -> {
            // one page of records, grouped by day
            JsonObject page = s.page(s.sortDesc(records(s, s.clinicOf(call.uid)), "time"), call);
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement e : page.getAsJsonArray("rows")) {
                JsonObject item = legacyRecord(e.getAsJsonObject());
                String day = item.get("changeDate").getAsString();
                groups.computeIfAbsent(day, k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("changeDate", k);
                    g.add("items", new JsonArray());
                    return g;
                }).getAsJsonArray("items").add(item);
            }
            JsonArray out = new JsonArray();
            groups.values().forEach(out::add);
            return out;
        });
        s.route("clinic/withdraw/apply.do", call -> {
            JsonObject w = s.find("wallet", "clinicId", s.clinicOf(call.uid));
            if (w == null || w.get("merchantStatus").getAsInt() != 2) throw new StandInServer.Refused("1203", "请先绑定银行卡");
            long real = w.getAsJsonObject("account").get("realBalance").getAsLong();
            JsonObject bean = new JsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("bankName", w.getAsJsonObject("bank").get("bankName").getAsString());
            card.addProperty("cardNumber", w.getAsJsonObject("bank").get("bankCard").getAsString());
            bean.add("bankCard", card);
            bean.addProperty("withdrawAble", yuan(real));
            bean.addProperty("withdrawAmount", yuan(real));
            BigDecimal fee = real > 0 ? new BigDecimal("1.00") : BigDecimal.ZERO;
            bean.addProperty("serviceFeeAmount", fee);
            bean.addProperty("incomeAmount", yuan(real).subtract(fee).max(BigDecimal.ZERO));
            bean.addProperty("rule", "每笔提现收取手续费1元，预计2小时内到账");
            return bean;
        });
        s.route("clinic/withdraw/submit.do", call -> {
            // the whole withdrawable sum is applied for; the bank's confirm page is returned
            String clinic = s.clinicOf(call.uid);
            JsonObject w = s.find("wallet", "clinicId", clinic);
            if (w == null || w.get("merchantStatus").getAsInt() != 2) throw new StandInServer.Refused("1203", "请先绑定银行卡");
            JsonObject account = w.getAsJsonObject("account");
            long real = account.get("realBalance").getAsLong();
            if (real <= 100) throw new StandInServer.Refused("1206", "可提现余额不足");
            account.addProperty("realBalance", 0);
            long now = System.currentTimeMillis();
            int id = 5000 + s.table("withdraw").size() + 1;
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("clinicId", clinic);
            JsonObject user = s.find("user", "uid", call.uid);
            d.addProperty("accountName", user.get("userName").getAsString());
            d.addProperty("bankName", w.getAsJsonObject("bank").get("bankName").getAsString());
            d.addProperty("cardNumber", w.getAsJsonObject("bank").get("bankCard").getAsString());
            d.addProperty("applyTime", String.valueOf(now));
            d.addProperty("time", now);
            d.addProperty("withdrawAmount", yuan(real));
            d.addProperty("serviceFeeAmount", new BigDecimal("1.00"));
            d.addProperty("arrivedAmount", yuan(real - 100));
            d.addProperty("status", 1);
            d.addProperty("remark", "");
            s.table("withdraw").add(d);
            return s.url() + "wallet/bank/withdraw.html?id=" + id;
        });
        s.route("clinic/withdraw/list.do", call -> {
            JsonArray rows = new JsonArray();
            s.rows("withdraw", "clinicId", s.clinicOf(call.uid)).forEach(rows::add);
            return s.page(s.sortDesc(rows, "time"), call).getAsJsonArray("rows");
        });
        s.route("clinic/withdraw/info.do", call -> withdrawOf(s, call));
        s.route("clinic/withdraw/confirm.do", call -> {
            JsonObject d = withdrawOf(s, call);
            if (d.get("status").getAsInt() != 2) throw new StandInServer.Refused("1208", "该提现无需确认");
            return s.url() + "wallet/bank/withdraw.html?id=" + d.get("id").getAsString();
        });
        s.route("clinic/wallet/hupoOpen.do", call -> {
            // opening the legacy wallet: the user's wallet account becomes open
            JsonObject user = s.find("user", "uid", call.uid);
            if (user.has("walletAccountStatus") && user.get("walletAccountStatus").getAsInt() == 1) {
                throw new StandInServer.Refused("1209", "钱包已开通");
            }
            // Opening the wallet only sets a flag on the user row: no account is created with any
            // payment provider.
            user.addProperty("walletAccountStatus", 1);
            return null;
        });
    }

    private static JsonObject withdrawOf(StandInServer s, StandInServer.Call call) throws StandInServer.Refused {
        JsonObject d = s.find("withdraw", "id", call.str("id"));
        if (d == null || !d.get("clinicId").getAsString().equals(s.clinicOf(call.uid))) {
            throw new StandInServer.Refused("1207", "提现记录不存在");
        }
        return d;
    }

    private static JsonArray records(StandInServer s, String clinic) {
        JsonArray rows = new JsonArray();
        s.rows("walletRecord", "clinicId", clinic).forEach(rows::add);
        return rows;
    }

    /** A wallet record as the legacy account flow shows it (yuan, signed by direction). */
    private static JsonObject legacyRecord(JsonObject r) {
        JsonObject item = new JsonObject();
        long t = r.get("time").getAsLong();
        String when = format(t);
        item.addProperty("changeDate", when.substring(0, 10));
        item.addProperty("changeTime", String.valueOf(t));
        item.addProperty("changeTimeStr", when.substring(11, 16));
        item.addProperty("label", r.get("type").getAsInt() == 15 ? "收" : "支");
        item.addProperty("bizTypeStr", r.get("typeDesc").getAsString());
        long amount = r.get("tradeAmount").getAsLong();
        item.addProperty("tradeAmount", yuan(r.get("type").getAsInt() == 15 ? amount : -amount));
        return item;
    }

    private static BigDecimal yuan(long fen) {
        return BigDecimal.valueOf(fen, 2);
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** 00:00 of the day of this moment, on this machine's clock. */
    private static long dayStart(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault())
                .toLocalDate().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
