package com.neusoft.si.lvlogin.lib.livenessloginlib;

/**
 * Automatically generated file. DO NOT MODIFY
 *
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	@Deprecated
	public static final String APPLICATION_ID = "com.neusoft.si.lvlogin.lib.livenessloginlib";
	public static final String BUILD_TYPE = "fupin";
	public static final String FLAVOR = "common";
	public static final int VERSION_CODE = -1;
	public static final String VERSION_NAME = "";
	public static final String LIBRARY_PACKAGE_NAME = "com.neusoft.si.lvlogin.lib.livenessloginlib";
	public static final String API_ENV = "dev";
	public static final String API_URL = "login.service.example:32301";
	public static final String API_URL_ADDIX = "ywgz";
	public static final String Login_URL_ADDIX = "ywgz";
}
