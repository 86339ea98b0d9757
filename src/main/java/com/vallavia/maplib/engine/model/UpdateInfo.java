/*
 * Reply for a version check: a boolean status and a message, plus data holding a version number,
 * two flags, a download URL and version info text.
 */
package com.vallavia.maplib.engine.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {


    public boolean code;
    public String message;
    public UpdateData data;

    public class UpdateData implements Serializable {
        public int v_num;
        public boolean update;
        public boolean flag;
        public String url;
        public String v_info;
    }
}
