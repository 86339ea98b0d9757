/*
 * Loads, shows and adds photos for one return-visit record. onCreate decodes the record from the
 * "pics" intent extra in initData and closes the screen if decoding fails. initEvent then attaches
 * the grid to the shared mFiles list and calls queryPics, which appends the photo URLs the server
 * already holds. Tapping the cell after the last photo opens the inherited select-or-capture
 * window. When the inherited upload succeeds, onUploadResult passes the result to syncBusiDB,
 * which records the URL against the record and appends the photo. The adapter reads mFiles
 * directly, so each addition is followed by notifyDataSetChanged.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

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
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.J2JPCReturnVisitBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PCReturnVisitInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PCReturnVisitQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PCReturnVisitQueryResBean;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 贫困村回访记录实照管理
 */
public class PCReturnVisitPicsActivity extends MultiFunForProcessBaseAct {
    /**
     * Filled by ButterKnife.bind in onCreate from R.id.gridview, so it is null before that call.
     */
    GridView gridview;
    /**
     * Decoded record whose getBad051 value is the key for both the photo query and the photo
     * insert; null means decoding failed.
     */
    private J2JPCReturnVisitBean j2JPCReturnVisitBean;
    /**
     * Reused request holder: setParams replaces its params on each query, so no earlier parameters
     * carry over.
     */
    private PCReturnVisitQueryBean pcReturnVisitQueryBean=new PCReturnVisitQueryBean();
    private PCReturnVisitInsertBean pcReturnVisitInsertBean=new PCReturnVisitInsertBean();
    /**
     * Backing list shared with the adapter. Entries from queryPics carry only a url; entries added
     * after a sync carry both the local file and the url.
     */
    private ArrayList<FileInfo> mFiles=new ArrayList();
    PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        // initData must run before the null check below, because it is what sets
        // j2JPCReturnVisitBean.
        initView();
        initData();
        // initData calls finish but keeps going, so the check is repeated here. The return stops
        // initEvent, whose queryPics would otherwise dereference the null record.
        if(j2JPCReturnVisitBean==null){
            Toast.makeText(this,"数据出错，请重试！",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();
        // The back button in the title bar closes the screen the same way as the system back
        // action.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "贫困村帮扶记实照片管理");
    }

    @Override
    protected void onUploadResult(boolean isSuccessed, Map<String, String> result){
        // The map is forwarded only for a successful upload; syncBusiDB reads its "url" and "path"
        // entries.
        if(isSuccessed && result!=null){
            syncBusiDB(result);
        }
    }

    private void syncBusiDB(final Map<String,String> map) {
        // The empty default keeps the "token" header and the cookie from ever receiving null when
        // no token is stored.
        String token="";
        // The token here comes from the AbsSingleton token string, while queryPics reads it from
        // LoginSingleton.
        if(StorageFactory.getFactory("LOGIN").getSingleton(this, AbsSingleton.class).getpTokenStr() != null){
            token = StorageFactory.getFactory("LOGIN").getSingleton(this, AbsSingleton.class).getpTokenStr();
        }
        Map<String, String> headerMap= new HashMap<>();
        headerMap.put("agent", "mobile");
        headerMap.put("token", token);
        // The menuid header is sent only when ParamsUtil holds a menu id.
        if(ParamsUtil.getInstance().getMenuId()!=null){
            headerMap.put("menuid", ParamsUtil.getInstance().getMenuId());
        }

        // Builds a single-entry list that pairs the record's Bad051 value with the URL returned by
        // the upload.
        PCReturnVisitInsertBean.ParamsBean.DataBean dataBean=new PCReturnVisitInsertBean.ParamsBean.DataBean();
        dataBean.setBad051(j2JPCReturnVisitBean.getBad051());
        dataBean.setBad150(map.get("url"));
        List<PCReturnVisitInsertBean.ParamsBean.DataBean> dataBeanList=new ArrayList<>();
        dataBeanList.add(dataBean);

        PCReturnVisitInsertBean.ParamsBean paramsBean=new PCReturnVisitInsertBean.ParamsBean();
        // "insertAD53" selects the insert operation. The flag "1" matches the value queryPics
        // sends.
        paramsBean.setCollectiontypy("insertAD53");
        paramsBean.setData(dataBeanList);
        paramsBean.setFlag("1");

        pcReturnVisitInsertBean.setParams(paramsBean);
        // A new client is built on every call, with the header map and a cookie derived from the
        // token. If create returns null, no request is sent and the list stays unchanged.
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(this, "sync.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", token,
                "sync.example:32301"), headerMap).create();
        if(picsSyncInterface!=null){

            picsSyncInterface.syncPCPics(pcReturnVisitInsertBean).enqueue(new ISCallback<PCReturnVisitQueryResBean>(this, PCReturnVisitQueryResBean.class) {
                @Override
                public void onSuccess(int i, PCReturnVisitQueryResBean pcReturnVisitQueryResBean) {
                    dismissPd();
                    // The photo is appended only after the server accepts the record. For example,
                    // with 3 photos the list grows to 4, and the cell that opens the picker moves
                    // from position 3 to position 4.
                    FileInfo fileInfo=new FileInfo();
                    fileInfo.file=new File(map.get("path"));
                    fileInfo.url=map.get("url");
                    mFiles.add(fileInfo);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPd();
                    // On failure the uploaded file is not recorded and mFiles is unchanged, so the
                    // photo does not appear until it is uploaded again.
                    Toast.makeText(PCReturnVisitPicsActivity.this,"同步数据失败，请重试！",Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The JSON string in the "pics" extra is decoded into the record. A missing extra or bad
        // JSON ends in either the null branch or the catch.
        String picsBeanEntrystr=getIntent().getStringExtra("pics");
        try {
            j2JPCReturnVisitBean=JsonUtil.decode(picsBeanEntrystr, J2JPCReturnVisitBean.class);
            if(j2JPCReturnVisitBean == null){
                Toast.makeText(this,"数据出错，请重试！",Toast.LENGTH_SHORT).show();
                finish();
            }
        }catch (Exception e){
            Toast.makeText(this,"数据出错，请重试！",Toast.LENGTH_SHORT).show();
            finish();
        }
        // Resets the inherited map field on each initData call.
        map=new HashMap<>();
    }

    @Override
    public void initEvent() {
        // The adapter is given the mFiles list itself, so later additions show up once
        // notifyDataSetChanged is called.
        adapter=new PhotoGridAdapter(this,mFiles);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a position equal to the photo count, one past the last photo, opens the
                // window. With 2 photos, positions 0 and 1 do nothing here and position 2 opens
                // it.
                if(position==mFiles.size()){
                    showSelectOrCaptureWindow(findViewById(R.id.root));
                }
            }
        });
        // The query is started only after the adapter exists, because its success callback calls
        // adapter.notifyDataSetChanged.
        queryPics();
    }

    /**
     * 重写父类方法，参数不能传null
     */
    @Override
    public void showSelectOrCaptureWindow() {
        // Passes the root view, because the parent method must not receive null.
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }

    private void queryPics() {
        String token="";
        if(StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken()!=null){//读取登录获取的token
            token=StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken().getToken();
        }

        Map<String, String> headerMap= new HashMap<>();
        headerMap.put("agent", "mobile");
        headerMap.put("token", token);
        if(ParamsUtil.getInstance().getMenuId()!=null){
            headerMap.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        PCReturnVisitQueryBean.ParamsBean paramsBean=new PCReturnVisitQueryBean.ParamsBean();
        // "queryAD53" asks for the photos stored under this record's Bad051 value, with the same
        // flag "1" used by the insert.
        paramsBean.setCollectiontypy("queryAD53");
        paramsBean.setBad051(j2JPCReturnVisitBean.getBad051());
        paramsBean.setFlag("1");
        pcReturnVisitQueryBean.setParams(paramsBean);
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(this, "sync.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", token,
                "sync.example:32301"), headerMap).create();
        if(picsSyncInterface!=null){

            picsSyncInterface.queryPCPics(pcReturnVisitQueryBean).enqueue(new ISCallback<PCReturnVisitQueryResBean>(this, PCReturnVisitQueryResBean.class) {
                @Override
                public void onSuccess(int i, PCReturnVisitQueryResBean pcReturnVisitQueryResBeanList) {
                    dismissPd();
                    // A null response or body leaves the list unchanged. Results are appended
                    // after any existing entries, and their file stays unset.
                    if(pcReturnVisitQueryResBeanList!=null&&pcReturnVisitQueryResBeanList.getBody()!=null){
                        for(PCReturnVisitQueryResBean.BodyBean pcReturnVisitQueryResBean:pcReturnVisitQueryResBeanList.getBody()){
                            FileInfo fileInfo=new FileInfo();
                            fileInfo.url=pcReturnVisitQueryResBean.getBad150();
                            mFiles.add(fileInfo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPd();
                }
            });
            // The progress dialog is shown after the request is queued, and both callbacks dismiss
            // it.
            showPd();
        }
    }


    /**
     * 按所有子项高度之和设置GridView的高度
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // measure(0, 0) measures each item with an UNSPECIFIED spec, and getView receives a null
        // convertView, so a new view is created and measured for every item.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Adds 1 pixel per gap between items. For example, 3 items 100 px tall give 300 + 2 = 302.
        params.height = totalHeight + (listAdapter.getCount() - 1);

        listView.setLayoutParams(params);
    }

}
