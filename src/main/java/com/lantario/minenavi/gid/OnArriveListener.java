/*
 * Callback an implementer supplies to act once a route waypoint is reached.
 */
package com.lantario.minenavi.gid;

//用于导航到达中途点
public interface OnArriveListener {
	void arrived(int arrivePointIdx);
	//arrivePointIdx 刚刚到达的点index，由用户实现到达中途点之后的逻辑。
}
