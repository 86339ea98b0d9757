/*
 * Maps a JSON response whose ac75List array Jackson reads into Ac75ListBean records, each holding
 * one long and one string bound to upper-case keys through JsonProperty.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PovertyHelperQueryResBean3 implements Serializable {
    private List<Ac75ListBean> ac75List;

    public List<Ac75ListBean> getAc75List() {
        return ac75List;
    }

    public void setAc75List(List<Ac75ListBean> ac75List) {
        this.ac75List = ac75List;
    }

    public static class Ac75ListBean {
        /**
         * A missing BAC085 key leaves this primitive at 0 rather than null.
         */
        @JsonProperty("BAC085")
        private long bac085;
        @JsonProperty("BAC753")
        private String bac753;

        public long getBac085() {
            return bac085;
        }

        public void setBac085(long bac085) {
            this.bac085 = bac085;
        }

        public String getBac753() {
            return bac753;
        }

        public void setBac753(String bac753) {
            this.bac753 = bac753;
        }
    }
}
