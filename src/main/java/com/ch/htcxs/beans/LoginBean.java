/*
 * Serializable holder whose token and userName start as empty strings, so the getters return empty
 * text, not null, before anything is set.
 */
package com.ch.htcxs.beans;

import java.io.Serializable;

//登录信息：token 与用户名（手机号）
public class LoginBean implements Serializable {
    String token = "";
    String userName = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
