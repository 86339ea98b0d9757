/*
 * Data holder for a marker query reply: a numeric code, a message and a list of markers, each with
 * ids, type, name, save type, content and a geometry whose coordinates list is left untyped.
 */
package com.vallavia.maplib.engine.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MakersData implements Serializable {


    public int code;
    public String message;
    public ArrayList<MarkerOne> data;


    public class MarkerOne implements Serializable {


        public int userId;
        public int markerId;
        public int markerType;
        public String markerName;
        public int saveType;
        public String markerContent;
        public MarkerGeom markerGeom;

        public class MarkerGeom implements Serializable {
            public String type;
            /**
             * The element type is unspecified, so readers must cast each entry.
             */
            public ArrayList<?> coordinates;
        }
    }
}
