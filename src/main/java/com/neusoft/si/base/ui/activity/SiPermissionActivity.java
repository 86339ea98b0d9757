package com.neusoft.si.base.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.neusoft.si.base.ui.anno.PermissionInf;

import java.util.ArrayList;
import java.util.List;

/**
 * SiActivity that asks for the dangerous permissions the app declares in its manifest.
 */
public abstract class SiPermissionActivity extends SiActivity {

	private static final int REQUEST_CHECK_ALL = 0x51;

	private PermissionInf permissionInf;

	/**
	 * Asks for every declared dangerous permission not yet granted, then reports each through
	 * checkSingle and the whole through checkAll (at once when nothing is missing).
	 */
	public void checkAll(PermissionInf inf) {
		permissionInf = inf;
		List<String> missing = new ArrayList<>();
		for (String permission : dangerousPermissions()) {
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
		permissionInf.checkAll(denied.isEmpty(), denied);
	}

	private List<String> dangerousPermissions() {
		List<String> list = new ArrayList<>();
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions == null) {
				return list;
			}
			for (String permission : info.requestedPermissions) {
				try {
					PermissionInfo pi = pm.getPermissionInfo(permission, 0);
					if ((pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
						list.add(permission);
					}
				} catch (PackageManager.NameNotFoundException e) {
					// not a permission of this platform: nothing to ask for
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// own package is always there
		}
		return list;
	}
}
