/*
 * Shows the photos linked to one bdc073 value in a grid and records newly uploaded photos against
 * that value. onCreate decodes a J2JSjtlPicsDc74Bean from the "pics" intent extra; initEvent then
 * binds a PhotoGridAdapter to mFiles and queryPics loads the existing rows through
 * PicsSyncInterface. When an upload result reaches onUploadResult, syncBusiDB posts an insertDc74
 * request and, on success, appends that photo to mFiles. Both requests build the same header pairs
 * and cookie from the stored login token. Both change mFiles only inside their success callbacks,
 * each followed by notifyDataSetChanged.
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
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.J2JSjtlPicsDc74Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.SjtlPicsInsertDc74Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.SjtlPicsQueryDc74Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.SjtlPicsResDc74Bean;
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
 * Photo screen for one record; photo picking and upload come from MultiFunForProcessBaseAct, and
 * this class receives the results through the onUploadResult override.
 */
public class SjtlPicsDc74Act extends MultiFunForProcessBaseAct implements PhotoGridAdapter.PicDeleteListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so it stays null until setContentView has inflated
     * R.layout.act_poverty_pics.
     */
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Created in initEvent over mFiles; both success callbacks call notifyDataSetChanged on it
     * after appending.
     */
    PhotoGridAdapter adapter;
    /**
     * One instance reused by every query; queryPics replaces its params each time.
     */
    private SjtlPicsQueryDc74Bean sjtlPicsQueryDc74Bean = new SjtlPicsQueryDc74Bean();
    /**
     * One instance reused by every sync; syncBusiDB replaces its options and params each time, so
     * no earlier request's data carries over.
     */
    private SjtlPicsInsertDc74Bean sjtlPicsInsertDc74Bean = new SjtlPicsInsertDc74Bean();
    /**
     * Backing list for the grid: query rows add entries with only url set, while a successful sync
     * adds an entry with both the local file and url.
     */
    private ArrayList<FileInfo> mFiles = new ArrayList<>();
    /**
     * Decoded in initData; null means the extra was missing or unreadable. queryPics and
     * syncBusiDB both read getBdc073 from it, so nothing may run before this check passes.
     */
    private J2JSjtlPicsDc74Bean j2JSjtlPicsDc74Bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up R.id.gridview inside it.
        setContentView(R.layout.act_poverty_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        // initData may call finish, but finish does not end onCreate, so this null check is what
        // stops initEvent from dereferencing a missing bean.
        initData();
        if (j2JSjtlPicsDc74Bean == null) {
            Toast.makeText(SjtlPicsDc74Act.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Reached only with a decoded bean; this attaches the adapter and starts the first query.
        initEvent();
        // The back control simply closes the screen.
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
    public void initData() {
        // The extra holds the record as JSON; a missing extra hands null to the decoder.
        String picsJson = getIntent().getStringExtra("pics");
        try {
            // A thrown decode error and a null result both end in the same toast and finish.
            j2JSjtlPicsDc74Bean = JsonUtil.decode(picsJson, J2JSjtlPicsDc74Bean.class);
            if (j2JSjtlPicsDc74Bean == null) {
                Toast.makeText(SjtlPicsDc74Act.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(SjtlPicsDc74Act.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Resets the inherited map field to an empty HashMap; it is separate from the map
        // parameter that onUploadResult receives.
        map = new HashMap<>();
    }

    @Override
    public void initEvent() {
        // The adapter is built over mFiles, the same list the callbacks append to before notifying
        // it.
        adapter = new PhotoGridAdapter(SjtlPicsDc74Act.this, mFiles);
        gridview.setAdapter(adapter);
        queryPics();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        // Passes the layout's root view to the base class overload.
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }

    /**
     * Syncs whatever flag holds; the map must carry "url" for the insert and "path" for the local
     * file added on success.
     */
    @Override
    protected void    onUploadResult(boolean flag, final Map<String, String> map) {
        syncBusiDB(map);
    }

    @Override
    public void onDelete(int position) {
    }

    /**
     * 照片上传后，同步业务库
     */
    private void syncBusiDB(final Map<String, String> map) {
        // Token is the empty string when none is stored; the same value goes into the header pairs
        // and the cookie.
        String token = "";
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(this, AbsSingleton.class).getpTokenStr() != null)
            token = StorageFactory.getFactory("LOGIN")
                    .getSingleton(this, AbsSingleton.class).getpTokenStr();
        // agent and token are always sent; menuid is added only when ParamsUtil has one.
        HashMap<String, String> pairs = new HashMap<String, String>();
        pairs.put("agent", "mobile");
        pairs.put("token", token);
        if (ParamsUtil.getInstance().getMenuId() != null) {
            pairs.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        //定义参数
        SjtlPicsInsertDc74Bean.ParamsBean.DataBean dataBean = new SjtlPicsInsertDc74Bean.ParamsBean.DataBean();
        // One DataBean ties the uploaded url (bdc741) to this record's bdc073, so each request
        // carries a one-element data list.
        dataBean.setBdc073(j2JSjtlPicsDc74Bean.getBdc073());
        dataBean.setBdc741(map.get("url"));
        List<SjtlPicsInsertDc74Bean.ParamsBean.DataBean> dataBeanList = new ArrayList<>();
        dataBeanList.add(dataBean);
        SjtlPicsInsertDc74Bean.ParamsBean paramsBean = new SjtlPicsInsertDc74Bean.ParamsBean();
        // collectiontype selects the insertDc74 operation; flag is fixed at "1".
        paramsBean.setCollectiontype("insertDc74");
        paramsBean.setData(dataBeanList);
        paramsBean.setFlag("1");
        sjtlPicsInsertDc74Bean.setOptions(new SjtlPicsInsertDc74Bean.OptionBean());
        sjtlPicsInsertDc74Bean.setParams(paramsBean);
        //接口调用
        PicsSyncInterface syncInterface = new CustomRestAdapter<PicsSyncInterface>(this, "biz-srv.example:32301", PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access", token, "biz-srv.example:32301"), pairs)
                .create();
        // If create() returns null, nothing is sent and the photo never reaches the grid.
        if (syncInterface != null)
            syncInterface.syncSjtlDc74Pics(sjtlPicsInsertDc74Bean).enqueue(
                    new ISCallback<SjtlPicsResDc74Bean>(this, SjtlPicsResDc74Bean.class) {
                        // The response body is not read: success alone adds the photo with its
                        // local path and url, so the grid updates without a new query.
                        @Override
                        public void onSuccess(int flag, SjtlPicsResDc74Bean sjtlPicsResDc74Bean) {
                            dismissPd();
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.file = new File(map.get("path"));
                            fileInfo.url = map.get("url");
                            mFiles.add(fileInfo);
                            adapter.notifyDataSetChanged();
                        }

                        // On failure the photo is not added to mFiles and a retry toast is shown.
                        @Override
                        public void onFailure(NetErrorKind kind, String message) {
                            dismissPd();
                            Toast.makeText(SjtlPicsDc74Act.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                        }


                    }
            );
    }

    /**
     * Fetches the stored photos for this record's bdc073 and appends one url-only FileInfo per
     * returned row.
     */
    private void queryPics() {
        String token = "";
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(this, AbsSingleton.class).getpTokenStr() != null)
            token = StorageFactory.getFactory("LOGIN")
                    .getSingleton(this, AbsSingleton.class).getpTokenStr();
        HashMap<String, String> pairs = new HashMap<String, String>();
        pairs.put("agent", "mobile");
        pairs.put("token", token);
        if (ParamsUtil.getInstance().getMenuId() != null) {
            pairs.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        //定义参数
        SjtlPicsQueryDc74Bean.ParamsBean paramsBean = new SjtlPicsQueryDc74Bean.ParamsBean();
        // collectiontypy selects queryDc74, and bdc073 limits the result to this record.
        paramsBean.setCollectiontypy("queryDc74");
        paramsBean.setBdc073(j2JSjtlPicsDc74Bean.getBdc073());
        paramsBean.setFlag("1");
        paramsBean.setOptions(new SjtlPicsQueryDc74Bean.OptionBean());
        sjtlPicsQueryDc74Bean.setParams(paramsBean);
        //接口调用
        PicsSyncInterface syncInterface = new CustomRestAdapter<>(this, "biz-srv.example:32301", PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access", token, "biz-srv.example:32301"), pairs)
                .create();
        if (syncInterface != null) {
            syncInterface.querySjtlDc74Pics(sjtlPicsQueryDc74Bean).enqueue(
                    new ISCallback<SjtlPicsResDc74Bean>(this, SjtlPicsResDc74Bean.class) {
                        // A null body or a null list leaves the grid unchanged; otherwise every
                        // row is appended, so two returned rows add two entries.
                        @Override
                        public void onSuccess(int flag, SjtlPicsResDc74Bean sjtlPicsResDc74Bean) {
                            dismissPd();
                            if (sjtlPicsResDc74Bean != null&&sjtlPicsResDc74Bean.getDc74List()!=null) {
                                for (SjtlPicsResDc74Bean.Dc74ListBean dc74ListBean : sjtlPicsResDc74Bean.getDc74List()) {
                                    FileInfo fileInfo = new FileInfo();
                                    fileInfo.url = dc74ListBean.getBdc741();
                                    mFiles.add(fileInfo);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Failure only closes the dialog; mFiles and the grid stay as they were.
                        @Override
                        public void onFailure(NetErrorKind kind, String message) {
                            dismissPd();
                        }
                    }
            );
            // Shown only after the request is queued; either callback above dismisses it.
            showPd();
        }
    }

    /**
     * Sums each item's measured height and sets the GridView height to that total plus count minus
     * one, e.g. three items of 100 px give 302. Items are measured with MeasureSpec 0, i.e.
     * UNSPECIFIED, so each reports its natural height. Heights are added as though every item sat
     * in its own row.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the layout params are left untouched.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listAdapter.getCount() - 1);
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


}
