package com.tornevio.rabbit.print.bean;

/**
 * The login info the server hands back at sign-in.
 */
public class LoginInfoBean {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
