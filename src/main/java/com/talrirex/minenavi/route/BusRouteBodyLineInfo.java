/*
 * A plain data holder for one leg entry in a bus transfer reply, filled by Gson when BusRouteInfo
 * is parsed. Gson matches JSON keys to these field names exactly, so renaming a field makes that
 * value silently stay null. Every value is kept as a String, including counts, times and
 * distances, so any numeric use needs parsing by the caller, and that parsing can fail on empty or
 * missing values.
 */
package com.talrirex.minenavi.route;

public class BusRouteBodyLineInfo {

    /**
     * A field whose key is absent from the reply is left null by Gson, and its getter then returns
     * null.
     */
    private String linename;
    private String bid;
    private String consumetime;
    private String stopcnt;
    private String swdist;
    private String usid;
    private String usname;
    private String walkdist;
    private String walkLine;
    private String stationName;
    /**
     * These names match the spx/spy and epx/epy query parameters that BusMineNaviRoute sends, but
     * nothing in this class converts or checks their values.
     */
    private String spx;
    private String spy;

    private String dsid;
    private String dsname;
    private String epx;
    private String epy;
    /**
     * clistcnt and clist arrive as raw strings; any structure inside clist has to be parsed by the
     * caller, and the count is not checked against it here.
     */
    private String clistcnt;
    private String clist;

    public String getWalkdist() {
        return walkdist;
    }

    public void setWalkdist(String walkdist) {
        this.walkdist = walkdist;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getWalkLine() {
        return walkLine;
    }

    public void setWalkLine(String walkLine) {
        this.walkLine = walkLine;
    }

    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getConsumetime() {
        return consumetime;
    }

    public void setConsumetime(String consumetime) {
        this.consumetime = consumetime;
    }

    public String getStopcnt() {
        return stopcnt;
    }

    public void setStopcnt(String stopcnt) {
        this.stopcnt = stopcnt;
    }

    public String getSwdist() {
        return swdist;
    }

    public void setSwdist(String swdist) {
        this.swdist = swdist;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getUsname() {
        return usname;
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }

    public String getSpx() {
        return spx;
    }

    public void setSpx(String spx) {
        this.spx = spx;
    }

    public String getSpy() {
        return spy;
    }

    public void setSpy(String spy) {
        this.spy = spy;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public String getEpx() {
        return epx;
    }

    public void setEpx(String epx) {
        this.epx = epx;
    }

    public String getEpy() {
        return epy;
    }

    public void setEpy(String epy) {
        this.epy = epy;
    }

    public String getClistcnt() {
        return clistcnt;
    }

    public void setClistcnt(String clistcnt) {
        this.clistcnt = clistcnt;
    }

    public String getClist() {
        return clist;
    }

    public void setClist(String clist) {
        this.clist = clist;
    }
}
