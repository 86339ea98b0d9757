package com.talrirex.minenavi.route;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.search.common.FileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineNaviRouteTest {

    @Test
    public void avoidTypeBitFourSetsPreferenceOneOthersKeepIt() {
        Context context = RuntimeEnvironment.getApplication();
        MineNaviMain.getInstance().clean();
        MineNaviMain.getInstance().init(FileSource.getCachePath(context) + "/", context);
        MineNaviRoute route = MineNaviRoute.getInstance();
        route.init(context);

        RoutePlanOption option = new RoutePlanOption();
        option.setCalcCond(3);
        option.setAvoidRoadType(1 | 2);
        route.setPlanOption(option);
        assertEquals(3, option.getCalcCond());

        option.setAvoidRoadType(4);
        route.setPlanOption(option);
        assertEquals(1, option.getCalcCond());
    }
}
