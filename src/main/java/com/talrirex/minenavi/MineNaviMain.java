/*
 * Configures and starts a navigation engine through one process-wide instance and reports SDK
 * authorization results. Setters store server URLs and log options in fields that init later
 * reads, so they take effect on the next init call. Both init overloads store the data path and
 * context, optionally start LogThread, pass path and URLs to MNaviMain, then set the GPS
 * correction flag and ETA scheme and mark isInitEnd; clean undoes this so init can run again.
 * GetAsyncTask POSTs a project key and device ID with retries, falls back to a result code cached
 * in the "config" SharedPreferences, and on success runs the same engine steps before calling
 * AuthCallback. GetLocalKey checks the device ID against a key list in an assets JSON file.
 */
package com.talrirex.minenavi;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talrirex.minenavi.common.LogUtil;
import com.talrirex.minenavi.common.OkHttp3Utils;
import com.lantario.minenavi.MNaviMain;
import com.lantario.minenavi.MNaviNit;
import com.selverix.jni.NaviGuide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; since init reads VS_URL, DL_URL, outputlog and logPath when it runs,
 * those setters must be called before init to affect that run.
 */
public class MineNaviMain {

    //打印测试日志
    public static boolean DEBUG;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile MineNaviMain naviMain;

    public String path;
    private Context mContext;
    private final boolean authorizeED = false; //在线授权是否可用
    private final boolean localAuthorizeED = false; //本地授权是否可用
    private AuthCallback callback;
    private SharedPreferences mSharedPreferences;
    private String uuid;
    /**
     * Gate values for the matching setXInited methods; a caller must pass the right one or the
     * flag stays unchanged.
     */
    private final String TTSInitedKey = "IF3nvOElTQHyR9rzisDpKKfeX5mPJDav";
    private final String GuideInitedKey = "NIHHIOK9uXVsFcvIwuKatUGLjzD8UaSY";
    private final String RouteInitedKey = "eZaLolyvVnbsKTwpLzIlROuqjGveKqM1";

    //0普通场景 ,1 华为听镜场景
    private final int ETA_SCHEME_COMMON = 0;
    private final int ETA_SCHEME_HUAWEI_TINGJING = 1;
    /**
     * Fixed at the common scheme 0 and passed to NaviGuide.setETAScheme by every init path,
     * including the one after authorization.
     */
    private final int ETA_MODE = ETA_SCHEME_COMMON;
    //true wgs84, false nd09
    private boolean use84Coords = false;
    /**
     * Default to empty strings, which are passed as they are to MNaviMain init if setNaviURL or
     * setDownloadURL was never called.
     */
    private String VS_URL = "";
    private String DL_URL = "";
    private String AUTHORIZE_URL = "";
    private String authorizeKey = "";
    private boolean ttsInited = false;
    private boolean guideInited = false;
    private boolean routeInited = false;
    /**
     * Guards both init overloads and the authorization path from initializing twice; only clean
     * resets it to false.
     */
    private boolean isInitEnd = false;
    /**
     * Read only at init: when true a LogThread is started, with logPath falling back to the data
     * path if it is empty.
     */
    private boolean outputlog = false;
    private String logPath;

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private MineNaviMain(){}

    public void setNaviURL(String url){
        VS_URL = url;
    }

    public void setDownloadURL(String url){
        DL_URL = url;
    }

    public void setAuthorizeURL(String url) { AUTHORIZE_URL = url; }

    public void setAuthorizeKey(String key) { authorizeKey = key; }

    public void setOutputLog(boolean output){outputlog = output;}

    public void setLogPath(String path){ logPath = path;}

    public boolean isGuideInited(){
        return guideInited;
    }

    /**
     * Changes the flag only when key equals GuideInitedKey; a wrong key is silently ignored, and a
     * null key throws NullPointerException because equals is called on it.
     */
    public void setGuideInited(boolean guideInited,String key){
        if(key.equals(GuideInitedKey))
            this.guideInited = guideInited;
    }

    public boolean isInit(){
        return isInitEnd;
    }

    public boolean isRouteInited(){
        return  routeInited;
    }

    /**
     * Same gate as setGuideInited, checked against RouteInitedKey.
     */
    public void setRouteInited(boolean routeInited,String key){
        if (key.equals(RouteInitedKey))
            this.routeInited = routeInited;
    }

    public boolean isTTSInited(){
        return ttsInited;
    }

    /**
     * Same gate as setGuideInited, checked against TTSInitedKey.
     */
    public void setTTSInited(boolean ttsInited,String key){
        if(key.equals(TTSInitedKey))
            this.ttsInited = ttsInited;
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check inside the
     * lock keeps two threads that both passed the first check from creating two instances.
     */
    public static MineNaviMain getInstance(){
        if(naviMain == null){
            synchronized (MineNaviMain.class){
                if(naviMain == null){
                    naviMain = new MineNaviMain();
                }
            }
        }
        return naviMain;
    }

    /**
     * Does nothing once isInitEnd is true, until clean is called. The path and context are stored
     * first because LogThread and the engine calls after them use them.
     */
    public void init(String path, Context context){
        if(!isInitEnd){
            this.path = path;
            this.mContext = context;
            if(outputlog){
                if(TextUtils.isEmpty(logPath)){
                    // For example, with logPath never set and path "/sdcard/navi", the log thread
                    // writes to "/sdcard/navi".
                    logPath = this.path;
                }
                logThread = new LogThread();
                logThread.start();
            }

            // The URLs passed here are whatever the setters last stored, or empty strings.
            MNaviMain.getInstance().init(context,this.path,VS_URL,DL_URL);
            //若采用百度地图 nd09坐标系则设置为false 若为谷歌 则设置为true
            MNaviNit.getInstance().setGpsCorrect(use84Coords);
            NaviGuide.getInstance().setETAScheme(ETA_MODE);
            // Set only after the three engine calls return; if one of them throws, the flag stays
            // false and a later init tries again.
            isInitEnd = true;
        }
    }

    /**
     * Runs the same steps, in the same order, as init(String, Context).
     */
    public void init(String path,Context context,AuthCallback callback){
        if(!isInitEnd){
            this.path = path;
            this.mContext = context;
            if(outputlog){
                if(TextUtils.isEmpty(logPath)){
                    logPath = this.path;
                }
                logThread = new LogThread();
                logThread.start();
            }
            MNaviMain.getInstance().init(context,this.path,VS_URL,DL_URL);
            //若采用百度地图 nd09坐标系则设置为false 若为谷歌 则设置为true
            MNaviNit.getInstance().setGpsCorrect(use84Coords);
            NaviGuide.getInstance().setETAScheme(ETA_MODE);
            isInitEnd = true;
        }
    }

    /**
     * Calls uninit on the engine whether or not init has run, then stops and drops the log thread
     * so the next init can start a new one.
     */
    public void clean(){
        MNaviMain.getInstance().uninit();
        if(logThread != null){
            // exit is set before interrupt because the run loop tests only exit; being volatile,
            // the change is seen by the log thread on its next pass.
            logThread.exit = true;
            logThread.interrupt();
            logThread = null;
        }
        isInitEnd = false;
    }

    public void setDataMode(boolean b){
        MNaviMain.getInstance().setNetMode(b);
    }

    public void setUseNet(boolean b){
        MNaviMain.getInstance().setUseNet(b);
    }

    public String getNativeDBVersion(){
        return MNaviMain.getInstance().getNativeDBVersion();
    }

    /**
     * 获取手机序列号
     **/
    private String getPhoneID(Context context) {
        // Builds the ID by appending the serial to ANDROID_ID; either part is skipped when empty,
        // so the result can be an empty string. Any exception is printed and whatever was built so
        // far is returned.
        StringBuffer devIDShort = new StringBuffer();
        String serial = null;
        try {

            //ANDROID_ID
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                devIDShort.append(androidId);
            }
            //Serial Number
            serial = android.os.Build.SERIAL;
            // From API 28 the serial is read through Build.getSerial, which needs
            // READ_PHONE_STATE; without that permission the method returns ANDROID_ID alone.
            if (Build.VERSION.SDK_INT >= 28) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serial = Build.getSerial();
                } else {
                    return devIDShort.toString();
                }
            }
            // Skips the platform's UNKNOWN placeholder, so ANDROID_ID "abc" with serial "unknown"
            // yields "abc".
            if (!TextUtils.isEmpty(serial) && !serial.equals(android.os.Build.UNKNOWN)) {
                devIDShort.append(serial);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return devIDShort.toString();
    }

    /**
     * 联网请求SDK授权
     * */
    private class GetAsyncTask extends AsyncTask<String, Void, Boolean> {
        private String url;
        private String project_key;
        private int resultCode;
        private String message;
        private String PhoneSign;

        /**
         * 解析assets中的配置文件
         * @return Map<String,String>
         */
        public HashMap<String,String> getFromAssets(String fileName) {
            // Parses an INI-style asset into a map keyed by section name joined directly to the
            // entry name. For example, "b=c" under "[a]" becomes key "ab"; entries before any
            // section keep their bare names, as the lookups of "authorize_project_url" need. On
            // IOException the entries parsed so far are returned.
            HashMap<String, String> configFile = new HashMap<>();
            StringBuilder buffer = new StringBuilder();
            String line;
            String titles = "";
            AssetManager assetManager = mContext.getAssets();
            BufferedReader bf;

            try {
                bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));

                while ((line = bf.readLine()) != null) {
                    line = line.trim();
                    if ("".equals(line)) {
                        continue;
                    }
                    if (line.startsWith("[") && line.endsWith("]")) {
                        titles = line.substring(1, line.length() - 1);
                        buffer.append(titles + "\r\n");
                    } else if (line.startsWith(";")) {
                        String temp = "#" + line.substring(1);
                        buffer.append(temp + "\r\n");
                    } else {
                        // Splits on the first "=", so a value may itself contain "="; lines with
                        // no "=" are ignored.
                        int loc = line.indexOf("=");
                        if (loc != -1) {
                            String one = titles + line.substring(0, loc);
                            String two = line.substring(loc + 1, line.length());
                            configFile.put(one, two);
                            buffer.append(one + "=" + two + "\r\n");
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                buffer.delete(0, buffer.length());
            }
            return configFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground. The stored device_id is reused so
            // every request sends the same ID; it is computed and saved only when empty.
            PhoneSign = getString(mContext, "device_id", "");
            if (TextUtils.isEmpty(PhoneSign)) {
                PhoneSign = getPhoneID(mContext);
                putString(mContext, "device_id", PhoneSign);
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean isSuccess = false;
            // Expects at least two arguments; fewer throw ArrayIndexOutOfBoundsException.
            url = strings[0];
            project_key = strings[1];

            Map<String, String> configInfo = new HashMap<>();
            if (TextUtils.isEmpty(url)) {
                configInfo = getFromAssets("AccountInfo.txt");
                url = configInfo.get("authorize_project_url");
            }
            // Reads the asset file only if the URL fallback has not already loaded it, so the file
            // is parsed at most once per run.
            if (TextUtils.isEmpty(project_key)) {
                if (configInfo == null || configInfo.isEmpty()) {
                    configInfo = getFromAssets("AccountInfo.txt");
                }
                project_key = configInfo.get("authorize_project_key");
            }

            /**
             * 请求参数项
             */
            Map<String, Object> params = new HashMap<>();
            params.put("project_key", project_key); //SDK项目key
            params.put("device_id", PhoneSign); //设备ID

            // null means every attempt failed or returned a non-success status, which leads to the
            // cached-code fallback below.
            String result = getOkHttpString(url, params);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                AuthorizeInfo info = null;
                try {
                    // Malformed JSON leaves info null, which is reported below as code 401.
                    info = gson.fromJson(result, AuthorizeInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (info == null) {
                    message = "授权失败,网络返回信息格式错误";
                    resultCode = 401;
                } else {
                    resultCode = info.resultCode;
                    if (resultCode == 200) {
                        isSuccess = true;
                    }
                    message = info.description;
                    // Stores the server's code so later runs without a response can reuse the last
                    // verdict.
                    putInt(mContext, "authorize_flag", resultCode);//存储resultCode
                }
            } else {
                String PhoneSign = getString(mContext, "device_id", "");
                if (TextUtils.isEmpty(PhoneSign)) {
                    resultCode = 306;
                    message = "授权设备ID读取错误";
                    isSuccess = true;
                } else {
                    // 0 means no server answer has ever been stored. With a connected network that
                    // is reported as 304 and fails; offline it is 301 and still proceeds.
                    // Otherwise the cached code decides, and only 200 proceeds.
                    int code = getInt(mContext, "authorize_flag", 0);
                    if (code == 0) {
                        if (isNetworkActive()) {
                            resultCode = 304;
                            message = "授权失败，URL格式错误";
                        } else {
                            resultCode = 301;
                            message = "网络不可用，无法请求SDK验证";
                            isSuccess = true;
                        }
                    } else {
                        resultCode = code;
                        if (resultCode != 200) {
                            message = "授权失败，请联网后重试";
                        } else {
                            message = "授权成功";
                            isSuccess = true;
                        }
                    }
                }
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean error) {
            // When true, repeats the engine steps of init; the callback is then invoked either way
            // with the resultCode and message set in doInBackground.
            if(error){
                MNaviMain.getInstance().init(mContext,path,VS_URL,DL_URL);
                //若采用百度地图 nd09坐标系则设置为false 若为谷歌 则设置为true
                MNaviNit.getInstance().setGpsCorrect(use84Coords);
                NaviGuide.getInstance().setETAScheme(ETA_MODE);
                isInitEnd = true;
            }
            if (callback != null) {
                callback.onSdkAuthComplete(resultCode, message);
            }
        }

        /**
         * 存储数据
         *
         * @param context 上下文
         * @param key     键
         * @param value   值
         */
        private void putString(Context context, String key, String value) {
            // The preferences object is created lazily from the "config" file and stored in the
            // outer field, so GetLocalKey's helpers share it; apply writes in the background.
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            mSharedPreferences.edit().putString(key, value).apply();
        }

        /**
         * 获取数据
         *
         * @param context      上下文
         * @param key          键
         * @param defaultValue 默认值
         * @return 键对应的值，不存在时返回默认值
         */
        private String getString(Context context, String key, String defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            return mSharedPreferences.getString(key, defaultValue);
        }

        /**
         * 存储数据
         *
         * @param context 上下文
         * @param key     键
         * @param value   值
         */
        private void putInt(Context context, String key, int value) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            mSharedPreferences.edit().putInt(key, value).apply();
        }

        /**
         * 获取数据
         *
         * @param context      上下文
         * @param key          键
         * @param defaultValue 默认值
         * @return 键对应的值，不存在时返回默认值
         */
        private int getInt(Context context, String key, int defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            return mSharedPreferences.getInt(key, defaultValue);
        }

        /**
         * 链接指定网址 访问数据 并关闭链接 最终返回String
         *
         * @param url    链接地址
         * @param params 参数列表
         * @return 返回String
         */
        private String getOkHttpString(String url, Map<String, Object> params) {
            // Retries the POST until a success status. times counts attempts and the loop breaks
            // once it exceeds 3, so at most four requests are sent. The body is read before the
            // response is closed, because the string cannot be read afterwards.
            String responseStr = null;
            boolean isSuccessful = false;
            int times = 0;
            int MAX_TIMES = 3;
            while (!isSuccessful) {
                Response response = null;
                try {
                    response = OkHttp3Utils.doPostT(url, params);
                    if (response.isSuccessful()) {
                        responseStr = response.body().string();
                    }
                    isSuccessful = response.isSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                times++;
                if (times > MAX_TIMES) {
                    break;
                }
                if (response != null) {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    response.close();
                }
            }

            if (isSuccessful) {
                return responseStr;
            } else {
                return null;
            }
        }

        /**
         * Reports whether the active network is connected; used only to choose between codes 304
         * and 301.
         */
        private boolean isNetworkActive() {
            ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = conn.getActiveNetworkInfo();
            return networkinfo != null && networkinfo.isConnected();
        }

        /**
         * Gson fills these fields by name from the JSON keys "description" and "resultCode"; a
         * missing resultCode stays 0.
         */
        private class AuthorizeInfo {
            private String description;
            private int resultCode;
        }
    }

    /**
     * 根据assets中device_key.json进行本地授权
     */
    private class GetLocalKey {
        /**
         * Sticky: once a match sets it to true, later calls to comparison return true without
         * needing a new match.
         */
        private boolean result = false;

        /**
         * 解析device_key文件
         * @return List<String>
         */
        public List<String> getFromAssets(String fileName){
            // Trimmed lines are joined with no separator before parsing. Returns null when the
            // file cannot be read, the JSON is invalid, or the "device_key" array is empty; a
            // non-string element throws ClassCastException, which comparison catches.
            List<String> deviceKeys = null;
            StringBuilder buffer = new StringBuilder();
            String line;
            AssetManager assetManager = mContext.getAssets();
            BufferedReader bf;

            try {
                bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));

                StringBuffer stb = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    line = line.trim();
                    stb.append(line);
                }

                JSONObject obj = null;
                try {
                    obj = new JSONObject(stb.toString());
                    JSONArray dev_ary = obj.getJSONArray("device_key");
                    if(dev_ary.length()>0){
                        deviceKeys = new ArrayList<String>();
                        for (int i=0; i<dev_ary.length(); i++){
                            deviceKeys.add((String) dev_ary.get(i));
                        }
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
                buffer.delete(0, buffer.length());
            }
            return deviceKeys;
        }

        /**
         * Uses its own preference key "MineNavi_device_id", separate from the "device_id" used by
         * GetAsyncTask. Any exception is printed and the current result is returned.
         */
        private boolean comparison(){
            try {
                String PhoneSign = getString(mContext,"MineNavi_device_id","");
                if(TextUtils.isEmpty(PhoneSign)){
                    PhoneSign = getPhoneID(mContext);
                    putString(mContext,"MineNavi_device_id",PhoneSign);
                }

                // An empty device ID counts as authorized.
                if(TextUtils.isEmpty(PhoneSign)){
                    return true;
                }

                List<String> deviceKeys = getFromAssets("device_key.json");
                if(deviceKeys != null && deviceKeys.size() > 0){
                    for(String dev_key : deviceKeys){
                        if(PhoneSign.equals(dev_key)) {
                            result = true;
                            break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return result;
        }

        /**
         * 存储数据
         *
         * @param context 上下文
         * @param key     键
         * @param value   值
         */
        private void putString(Context context, String key, String value) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            mSharedPreferences.edit().putString(key, value).apply();
        }

        /**
         * 获取数据
         *
         * @param context      上下文
         * @param key          键
         * @param defaultValue 默认值
         * @return 键对应的值，不存在时返回默认值
         */
        private String getString(Context context, String key, String defaultValue) {
            if (mSharedPreferences == null) {
                mSharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            }
            return mSharedPreferences.getString(key, defaultValue);
        }
    }

    private LogThread logThread;

    /**
     * Calls LogUtil.outputLog again and again, with no wait, until clean sets exit; logPath is
     * reread from the outer object on every pass.
     */
    private class LogThread extends Thread{
        public volatile boolean exit = false;

        @Override
        public void run() {
            while (!exit){
                if(!TextUtils.isEmpty(logPath))
                    LogUtil.outputLog(logPath);
            }
        }
    }

    /**
     * Receives the resultCode and message from GetAsyncTask's onPostExecute, which AsyncTask runs
     * on the main thread.
     */
    public interface AuthCallback{
        void onSdkAuthComplete(int code,String msg);
    }
}
