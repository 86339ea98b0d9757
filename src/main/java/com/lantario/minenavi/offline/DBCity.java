/*
 * Plain data record for one city's offline data: zone and district codes, names, and four separate
 * DBUnit entries for the map, nav, POI and rbmp data.
 */
package com.lantario.minenavi.offline;

public class DBCity {
    public int mapKind = 0;
    public int zoneCode = 0;
    public int distCode = 0;
    public String name = "";
    public String nameFirst = "";
    public String provName;
    public DBUnit mapUnit = new DBUnit();
    public DBUnit navUnit = new DBUnit();
    public DBUnit poiUnit = new DBUnit();
    public DBUnit rbmpUnit = new DBUnit();
}
