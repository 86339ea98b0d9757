/*
 * Reroute callbacks: a start notice, and a finish notice carrying integer result and reason codes.
 */
package com.lantario.minenavi.gid;

//用于偏航时的路径更新
public interface OnRerouteListener {
	void rerouteStart();

	void rerouteFinish(int result, int reason);
}
