/*
 * Keeps only the business key bdc070 from a JSON reply; ignoreUnknown makes Jackson skip every
 * other key instead of failing the read.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JSjtlPicsDc72Bean implements Serializable {

    /**
     * 业务主键
     */
    private long bdc070;

    public long getBdc070() {
        return bdc070;
    }

    public void setBdc070(long bdc070) {
        this.bdc070 = bdc070;
    }
}
