// Stand-in for Aliyun SMS auth (com.nirvana.prd.sms.auth, not served): sends no SMS; a send with tokens
// present hands back code 600000 and a locally made verify token on the main thread.
package com.nirvana.prd.sms.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class SmsAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    /** No tokens could be had from the updater. */
    public static final String CODE_NO_TOKEN = "600002";

    private final Context context;
    private final String schemeCode;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenUpdater tokenUpdater;

    public SmsAuthHelper(Context context, String schemeCode) {
        this.context = context;
        this.schemeCode = schemeCode;
    }

    public void setTokenUpdater(TokenUpdater updater) {
        this.tokenUpdater = updater;
    }

    public void sendVerifyCode(int countryCode, String phoneNumber, SendVerifyCodeCallback callback, int timeoutMillis) {
        TokenUpdater updater = tokenUpdater;
        Tokens tokens = updater == null ? null : updater.getToken();
        final SendVerifyCodeResult result;
        if (tokens == null) {
            result = new SendVerifyCodeResult(CODE_NO_TOKEN, "no tokens", "");
        } else {
            result = new SendVerifyCodeResult(CODE_SUCCESS, "ok", UUID.randomUUID().toString());
        }
        if (callback != null) {
            handler.post(() -> callback.onResult(result));
        }
    }
}
