/*
 * Jackson reply to the household photo query. Both levels ignore unknown properties, so extra
 * server fields never fail the parse; a missing body stays null, which PovertyFamilyPicsAct checks
 * before reading each entry's dar002.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of queryAC42/queryAC44: photo url dar002 and its type dar003 ("01".."04").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PovertyHelperQueryResBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BodyBean {
        private String dar002;
        /**
         * Parsed but not read by the photo grid screen, which uses only dar002.
         */
        private String dar003;

        public String getDar002() {
            return dar002;
        }

        public void setDar002(String dar002) {
            this.dar002 = dar002;
        }

        public String getDar003() {
            return dar003;
        }

        public void setDar003(String dar003) {
            this.dar003 = dar003;
        }
    }
}
