package com.neusoft.si.fp.chongqing.sjcj.adapter;

/**
 * One row of TestActivity's list: a picture resource and the row type.
 */
public class AdapterTypeBean {

    private int pic;
    private int type;

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
