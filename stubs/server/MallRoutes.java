/* Stand-in backend (see StandInServer): the mall (shop host). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;

final class MallRoutes {
    private MallRoutes() {}

    static void register(StandInServer s) {
        s.route("shop/product/list.do", call -> {
            // the clinic's products of one type and status (0: all), by create (1) or update (2) time
            long type = call.num("productType", 0);
            long status = call.num("productStatus", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject p : s.rows("product", "clinicId", s.clinicOf(call.uid))) {
                if (type != 0 && p.get("productType").getAsLong() != type) continue;
                if (status != 0 && p.get("status").getAsLong() != status) continue;
                rows.add(p);
            }
            JsonArray sorted = s.sortDesc(rows, call.num("sortType", 1) == 2 ? "updateTs" : "createTs");
            if (call.num("sort", 0) == 1) {
                JsonArray asc = new JsonArray();
                for (int i = sorted.size() - 1; i >= 0; i--) asc.add(sorted.get(i));
                sorted = asc;
            }
            return s.page(sorted, call);
        });
        s.route("shop/product/detail.do", call -> {
            // prices as the app sends them: two decimals
            JsonObject p = productOf(s, call).deepCopy();
            for (String key : new String[] {"price", "crossPrice"}) {
                if (p.has(key) && !p.get(key).isJsonNull() && !p.get(key).getAsString().isEmpty()) {
                    p.addProperty(key, p.get(key).getAsBigDecimal().setScale(2, java.math.RoundingMode.HALF_UP));
                }
            }
            return p;
        });
        s.route("shop/product/handle.do", call -> {
            // a new product (no id) or changes to one of the clinic's own
            String name = call.str("name");
            if (name == null || name.trim().isEmpty()) throw new StandInServer.Refused("1301", "请输入商品标题");
            if (call.str("price") == null || call.data.get("price").getAsBigDecimal().signum() <= 0) {
                throw new StandInServer.Refused("1302", "商品价格应大于0元");
            }
            long now = System.currentTimeMillis();
            JsonObject p;
            if (call.str("id") == null) {
                p = new JsonObject();
                JsonArray all = s.table("product");
                int id = 600;
                for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                p.addProperty("id", id + 1);
                p.addProperty("clinicId", s.clinicOf(call.uid));
                p.addProperty("productType", 2);
                p.addProperty("saleCount", 0);
                p.addProperty("createTime", format(now));
                p.addProperty("createTs", now);
                all.add(p);
            } else {
                p = productOf(s, call);
            }
            for (String key : new String[] {"name", "content", "price", "crossPrice", "pic", "introduce", "remind"}) {
                if (call.data.has(key)) p.add(key, call.data.get(key));
            }
            p.addProperty("updateTs", now);
            long shelve = call.num("shelveStatus", 1);
            if (shelve == 2) shelve(p, now);
            else if (!p.has("status")) p.addProperty("status", 1);
            return null;
        });
        s.route("shop/product/shelve.do", call -> {
            JsonObject p = productOf(s, call);
            long now = System.currentTimeMillis();
            if (call.num("productStatus", 0) == 2) shelve(p, now);
            else {
                p.addProperty("status", 3);
                p.remove("shelveId");
            }
            p.addProperty("updateTs", now);
            return p;
        });
        s.route("shop/product/remove.do", call -> {
            JsonObject p = productOf(s, call);
            if (p.get("status").getAsInt() == 2) throw new StandInServer.Refused("1303", "请先下架商品");
            s.table("product").remove(p);
            return null;
        });
        s.route("shop/order/getShopOrderStatistics.do", call -> {
            int[] counts = new int[4];
            for (JsonObject o : s.rows("shopOrder", "clinicId", s.clinicOf(call.uid))) {
                counts[0]++;
                int st = o.get("status").getAsInt();
                if (st >= 1 && st <= 3) counts[st]++;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("allCount", counts[0]);
            bean.addProperty("unPaidCount", counts[1]);
            bean.addProperty("usableCount", counts[2]);
            bean.addProperty("completedCount", counts[3]);
            return bean;
        });
        s.route("shop/order/queryShopOrderPagination.do", call -> {
            // type 0: all; 1 unpaid, 2 usable, 3 completed
            long type = call.num("type", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject o : s.rows("shopOrder", "clinicId", s.clinicOf(call.uid))) {
                if (type == 0 || o.get("status").getAsLong() == type) rows.add(order(o));
            }
            return s.page(s.sortDesc(rows, "time"), call);
        });
        s.route("shop/order/getShopOrderDetail.do", call -> {
            JsonObject o = s.find("shopOrder", "id", call.str("shopOrderId"));
            if (o == null || !o.get("clinicId").getAsString().equals(s.clinicOf(call.uid))) {
                throw new StandInServer.Refused("1304", "订单不存在");
            }
            return order(o);
        });
        s.route("shop/order/writeOffShopOrderProduct.do", call -> {
            // every code must be an unused coupon of one of the clinic's orders
            JsonElement list = call.data.get("couponCodeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new StandInServer.Refused("1305", "请输入券码");
            }
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            java.util.List<JsonObject> orders = new java.util.ArrayList<>();
            for (JsonElement c : list.getAsJsonArray()) {
                String code = c.getAsString().trim();
                JsonObject coupon = null;
                JsonObject owner = null;
                for (JsonObject o : s.rows("shopOrder", "clinicId", s.clinicOf(call.uid))) {
                    for (JsonElement e : o.getAsJsonArray("coupons")) {
                        if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                            coupon = e.getAsJsonObject();
                            owner = o;
                        }
                    }
                }
                if (coupon == null) throw new StandInServer.Refused("1306", "券码不存在：" + code);
                if (coupon.get("used").getAsInt() == 1) throw new StandInServer.Refused("1307", "券码已使用：" + code);
                if (owner.get("status").getAsInt() != 2) throw new StandInServer.Refused("1308", "订单不可使用：" + code);
                found.add(coupon);
                orders.add(owner);
            }
            for (JsonObject coupon : found) coupon.addProperty("used", 1);
            for (JsonObject o : orders) {
                boolean all = true;
                for (JsonElement e : o.getAsJsonArray("coupons")) all &= e.getAsJsonObject().get("used").getAsInt() == 1;
                if (all) o.addProperty("status", 3);
            }
            return null;
        });
    }

    private static JsonObject productOf(StandInServer s, StandInServer.Call call) throws StandInServer.Refused {
        String id = call.str("productId") != null ? call.str("productId") : call.str("id");
        JsonObject p = s.find("product", "id", id);
        if (p == null || !p.get("clinicId").getAsString().equals(s.clinicOf(call.uid))) {
            throw new StandInServer.Refused("1300", "商品不存在");
        }
        return p;
    }

    private static void shelve(JsonObject p, long now) {
        p.addProperty("status", 2);
        p.addProperty("shelveId", "s" + p.get("id").getAsString());
        p.addProperty("shelveTime", format(now));
    }

    /** An order row as the app reads it: its used coupon codes listed. */
    private static JsonObject order(JsonObject o) {
        JsonObject bean = o.deepCopy();
        JsonArray used = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("used").getAsInt() == 1) used.add(e.getAsJsonObject().get("code"));
        }
        bean.add("usedCouponList", used);
        return bean;
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
