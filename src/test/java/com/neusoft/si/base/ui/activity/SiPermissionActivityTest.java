/*
 * Drives BaseSiWebViewActivity.checkAll under Robolectric and records every PermissionInf callback
 * into one list, so each test can compare the exact order and text of the reports. Grants are set
 * on the shadow application from the permissions the manifest requests. The activity is then
 * started with a URL and title and checkAll is called. The shadow activity shows which runtime
 * request, if any, was made, and a test that gets one answers it through
 * onRequestPermissionsResult, as the system would.
 */
package com.neusoft.si.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.neusoft.si.base.ui.anno.PermissionInf;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** checkAll of the web container: what it asks for and what it reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SiPermissionActivityTest {

	/**
	 * Filled in call order: checkSingle adds "<permission> true|false" and checkAll adds "all
	 * <flag> <denied list>".
	 */
	private final List<String> reports = new ArrayList<>();

	private final PermissionInf inf = new PermissionInf() {
		@Override
		public void checkAll(boolean isAllPermission, List<String> deniedList) {
			reports.add("all " + isAllPermission + " " + deniedList);
		}

		@Override
		public void checkSingle(boolean isPermission, String permissionName) {
			reports.add(permissionName + " " + isPermission);
		}
	};

	/**
	 * Runs the web activity through its whole create-to-resume setup with the URL and title extras
	 * it expects.
	 */
	private BaseSiWebViewActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSiWebViewActivity.class)
				.putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, "http://app.example:32301/index.html")
				.putExtra(BaseSiWebViewActivity.INTENT_PARAM_TITLE, "web");
		return Robolectric.buildActivity(BaseSiWebViewActivity.class, intent).setup().get();
	}

	/**
	 * Every permission the package manifest requests; granting all of them is what the first test
	 * treats as everything granted.
	 */
	private String[] declared() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
	}

	@Test
	public void allGrantedReportsAtOnceWithoutAsking() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(declared());
		BaseSiWebViewActivity activity = start();
		activity.checkAll(inf);
		assertEquals(Arrays.asList("all true []"), reports);
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void asksOnlyForMissingAndReportsDenied() throws Exception {
		List<String> granted = new ArrayList<>(Arrays.asList(declared()));
		// Only CAMERA and CALL_PHONE stay ungranted, so the request must name exactly these two,
		// in this order.
		granted.remove(Manifest.permission.CAMERA);
		granted.remove(Manifest.permission.CALL_PHONE);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted.toArray(new String[0]));
		BaseSiWebViewActivity activity = start();
		activity.checkAll(inf);
		// Nothing is reported while the request is still unanswered.
		assertEquals(Arrays.asList(), reports);

		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE),
				Arrays.asList(request.requestedPermissions));
		// Grants CAMERA and denies CALL_PHONE; the reports come per permission, then one checkAll
		// naming only the denied one.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals(Arrays.asList(Manifest.permission.CAMERA + " true", Manifest.permission.CALL_PHONE + " false",
				"all false [" + Manifest.permission.CALL_PHONE + "]"), reports);
	}

	@Test
	public void cancelledRequestIsNotReportedAsAllGranted() throws Exception {
		BaseSiWebViewActivity activity = start();
		activity.checkAll(inf);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Empty arrays are what a dismissed request dialog hands back; checkAll must then report
		// false with an empty denied list, not true.
		activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
		assertEquals(Arrays.asList("all false []"), reports);
	}
}
