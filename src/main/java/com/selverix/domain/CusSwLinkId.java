/*
 * Holds four integers that together identify a position along a link; set copies all four from
 * another instance, which must be non-null.
 */
package com.selverix.domain;

public class CusSwLinkId {
	public int meshCode;
	public int dir;
	public int swLinkId;
	public int distFromStart;
	public CusSwLinkId() {}
	public CusSwLinkId(int meshCode, int dir, int swLinkId, int distFromStart) {
		this.meshCode = meshCode;
		this.dir = dir;
		this.swLinkId = swLinkId;
		this.distFromStart = distFromStart;
	}
	public void set(CusSwLinkId swLinId) {
		this.meshCode = swLinId.meshCode;
		this.dir = swLinId.dir;
		this.swLinkId = swLinId.swLinkId;
		this.distFromStart = swLinId.distFromStart;
	}
}
