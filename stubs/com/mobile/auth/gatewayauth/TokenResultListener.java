// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth, not served): the token result callback.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
