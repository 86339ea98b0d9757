/*
 * An integer x,y pair that can pass through an Android Parcel. writeToParcel writes x then y, and
 * the Parcel constructor reads them back in that same order, so a change to one must be made in
 * the other too.
 */
package com.selverix.domain;

import android.os.Parcel;
import android.os.Parcelable;

public  class Location_t implements Parcelable{

	        
	public static final Parcelable.Creator<Location_t> CREATOR = new Parcelable.Creator<Location_t>() {
	    @Override
	    public Location_t createFromParcel(Parcel parcel) {
	        return new Location_t(parcel);
	    }
	 
	    public Location_t[] newArray(int size) {
	        return new Location_t[size];
	    }
	};
	   
	
	/**
	 * Both coordinates start at 0.
	 */
	public Location_t(){
		x=0;
		y=0;
	}
	
	public Location_t(int _x,int _y){
		x = _x;
		y = _y;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(x);
		parcel.writeInt(y);
	}
	
	public Location_t(Parcel in){
		x=in.readInt();
		y=in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	public int x;
	public int y;
}
