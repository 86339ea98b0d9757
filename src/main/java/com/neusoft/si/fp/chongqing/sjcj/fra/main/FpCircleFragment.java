/*
 * Specializes the web fragment for the circle page. It registers on the default EventBus so the
 * inherited onPicManager receives picture events, and it is its own photo picker listener, so a
 * picked image is copied before its Uri goes to the page. It also answers the page's location
 * request with address data and drives the host action bar's back button. Registration happens in
 * onCreate, is checked again in onActivityCreated, and is removed in onDestroyView.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.service.Scheduler;
import com.vallavia.maplib.utils.GetAddrsrrIns;
import com.talrirex.lantario.geometry.LatLng;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.search.common.FileSource;
import com.neusoft.si.fp.chongqing.sjcj.base.util.FileUtil;
import com.neusoft.si.fp.chongqing.sjcj.ui.MainAct;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.upload.CustomPhotoPickerListener;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FpCircleFragment extends BaseWebFragment implements CustomPhotoPickerListener {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, hence the check; onActivityCreated
        // repeats it because onDestroyView unregisters while the fragment instance can get a new
        // view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With the listener set, the parent's request code 233 branch routes the single photo
        // through makeCustomUri.
        setPhotoPickerListener(this);//给图片选择器设置监听器

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The init hooks are empty here; any failure is logged rather than breaking view creation.
        try {
            initView();
            initData();
            initEvent();
        } catch (Exception e) {
            LogUtils.e(TAG, "错误信息:" + e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }






    /*
       判断菜单中是否有指定名称的权限
    * */
    private boolean hasIdentity(String str) {
        // Returns true if any menu entry in the stored login token has exactly the given name;
        // false when no token or menu list is stored. str must not be null.
        if (StorageFactory
                .getFactory("LOGIN")
                .getSingleton(getActivity(), LoginSingleton.class)
                .getPtoken()!= null) {
            PAuthToken pTokenInfo = StorageFactory
                    .getFactory("LOGIN")
                    .getSingleton(getActivity(), LoginSingleton.class)
                    .getPtoken();
            if (pTokenInfo.getMenuInfo() != null) {
                Iterator<PAuthToken.MenuInfo> iterator = pTokenInfo.getMenuInfo().iterator();
                while (iterator.hasNext()) {
                    if (str.equals(iterator.next().getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initEng() {

        // The navigation host comes from the sjcj.navi.host system property, with a built-in
        // default, and "/navi/" is appended.
        MineNaviMain.getInstance().setNaviURL(System.getProperty("sjcj.navi.host", "203.0.113.65:3033") + "/navi/");
        // The engine is initialized with the cache path plus a trailing slash before the scheduler
        // service starts.
        MineNaviMain.getInstance()
                .init(FileSource.getCachePath(getActivity()) + "/",getActivity());

        onSystemStart();


    }

    private void onSystemStart() {
        // Starts the Scheduler service with the command extra set to onStart.
        Intent i = new Intent(getActivity(), Scheduler.class);
        i.putExtra("command", "onStart");
        getActivity().startService(i);
    }

    /*
        获取当前位置的地址信息并回传给网页
        code 为行政区划
    * */
    @Override
    public void getLocalPosition() {
        // Does nothing until the location provider holds a point; the address lookup then answers
        // asynchronously.
        if (MyLocationProvider.getInstance().locationPoint != null) {
            LatLng latLng = MyLocationProvider.getInstance().locationPoint;
            GetAddrsrrIns.getInstance().getAddress(latLng.getLatitude(),latLng.getLongitude(),
                    new GetAddrsrrIns.Callback() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                String code = "";
                                JSONObject jsonObject = null;
                                // The reply must contain address, latitude, longitude and code, or
                                // a JSONException is printed and nothing reaches the page.
                                jsonObject = new JSONObject(response);
                                String name = jsonObject.getString("address");
                                Double lat = jsonObject.getDouble("latitude");
                                Double lon = jsonObject.getDouble("longitude");
                                code = jsonObject.getString("code");
                                Log.d(TAG, "行政区划: " + response);
                                // The page receives lon, lat, code, name and an altitude of 0,
                                // sent as one quoted JSON string; lookup errors are ignored.
                                JSONObject location = new JSONObject();
                                location.put("lon", lon);
                                location.put("lat", lat);
                                location.put("altitude", 0);
                                location.put("code", code);
                                location.put("name", name);
                                mWebView.loadUrl("javascript:J2J.onGetGISSignInLoc(" +
                                        JSONObject.quote(location.toString()) +
                                        ")");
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

    @Override
    public void showGoBackBtn(boolean showBack) {
        // Action bar styling goes to the host only when it was a MainAct at attach time.
        if(mActivity != null){
            ((MainAct)mActivity).showFpActionBarStyle(showBack);
        }
    }

    @Override
    public Uri[] makeCustomUri(Uri[] uris) {
        // For each input Uri the image is copied with FileUtil, and a file Uri is built from
        // makeSelectImageFilePath for the same source path. Output length and order match the
        // input, so one picked photo yields one Uri.
        Uri[] resultTemp = new Uri[uris.length];
        for (int i = 0; i < uris.length; i++) {
            String srcImagePath = uris[i].getPath();
            FileUtil.copySelectImageFiles(getActivity(), srcImagePath);

            String destPath = FileUtil.makeSelectImageFilePath(getActivity(), srcImagePath);

            File fileTemp = new File(destPath);
            resultTemp[i] = Uri.fromFile(fileTemp);
        }

        return resultTemp;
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
    public void onError(Call call, IOException e, String url) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String url) {

    }


    public <T> void setData(T data) {

    }
}
