/*
 * Keeps one process-wide copy of the sampled positions in two forms: as Latlngths inside a lazily
 * created CgcsTrip, and as the original LatLng objects in a route list. clean() and
 * cleanRouteList() drop each store independently, so the trip can be handed off and restarted
 * while the route list keeps growing.
 */
package com.vallavia.maplib.engine.route;

import com.talrirex.lantario.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CgcsManage {
    private static volatile CgcsManage manage = null;
    private CgcsTrip cgcsTrip;
    private List<LatLng> routeList;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static CgcsManage getInstance() {
        if (manage == null) {
            manage = new CgcsManage();
        }
        return manage;
    }

    /**
     * Calls the trip's own clean before dropping it, so the next addPoint starts a fresh CgcsTrip.
     */
    public void clean(){
        try {
            if (cgcsTrip != null){
                cgcsTrip.clean();
                cgcsTrip = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void cleanRouteList(){
        try {
            if (routeList != null){
                routeList.clear();
                routeList = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public CgcsTrip getCgcsTrip() {
        return cgcsTrip;
    }

    public  List<LatLng> getRouteList(){
        return routeList;
    }
    /**
     * Both stores are created on the first point. A null argument throws before anything is added,
     * and the exception is printed and swallowed, so that point is simply skipped.
     */
    public void addPoint(LatLng latlngths){
        try {
            if (cgcsTrip == null){
                cgcsTrip = new CgcsTrip();
            }
            Latlngths latlng = new Latlngths(latlngths.getLatitude(),latlngths.getLongitude(),latlngths.getAltitude());
            cgcsTrip.addLatLng(latlng);

            if (routeList == null){
                routeList = new ArrayList<>();
            }
            routeList.add(latlngths);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
