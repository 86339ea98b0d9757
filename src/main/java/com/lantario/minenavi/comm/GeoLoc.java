/*
 * Holds a longitude/latitude pair in degrees and compares two positions after scaling both to
 * whole units of 1/2560 second. The static helpers convert between degrees and those units.
 */
package com.lantario.minenavi.comm;

public class GeoLoc {
	public double longitude;
	public double latitude;
	
	public GeoLoc() {
		// 将成员初始化为 0
		longitude = 0.0d;
		latitude = 0.0d;
		
		
	}
	
	public GeoLoc( double _longitude, double _latitude ) {
		longitude = _longitude;
		latitude = _latitude;		
	}
	
	// 判断是否与另一个位置相同。
	// 比较前先换算为 1/2560 秒单位的整数。
	public boolean equal( GeoLoc pos ) {		
		if ( pos == null )
			return false;
		
		// Equality is tested on truncated integers. For example, 1 degree gives 1 * 2560 * 3600 =
		// 9,216,000 units, so differences smaller than one unit usually vanish.
		long loc_longitude = double2Long(pos.longitude);
		long loc_latitude = double2Long(pos.latitude);
		long this_longitude = double2Long(this.longitude);
		long this_latitude = double2Long(this.latitude);
		
		return ( this_longitude == loc_longitude) &&
			 ( this_latitude == loc_latitude);
	}
	
	// 设置值用的函数。
	public void set( double _longitude, double _latitude ) {
		longitude = _longitude;
		latitude = _latitude;
	}
	
	public void set( GeoLoc pos ) {
		// A null source resets the position to 0,0 rather than failing.
		if ( pos == null ) {
			set( 0.0d, 0.0d );
		}
		else {			
			set( pos.longitude, pos.latitude );
		}
	}
	
	public static double long2Double(long value) {
		return ((double)(value) / 2560.0) / 3600.0;
	}
	
	public static long double2Long(double value) {
		return (long)((value * 2560.0) * 3600.0);
	}
	
	@Override
	public String toString() {
		return "GeoLoc:" +  longitude + ":" + latitude;
	}
}
