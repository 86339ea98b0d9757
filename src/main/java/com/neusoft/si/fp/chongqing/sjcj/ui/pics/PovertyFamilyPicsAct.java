/*
 * Manages one household's photos. It decodes the household record from the "pics" extra, loads the
 * household's existing photos from the server into a grid, and records each newly uploaded photo
 * on the server before adding it to the grid. The record must decode before initEvent runs,
 * because both the query and the insert read bac041 from it. mFiles is the list given to
 * PhotoGridAdapter: both callbacks append to it and then notify the adapter. Every request goes
 * through service(), which sends the login pToken as a header and as a cookie.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsBean;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyBean;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.pics.PhotoGridAdapter;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 贫困户照片管理窗口（bac041 下的 Ac42 照片，bac110 为照片地址）
 */
public class PovertyFamilyPicsAct extends MultiFunForProcessBaseAct {

    /**
     * Host for every client built by service(), also passed when the access cookie is made.
     */
    private static final String HOST = "pics.service.example:32301";

    GridView gridview;
    PhotoGridAdapter adapter;
    private J2JPicsFamilyBean j2JPicsFamilyBean;
    /**
     * Grid items in arrival order: server entries carry only url, uploads carry both the local
     * file and url.
     */
    private ArrayList<FileInfo> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // initData leaves the record null when decoding fails, and initEvent would dereference it,
        // so the screen closes here first.
        if (j2JPicsFamilyBean == null) {
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "贫困户照片管理");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        try {
            // Any exception from decoding becomes null, so onCreate can close the screen instead
            // of crashing.
            j2JPicsFamilyBean = JsonUtil.decode(getIntent().getStringExtra("pics"), J2JPicsFamilyBean.class);
        } catch (Exception e) {
            j2JPicsFamilyBean = null;
        }
        map = new HashMap<>();
    }

    @Override
    public void initEvent() {
        adapter = new PhotoGridAdapter(this, mFiles);
        gridview.setAdapter(adapter);
        PicsFamilyQueryBean.ParamsBean params = new PicsFamilyQueryBean.ParamsBean();
        // The query type is "query" followed by J2JPicsBean.PARAM_AC42; the insert uses "insert"
        // with the same suffix.
        params.setCollectiontypy("query" + J2JPicsBean.PARAM_AC42);
        params.setBac041(j2JPicsFamilyBean.getBac041());
        params.setFlag("1");
        PicsFamilyQueryBean bean = new PicsFamilyQueryBean();
        bean.setParams(params);
        bean.setOptions(new PicsFamilyQueryBean.OptionBean());
        // Both callbacks close this progress dialog, so a failed query clears it but shows no
        // message.
        showPd();
        service().queryFamilyPics(bean).enqueue(new ISCallback<PovertyHelperQueryResBean>(this, PovertyHelperQueryResBean.class) {
            @Override
            public void onSuccess(int statusCode, PovertyHelperQueryResBean result) {
                dismissPd();
                // A null result or body adds nothing and skips the notify; otherwise each body
                // entry's dar002 becomes one grid item, so three entries add three photos.
                if (result != null && result.getBody() != null) {
                    for (PovertyHelperQueryResBean.BodyBean body : result.getBody()) {
                        FileInfo f = new FileInfo();
                        f.url = body.getDar002();
                        mFiles.add(f);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(NetErrorKind kind, String msg) {
                dismissPd();
            }
        });
    }

    @Override
    public void showSelectOrCaptureWindow() {
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }

    /**
     * Runs after an upload; map must hold the server "url", stored as bac110, and the local
     * "path", which is read only after the insert succeeds.
     */
    @Override
    protected void onUploadResult(boolean success, final Map<String, String> map) {
        PicsFamilyInsertBean.ParamsBean.DataBean data = new PicsFamilyInsertBean.ParamsBean.DataBean();
        data.setBac041(j2JPicsFamilyBean.getBac041());
        data.setAar008(j2JPicsFamilyBean.getAar008());
        data.setBac110(map.get("url"));
        PicsFamilyInsertBean.ParamsBean params = new PicsFamilyInsertBean.ParamsBean();
        params.setCollectiontypy("insert" + J2JPicsBean.PARAM_AC42);
        params.setFlag("1");
        params.setData(Collections.singletonList(data));
        PicsFamilyInsertBean bean = new PicsFamilyInsertBean();
        bean.setParams(params);
        bean.setOptions(new PicsFamilyInsertBean.OptionBean());
        // The photo joins the grid only when the insert succeeds; on failure it is not shown and a
        // toast asks the user to retry.
        service().syncFamilyPics(bean).enqueue(new ISCallback<Void>(this, Void.class) {
            @Override
            public void onSuccess(int statusCode, Void result) {
                dismissPd();
                FileInfo f = new FileInfo();
                f.file = new File(map.get("path"));
                f.url = map.get("url");
                mFiles.add(f);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(NetErrorKind kind, String msg) {
                dismissPd();
                Toast.makeText(PovertyFamilyPicsAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new client on each call, so a pToken stored later is picked up by the next request.
     * The pToken is "" when none is stored, and menuid is added only when ParamsUtil has one.
     */
    private PicsSyncInterface service() {
        String pToken = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken() != null) {
            pToken = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("agent", "mobile");
        headers.put("token", pToken);
        if (ParamsUtil.getInstance().getMenuId() != null) {
            headers.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        return new CustomRestAdapter<>(this, HOST, PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access", pToken, HOST), headers).create();
    }
}
