/*
 * Describes a point with a guide distance, a kind, a speed limit, two positions and text fields,
 * and carries it across Android Parcel boundaries. writeToParcel and the Parcel constructor form a
 * pair: the fields are written and read in one fixed order, ints first, then the two positions,
 * then the three strings. CREATOR lets Parcel rebuild single instances and arrays through that
 * constructor.
 */
package com.selverix.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EEye implements Parcelable {
	/**
	 * The defaults sit inside the ranges below: 500 is four steps of 100 above the minimum 100,
	 * and 50 is one step of 10 above the minimum 40.
	 */
	public final static int DEFAULT_DIST			= 500;
	public final static int DEFAULT_SPEED			= 50;
	public final static int GUIDE_DIST_MIN			= 100;
	public final static int GUIDE_DIST_MAX			= 1000;
	public final static int LIMIT_SPEE_MIN			= 40;
	public final static int LIMIT_SPEE_MAX			= 160;
	/**
	 * With these steps the range 100 to 1000 has 10 values and the range 40 to 160 has 13.
	 */
	public final static int STEP_DIST				= 100;
	public final static int STEP_LIMIT_SPEED		= 10;

	public static final int KIND_RED_LIGHT       	= 0; 		// 红绿灯
	public static final int KIND_SPEED_LIMIT  		= 1;      	// 限速摄像
	public static final int KIND_MONITOR          	= 2;    	// 监控相机

	public int sn;
	public int id;
	public int guideDist;
	public int kind;
	public int limitSpeed;
	public int poiKind;
	public GeoLocation pos;
	public GeoLocation guidePos;
	public String name;
	public String addr;
	public String tel;
	public int chargePileId;
	public EEye() {
		pos = new GeoLocation();
		guidePos = new GeoLocation();
	}
	/**
	 * Unlike the no-argument constructor, this stores pos and guidePos as given, so they may be
	 * null or shared with the caller; sn and id start at 0, and a null or empty name becomes a
	 * fixed placeholder.
	 */
	public EEye(
			int guideDist, 
			int kind, 
			int limitSpeed,
			int poiKind, 
			int chargePileId,
			GeoLocation pos, 
			GeoLocation guidePos,
			String name,
			String addr,
			String tel
	) {
		sn = 0;
		id = 0;
		this.guideDist = guideDist;
		this.kind = kind;
		this.limitSpeed = limitSpeed;
		this.poiKind = poiKind;
		this.chargePileId = chargePileId;
		this.pos = pos;
		this.guidePos = guidePos;
		if (TextUtils.isEmpty(name))
			this.name = "无名称道路";
		else
			this.name = name;
		this.addr = addr;
		this.tel = tel;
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

	public int getGuideDist() {
		return guideDist;
	}

	public void setGuideDist(int guideDist) {
		this.guideDist = guideDist;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getLimitSpeed() {
		return limitSpeed;
	}

	public void setLimitSpeed(int limitSpeed) {
		this.limitSpeed = limitSpeed;
	}

	public int getPoiKind() {
		return poiKind;
	}

	public void setPoiKind(int poiKind) {
		this.poiKind = poiKind;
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

	public void setGuidePos(GeoLocation guidePos) {
		this.guidePos = guidePos;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public int getChargePileId() {
		return chargePileId;
	}
	public void setChargePileId(int chargePileId) {
		this.chargePileId = chargePileId;
	}

	public static final Creator<EEye> CREATOR = new Creator<EEye>() {
		@Override
		public EEye[] newArray(int size) {
			return new EEye[size];
		}

		@Override
		public EEye createFromParcel(Parcel source) {
			return new EEye(source);
		}
	};

	/**
	 * Must read in exactly the order writeToParcel writes, including limitSpeed before kind, which
	 * differs from the field and constructor order; any mismatch shifts every later value.
	 */
	public EEye(Parcel source) {
		this.sn = source.readInt();
		this.id = source.readInt();
		this.guideDist = source.readInt();
		this.limitSpeed = source.readInt();
		this.kind = source.readInt();
		this.poiKind = source.readInt();
		this.chargePileId = source.readInt();
		// Passing GeoLocation's class loader lets Parcel find its CREATOR; a position written as
		// null reads back as null.
		this.pos = source.readParcelable(GeoLocation.class.getClassLoader());
		this.guidePos = source.readParcelable(GeoLocation.class.getClassLoader());
		this.name = source.readString();
		this.addr = source.readString();
		this.tel = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(sn);
		dest.writeInt(id);
		dest.writeInt(guideDist);
		dest.writeInt(limitSpeed);
		dest.writeInt(kind);
		dest.writeInt(poiKind);
		dest.writeInt(chargePileId);
		// The flag is passed on to GeoLocation.writeToParcel, which ignores flags.
		dest.writeParcelable(pos, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeParcelable(guidePos, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeString(name);
		dest.writeString(addr);
		dest.writeString(tel);
	}
}
