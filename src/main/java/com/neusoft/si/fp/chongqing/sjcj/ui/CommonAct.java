/*
 * Shows a grid of menu entries parsed from JSON in the launching Intent and opens a page for the
 * tapped entry. onCreate sets up the title bar and calls initView, which reads and sorts the
 * entries and then builds the adapter and click listener. The adapter and the click lookup share
 * one list, so a grid position is also an index into that list. One entry name triggers a network
 * request for an encoded address; its outcome is posted to the handler, which closes the progress
 * dialog and then either opens the page or shows a toast. Every other entry opens a web page whose
 * address is a fixed base plus the entry's url.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.CommonAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.fp.chongqing.sjcj.net.IEncodeUrl;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.WnbdReq;
import com.neusoft.si.fp.chongqing.sjcj.obj.WnbdResponBean;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *     desc   : 按传入的菜单JSON展示功能宫格
 */
public class CommonAct extends BaseSiAct {
    private static final String TAG = NewDistinguishAct.class.getSimpleName();
    private GridView grid_tjbb;
    private CommonAdapter adapter;
    private List<MenuInfoEntity> tempXsbList = new ArrayList<>();
    /**
     * Message codes used as Message.what between the network callback and the handler; they only
     * need to differ from each other.
     */
    private final int ENCODE_URL_SUCCESS = 0x3000;//获取单点登陆url成功
    private final int ENCODE_URL_ERROR = 0x3001;//获取单点登陆url失败
    /**
     * Created in onCreate, shown when the encoding request starts and closed by the handler on
     * either outcome.
     */
    private CustomPD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tjbb);
        StatusBarUtils.setStatusBar(this);
        Intent intent = this.getIntent();
        pd = new CustomPD(this);
        // A missing title extra becomes an empty title instead of null.
        String titleTemp = intent.getStringExtra("common_title_intent");
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAct.this.finish();
            }
        }, titleTemp == null ? "" : titleTemp);
        initView();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        getExtraData();
    }

    /**
     * 根据JSON解析实体集合
     */
    private void getExtraData() {
        Intent intent = getIntent();
        // The "key" extra holds the name of a second extra, and that second extra holds the menu
        // JSON, so the caller decides which extra is read.
        String key = intent.getStringExtra("key");
        String mJSON = intent.getStringExtra(key);
        // With missing or empty JSON nothing else runs, so the grid gets neither an adapter nor a
        // click listener.
        if (!TextUtils.isEmpty(mJSON)) {
            MenuInfoX menuInfoX = JSONObject.parseObject(mJSON, MenuInfoX.class);
            List<MenuInfoEntity> menuInfos = menuInfoX.getMenuInfos();
            this.tempXsbList = menuInfos;
            // 按OrderNum排序
            if (this.tempXsbList != null && tempXsbList.size() > 1) {
                // Sorting happens in place before initData, and the adapter receives this same
                // list, so the displayed order matches the indices the click listener uses.
                sortedList(tempXsbList);
            }
            LogUtils.i(TAG, "tempXsbList:" + tempXsbList);
            initData();
            initEvent();
        }
    }

    /**
     * 排序
     *
     * @param mList
     */
    private void sortedList(List<MenuInfoEntity> mList) {
        Collections.sort(mList, new Comparator<MenuInfoEntity>() {
            @Override
            public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
                // Sorts ascending by OrderNum: for 3 and 1 this returns 2, a positive value, so
                // the entry with 1 comes first.
                return o1.getOrderNum() - o2.getOrderNum();
            }
        });
    }

    @Override
    public void initData() {
        grid_tjbb = (GridView) getId(R.id.grid_tjbb);
        // The adapter is created only once; later calls just refresh it, which works because it
        // holds the same list object.
        if (adapter == null) {
            adapter = new CommonAdapter(tempXsbList, this);
            grid_tjbb.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        initEvent();
    }

    @Override
    public void initEvent() {
        grid_tjbb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuInfoEntity menuInfo1 = tempXsbList.get(position);
                // Only this entry name goes through the encoding request, and its url is sent to
                // the server instead of being appended to the base address.
                if ("app_jdlk_wnbd_login".equals(tempXsbList.get(position).getName())) {
                    requestEncodeUrl(tempXsbList.get(position).getUrl());
                } else {
                    // All other entries open a web view at the base address plus the entry's
                    // relative url, passing along the entry's title and name.
                    setIntent(CommonAct.this, "http://portal.example:32301/ywgz/cpad/html/" + menuInfo1.getUrl(), menuInfo1.getTitle(), menuInfo1.getName());
                }
            }
        });
    }

    /**
     * 界面跳转
     *
     * @param mContext
     * @param mInGuid
     * @param mVtitle
     * @param actName
     */
    private void setIntent(Context mContext, String mInGuid, String mVtitle, String
            actName) {
        CustomWebviewAct.startActivityWithActionBar(mContext, mInGuid, mVtitle, actName);
    }


    /**
     * 万能表单加密
     */
    private void requestEncodeUrl(String url) {
        // The dialog is shown first; every branch below ends by sending a message to the handler,
        // which closes it.
        showPd();
        Map<String, String> singleCookie = new HashMap<>();
        singleCookie.put("agent", "mobile");
        // Without a stored token no request is made, and the error message leads straight to the
        // network toast.
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken() != null) {
            singleCookie.put("token", StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr());
            // The service carries a header interceptor and two cookie sources: the stored access
            // cookie, plus a map with the agent value and the token.
            IEncodeUrl mServiceApi = (IEncodeUrl) new CustomRestAdapter<>(this, "portal.example:32301", IEncodeUrl.class)
                    .setCommIntercepter(new HeaderPairsInterceptor())
                    .setCookie(AuthTokenHelper.loadHttpCookie("access", "", "portal.example:32301"),
                            singleCookie)
                    .create();
            if (mServiceApi != null) {
                WnbdReq wnbdReq = new WnbdReq();
                wnbdReq.setUrl(url);
                mServiceApi.getEncodeUrl(wnbdReq).enqueue(new ISCallback<WnbdResponBean>(this, WnbdResponBean.class) {
                    @Override
                    public void onSuccess(int requestCode, WnbdResponBean responseData) {
                        if (responseData != null) {
                            // Only code "1" counts as success; any other code, a null body and a
                            // transport failure all send the same error message.
                            if ("1".equals(responseData.getCode())) {
                                Message message = handler.obtainMessage(ENCODE_URL_SUCCESS, responseData);
                                handler.sendMessage(message);
                            } else {
                                Message message = handler.obtainMessage(ENCODE_URL_ERROR);
                                handler.sendMessage(message);
                            }
                        } else {
                            Message message = handler.obtainMessage(ENCODE_URL_ERROR);
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(NetErrorKind kind, String errorMsg) {
                        Message message = handler.obtainMessage(ENCODE_URL_ERROR);
                        handler.sendMessage(message);
                    }
                });
            } else {
                handler.sendMessage(handler.obtainMessage(ENCODE_URL_ERROR));
            }
        } else {
            handler.sendMessage(handler.obtainMessage(ENCODE_URL_ERROR));
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * network callbacks reach the UI only through these messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ENCODE_URL_SUCCESS://加密成功
                    closePd();
                    WnbdResponBean obj = (WnbdResponBean) msg.obj;
                    // The encoded address returned by the server goes to PublicAct under
                    // "web_url", with a fixed title.
                    String url = obj.getUrl();
                    Intent intent = new Intent();
                    intent.putExtra("web_url", url);
                    intent.putExtra("web_title", "万能表单");//title
                    intent.setClass(CommonAct.this, PublicAct.class);
                    startActivity(intent);
                    break;
                case ENCODE_URL_ERROR://加密出错
                    closePd();
                    // Every kind of failure, including a missing token or a rejected code, shows
                    // the same network hint.
                    Toast.makeText(CommonAct.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Shows the dialog only when it is not already showing, so a repeated tap does not show it
     * twice.
     */
    private void showPd() {
        if (pd != null) {
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    /**
     * Dismisses only a showing dialog, so an error message that arrives after the dialog is closed
     * does nothing here.
     */
    private void closePd() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }


    @Override
    public void onHandleResponsePost(Call call, Response response, String body) {

    }

    @Override
    public void onError(Call call, IOException e, String msg) {

    }


}
