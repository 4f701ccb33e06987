package com.zennevex.agent.bean;

/**
 * Temporary credentials for the photo storage, or the error code and message when refused.
 */
public class OssTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private int code;
    private String errmsg;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /** The expiry time in GMT, as the storage service gives it. */
    public String getExpiration() {
        return expiration;
    }

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
