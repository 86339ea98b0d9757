/*
 * Callback for electronic-eye updates, carrying one boolean named byUser.
 */
package com.lantario.minenavi.gid;

//用于电子眼的更新
public interface OnEEyeUpdateListener {
	void eeyeUpdate(boolean byUser);
}
