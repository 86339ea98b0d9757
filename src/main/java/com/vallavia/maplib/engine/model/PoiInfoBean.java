/*
 * Describes one point of interest: name, address, phone, type, id, distance, a display point
 * (lat/lng) and a separate guide point (latG/lngG). It can be built from a search PoiItem, from a
 * PoiInfo, from a name with two LatLng values, or by copying another bean. When the guide point is
 * missing, setLatLon falls back to the display point. getPoint and getPointG build LatLng values
 * from the stored doubles, while markId and markType are only changed through their setters or
 * copy.
 */
package com.vallavia.maplib.engine.model;

import com.vallavia.maplib.utils.GpsUtil;
import com.vallavia.maplib.utils.ValueUtil;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.search.common.PoiItem;

public class PoiInfoBean {
    private String name;
    private String address;
    private String phoneNum;
    private String typeName;

    private double lng;
    private double lat;
    /**
     * The guide coordinates form a second point next to the display point. They come from the
     * PoiItem guide point, from PoiInfo's G coordinates, or from setLatLon's fallback.
     */
    private double lngG;
    private double latG;
    private String poiId;

    private int markId;
    private int markType;
    /**
     * Stays 0 unless set by the nine-argument constructor, the PoiItem constructor, setDis or
     * copy.
     */
    private int dis = 0;//距离

    public PoiInfoBean() {

    }

    public PoiInfoBean(String name, String address, String phoneNum,
                       String typeName,int dis, double lng, double lat, double lngg,
                       double latg) {
        this.name = name;
        this.address = address;
        this.phoneNum = phoneNum;
        this.typeName = typeName;
        this.dis= dis;
        this.lng = lng;
        this.lat = lat;
        this.lngG = lngg;
        this.latG = latg;
    }

    /**
     * Both the display point and the guide point go through GpsUtil.GeoToLat before they are
     * stored. getPoiId() must return non-null here because toString is called on it.
     */
    public PoiInfoBean(PoiItem poiItem) {
        poiId = poiItem.getPoiId().toString();
        name = poiItem.getName();
        address = poiItem.getAddr();
        phoneNum = poiItem.getTel();
        typeName = poiItem.getType();
        LatLng mLatlng = GpsUtil.GeoToLat(poiItem.getDisplayPoint());
        lat = mLatlng.getLatitude();
        lng = mLatlng.getLongitude();
        LatLng Latlng = GpsUtil.GeoToLat(poiItem.getGuidePoint());
        latG = Latlng.getLatitude();
        lngG = Latlng.getLongitude();
        dis = poiItem.getDistance();
    }

    /**
     * PoiInfo's X values are stored as longitudes and its Y values as latitudes. Phone, type name
     * and distance keep their defaults of null, null and 0.
     */
    public PoiInfoBean(PoiInfo poiInfo) {
        name = poiInfo.getName();
        address = poiInfo.getAddress();
        lat = poiInfo.getPointY();
        lng = poiInfo.getPointX();
        latG = poiInfo.getPointGY();
        lngG = poiInfo.getPointGX();
        poiId = poiInfo.getPoiId();
    }

    /**
     * A name that fails ValueUtil.isStringValid is ignored and the field stays null. pointY
     * supplies the display point and pointX the guide point.
     */
    public PoiInfoBean(String name, LatLng pointY, LatLng pointX) {
        if (ValueUtil.isStringValid(name))
            this.name = name;
        setLatLon(pointY, pointX);
    }

    public PoiInfoBean(String name, String address, LatLng pointY, LatLng pointX) {
        if (ValueUtil.isStringValid(name))
            this.name = name;
        if (ValueUtil.isStringValid(address))
            this.address = address;
        setLatLon(pointY, pointX);
    }

    public PoiInfoBean(PoiInfoBean searchResultBean) {
        copy(searchResultBean);
    }

    /**
     * Worked example: pointY=(30,120) and pointX=null set both lat/lng and latG/lngG to 30,120. If
     * both are null, no coordinate changes, so a new bean keeps 0.0 everywhere.
     */
    private void setLatLon(LatLng pointY, LatLng pointX) {
        if (pointY != null) {
            lat = pointY.getLatitude();
            lng = pointY.getLongitude();
        }
        if (pointX != null) {
            latG = pointX.getLatitude();
            lngG = pointX.getLongitude();
        } else if (pointY != null) {
            latG = pointY.getLatitude();
            lngG = pointY.getLongitude();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new LatLng from lat and lng on every call.
     */
    public LatLng getPoint() {
        return new LatLng(lat, lng);
    }

    public double getLngG() {
        return lngG;
    }

    public double getLatG() {
        return latG;
    }

    public LatLng getPointG() {
        return new LatLng(latG, lngG);
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    /**
     * Overwrites every field of this bean from the argument, including markId and markType, and
     * returns this so the call can be chained or used by the copy constructor.
     */
    public PoiInfoBean copy(PoiInfoBean poiInfoBean) {
        markId = poiInfoBean.markId;
        markType = poiInfoBean.markType;
        name = poiInfoBean.name;
        address = poiInfoBean.address;
        phoneNum = poiInfoBean.phoneNum;
        typeName = poiInfoBean.typeName;
        lat = poiInfoBean.lat;
        lng = poiInfoBean.lng;
        latG = poiInfoBean.latG;
        lngG = poiInfoBean.lngG;
        poiId = poiInfoBean.poiId;
        dis = poiInfoBean.dis;
        return this;
    }

    /**
     * Neither argument may be null, and unlike setLatLon there is no fallback from the guide point
     * to the display point.
     */
    public void setPoint(LatLng latLng, LatLng latLngG) {
        lat = latLng.getLatitude();
        lng = latLng.getLongitude();
        latG = latLngG.getLatitude();
        lngG = latLngG.getLongitude();
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
