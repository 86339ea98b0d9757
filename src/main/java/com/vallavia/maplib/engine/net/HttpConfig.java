/*
 * Shared constants: an offline solution URL, a test service base URL and an intent key. The test
 * URL's host is read from the system property sjcj.ppmap.host, with a fallback.
 */
package com.vallavia.maplib.engine.net;

public class HttpConfig {

    public static final String PUBLIC_SOLUTION_URL_OFF = "http://mapservice.example/service/solu/style/id/"; //线下解决方案链接

    public static final String TESTURL = "http://" + System.getProperty("sjcj.ppmap.host", "203.0.113.10:18989") + "/ppmapService/service/";  //测试链接
    
    public static final String INTENT_KEY_SOLUTION_INFO="SOLUTION_INFO"; //传递解决方案key

}
