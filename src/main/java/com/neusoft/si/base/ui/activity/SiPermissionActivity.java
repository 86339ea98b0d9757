package com.neusoft.si.base.ui.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.neusoft.si.base.ui.anno.PermissionInf;

import java.util.ArrayList;
import java.util.List;

/**
 * SiActivity that asks for the app's default permissions at run time.
 */
public abstract class SiPermissionActivity extends SiActivity {

	private static final int REQUEST_CHECK_ALL = 0x51;

	private PermissionInf permissionInf;

	/**
	 * Asks for every default permission not yet granted, then reports each through
	 * checkSingle and the whole through checkAll (at once when nothing is missing).
	 */
	public void checkAll(PermissionInf inf) {
		permissionInf = inf;
		List<String> missing = new ArrayList<>();
		for (String permission : getDefaultPermissions()) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			inf.checkAll(true, missing);
		} else {
			ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CHECK_ALL);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != REQUEST_CHECK_ALL || permissionInf == null) {
			return;
		}
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < permissions.length; i++) {
			boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
			permissionInf.checkSingle(granted, permissions[i]);
			if (!granted) {
				denied.add(permissions[i]);
			}
		}
		permissionInf.checkAll(permissions.length > 0 && denied.isEmpty(), denied);
	}

	/**
	 * The permissions checkAll asks for: by default those the manifest requests (the ones granted
	 * at install, such as INTERNET, are never asked for).
	 */
	protected String[] getDefaultPermissions() {
		try {
			String[] requested = getPackageManager()
					.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			return requested != null ? requested : new String[0];
		} catch (PackageManager.NameNotFoundException e) {
			return new String[0];
		}
	}
}
