/*
 * Shows one household record's photos in a grid and lets the user add to them. onCreate decodes
 * the record passed as the JSON extra "pics" and picks a title from its bac715 code. initEvent
 * then attaches a PhotoGridAdapter over mFiles, and queryPics loads the photo URLs already stored
 * on the remote service. When onUploadResult reports a successful upload, syncBusiDB registers the
 * uploaded URL with the service and, if that succeeds, appends the local file and URL to mFiles.
 * Both requests build the same token, agent and menuid headers and create a new CustomRestAdapter
 * for each call.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyBean2;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.pics.PhotoGridAdapter;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 贫困户照片管理窗口
 */
public class PovertyFamilyPicsAct2 extends MultiFunForProcessBaseAct{

    /**
     * Created in initEvent, so it is null before then; the queryPics and syncBusiDB callbacks call
     * notifyDataSetChanged on it after they change mFiles.
     */
    PhotoGridAdapter adapter;

    /**
     * Package-private because PovertyFamilyPicsAct2_ViewBinding assigns it when ButterKnife.bind
     * runs in onCreate.
     */
    GridView gridview;

    /**
     * Decoded from the intent in initData and null if decoding fails; every request reads aac001,
     * aar040 and bac715 from it.
     */
    private J2JPicsFamilyBean2 j2JPicsFamilyBean;
    /**
     * These request objects are reused: each queryPics or syncBusiDB call replaces their params
     * and options before sending.
     */
    private PicsFamilyQueryBean2 picsQueryBean=new PicsFamilyQueryBean2();
    private PicsFamilyInsertBean2 picsInsertBean=new PicsFamilyInsertBean2();
    /**
     * The same list instance is given to PhotoGridAdapter, and this class only ever appends to it.
     */
    private ArrayList<FileInfo> mFiles=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        // Must come after setContentView, because the binding looks up R.id.gridview in the
        // window's decor view, and initEvent needs gridview to be set.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // initData calls finish() on a bad extra, but finish() does not end onCreate, so this
        // check returns before initEvent dereferences j2JPicsFamilyBean.
        if(j2JPicsFamilyBean==null){
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();
        String title="贫困户照片管理";
        // bac715 selects the title: for example "3" gives the outdoor title and "5" the outdoor
        // panorama title, while null or any other code keeps the default household title.
        if(j2JPicsFamilyBean.getBac715()!=null){
            if(j2JPicsFamilyBean.getBac715().equals("1")){
                title="户主或成员照片管理";
            }else if(j2JPicsFamilyBean.getBac715().equals("2")){
                title="室内照片管理";
            }else if(j2JPicsFamilyBean.getBac715().equals("3")){
                title="室外照片管理";
            }else if(j2JPicsFamilyBean.getBac715().equals("4")){
                title="全景照片（室内）管理";
            }else if(j2JPicsFamilyBean.getBac715().equals("5")){
                title="全景照片（室外）管理";
            }else{
                title="贫困户照片管理";
            }
        }
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
    }

    @Override
    protected void onUploadResult(boolean uploadSucc, Map<String, String> map) {
        // Only a successful upload goes on to syncBusiDB; a failed one does nothing here.
        if(uploadSucc){
            syncBusiDB(map);
        }
    }

    /**
     * Expects map to hold "url", which is sent as bac713 and shown in the grid, and "path", the
     * local file added on success; the callback reads the same map reference later.
     */
    private void syncBusiDB(final Map<String,String> map){
        String pToken = "";
        // The token stays empty unless the stored login singleton has a ptoken, in which case its
        // string form from getpTokenStr is sent.
        if (StorageFactory.getFactory("LOGIN").getSingleton(this,
                LoginSingleton.class).getPtoken() != null) {
            pToken = StorageFactory
                    .getFactory("LOGIN")
                    .getSingleton(this,
                            LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers=new HashMap<>();
        headers.put("agent","mobile");
        headers.put("token",pToken);
        // menuid is added only when ParamsUtil has one, so that header can be absent.
        if(ParamsUtil.getInstance().getMenuId()!=null){
            headers.put("menuid",ParamsUtil.getInstance().getMenuId());
        }
        // Builds a one-element insert request that links the uploaded URL to this record's aac001,
        // aar040 and bac715, sent with collection type insertAc71 and flag "1".
        PicsFamilyInsertBean2.ParamsBean.DataBean dataBean=new PicsFamilyInsertBean2.ParamsBean.DataBean();
        dataBean.setAac001(j2JPicsFamilyBean.getAac001());
        dataBean.setAar040(j2JPicsFamilyBean.getAar040());
        dataBean.setBac715(j2JPicsFamilyBean.getBac715());
        dataBean.setBac713(map.get("url"));
        List<PicsFamilyInsertBean2.ParamsBean.DataBean> insertList=new ArrayList<>();
        insertList.add(dataBean);
        PicsFamilyInsertBean2.ParamsBean paramsBean=new PicsFamilyInsertBean2.ParamsBean();
        paramsBean.setCollectiontypy("insertAc71");
        paramsBean.setData(insertList);
        paramsBean.setFlag("1");
        picsInsertBean.setParams(paramsBean);
        picsInsertBean.setOptions(new PicsFamilyInsertBean2.OptionBean());
        PicsSyncInterface picsSyncInterface = (PicsSyncInterface) new CustomRestAdapter<PicsSyncInterface>(this, "pics.service.example:32301", PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(
                        AuthTokenHelper.loadHttpCookie("access", pToken, "pics.service.example:32301"), headers)
                .create();
        // If create() returns null, no request is sent and neither callback runs.
        if(picsSyncInterface!=null){
            picsSyncInterface.syncFamilyPics2(picsInsertBean).enqueue(new ISCallback<Void>(this, Void.class) {
                @Override
                public void onSuccess(int statusCode, Void result) {
                    // The photo enters the grid only after the server accepts the record; on
                    // failure only the toast appears and mFiles is unchanged.
                    dismissPd();
                    FileInfo f = new FileInfo();
                    f.file=new File(map.get("path"));
                    f.url = map.get("url");
                    mFiles.add(f);
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPd();
                    Toast.makeText(PovertyFamilyPicsAct2.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Passes the view with id root to the base class overload.
     */
    @Override
    public void showSelectOrCaptureWindow() {
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }
    @Override
    public void initData() {
        // A null decode result and a decode exception both show the error toast and call finish,
        // leaving j2JPicsFamilyBean null for onCreate's check.
        String picStr=getIntent().getStringExtra("pics");
        try{
            j2JPicsFamilyBean= JsonUtil.decode(picStr,J2JPicsFamilyBean2.class);
            if(j2JPicsFamilyBean==null){
                Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }catch (Exception e){
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs even after a decode failure, giving the inherited map field a new empty map.
        map = new HashMap<>();
    }
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        // The adapter is attached before queryPics, so that query's callback has an adapter to
        // notify.
        adapter=new PhotoGridAdapter(this,mFiles);
        gridview.setAdapter(adapter);
        queryPics();
    }
    /**
     * Loads the photos already stored for this record, filtered by aar040, aac001 and bac715 under
     * collection type queryAc71, and appends each returned bac713 URL to mFiles with no local
     * file.
     */
    private void queryPics(){
        String pToken = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this,
                LoginSingleton.class).getPtoken() != null) {
            pToken = StorageFactory
                    .getFactory("LOGIN")
                    .getSingleton(this,
                            LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers=new HashMap<>();
        headers.put("agent","mobile");
        headers.put("token",pToken);
        if(ParamsUtil.getInstance().getMenuId()!=null){
            headers.put("menuid",ParamsUtil.getInstance().getMenuId());
        }
        PicsFamilyQueryBean2.ParamsBean paramsBean=new PicsFamilyQueryBean2.ParamsBean();
        paramsBean.setCollectiontypy("queryAc71");
        paramsBean.setAar040(j2JPicsFamilyBean.getAar040());
        paramsBean.setAac001(j2JPicsFamilyBean.getAac001());
        paramsBean.setBac715(j2JPicsFamilyBean.getBac715());
        paramsBean.setFlag("1");
        picsQueryBean.setParams(paramsBean);
        picsQueryBean.setOptions(new PicsFamilyQueryBean2.OptionBean());
        PicsSyncInterface picsSyncInterface = (PicsSyncInterface) new CustomRestAdapter<PicsSyncInterface>(this, "pics.service.example:32301", PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(
                        AuthTokenHelper.loadHttpCookie("access", pToken, "pics.service.example:32301"), headers)
                .create();
        if(picsSyncInterface!=null){
            picsSyncInterface.queryFamilyPics2(picsQueryBean).enqueue(new ISCallback<PovertyHelperQueryResBean2>(this, PovertyHelperQueryResBean2.class) {
                @Override
                public void onSuccess(int statusCode, PovertyHelperQueryResBean2 result) {
                    dismissPd();
                    // A null result or a null list leaves the grid untouched; entries are appended
                    // without clearing mFiles, so earlier items stay.
                    if(result!=null&&result.getAc71List()!=null){
                        for(PovertyHelperQueryResBean2.Ac71ListBean ac71ListBean:result.getAc71List()){
                            FileInfo f = new FileInfo();
                            f.url = ac71ListBean.getBac713();
                            mFiles.add(f);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPd();
                }
            });
            // The progress dialog is shown after enqueue and dismissed in both callbacks; it is
            // never shown when no interface was created.
            showPd();
        }
    }
    /**
     * Sets the grid height to the sum of each item's measured height plus one pixel per gap, so
     * three items of 100 px give 300 + 2 = 302. With no items the height becomes -1, which is the
     * value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
