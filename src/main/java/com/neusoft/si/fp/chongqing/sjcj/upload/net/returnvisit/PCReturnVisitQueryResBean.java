/*
 * Jackson reply holding the visit's photo urls. Unknown fields are ignored at both levels, and a
 * reply without body leaves getBody() null, so callers must check before iterating.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of queryAD53 and insertAD53: the visit's photo urls (bad150).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PCReturnVisitQueryResBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BodyBean {
        private String bad150;

        public String getBad150() {
            return bad150;
        }

        public void setBad150(String bad150) {
            this.bad150 = bad150;
        }
    }
}
