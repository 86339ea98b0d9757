/*
 * Keeps only the attachment key bdc075 from a JSON reply; ignoreUnknown makes Jackson skip every
 * other key instead of failing the read.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc76;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JSjtlPicsDc76Bean implements Serializable {

    /**
     * 附件业务主键
     */
    private long bdc075;

    public long getBdc075() {
        return bdc075;
    }

    public void setBdc075(long bdc075) {
        this.bdc075 = bdc075;
    }
}
