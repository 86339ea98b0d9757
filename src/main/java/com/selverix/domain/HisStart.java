/*
 * Holds one starting-point history record: date, kind, count, two locations, name, address and
 * phone.
 */
package com.selverix.domain;

// 起点历史
public class HisStart {
    public String date;
    public int kind;
    public int count;
    public GeoLocation pos = new GeoLocation();
    public GeoLocation guidePos = new GeoLocation();
    public String name;
    public String addr;
    public String tel;

    public HisStart(String date, int kind, int count, GeoLocation pos, GeoLocation guidePos,
            String name, String addr, String tel) {
        this.date = date;
        this.kind = kind;
        this.count = count;
        // Values are passed to set on this record's own GeoLocation objects instead of storing the
        // caller's references.
        this.pos.set(pos);
        this.guidePos.set(guidePos);
        this.name = name;
        this.addr = addr;
        this.tel = tel;
    }
}
