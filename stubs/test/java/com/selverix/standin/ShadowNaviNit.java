// Stand-in for the native map matcher (NaviNit): with no road network, each GPS fix is matched to itself and goes on to guidance.
package com.selverix.standin;

import com.selverix.domain.NITMatchResult;
import com.selverix.domain.NitSigGPSData;
import com.selverix.jni.NaviNit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NaviNit.class)
public class ShadowNaviNit {
    private static NITMatchResult lastResult = new NITMatchResult();

    @Implementation
    protected void putGPSData(NitSigGPSData data) {
        NITMatchResult result = new NITMatchResult();
        result.pos.set(data.pos);
        result.dir = data.angle;
        result.speed = data.speed;
        lastResult = result;
        NaviNit.NitMatchInfoNotify(result);
        ShadowNaviGuide.carMoved(result.pos);
    }

    @Implementation
    protected NITMatchResult getMatchResult() {
        return lastResult;
    }

    @Resetter
    public static void reset() {
        lastResult = new NITMatchResult();
    }
}
