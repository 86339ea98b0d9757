/*
 * Callback whose single method receives true when the network is online and false when it is not.
 */
package com.lantario.minenavi.comm;

public interface OnNetSatusListener {
	public void netStatusChange(boolean isOnline);
}
