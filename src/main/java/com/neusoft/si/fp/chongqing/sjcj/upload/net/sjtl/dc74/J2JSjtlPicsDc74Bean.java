/*
 * Keeps only the attachment key bdc073 from a JSON reply; ignoreUnknown makes Jackson skip every
 * other key instead of failing the read.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class J2JSjtlPicsDc74Bean implements Serializable {

    /**
     * 附件业务主键
     */
    private long bdc073;

    public long getBdc073() {
        return bdc073;
    }

    public void setBdc073(long bdc073) {
        this.bdc073 = bdc073;
    }
}
