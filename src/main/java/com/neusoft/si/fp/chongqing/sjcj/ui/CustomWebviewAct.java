/*
 * Hosts the app's web pages in a bridged WebView and serves the page's native requests: location
 * picking, a sign-in location, track drawing, navigation, manual village location upload, photo
 * management and attachment upload. Pages call handlers named "Native.*", and answers go back as
 * JavaScript calls on the page's J2J object, either straight from a handler or later from
 * onActivityResult, a network callback or an EventBus event. A menu id set by
 * startActivityWithActionBar is kept statically and in ParamsUtil, and the upload and heartbeat
 * requests read it back. While a track screen is open, a heartbeat runs every ten minutes;
 * heartRun, the isStopHeartbeat flag and removeCallbacks on the WebView start and stop it.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.vallavia.maplib.activity.LocationActivity;
import com.vallavia.maplib.activity.Realtimetrack;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.service.Scheduler;
import com.vallavia.maplib.utils.GetAddrsrrIns;
import com.vallavia.maplib.utils.IntentDBUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.search.common.FileSource;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;
import com.neusoft.si.fp.chongqing.sjcj.base.util.FileUtil;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.gis.ILocationDataToGis;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JLocBean;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsBean;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyBean2;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.SendGisBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.TestObj;
import com.neusoft.si.fp.chongqing.sjcj.ui.mine.MineAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.PicsEvent;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.PovertyFamilyPicsAct2;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.PovertyFamilyPicsAct3;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.PovertyHelperPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.PovertyPicManagerAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.SimplePicManagerAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.project.ProjectPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc72Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc74Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc76Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit.PCReturnVisitPicsActivity;
import com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit.PFReturnVisitPicsActivity;
import com.neusoft.si.fp.chongqing.sjcj.upload.J2JFileUploadBean;
import com.neusoft.si.lvlogin.lib.inspay.upload.UploadResponseBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.HeartBeatInterface;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.HeartbeatBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.UploadInterface;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.UriUtil;
import com.neusoft.si.j2jlib.upload.CustomPhotoPickerListener;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web container activity that also acts as the photo-picker listener, so files picked for the page
 * pass through makeCustomUri before the page gets them.
 */
public class CustomWebviewAct extends BaseSiWebViewActivity implements CustomPhotoPickerListener {
    private static final String TAG = CustomWebviewAct.class.getSimpleName();

    public static final int QR_REQUEST_CODE = 1001;
    public static final int SELECT_LOCATION = 2001;
    public static final int AREA_COLLECTION = 2002;
    public static final int SELECT_FILE = 2003;
    /**
     * Request code for the track screen opened by Native.getLocus; its result stops the heartbeat.
     */
    private static final int COLLECTION_TRA_JECK = 1004;
    private static final int COLLECTION_FPBTRA_JECK = 1005;
    /**
     * Request codes for the photo manager screens; onActivityResult has no case for them.
     */
    private static final int REQUEST_MANAGER_POVERTY_PICS_CODE = 101;
    private static final int REQUEST_MANAGER_POVERTY_HELPER_PICS_CODE = 102;
    /**
     * Static, so it is shared by every instance and holds whatever id the last
     * startActivityWithActionBar call set.
     */
    public static String menu;
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
    private String token;
    /**
     * Read in onResume; when other code sets it to false, a running heartbeat is stopped the next
     * time this activity resumes.
     */
    public static Boolean heartBeatFlag = true;


    /**
     * True means no heartbeat is scheduled; Native.getLocus sets it false and heartRun only
     * reposts itself while it stays false.
     */
    private boolean isStopHeartbeat = true;
    private boolean hasRegisterSignIn = false;
    /**
     * Filled from the picked file's URI in the SELECT_FILE result and passed to uploadImage.
     */
    public String uploadFilePath = "";
    /**
     * Heartbeat period in milliseconds: 600 * 1000 = 600000 ms, which is ten minutes.
     */
    private static final long HEARTBEAT_TIME = 600 * 1000;
    /**
     * Replaced by Native.requestLoad with the page's acr010/bcr711, which the upload success
     * callback echoes back, so a request must come before the file result it belongs to.
     */
    J2JFileUploadBean j2JFileUploadBean = new J2JFileUploadBean();
    /**
     * Progress dialog built new for each upload, shown after the request is queued and dismissed
     * in either callback.
     */
    private CustomPD pd;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation engine and its scheduler service are started before anything else, on
        // every creation of this activity.
        initEng();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Makes this activity the receiver of picked photos, which is how makeCustomUri comes into
        // play.
        setPhotoPickerListener(this);
    }

    /**
     * When the page needs fresh cookies, the whole app logs in again rather than this activity
     * refreshing them itself.
     */
    @Override
    public void requestRefreshCookie() {
        LogUtils.i(TAG, "SimpleSiWebView requestRefreshCookie");
        MyApp.getInstance().relogin();
    }

    @Override
    public void setNativeAccessToken() {
        token = getSysInnerToken();
        // Pushes the login token into the page by running J2J.saveNativeAccessToken with the token
        // in single quotes.
        myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + token + "')");
    }

    /**
     * Returns the stored login token, or an empty string when none is stored, so callers never get
     * null.
     */
    @Override
    public String getSysInnerToken() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr() != null) {
            return StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        return "";
    }

    /**
     * Opens this activity for a URL and title; the menu id is stored before start so the new page,
     * uploads and heartbeats all see it.
     */
    public static void startActivityWithActionBar(Context context, String url, String title, String menuid) {
        Intent intent = new Intent();
        intent.setClass(context, CustomWebviewAct.class);
        intent.putExtra("INTENT_PARAM_URL", url);
        intent.putExtra("INTENT_PARAM_TITLE", title);
        // Written to the static field and ParamsUtil: Native.getMenuName reads the first, the
        // upload and heartbeat requests read the second.
        menu = menuid;
        ParamsUtil.getInstance().setMenuId(menu);
        context.startActivity(intent);
    }

    /**
     * Copies each picked image into the app's own folder and returns file URIs to the copies, one
     * per input and in the same order; an empty array gives an empty result.
     */
    @Override
    public Uri[] makeCustomUri(Uri[] uris) {
        Uri[] results = new Uri[uris.length];
        for (int i = 0; i < uris.length; i++) {
            String path = uris[i].getPath();
            FileUtil.copySelectImageFiles(this, path); //将图片复制到指定目录
            path = FileUtil.makeSelectImageFilePath(this, path); //拿到复制后的图片路径
            results[i] = Uri.fromFile(new File(path));
        }
        return results;
    }

    //  注册native方法给js调用
    @Override
    public void registerNativeMethod4J2J() {
        // Keeps the handlers the base activity registers before adding the ones below.
        super.registerNativeMethod4J2J();

        //在新页面中打开传入的网址
        myWebView.registerHandler("Native.showWnbdInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page passes a bare URL as data, which opens in PublicAct under the "web_url"
                // extra.
                LogUtils.i(TAG, "javascript：" + data);
                Intent intent = new Intent();
                intent.setClass(CustomWebviewAct.this, PublicAct.class);
                intent.putExtra("web_url", data);
                startActivity(intent);
            }
        });

//      获取token
        myWebView.registerHandler("Native.getAccess", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers through J2J.onGetAccessResult instead of the bridge callback; with no
                // stored token the page gets no answer.
                if (StorageFactory.getFactory("LOGIN").getSingleton(CustomWebviewAct.this, LoginSingleton.class).getpTokenStr() != null) {
                    String token = StorageFactory.getFactory("LOGIN").getSingleton(CustomWebviewAct.this, LoginSingleton.class).getpTokenStr();
                    myWebView.loadUrl("javascript:J2J.onGetAccessResult('" + token + "')");
                    LogUtils.i(TAG, "javascript：J2J.onGetAccessResult");
                }
            }
        });

        //      获取菜单名称
        myWebView.registerHandler("Native.getMenuName", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies through the bridge callback with the static menu id, which is null if
                // startActivityWithActionBar never set it.
                function.onCallBack(menu);
            }
        });

//      获取位置
        myWebView.registerHandler("Native.getLoc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Bridge handlers may run off the main thread, so the activity start is posted to
                // the UI thread; the chosen point comes back in the SELECT_LOCATION case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent();
                            intent.setClass(CustomWebviewAct.this, LocationActivity.class);
                            startActivityForResult(intent, SELECT_LOCATION);
                        } catch (Exception ex) {
                            Intent intent = new Intent();
                            intent.setClass(CustomWebviewAct.this, LocationActivity.class);
                            startActivityForResult(intent, SELECT_LOCATION);
                        }
                    }
                });
            }
        });
//      采集面积
        myWebView.registerHandler("Native.getArea", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
//      轨迹绘制
        myWebView.registerHandler("Native.getLocus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the track screen and starts the heartbeat at once, then every
                        // HEARTBEAT_TIME through heartRun until the screen returns.
                        Intent intent = new Intent(CustomWebviewAct.this, Realtimetrack.class);
                        startActivityForResult(intent, COLLECTION_TRA_JECK);
                        isStopHeartbeat = false;
                        startHeartbeat();
                        myWebView.postDelayed(heartRun, HEARTBEAT_TIME);
                    }
                });
            }
        });
//      显示导航
        myWebView.registerHandler("Native.showNavigation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects JSON with string lon and lat; both are parsed to doubles and handed to
                // IntentDBUtils as latitude then longitude. Bad JSON or a non-numeric value is
                // caught and only printed, so the page gets no reply.
                Intent intent = new Intent();
                try {
                    LocationManager mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
                    J2JLocBean j2JLocBean = JsonUtil.decode(data, J2JLocBean.class);
                    mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    intent.putExtra("Longitude", Double.parseDouble(j2JLocBean.getLon()));
                    intent.putExtra("Latitude", Double.parseDouble(j2JLocBean.getLat()));
                    IntentDBUtils.getInstence().intent(CustomWebviewAct.this, Double.parseDouble(j2JLocBean.getLat()), Double.parseDouble(j2JLocBean.getLon()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
//      获取签到位置
        myWebView.registerHandler("Native.getSignInLoc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores data; the answer arrives later through J2J.onGetGISSignInLoc, and only
                // if a current location is known.
                getLocalPosition();
            }
        });

//      手动采集
        myWebView.registerHandler("Native.setCunLoc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Copies seven fields of the decoded bean into a form map under fixed keys; a
                    // null bean sends nothing, and sendLocationToGis reports the outcome to
                    // J2J.onSetGISCunLoc.
                    SendGisBean sendGisBean = JsonUtil.decode(data, SendGisBean.class);
                    if (sendGisBean != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", sendGisBean.getName());
                        map.put("code", sendGisBean.getCode());
                        map.put("lng", sendGisBean.getLng());
                        map.put("lat", sendGisBean.getLat());
                        map.put("username", sendGisBean.getUsername());
                        map.put("time", sendGisBean.getTime());
                        map.put("userid", sendGisBean.getUserid());
                        sendLocationToGis(map);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

//      照片管理：按 type 打开对应的照片页面（工作日志照片的新记录经 PicsEvent 回到 J2J.onManagerPics）
        myWebView.registerHandler("Native.managerPics", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The type chooses the screen. AC71 opens PovertyPicManagerAct when bac715 is
                // empty and PovertyFamilyPicsAct2 otherwise; AC42 alone uses the helper request
                // code; any unknown type returns without opening anything.
                try {
                    Class<?> cls;
                    int requestCode = REQUEST_MANAGER_POVERTY_PICS_CODE;
                    switch (JsonUtil.decode(data, J2JPicsBean.class).getType()) {
                        case J2JPicsBean.TYPE_ZR14: cls = SimplePicManagerAct.class; break;
                        case J2JPicsBean.TYPE_AC71: cls = StrUtil.isEmpty(JsonUtil.decode(data, J2JPicsFamilyBean2.class).getBac715()) ? PovertyPicManagerAct.class : PovertyFamilyPicsAct2.class; break;
                        case J2JPicsBean.TYPE_AC75: cls = PovertyFamilyPicsAct3.class; break;
                        case J2JPicsBean.TYPE_AC42: cls = PovertyHelperPicsAct.class; requestCode = REQUEST_MANAGER_POVERTY_HELPER_PICS_CODE; break;
                        case J2JPicsBean.TYPE_CR71: cls = ProjectPicsAct.class; break;
                        case J2JPicsBean.TYPE_AC46: cls = SjtlPicsAct.class; break;
                        case J2JPicsBean.TYPE_DC72: cls = SjtlPicsDc72Act.class; break;
                        case J2JPicsBean.TYPE_DC74: cls = SjtlPicsDc74Act.class; break;
                        case J2JPicsBean.TYPE_DC76: cls = SjtlPicsDc76Act.class; break;
                        case J2JPicsBean.TYPE_AD53: cls = PCReturnVisitPicsActivity.class; break;
                        case J2JPicsBean.TYPE_AC53: cls = PFReturnVisitPicsActivity.class; break;
                        default: return;
                    }
                    // The page's raw JSON is passed on unchanged as the "pics" extra, so each
                    // screen decodes the fields it needs.
                    startActivityForResult(new Intent(CustomWebviewAct.this, cls).putExtra("pics", data), requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

//      上传附件：记下页面给的 acr010、bcr711，选文件（SELECT_FILE）后上传，结果经 J2J.onRequestLoadResult 回到页面
        myWebView.registerHandler("Native.requestLoad", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Saves the page's ids first; a JSON error stops here before the picker opens,
                    // so no upload follows.
                    j2JFileUploadBean = JsonUtil.decode(data, J2JFileUploadBean.class);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Picks any image through the system content chooser; the SELECT_FILE case in
                    // onActivityResult turns the URI into a path and uploads it.
                    startActivityForResult(intent, SELECT_FILE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 转义字符串，使其可安全放入单引号包裹的JS字符串中
     */
    private static String escapeJsString(String value) {
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled; for example a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Routes each returned screen's result to the matching J2J callback; every case only runs for
     * RESULT_OK, and the heartbeat check after the switch runs for any result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QR_REQUEST_CODE://扫一扫
                    String qrValue = data.getStringExtra("value");
                    if (qrValue != null) {
                        // The scanned value goes through escapeJsString because it sits inside a
                        // single-quoted JavaScript string.
                        myWebView.loadUrl("javascript:J2J.onGetQRCode('" + escapeJsString(qrValue) + "')");
                    }
                    break;
                case SELECT_LOCATION://选择定位
                    try {
                        // lon, lat and altitude are read as strings and written into a JSON text
                        // handed to J2J.onGetGISLoc; a null value appears as null in quotes.
                        String lon = data.getExtras().getString("lon");
                        String lat = data.getExtras().getString("lat");
                        String altitude = data.getExtras().getString("altitude");
                        Log.e("zdy", lon + "," + lat + "," + altitude);
                        myWebView.loadUrl("javascript:J2J.onGetGISLoc('{\"lon\":\"" + lon + "\", \"lat\":\"" + lat + "\", \"altitude\":\"" + altitude + "\"}')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AREA_COLLECTION://采集面积
                    try {
                        // dataList is inserted raw as a JSON value, and area is a double
                        // defaulting to 0.0 when the extra is missing.
                        String dataList = data.getExtras().getString("dataList");
                        double area = data.getExtras().getDouble("area");
                        Log.e("zdy", "回来的面积为：" + area);
                        String json = "{\"dataList\":" + dataList + ", \"area\":" + area + "}";
                        myWebView.loadUrl("javascript:J2J.onGetGISArea('{\"dataList\":" + dataList + ", \"area\":" + area + "}')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case COLLECTION_TRA_JECK://轨迹绘制
                    try {
                        // The track screen has returned, so the heartbeat is stopped before its
                        // "result" string goes to J2J.onGetGISLocus.
                        isStopHeartbeat = true;
                        myWebView.removeCallbacks(heartRun);
                        String result = data.getExtras().getString("result");
                        myWebView.loadUrl("javascript:J2J.onGetGISLocus('" + result + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SELECT_FILE:
                    // A file URI gives its path directly, but on SDK levels above 19
                    // UriUtil.getPath replaces it anyway; at 19 and below getRealPathFromURI is
                    // used.
                    if (resultCode == RESULT_OK) {
                        Uri uri = data.getData();
                        if ("file".equalsIgnoreCase(uri.getScheme())) {//file协议直接取路径
                            uploadFilePath = uri.getPath();
                        }
                        if (Build.VERSION.SDK_INT > 19) {
                            UriUtil uriUtil = new UriUtil(this);
                            uploadFilePath = uriUtil.getPath(this, uri);

                        } else{
                            UriUtil uriUtil = new UriUtil(this);
                            uploadFilePath = uriUtil.getRealPathFromURI(uri);

                        }
                    }
                    // Starts the upload whenever the path is not null, including the empty string
                    // the field starts with.
                    if (uploadFilePath != null) {
                        uploadImage(uploadFilePath);
                    }
                    break;
            }
        }
        // Any activity result stops a heartbeat that is still running, whichever screen returned.
        if (!isStopHeartbeat) {
            isStopHeartbeat = true;
            myWebView.removeCallbacks(heartRun);
        }
    }

    /**
     * Sends one heartbeat, then reposts itself every HEARTBEAT_TIME only while isStopHeartbeat is
     * false; removeCallbacks on the WebView cancels the pending post.
     */
    private Runnable heartRun = new Runnable() {
        @Override
        public void run() {
            startHeartbeat();
            if (!isStopHeartbeat) {
                myWebView.postDelayed(heartRun, HEARTBEAT_TIME);
            }
        }
    };

    /**
     * Lets other code hand the page a track string through the same J2J.onGetGISLocus callback the
     * track screen result uses.
     */
    public void uploadFpbLocus(String data) {
        try {
            myWebView.loadUrl("javascript:J2J.onGetGISLocus('" + data + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转个人中心
     */
    @Override
    protected void gotoMine() {
        // Opens the personal center after 600 ms on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(CustomWebviewAct.this, MineAct.class);
                startActivity(intent);
            }
        }, 600);
    }

    /**
     * 将度分秒格式的坐标，转换为十进制坐标
     * 以度分秒格式的坐标为例         104°04′06″
     * 以十进制表示的坐标为例        104.19456.         正则表达式：([1-9]\d*\.?\d*)|(0\.\d*[1-9])
     */
    public double convertToDecimalByString(String gps) {
        // Matches degree-minute-second text anywhere in the input, such as 104°04′06″, with one to
        // three digits in each part.
        Pattern p1 = Pattern.compile("\\d{1,3}°\\d{1,3}′\\d{1,3}″");//  度分秒格式匹配
        Matcher m1 = p1.matcher(gps);
        // Matches a positive decimal such as 104.19456 or 0.5; only reached when the DMS pattern
        // did not match.
        Pattern p2 = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");//  十进制格式匹配
        Matcher m2 = p2.matcher(gps);
        if (m1.find()) {//   度分秒格式
            // Degrees, minutes and seconds are cut at the °, ′ and ″ signs. For 104°04′06″: d=104,
            // f=4, m=6, giving 104 + (4 + 6/60)/60 = 104.068333...
            double d = Double.parseDouble(gps.substring(0, gps.indexOf("°")));
            double f = Double.parseDouble(gps.substring(gps.indexOf("°") + 1, gps.indexOf("′")));
            double m = Double.parseDouble(gps.substring(gps.indexOf("′") + 1, gps.indexOf("″")));
            // A leading minus sign stays in the degrees text, so -104°04′06″ gives d=-104 and
            // returns -104.068333..., with the minutes and seconds added to the size rather than
            // subtracted.
            if (d < 0)
                return -(Math.abs(d) + (f + m / 60) / 60);//   转换成十进制坐标
            else
                return d + (f + m / 60) / 60; //   转换成十进制坐标
        } else if (m2.find()) {// 十进制格式
            return Double.parseDouble(gps);
        } else {
            // Text matching neither pattern gives 0.
            return 0;
        }
    }


    /**
     * Sends the file as one multipart form part named "image" with a JPEG media type, and reports
     * success to the page with the saved acr010/bcr711 plus the server's file name, URL and id.
     */
    private void uploadImage(String orgiFilePath) {
        pd = new CustomPD(this);
        File file = new File(orgiFilePath);
        //创建MultipartBody.Builder，用于添加请求的数据
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM); //添加表单数据
        builder.addFormDataPart("image", //服务端用于获取的文件的参数名
                file.getName(),
                RequestBody.create(MEDIA_TYPE_JPEG, file));
        MultipartBody requestBody = builder.build();
        String token = "";
        // Without a stored login token nothing is sent and a toast asks the user to log in again.
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, AbsSingleton.class).getpTokenStr() != null) {
            token = StorageFactory.getFactory("LOGIN").getSingleton(this, AbsSingleton.class).getpTokenStr();
            // Request parameters for the upload, passed with the cookie: agent, fun=fileupload,
            // the token, and the menu id when ParamsUtil has one.
            Map<String, String> para = new HashMap<>();
            para.put("agent", "mobile");
            para.put("fun", "fileupload");
            para.put("token", token);
            if (ParamsUtil.getInstance().getMenuId() != null) {
                para.put("menuid", ParamsUtil.getInstance().getMenuId());
            }
            UploadInterface uploadInterface = new CustomRestAdapter<>(this, "service.host.example:32301",
                    UploadInterface.class).setCommIntercepter(new HeaderPairsInterceptor())
                    .setCookie(AuthTokenHelper.loadHttpCookie("access",
                            token, "service.host.example:32301"), para).create();

            if (uploadInterface != null) {
                // The call is queued, so the dialog below is shown after enqueue and dismissed in
                // whichever callback runs.
                uploadInterface.upload(requestBody).enqueue(new ISCallback<UploadResponseBean>(this, UploadResponseBean.class) {
                    @Override
                    public void onSuccess(int statusCode, UploadResponseBean uploadResponseBean) {
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                        // The reply is built as a JSON text inside a single-quoted JavaScript
                        // string; the bcr712 key carries the uploaded file's URL.
                        myWebView.loadUrl("javascript:J2J.onRequestLoadResult('{\"acr010\":\"" + j2JFileUploadBean.getAcr010() + "\", \"bcr711\":\"" + j2JFileUploadBean.getBcr711() + "\", \"filename\":\"" + uploadResponseBean.getOriginalFilename() + "\", \"bcr712\":\"" + uploadResponseBean.getUrl() + "\", \"id\":\"" + uploadResponseBean.getId() + "\"}')");
                    }

                    @Override
                    public void onFailure(NetErrorKind errorKind, String errorMessage) {
                        // On failure the dialog closes and the page gets no callback.
                        if (pd != null) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    }
                });
                if (pd != null && !pd.isShowing()) {
                    pd.show();
                }
            }
        } else {
            // The toast text says the permission has expired and asks the user to log out and log
            // in again.
            Toast.makeText(this, "权限过期，请退出重新登录再尝试操作！", Toast.LENGTH_SHORT).show();
        }
    }

    //    刷新图片管理页面
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPicManager(PicsEvent data) {
        // Posted by the photo screens; POSTING runs this on the posting thread, and null events or
        // an empty result JSON are ignored.
        try {
            if (data != null) {
                if (!StrUtil.isEmpty(data.getResultJson())) {
                    myWebView.loadUrl("javascript:J2J.onManagerPics('" + data.getResultJson() + "')");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When heartBeatFlag has been cleared elsewhere, resuming stops the heartbeat.
        if (!heartBeatFlag) {
            isStopHeartbeat = true;
            myWebView.removeCallbacks(heartRun);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels the pending heartbeat so nothing reaches this
        // activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(CustomWebviewAct.this)) {
            EventBus.getDefault().unregister(CustomWebviewAct.this);
        }
        if (!isStopHeartbeat) {
            isStopHeartbeat = true;
            myWebView.removeCallbacks(heartRun);
        }
    }

    /**
     * Sends one heartbeat request with an empty HeartbeatBean; the token is empty when none is
     * stored, and the menu id is added when ParamsUtil has one.
     */
    private void startHeartbeat() {
        String token = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(CustomWebviewAct.this, LoginSingleton.class).getPtoken() != null) {
            token = StorageFactory.getFactory("LOGIN").getSingleton(CustomWebviewAct.this, LoginSingleton.class).getpTokenStr();
        }
        Map<String, String> para = new HashMap<String, String>();
        para.put("agent", "mobile");
        para.put("token", token);
        if (ParamsUtil.getInstance().getMenuId() != null) {
            para.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        // The adapter is built anew for each heartbeat with the current token as the access
        // cookie.
        HeartBeatInterface heartBeatInterface = new CustomRestAdapter<>(this, "service.host.example:32301",
                HeartBeatInterface.class).setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        token, "service.host.example:32301"), para).create();
        HeartbeatBean heartbeatBean = new HeartbeatBean();
        if (heartBeatInterface != null) {
            // The outcome is only logged; a failed heartbeat does not stop the schedule.
            heartBeatInterface.heartbeat(heartbeatBean).enqueue(new ISCallback<Void>(this, Void.class) {
                @Override
                public void onSuccess(int statusCode, Void aVoid) {
                    Log.i("walnut", "heartbeat");
                }

                @Override
                public void onFailure(NetErrorKind errorKind, String errorMessage) {
                    Log.i("walnut", "heartbeat fail");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // For these five statistics page titles, back closes the activity at once instead of using
        // the base back handling.
        if (title.equals("县表统计") || title.equals("镇表统计") || title.equals("户表统计") ||
                title.equals("村表统计") || title.equals("一般风险农户统计")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化导航引擎
     */
    private void initEng() {
        // Both engine server addresses come from system properties, each with a built-in default;
        // they are set before init so the engine starts with them.
        MineNaviMain.getInstance().setNaviURL(System.getProperty("sjcj.navi.host", "203.0.113.10:3033") + "/navi/");//设置服务器地址
        MineNaviMain.getInstance().setDownloadURL("http://" + System.getProperty("sjcj.citylist.host", "203.0.113.2:3003") + "/download/");//离线数据服务器地址
        // Uses the app's cache path, with a trailing slash, as the engine's data folder.
        MineNaviMain.getInstance().init(FileSource.getCachePath(this) + "/", this);
        onSystemStart();
    }

    /**
     * Starts the Scheduler service with the "onStart" command.
     */
    private void onSystemStart() {
        //系统启动时，开启引擎
        Intent intent = new Intent(this, Scheduler.class);
        intent.putExtra("command", "onStart");
        this.startService(intent);
    }

    /**
     * Reverse-geocodes the current point and sends the address, region code and coordinates to
     * J2J.onGetGISSignInLoc.
     */
    private void getLocalPosition() {

        // With no current point, or when the lookup errors, the page gets no reply.
        if (MyLocationProvider.getInstance().locationPoint != null) {
            LatLng des = MyLocationProvider.getInstance().locationPoint;
            GetAddrsrrIns.getInstance().getAddress(des.getLatitude(), des.getLongitude(), new GetAddrsrrIns.Callback() {

                @Override
                public void onResponse(String response) {
                    try {
                        // The response must be JSON with address, latitude, longitude and code; a
                        // missing key throws JSONException, which is printed and leaves the page
                        // unanswered.
                        JSONObject json = new JSONObject(response);
                        String address = json.getString("address");
                        Double lat = json.getDouble("latitude");
                        Double lng = json.getDouble("longitude");
                        String code = json.getString("code");
                        Log.d(TAG, "行政区划: " + response);
                        // In the Java text each \\\" becomes \" in the script, which the
                        // single-quoted JavaScript literal reads as a plain double quote, so the
                        // page receives ordinary JSON; altitude is always 0.
                        myWebView.loadUrl("javascript:J2J.onGetGISSignInLoc('{\\\"lon\\\": " + lng + ",\\\"lat\\\":" + lat + ",\\\"altitude\\\":0,\\\"code\\\":\\\"" + code + "\\\",\\\"name\\\":\\\"" + address + "\\\"}')");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }


    /**
     * Posts the manual location map to the GIS service, whose host comes from a system property
     * with a built-in default; the result reaches the page as J2J.onSetGISCunLoc.
     */
    public void sendLocationToGis(Map<String, String> map) {
        // Requires a stored login token before sending; otherwise the same re-login toast as
        // uploadImage is shown.
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, AbsSingleton.class).getpTokenStr() != null) {

            ILocationDataToGis iLocationDataToGis = new CustomRestAdapter<>(this, System.getProperty("sjcj.gis.host", "203.0.113.20:8082"),
                    ILocationDataToGis.class).setCommIntercepter(new HeaderPairsInterceptor()).create();

            iLocationDataToGis.sendLocationDataToGis(map).enqueue(new ISCallback<TestObj>(this, TestObj.class) {
                @Override
                public void onSuccess(int statusCode, TestObj testObj) {
                    String errCode = testObj.getErrCode();
                    // The page receives the service's errCode as errorcode, where "0" means
                    // success.
                    if ("0".equals(errCode)) {
                        myWebView.loadUrl("javascript:J2J.onSetGISCunLoc('{\"errorcode\": \"" + errCode + "\"}')");
                    } else {
                        myWebView.loadUrl("javascript:J2J.onSetGISCunLoc('{\"errorcode\": \"" + errCode + "\"}')");
                    }

                }

                @Override
                public void onFailure(NetErrorKind errorKind, String errorMessage) {
                    // On failure the error message itself is sent in the errorcode field, so the
                    // page sees it instead of a code.
                    myWebView.loadUrl("javascript:J2J.onSetGISCunLoc('{\"errorcode\": \"" + errorMessage + "\"}')");
                }
            });
        } else {

            // The toast text says the permission has expired and asks the user to log out and log
            // in again.
            Toast.makeText(this, "权限过期，请退出重新登录再尝试操作！", Toast.LENGTH_SHORT).show();

        }
    }

}
