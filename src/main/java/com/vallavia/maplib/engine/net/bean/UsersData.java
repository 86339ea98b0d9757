/*
 * Plain holder pairing a numeric user id with a user name.
 */
package com.vallavia.maplib.engine.net.bean;

public class UsersData {
    public int userId;
    public String userName;
}
