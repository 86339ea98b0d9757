package com.neusoft.si.fp.chongqing.sjcj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean RETROFITLOG = false;
  public static final String APPLICATION_ID = "com.neusoft.si.fp.chongqing.sjcj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "1.0.42";
  public static final String API_ENV = "prod";
  public static final String API_UPDATE_URL = "data-portal.example:32301";
  public static final String API_URL = "data-portal.example:32301";
  public static final String API_URL_ADDIX = "passport";
}
