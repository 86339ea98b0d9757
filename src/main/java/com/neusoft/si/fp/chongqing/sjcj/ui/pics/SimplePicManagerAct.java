/*
 * Shows two photos linked to one record key (bzr014), lets the user replace either one, and saves
 * each new photo URL back to the server. onCreate runs initView, then initData (which decodes the
 * "pics" intent extra), then initEvent, which wires the clicks and calls queryBzr014 to load the
 * stored URLs into mFiles and the two image views. When an upload finishes, the base-class hook
 * onUploadResult passes the response map to syncBusiDB. syncBusiDB reads currentPhoto, set by the
 * txt01/txt02 clicks, to choose which URL field to send. If the screen started without a key, the
 * first key the server returns is stored and broadcast through syncBzr014.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyBean4;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.SimplePicsFamilyInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.bzr014.QueryBzr014Response;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.bzr014.QueryBzr014ResponseSmall;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.StringUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SimplePicManagerAct extends MultiFunForProcessBaseAct {

    /**
     * These views are filled by SimplePicManagerAct_ViewBinding when ButterKnife.bind runs in
     * onCreate; txt01 and txt02 start the replacement of photo 1 and photo 2 and are hidden in
     * read-only mode.
     */
    TextView photoName1;
    ImageView img01;
    TextView photoName2;
    ImageView img02;
    TextView txt01;
    TextView txt02;

    /**
     * Holds 1 or 2 for the photo being replaced, and is read later when the upload result arrives;
     * being static, its value is shared by every instance of this screen.
     */
    private static int currentPhoto;
    /**
     * Slot 0 backs img01 and field bzr141, slot 1 backs img02 and field bzr143; both slots are
     * created in initData, before any callback writes their url.
     */
    private FileInfo[] mFiles = new FileInfo[2];
    private J2JPicsFamilyBean4 bean;
    /**
     * These request objects are reused as fields, and each call overwrites their params and
     * options before sending.
     */
    PicsFamilyQueryBean2 queryBzr014Request = new PicsFamilyQueryBean2();
    /**
     * Holds the first entry of the last successful query; it stays null if every query so far
     * returned an empty list.
     */
    QueryBzr014Response.Zr14ListBean queryBzr014Response;
    SimplePicsFamilyInsertBean insertBzr014Request = new SimplePicsFamilyInsertBean();
    /**
     * Starts from the intent bean and may be empty until a successful insert returns a key through
     * syncBzr014.
     */
    private String bzr014;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_pic_manager);
        ButterKnife.bind(this);
        //初始化状态栏样式
        StatusBarUtils.setStatusBar(this);
        //初始化视图
        initView();
        //初始化数据
        initData();
        // A failed decode leaves bean null, so initEvent is skipped: no click handlers are set and
        // no query is made.
        if (bean == null) {
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //初始化事件
        initEvent();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        // Anchors the select-or-capture popup on the root view of this layout.
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }


    @Override
    protected void onUploadResult(boolean result, Map<String, String> response) {
        // The boolean result is not checked; syncBusiDB decides success only from the "url" entry
        // in the map.
        syncBusiDB(response);
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "工作日志照片管理");
    }

    @Override
    public void initData() {
        // Any decode error is swallowed and leaves bean null, and onCreate then closes the screen.
        String pics = getIntent().getStringExtra("pics");
        try {
            bean = JsonUtil.decode(pics, J2JPicsFamilyBean4.class);
            if (bean != null) {
                // Only the value "1" hides both upload buttons; null, empty or any other value
                // leaves them visible, which works because ButterKnife.bind already ran.
                if (bean.getIsreadonly() != null && !bean.getIsreadonly().equals("")) {
                    if (bean.getIsreadonly().equals("1")) {
                        // 只读模式下  不可修改上传
                        txt01.setVisibility(View.GONE);
                        txt02.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
        }
        if (bean != null) {
            bzr014 = bean.getBzr014();
        }
        // The slots are created even when bean is null, so they exist before any query or upload
        // callback sets their url.
        mFiles[0] = new FileInfo();
        mFiles[1] = new FileInfo();
        map = new HashMap<>();
    }

    private void queryBzr014() {
        // With no key there is nothing to look up, so no progress dialog is shown and both images
        // stay blank.
        if (StrUtil.isEmpty(bzr014)) {
            return;
        }
        showPd();
        // pToken stays empty when the login singleton has no ptoken, and the empty string is still
        // sent as the token header and in the cookie.
        String pToken = "";
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(SimplePicManagerAct.this, LoginSingleton.class)
                .getPtoken() != null) {
            pToken = StorageFactory.getFactory("LOGIN")
                    .getSingleton(SimplePicManagerAct.this, LoginSingleton.class)
                    .getpTokenStr();
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("agent", "mobile");
        headers.put("token", pToken);
        // The menuid header is added only when ParamsUtil holds a menu id.
        if (ParamsUtil.getInstance().getMenuId() != null) {
            headers.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        //请求实体类body
        PicsFamilyQueryBean2.ParamsBean params = new PicsFamilyQueryBean2.ParamsBean();
        params.setBzr014(bzr014);
        queryBzr014Request.setParams(params);
        PicsFamilyQueryBean2.OptionBean option = new PicsFamilyQueryBean2.OptionBean();
        queryBzr014Request.setOptions(option);
        //获取同步接口对象
        CustomRestAdapter<PicsSyncInterface> picsSyncCustomAdapter =
                new CustomRestAdapter<PicsSyncInterface>(this, "pics.sync.example:32301",
                        PicsSyncInterface.class);
        PicsSyncInterface picsSyncInterface = picsSyncCustomAdapter
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        pToken, "pics.sync.example:32301"), headers)
                .create();
        if (picsSyncInterface != null) {
            picsSyncInterface.queryZr14(queryBzr014Request)
                    .enqueue(new ISCallback<QueryBzr014Response>(SimplePicManagerAct.this,
                            QueryBzr014Response.class) {

                        @Override
                        public void onSuccess(int code, QueryBzr014Response response) {
                            //查询成功
                            if (response.getZr14List() != null && !response.getZr14List().isEmpty()) {
                                queryBzr014Response = response.getZr14List().get(0);
                            }
                            if (queryBzr014Response != null
                                    && !StringUtils.isNullOrEmpty(queryBzr014Response.getBzr141())) {
                                // bzr141 goes to slot 0 and img01, and bzr143 goes to slot 1 and
                                // img02; an empty field leaves that image unchanged.
                                mFiles[0].url = queryBzr014Response.getBzr141();
                                showImg(mFiles[0], img01);
                            }

                            if (queryBzr014Response != null
                                    && !StringUtils.isNullOrEmpty(queryBzr014Response.getBzr143())) {
                                mFiles[1].url = queryBzr014Response.getBzr143();
                                showImg(mFiles[1], img02);
                            }
                            dismissPd();
                        }

                        @Override
                        public void onFailure(NetErrorKind kind, String msg) {
                            //查询失败
                            Toast.makeText(SimplePicManagerAct.this, "查询图片信息失败",
                                    Toast.LENGTH_SHORT).show();
                            dismissPd();
                            // Without the stored photo data the screen cannot continue, so a
                            // failed query closes it after the toast.
                            finish();
                        }
                    });
        }
    }

    @Override
    public void initEvent() {
        img01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailImg(0);
            }
        });
        img02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailImg(1);
            }
        });
        txt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numbering here is one-based (1 and 2), unlike the zero-based mFiles index.
                currentPhoto = 1;
                showSelectOrCaptureWindow();
            }
        });
        txt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPhoto = 2;
                showSelectOrCaptureWindow();
            }
        });
        // The query runs last, after the listeners are set, and only when onCreate got past the
        // bean null check.
        queryBzr014();
    }

    private void syncBusiDB(Map<String, String> response) {
        String pToken = "";
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(SimplePicManagerAct.this, LoginSingleton.class)
                .getPtoken() != null) {
            pToken = StorageFactory.getFactory("LOGIN")
                    .getSingleton(SimplePicManagerAct.this, LoginSingleton.class)
                    .getpTokenStr();
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("agent", "mobile");
        headers.put("token", pToken);
        if (ParamsUtil.getInstance().getMenuId() != null) {
            headers.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        //请求实体类body
        SimplePicsFamilyInsertBean.ParamsBean.DataBean params =
                new SimplePicsFamilyInsertBean.ParamsBean.DataBean();
        // A missing or empty "url" in the upload response stops here with a toast and sends no
        // request; for example, {"url": ""} shows the delete-and-retry message.
        String url = response.get("url");
        if (url == null || url.length() < 1) {
            Toast.makeText(this, "图片上传失败，请删除重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The key is sent only when known, so the first upload on a screen opened without a key
        // omits bzr014.
        if (!StrUtil.isEmpty(bzr014)) {
            params.setBzr014(bzr014);
        }
        if (!StrUtil.isEmpty(bean.getBzr010())) {
            params.setBzr010(bean.getBzr010());
        }
        // currentPhoto 1 sends the URL as bzr141; any other value, including 2, sends it as
        // bzr143.
        if (currentPhoto == 1) {
            params.setBzr141(url);
        } else {
            params.setBzr143(url);
        }
        List<SimplePicsFamilyInsertBean.ParamsBean.DataBean> data = new ArrayList<>();
        data.add(params);
        // This local bean shadows the field bean, so from here to the end of the method the name
        // refers to the request ParamsBean.
        SimplePicsFamilyInsertBean.ParamsBean bean =
                new SimplePicsFamilyInsertBean.ParamsBean();
        bean.setData(data);
        insertBzr014Request.setParams(bean);
        SimplePicsFamilyInsertBean.OptionBean option = new SimplePicsFamilyInsertBean.OptionBean();
        insertBzr014Request.setOptions(option);
        //获取同步接口对象
        CustomRestAdapter<PicsSyncInterface> picsSyncCustomAdapter =
                new CustomRestAdapter<PicsSyncInterface>(this, "pics.sync.example:32301",
                        PicsSyncInterface.class);
        PicsSyncInterface picsSyncInterface = picsSyncCustomAdapter
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        pToken, "pics.sync.example:32301"), headers)
                .create();
        if (picsSyncInterface != null) {
            picsSyncInterface.insertZr14(insertBzr014Request)
                    .enqueue(new ISCallback<QueryBzr014ResponseSmall>(SimplePicManagerAct.this,
                            QueryBzr014ResponseSmall.class) {
                     @Override
                     public void onSuccess(int code, QueryBzr014ResponseSmall response) {
                         dismissPd();
                         // An empty result list ends the callback without a toast or any image
                         // change.
                         if (response.getZr14List() != null && !response.getZr14List().isEmpty()) {
                             QueryBzr014ResponseSmall.Zr14ListBean resultBean =
                                     response.getZr14List().get(0);
                             // A reply without a key counts as a failed upload, even if it carries
                             // URLs.
                             if (StrUtil.isEmpty(resultBean.getBzr014())) {
                                 Toast.makeText(SimplePicManagerAct.this, "图片上传失败", Toast.LENGTH_LONG).show();
                                 return;
                             }
                             // 返回第一张照片
                             if (1 == currentPhoto && !StrUtil.isEmpty(resultBean.getBzr141())) {
                                 mFiles[0].url = resultBean.getBzr141();
                                 showImg(mFiles[0], img01);
                                 // The key is adopted and broadcast only while none is known;
                                 // later uploads reuse the stored bzr014.
                                 if (StrUtil.isEmpty(bzr014)) {
                                     syncBzr014(resultBean.getBzr014());
                                 }

                                 return;
                             }
                             //返回第二张照片
                             if (2 == currentPhoto && !StrUtil.isEmpty(resultBean.getBzr143())) {
                                 mFiles[1].url = resultBean.getBzr143();
                                 showImg(mFiles[1], img02);
                                 if (StrUtil.isEmpty(bzr014)) {
                                     syncBzr014(resultBean.getBzr014());
                                 }
                                 return;
                             }

                             Toast.makeText(SimplePicManagerAct.this, "图片上传失败",
                                     Toast.LENGTH_LONG).show();
                         }
                     }

                     @Override
                     public void onFailure(NetErrorKind kind, String msg) {
                         Toast.makeText(SimplePicManagerAct.this, "图片上传失败",
                                 Toast.LENGTH_SHORT).show();
                         dismissPd();
                     }
                 });
        }
    }

    /**
     * A network url takes priority over a local file; network loads carry a Cookie header
     * "access=<token>", where the token is empty if the login singleton has none.
     */
    private void showImg(FileInfo fileInfo, ImageView layoutFile) {
        if (fileInfo == null || layoutFile == null) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(fileInfo.url)) {
            //网络图片，带上登录凭证
            String token = "";
            if (StorageFactory.getFactory("LOGIN")
                    .getSingleton(SimplePicManagerAct.this, LoginSingleton.class)
                    .getToken() != null) {
                token = StorageFactory.getFactory("LOGIN")
                        .getSingleton(SimplePicManagerAct.this, LoginSingleton.class)
                        .getToken()
                        .getToken();
            }
            GlideUrl glideUrl = new GlideUrl(fileInfo.url, new LazyHeaders.Builder()
                    .addHeader("Cookie", "access=" + token)
                    .build());
            Glide.with(this).load(glideUrl).into(layoutFile);
        } else if (fileInfo.file != null) {
            Glide.with(this).load(fileInfo.file).into(layoutFile);
        }

        // When both url and file are null, loading null clears the view; an empty-string url with
        // no file matches neither this branch nor the ones above, so the view is left as it was.
        if (fileInfo.url == null && fileInfo.file == null) {
            Glide.with(this).load((String)null).into(layoutFile);
        }
    }

    /**
     * Opens the viewer only for http: or https: URLs, passing a one-item list at index 0;
     * out-of-range indexes, local files and empty URLs do nothing.
     */
    private void showDetailImg(int index) {
        if (index < 0 || mFiles.length <= index) {
            return;
        }
        FileInfo fileInfo = mFiles[index];
        if (fileInfo == null) {
            return;
        }
        //只显示网络图片
        List<String> infos = new ArrayList<>();
        if (fileInfo.url != null && (fileInfo.url.startsWith("http:") || fileInfo.url.startsWith("https:"))) {
            infos.add(fileInfo.url);
            Intent intent = new Intent(SimplePicManagerAct.this, PicViewerAct.class);
            // The ArrayList is cast to Serializable so that it can be passed as an intent extra.
            intent.putExtra("url", (Serializable) infos);
            intent.putExtra("index", 0);
            startActivity(intent);
        }
    }

    /**
     * Sets the field first so that later uploads include the key, then posts a PicsEvent whose
     * data is the JSON of Bzr014Bean; if encoding fails, the stack trace is printed and no event
     * is posted.
     */
    public void syncBzr014(String bzr014) {
        this.bzr014 = bzr014;
        // 通过EventBus发送新的bzr014
        Bzr014Bean bzr014Bean = new Bzr014Bean();
        bzr014Bean.setBzr014(bzr014);
        try {
            PicsEvent event;
            String data = JsonUtil.encode(bzr014Bean);
            event = new PicsEvent(data);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Bzr014Bean {
        /**
         * The type defaults to "Zr14" and is sent together with the key in the event JSON.
         */
        private String type = "Zr14";
        private String bzr014;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBzr014() {
            return bzr014;
        }

        public void setBzr014(String bzr014) {
            this.bzr014 = bzr014;
        }
    }
}
