/*
 * A GPS fix: date, time, position, speed, angle and altitude, all plain integers defaulting to 0.
 */
package com.lantario.minenavi.nit;

import com.lantario.minenavi.comm.GeoLoc;

public class GpsData {
	public int year = 0;
	public int month = 0;
	public int day = 0;
	
	public int hour = 0;
	public int minute = 0;
	public int second = 0;
	
	public GeoLoc pos = new GeoLoc();
	
	public int speed = 0;//2dkm/h
	public int angle = 0;
	public int altitude = 0;//m

	public GpsData()
	{
	}

	public GpsData( int year,
					int month,
					int day,
					int hour,
					int minute,
					int second,
					GeoLoc pos, 
					int speed, 
					int angle, 
					int altitude)
	{
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		
		this.speed = speed;
		this.angle = angle;
		this.altitude = altitude;
		// Reads longitude and latitude from the argument, so a null pos throws
		// NullPointerException; this.pos stays the object created with the instance.
		this.pos.set(pos.longitude, pos.latitude);
	}
	
}
