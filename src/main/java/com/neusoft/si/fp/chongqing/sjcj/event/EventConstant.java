/*
 * Holds one shared integer event code, LOGIN_POINT, as a public constant.
 */
package com.neusoft.si.fp.chongqing.sjcj.event;

public class EventConstant {
    public static final int LOGIN_POINT = 0x3000;
}
