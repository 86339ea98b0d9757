/*
 * Carries one person's record (an ID, a latitude and longitude pair, a name and an identity card
 * string) and lets Android pass it between components as a Parcel. writeToParcel flattens the
 * fields, and CREATOR rebuilds them by calling the private Parcel constructor. Both sides walk the
 * same five fields in the same order.
 */
package com.vallavia.maplib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PoorPersonBean implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<PoorPersonBean> CREATOR = new Creator<PoorPersonBean>() {
        @Override
        public PoorPersonBean createFromParcel(Parcel source) {
            return new PoorPersonBean(source);
        }

        @Override
        public PoorPersonBean[] newArray(int size) {
            return new PoorPersonBean[size];
        }
    };
    private String ID;
    private double lat;
    private double lng;
    private String poorName;
    private String identityCard;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoorName() {
        return poorName;
    }

    public void setPoorName(String poorName) {
        this.poorName = poorName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public PoorPersonBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly (string, double, double, string, string);
     * reordering either side shifts every later field into the wrong slot.
     */
    private PoorPersonBean(Parcel source) {
        ID = source.readString();
        lat = source.readDouble();
        lng = source.readDouble();
        poorName = source.readString();
        identityCard = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poorName);
        dest.writeString(identityCard);
    }
}
