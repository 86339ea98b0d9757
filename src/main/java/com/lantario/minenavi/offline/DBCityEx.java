/*
 * Flat per-city download record holding a zone code, total and downloaded sizes, a status code and
 * three name strings.
 */
package com.lantario.minenavi.offline;

public class DBCityEx
{
    public static final int LOAD_STAUS_EX_INVALID = 0;
    public static final int LOAD_STAUS_EX_WAIT = 1;
    public static final int LOAD_STAUS_EX_DOING = 2;
    public static final int LOAD_STAUS_EX_PAUSE = 3;
    public static final int LOAD_STAUS_EX_FINISH = 4;

    public int zoneCode;
    public int dataSize = 0;
    public int downloadSize = 0;
    /**
     * Holds one of the LOAD_STAUS_EX_* values above; the default 0 equals LOAD_STAUS_EX_INVALID.
     */
    public int status = 0;
    public String name = "";
    public String nameFirst = "";
    public String provName = "";
}
