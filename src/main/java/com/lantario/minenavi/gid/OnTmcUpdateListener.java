/*
 * Two no-argument callbacks for traffic updates, one general and one named tmcCus.
 */
package com.lantario.minenavi.gid;

//用于TMC信息的更新
public interface OnTmcUpdateListener {
	void tmcUpdate();
	void tmcCusUpdate();

}
