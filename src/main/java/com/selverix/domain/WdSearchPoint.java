/*
 * A Parcelable value object for one point: its kind, kind code, name, position, address and phone.
 * Both non-parcel constructors create their own GeoLocation and fill it through GeoLocation.set,
 * as set(WdSearchPoint) does, so this.pos is not the caller's object. setPos stores the reference
 * itself. writeToParcel and the Parcel constructor must keep the same field order, because a
 * parcel has no field names.
 */
package com.selverix.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WdSearchPoint implements Parcelable {
    /**
     * Used by the framework to rebuild instances; each one goes through the Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<WdSearchPoint> CREATOR = new Parcelable.Creator<WdSearchPoint>() {
        @Override
        public WdSearchPoint[] newArray(int size) {
            return new WdSearchPoint[size];
        }

        @Override
        public WdSearchPoint createFromParcel(Parcel source) {
            return new WdSearchPoint(source);
        }
    };
    /**
     * Values for pointKind, though nothing here checks them. CNT is 13, the number of kinds from 0
     * to 12.
     */
    public static final int WD_POINT_KIND_CHARGING_PILE = 12;
    public static final int WD_POINT_KIND_CNT = 13;
    public static final int WD_POINT_KIND_EEYE = 3;
    public static final int WD_POINT_KIND_HISTRY_DEST = 1;
    public static final int WD_POINT_KIND_HISTRY_START = 0;
    public static final int WD_POINT_KIND_INVALID = -1;
    public static final int WD_POINT_KIND_OFEEN_USE_POINT_COMPANY = 6;
    public static final int WD_POINT_KIND_OFEEN_USE_POINT_HOME = 5;
    public static final int WD_POINT_KIND_OFEEN_USE_POINT_PT_1 = 7;
    public static final int WD_POINT_KIND_OFEEN_USE_POINT_PT_2 = 8;
    public static final int WD_POINT_KIND_OFEEN_USE_POINT_PT_3 = 9;
    public static final int WD_POINT_KIND_OFEEN_USE_POINT_PT_4 = 10;
    public static final int WD_POINT_KIND_OPEN_MAP_ICON = 11;
    public static final int WD_POINT_KIND_POI = 4;
    public static final int WD_POINT_KIND_USER_MARK = 2;
    public String addr;
    public int kindCode;
    public String name;
    public GeoLocation pos;
    public int pointKind;
    public String tel;

    public WdSearchPoint() {
        this.pos = new GeoLocation();
    }

    public WdSearchPoint(int pointKind, int kindCode, String name, GeoLocation pos, String addr, String tel) {
        this.pos = new GeoLocation();
        this.pointKind = pointKind;
        this.kindCode = kindCode;
        // A null or empty name becomes "", so getName never returns null for objects built here.
        // The no-arg constructor and setName do not do this.
        this.name = TextUtils.isEmpty(name) ? "" : name;
        this.pos.set(pos);
        this.addr = addr;
        this.tel = tel;
    }

    /**
     * Copies every field from info. The name is copied as it is, even null, and pos is filled
     * through this.pos.set, so this object keeps its own GeoLocation instance.
     */
    public void set(WdSearchPoint info) {
        this.pointKind = info.pointKind;
        this.kindCode = info.kindCode;
        this.name = info.name;
        this.pos.set(info.pos);
        this.addr = info.addr;
        this.tel = info.tel;
    }

    public int getPointKind() {
        return this.pointKind;
    }

    public void setPointKind(int pointKind) {
        this.pointKind = pointKind;
    }

    public int getKindCode() {
        return this.kindCode;
    }

    public void setKindCode(int kindCode) {
        this.kindCode = kindCode;
    }

    public GeoLocation getPos() {
        return this.pos;
    }

    /**
     * Stores the given reference directly, unlike the constructors and set(), so later changes to
     * that object show through getPos.
     */
    public void setPos(GeoLocation pos) {
        this.pos = pos;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return this.tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. pos is whatever the parcel holds,
     * so it is null if null was written.
     */
    public WdSearchPoint(Parcel source) {
        this.pointKind = source.readInt();
        this.kindCode = source.readInt();
        this.name = source.readString();
        this.pos = (GeoLocation) source.readParcelable(GeoLocation.class.getClassLoader());
        this.addr = source.readString();
        this.tel = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pointKind);
        dest.writeInt(this.kindCode);
        dest.writeString(this.name);
        // Passes 1, the value of Parcelable.PARCELABLE_WRITE_RETURN_VALUE, as the nested flags
        // instead of forwarding flags.
        dest.writeParcelable(this.pos, 1);
        dest.writeString(this.addr);
        dest.writeString(this.tel);
    }
}
