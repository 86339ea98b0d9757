/*
 * Stores a point as two long coordinates, longitude and latitude, and carries it across Android
 * Parcel boundaries. Constructors and set take longitude first; writeToParcel and the Parcel
 * constructor both use longitude then latitude, and must stay in step.
 */
package com.selverix.domain;

import android.os.Parcel;
import android.os.Parcelable;

// 经纬度点
public class GeoLocation implements Parcelable {
	public long Longitude;
	public long Latitude;
	public GeoLocation() {
		Longitude = 0;
		Latitude = 0;
	}
	public GeoLocation(long Longitude, long Latitude) {
		this.Longitude = Longitude;
		this.Latitude = Latitude;
	}
	public long getLongitude() {
		return Longitude;
	}
	public void setLongitude(long longitude) {
		this.Longitude = longitude;
	}
	public long getLatitude() {
		return Latitude;
	}
	public void setLatitude(long latitude) {
		this.Latitude = latitude;
	}
	public void set(long Longitude, long Latitude) {
		this.Longitude = Longitude;
		this.Latitude = Latitude;
	}
	/**
	 * Copies the two values, so the objects stay independent; geoLocation must be non-null.
	 */
	public void set(GeoLocation geoLocation) {
		this.Longitude = geoLocation.getLongitude();
		this.Latitude = geoLocation.getLatitude();
	}
	/**
	 * Compares both coordinates exactly, and a null argument gives false.
	 */
	public boolean equal(GeoLocation geo) {
		if (geo == null) {
			return false;
		}
		else {
			if ((Longitude == geo.Longitude)
				&& (Latitude == geo.Latitude)) {
				return true;
			}
			else {
				return false;
			}
		}
	}
	
	public static final Parcelable.Creator<GeoLocation> CREATOR = new Creator<GeoLocation>() {
		@Override
		public GeoLocation[] newArray(int size) {
			return new GeoLocation[size];
		}
		
		@Override
		public GeoLocation createFromParcel(Parcel source) {
			return new GeoLocation(source);
		}
	};
	
	public GeoLocation(Parcel source) {
		this.Longitude = source.readLong();
		this.Latitude = source.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(Longitude);
		dest.writeLong(Latitude);
	}
	
	/**
	 * Longitude comes first, so new GeoLocation(1, 2) prints [1,2].
	 */
	@Override
    public String toString() {
		return ("[" + Longitude + "," + Latitude + "]");
	}
}
