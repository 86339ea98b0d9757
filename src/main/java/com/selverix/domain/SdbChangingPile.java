/*
 * A charging station record: identity, position, contact strings, counts, power figures and coded
 * attributes, plus the constant tables for those codes. The payment, kind and plug-type constants
 * are bit flags that can be OR-ed into the payments, kinds and plugsTypes masks. The sp and csType
 * constants are plain sequential codes. The Parcel constructor and writeToParcel must keep the
 * same field order. distance is not part of the parcel, so an object rebuilt from a parcel has
 * distance 0.
 */
package com.selverix.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SdbChangingPile implements Parcelable {

    /**
     * Each payment flag is a distinct power of two, so a station taking cash and IC cards has
     * payments = 0x02 | 0x08 = 0x0A, and each method is tested with payments & FLAG != 0.
     */
    public static final int BDB_CHARGING_PILE_PAYMENT_UNKOWN = 0x00000001;
    public static final int BDB_CHARGING_PILE_PAYMENT_CASH = 0x00000002;
    public static final int BDB_CHARGING_PILE_PAYMENT_CREDIT_CARD = 0x00000004;
    public static final int BDB_CHARGING_PILE_PAYMENT_IC_CARD = 0x00000008;
    public static final int BDB_CHARGING_PILE_PAYMENT_SPECIAL_CARD = 0x00000010;

    /**
     * Kind flags follow the same scheme: a station with normal and fast piles has kinds = 0x02 |
     * 0x08 = 0x0A.
     */
    public static final int BDB_CHARGING_PILE_KIND_UNKOWN = 0x00000001;
    public static final int BDB_CHARGING_PILE_KIND_NORMAL = 0x00000002;
    public static final int BDB_CHARGING_PILE_KIND_MID = 0x00000004;
    public static final int BDB_CHARGING_PILE_KIND_FAST = 0x00000008;


    /**
     * Operator codes are consecutive numbers from 0 to 8, not bits, so sp holds exactly one of
     * them.
     */
    public static final int BDB_CHARGING_PILE_SP_UNKOWN    = 0;
    public static final int BDB_CHARGING_PILE_SP_NATIONAL   = 1;
    public static final int BDB_CHARGING_PILE_SP_SOUTH        = 2;
    public static final int BDB_CHARGING_PILE_SP_CNPC         = 3;
    public static final int BDB_CHARGING_PILE_SP_SINOPEC      = 4;
    public static final int BDB_CHARGING_PILE_SP_CNOOC        = 5;
    public static final int BDB_CHARGING_PILE_SP_ZD           = 6;
    public static final int BDB_CHARGING_PILE_SP_GD           = 7;
    public static final int BDB_CHARGING_PILE_SP_AD           = 8;


    public static final int BDB_CHARGING_PILE_PLUGSTYPE_UNKOWN = 0X00000001;

    /**
     * In these combined values, bits 16–23 repeat the matching kind flag: 0x02 for normal, 0x04
     * for mid, 0x08 for fast. Bits 24–31 hold a separate bit for each plug. For example, MID_7HOLE
     * 0x04040000 >> 16 & 0xFF gives 0x04, which equals KIND_MID.
     */
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_NORMAL_3HOLE = 0X01020000;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_NORMAL_7HOLE = 0X02020000;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_MID_5HOLE = 0X08040000;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_MID_7HOLE = 0X04040000;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_MID_3HOLE = 0X10040000;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_FAST_CHADEM0 = 0X20080000;

    /**
     * These flags use only the low bits, 0x02, 0x04 and 0x08, so they never overlap the combined
     * values above and can be OR-ed with them into plugsTypes.
     */
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_AC_3HOLE = 0X00000002;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_AC_7HOLE = 0X00000004;
    public static final int BDB_CHARGING_PILE_PLUGSTYPE_DC_9HOLE = 0X00000008;


    /**
     * Station types are sequential codes from 0 to 4, not bits, so csType holds one value.
     */
    public static final int BDB_CHARGING_STATION_TYPE_UNKOWN = 0x00;
    public static final int BDB_CHARGING_STATION_TYPE_CS = 0x01;
    public static final int BDB_CHARGING_STATION_TYPE_CS_CHGS = 0x02;
    public static final int BDB_CHARGING_STATION_TYPE_CS_COLONY = 0x03;
    public static final int BDB_CHARGING_STATION_TYPE_CHGS = 0X04;

    public static final int BDB_ELECTRIC_CAR_PARKING_NO_LEN = 30;


    public static final Parcelable.Creator<SdbChangingPile> CREATOR = new Parcelable.Creator<SdbChangingPile>() {
        public SdbChangingPile[] newArray(int size) {
            return new SdbChangingPile[size];
        }

        public SdbChangingPile createFromParcel(Parcel in) {
            return new SdbChangingPile(in);
        }
    };

    public int id;
    public int kinds;
    public int distCode;
    public GeoLocation pos;
    public String name;
    public String addr;
    public String tel;
    /**
     * Set to 0 by the full constructor and never written to or read from a parcel.
     */
    public int distance;
    public GeoLocation guidePos;

    public int sp;
    public int csType;
    public int ebNum;
    public int cpNum;
    public int cpNumSlow;
    public int cpNumMid;
    public int cpNumFast;
    public int payments;
    public int plugsTypes;
    public int powerMax;
    public int voltage;
    public int eleCurrent;


    public SdbChangingPile() {
    }

    /**
     * The positions are copied into new GeoLocation objects through set, so later changes to the
     * caller's objects do not reach this pile. A null or empty name is replaced by a fixed
     * placeholder name.
     */
    public SdbChangingPile(int _id, int _kinds, int _distCode, GeoLocation _pos, String _name, String _addr, String _tel,
                           GeoLocation _guidePos, int _sp, int _csType, int _ebNum, int _cpNum, int _cpNumSlow,
                           int _cpNumMid, int _cpNumFast, int _payments, int _plugsTypes, int _powerMax, int _voltage,
                           int _eleCurrent) {

        pos = new GeoLocation();
        guidePos = new GeoLocation();

        id = _id;
        kinds = _kinds;
        distCode = _distCode;
        pos.set(_pos);
        name = TextUtils.isEmpty(_name) ? "无名称道路" : _name;
        addr = _addr;
        tel = _tel;
        distance = 0;

        guidePos.set(_guidePos);
        sp = _sp;
        csType = _csType;

        ebNum = _ebNum;
        cpNum = _cpNum;
        cpNumSlow = _cpNumSlow;
        cpNumMid = _cpNumMid;
        cpNumFast = _cpNumFast;
        payments = _payments;
        plugsTypes = _plugsTypes;
        powerMax = _powerMax;
        voltage = _voltage;
        eleCurrent = _eleCurrent;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. The two positions are rebuilt
     * with GeoLocation's class loader.
     */
    public SdbChangingPile(Parcel src) {
        id = src.readInt();
        kinds = src.readInt();
        distCode = src.readInt();
        pos = src.readParcelable(GeoLocation.class.getClassLoader());
        name = src.readString();
        addr = src.readString();
        tel = src.readString();

        guidePos = src.readParcelable(GeoLocation.class.getClassLoader());
        sp = src.readInt();
        csType = src.readInt();
        ebNum = src.readInt();
        cpNum = src.readInt();
        cpNumSlow = src.readInt();
        cpNumMid = src.readInt();
        cpNumFast = src.readInt();
        payments = src.readInt();
        plugsTypes = src.readInt();
        powerMax = src.readInt();
        voltage = src.readInt();
        eleCurrent = src.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(kinds);
        dest.writeInt(distCode);

        // Flag 1 has the same value as Parcelable.PARCELABLE_WRITE_RETURN_VALUE and is passed on
        // to GeoLocation's writeToParcel.
        dest.writeParcelable(pos, 1);
        dest.writeString(name);
        dest.writeString(addr);
        dest.writeString(tel);

        dest.writeParcelable(guidePos, 1);
        dest.writeInt(sp);
        dest.writeInt(csType);
        dest.writeInt(ebNum);
        dest.writeInt(cpNum);
        dest.writeInt(cpNumSlow);
        dest.writeInt(cpNumMid);
        dest.writeInt(cpNumFast);
        dest.writeInt(payments);
        dest.writeInt(plugsTypes);
        dest.writeInt(powerMax);
        dest.writeInt(voltage);
        dest.writeInt(eleCurrent);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
