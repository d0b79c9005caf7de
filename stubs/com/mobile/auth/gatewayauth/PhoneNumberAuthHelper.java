// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth, not served): no carrier is asked and
// no auth page is shown; getLoginToken hands back a locally made token through the listener.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    /** Code of a token handed back. */
    public static final String CODE_SUCCESS = "600000";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call replaces the listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** No environment to check here: nothing is reported. */
    public void checkEnvAvailable(int type) {
    }

    /** No auth page exists, so there is no orientation to keep. */
    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /**
     * Sends nothing. On the main thread, the current listener (if still set) gets code 600000 with a
     * new token and request id.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener listener = authListener;
            if (listener == null) {
                return;
            }
            TokenRet ret = new TokenRet();
            ret.setCode(CODE_SUCCESS);
            ret.setToken(UUID.randomUUID().toString());
            ret.setRequestId(UUID.randomUUID().toString());
            listener.onTokenSuccess(ret.toJsonString());
        });
    }
}
