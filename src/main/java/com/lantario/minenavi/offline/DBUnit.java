/*
 * Describes one downloadable data unit: its zone, kind, sizes, status and a location split into
 * subDir and fileName, with the int codes kept in the two nested classes.
 */
package com.lantario.minenavi.offline;

public class DBUnit {
    public int zoneCode = 0;
    public int mapKind = 0;
    public int dataSize = 0;
    public int downloadSize = 0;
    public int status = 0;
    public String subDir;
    public String fileName;


    /**
     * Declared as an inner class but holds only constants, whose values match the LOAD_STAUS_EX_*
     * codes in DBCityEx.
     */
    public class LoadStatus {
        public static final int LOAD_STAUS_INVALID = 0;
        public static final int LOAD_STAUS_WAIT = 1;
        public static final int LOAD_STAUS_DOING = 2;
        public static final int LOAD_STAUS_PAUSE = 3;
        public static final int LOAD_STAUS_FINISH = 4;
    }

    /**
     * From MAP_KIND_MAN on, each value is a distinct power of two, so kinds can be ORed into one
     * mask, e.g. NAV | POI = 8 | 16 = 24.
     */
    public class MapKind {
        public static final int MAP_KIND_INVALID = 0;
        public static final int MAP_KIND_MAN = 1;
        public static final int MAP_KIND_NATOL = 2;
        public static final int MAP_KIND_MAP = 4;
        public static final int MAP_KIND_NAV = 8;
        public static final int MAP_KIND_POI = 16;
        public static final int MAP_KIND_RBMP = 32;
    }
}
