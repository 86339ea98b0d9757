/*
 * A marked point record with voice and POI kinds, a charge pile id, a position and a guide
 * position, and name, address and phone strings. The record can pass through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: five ints, then two
 * GeoLocations, then three strings. Both must change together, or every field after the first
 * difference is read into the wrong place.
 */
package com.selverix.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * CREATOR rebuilds instances through the Parcel constructor below.
 */
public class Mark implements Parcelable {

    public static final Parcelable.Creator<Mark> CREATOR = new Parcelable.Creator<Mark>() {
        @Override
        public Mark[] newArray(int size) {
            return new Mark[size];
        }

        @Override
        public Mark createFromParcel(Parcel source) {
            return new Mark(source);
        }
    };

    public int sn, id;
    public int voiceKind, poiKind;
    public GeoLocation pos, guidePos;
    public String name, addr, tel;
    public int chargePileId;
    public Mark() {

    }

    /**
     * sn and id always start at 0 here and are set later through setters. A null or empty name is
     * replaced by a fixed placeholder name; addr and tel are stored as given.
     */
    public Mark(int vk, int pk, int pId, GeoLocation _pos, GeoLocation gPos, String n, String ad,
            String t) {
        sn = 0;
        id = 0;

        voiceKind = vk;
        poiKind = pk;
        chargePileId = pId;
        // pos and guidePos keep the caller's references, so later changes to those GeoLocation
        // objects also show in this mark.
        pos = _pos;
        guidePos = gPos;
        name = TextUtils.isEmpty(n) ? "无名称道路" : n;
        addr = ad;
        tel = t;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVoiceKind() {
        return voiceKind;
    }

    public void setVoiceKind(int kind) {
        voiceKind = kind;
    }

    public int getPoiKind() {
        return poiKind;
    }

    public void setPoiKind(int kind) {
        poiKind = kind;
    }

    public GeoLocation getPos() {
        return pos;
    }

    public void setPos(GeoLocation pos) {
        this.pos = pos;
    }

    public GeoLocation getGuidePos() {
        return guidePos;
    }

    public void setGuidePos(GeoLocation pos) {
        guidePos = pos;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the constructor, this setter applies no placeholder, so name can become null or empty
     * here.
     */
    public void setName(String n) {
        name = n;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String a) {
        addr = a;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String t) {
        tel = t;
    }

    public int getChargePileId() {
        return chargePileId;
    }

    public void setChargePileId(int pId) {
        chargePileId = pId;
    }

    public Mark(Parcel in) {
        sn = in.readInt();
        id = in.readInt();
        voiceKind = in.readInt();
        poiKind = in.readInt();
        chargePileId = in.readInt();
        // readParcelable needs GeoLocation's class loader to rebuild the nested object. A position
        // that was null when written comes back as null.
        pos = in.readParcelable(GeoLocation.class.getClassLoader());
        guidePos = in.readParcelable(GeoLocation.class.getClassLoader());
        name = in.readString();
        addr = in.readString();
        tel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sn);
        dest.writeInt(id);
        dest.writeInt(voiceKind);
        dest.writeInt(poiKind);
        dest.writeInt(chargePileId);
        // The flag is passed on to GeoLocation's own writeToParcel. guidePos is written right
        // after pos, matching the read order.
        dest.writeParcelable(pos, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(guidePos, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(name);
        dest.writeString(addr);
        dest.writeString(tel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
