/*
 * Shows one record's dc72 photos in a grid, with a title-bar button that switches the grid's
 * delete mode on and off. The record key bdc070 arrives as JSON in the "pics" intent extra;
 * initData decodes it into j2JSjtlPicsDc72Bean, which queryPics and syncBusiDB both read.
 * initEvent builds the adapter over mFiles and loads existing photos with a queryDc72 request.
 * Each upload reported by the base class through onUploadResult is registered as an insertDc72
 * record and then appended to mFiles. editMode and editListener are shared between onCreate and
 * setTitle, which redraws the action bar on every toggle.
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
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.J2JSjtlPicsDc72Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.SjtlPicsInsertDc72Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.SjtlPicsQueryDc72Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.SjtlPicsResDc72Bean;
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
 * 贫困村帮扶记实照片管理（可切换编辑模式）
 */

public class SjtlPicsDc72Act extends MultiFunForProcessBaseAct implements PhotoGridAdapter.PicDeleteListener {

    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Query request; queryPics sets its params before sending it through querySjtlDc72Pics.
     */
    private SjtlPicsQueryDc72Bean sjtlPicsQueryDc72Bean = new SjtlPicsQueryDc72Bean();
    /**
     * Insert request reused across uploads, with options and params replaced on each syncBusiDB
     * call.
     */
    private SjtlPicsInsertDc72Bean sjtlPicsInsertDc72Bean = new SjtlPicsInsertDc72Bean();

    /**
     * Backing list for the grid, passed to the adapter in initEvent; query results add url-only
     * entries and uploads add file plus url.
     */
    private ArrayList<FileInfo> mFiles = new ArrayList();


    PhotoGridAdapter adapter;

    /**
     * Holds bdc070, the only key used in both query and insert. It is null when decoding fails,
     * and onCreate then finishes early.
     */
    private J2JSjtlPicsDc72Bean j2JSjtlPicsDc72Bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // finish() does not stop onCreate, so it returns here; otherwise initEvent would run
        // queryPics against a null bean.
        if (j2JSjtlPicsDc72Bean == null) {
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();

        // Each tap flips editMode and passes it to the adapter as the delete mode. The right-hand
        // text reads 编辑 while editMode is false and 完成 while it is true.
        editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                adapter.setDeleteMode(editMode);
                adapter.notifyDataSetChanged();
                setTitle(editMode ? "完成" : "编辑");

            }
        };


        // Must come after editListener is assigned, since setTitle passes that field to the action
        // bar; called earlier, it would hand over null. A String argument picks this private
        // overload over Activity.setTitle(CharSequence).
        setTitle("编辑");

    }

    /**
     * Click handler for the right-hand title text, created in onCreate and reused by each setTitle
     * call.
     */
    View.OnClickListener editListener;


    /**
     * Starts false, so the grid opens outside delete mode with "编辑" shown.
     */
    private boolean editMode = false;
    private void setTitle(String text) {
        // Rebuilds the whole action bar each time; the back click closes the activity and the
        // right text runs editListener.
        SiActionBar.getTitleAndBackRTextActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "贫困村帮扶记实照片管理",text, editListener);
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onUploadResult(boolean result, Map<String, String> resultMap) {
        // A failed upload only closes the progress dialog. A successful one must supply "url" and
        // "path" in resultMap.
        if (!result) {
            dismissPd();
            return;
        }
        syncBusiDB(resultMap);
    }

    /**
     * Sends one insertDc72 record holding bdc070 and the uploaded url as bdc721 with flag "1". The
     * token comes from the LOGIN storage singleton, or is empty when none is stored; menuid is
     * added to the headers only when ParamsUtil has one.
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
        if (ParamsUtil.getInstance().getMenuId() != null) {
            header.put("menuid", ParamsUtil.getInstance().getMenuId());
        }

        SjtlPicsInsertDc72Bean.ParamsBean.DataBean dataBean = new SjtlPicsInsertDc72Bean.ParamsBean.DataBean();
        dataBean.setBdc070(j2JSjtlPicsDc72Bean.getBdc070());
        dataBean.setBdc721(map.get("url"));
        List<SjtlPicsInsertDc72Bean.ParamsBean.DataBean> dataList = new ArrayList<>();
        dataList.add(dataBean);
        SjtlPicsInsertDc72Bean.ParamsBean paramsBean = new SjtlPicsInsertDc72Bean.ParamsBean();
        paramsBean.setCollectiontype("insertDc72");
        paramsBean.setData(dataList);
        paramsBean.setFlag("1");
        sjtlPicsInsertDc72Bean.setOptions(new SjtlPicsInsertDc72Bean.OptionBean());
        sjtlPicsInsertDc72Bean.setParams(paramsBean);


        String gw_url = "gateway.example:32301";

        // If create() returns null, nothing is sent and neither callback runs.
        PicsSyncInterface service = new CustomRestAdapter<>(SjtlPicsDc72Act.this, gw_url, PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        lastToken, gw_url), header)
                .create();
        if (service != null) {
            service.syncSjtlDc72Pics(sjtlPicsInsertDc72Bean).enqueue(new ISCallback<SjtlPicsResDc72Bean>(SjtlPicsDc72Act.this, SjtlPicsResDc72Bean.class) {
                @Override
                public void onSuccess(int errorKind, SjtlPicsResDc72Bean datas) {
                    dismissPd();

                    // Added only after the gateway accepts the record; the entry keeps both the
                    // local file from "path" and the server url.
                    FileInfo info = new FileInfo();
                    info.file = new File(map.get("path"));
                    info.url = map.get("url");
                    mFiles.add(info);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(NetErrorKind kind, String msg) {
                    // The grid is left unchanged and the user is asked to retry.
                    dismissPd();
                    Toast.makeText(SjtlPicsDc72Act.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onDelete(int position) {
    }


    @Override
    public void initData() {
        // A missing or malformed extra ends in either a null bean or an exception; both paths show
        // the error toast and request finish().
        String strFamilyBasic = getIntent().getStringExtra("pics");
        try {
            j2JSjtlPicsDc72Bean = JsonUtil.decode(strFamilyBasic, J2JSjtlPicsDc72Bean.class);
            if (j2JSjtlPicsDc72Bean == null) {
                Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Resets the inherited map even on the error paths, because finish() does not return from
        // this method.
        map = new HashMap<>();

    }


    @Override
    public void initEvent() {
        // The adapter is created before queryPics, since the query callback refreshes it.
        adapter = new PhotoGridAdapter(this, mFiles);
        gridview.setAdapter(adapter);
        queryPics();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        // Anchors the select-or-capture popup on the layout's root view.
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }


    /**
     * Loads the photos already stored for bdc070 with a queryDc72 request and flag "1", using the
     * same token, header and cookie setup as syncBusiDB.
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

        SjtlPicsQueryDc72Bean.ParamsBean paramsBean = new SjtlPicsQueryDc72Bean.ParamsBean();
        paramsBean.setCollectiontypy("queryDc72");
        paramsBean.setBdc070(j2JSjtlPicsDc72Bean.getBdc070());
        paramsBean.setFlag("1");
        paramsBean.setOptions(new SjtlPicsQueryDc72Bean.OptionBean());

        sjtlPicsQueryDc72Bean.setParams(paramsBean);

        String gw_url = "gateway.example:32301";

        PicsSyncInterface service = new CustomRestAdapter<>(SjtlPicsDc72Act.this, gw_url, PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                        lastToken, gw_url), header)
                .create();
        if (service != null) {
            service.querySjtlDc72Pics(sjtlPicsQueryDc72Bean).enqueue(new ISCallback<SjtlPicsResDc72Bean>(SjtlPicsDc72Act.this, SjtlPicsResDc72Bean.class) {
                @Override
                public void onSuccess(int errorKind, SjtlPicsResDc72Bean datas) {
                    dismissPd();

                    // A missing body or list adds nothing; each Dc72 entry becomes a url-only
                    // FileInfo from bdc721, followed by one refresh.
                    if (datas != null && datas.getDc72List() != null) {
                        for (SjtlPicsResDc72Bean.Dc72ListBean info : datas.getDc72List()) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.url = info.getBdc721();
                            mFiles.add(fileInfo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(NetErrorKind kind, String msg) {
                    // A failed query closes the dialog with no message and leaves mFiles
                    // unchanged.
                    dismissPd();
                }
            });
            // Shown only when a service exists, matching the dismissPd in both callbacks.
            showPd();
        }

    }

    /**
     * Sets the grid height to the sum of each item's unspecified-size measured height plus
     * getCount() - 1. For example, two items of 150 px give 300 + 2 - 1 = 301; with none the
     * result is -1, which equals MATCH_PARENT.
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
