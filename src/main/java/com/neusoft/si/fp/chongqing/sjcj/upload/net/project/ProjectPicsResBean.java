/*
 * Reads the reply of the CR71 insert and query calls as a list of entries, each pairing bcr711
 * with bcr712, and skips unknown top-level fields.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net.project;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectPicsResBean implements Serializable {


    private List<Cr71ListBean> cr71List;

    public List<Cr71ListBean> getCr71List() {
        return cr71List;
    }

    public void setCr71List(List<Cr71ListBean> cr71List) {
        this.cr71List = cr71List;
    }

    /**
     * The ignoreUnknown setting on the outer class does not reach these entries, so extra fields
     * inside an item follow the mapper's own rule.
     */
    public static class Cr71ListBean {
        /**
         * bcr711 : test1.jpg
         * bcr712 : DFSDF14343
         */

        private String bcr711;
        /**
         * The reply spells this key in capitals while bcr711 stays lowercase, so the BCR712 key
         * fills this field.
         */
        @JsonProperty("BCR712")
        private String bcr712;

        public String getBcr711() {
            return bcr711;
        }

        public void setBcr711(String bcr711) {
            this.bcr711 = bcr711;
        }

        public String getBcr712() {
            return bcr712;
        }

        public void setBcr712(String bcr712) {
            this.bcr712 = bcr712;
        }
    }
}
