// Stand-in for Aliyun SMS auth (com.nirvana.prd.sms.auth, not served): receives the result of a send.
package com.nirvana.prd.sms.auth;

public interface SendVerifyCodeCallback {
    void onResult(SendVerifyCodeResult result);
}
