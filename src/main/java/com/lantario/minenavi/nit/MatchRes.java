/*
 * Map-matching result holding position, direction and speed.
 */
package com.lantario.minenavi.nit;

import com.lantario.minenavi.comm.GeoLoc;

public class MatchRes {
	//匹配结果
	public GeoLoc pos = new GeoLoc();
	public int dir = 90;	
	public int speed = 0;//2dkm/h
	
	public MatchRes()
	{
		this.pos = new GeoLoc();
		this.dir = 90;
		this.speed = 0;
	}
	
	public MatchRes( GeoLoc pos, int angle, int speed)
	{
		// Builds a new GeoLoc from the argument's coordinates, so the result does not share the
		// caller's object.
		this.pos = new GeoLoc(pos.longitude,pos.latitude);
		this.dir = angle;
		this.speed = speed;
	}
}
