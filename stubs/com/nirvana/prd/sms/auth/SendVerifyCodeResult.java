// Stand-in for Aliyun SMS auth (com.nirvana.prd.sms.auth, not served): the result of a send.
package com.nirvana.prd.sms.auth;

/**
 * Carries a send's result code, message and verify token, all fixed when constructed.
 */
public class SendVerifyCodeResult {
    private final String code;
    private final String msg;
    private final String smsVerifyToken;

    public SendVerifyCodeResult(String code, String msg, String smsVerifyToken) {
        this.code = code;
        this.msg = msg;
        this.smsVerifyToken = smsVerifyToken;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSmsVerifyToken() {
        return smsVerifyToken;
    }

    @Override
    public String toString() {
        return "SendVerifyCodeResult{code=" + code + ", msg=" + msg + ", smsVerifyToken=" + smsVerifyToken + "}";
    }
}
