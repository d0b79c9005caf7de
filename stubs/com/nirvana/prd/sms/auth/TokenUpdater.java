// Stand-in for Aliyun SMS auth (com.nirvana.prd.sms.auth, not served): supplies the current tokens.
package com.nirvana.prd.sms.auth;

public interface TokenUpdater {
    Tokens getToken();
}
