/* Stand-in backend (see StandInServer): the paths of the start chain, sign-in and user info. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.UUID;

final class StartChainRoutes {
    private StartChainRoutes() {}

    static void register(StandInServer s) {
        s.openRoute("pub/config/list.do", call -> s.table("config"));
        s.openRoute("user/verifyCode/send.do", call -> {
            String mobile = call.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new StandInServer.Refused("1001", "手机号格式不正确");
            // No text message goes out in this stub: the code is only kept in memory for lastCode,
            // whereas the real backend sends it to the phone.
            s.sendCode(mobile);
            return null;
        });
        s.openRoute("user/getSmsAuthTokens.do", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("bizToken", UUID.randomUUID().toString());
            // The key id is a fixed text and the secret and token are random, so nothing here can
            // reach a real SMS authentication service.
            token.addProperty("accessKeyId", "stand-in");
            token.addProperty("accessKeySecret", UUID.randomUUID().toString());
            token.addProperty("stsToken", UUID.randomUUID().toString());
            token.addProperty("expireTime", System.currentTimeMillis() + 3_600_000L);
            return token;
        });
        s.openRoute("user/login.do", call -> {
            String mobile = call.str("mobile");
            if (call.str("accessToken") != null) {
                // one-key login: the carrier names the SIM's number for the token
                JsonArray sim = s.table("sim");
                if (sim.size() == 0) throw new StandInServer.Refused("1002", "本机号码认证失败");
                // The accessToken's value is never checked: any non-null token signs in as the
                // first sim row, where the real one-key login has the carrier resolve it.
                mobile = sim.get(0).getAsJsonObject().get("mobile").getAsString();
            } else if (!s.takeCode(mobile, call.str("verifyCode"))) {
                throw new StandInServer.Refused("1003", "验证码错误");
            }
            JsonObject user = s.find("user", "mobile", mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("mobile", mobile);
                s.table("user").add(user);
            }
            s.signIn(call, user.get("uid").getAsString());
            return user;
        });
        s.route("user/info.do", call -> s.find("user", "uid", call.uid));
        s.route("push/device/register.do", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.uid);
            row.addProperty("deviceToken", call.str("deviceToken"));
            s.table("pushDevice").add(row);
            return null;
        });
    }
}
