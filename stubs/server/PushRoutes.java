/* Stand-in backend (see StandInServer): push reports, deep links and scans. */
package server;

final class PushRoutes {
    private PushRoutes() {}

    static void register(StandInServer s) {
        s.route("push/user/item/status.do", call -> {
            // 1 when the signed-in user has joined the project, else 0
            for (com.google.gson.JsonObject row : s.rows("itemJoin", "uid", call.uid)) {
                if (row.get("itemId").getAsString().equals(call.str("itemId"))) return 1;
            }
            return 0;
        });
    }
}
