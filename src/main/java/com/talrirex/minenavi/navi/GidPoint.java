/*
 * Describes one guide point on a route. It carries a name, a turn string, a distance, a position,
 * a type and a direction, plus the distance and time from the car and an optional RouteSwLink. The
 * nested GPCode class lists the int type codes. These are not in numeric order, skip 10 to 12, and
 * reach 120 for a ferry. All fields are public and mutable, and both constructors keep the
 * GeoPoint and RouteSwLink references they are given.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.route.RouteSwLink;

public class GidPoint {
    public String name;

    public String turnStr;

    public long distance;

    public GeoPoint pos;

    public int type;

    public int dir;

    public long distFormCar;

    public int timeFromCar;

    public RouteSwLink swLink;

    public GidPoint() {
    }

    /**
     * This constructor leaves distFormCar and timeFromCar at 0 and swLink at null. Code that reads
     * those fields must accept these defaults for points built this way.
     */
    public GidPoint(String name,String turnStr,long distance, GeoPoint pos, int type, int dir){
        this.name = name;
        this.turnStr = turnStr;
        this.distance = distance;
        this.pos = pos;
        this.type = type;
        this.dir = dir;
    }

    /**
     * Assigns all nine fields directly. The pos and swLink objects are shared with the caller, not
     * copied.
     */
    public GidPoint(String name, String turnStr, long distance, GeoPoint pos, int type, int dir, long distFormCar, int timeFromCar, RouteSwLink swLink) {
        this.name = name;
        this.turnStr = turnStr;
        this.distance = distance;
        this.pos = pos;
        this.type = type;
        this.dir = dir;
        this.distFormCar = distFormCar;
        this.timeFromCar = timeFromCar;
        this.swLink = swLink;
    }

    /**
     * guide point code
     */
    public class GPCode {
        /**
         * GPCode constants are declared out of numeric order. For example, GP_TOLL_GATE (15) and
         * GP_TUNNEL (16) appear after GP_HW_OUT (18). Check the whole list before adding a code so
         * that no number is used twice.
         */
        public static final int GP_NULL = 0;
        /**目的地*/
        public static final int GP_DEST = 1;
        /**直行*/
        public static final int GP_STRAIGHT = 2;
        /**掉头*/
        public static final int GP_U_TURN = 3;
        /**左转向-小*/
        public static final int GP_LEFT_H = 4;
        /**左转向-中*/
        public static final int GP_LEFT_M = 5;
        /**左转向-大*/
        public static final int GP_LEFT_L = 6;
        /**右转向-大*/
        public static final int GP_RIGHT_H = 7;
        /**右转向-中*/
        public static final int GP_RIGHT_M = 8;
        /**右转向-小*/
        public static final int GP_RIGHT_L = 9;
        /**IC*/
        public static final int GP_IC = 13;
        /**JCT*/
        public static final int GP_JCT = 14;
        /**高速路-进口*/
        public static final int GP_HW_IN = 17;
        /**高速路-出口*/
        public static final int GP_HW_OUT = 18;
        /**收费站*/
        public static final int GP_TOLL_GATE = 15;
        /**服务区*/
        public static final int GP_SA_PA = 19;
        /**SapaRa*/
        public static final int GP_SA_RA = 20;
        /**音响类-限制高*/
        public static final int GP_TRANSPORT_HEIGHT = 21;
        /**音响类-限制宽*/
        public static final int GP_TRANSPORT_WIDTH = 22;
        /**音响类-限制重*/
        public static final int GP_TRANSPORT_WEIGH = 23;
        /**隧道*/
        public static final int GP_TUNNEL = 16;
        /**渡轮*/
        public static final int GP_FERRY = 120;
        /**带跨线桥的环岛*/
        public static final int GP_CIRCLE_OVERPASS = 48;
        /**不带跨线桥的环岛*/
        public static final int GP_NOCIRCLE_OVERPASS = 49;

        private GPCode(){

        }
    }
}
