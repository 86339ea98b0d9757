/*
 * Started service that asks the auth server whether a face record exists for the stored id card
 * and records the answer in a shared storage singleton. onCreate loads the run config and
 * singleton. onStartCommand clears the previous face-fetch result and starts the request. The
 * callbacks set the result, post an ExistsEvent on EventBus and stop the service. onDestroy then
 * writes the singleton back through the storage factory, so the outcome reaches storage when the
 * service stops.
 */
package com.neusoft.si.lvlogin.lib.inspay.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.bean.ResultDTO;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.event.ExistsEvent;
import com.neusoft.si.lvlogin.lib.inspay.net.exist.ExistNetInf;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import org.greenrobot.eventbus.EventBus;

public class AuthExistService extends Service {

    public static final String TAG = "AuthExistService";

    private AbsSingleton singleton;
    private LoginRunConfig config;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be started.
        throw new UnsupportedOperationException("this service is not support bind()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        config = LoginConfigProxy.getInstance().getRunConfig();
        // The storage name both picks the singleton class and selects the factory that creates the
        // singleton here and persists it in onDestroy.
        Class clazz = StorageConfigProxy.getInstance().getRunConfig()
                .getValue(config.getStorageName());
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, clazz);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand() executed");
        // Clearing the result and error message and setting network state -1 keeps an outcome from
        // an earlier run from being read as this run's result.
        singleton.setFaceFetch(null);
        singleton.setFaceFetchErrorMsg(null);
        singleton.setNetworkState(-1);
        getAuthExist(this, singleton.getIdCard());
        return super.onStartCommand(intent, flags, startId);
    }

    public void getAuthExist(final Context context, String idCard) {
        ISRestAdapter<ExistNetInf> isRestAdapter = new ISRestAdapter<>(context,
                "auth.service.example:32301", ExistNetInf.class);
        final ExistNetInf existNetInf = isRestAdapter.create();
        // When no client can be built, FAILED is recorded without posting any ExistsEvent, and
        // stopSelf still leads to onDestroy persisting it.
        if (existNetInf == null) {
            singleton.setNetworkState(R.string.module_login_network_error);
            singleton.setFaceFetch("FAILED");
            stopSelf();
            return;
        }
        existNetInf.exist(idCard, config.getScope(), config.getFaceExistGrantType()).enqueue(new
                ISCallback<ResultDTO>(context, ResultDTO.class) {
                    @Override
                    public void onSuccess(int code, ResultDTO msg) {
                        LogUtil.d(TAG, "onSuccess() executed->" + msg);
                        // Exist and face both true give SUCCESS; otherwise the test flag chooses
                        // TEST over OK, so exist true, face false, test false yields OK.
                        if (msg.isExist() && msg.isFace()) {
                            singleton.setFaceFetch("SUCCESS");
                        } else {
                            if (msg.isTest()) {
                                singleton.setFaceFetch("TEST");
                            } else {
                                singleton.setFaceFetch("OK");
                            }
                        }
                        // Every server answer posts pass=true, whichever value was mapped; only
                        // onFailure posts pass=false.
                        ExistsEvent event = new ExistsEvent();
                        event.setPass(true);
                        event.setStatus(R.string.module_login_exist_status);
                        EventBus.getDefault().post(event);
                        stopSelf();
                    }

                    @Override
                    public void onFailure(NetErrorKind netErrorKind, String s) {
                        LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                        // The error text is stored next to FAILED so the persisted singleton
                        // carries the failure reason.
                        singleton.setFaceFetch("FAILED");
                        singleton.setFaceFetchErrorMsg(s);

                        ExistsEvent event = new ExistsEvent();
                        event.setPass(false);
                        event.setStatus(R.string.module_login_exist_status);
                        EventBus.getDefault().post(event);
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Every request path ends in stopSelf, so the face-fetch result is saved here; config is
        // set in onCreate, which must have run first.
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(this, singleton);
        super.onDestroy();
    }
}
