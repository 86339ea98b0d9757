/*
 * Tests that checkAll of a BaseActivity subclass works over the permission list held in the
 * DefaultPermission singleton. It asks only for the ungranted ones, reports once the answer comes,
 * and on a later call reports all granted without asking.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;

import com.neusoft.si.base.ui.anno.PermissionInf;
import com.neusoft.si.fp.chongqing.sjcj.util.DefaultPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** InitAct's start rests on checkAll over the permissions MyApp puts in DefaultPermission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Empty hooks make the smallest concrete BaseActivity Robolectric can start, so only the
     * inherited checkAll is exercised.
     */
    public static class Screen extends BaseActivity {
        public void initView() { }
        public void initData() { }
        public void initEvent() { }
        public void onClick(View v) { }
    }

    /**
     * Last checkAll report as "<all> <denied>"; null means checkAll has not reported yet.
     */
    private String result;

    private final PermissionInf inf = new PermissionInf() {
        public void checkAll(boolean all, List<String> denied) { result = all + " " + denied; }
        public void checkSingle(boolean granted, String name) { }
    };

    @Test
    public void checksTheDefaultPermissions() {
        // The singleton holds the list checkAll goes over: here CAMERA and CALL_PHONE, with one
        // label for each.
        DefaultPermission.getInstance().setDefaultPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE});
        DefaultPermission.getInstance().setDefaultPermissionNeeded(new String[]{"相机", "电话"});
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // With CAMERA granted, the first checkAll must request CALL_PHONE alone and hold back its
        // report.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.checkAll(inf);
        assertNull(result);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("false [" + Manifest.permission.CALL_PHONE + "]", result);

        // Once CALL_PHONE is granted too, a second checkAll reports true with no denied names.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.checkAll(inf);
        assertEquals("true []", result);
    }
}
