// Stand-in for the native settings store (NaviStore): keeps the route calculation condition that is set.
package com.selverix.standin;

import com.selverix.jni.NaviStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NaviStore.class)
public class ShadowNaviStore {
    private static int calcCond;

    @Implementation
    protected void setCalcCond(int val) {
        calcCond = val;
    }

    @Implementation
    protected int getCalcCond() {
        return calcCond;
    }

    @Resetter
    public static void reset() {
        calcCond = 0;
    }
}
