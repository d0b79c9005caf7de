// Stand-in for Aliyun SMS auth (com.nirvana.prd.sms.auth, not served): the STS tokens the helper is given.
package com.nirvana.prd.sms.auth;

/**
 * A plain holder of an expiry time and four token strings, each set one by one after construction.
 */
public class Tokens {
    private long expiredTimeMills;
    private String bizToken;
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;

    public long getExpiredTimeMills() {
        return expiredTimeMills;
    }

    public void setExpiredTimeMills(long expiredTimeMills) {
        this.expiredTimeMills = expiredTimeMills;
    }

    public String getBizToken() {
        return bizToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public void setStsToken(String stsToken) {
        this.stsToken = stsToken;
    }
}
