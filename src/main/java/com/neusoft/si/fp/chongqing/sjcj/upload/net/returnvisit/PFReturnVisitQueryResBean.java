/*
 * Jackson reply holding the visit's photo urls. Unknown fields are ignored at both levels, and a
 * reply without body leaves getBody() null, so callers must check before iterating.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Reply of queryAc53 and insertAc53: the visit's photo urls (bac150).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PFReturnVisitQueryResBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BodyBean {
        private String bac150;

        public String getBac150() {
            return bac150;
        }

        public void setBac150(String bac150) {
            this.bac150 = bac150;
        }
    }
}
