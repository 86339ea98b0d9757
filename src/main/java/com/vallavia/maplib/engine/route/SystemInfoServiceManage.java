/*
 * A singleton that holds the timing settings read by the collection loops: UPLOADTIME and SAVETIME
 * in milliseconds, 15000 and 5000 by default. The setters are protected, so only package or
 * subclass code changes them.
 */
package com.vallavia.maplib.engine.route;

/**
 * <pre>
 *     desc  : 上传和采集时间
 * </pre>
 */
public class SystemInfoServiceManage {

    private static volatile SystemInfoServiceManage manage = null;
    public int UPLOADTIME = 15*1000; //本地数据多久上传
    public int SAVETIME =  5*1000; //本地采集数据多久储存一次数据
     /**
      * Unlike the two fields above, this value has no factor of 1000; 2*60*60 gives 7200.
      */
     public int OVERTIME = 2 * 60 * 60 ; //路径采集时间




    public synchronized static SystemInfoServiceManage getInstance() {
        if (manage == null) {
            manage = new SystemInfoServiceManage();
        }
        return manage;
    }

    protected void setUPLOADTIME(int UPLOADTIME) {
        this.UPLOADTIME = UPLOADTIME;
    }

    protected void setSAVETIME(int SAVETIME) {
        this.SAVETIME = SAVETIME;
    }


}
