/*
 * Synchronous client for the map back-end services. Each public method builds a URL and a payload
 * (a parameter map, a JSON string, a GET query or raw bytes) and passes it to a getOkHttpString
 * overload or getStreamString. Those call OkHttp3Utils and retry: at most three attempts, stopping
 * at once on IOException, and returning the body only after a successful response, otherwise null.
 * Event requests carry a Token made by AES-encrypting their query text. Because the calls block,
 * callers must not use them where waiting is not allowed.
 */
package com.vallavia.maplib.engine.net;

import com.vallavia.maplib.engine.UserManager;
import com.vallavia.maplib.utils.AESCrypt;
import com.vallavia.maplib.utils.JsonUtil;
import com.vallavia.maplib.utils.ValueUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class HttpProvider {

    /**
     * Base URL for the marker, user, version, feedback and trust endpoints. It is distinct from
     * HttpConfig.TESTURL.
     */
    private final String TESTURL = "http://mapservice.example/lbsservice/ppmap/service/";


    private final String TRFFIC_URL = "https://wxapi.example";
    private final String EventUrl = "https://events.example:8443/MineNaviEventService/";
    /**
     * The query already ends with "bypass=", so myCustomRoute appends the caller's text as that
     * parameter's value.
     */
    private final String CaluRouteUrl = "http://routing.example/rpe/?costmodel=16&avoidkind=0&language=1&retflag=5&bypass=";


    public HttpProvider() {
    }

    /**
     * Created lazily. getInstance is synchronized, so concurrent first calls still share one
     * instance, although the public constructor can create others.
     */
    private static volatile HttpProvider provider;

    public static synchronized HttpProvider getInstance() {
        if (provider == null) {
            provider = new HttpProvider();
        }
        return provider;
    }

    /**
     * The host comes from the system property sjcj.datastore.host, with a fallback, and is read
     * once when the class is initialized.
     */
    public static String SERVER_DATA_JSON_ROOT_URL = "http://" + System.getProperty("sjcj.datastore.host", "203.0.113.20:8994") + "/download/datastore.json";

    /**
     * 根据经纬度获取城市编码
     */
    public String getCityCode(String latlon) {
        // Sent through the Map overload as a parameter map, not as a JSON string.
        Map<String, Object> mams = new HashMap<>();
        mams.put("latLon", latlon);
        String httpURL = TRFFIC_URL + "/api/map/getGeoCode";
        return getOkHttpString(httpURL, mams);
    }

    /**
     * 交通事件列表
     */
    public String getTraicEventList(int cityCode) {

        // The Token encrypts exactly the query text, so both must be built from the same string.
        // For example, cityCode 110000 sends "cityCode=110000" plus the encryption of
        // "cityCode=110000".
        String params = "cityCode=" + cityCode;
        String url = EventUrl + "event/showEvent?" + params + "&Token=" + AESCrypt.aesEncrypt(params);
        return getOkHttpString(url);
    }

    /**
     * 根据id 拿到交通详情
     */

    public String getTraicEventInfo(int eventid) {
        // Follows the same signing pattern as the event list, with "id=N" as the signed text.
        String params = "id=" + eventid;
        String url = EventUrl + "event/getEventDetails?" + params + "&Token=" + AESCrypt.aesEncrypt(params);
        return getOkHttpString(url);
    }


    /**
     * 自定义大头针 添加
     */

    public String insertMarker(Map<String, Object> params) {
        String httpURL = TESTURL + "insertMarker";
        // The map is turned into JSON by JsonUtil and posted through the String overload.
        // deleteMarker, regiseter, login and getVersionUpdateInfo follow the same route.
        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }

    /**
     * 自定义大头针 查询
     */

    public String getMarker(Map<String, Object> params) {
        String httpURL = TESTURL + "getMarker";
        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }

    /**
     * 根据城市名和关键字获取POI
     */

    public String getPoi(String cityName, String keyWord) {

        // If encoding throws, the raw keyword is sent instead.
        String encodedKeyWord = keyWord;
        try {
            encodedKeyWord = URLEncoder.encode(keyWord, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The POI host is read from the system property sjcj.poi.host on every call, with a
        // fallback.
        String httpUrl = "http://" + System.getProperty("sjcj.poi.host", "203.0.113.30:9889") + "/PoiSearchService/Service/getPoiInfo?keyWord=" + encodedKeyWord + "&cityName=" + cityName;
        return getOkHttpString(httpUrl);
    }

    /**
     * 根据id 删除 自定义大头针
     */

    public String deleteMarker(Map<String, Object> params) {
        String httpURL = TESTURL + "deleteMarker";
        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }

    public String regiseter(Map<String, Object> params) {
        String httpURL = TESTURL + "insertUser";
        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }


    public String login(Map<String, Object> params) {
        String httpURL = TESTURL + "userLogin";
        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }


    public String getVersionUpdateInfo(Map<String, Object> params) {
        String httpURL = TESTURL + "getVersionUpdateInfo";
        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }


    public String addFeedback(String content, String filepath, String filename, String phone, String version) {

        String httpURL = TESTURL + "addFeedback";

        HashMap<String, Object> params = new HashMap<>();
        // The user id is read from UserManager here and again for the token.
        params.put("userId", UserManager.getInstance().getUserID());
        params.put("content", content);
        params.put("phone", phone);
        params.put("platform", 2);
        params.put("version", version);

        // Pairs are joined without separators, and phone is left out. For example, userId 7,
        // content "hi" and version "1.0" give "userId=7content=hiplatform=2version=1.0".
        String token = "userId=" + UserManager.getInstance().getUserID() + "content="
                + content + "platform=" + 2 + "version=" + version;

        // If encryption throws, userToken stays empty and the request is still sent.
        String userToken = "";
        try {
            userToken = AESCrypt.aesEncrypt(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("userToken", userToken);
        // Goes to the four-argument overload, which attaches a file only when both filepath and
        // filename are valid.
        return getOkHttpString(httpURL, params, filepath, filename);
    }


    public String isUserSupper(String userName) {

        String httpURL = TESTURL + "getTrust";

        // A raw Map is used here, so the put is unchecked. The map is still serialized to JSON
        // before posting.
        Map params = new HashMap<>();
        params.put("userName", userName);

        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }

    public String setSuperUser(String userName) {

        String httpURL = TESTURL + "applyTrust";

        Map params = new HashMap<>();
        params.put("userName", userName);

        return getOkHttpString(httpURL, JsonUtil.parseMapToJson(params));
    }


    /**
     * Retry trace: a non-successful first attempt sets errorCount to 1, a second to 2, and a third
     * to 3, which exceeds 2 and ends the loop with null. Success on any attempt returns that body.
     * An IOException breaks out at once and also returns null.
     */
    private String getOkHttpString(String httpURL, Map<String, Object> params, String filepath, String filename) {

        boolean isConnected = false;
        int errorCount = 0;
        String resultStr = null;

        while (!isConnected) {
            Response response = null;
            try {
                // The file goes out under the part name "upfile" together with the params.
                // Otherwise the params are posted alone.
                if (ValueUtil.isStringValid(filepath) && ValueUtil.isStringValid(filename)) {
                    response = OkHttp3Utils.doFileT(httpURL, filepath, filename, "upfile", params);
                } else {
                    response = OkHttp3Utils.doPostT(httpURL, params);
                }
                if (response.isSuccessful()) {
                    // The body is read before it is closed below. It can only be read once.
                    resultStr = response.body().string();
                }
                isConnected = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            // The body and the response are closed after every attempt, failed or not, so each
            // retry starts without holding the previous connection.
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
            }
            // The counter also increases after a success, but the loop ends anyway because
            // isConnected is now true.
            errorCount = errorCount + 1;
            if (errorCount > 2) {
                break;
            }

        }
        if (isConnected) {
            return resultStr;
        } else {
            return null;
        }

    }

    /**
     * Same three-attempt loop as the file overload, but it always posts the parameter map through
     * doPostT.
     */
    private String getOkHttpString(String httpURL, Map<String, Object> params) {

        boolean isConnected = false;
        int errorCount = 0;
        String resultStr = null;

        while (!isConnected) {
            Response response = null;
            try {
                response = OkHttp3Utils.doPostT(httpURL, params);
                if (response.isSuccessful()) {
                    resultStr = response.body().string();
                }
                isConnected = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
            }
            errorCount = errorCount + 1;
            if (errorCount > 2) {
                break;
            }

        }
        if (isConnected) {
            return resultStr;
        } else {
            return null;
        }

    }

    /**
     * Public variant of the same loop that posts a prebuilt JSON string. The JSON-based methods
     * above all end here.
     */
    public String getOkHttpString(String httpURL, String params) {

        boolean isConnected = false;
        int errorCount = 0;
        String resultStr = null;

        while (!isConnected) {
            Response response = null;
            try {
                response = OkHttp3Utils.doPostT(httpURL, params);
                if (response.isSuccessful()) {
                    resultStr = response.body().string();
                }
                isConnected = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
            }
            errorCount = errorCount + 1;
            if (errorCount > 2) {
                break;
            }

        }
        if (isConnected) {
            return resultStr;
        } else {
            return null;
        }
    }

    public String myCustomRoute(String latlng) {
        // Sent as a GET through the single-argument overload.
        return getOkHttpString(CaluRouteUrl + latlng);
    }


    /**
     * Same three-attempt loop, using doGetT. It serves the event, POI and route requests.
     */
    public String getOkHttpString(String httpURL) {

        boolean isConnected = false;
        int errorCount = 0;
        String resultStr = null;

        while (!isConnected) {
            Response response = null;
            try {
                response = OkHttp3Utils.doGetT(httpURL);
                if (response.isSuccessful()) {
                    resultStr = response.body().string();
                }
                isConnected = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
            }
            errorCount = errorCount + 1;
            if (errorCount > 2) {
                break;
            }

        }
        if (isConnected) {
            return resultStr;
        } else {
            return null;
        }

    }


    /**
     * 以二进制流的形式 交给服务器 返回 字符串
     */
    public String getStreamString(String httpURL, byte[] bt) {
        boolean isSuccessful = false;
        int errorCount = 0;
        String string = null;
        while (!isSuccessful) {
            Response response = null;
            try {
                response = OkHttp3Utils.doPostStream(httpURL, bt);
                if (response.isSuccessful()) {
                    string = response.body().string();
                }
                isSuccessful = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
                response.close();
            }

            errorCount = errorCount + 1;
            if (errorCount > 2) {
                break;
            }
        }
        if (isSuccessful) {
            return string;
        } else {
            return null;
        }

    }

}
