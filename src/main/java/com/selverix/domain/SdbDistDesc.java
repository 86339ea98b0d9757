/*
 * Describes a district by code, name, position and pinyinFirst. Both constructors and copy give
 * the object its own GeoLocation and copy the coordinates into it through set, so the position is
 * never shared with the source. setPos is the exception: it stores the caller's reference.
 */
package com.selverix.domain;

public class SdbDistDesc {
    public long code;
    public String name;
    public GeoLocation pos;
    public String pinyinFirst;

    public SdbDistDesc() {
        pos = new GeoLocation();
    }

    public SdbDistDesc(long code, String name, GeoLocation pos, String pinyinFirst) {
        super();
        this.code = code;
        this.name = name;
        this.pos = new GeoLocation();
        this.pos.set(pos);
        this.pinyinFirst = pinyinFirst;
    }

    /**
     * The strings are immutable, so sharing them is enough. pos is copied by value, so moving the
     * copy does not move the original.
     */
    public SdbDistDesc copy() {
        SdbDistDesc dist = new SdbDistDesc();
        dist.name = name;
        dist.code = code;
        dist.pinyinFirst = pinyinFirst;
        dist.pos.set(pos);

        return dist;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GeoLocation getPos() {
        return pos;
    }

    /**
     * Unlike the constructors, this stores the given reference, so later changes to that object
     * also move this district.
     */
    public void setPos(GeoLocation pos) {
        this.pos = pos;
    }

    public String getPinyinFirst() {
        return pinyinFirst;
    }

    public void setPinyinFirst(String pinyinFirst) {
        this.pinyinFirst = pinyinFirst;
    }
}
