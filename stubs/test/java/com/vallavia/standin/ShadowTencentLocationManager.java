// Stand-in for the Tencent location device: no radio or satellites here, so the fixes a test makes go to the registered listener.
package com.vallavia.standin;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Proxy;

@Implements(TencentLocationManager.class)
public class ShadowTencentLocationManager {
    private static TencentLocationManager instance;
    private static TencentLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected static TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = Shadow.newInstance(TencentLocationManager.class, new Class[]{Context.class}, new Object[]{context});
        }
        return instance;
    }

    /**
     * The type is ignored here, unlike the Tencent SDK, where it selects the coordinate system of
     * the fixes it reports; listeners get exactly the latitude and longitude a test passes to fix.
     */
    @Implementation
    protected void setCoordinateType(int type) {
    }

    /**
     * Always answers 0 and keeps only the last listener given. The request's interval and level
     * are not used, since fixes come only from deliver.
     */
    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener l) {
        listener = l;
        return 0;
    }

    @Implementation
    protected void removeUpdates(TencentLocationListener l) {
        if (listener == l) {
            listener = null;
        }
    }

    /** Hands a fix to the listener that requested updates; false when none is listening. */
    public static boolean deliver(TencentLocation fix) {
        if (listener == null) {
            return false;
        }
        listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "");
        return true;
    }

    /** A WGS-84 fix with good GPS signal, taken now. */
    public static TencentLocation fix(final double lat, final double lon, final double alt) {
        final long time = System.currentTimeMillis();
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return lat;
                        case "getLongitude": return lon;
                        case "getAltitude": return alt;
                        case "getTime": return time;
                        case "getGPSRssi": return 4;
                        case "toString": return "fix(" + lat + "," + lon + ")";
                        default:
                            Class<?> t = method.getReturnType();
                            return t == float.class ? 0f : t == double.class ? 0d : t == int.class ? 0 : t == long.class ? 0L
                                    : t == boolean.class ? false : null;
                    }
                });
    }
}
