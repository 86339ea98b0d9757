/*
 * One step of a route guidance list: a name, a position, a distance, a direction code, feature
 * flags such as tunnel, toll gate and ferry, a charge id, and timing values. The constructor
 * creates pos and inCusSwLink because set() copies into those existing objects instead of
 * replacing them. The accessors wrap fields that are also public.
 */
package com.selverix.domain;

public class TourLink {
    /**
     * Direction codes run from 0 to 8, with three variants each for left and right.
     */
    public final static int TOUR_DIRCODE_STRAIGHT = 1;
    public final static int TOUR_DIRCODE_U_TURN = 2;
    public final static int TOUR_DIRCODE_LEFT_H = 3;
    public final static int TOUR_DIRCODE_LEFT_M = 4;
    public final static int TOUR_DIRCODE_LEFT_L = 5;
    public final static int TOUR_DIRCODE_RIGHT_H = 6;
    public final static int TOUR_DIRCODE_RIGHT_M = 7;
    public final static int TOUR_DIRCODE_RIGHT_L = 8;
    public final static int TOUR_DIRCODE_NULL = 0;

    public String name;
    public GeoLocation pos;
    public long distance;
    public CusSwLinkId inCusSwLink;
    /**
     * dir is a short, so an int code must be cast before it is stored, as in setDir((short)
     * TOUR_DIRCODE_LEFT_M).
     */
    public short dir;
    public int idx;
    public boolean is_dest;
    public boolean is_ra;
    public int sect_idx;
    public boolean isIc;
    public boolean isJct;
    public boolean isTollGate;
    public boolean isTunnel;
    public boolean isHWIn;
    public boolean isHWOut;
    public boolean isSapa;
    public boolean isFerry;
    public boolean isChargingPile;
    public int chargeId;
    /**
     * The four time fields have no accessors and are not copied by set().
     */
    public int timeAddLink;
    public int timeAddNode;
    public int timeLink;
    public int timeNode;

    public TourLink() {
        pos = new GeoLocation();
        inCusSwLink = new CusSwLinkId();

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long dist) {
        distance = dist;
    }

    public GeoLocation getPos() {
        return pos;
    }

    /**
     * Stores the caller's reference, so a later set() call on this link writes new coordinates
     * into the caller's GeoLocation as well.
     */
    public void setPos(GeoLocation pos) {
        this.pos = pos;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public boolean isIs_dest() {
        return is_dest;
    }

    public void setIs_dest(boolean isDest) {
        is_dest = isDest;
    }

    public boolean isIs_ra() {
        return is_ra;
    }

    public void setIs_ra(boolean isRa) {
        is_ra = isRa;
    }

    public int getSect_idx() {
        return sect_idx;
    }

    public void setSect_idx(int sectIdx) {
        sect_idx = sectIdx;
    }

    public short getDir() {
        return dir;
    }

    public void setDir(short dir) {
        this.dir = dir;
    }

    public boolean isIc() {
        return isIc;
    }
    public void setIc(boolean inIc) {
        isIc = inIc;
    }
    public boolean isJct() {
        return isJct;
    }
    public void setJct(boolean jnt) {
        isJct = jnt;
    }

    public boolean isTollGate() {
        return isTollGate;
    }

    public void setTollGate(boolean inTollGate) {
        isTollGate = inTollGate;
    }

    public boolean isTunnel() {
        return isTunnel;
    }

    public void setTunnel(boolean tunnel) {
        isTunnel = tunnel;
    }

    public boolean isHWIn() {
        return isHWIn;
    }

    public void setHWIn(boolean hwIn) {
        isHWIn = hwIn;
    }

    public boolean isHWOut() {
        return isHWOut;
    }

    public void setHWOut(boolean hwOut) {
        isHWOut = hwOut;
    }

    public boolean isSapa() {
        return isSapa;
    }

    public void setSapa(boolean sapa) {
        isSapa = sapa;
    }

    public boolean isFerry() {
        return isFerry;
    }

    public void setFerry(boolean ferry) {
        isFerry = ferry;
    }

    public boolean isChargingPile() {
        return isChargingPile;
    }

    public void setChargingPile(boolean chargingPile) {
        isChargingPile = chargingPile;
    }

    public int getChargeId() {
        return chargeId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    /**
     * Copies the position and the link id into this link's own objects, so the two links do not
     * share them. idx, sect_idx, isHWOut, isSapa, chargeId and the time fields are not copied and
     * keep this link's values.
     */
    public void set(TourLink link) {
        // Passes longitude first. Throws NullPointerException when link or link.pos is null.
        pos.set(link.pos.Longitude, link.pos.Latitude);
        name = link.name;
        dir = link.dir;
        distance = link.distance;
        isHWIn = link.isHWIn;
        is_dest = link.is_dest;
        isTunnel = link.isTunnel;
        isFerry = link.isFerry;
        is_ra = link.is_ra;
        isTollGate = link.isTollGate;
        isChargingPile = link.isChargingPile;
        isIc = link.isIc;
        isJct = link.isJct;
        inCusSwLink.set(link.inCusSwLink);
    }
}
