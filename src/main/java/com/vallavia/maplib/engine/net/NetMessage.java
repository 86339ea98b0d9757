/*
 * Plain holder for a reply's status fields, with no behavior.
 */
package com.vallavia.maplib.engine.net;

public class NetMessage {
	    // 返回码和消息
	    public int code;
	    public String message;
}
