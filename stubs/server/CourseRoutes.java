/* Stand-in backend (see StandInServer): courses, live, coins. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;

final class CourseRoutes {
    private CourseRoutes() {}

    static void register(StandInServer s) {
        // courses: each row as the asking user sees it (bought, praised, collected)
        s.route("course/channel/findChannelsByPid.do", call -> s.rows("courseChannel", "pid", call.str("channelId")));
        s.route("course/findCoursesByChannelId.do", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : s.rows("course", "courseChannelId", call.str("channelId"))) {
                if (!c.has("isSubject") || c.get("isSubject").getAsInt() != 1) rows.add(c);
            }
            return page(s, rows, call);
        });
        s.route("course/findSubjectCoursesByChannelId.do", call ->
                page(s, toArray(s.rows("course", "courseChannelId", call.str("subjectId"))), call));
        s.route("course/findCoursesBySubjectId.do", call ->
                page(s, toArray(s.rows("course", "subjectId", call.str("subjectId"))), call));
        s.route("course/findDailyCoursesByChannelId.do", call ->
                page(s, s.sortDesc(toArray(s.rows("course", "courseChannelId", call.str("channelId"))), "createTime"), call));
        s.route("course/recommend/findChannelRecommendList.do", call -> {
            JsonObject position = s.find("recommend", "positionId", call.str("recommendPositionId"));
            if (position == null) return null;
            JsonObject bean = new JsonObject();
            bean.add("courseChannelId", position.get("courseChannelId"));
            bean.add("collgCourseVoList", recommended(s, position, call.uid));
            return bean;
        });
        s.route("course/recommend/findRecommendList.do", call -> {
            JsonObject position = s.find("recommend", "positionId", call.str("recommendPositionId"));
            return position == null ? new JsonArray() : recommended(s, position, call.uid);
        });
        s.route("course/findCourseById.do", call -> {
            JsonObject course = s.find("course", "id", call.str("courseId"));
            if (course == null) throw new StandInServer.Refused("1", "课程不存在");
            JsonObject seen = asSeen(s, course, call.uid);
            if (seen.has("isSubject") && seen.get("isSubject").getAsInt() == 1) {
                seen.add("subjectRecommendCourseList", toSeen(s, s.rows("course", "subjectId", course.get("id").getAsString()), call.uid));
            }
            return seen;
        });
        s.route("course/learnCourse.do", call -> {
            // type 1 starts, 3 finishes; a user's first start counts one more learner
            JsonObject course = s.find("course", "id", call.str("courseId"));
            if (course == null) throw new StandInServer.Refused("1", "课程不存在");
            JsonObject row = find(s, "courseLearn", call.uid, call.str("courseId"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", call.uid);
                row.addProperty("bizId", call.str("courseId"));
                s.table("courseLearn").add(row);
                course.addProperty("learnCount", (course.has("learnCount") ? course.get("learnCount").getAsInt() : 0) + 1);
            }
            row.addProperty("type", call.num("type", 1));
            return null;
        });
        s.route("course/updateReadCount.do", call -> ContentRoutes.count(s, "course", call.str("courseId"), "readCount"));
        s.route("course/updateShareCount.do", call -> ContentRoutes.count(s, "course", call.str("courseId"), "shareCount"));
        s.route("course/order/submitCourseOrder.do", call -> {
            // buyType 2 pays with coins at once; 1 leaves an unpaid order for the cashier
            JsonObject course = s.find("course", "id", call.str("courseId"));
            if (course == null) throw new StandInServer.Refused("1", "课程不存在");
            if (bought(s, call.uid, course)) throw new StandInServer.Refused("1", "已购买该课程");
            JsonObject order = new JsonObject();
            order.addProperty("id", "o" + (s.table("courseOrder").size() + 1));
            order.addProperty("uid", call.uid);
            order.addProperty("courseId", course.get("id").getAsString());
            order.addProperty("buyType", call.num("buyType", 1));
            order.addProperty("price", course.has("price") ? course.get("price").getAsString() : "0");
            order.addProperty("status", 0);
            if (call.num("buyType", 1) == 2) {
                int price = course.has("jinbiPrice") ? course.get("jinbiPrice").getAsInt() : 0;
                if (coins(s, call.uid) < price) throw new StandInServer.Refused("1", "金币不足");
                coinRecord(s, call.uid, "兑换课程：" + course.get("name").getAsString(), -price);
                order.addProperty("status", 1);
            }
            s.table("courseOrder").add(order);
            return order.get("id").getAsString();
        });
        s.route("pay/payOrder.do", call -> {
            // a payment goes to the cashier page; only the cashier marks the order paid
            JsonObject order = s.find("courseOrder", "id", call.str("orderId"));
            if (order == null || !call.uid.equals(order.get("uid").getAsString())) throw new StandInServer.Refused("1", "订单不存在");
            if (order.get("status").getAsInt() == 1) throw new StandInServer.Refused("1", "订单已支付");
            JsonObject payment = new JsonObject();
            payment.addProperty("redirectUrl", s.url() + "cashier.html?orderId=" + order.get("id").getAsString()
                    + "&amount=" + order.get("price").getAsString());
            return payment;
        });

        // like and collect (bizType 5 a course, 7 a live): each call turns the user's mark on or off
        s.route("pub/praise/save.do", call -> toggle(s, "praise", call));
        s.route("pub/collect/save.do", call -> toggle(s, "collect", call));

        // coins: the balance is the sum of the user's records
        s.route("coin/my/getMyCoin.do", call -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("goldCoin", coins(s, call.uid));
            return bean;
        });
        s.route("coin/record/getMyCoinRecord.do", call -> s.page(s.sortDesc(toArray(s.rows("coin", "uid", call.uid)), "createTime"), call));
        s.route("getCoin/assignment/getCoin.do", call -> {
            // a task's coins once a day
            JsonObject task = s.find("coinTask", "id", call.str("id"));
            if (task == null) throw new StandInServer.Refused("1", "任务不存在");
            long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (JsonObject r : s.rows("coin", "uid", call.uid)) {
                if (r.has("taskId") && r.get("taskId").getAsString().equals(call.str("id")) && r.get("createTime").getAsLong() >= dayStart) {
                    throw new StandInServer.Refused("1", "今日已领取");
                }
            }
            coinRecord(s, call.uid, task.get("name").getAsString(), task.get("coin").getAsInt()).addProperty("taskId", call.str("id"));
            return null;
        });

        // live streams
        s.route("liveStreaming/getLiveStreamingList.do", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject l : s.rows("live", null, null)) rows.add(live(s, l, call.uid));
            JsonObject page = s.page(s.sortDesc(rows, "startTimeMillis"), call);
            page.add("pageNum", page.get("pageNo"));
            return page;
        });
        s.route("liveStreaming/getLiveStreamingInfo.do", call -> {
            JsonObject l = s.find("live", "id", call.str("id"));
            if (l == null) throw new StandInServer.Refused("1", "直播不存在");
            return live(s, l, call.uid);
        });
        s.route("liveStreaming/saveLiveStreamingOpen.do", call -> ContentRoutes.count(s, "live", call.str("id"), "openCount"));
        s.route("liveStreaming/saveLiveStreamNotification.do", call -> {
            if (s.find("live", "id", call.str("id")) == null) throw new StandInServer.Refused("1", "直播不存在");
            if (find(s, "liveNotice", call.uid, call.str("id")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", call.uid);
                row.addProperty("bizId", call.str("id"));
                s.table("liveNotice").add(row);
            }
            return null;
        });

        // projects (items) and messages about them
        s.route("item/all.do", call -> items(s, s.rows("item", null, null), call.uid));
        s.route("item/page.do", call -> {
            // itemType 1: the projects the user has joined (the "my projects" tab sends it); 2: every project
            JsonArray shown = new JsonArray();
            for (com.google.gson.JsonElement e : items(s, s.rows("item", null, null), call.uid)) {
                if (call.num("itemType", 2) != 1 || e.getAsJsonObject().get("isJoin").getAsInt() == 1) shown.add(e);
            }
            JsonObject page = s.page(shown, call);
            page.add("pageNum", page.get("pageNo"));
            return page;
        });
        s.route("item/saveFeedback.do", call -> {
            // a message left in the projects' corner
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) throw new StandInServer.Refused("1", "请输入留言内容");
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.uid);
            row.addProperty("content", content);
            row.addProperty("terminalType", call.num("terminalType", 0));
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("itemFeedback").add(row);
            return null;
        });
    }

    private static JsonArray toArray(java.util.List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A page of courses as the user sees them, in the course list's answer (pageNum, total, rows). */
    private static JsonObject page(StandInServer s, JsonArray rows, StandInServer.Call call) {
        JsonObject page = s.page(rows, call);
        java.util.List<JsonObject> shown = new java.util.ArrayList<>();
        page.getAsJsonArray("rows").forEach(e -> shown.add(e.getAsJsonObject()));
        page.add("rows", toSeen(s, shown, call.uid));
        page.add("pageNum", page.get("pageNo"));
        return page;
    }

    private static JsonArray toSeen(StandInServer s, java.util.List<JsonObject> courses, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : courses) out.add(asSeen(s, c, uid));
        return out;
    }

    private static JsonArray recommended(StandInServer s, JsonObject position, String uid) {
        java.util.List<JsonObject> courses = new java.util.ArrayList<>();
        for (JsonElement id : position.getAsJsonArray("courseIds")) {
            JsonObject c = s.find("course", "id", id.getAsString());
            if (c != null) courses.add(c);
        }
        return toSeen(s, courses, uid);
    }

    /** A course with the user's marks and the counts of all users' marks. */
    private static JsonObject asSeen(StandInServer s, JsonObject course, String uid) {
        JsonObject c = ContentRoutes.withPics(s, java.util.Collections.singletonList(course)).get(0).getAsJsonObject();
        String id = course.get("id").getAsString();
        c.addProperty("isBuyed", bought(s, uid, course) ? 1 : 0);
        c.addProperty("isPraise", find(s, "praise", uid, id) != null ? 1 : 0);
        c.addProperty("isFavorite", find(s, "collect", uid, id) != null ? 1 : 0);
        c.addProperty("isStudyed", find(s, "courseLearn", uid, id) != null ? 1 : 0);
        c.addProperty("praiseCount", s.rows("praise", "bizId", id).size());
        c.addProperty("favoriteCount", s.rows("collect", "bizId", id).size());
        return c;
    }

    /** Bought when a paid order of the user holds the course or its subject. */
    private static boolean bought(StandInServer s, String uid, JsonObject course) {
        String subject = course.has("subjectId") ? course.get("subjectId").getAsString() : "";
        for (JsonObject o : s.rows("courseOrder", "uid", uid)) {
            String held = o.get("courseId").getAsString();
            if (o.get("status").getAsInt() == 1 && (held.equals(course.get("id").getAsString()) || held.equals(subject))) return true;
        }
        return false;
    }

    /** The user's row about one thing (a mark, a reminder, an application), or null. */
    private static JsonObject find(StandInServer s, String table, String uid, String bizId) {
        for (JsonObject r : s.rows(table, "uid", uid)) {
            if (r.get("bizId").getAsString().equals(bizId)) return r;
        }
        return null;
    }

    private static Object toggle(StandInServer s, String table, StandInServer.Call call) throws StandInServer.Refused {
        String bizId = call.str("bizId");
        String bizTable = call.num("bizType", 0) == 7 ? "live" : "course";
        if (bizId == null || s.find(bizTable, "id", bizId) == null) throw new StandInServer.Refused("1", "内容不存在");
        JsonObject mark = find(s, table, call.uid, bizId);
        if (mark != null) {
            s.table(table).remove(mark);
        } else {
            mark = new JsonObject();
            mark.addProperty("uid", call.uid);
            mark.addProperty("bizId", bizId);
            mark.addProperty("bizType", call.num("bizType", 0));
            s.table(table).add(mark);
        }
        return null;
    }

    static int coins(StandInServer s, String uid) {
        int sum = 0;
        for (JsonObject r : s.rows("coin", "uid", uid)) sum += r.get("coin").getAsInt();
        return sum;
    }

    private static JsonObject coinRecord(StandInServer s, String uid, String name, int coin) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("name", name);
        row.addProperty("coin", coin);
        row.addProperty("createTime", System.currentTimeMillis());
        s.table("coin").add(row);
        return row;
    }

    /** A live as the user sees it: followed, reminded, and its follower count. */
    private static JsonObject live(StandInServer s, JsonObject live, String uid) {
        JsonObject l = ContentRoutes.withPics(s, java.util.Collections.singletonList(live)).get(0).getAsJsonObject();
        String id = live.get("id").getAsString();
        int followers = 0;
        for (JsonObject m : s.rows("collect", "bizId", id)) {
            if (m.get("bizType").getAsInt() == 7) followers++;
        }
        JsonObject mine = find(s, "collect", uid, id);
        l.addProperty("collectStatus", mine != null && mine.get("bizType").getAsInt() == 7 ? 1 : 0);
        l.addProperty("followerCount", followers);
        l.addProperty("followerCountStr", followers + "人关注");
        l.addProperty("noticeStatus", find(s, "liveNotice", uid, id) != null ? 1 : 0);
        return l;
    }

    private static JsonArray items(StandInServer s, java.util.List<JsonObject> items, String uid) {
        JsonArray out = ContentRoutes.withPics(s, items);
        for (JsonElement e : out) {
            JsonObject item = e.getAsJsonObject();
            String id = item.get("id").getAsString();
            boolean joined = false;
            for (JsonObject j : s.rows("itemJoin", "uid", uid)) joined |= j.get("itemId").getAsString().equals(id);
            item.addProperty("applyStatus", joined ? 2 : 1);
            item.addProperty("applyStatusName", joined ? "已报名" : "立即报名");
            item.addProperty("applicantCount", s.rows("itemJoin", "itemId", id).size());
            item.addProperty("isJoin", joined ? 1 : 0);
        }
        return out;
    }
}
