// Stand-in for the native guidance engine (NaviGuide): guides along the planned straight legs as matched fixes arrive, announcing and reporting each target reached.
package com.selverix.standin;

import com.selverix.domain.GeoLocation;
import com.selverix.domain.RemainInfo;
import com.selverix.domain.SdbCusDispPos;
import com.selverix.jni.NaviGuide;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.List;

@Implements(NaviGuide.class)
public class ShadowNaviGuide {
    /** A target (a via, then the destination) is announced once when it is this many metres ahead, and reached within ARRIVED metres. */
    private static final double PROMPT = 500, ARRIVED = 30;
    private static Integer selected;
    private static String[] names = new String[0];
    private static List<GeoLocation> guided;
    private static double progress;
    private static int next;
    private static boolean announced;
    private static String tts;

    @Implementation
    protected void setTargetPos(GeoLocation[] geoPos, GeoLocation[] guideGeoPos, String[] destName) {
        names = destName;
    }

    @Implementation
    protected void selectOneCus(int idx) {
        selected = idx;
    }

    /** Guides the selected route of the last calculation, else its first; with no route there is nothing to guide. */
    @Implementation
    protected void startGuide() {
        guided = selected == null ? null : ShadowNaviCus.routes.get(selected);
        if (guided == null && !ShadowNaviCus.routes.isEmpty()) {
            guided = ShadowNaviCus.routes.values().iterator().next();
        }
        progress = 0;
        next = 1;
        announced = false;
    }

    @Implementation
    protected void stopGuide() {
        guided = null;
    }

    @Implementation
    protected boolean isGuide() {
        return guided != null;
    }

    @Implementation
    protected RemainInfo getRemainInfo(int index, boolean needWait) {
        List<GeoLocation> route = shape(index);
        double metres = route.isEmpty() ? 0 : ShadowNaviCus.length(route, route.size() - 1) - (guided != null ? progress : 0);
        long seconds = Math.round(metres / ShadowNaviCus.SPEED);
        RemainInfo info = new RemainInfo();
        info.dist = Math.round(metres);
        info.hour = seconds / 3600;
        info.minute = seconds % 3600 / 60;
        info.second = seconds % 60;
        return info;
    }

    @Implementation
    protected int getCusShapeCount(int shapeType) {
        return shape(shapeType).size();
    }

    @Implementation
    protected SdbCusDispPos getCusShapeByIdx(int shapeType, int idx) {
        SdbCusDispPos pos = new SdbCusDispPos();
        pos.pos.set(shape(shapeType).get(idx));
        return pos;
    }

    @Implementation
    protected String getTTS() {
        return tts;
    }

    /** While guiding, the guided route answers for every index; otherwise the route planned under that calculation condition. */
    private static List<GeoLocation> shape(int index) {
        if (guided != null) {
            return guided;
        }
        List<GeoLocation> route = ShadowNaviCus.routes.get(index);
        return route == null ? Collections.<GeoLocation>emptyList() : route;
    }

    /** A matched fix: the car moves on along the legs not yet driven, then hears and reports the targets it comes to. */
    static void carMoved(GeoLocation car) {
        if (guided == null) {
            return;
        }
        progress = Math.max(progress, along(car));
        while (guided != null && ShadowNaviCus.length(guided, next) - progress <= ARRIVED) {
            speak("已到达" + target());
            announced = false;
            if (++next == guided.size()) {
                guided = null;
            }
            NaviGuide.ArrivedNotify();
        }
        if (guided != null && !announced && ShadowNaviCus.length(guided, next) - progress <= PROMPT) {
            speak("前方" + Math.round((ShadowNaviCus.length(guided, next) - progress) / 10) * 10 + "米到达" + target());
            announced = true;
        }
    }

    /** Metres along the guided route to the car's nearest point on the legs from the one it is on; each leg is flat at its start's latitude. */
    private static double along(GeoLocation car) {
        double best = Double.MAX_VALUE, at = progress;
        for (int i = next; i < guided.size(); i++) {
            GeoLocation a = guided.get(i - 1), b = guided.get(i);
            double k = Math.cos(Math.toRadians(a.Latitude / 9216000.0));
            double bx = (b.Longitude - a.Longitude) * k, by = b.Latitude - a.Latitude;
            double cx = (car.Longitude - a.Longitude) * k, cy = car.Latitude - a.Latitude;
            double t = bx == 0 && by == 0 ? 0 : Math.max(0, Math.min(1, (cx * bx + cy * by) / (bx * bx + by * by)));
            double off = Math.hypot(cx - t * bx, cy - t * by);
            if (off < best) {
                best = off;
                at = ShadowNaviCus.length(guided, i - 1) + t * ShadowNaviCus.metres(a, b);
            }
        }
        return at;
    }

    private static String target() {
        String name = next - 1 < names.length ? names[next - 1] : null;
        return name != null ? name : next == guided.size() - 1 ? "目的地" : "途经点";
    }

    private static void speak(String text) {
        tts = text;
        NaviGuide.TTSPlay();
    }

    @Resetter
    public static void reset() {
        selected = null;
        names = new String[0];
        guided = null;
        tts = null;
    }
}
