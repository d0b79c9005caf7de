/* Stand-in backend (see StandInServer): the H5 host's pages and web-container calls. */
package server;

import com.google.gson.JsonObject;

final class WebRoutes {
    private WebRoutes() {}

    static void register(StandInServer s) {
        // the H5 host's one page (its routes follow '#', which a browser keeps to itself): it greets the
        // user whose sid cookie the web container wrote, as the real pages read the session
        s.page("h5/index.html", call -> {
            JsonObject user = call.uid == null ? null : s.find("user", "uid", call.uid);
            String who = user == null ? "请先登录" : user.get("userName").getAsString() + "，" + user.get("clinicName").getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>H5</title></head><body><p id=\"user\">" + who + "</p></body></html>";
        });
        // a share made from a page is recorded with the shared item's fields
        s.route("pub/infoRecord/save.do", call -> {
            JsonObject row = call.data.deepCopy();
            row.addProperty("uid", call.uid);
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("infoRecord").add(row);
            return null;
        });
    }
}
