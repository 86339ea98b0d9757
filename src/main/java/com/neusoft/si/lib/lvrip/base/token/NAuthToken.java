/*
 * Extends AuthToken with two int levels and extension data, kept both as a raw ext string and as a
 * string map. Plain getters and setters; nothing here keeps ext and extMap in step.
 */
package com.neusoft.si.lib.lvrip.base.token;

import java.util.HashMap;

/**
 * Token answer of the passport2 services (login, face login, refresh).
 */
public class NAuthToken extends AuthToken {

	private static final long serialVersionUID = 1L;

	private int authLevel;
	private int userLevel;
	private String ext;
	/**
	 * Declared as HashMap rather than Map, so the field type itself is Serializable.
	 */
	private HashMap<String, String> extMap;

	public int getAuthLevel() {
		return authLevel;
	}

	public void setAuthLevel(int authLevel) {
		this.authLevel = authLevel;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public HashMap<String, String> getExtMap() {
		return extMap;
	}

	public void setExtMap(HashMap<String, String> extMap) {
		this.extMap = extMap;
	}
}
