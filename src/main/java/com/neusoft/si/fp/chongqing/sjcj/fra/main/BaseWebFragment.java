/*
 * Hosts a TenWebView page and is the IWebViewListener of the shared WebViewManager, which calls
 * back here for picture picking, QR scanning, tokens and navigation. The web layer hands over
 * pending file-chooser callbacks through setUploadMessage and setUploadMessages. The fragment then
 * starts a picker or scanner, and onActivityResult routes the result by request code to those
 * callbacks or to the manager. Callbacks still pending are answered with null in onResume, in
 * cancelFilePathCallback and when a result has no intent; the flag field records that
 * choosePicture opened the picker. Data goes back to the page by loading javascript: URLs into
 * mWebView.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.app.MyApp;
import com.neusoft.si.fp.chongqing.sjcj.mincat.BaseFragment;
import com.neusoft.si.fp.chongqing.sjcj.ui.MainAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.PicsEvent;
import com.neusoft.si.fp.chongqing.sjcj.util.IWebViewListener;
import com.neusoft.si.fp.chongqing.sjcj.util.WebViewManager;
import com.neusoft.si.j2jlib.upload.CustomPhotoPickerListener;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.webview.OnGoBackDoInterface;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BaseWebFragment extends BaseFragment implements IWebViewListener {

    /**
     * Created in onCreateView; the token, picture and location methods push data into it, so they
     * need the view to exist.
     */
    public TenWebView mWebView;
    /**
     * Shared manager obtained in onCreateView; scanned codes are forwarded to it.
     */
    private WebViewManager instance;
    private String token;

    /**
     * Single-file chooser callback; answered only in the request code 233 branch or with null in
     * onResume.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-file chooser callback; answered by request code 272 or 233 results, by
     * cancelFilePathCallback, or with null in onResume.
     */
    protected ValueCallback<Uri[]> mUploadMessages;

    private OnGoBackDoInterface goBackDoFunction;

    /**
     * Set in onAttach only when the host is a MainAct, otherwise null; it is used by initWebView,
     * the photo picker and getImageContentUri.
     */
    public Activity mActivity;

    protected Uri[] results = null;

    /**
     * When set, the picked photo's Uri is passed through makeCustomUri before it reaches
     * mUploadMessage.
     */
    private CustomPhotoPickerListener listener;//图片选择器选择结束

    /**
     * True from choosePicture until an empty result or onResume cancels the multi-file callback.
     */
    private boolean flag = false;

    protected void setPhotoPickerListener(CustomPhotoPickerListener customPhotoPickerListenerli) {
        listener = customPhotoPickerListenerli;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof MainAct) {
            mActivity = (MainAct) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_fp_circle, container, false);
        mWebView = (TenWebView) view.findViewById(R.id.webview);

        instance = WebViewManager.INSTANCE();
        instance.setIWebViewJ2JListener(this);
        // initWebView is given mActivity, which stays null unless the host is a MainAct.
        instance.initWebView(mActivity,mWebView);
        instance.initSetting("http://app.example:32301/ywgz/cpad/html/friends/friendsCircle.html");
        instance.loadWebView("http://app.example:32301/ywgz/cpad/html/friends/friendsCircle.html");
        return view;
    }

    /*
        文件选择、扫码及图片选择回调
    * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent means nothing was returned; if our own picker was open, the multi-file
        // callback is answered with null so the page's request does not stay open.
        if (intent == null) {
            if (flag) {
                cancelFilePathCallback();
                flag = false;
            }
            return;
        }
        // Builds the Uri array from the intent. A data string replaces any clip list, so three
        // clip items plus a data string give a one-element array, and neither gives null.
        if (requestCode == 272) {
            results = null;
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
            mUploadMessages.onReceiveValue(results);
            mUploadMessages = null;
            return;
        }
        // Request code 273 is the one beginScanQRCode uses; the scanned text comes from the
        // "value" extra and is skipped when missing or equal to the scanner's not-recognized text.
        if (resultCode == Activity.RESULT_OK && requestCode == 273) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String url = bundle.getString("value");
                if (url != null && !"无法识别".equals(url)) {
                    instance.processAfterScan(url);
                }
            }
            return;
        }

        // Request code 233 is the one choosePicture uses; the chosen paths arrive in the
        // SELECTED_PHOTOS string list extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (mUploadMessage != null) {
                Uri result = null;
                if (resultCode == Activity.RESULT_OK && requestCode == 233) {
                    ArrayList<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Only the first path is used for the single-file callback, parsed directly as
                    // a Uri.
                    result = Uri.parse(photos.get(0));

                    // Without a listener the raw path Uri is delivered. With one, makeCustomUri
                    // may replace it; a null or empty reply leaves the callback pending until
                    // onResume answers it with null.
                    if (listener == null) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    } else {
                        Uri[] resultTemp = {Uri.parse(photos.get(0))};
                        resultTemp = listener.makeCustomUri(resultTemp);
                        if (resultTemp != null && resultTemp.length >= 1) {
                            mUploadMessage.onReceiveValue(resultTemp[0]);
                            mUploadMessage = null;
                        }
                    }
                } else {
                    mUploadMessage.onReceiveValue(result);
                }
            }
            // For the multi-file callback each path becomes a MediaStore content Uri via
            // getImageContentUri, keeping the order of SELECTED_PHOTOS.
            if (mUploadMessages != null) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK && requestCode == 233) {
                    ArrayList<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                    results = new Uri[photos.size()];
                    for (int i = 0; i < photos.size(); i++) {
                        results[i] = getImageContentUri(mActivity, new File(photos.get(i)));
                        LogUtils.e("photos" + i, photos.get(i));
                        LogUtils.e("selectedResults" + i, results[i].toString());
                    }
                    mUploadMessages.onReceiveValue(results);
                    mUploadMessages = null;
                } else {
                    mUploadMessages.onReceiveValue(results);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }
        if (flag) {
            cancelFilePathCallback();
            flag = false;
        }
    }

    //选择本地照片
    @Override
    public void choosePicture() {
        // Setting flag first lets an empty result or resume cancel the multi-file callback; one
        // photo may be picked, and the picker starts from mActivity with request code 233.
        flag = true;
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(mActivity, 233);
    }

    //关闭当前应用
    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    //设置actionbar是否需要显示goback
    @Override
    public void showGoBackBtn(boolean showBack) {

    }
    //根据getGoBack()是否为空判断是否执行webView 回调，否则直接return上一层
    @Override
    public void goBack(OnGoBackDoInterface goBack) {
        // The given handler becomes the current back action; a null handler finishes the host
        // activity instead. The pending multi-file callback is cancelled in both cases.
        goBackDoFunction = goBack;
        if (goBackDoFunction != null) {
            goBackDoFunction.invoke();
        } else {
            getActivity().finish();
        }
        cancelFilePathCallback();
    }

    //得到内部免登录的token
    @Override
    public void setNativeAccessToken() {
        token = getSysInnerToken();
        // JSONObject.quote turns the token into an escaped, quoted JavaScript string literal, so
        // an empty token arrives as an empty string.
        mWebView.loadUrl("javascript:J2J.saveNativeAccessToken" + "(" + JSONObject.quote(token) + ")");
    }

    @Override
    public void requestRefreshCookie() {
        com.neusoft.si.j2jlib.utils.LogUtils.i(TAG, "SimpleSiWebView requestRefreshCookie");
        MyApp.getInstance().relogin();
    }

    @Override
    public void getLocalPosition() {

    }

    //开启二维码方法
    @Override
    public void beginScanQRCode() {
        Intent intent2 = new Intent();
        intent2.setClass(getActivity(), CaptureActivity.class);
        // Started from the fragment itself with request code 273, so the result returns to
        // onActivityResult here.
        startActivityForResult(intent2, 273);
    }

    @Override
    public void cancelFilePathCallback() {
        // Only the multi-file callback is cancelled; mUploadMessage stays as it is.
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }
    }

    /**
     * 获取内部token
     */
    @Override
    public String getSysInnerToken() {
        // Reads the token string from the LOGIN storage singleton; returns an empty string rather
        // than null when none is stored.
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(getActivity(), LoginSingleton.class).getpTokenStr() != null) {
            String cookie = StorageFactory.getFactory("LOGIN")
                    .getSingleton(getActivity(), LoginSingleton.class).getpTokenStr();
            return cookie;
        } else {
            return "";
        }
    }

    @Override
    public void onError(Call call, IOException e, String url) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String url) {

    }

    @Override
    public <T> void setData(T data) {

    }



    //设置title方法
    @Override
    public void setActionBarTitle(String title) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    //初始化view
    @Override
    public void initView() {

    }


    @Override
    public void setUploadMessage(ValueCallback<Uri> mUploadMessage) {
        // The stored callback is answered later by onActivityResult, onResume or
        // cancelFilePathCallback.
        this.mUploadMessage = mUploadMessage;
    }

    @Override
    public void setUploadMessages(ValueCallback<Uri[]> mUploadMessages) {
        this.mUploadMessages = mUploadMessages;
    }

    @Override
    public void refreshGobackFunction(OnGoBackDoInterface onGoBackDoFunction) {
        // Replaces the back handler without invoking it, unlike goBack.
        this.goBackDoFunction = onGoBackDoFunction;
    }

    public OnGoBackDoInterface getGoBack() {
        return goBackDoFunction;
    }

    /**
     * 通过图片路径获取File的Uri对象
     *
     * @param context   上下文
     * @param imageFile 图片文件对象
     * @return Uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on every path before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPicManager(PicsEvent event) {
        try {
            if (event != null && !StrUtil.isEmpty(event.getResultJson())) {
                mWebView.loadUrl("javascript:J2J.onManagerPics" + "(" + JSONObject.quote(event.getResultJson()) + ")");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
