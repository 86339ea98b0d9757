/*
 * Plain holder for one link reference (mesh code, direction, link id) plus a distance from the
 * start, which the shorter constructors set to 0.
 */
package com.lantario.minenavi.comm;

public class SwLink {
	public int meshCode;
	public int dir;
	public int swLinkId;
	
	public int distFromStart;
	
	public SwLink() {
		meshCode = 0;
		dir = 0;
		swLinkId = 0;
		distFromStart = 0;
	}
	
	public SwLink( int _meshCode, int _dir, int _swLinkId ) {
		meshCode = _meshCode;
		dir = _dir;
		swLinkId = _swLinkId;
		distFromStart = 0;
	}
	
	public SwLink( int _meshCode, int _dir, int _swLinkId, int _distFromStart ) {
		meshCode = _meshCode;
		dir = _dir;
		swLinkId = _swLinkId;
		distFromStart = _distFromStart;
	}		
	
	/**
	 * Copies all four fields from another instance; a null argument throws NullPointerException.
	 */
	public void set( SwLink link ) {
		this.meshCode = link.meshCode;
		this.dir = link.dir;
		this.swLinkId = link.swLinkId;
		this.distFromStart = link.distFromStart;
	}
}
