/*
 * The reply to login, register and getWorker: the session token, the worker, and a username that
 * sits outside the nested user.
 */
package com.priravex.mine.bean;

/**
 * Login, register and getWorker answer: the token and the worker.
 */
public class UserDataBean {
    private String token;
    private UserBean user;
    private String username;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }
}
