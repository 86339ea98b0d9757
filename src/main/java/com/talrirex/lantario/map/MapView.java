/*
 * Wraps the SDK map view so that callers get a LantaRio wrapper instead of the SDK map object.
 * Each constructor requests the map asynchronously. When the map is ready, the wrapper is built, a
 * style-load listener adds a default image, and any registered OnMapReadyListener is called.
 * Lifecycle calls go to the parent view, and also to the wrapper once it exists. Two inner helpers
 * check authorization: an AsyncTask that posts a project key and a device id to a URL and reports
 * a message and a code, and a local check against device ids listed in an asset file. Both helpers
 * cache the device id in the private "config" preferences.
 */
package com.talrirex.lantario.map;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talrirex.minenavi.common.OkHttp3Utils;
import com.lantario.minemapsdk.ImplAccountManager;
import com.lantario.minemapsdk.maps.ImplMapView;
import com.lantario.minemapsdk.maps.ImplLantaRio;
import com.lantario.minemapsdk.maps.ImplLantaRioOptions;
import com.lantario.minemapsdk.maps.ImplOnMapReadyCallback;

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

public class MapView extends ImplMapView {

  /**
   * Receives the wrapper. It is set by addMapRenderCallback, and onPostExecute replaces it with
   * callback after a successful authorization result.
   */
  private OnMapReadyListener onMapReadyListener = null;
  /**
   * Stays null until callbackImpl runs.
   */
  private LantaRio lantaRio;
  /**
   * Opened lazily by whichever inner-class helper runs first, then shared by both inner classes.
   */
  private SharedPreferences mSharedPreferences;

  private String authorizeURL = "";
  private String authorizeKey = "";
  /**
   * Called in onPostExecute with the message and result code. Only the two-argument
   * addMapRenderCallback sets it.
   */
  private OnErrorCallback error;
  /**
   * Read only in onPostExecute, where a successful result makes it the ready listener.
   */
  private OnMapReadyListener callback = null;
  private static final boolean authorizeED = false;
  private static final boolean localAuthorizeED = false;

  public MapView(Context context) {
    super(context);
    // Every constructor registers callbackImpl, so lantaRio stays null until the map is ready. The
    // null checks in the lifecycle methods below skip forwarding to lantaRio until then.
    getMapAsync(callbackImpl);
    this.context = context;
  }

  public MapView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    getMapAsync(callbackImpl);
    this.context = context;
  }

  public MapView(Context context, AttributeSet attributeSet, int styleInt) {
    super(context, attributeSet, styleInt);
    getMapAsync(callbackImpl);
    this.context = context;
  }

  public MapView(Context context, ImplLantaRioOptions implLantaRioOptions) {
    super(context, implLantaRioOptions);
    getMapAsync(callbackImpl);
    this.context = context;
  }

  /**
   * Only the parent is notified here; unlike onStart through onDestroy, nothing is forwarded to
   * lantaRio.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (lantaRio != null) {
      lantaRio.onStart();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (lantaRio != null) {
      lantaRio.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (lantaRio != null) {
      lantaRio.onResume();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (lantaRio != null) {
      lantaRio.onStop();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (lantaRio != null) {
      lantaRio.onDestroy();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  public void setAuthorizeURL(String authorizeUrl) {
    this.authorizeURL = authorizeUrl;
  }

  public void setAuthorizeKey(String authorizeKey) {
    this.authorizeKey = authorizeKey;
  }

  /**
   * Field initializers run after super() returns and before each constructor body, so this is
   * already non-null when getMapAsync receives it. The wrapper is assigned first, so both the
   * style listener and the ready listener see a non-null lantaRio.
   */
  private ImplOnMapReadyCallback callbackImpl = new ImplOnMapReadyCallback() {
    @Override
    public void onMapReady(ImplLantaRio implLantaRio) {
      lantaRio = new LantaRio(implLantaRio);
      addOnDidFinishLoadingStyleListener(onDidFinishLoadingStyleListener);
      if (onMapReadyListener != null) {
        onMapReadyListener.onMapReady(lantaRio);
      }
    }
  };

  /**
   * Only registered inside callbackImpl after lantaRio is assigned, so lantaRio is non-null whenever
   * this runs.
   */
  ImplMapView.OnDidFinishLoadingStyleListener onDidFinishLoadingStyleListener = new ImplMapView.OnDidFinishLoadingStyleListener() {
    @Override
    public void onDidFinishLoadingStyle() {
      lantaRio.addDefaultImage();
    }
  };

  /**
   * Assigned in each constructor. The asset readers, the preference helpers and getPhoneID all
   * read it.
   */
  private Context context;

  /**
   * Stores the error callback even when the listener is null. A null listener leaves any earlier
   * listener in place. A non-null listener replaces it and is called at once if the map is already
   * ready; otherwise callbackImpl calls it later.
   */
  public final void addMapRenderCallback(OnMapReadyListener onMapReadyListener,
                                         OnErrorCallback callback) {
    this.error = callback;
    if (onMapReadyListener != null) {
      this.onMapReadyListener = onMapReadyListener;
      if (lantaRio != null) {
        this.onMapReadyListener.onMapReady(lantaRio);
      }
    }

  }

  /**
   * Same as the two-argument form, but leaves the error callback unchanged.
   */
  public final void addMapRenderCallback(OnMapReadyListener onMapReadyListener) {
    if (onMapReadyListener != null) {
      this.onMapReadyListener = onMapReadyListener;
      if (lantaRio != null) {
        this.onMapReadyListener.onMapReady(lantaRio);
      }
    }
  }

  public interface OnMapReadyListener {
    void onMapReady(LantaRio lantaRio);
  }

  public interface OnErrorCallback {
    void callback(String message, int resultCode);
  }

  public interface OnNavigationAnimationListener {
    void onAnimationFinishListener(String nowAnimationID);
  }

  /**
   * onPreExecute fixes the device id on the main thread, doInBackground sends the request and
   * decides the result, and onPostExecute reports it on the main thread. The message and
   * resultCode fields carry the outcome from the background step to the report.
   */
  private class GetAsyncTask extends AsyncTask<String, Void, Boolean> {
    private String url;
    private String project_key;
    private String message;
    private int resultCode;
    private String PhoneSign;

    // 按ini格式解析：键名为 section + key
    public HashMap<String, String> getFromAssets(String fileName) {
      // A section name is joined to its key with no separator, and spaces around '=' are kept in
      // both parts. For example, under [acc], the line "url = x" gives the key "accurl " and the
      // value " x". Keys before any section stay bare, which is how the lookups in doInBackground
      // match. Lines without '=' and lines starting with ';' add nothing to the map. For a
      // duplicate key, the later value wins. On a read error, the entries read so far are
      // returned.
      HashMap<String, String> map = new HashMap<>();
      StringBuilder stringBuilder = new StringBuilder();
      AssetManager assetManager = context.getAssets();
      BufferedReader bf;
      try {
        bf = new BufferedReader(new InputStreamReader(
            assetManager.open(fileName)));

        String line;
        String section = "";

        while (true) {
          line = bf.readLine();
          if (line == null) {
            break;
          }
          line = line.trim();
          if ("".equals(line)) {
            continue;
          }
          if (line.startsWith("[") && line.endsWith("]")) {
            section = line.substring(1, line.length() - 1);
            stringBuilder.append(section + "\r\n");
          } else if (line.startsWith(";")) {
            line = "#" + line.substring(1);
            stringBuilder.append(line + "\r\n");
          } else {
            int k = line.indexOf("=");
            if (k != -1) {
              String name = section + line.substring(0, k);
              String val = line.substring(k + 1, line.length());
              map.put(name, val);

              stringBuilder.append(name + "=" + val + "\r\n");
            }
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
        stringBuilder.delete(0, stringBuilder.length());
        return map;
      }
      return map;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // The device id is generated once and cached under "LantaRio_device_id" in the "config"
      // preferences, so later runs send the same id.
      PhoneSign = this.getString(context, "LantaRio_device_id", "");
      if (TextUtils.isEmpty(PhoneSign)) {
        PhoneSign = getPhoneID(context);
        putString(context, "LantaRio_device_id", PhoneSign);
      }
    }

    /**
     * Expects the URL at index 0 and the project key at index 1. An empty value for either is
     * filled from AccountInfo.txt. Success needs a parseable body whose resultCode is 0. If there
     * is no body, the outcome falls back in order to an empty device id check, then a cached flag
     * from an earlier response, then whether the SDK reports a connection.
     */
    @Override
    protected Boolean doInBackground(String... urls) {
      boolean result = false;
      url = urls[0];
      project_key = urls[1];
      Map<String, String> map = new HashMap<>();
      if (TextUtils.isEmpty(url)) {
        map = getFromAssets("AccountInfo.txt");
        url = map.get("authorize_project_url");
      }
      if (TextUtils.isEmpty(project_key)) {
        // map starts as a fresh empty map and is never null. An empty map here means the URL came
        // from the caller or the first read found nothing, so the file is read at most once
        // otherwise.
        if (map == null || map.isEmpty()) {
          map = getFromAssets("AccountInfo.txt");
        }

        project_key = map.get("authorize_project_key");
      }

      Map<String, Object> params = new HashMap<>();
      params.put("LantaRio_project_key", project_key);
      params.put("LantaRio_device_id", PhoneSign);

      // Blocks for up to four attempts; null means none succeeded.
      String AuthorizeString = getOkHttpString(url, params);

      if (!TextUtils.isEmpty(AuthorizeString)) {
        Gson gson = new Gson();
        AuthorizeInfo authorizeInfo = null;
        try {
          authorizeInfo = gson.fromJson(AuthorizeString, AuthorizeInfo.class);
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
        }
        // An unparseable body is reported as 401. Otherwise the server's resultCode is cached in
        // "LantaRio_authorize_flag", and 0 counts as success.
        if (authorizeInfo == null) {
          resultCode = 401;
          message = "授权失败，网络返回信息格式错误";
        } else {
          resultCode = authorizeInfo.resultCode;
          if (authorizeInfo.resultCode == 0) result = true;
          message = authorizeInfo.description;
          // Only a parsed response updates the cached flag, so the no-body branch below reuses the
          // last server answer.
          putInt(context, "LantaRio_authorize_flag", resultCode);
        }
      } else {
        if (TextUtils.isEmpty(getString(context, "LantaRio_device_id", ""))) {
          resultCode = 306;
          message = "授权设备ID读取错误";
          return true;
        }

        // -1 means no response was ever cached. For example, an earlier stored 0 makes an empty
        // body now succeed with code 0, and a stored 5 fails with code 5.
        int LantaRio_authorize_flag = getInt(context,
            "LantaRio_authorize_flag", -1);

        if (LantaRio_authorize_flag != -1) {
          if (LantaRio_authorize_flag != 0) {
            resultCode = LantaRio_authorize_flag;
            message = "授权失败，请联网后重试";
          } else {
            resultCode = LantaRio_authorize_flag;
            message = "授权成功";
            result = true;
          }
        } else if (ImplAccountManager.isConnected()) {
          resultCode = 304;
          message = "授权失败，URL格式错误";
        } else {
          resultCode = 301;
          message = "网络不可用，无法请求SDK验证";
          result = true;
        }
      }

      return result;
    }

    /**
     * On success, callback becomes the ready listener and is called now if the map is ready. The
     * error callback runs on success and failure alike, so it also receives success outcomes.
     */
    @Override
    protected void onPostExecute(Boolean result) {
      if (result && callback != null) {
        onMapReadyListener = callback;
        if (lantaRio != null) {
          onMapReadyListener.onMapReady(lantaRio);
        }
      }

      if (error != null) {
        error.callback(message, resultCode);
      }
    }

    /**
     * All four preference helpers open the same private "config" file on first use. apply() writes
     * to disk in the background, but a read right after it already sees the new value.
     */
    private void putString(Context con, String string, String string1) {
      if (mSharedPreferences == null) {
        mSharedPreferences = con.getSharedPreferences(
            "config", con.MODE_PRIVATE);
      }
      mSharedPreferences.edit().putString(string, string1)
          .apply();
    }

    private String getString(Context con, String string, String defString) {
      if (mSharedPreferences == null) {
        mSharedPreferences = con.getSharedPreferences(
            "config", con.MODE_PRIVATE);
      }
      return mSharedPreferences.getString(string, defString);
    }

    private void putInt(Context con, String string, int int1) {
      if (mSharedPreferences == null) {
        mSharedPreferences = con.getSharedPreferences(
            "config", con.MODE_PRIVATE);
      }
      mSharedPreferences.edit().putInt(string, int1)
          .apply();
    }

    private int getInt(Context con, String string, int def) {
      if (mSharedPreferences == null) {
        mSharedPreferences = con.getSharedPreferences(
            "config", con.MODE_PRIVATE);
      }
      return mSharedPreferences.getInt(string, def);
    }

    /**
     * flag counts every attempt, whether the response was unsuccessful or threw an IOException.
     * The loop stops on a success or once flag passes 3. For example, three failures followed by a
     * success end with flag 4 and return the body, while four failures return null.
     */
    private String getOkHttpString(String url, Map<String, Object> params) {
      String result = null;
      int flag = 0;
      boolean IOflag = false;
      while (!IOflag) {
        Response response = null;
        try {
          response = OkHttp3Utils.doPostT(url, params);
          if (response.isSuccessful()) {
            result = response.body().string();
          }
          IOflag = response.isSuccessful();
          flag++;
          if (flag > 3) {
            // 重试次数超限，退出重试
            break;
          }

        } catch (IOException e) {
          e.printStackTrace();
          flag++;
          if (flag > 3) {
            break;
          }
        }

        if (response != null) {
          if (response.body() != null) {
            response.body().close();
          }
          response.close();
        }
      }
      // A successful but empty body returns "", which doInBackground treats the same as no
      // response.
      if (!IOflag) return null;
      return result;
    }

    /**
     * Gson fills both fields by name from the response body.
     */
    private class AuthorizeInfo {
      @SuppressWarnings("unused")
      private String description;
      private int resultCode;

    }
  }

  private class GetLocalKey {

    /**
     * Returns false when the asset is missing, unparseable or empty, or when it lacks the id. Any
     * exception, including a non-string array entry failing its cast, is caught and also gives
     * false. Matching uses exact, case-sensitive equality.
     */
    private boolean comparison(Context con) {
      boolean result = false;
      try {
        String LantaRio_device_id = getString(con, "LantaRio_device_id", "");
        if (TextUtils.isEmpty(LantaRio_device_id)) {
          LantaRio_device_id = getPhoneID(con);
          putString(con, "LantaRio_device_id", LantaRio_device_id);
        }
        List<String> keyList = getFromAssets(con, "device_key.json");
        if (keyList != null && keyList.size() > 0) {
          for (String key : keyList) {
            if (LantaRio_device_id.equals(key)) {
              result = true;
              break;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return result;
    }

    private void putString(Context con, String string, String string1) {
      if (mSharedPreferences == null) {
        mSharedPreferences = con.getSharedPreferences(
            "config", con.MODE_PRIVATE);
      }
      mSharedPreferences.edit().putString(string, string1)
          .apply();
    }

    private String getString(Context con, String string, String defString) {
      if (mSharedPreferences == null) {
        mSharedPreferences = con.getSharedPreferences(
            "config", con.MODE_PRIVATE);
      }
      return mSharedPreferences.getString(string, defString);
    }

    /**
     * Joins the trimmed lines with no separator, so the whole file is parsed as a single JSON
     * object. Returns null, not an empty list, when "device_key" is empty or missing, when the
     * JSON is invalid, or when the file cannot be read.
     */
    public List<String> getFromAssets(Context context, String fileName) {
      List<String> array = null;
      StringBuilder stringBuilder = new StringBuilder();
      AssetManager assetManager = context.getAssets();
      BufferedReader bf;
      try {
        bf = new BufferedReader(new InputStreamReader(
            assetManager.open(fileName)));
        // 存放数据
        StringBuffer sb = new StringBuffer();
        String line;
        while (null != (line = bf.readLine())) {
          line = line.trim();
          sb.append(line);
        }

        try {
          JSONObject jsonObject = new JSONObject(sb.toString());
          JSONArray device_keyArray = jsonObject.getJSONArray("device_key");
          if (device_keyArray.length() > 0) {
            array = new ArrayList<>();
            for (int i = 0; i < device_keyArray.length(); i++) {
              array.add((String) device_keyArray.get(i));
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return array;
      } catch (IOException e) {
        e.printStackTrace();
        stringBuilder.delete(0, stringBuilder.length());
        return array;
      }
    }
  }

  /**
   * Appends the Android ID and then the serial, skipping empty parts and a serial of "unknown".
   * For example, ID "a1" and serial "S9" give "a1S9". On Android 9 and later without
   * READ_PHONE_STATE, it returns Build.SERIAL by itself; with that permission, it reads
   * Build.getSerial(). An exception returns whatever was appended before it.
   */
  private String getPhoneID(Context con) {
    String serial = null;
    StringBuffer sb = new StringBuffer();
    try {
      String m_szAndroidID = Settings.Secure.getString(con.getContentResolver(),
          android.provider.Settings.Secure.ANDROID_ID);
      if (!TextUtils.isEmpty(m_szAndroidID)) {
        sb.append(m_szAndroidID);
      }

      // 往sb中添加serial number
      serial = Build.SERIAL;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ActivityCompat.checkSelfPermission(con, Manifest.permission.READ_PHONE_STATE)
          != PackageManager.PERMISSION_GRANTED) {
        return serial;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        serial = Build.getSerial();
      }
      if (!TextUtils.isEmpty(serial) && !serial.equals("unknown")) {
        sb.append(serial);
      }


    } catch (Exception e) {
      e.printStackTrace();
    }

    return sb.toString();
  }

  /**
   * Replaces the listener and registers animationListener with the parent on every call.
   */
  public final void addNavigationAnimationCallback(OnNavigationAnimationListener listener) {
    onNavigationAnimationListener = listener;
    addOnDidFinishRouteAnimationListener(animationListener);
  }

  OnNavigationAnimationListener onNavigationAnimationListener = null;
  ImplMapView.OnDidFinishRouteAnimationListener animationListener = new ImplMapView.OnDidFinishRouteAnimationListener() {
    @Override
    public void onDidFinishRouteAnimationListener(String nowAnimationID) {
      // Passing null to addNavigationAnimationCallback makes finished-animation events stop here.
      if (onNavigationAnimationListener != null) {
        onNavigationAnimationListener.onAnimationFinishListener(nowAnimationID);
      }
    }
  };

  /**
   * These subinterfaces let the two overloads below accept only this package's listener types,
   * while the parent still receives SDK listeners.
   */
  public interface OnDidFinishRenderingMapListener extends ImplMapView.OnDidFinishRenderingMapListener {
    @Override
    void onDidFinishRenderingMap(boolean finished);
  }

  public interface OnDidFinishRenderingFrameListener extends ImplMapView.OnDidFinishRenderingFrameListener {
    @Override
    void onDidFinishRenderingFrame(boolean finished);

  }

  public void addOnDidFinishRenderingFrameListener(
      OnDidFinishRenderingFrameListener onDidFinishRenderingFrameListener) {
    super.addOnDidFinishRenderingFrameListener(onDidFinishRenderingFrameListener);
  }

  public void addOnDidFinishRenderingMapListener(OnDidFinishRenderingMapListener onDidFinishRenderingMapListener) {
    super.addOnDidFinishRenderingMapListener(onDidFinishRenderingMapListener);
  }
}
