package com.neusoft.si.base.ui.anno;

import java.util.List;

/**
 * Result of a runtime permission check.
 */
public interface PermissionInf {

	/**
	 * isAllPermission is true when nothing was denied; deniedList names what was.
	 */
	void checkAll(boolean isAllPermission, List<String> deniedList);

	void checkSingle(boolean isPermission, String permissionName);
}
