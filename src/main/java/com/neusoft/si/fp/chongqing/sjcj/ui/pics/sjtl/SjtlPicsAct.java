/*
 * Shows one record's photos in a grid. On start it loads their addresses from the gateway, and it
 * registers each newly uploaded photo with the gateway before adding it to the grid. The record's
 * keys arrive as JSON in the "pics" intent extra; initData decodes them into j2JSjtlPicsBean,
 * which both queryPics and syncBusiDB read. initData must run before initEvent, because initEvent
 * builds the adapter over mFiles and calls queryPics at once. The base class does the upload and
 * reports back through onUploadResult; the query callback and the insert callback both append to
 * mFiles and refresh the adapter.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.pics.PhotoGridAdapter;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.MultiFunForProcessBaseAct;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.J2JSjtlPicsBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.SjtlPicsInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.SjtlPicsQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.SjtlPicsResBean;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贫困村帮扶记实照片管理
 */

public class SjtlPicsAct extends MultiFunForProcessBaseAct {

    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Query request; queryPics fills in its params and sends it through
     * PicsSyncInterface.querySjtlPics.
     */
    private SjtlPicsQueryBean sjtlPicsQueryBean = new SjtlPicsQueryBean();
    /**
     * One insert request is reused for every upload; syncBusiDB replaces its options and params on
     * each call, so only the latest photo is sent.
     */
    private SjtlPicsInsertBean sjtlPicsInsertBean = new SjtlPicsInsertBean();

    /**
     * Backing list for the grid, handed to PhotoGridAdapter in initEvent. Query results add
     * url-only entries, and uploaded photos add both the local file and its url; this class only
     * appends to it.
     */
    private ArrayList<FileInfo> mFiles = new ArrayList();


    PhotoGridAdapter adapter;

    /**
     * Record keys decoded from the intent. They are null when decoding yields nothing, and
     * onCreate then finishes before any request is built.
     */
    private J2JSjtlPicsBean j2JSjtlPicsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // finish() does not end onCreate, so this check returns early; without it, initEvent would
        // call queryPics, which reads the null bean.
        if (j2JSjtlPicsBean == null) {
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
        }, "贫困村帮扶记实照片管理");

    }

    @Override
    public void initView() {
    }

    @Override
    protected void onUploadResult(boolean result, Map<String, String> resultMap) {
        // A failed upload only closes the progress dialog and leaves the grid unchanged. On
        // success, resultMap must carry "url" and "path", which syncBusiDB reads.
        if (!result) {
            dismissPd();
            return;
        }
        syncBusiDB(resultMap);
    }

    /**
     * Registers one uploaded photo as an insertAc46 record built from the bean's aar008 and bac041
     * plus the uploaded url, then adds it to the grid once the gateway accepts it. The token comes
     * from the LOGIN storage singleton, or is an empty string when none is stored.
     */
    private void syncBusiDB(final Map<String, String> map) {
        String lastToken = "";
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(this, AbsSingleton.class).getpTokenStr() != null) {
            lastToken = StorageFactory.getFactory("LOGIN")
                    .getSingleton(this, AbsSingleton.class).getpTokenStr();
        }

        //添加gw所需要的请求头
        Map<String, String> header = new HashMap<>();
        header.put("agent", "mobile");
        header.put("token", lastToken);
        // menuid is sent only when ParamsUtil holds one, while agent and token are sent every
        // time.
        if (ParamsUtil.getInstance().getMenuId() != null) {
            header.put("menuid", ParamsUtil.getInstance().getMenuId());
        }

        SjtlPicsInsertBean.ParamsBean.DataBean dataBean = new SjtlPicsInsertBean.ParamsBean.DataBean();
        dataBean.setAar008(j2JSjtlPicsBean.getAar008());
        dataBean.setBac041(j2JSjtlPicsBean.getBac041());
        dataBean.setBac110(map.get("url"));
        List<SjtlPicsInsertBean.ParamsBean.DataBean> dataList = new ArrayList<>();
        dataList.add(dataBean);
        SjtlPicsInsertBean.ParamsBean paramsBean = new SjtlPicsInsertBean.ParamsBean();
        paramsBean.setCollectiontype("insertAc46");
        paramsBean.setData(dataList);
        paramsBean.setFlag("1");
        sjtlPicsInsertBean.setOptions(new SjtlPicsInsertBean.OptionBean());
        sjtlPicsInsertBean.setParams(paramsBean);
        try {
            JsonUtil.encode(sjtlPicsInsertBean);
        } catch (Exception e) {

        }

        String gw_url = "gateway.example:32301";

        // The header map and an "access" cookie built from the token are attached to the client;
        // if create() returns null, nothing is sent and no callback runs.
        PicsSyncInterface service = new CustomRestAdapter<>(SjtlPicsAct.this, gw_url, PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        lastToken, gw_url), header)
                .create();
        if (service != null) {
            service.syncSjtlPics(sjtlPicsInsertBean).enqueue(new ISCallback<SjtlPicsResBean>(SjtlPicsAct.this, SjtlPicsResBean.class) {
                @Override
                public void onSuccess(int errorKind, SjtlPicsResBean datas) {
                    // The new entry keeps both the local path and the server url, so the grid
                    // gains the photo only after the record is stored.
                    dismissPd();
                    FileInfo info = new FileInfo();
                    info.file = new File(map.get("path"));
                    info.url = map.get("url");
                    mFiles.add(info);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(NetErrorKind kind, String msg) {
                    // On failure mFiles is left unchanged, so the photo is not added to the grid.
                    dismissPd();
                    Toast.makeText(SjtlPicsAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void initData() {
        // Whether decoding a missing or malformed extra returns null or throws, the error toast is
        // shown and finish() is requested.
        String strFamilyBasic = getIntent().getStringExtra("pics");
        try {
            j2JSjtlPicsBean = JsonUtil.decode(strFamilyBasic, J2JSjtlPicsBean.class);
            if (j2JSjtlPicsBean == null) {
                Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Resets the inherited map; this also runs on the error paths, because finish() does not
        // return from this method.
        map = new HashMap<>();

    }


    @Override
    public void initEvent() {
        // The adapter must exist before queryPics, since the query callback calls
        // adapter.notifyDataSetChanged().
        adapter = new PhotoGridAdapter(this, mFiles);
        gridview.setAdapter(adapter);
        queryPics();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }


    /**
     * Loads the photos already stored for this record with a queryAc46 request keyed by bac041,
     * aar008 and bac046 and flag "1". It uses the same token, header and cookie setup as
     * syncBusiDB.
     */
    private void queryPics() {
        String lastToken = "";
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(this, AbsSingleton.class).getpTokenStr() != null) {
            lastToken = StorageFactory.getFactory("LOGIN")
                    .getSingleton(this, AbsSingleton.class).getpTokenStr();
        }

        //添加gw所需要的请求头
        Map<String, String> header = new HashMap<>();
        header.put("agent", "mobile");
        header.put("token", lastToken);
        if (ParamsUtil.getInstance().getMenuId() != null) {
            header.put("menuid", ParamsUtil.getInstance().getMenuId());
        }

        SjtlPicsQueryBean.ParamsBean paramsBean = new SjtlPicsQueryBean.ParamsBean();
        paramsBean.setCollectiontypy("queryAc46");
        paramsBean.setBac041(j2JSjtlPicsBean.getBac041());
        paramsBean.setAar008(j2JSjtlPicsBean.getAar008());
        paramsBean.setBac046(j2JSjtlPicsBean.getBac046());
        paramsBean.setFlag("1");
        paramsBean.setOptions(new SjtlPicsQueryBean.OptionBean());

        sjtlPicsQueryBean.setParams(paramsBean);

        String gw_url = "gateway.example:32301";

        PicsSyncInterface service = new CustomRestAdapter<>(SjtlPicsAct.this, gw_url, PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        lastToken, gw_url), header)
                .create();
        if (service != null) {
            service.querySjtlPics(sjtlPicsQueryBean).enqueue(new ISCallback<SjtlPicsResBean>(SjtlPicsAct.this, SjtlPicsResBean.class) {
                @Override
                public void onSuccess(int errorKind, SjtlPicsResBean datas) {
                    dismissPd();

                    // A missing body or list leaves the grid as it is. Otherwise each entry
                    // becomes a FileInfo holding only its bac110 url; for example, three entries
                    // add three items, followed by one refresh.
                    if (datas != null && datas.getAc46List() != null) {
                        for (SjtlPicsResBean.Ac46ListBean info : datas.getAc46List()) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.url = info.getBac110();
                            mFiles.add(fileInfo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(NetErrorKind kind, String msg) {
                    // A failed query only closes the dialog, with no message, and mFiles is left
                    // unchanged.
                    dismissPd();
                }
            });
            // The dialog is opened right after enqueue and only when a service was created,
            // pairing with the dismissPd in both callbacks.
            showPd();
        }

    }

    /**
     * Sets the grid's height to the sum of every item's height measured with unspecified size,
     * plus getCount() - 1. For example, three items of 120 px give 360 + 3 - 1 = 363; with no
     * items the result is 0 + 0 - 1 = -1, the value of MATCH_PARENT.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listAdapter.getCount() - 1;
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
