/*
 * Process-wide singleton, created on the first getInstance call under the class lock, that exposes
 * a user id.
 */
package com.vallavia.maplib.engine;

/**
 * 地图服务的登录用户
 */
public class UserManager {

    private static volatile UserManager instance;
    private String userID;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public String getUserID() {
        return userID;
    }
}
