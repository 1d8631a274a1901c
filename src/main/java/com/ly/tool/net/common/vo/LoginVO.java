/*
 * Login result that exposes the token and the account name through getters.
 */
package com.ly.tool.net.common.vo;

/**
 * 登录结果，游客登录时 userName 为空
 */
public class LoginVO {

    private String token;

    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
