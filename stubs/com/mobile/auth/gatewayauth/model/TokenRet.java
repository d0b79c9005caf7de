// Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth.model.TokenRet, not served): the JSON result.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String token;
    private String requestId;

    /** Throws a RuntimeException when the text is not a JSON object. */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            // Only code, token and requestId are read or written here; other keys of the SDK's
            // result text, such as msg, are dropped.
            ret.code = o.optString("code", null);
            ret.token = o.optString("token", null);
            ret.requestId = o.optString("requestId", null);
            return ret;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String toJsonString() {
        try {
            JSONObject o = new JSONObject();
            o.put("code", code);
            o.put("token", token);
            o.put("requestId", requestId);
            return o.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
