/*
 * Picks traffic colours for drawing routes and converts route data to and from delimited text. The
 * two colour methods map a congestion key to a colour. The colour comes from a RouteDrawStyle when
 * one is given, and from the library's colour resources otherwise. getWayPoints and getSWLinks
 * parse separated text into plan points and link records. getRouteStringData and
 * getSWLinksStringData write route geometry and links back out as semicolon-separated text.
 */
package com.vallavia.maplib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.map.RouteDrawStyle;
import com.vallavia.maplib.engine.model.RouteInfoEx;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.common.JamPath;
import com.talrirex.minenavi.route.PlanPoint;
import com.talrirex.minenavi.route.RouteSwLink;

import java.util.ArrayList;
import java.util.List;

public class NaviUtil {
    /**
     * Key 0 is clear, 1 slow and 2 congested, and any other key falls back to the clear colours.
     * isFocus selects the highlight variant of a style colour. Without a style, the same resource
     * is used either way, so key 1 with no style always gives mask_tmc_2.
     */
    static public int getJamColor(Context context, RouteDrawStyle routeDrawStyle, int key, boolean isFocus) {
        // Every branch, including default, assigns color, so this 0 is never returned.
        int color = 0;
        switch (key) {
            case 0://畅通
                if (isFocus) {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getLightColorHighLight();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_1);
                    }
                } else {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getLightColor();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_1);
                    }
                }
                break;
            case 1://缓行

                if (isFocus) {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getMediumColorHighLight();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_2);
                    }
                } else {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getMediumColor();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_2);
                    }
                }
                break;
            case 2://拥堵
                if (isFocus) {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getHeavyColorHighLight();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_3);
                    }
                } else {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getHeavyColor();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_3);
                    }
                }
                break;
            default://畅通
                if (isFocus) {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getLightColorHighLight();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_1);
                    }
                } else {
                    if (routeDrawStyle != null) {
                        color = routeDrawStyle.getLightColor();
                    } else {
                        color = ContextCompat.getColor(context, R.color.mask_tmc_1);
                    }
                }
                break;


        }
        return color;
    }

    /**
     * Outline colour for the same keys, with no focus variant; unknown keys get the clear outline,
     * and a null style falls back to mask_out_tmc_1 to 3.
     */
    static public int getJamOutColor(Context context, RouteDrawStyle routeDrawStyle, int key) {
        int color = 0;
        switch (key) {
            case 0://畅通
                if (routeDrawStyle != null) {
                    color = routeDrawStyle.getLightOutColor();
                } else {
                    color = ContextCompat.getColor(context, R.color.mask_out_tmc_1);
                }
                break;
            case 1://缓行

                if (routeDrawStyle != null) {
                    color = routeDrawStyle.getMediumOutColor();
                } else {
                    color = ContextCompat.getColor(context, R.color.mask_out_tmc_2);
                }
                break;
            case 2://拥堵
                if (routeDrawStyle != null) {
                    color = routeDrawStyle.getHeavyOutColor();
                } else {
                    color = ContextCompat.getColor(context, R.color.mask_out_tmc_3);
                }
                break;
            default://畅通
                if (routeDrawStyle != null) {
                    color = routeDrawStyle.getLightOutColor();
                } else {
                    color = ContextCompat.getColor(context, R.color.mask_out_tmc_1);
                }
                break;

        }
        return color;
    }

    /**
     * Accepts either pairs separated by "|" or ";", or a single "a,b" pair; null or empty input
     * returns an empty list. Points get 1-based idx values in input order. An entry without a
     * comma, or one that fails to parse, is skipped but still uses up its index, so "1,2|x|3,4"
     * yields points with idx 1 and 3.
     */
    static public List<PlanPoint> getWayPoints(String waypoint) {
        List<PlanPoint> wps = new ArrayList<>();
        //路径点
        String VIA = waypoint;
        String[] pairs = null;
        if (VIA != null && VIA.length() > 0) {
            // "|" is tested first, so text holding both separators is split on "|" only.
            if (VIA.contains("|")) {
                pairs = VIA.split("\\|");
            } else if (VIA.contains(";")) {
                pairs = VIA.split(";");
            } else {
                // A single point always gets idx 1.
                PlanPoint point = new PlanPoint();
                point.idx = 1;
                try {
                    if (VIA.contains(",")) {
                        String[] gps = VIA.split(",");
                        double lon = Double.valueOf(gps[0]);
                        double lat = Double.valueOf(gps[1]);
                        // the larger value is taken as the longitude
                        if (lon < lat) {
                            // For example, "30.5,120.1" becomes longitude 120.1 and latitude 30.5.
                            double temp = lon;
                            lon = lat;
                            lat = temp;
                        }
                        point.pos = new GeoPoint(lat, lon);
                        wps.add(point);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        // pairs stays null for single-point and empty input, so this loop runs only for separated
        // lists.
        if (pairs != null && pairs.length > 0) {
            for (int i = 0; i < pairs.length; i++) {
                PlanPoint point = new PlanPoint();
                point.idx = i + 1;
                // idx reaches 100 when i is 99, so at most 99 entries are read from a list,
                // skipped ones included.
                if (point.idx >= 100) {
                    break;
                }
                try {
                    if (pairs[i].contains(",")) {
                        String[] gps = pairs[i].split(",");
                        // Unlike the single-point branch, list entries are always read as
                        // longitude then latitude, with no swap.
                        double lon = Double.valueOf(gps[0]);
                        double lat = Double.valueOf(gps[1]);
                        point.pos = new GeoPoint(lat, lon);
                        wps.add(point);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return wps;
    }

    /**
     * Parses "linkid,offset,length" triples separated by ";" or "|", or a single triple, so
     * "12,0,30;13,5,40" yields two links. ";" is tested before "|", the reverse of getWayPoints.
     * Null or empty input returns an empty list. Nothing here catches errors, so a non-integer
     * field or an entry with fewer than three fields throws out of the method.
     */
    static public List<RouteSwLink> getSWLinks(String links) {
        List<RouteSwLink> routeSwLinks = new ArrayList<>();
        if (links != null && links.length() > 0) {
            //路线点
            String SWLINK = links;
            String[] pairs = null;
            if (SWLINK.contains(";")) {
                pairs = SWLINK.split(";");
            } else if (SWLINK.contains("|")) {
                pairs = SWLINK.split("\\|");
            } else {
                // Fields after the third are ignored.
                String ls[] = SWLINK.split(",");
                String string1 = ls[0];
                String string2 = ls[1];
                String string3 = ls[2];
                int linkid = Integer.valueOf(string1);
                int offset = Integer.valueOf(string2);
                int length = Integer.valueOf(string3);
                RouteSwLink link = new RouteSwLink(linkid, offset, length);
                routeSwLinks.add(link);
            }
            if (pairs != null && pairs.length > 0) {
                for (String pair : pairs) {
                    String ls[] = pair.split(",");
                    String string1 = ls[0];
                    String string2 = ls[1];
                    String string3 = ls[2];
                    int linkid = Integer.valueOf(string1);
                    int offset = Integer.valueOf(string2);
                    int length = Integer.valueOf(string3);
                    RouteSwLink link = new RouteSwLink(linkid, offset, length);
                    routeSwLinks.add(link);
                }
            }
        }
        return routeSwLinks;
    }

    /**
     * Only the first route in the list is written. Each point of every JamPath in it is appended
     * as "longitude,latitude;", so two points give "116.4,39.9;116.5,39.8;" with a trailing
     * separator. A null or empty list returns "".
     */
    static public String getRouteStringData(List<RouteInfoEx> routeInfoExes) {
        if (routeInfoExes != null && routeInfoExes.size() > 0) {
            RouteInfoEx routeInfoEx = routeInfoExes.get(0);
            StringBuilder sb = new StringBuilder();
            for (JamPath OCoord : routeInfoEx.getCoordList()) {
                for (GeoPoint geo : OCoord.paths) {
                    sb.append(geo.getLongitude());
                    sb.append(",");
                    sb.append(geo.getLatitude());
                    sb.append(";");
                }
            }
            return sb.toString();

        }
        return "";

    }

    /**
     * Joins each link's toString with ";", so one link gives its toString alone; null or empty
     * input gives "".
     */
    static public String getSWLinksStringData(List<RouteSwLink> swLinks) {
        if (swLinks != null && swLinks.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (RouteSwLink routeSwLink : swLinks) {
                sb.append(routeSwLink.toString());
                sb.append(";");
            }
            String str = sb.toString();
            // The list is non-empty here, so at least one ";" was appended and dropping the last
            // character removes only that separator.
            return str.substring(0, str.length() - 1);
        }
        return "";

    }
}
