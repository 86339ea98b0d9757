/*
 * Receives a result as a list of Ac46ListBean rows under the JSON key Ac46List. Each row holds
 * bac110, bac041 and aar008, the same fields that SjtlPicsInsertBean.ParamsBean.DataBean sends.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SjtlPicsResBean implements Serializable {

    /**
     * Jackson binds this list only to the key Ac46List with its capital A. A lower-case ac46List
     * key would leave the list null.
     */
    @JsonProperty("Ac46List")
    private List<Ac46ListBean> ac46List;

    public List<Ac46ListBean> getAc46List() {
        return ac46List;
    }

    public void setAc46List(List<Ac46ListBean> ac46List) {
        this.ac46List = ac46List;
    }

    public static class Ac46ListBean {
        private String bac110;
        /**
         * A primitive long, so a row whose JSON lacks bac041 reads back as 0.
         */
        private long bac041;
        private String aar008;

        public String getBac110() {
            return bac110;
        }

        public void setBac110(String bac110) {
            this.bac110 = bac110;
        }

        public long getBac041() {
            return bac041;
        }

        public void setBac041(long bac041) {
            this.bac041 = bac041;
        }

        public String getAar008() {
            return aar008;
        }

        public void setAar008(String aar008) {
            this.aar008 = aar008;
        }
    }
}
