package com.neusoft.si.lib.lvrip.base.global.event;

/**
 * Asks for a new login; msg is one of EventMsg.ReLogin.
 */
public class ReLoginEvent {

	private final int msg;

	public ReLoginEvent(int msg) {
		this.msg = msg;
	}

	public int getMsg() {
		return msg;
	}
}
