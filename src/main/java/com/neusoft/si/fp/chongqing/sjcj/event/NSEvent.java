/*
 * Immutable event carrying one int code, fixed when it is built.
 */
package com.neusoft.si.fp.chongqing.sjcj.event;

/**
 * EventBus 消息，msg 见 EventConstant
 */
public class NSEvent {

    private final int msg;

    public NSEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
